/*
 * Reads the name type, the friend or group id and the current name from the intent once in
 * onCreate, titles the screen from TITLES and prefills the field. On complete, submit validates
 * the trimmed text, then picks the request class, setter and endpoint by type. It posts the
 * request behind a loading dialog. A successful reply returns the name to the caller and closes; a
 * failed one goes to ResultBase.handleError.
 */
package com.norratec.ytb.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.pojo.RequestBase;
import com.norratec.ytb.android.pojo.RequestGroup;
import com.norratec.ytb.android.pojo.RequestMakeFriend;
import com.norratec.ytb.android.pojo.RequestUserInfo;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

/**
 * Edits one name: "type" absent = my nickname, 5 = my platform code, 2 = a friend's note name,
 * 3 = a group's name, 4 = my nickname in a group ("id" = the friend or group). Returns RESULT_OK with "name".
 */
public class EditNameActivity extends BaseActivity {

    /**
     * Indexed directly by the type, so the type must be between 0 and 5. submit also reuses a
     * title without its first two characters as the thing to enter, e.g. 修改群名称 becomes 群名称.
     */
    private static final String[] TITLES = {"修改昵称", "", "设置备注", "修改群名称", "我在本群的昵称", "设置俩件同城号"};

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.edt_name)
    EditText edtName;

    private int mType;
    private String mId;
    private MaterialDialog mDlgSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);
        // With no type extra the type is 0, so the title is 修改昵称 and a later empty submit asks for
        // 昵称.
        mType = getIntent().getIntExtra("type", 0);
        mId = getIntent().getStringExtra("id");
        mDlgSubmit = CustomDialog.loading(this, "提交中...");
        tvTitle.setText(TITLES[mType]);
        edtName.setText(getIntent().getStringExtra("name"));
        // Places the cursor after the prefilled name so that typing appends to it.
        edtName.setSelection(edtName.length());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_complete:
                // The text is trimmed before submit, so a name made only of spaces counts as
                // empty.
                submit(edtName.getText().toString().trim());
                break;
        }
    }

    private void submit(final String name) {
        // A note name or a nickname in a group may be cleared; the other names may not.
        if (TextUtils.isEmpty(name) && mType != 2 && mType != 4) {
            ToastUtils.showShort(mActivity, "请输入" + TITLES[mType].substring(2));
            return;
        }
        String url;
        RequestBase request;
        // Type 2 sets a friend's note name. Types 3 and 4 share a group request that differs only
        // in the setter and endpoint. Every other type updates the user's own info.
        if (mType == 2) {
            RequestMakeFriend req = new RequestMakeFriend(this);
            req.setFriendUserId(mId);
            req.setNoteName(name);
            url = Consts.SET_NOTE_NAME_PATH;
            request = req;
        } else if (mType == 3 || mType == 4) {
            RequestGroup req = new RequestGroup(this);
            req.setGroupId(mId);
            if (mType == 3) {
                req.setGroupName(name);
            } else {
                req.setNickName(name);
            }
            url = mType == 3 ? Consts.MODIFY_GROUP_NAME_PATH : Consts.SET_MY_GROUP_NICK_NAME_PATH;
            request = req;
        } else {
            RequestUserInfo req = new RequestUserInfo(this);
            // Type 5 sets the platform code; any other type reaching here, including 0, changes
            // the nickname.
            if (mType == 5) {
                req.setPlatformCode(name);
            } else {
                req.setNickName(name);
            }
            url = Consts.MODIFY_USER_INFO_PATH;
            request = req;
        }
        // The loading dialog is shown just before posting and dismissed only in onFinish.
        mDlgSubmit.show();
        HttpUtils.postJson(url, request, new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultBase result) {
                if (result.isSuccessful()) {
                    // The caller receives the trimmed name that was sent, not a value taken from
                    // the reply.
                    setResult(RESULT_OK, new Intent().putExtra("name", name));
                    finish();
                } else {
                    ResultBase.handleError(mActivity, result);
                }
            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });
    }
}
