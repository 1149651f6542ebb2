/*
 * Offers two actions: the back view closes the screen, and the blacklist row opens
 * BlackListActivity on top of it.
 */
package com.norratec.ytb.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;

/** Privacy settings: the way to the blacklist. */
public class PrivateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.llyt_back, R.id.flyt_black_list})
    public void onViewClicked(View view) {
        // Any id other than these two falls through and does nothing.
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.flyt_black_list:
                startActivity(new Intent(mActivity, BlackListActivity.class));
                break;
        }
    }
}
