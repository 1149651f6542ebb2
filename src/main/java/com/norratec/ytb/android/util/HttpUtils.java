/*
 * Sends HTTP requests through one shared OkHttp client and delivers each outcome on the main
 * thread. get builds a URL with query parameters from the caller's context, and postJson
 * serializes its body with Gson and uses the application context. Both go through withToken and
 * then deliver, which enqueues the call and parses a successful body into the type captured by the
 * ResultCallback subclass. Each request ends in exactly one posted runnable, either onResponse or
 * onError, and onFinish runs after it in a finally block.
 */
package com.norratec.ytb.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.norratec.ytb.android.App;
import com.norratec.ytb.android.manager.DataManager;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client. GET takes query parameters, POST sends a JSON body; both carry the login
 * token in the "token" header when there is one. The JSON answer is parsed into the callback's
 * type argument and handed to the callback on the main thread.
 */
public class HttpUtils {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created lazily by getInstance, whose lock keeps two threads from each building a client.
     */
    private static HttpUtils sInstance;

    public OkHttpClient mOkHttpClient;
    private final Handler mHandler;
    private final Gson mGson = new Gson();

    private HttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // A handler bound to the main looper so callbacks can touch views even though OkHttp
        // answers on its own threads.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized HttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new HttpUtils();
        }
        return sInstance;
    }

    public static <T> void get(Context context, String url, ResultCallback<T> callback) {
        get(context, url, null, callback);
    }

    public static <T> void get(Context context, String url, RequestParams params, ResultCallback<T> callback) {
        Request request = withToken(new Request.Builder().url(makeGetUrl(url, params)), context).get().build();
        getInstance().deliver(request, callback);
    }

    public static <T> void postJson(String url, Object body, ResultCallback<T> callback) {
        // A String body is sent as it is, on the assumption that it is already JSON; anything else
        // is serialized by Gson.
        String json = body instanceof String ? (String) body : getInstance().mGson.toJson(body);
        getInstance().deliver(buildJsonPostRequest(url, json), callback);
    }

    public static String makeGetUrl(String url, RequestParams params) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.params.entrySet()) {
                // A null value becomes an empty parameter, so a=1 plus b=null produces "?a=1&b=".
                // The builder also percent-encodes keys and values.
                builder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        return builder.build().toString();
    }

    public static Request buildJsonPostRequest(String url, String json) {
        // The token comes from the application context here, so postJson needs no caller context.
        return withToken(new Request.Builder().url(url), App.getAppContext())
                .post(RequestBody.create(JSON, json)).build();
    }

    private static Request.Builder withToken(Request.Builder builder, Context context) {
        // With a null context or no stored token the header is left out and the request goes
        // unauthenticated.
        String token = context == null ? null : DataManager.getInstance().readToken(context);
        if (token != null) {
            builder.header("token", token);
        }
        return builder;
    }

    private <T> void deliver(Request request, final ResultCallback<T> callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                postError(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // The body is read before the status check so that the error message for a
                    // failed status can include what the server sent.
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + ": " + body);
                    }
                    // Gson parses into the captured type; malformed JSON throws and is reported
                    // through onError.
                    final T result = mGson.fromJson(body, callback.mType);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                callback.onResponse(call, result);
                            } finally {
                                // onFinish runs even when onResponse throws.
                                callback.onFinish();
                            }
                        }
                    });
                } catch (Exception e) {
                    postError(call, e, callback);
                } finally {
                    // Closing the response releases the connection on every path, failures
                    // included.
                    response.close();
                }
            }
        });
    }

    private <T> void postError(final Call call, final Exception e, final ResultCallback<T> callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onError(call, e);
                } finally {
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * Receives a request's outcome on the main thread: onResponse with the parsed answer, or
     * onError; onFinish follows either.
     */
    public static abstract class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            // Works only for a subclass that names a concrete type argument, such as an anonymous
            // new ResultCallback<User>() {}. A raw subclass fails this check and throws at
            // construction.
            Type superclass = getClass().getGenericSuperclass();
            if (!(superclass instanceof ParameterizedType)) {
                throw new IllegalStateException("ResultCallback needs a type argument");
            }
            // Canonicalizing gives Gson a Type it can use to parse generic answers such as a List
            // of some class.
            mType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        }

        public void onError(Call call, Exception e) {
        }

        public abstract void onResponse(Call call, T response);

        public void onFinish() {
        }
    }

    /** Query parameters, kept in the order they were added. */
    public static class RequestParams {
        /**
         * A LinkedHashMap keeps insertion order, and adding a key that already exists replaces its
         * value.
         */
        final Map<String, Object> params = new LinkedHashMap<>();

        public RequestParams() {
        }

        public RequestParams(String key, Object value) {
            add(key, value);
        }

        public RequestParams add(String key, Object value) {
            params.put(key, value);
            // Returns this so that calls can be chained.
            return this;
        }
    }
}
