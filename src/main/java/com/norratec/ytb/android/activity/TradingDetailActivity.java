package com.norratec.ytb.android.activity;

/** PLACEHOLDER: replaced by the screen itself. */
public class TradingDetailActivity extends BaseActivity {}
