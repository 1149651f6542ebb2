/*
 * Shows settings for a group passed in through the intent and sends each switch change to the
 * server. init reads the serialized GroupInfo, loads the avatar and sets the three switches before
 * attaching their listeners. setGroupInfoView then fetches the group again and, for the owner or
 * an admin, reveals the friend-adding and send-stop rows with the fetched values. The invite
 * switch posts through setNeedInvite. The other two switches both post through changeGroup, which
 * sends the current state of both. The avatar, transfer and manage screens are started for a
 * result, and a RESULT_OK from any of them is passed back and closes this screen.
 */
package com.norratec.ytb.android.activity.conversion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.activity.BaseSelectPhotosActivity;
import com.norratec.ytb.android.activity.GroupAvatarActivity;
import com.norratec.ytb.android.activity.account.ManageActivity;
import com.norratec.ytb.android.activity.account.SelectTransferActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.GroupInfo;
import com.norratec.ytb.android.pojo.ModifyGroupReq;
import com.norratec.ytb.android.pojo.RequestGroup;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.SortModelUser;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * 群管理界面
 */

public class GroupManageActivity extends BaseActivity {

    /**
     * Intent extra keys: GROUP_INFO must hold a serializable GroupInfo, and FRIENDS_LIST an
     * ArrayList of SortModelUser, which transfer and manage read.
     */
    public static final String GROUP_INFO = "group_info";
    public static final String FRIENDS_LIST = "friends_list";
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.sw_invite)
    SwitchCompat swInvite;
    @BindView(R.id.riv_avatar)
    RoundedImageView roundedImageView;
    @BindView(R.id.sw_can_add_friend)
    SwitchCompat swCanAddFriend;
    @BindView(R.id.sw_stop_send)
    SwitchCompat swStopSend;
    @BindView(R.id.flyt_can_add_friend)
    FrameLayout flytCanAddFriend;
    @BindView(R.id.flyt_stop_send)
    FrameLayout flytStopSend;
    /**
     * Starts as the intent's object and is replaced by the fetched one in setGroupInfoView. Every
     * request and launch reads the group id from it, so it must be non-null once init has run.
     */
    private GroupInfo mGroupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        ButterKnife.bind(this);
        init();
        // Must follow init, because it reads the group id from mGroupInfo, which init sets.
        setGroupInfoView(true);

    }

    private void setGroupInfoView(boolean refresh) {
        DataManager.getInstance().getGroupInfo(mActivity, mGroupInfo.getGroupId(), refresh, new DataManager.OnGetInfoCallBack<GroupInfo>() {
            @Override
            public void onResponse(GroupInfo groupInfo) {
                mGroupInfo = groupInfo;
                // Flags are compared with 1. For a member who is neither owner nor admin nothing
                // here runs, so both rows keep the visibility they already have.
                if (mGroupInfo.getAmIMaster()==1||mGroupInfo.getIsAdmin()==1){
                    flytCanAddFriend.setVisibility(View.VISIBLE);
                    flytStopSend.setVisibility(View.VISIBLE);
                    // The fetched state is not a change: the listeners wait until both are set.
                    swCanAddFriend.setOnCheckedChangeListener(null);
                    swStopSend.setOnCheckedChangeListener(null);
                    swCanAddFriend.setChecked(mGroupInfo.getIsAddFriend()==1);
                    swStopSend.setChecked(mGroupInfo.getIsCanTalk()==1);
                    swCanAddFriend.setOnCheckedChangeListener((v, isCheck) -> changeGroup());
                    swStopSend.setOnCheckedChangeListener((v, isCheck) -> changeGroup());
                    if (!TextUtils.isEmpty(mGroupInfo.getGroupNotice())){

                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // After a failed fetch the switches keep the values that init set.
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }
        });
    }

    private void init() {
        // Must run after ButterKnife.bind, because the lines below write to the bound image view
        // and switches.
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra(GROUP_INFO);

        Glide.with(getApplicationContext())
                .load(mGroupInfo.getGroupHeadPortrait())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into(roundedImageView);
        // The checked state is set before the listener is attached, so restoring the stored value
        // does not send a request.
        swInvite.setChecked(mGroupInfo.getNeedInvite() == 1);
        swInvite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                setNeedInvite(isChecked ? 1 : 0);
            }
        });
        // A stored value of 1 means checked; any other value leaves the switch unchecked.
        swCanAddFriend.setChecked(mGroupInfo.getIsAddFriend() == 1);
        swStopSend.setChecked(mGroupInfo.getIsCanTalk() == 1);
        swCanAddFriend.setOnCheckedChangeListener((v, isCheck) -> changeGroup());
        swStopSend.setOnCheckedChangeListener((v, isCheck) -> changeGroup());
    }

    private void changeGroup() {
        // Both flags are read from the switches and sent together, so toggling one also resends
        // the other. For example, turning on stop-send while can-add-friend is off sends 1 and 0.
        int stopSendValue = swStopSend.isChecked() ? 1 : 0;
        int canAddFriendValue = swCanAddFriend.isChecked() ? 1 : 0;
        // The stored session token is sent in the request body along with the group id.
        String token = DataManager.getInstance().readToken(mActivity);
        ModifyGroupReq modifyGroupReq = new ModifyGroupReq(stopSendValue,canAddFriendValue,mGroupInfo.getGroupId(),token);
        HttpUtils.postJson(Consts.MODIFY_GROUP, modifyGroupReq, new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultBase response) {
                if (response.isSuccessful()){

                } else {
                    ResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * need is 1 or 0, mapped from the invite switch's checked state.
     */
    private void setNeedInvite(int need) {
        RequestGroup requestGroup = new RequestGroup(this);
        requestGroup.setNeedInvite(String.valueOf(need));
        requestGroup.setGroupId(mGroupInfo.getGroupId());
        HttpUtils.postJson(Consts.SET_NEED_INVITE_PATH, requestGroup, new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultBase resultBase) {
                if (resultBase.isSuccessful()) {
                    // setChecked only notifies listeners when the state actually changes, and the
                    // switch already holds the value just sent, so this does not post again.
                    // RESULT_OK tells the caller the group changed.
                    swInvite.setChecked(need == 1);
                    setResult(RESULT_OK);
                } else {
                    ResultBase.handleError(mActivity, resultBase);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.group_avatar)
    void groupAvatar() {
        Intent intent = new Intent(mActivity, GroupAvatarActivity.class);
        intent.putExtra("is_local", false);
        intent.putExtra("image_type", BaseSelectPhotosActivity.SelectPhotoType.AVATAR);
        // The current avatar URL is wrapped in a one-element ArrayList, so it can travel as a
        // serializable list extra.
        intent.putExtra("image_list", new ArrayList<>(Collections.singletonList(mGroupInfo.getGroupHeadPortrait())));
        intent.putExtra("group", mGroupInfo.getGroupId());
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.transfer)
    void transfer() {
        Intent intent = new Intent(mActivity, SelectTransferActivity.class);
        // On each click the friends list is read again from this activity's intent and copied
        // element by element into a new list, which is passed on under the same key.
        list = (ArrayList<SortModelUser>) getIntent().getSerializableExtra(FRIENDS_LIST);
        ArrayList<SortModelUser> models = new ArrayList<>();
        for (SortModelUser m : list) {
            models.add(m);
        }
        intent.putExtra("group", mGroupInfo.getGroupId());
        intent.putExtra(FRIENDS_LIST, models);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.manage)
    void manage() {
        Intent intent = new Intent(mActivity, ManageActivity.class);
        // This is the same copy as in transfer; only the target screen differs.
        list = (ArrayList<SortModelUser>) getIntent().getSerializableExtra(FRIENDS_LIST);
        ArrayList<SortModelUser> models = new ArrayList<>();
        for (SortModelUser m : list) {
            models.add(m);
        }
        intent.putExtra("group", mGroupInfo.getGroupId());
        intent.putExtra(FRIENDS_LIST, models);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked: all three launches use 1, and a RESULT_OK from any of them
        // is passed to this screen's caller before it closes.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Holds the last friends list read by transfer or manage. It is assigned there and read only
     * within the same click.
     */
    private List<SortModelUser> list;

}
