/*
 * Builds one shared Retrofit on first use and hands out the shop service interfaces from it.
 */
package com.norratec.ytb.android.network;

import com.norratec.ytb.android.App;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.util.HttpUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The shop's REST services on Consts.SHOP_BASE_URL; like every other call they carry the login token. */
public class ServiceManager {

    /**
     * null until the first service is asked for; built once under the class lock.
     */
    private static Retrofit sRetrofit;

    private static synchronized Retrofit retrofit() {
        if (sRetrofit == null) {
            // Derived from HttpUtils' client through newBuilder, so it shares that client's
            // connection pool and threads while the token interceptor is added only here.
            OkHttpClient client = HttpUtils.getInstance().mOkHttpClient.newBuilder().addInterceptor(chain -> {
                // Read on every request, so a login or clearToken takes effect without rebuilding
                // Retrofit.
                String token = App.getAppContext() == null ? null : DataManager.getInstance().readToken(App.getAppContext());
                Request request = chain.request();
                // With no context or no token the request goes out unchanged.
                return chain.proceed(token == null ? request : request.newBuilder().header("token", token).build());
            }).build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(Consts.SHOP_BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    /**
     * Each call creates a fresh proxy over the shared Retrofit instance.
     */
    public static OrderService getOrderService() {
        return retrofit().create(OrderService.class);
    }

    public static AddressService getAddressService() {
        return retrofit().create(AddressService.class);
    }

    public static GoodsService getGoodsService() {
        return retrofit().create(GoodsService.class);
    }
}
