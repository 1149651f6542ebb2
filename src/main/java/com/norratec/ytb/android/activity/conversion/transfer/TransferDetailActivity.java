package com.norratec.ytb.android.activity.conversion.transfer;

import com.norratec.ytb.android.activity.BaseActivity;

/** PLACEHOLDER: replaced by the screen itself. */
public class TransferDetailActivity extends BaseActivity {}
