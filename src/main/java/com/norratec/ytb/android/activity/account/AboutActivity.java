/*
 * Shows an about screen with the app's name and version and two underlined links. The
 * privacy-policy link and the user-agreement link each open WebViewActivity with a url and a title
 * extra. The back row closes the screen.
 */
package com.norratec.ytb.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.activity.WebViewActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.util.SystemUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_yonghu)
    TextView tvYonghu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        // Binding must come before init and the setText calls below, which use those fields.
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        init();

        String text="<u>《隐私政策》</u>";
        // Html.fromHtml turns the <u> tag into underline spans so the text reads as a link.
        tvAgreement.setText(Html.fromHtml(text));
        String text1="<u>《用户协议》</u>";
        tvYonghu.setText(Html.fromHtml(text1));
    }

    @OnClick(R.id.tv_agreement)
    void agreement(){
        //隐私政策
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", Consts.PRIVATE_URL);
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    @OnClick(R.id.tv_yonghu)
    void yonghu(){
        //用户协议
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", Consts.AGREEMENT_URL);
        intent.putExtra("title", "用户协议");
        startActivity(intent);
    }

    private void init() {
        // Builds the name plus the version: a name of "App" and a version of "1.2" gives "App
        // v1.2".
        StringBuffer s = new StringBuffer();
        s.append(SystemUtils.getAppName(this));
        s.append(" v" + SystemUtils.getAppVersionName(this));
        tvVersion.setText(s);
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked() {
        finish();
    }
}
