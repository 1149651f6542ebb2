/*
 * Lets the user type a mobile number and look up an account by it. A text watcher copies the input
 * into a tappable search row and hides that row when the input is empty. Tapping the row sends the
 * copied text to the server, and a match opens ContactInfoActivity and closes this screen. A
 * loading dialog created in init stays up from the request until the request's onFinish callback
 * dismisses it.
 */
package com.norratec.ytb.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultSearch;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.pojo.UserInfoBrief;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

/**
 * 添加朋友搜索
 */
public class AddFriendSearchActivity extends BaseActivity {
    @BindView(R.id.flyt_search)
    FrameLayout flytSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.llyt_search)
    LinearLayout llytSearch;
    @BindView(R.id.edt_phone)
    EditText edtPhone;

    private MaterialDialog mDlgSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_search);
        // Views must be bound before init adds the watcher to edtPhone.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mDlgSearch = CustomDialog.loading(AddFriendSearchActivity.this, "搜索中...");
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the layout from shifting. Example: typing "13"
                // shows the row with "13", and deleting both digits hides it again.
                if (s.length() == 0) {
                    llytSearch.setVisibility(View.INVISIBLE);
                } else {
                    llytSearch.setVisibility(View.VISIBLE);
                    tvPhone.setText(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.llyt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.llyt_search:
                // The query is read from tvPhone, which the watcher keeps equal to the last
                // non-empty input.
                search(tvPhone.getText().toString());
                break;
        }
    }

    /**
     * 查找朋友
     * @param phone 联系方式
     */
    private void search(String phone) {
        mDlgSearch.show();
        HttpUtils.RequestParams params = new HttpUtils.RequestParams();
        // The number goes to HttpUtils.get as the mobilePhoneToCheck parameter.
        params.add("mobilePhoneToCheck", phone);
        HttpUtils.get(mActivity, Consts.CHECK_FRIEND_BY_MOBILE_PATH, params, new HttpUtils.ResultCallback<ResultSearch>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultSearch response) {
                if (response.isSuccessful()) {
                    UserInfo userInfo = response.getData().getFriendInfo();
                    Intent intent = new Intent(mActivity, ContactInfoActivity.class);
                    UserInfoBrief ub = new UserInfoBrief();
                    ub.setUserId(userInfo.getUserId());
                    // Falls back to the nickname only when the note name is null; an empty note
                    // name is used as it is.
                    ub.setShowName(userInfo.getNoteName() == null ? userInfo.getNickName() : userInfo.getNoteName());
                    ub.setHeadPortrait(userInfo.getHeadPortrait());
                    intent.putExtra("user_info_brief", ub);
                    startActivity(intent);
                    // finish follows startActivity so leaving the contact screen goes back past
                    // this search.
                    finish();
                } else {
                    // Failed responses go to the shared error handler, and the user stays on this
                    // screen to try again.
                    ResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                mDlgSearch.dismiss();
            }
        });
    }
}
