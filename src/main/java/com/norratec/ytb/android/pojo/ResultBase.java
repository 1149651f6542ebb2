package com.norratec.ytb.android.pojo;

import android.content.Context;

import com.norratec.ytb.android.util.ToastUtils;

import java.io.Serializable;

/**
 * The server's answer: isSuccessful is 1 on success, 0 on failure (error says why), and 3 where a
 * call names a special case (for example a balance too small to pay).
 */
public class ResultBase implements Serializable {

    private int isSuccessful;
    private String error;

    public boolean isSuccessful() {
        return isSuccessful == 1;
    }

    public int getIsSuccessful() {
        return isSuccessful;
    }

    public String getError() {
        return error;
    }

    /** Shows why a call failed. */
    public static void handleError(Context context, ResultBase result) {
        if (result == null) {
            ToastUtils.showShort(context, "当前网络不佳");
        } else {
            ToastUtils.showShort(context, result.getError() == null ? "操作失败" : result.getError());
        }
    }
}
