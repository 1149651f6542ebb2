/*
 * Holds one delivery address as read from the shop API and lets Android pass it between components
 * as a Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR is what the platform uses to rebuild single instances and arrays.
 */
package com.norratec.ytb.android.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/** A delivery address; status 1 marks the default one. */
public class AddressInfo implements Parcelable {

    private int id;
    private String consignee;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String street;
    private String address;
    private int status;

    public int getId() { return id; }
    public String getConsignee() { return consignee; }
    public String getPhone() { return phone; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getArea() { return area; }
    public String getStreet() { return street; }
    public String getAddress() { return address; }
    public int getStatus() { return status; }

    /**
     * Reads must match writeToParcel field by field: swapping two string reads would swap those
     * values, and a type mismatch would misread everything after it.
     */
    protected AddressInfo(Parcel in) {
        id = in.readInt();
        consignee = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        street = in.readString();
        address = in.readString();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(consignee);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(street);
        dest.writeString(address);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The Parcelable contract needs this field under this exact name.
     */
    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel in) {
            return new AddressInfo(in);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };
}
