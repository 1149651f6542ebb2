package com.norratec.ytb.android.activity.account.wallet;

import com.norratec.ytb.android.activity.BaseActivity;

/** PLACEHOLDER: replaced by the screen itself. */
public class BindPayAccountWXActivity extends BaseActivity {}
