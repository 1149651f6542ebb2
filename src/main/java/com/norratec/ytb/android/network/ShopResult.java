package com.norratec.ytb.android.network;

import com.norratec.ytb.android.App;
import com.norratec.ytb.android.util.ToastUtils;

/**
 * A shop service's answer: {"returnValue": 1 on success (3: no default address), "message": why not,
 * "data": ...}.
 */
public class ShopResult<T> {

    private int returnValue;
    private String message;
    private T data;

    public int getReturnValue() { return returnValue; }

    public T getData() { return data; }

    /** Runs onSuccess on success; otherwise shows the message. */
    public void handleResult(Runnable onSuccess) {
        handleResult(onSuccess, () -> ToastUtils.showShort(App.getAppContext(), message));
    }

    public void handleResult(Runnable onSuccess, Runnable onFail) {
        if (returnValue == 1) {
            onSuccess.run();
        } else {
            onFail.run();
        }
    }
}
