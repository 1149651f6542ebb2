package com.norratec.ytb.android.pojo.auth;

/** The authorisation service's answer: code 0 with data, or another code with msg. */
public class AuthResult<T> {

    private int code;
    private String msg;
    private T data;

    public interface OnCorrectCallback<T> {
        void onCorrect(T data);
    }

    public interface OnErrorCallback {
        void onError(int errorCode, String error);
    }

    /** Hands the data or the error to its callback, on the calling thread. */
    public void handResult(OnCorrectCallback<T> onCorrect, OnErrorCallback onError) {
        if (code == 0) {
            onCorrect.onCorrect(data);
        } else {
            onError.onError(code, msg);
        }
    }
}
