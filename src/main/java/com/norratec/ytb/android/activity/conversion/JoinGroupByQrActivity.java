/*
 * Shows the group passed in the intent and lets the user join it. onCreate inflates the layout,
 * binds the views and calls init. init reads the GroupInfo extra and either fills the join panel
 * with avatar, name and member count or, when the group needs an invitation, shows the cannot-join
 * panel instead. Tapping join posts the group name and URL to the server; on success it opens the
 * group chat and closes this screen.
 */
package com.norratec.ytb.android.activity.conversion;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.pojo.GroupInfo;
import com.norratec.ytb.android.pojo.RequestGroup;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.util.BitmapUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;

import okhttp3.Call;

public class JoinGroupByQrActivity extends BaseActivity {
    public static final String GROUP_INFO = "group_info";

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_membercount)
    TextView tvMembercount;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.llyt_can_join_group)
    LinearLayout llytCanJoinGroup;
    @BindView(R.id.llyt_can_not_join_group)
    LinearLayout llytCanNotJoinGroup;


    private GroupInfo mGroupInfo;
    private MaterialDialog mDlgSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_group_by_qr);
        // Views must be bound before init runs, because init writes to them.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // The loading dialog is built once here and reused by joinGroup, which shows it before
        // each request; onFinish dismisses it.
        mDlgSubmit = CustomDialog.loading(this, "操作中...");
        // Precondition: the caller must put a GroupInfo under GROUP_INFO, because it is
        // dereferenced on the next line.
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra(GROUP_INFO);
        // A needInvite value of 1 hides the join panel with INVISIBLE, which keeps its space in
        // the layout, and leaves avatar, name and count unset. Any other value fills them in.
        if(mGroupInfo.getNeedInvite()==1){
            llytCanJoinGroup.setVisibility(View.INVISIBLE);
            llytCanNotJoinGroup.setVisibility(View.VISIBLE);
        }else{
            BitmapUtils.displayGroupAvatar(this, mGroupInfo.getGroupHeadPortrait(), rivAvatar);
            tvGroupName.setText(mGroupInfo.getGroupName());
            // For example, a group of 12 members is shown as (共12人).
            tvMembercount.setText("(共" + mGroupInfo.getMemberQuantity() + "人)");
        }
    }

    @OnClick({R.id.llyt_back, R.id.tv_join})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_join:
                joinGroup();
                break;
        }
    }

    /**
     * The server is told which group to join by its name and URL. The group id is used only to
     * open the chat after a successful join.
     */
    private void joinGroup() {
        mDlgSubmit.show();

        RequestGroup params = new RequestGroup(this);
        params.setGroupName(mGroupInfo.getGroupName());
        params.setGroupUrl(mGroupInfo.getGroupUrl());
        HttpUtils.postJson(Consts.JOIN_GROUP_BY_GROUP_QR_PATH, params, new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure only shows a toast; the screen stays open so the user can tap
                // join again.
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultBase resultBase) {
                // A response that is not successful goes to ResultBase.handleError, and the screen
                // stays open.
                if(resultBase.isSuccessful()){
                    RongIM.getInstance().startGroupChat(mActivity, mGroupInfo.getGroupId(), mGroupInfo.getGroupName());
                    finish();
                }else{
                    ResultBase.handleError(mActivity, resultBase);
                }
            }

            @Override
            public void onFinish() {
                // Dismisses the dialog shown at the start of joinGroup.
                mDlgSubmit.dismiss();
            }
        });
    }
}
