package com.norratec.ytb.android.activity.account;

import com.norratec.ytb.android.activity.BaseActivity;

/** PLACEHOLDER: replaced by the screen itself. */
public class SelectFriendActivity extends BaseActivity {}
