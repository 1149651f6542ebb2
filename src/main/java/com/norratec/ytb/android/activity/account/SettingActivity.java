/*
 * Settings screen that binds its layout and then asks the server for the latest app version,
 * showing an alert badge when that version is newer than the installed one. Taps on the bound rows
 * all go to one click handler. Depending on the row, it closes the screen, opens the private, mute
 * or password screen, confirms and performs logout, or starts an update check through AppManager.
 */
package com.norratec.ytb.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.AppManager;
import com.norratec.ytb.android.pojo.ResultUpdate;
import com.norratec.ytb.android.rc.YChatAppContext;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.SystemUtils;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.iv_contact_alert)
    ImageView ivContactAlert;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.flyt_private)
    FrameLayout flytPrivate;
    @BindView(R.id.flyt_logout)
    FrameLayout flytLogout;
    @BindView(R.id.flyt_update)
    FrameLayout flytUpdate;
    @BindView(R.id.flyt_change_pwd)
    FrameLayout flytChangePwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to follow setContentView so the ids can be found. It has to come before
        // init, because the update callback writes to ivContactAlert.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        checkUpdate();
    }

    /**
     * Only a successful response can reveal the badge. onError and onFinish do nothing, so a
     * failed request leaves the badge as the layout set it.
     */
    public void checkUpdate() {
        HttpUtils.get(mActivity, Consts.UPDATE_APP, new HttpUtils.ResultCallback<ResultUpdate>() {
            @Override
            public void onResponse(Call call, ResultUpdate bean) {
                // Show the alert badge when the server offers a newer version
                if (bean.isSuccessful() && bean.getData().getVersionCode() > SystemUtils.getAppVersionCode(mActivity)) {
                    // For example, a server version code of 12 against an installed 11 shows the
                    // badge, while 11 against 11 leaves it unchanged.
                    ivContactAlert.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick({R.id.llyt_back, R.id.flyt_private, R.id.flyt_logout, R.id.flyt_update, R.id.flyt_change_pwd, R.id.flyt_mute})
    public void onViewClicked(View view) {
        // One Intent is built for every click, but only the three cases that open another screen
        // use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.flyt_private:
                intent.setClass(mActivity, PrivateActivity.class);
                startActivity(intent);
                break;
            case R.id.flyt_mute:
                intent.setClass(mActivity, MuteActivity.class);
                startActivity(intent);
                break;
            case R.id.flyt_logout:
                // Logout happens only inside the dialog callback, after the user confirms, and
                // calls quit with false.
                CustomDialog.alert(this, "确定要退出登录？", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        YChatAppContext.getInstance().quit(false);
                    }
                }).show();


                break;
            case R.id.flyt_update:
                // The update row delegates to AppManager's own check, passing true, rather than
                // reusing checkUpdate above.
                AppManager.getInstance().checkUpdate(mActivity, true);
                break;
            case R.id.flyt_change_pwd:
                intent.setClass(mActivity, ChangeLoginPwdActivity.class);
                startActivity(intent);
                break;
        }

    }
}
