/*
 * Sets the title from the "title" extra and loads the "url" extra into the bound WebView during
 * onCreate; tapping the back area finishes.
 */
package com.norratec.ytb.android.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;

/**
 * 网页：显示"url"的页面，标题为"title"。
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_content)
    WebView wvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // A plain WebViewClient is installed before loadUrl so that the page, and the links it
        // follows, load inside this WebView instead of being handed to another app.
        wvContent.setWebViewClient(new WebViewClient());
        wvContent.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked() {
        finish();
    }
}
