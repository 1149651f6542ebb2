/*
 * A mutable address form: the address id, contact name and phone, the region from province down to
 * street, the detail line, the owner, a version and a status. Only setters are declared.
 */
package com.norratec.ytb.android.pojo;

public class AddAddressReq {

    /**
     * Stays 0 unless setId is called.
     */
    private int id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String street;
    private String address;
    /**
     * Spelled userid, unlike the userId fields of AddressService.
     */
    private String userid;
    private int version;
    private int status;

    public void setId(int id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setProvince(String province) { this.province = province; }
    public void setCity(String city) { this.city = city; }
    public void setArea(String area) { this.area = area; }
    public void setStreet(String street) { this.street = street; }
    public void setAddress(String address) { this.address = address; }
    public void setUserid(String userid) { this.userid = userid; }
    public void setVersion(int version) { this.version = version; }
    public void setStatus(int status) { this.status = status; }
}
