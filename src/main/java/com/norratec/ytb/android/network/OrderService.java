/*
 * Declares the paged order list endpoint for Retrofit in two overloads on the same path.
 */
package com.norratec.ytb.android.network;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OrderService {

    /**
     * Without orderType the query leaves that parameter out; pageIndex and pageSize select the
     * page returned in OrderPage.
     */
    @GET("order/getOrderList")
    Observable<ShopResult<OrderPage>> getOrderList(@Query("userId") String userId, @Query("pageIndex") int pageIndex,
                                                   @Query("pageSize") int pageSize, @Query("version") int version);

    /** Only the orders whose status is orderType. */
    @GET("order/getOrderList")
    Observable<ShopResult<OrderPage>> getOrderList(@Query("userId") String userId, @Query("pageIndex") int pageIndex,
                                                   @Query("pageSize") int pageSize, @Query("version") int version,
                                                   @Query("orderType") int orderType);
}
