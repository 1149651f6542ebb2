/*
 * Declares the goods endpoints of the shop API for Retrofit: a commodity's page, adding to the
 * cart and reading the cart, each as an RxJava Observable of ShopResult.
 */
package com.norratec.ytb.android.network;

import com.norratec.ytb.android.pojo.CartInfo;
import com.norratec.ytb.android.pojo.GetCommodityInfo;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoodsService {

    @GET("goods/getCommodityInfo")
    Observable<ShopResult<GetCommodityInfo>> getCommodityInfo(@Query("commodityId") int commodityId, @Query("version") int version);

    /**
     * Form-encoded POST; count and type go as ints beside the owner's user id.
     */
    @FormUrlEncoded
    @POST("goods/addToCart")
    Observable<ShopResult<Object>> addToCart(@Field("commodityId") int commodityId, @Field("count") int count,
                                             @Field("type") int type, @Field("userId") String userId,
                                             @Field("version") int version);

    /**
     * The cart lines come back as a list in data.
     */
    @GET("goods/getCartList")
    Observable<ShopResult<ArrayList<CartInfo>>> getCartList(@Query("userId") String userId, @Query("version") int version);
}
