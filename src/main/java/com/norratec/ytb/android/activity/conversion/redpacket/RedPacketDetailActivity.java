package com.norratec.ytb.android.activity.conversion.redpacket;

import com.norratec.ytb.android.activity.BaseActivity;

/** PLACEHOLDER: replaced by the screen itself. */
public class RedPacketDetailActivity extends BaseActivity {}
