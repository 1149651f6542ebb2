/*
 * Sets a new password using the disposableGuid ResultSafeQuestion returns; if that result's token
 * is not the stored one, pass it with setToken.
 */
package com.norratec.ytb.android.pojo;

import android.content.Context;

public class RequestSetPassword extends RequestBase {

    private String disposableGuid;
    private String newPassword;

    public RequestSetPassword(Context context) {
        super(context);
    }

    public void setDisposableGuid(String disposableGuid) { this.disposableGuid = disposableGuid; }
    public void setNewPassword(String newPassword) { this.newPassword = newPassword; }
}
