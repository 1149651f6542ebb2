package com.norratec.ytb.android.activity.conversion;

import com.norratec.ytb.android.activity.BaseActivity;

/** PLACEHOLDER: replaced by the screen itself. */
public class GroupNoticeActivity extends BaseActivity {}
