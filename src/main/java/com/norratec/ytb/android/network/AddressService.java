/*
 * Declares the address endpoints of the shop API as a Retrofit interface; ServiceManager creates
 * the implementation on its base URL, and each method returns an RxJava Observable that wraps the
 * reply in ShopResult. Reads are GETs with query parameters, and changes are form-encoded POSTs.
 * Every call carries the user id and a version number.
 */
package com.norratec.ytb.android.network;

import com.norratec.ytb.android.pojo.AddressInfo;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AddressService {

    /**
     * pageIndex and pageSize select one page; the reply data is the address array.
     */
    @GET("address/getAddressList")
    Observable<ShopResult<ArrayList<AddressInfo>>> getAddressList(@Query("userId") String userId, @Query("version") int version,
                                                                  @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("address/getDefaultAddress")
    Observable<ShopResult<AddressInfo>> getDefaultAddress(@Query("userId") String userId, @Query("version") int version);

    /**
     * id is an AddressInfo id; changes need no reply data, hence Object as the data type.
     */
    @FormUrlEncoded
    @POST("address/setDefaultAddress")
    Observable<ShopResult<Object>> setDefaultAddress(@Field("userId") String userId, @Field("version") int version, @Field("id") int id);

    @FormUrlEncoded
    @POST("address/delAddress")
    Observable<ShopResult<Object>> delAddress(@Field("userId") String userId, @Field("version") int version, @Field("id") int id);

    /**
     * isDefault is sent as an int; the update variant below adds the address id as its first
     * field.
     */
    @FormUrlEncoded
    @POST("address/addAddress")
    Observable<ShopResult<Object>> addAddress(@Field("name") String name, @Field("phone") String phone,
                                              @Field("province") String province, @Field("city") String city,
                                              @Field("area") String area, @Field("street") String street,
                                              @Field("address") String address, @Field("isDefault") int isDefault,
                                              @Field("userId") String userId, @Field("version") int version);

    @FormUrlEncoded
    @POST("address/updateAddress")
    Observable<ShopResult<Object>> updateAddress(@Field("id") int id, @Field("name") String name, @Field("phone") String phone,
                                                 @Field("province") String province, @Field("city") String city,
                                                 @Field("area") String area, @Field("street") String street,
                                                 @Field("address") String address, @Field("isDefault") int isDefault,
                                                 @Field("userId") String userId, @Field("version") int version);
}
