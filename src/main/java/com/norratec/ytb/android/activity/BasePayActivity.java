package com.norratec.ytb.android.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * Base of the screens that can pay through Alipay or WeChat. Those billing services are not part
 * of this build: onAlipay and onWeChat are a stand-in that hands the charge to no one and reports,
 * on the main thread, that it was not paid.
 */
public abstract class BasePayActivity extends BaseActivity {

    public enum PayModeType {ALIPAY, WECHAT}

    public enum PayResultType {SUCCESS, CANCEL, FAIL}

    protected void onAlipay(String charge) {
        notPaid(PayModeType.ALIPAY);
    }

    protected void onWeChat(String charge) {
        notPaid(PayModeType.WECHAT);
    }

    private void notPaid(final PayModeType mode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isFinishing()) {
                onPayResult(mode, PayResultType.FAIL, "未支付");
            }
        });
    }

    /** The outcome of onAlipay or onWeChat, on the main thread. */
    protected abstract void onPayResult(PayModeType mode, PayResultType result, String msg);
}
