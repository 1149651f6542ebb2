package com.norratec.ytb.android.activity.account.wallet;

/**
 * 绑定或更换微信收款账号（不带 "type"）
 */
public class BindPayAccountWXActivity extends BindPayAccountActivity {
}
