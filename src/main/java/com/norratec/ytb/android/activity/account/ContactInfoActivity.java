/*
 * Shows one contact's profile and the actions available for that contact. The starting intent must
 * carry a UserInfoBrief: its name and avatar are shown at once, and its user id and group id
 * decide what gets loaded. With no group id, the full profile is fetched by user id; with a group
 * id, it is taken from the group's member list. The self, friend and pending-request flags set in
 * init decide which rows are shown and what the send button does. Two switches post blacklist and
 * group-permission changes to the server. mIsBlack and mCanHb track the confirmed state so that
 * programmatic switch changes do not post again. Most actions call setResult(RESULT_OK) so the
 * opener can refresh.
 */
package com.norratec.ytb.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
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
import com.norratec.ytb.android.common.EventType;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.GetProhibitReq;
import com.norratec.ytb.android.pojo.GroupInfo;
import com.norratec.ytb.android.pojo.RequestMakeFriend;
import com.norratec.ytb.android.pojo.RequestPay;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultGroupInfo;
import com.norratec.ytb.android.pojo.ResultProhibit;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.pojo.UserInfoBrief;
import com.norratec.ytb.android.rc.CommonOperation;
import com.norratec.ytb.android.util.BitmapUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

import okhttp3.Call;

/**
 * The screen reads four intent extras. USER_INFO_BRIEF is required, because init dereferences it
 * without a check. MSG_ID is optional, IS_NEED_SHOW_ADD defaults to true, and "isMaster" equal to
 * "1" shows the group-permission row.
 */
public class ContactInfoActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_showname)
    TextView tvShowname;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.flyt_preview)
    FrameLayout flytPreview;
    @BindView(R.id.flyt_remark)
    FrameLayout flytRemark;
    @BindView(R.id.comeintype)
    TextView comeinType;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.flyt_signature)
    FrameLayout flytSignature;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.flyt_address)
    FrameLayout flytAddress;
    @BindView(R.id.sw_black)
    SwitchCompat swBlack;
    @BindView(R.id.flyt_black)
    FrameLayout flytBlack;
    @BindView(R.id.flyt_complain)
    FrameLayout flytComplain;
    @BindView(R.id.flyt_delete)
    FrameLayout flytDelete;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.flyt_jinzhi)
    FrameLayout flyt_jinzhi;
    @BindView(R.id.sw_jinzhi)
    SwitchCompat sw_jinzhi;
    @BindView(R.id.comeintypeview)
    FrameLayout comeintypeview;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;

    /**
     * Each loading dialog belongs to one request: this one to deleteFriend, mDlgSubmit to
     * agreeFriend. Each request's onFinish dismisses its own dialog.
     */
    private MaterialDialog mDlgDelete;
    private MaterialDialog mDlgSubmit;
    /**
     * Stays null until a profile response arrives, or stays null for good if the user is absent
     * from the group's member list. The remark editor waits for this value.
     */
    private UserInfo mUserInfo;
    /**
     * When this extra is present, the contact has a pending friend request identified by that id,
     * and the send button accepts it instead of opening the add screen.
     */
    public static final String MSG_ID = "msg_id";
    private String mMsgId;
    public static final String USER_INFO_BRIEF = "user_info_brief";
    public static final String IS_NEED_SHOW_ADD = "is_need_show_add";
    private UserInfoBrief mUserInfoBrief;
    /**
     * All three flags are computed once in init. They are not refreshed while the screen stays
     * open.
     */
    private boolean mIsMyFriend;
    private boolean mIsSelf;
    private boolean mIsBlack;
    /**
     * Tracks the server's value for the group permission. It starts false and is set from the
     * query response before the switch is moved.
     */
    private boolean mCanHb;
    /**
     * Both request codes are matched in onActivityResult. The two child screens they start return
     * RESULT_OK on success.
     */
    private static final int REQ_SET_REMARK = 1;
    private static final int REQ_ADD_FRIEND = 2;
    /**
     * Forwarded unchanged when the inviter's profile is opened, so the add button's visibility
     * carries through a chain of these screens.
     */
    private boolean isNeedShowAdd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_detail);
        // Binding must come before init, because init writes to the views immediately.
        ButterKnife.bind(this);
        isNeedShowAdd = getIntent().getBooleanExtra(IS_NEED_SHOW_ADD, true);
        init();
    }

    private void init() {
        mDlgDelete = CustomDialog.loading(this, "处理中...");
        mDlgSubmit = CustomDialog.loading(this, "处理中...");
        mMsgId = getIntent().getStringExtra(MSG_ID);
        mUserInfoBrief = (UserInfoBrief) getIntent().getSerializableExtra(
                USER_INFO_BRIEF);
        // Friendship is checked against the data manager's local data, using the brief's user id.
        mIsMyFriend = DataManager.getInstance().isMyFriend(
                this, mUserInfoBrief.getUserId());
        // The returned value is used right away, so this form of the call yields the signed-in
        // user without waiting for a callback.
        UserInfo userinfo = DataManager.getInstance().getUserInfo(
                this, false, null);
        // Calls equals on the brief's user id, so that id must be non-null.
        mIsSelf = mUserInfoBrief.getUserId().equals(userinfo.getUserId());
        // The brief's name and avatar appear immediately. The profile callbacks below overwrite
        // the avatar and, on the group path, the name.
        tvShowname.setText(mUserInfoBrief.getShowName());
        BitmapUtils.displayAvatar(this, mUserInfoBrief.getHeadPortrait(),
                rivAvatar);
        // For the signed-in user, the remark, blacklist, complaint and delete rows are hidden.
        // Friends and self keep the send button's layout text, and its click opens a chat.
        if (mIsSelf) { // 自己
            flytRemark.setVisibility(View.GONE);
            flytBlack.setVisibility(View.GONE);
            flytComplain.setVisibility(View.GONE);
            flytDelete.setVisibility(View.GONE);
        } else if (!mIsMyFriend) { // 不是自己的好友
            flytDelete.setVisibility(View.GONE);
            if (mMsgId == null) { // 非新的朋友
                tvSend.setText("添加到通讯录");
                // With no pending request, IS_NEED_SHOW_ADD alone decides whether the add button
                // appears.
                if (isNeedShowAdd) {
                    tvSend.setVisibility(View.VISIBLE);
                } else {
                    tvSend.setVisibility(View.GONE);
                }
            } else {
                // With a pending request, only the label changes. Visibility is left as the layout
                // defines it.
                tvSend.setText("通过验证");
            }
        }

        // A missing group id selects the single-profile fetch. Any group id selects the
        // member-list fetch, where this user is found by id.
        if(mUserInfoBrief.getGroupId() == null){
            DataManager.getInstance().getUserInfoById(mActivity,
                    mUserInfoBrief.getUserId(), true,
                    new DataManager.OnGetInfoCallBack<UserInfo>() {
                        @Override
                        public void onResponse(UserInfo t) {
                            // The inviter row is hidden here, since opening the inviter's profile
                            // needs a group id.
                            comeintypeview.setVisibility(View.GONE);
                            mUserInfo = t;
                            BitmapUtils.displayAvatar(mActivity,
                                    mUserInfo.getHeadPortrait(), rivAvatar);
                            // A gender of 0 and a gender of 1 each pick an icon. Any other value
                            // leaves the layout's image.
                            if(mUserInfo.getGender() == 0){
                                ivSex.setImageResource(R.mipmap.girl_icon);
                            }else if(mUserInfo.getGender() == 1){
                                ivSex.setImageResource(R.mipmap.boy_icon);
                            }
                            tvSignature.setText(mUserInfo.getSignature());
                            comeinType.setText(mUserInfoBrief.getInviteUser());
                            // mIsBlack is updated before the switch is set. That ordering is what
                            // makes the blacklist listener return early on this programmatic
                            // change.
                            mIsBlack = t.getIsAddBlackUser() == 1;
                            swBlack.setChecked(t.getIsAddBlackUser() == 1);
                            // With a province present, the address row reads province, a space,
                            // then city.
                            if(mUserInfo.getProvince() != null){
                                tvAddress.setText(mUserInfo.getProvince() + " " + mUserInfo.getCity());
                            }
                            // The nickname line appears only when the nickname differs from the
                            // displayed name. For example, nickname Lin shown under remark Boss
                            // adds a line with Lin.
                            if(!mUserInfo.getNickName().equals(mUserInfoBrief.getShowName())){
                                tvRemark.setVisibility(View.VISIBLE);
                                tvRemark.setText("昵称：" + mUserInfo.getNickName());
                            }
                            swBlack.setChecked(t.getIsAddBlackUser() == 1);
                        }

                        @Override
                        public void onError(Exception e) {
                            // On failure only a toast appears, and the name and avatar from the
                            // brief stay on screen.
                            ToastUtils.showShort(mActivity, "当前网络不佳");
                        }
                    });
        }else{
            DataManager.getInstance().getGroupUserInfo(mActivity,
                    mUserInfoBrief.getGroupId(), true,
                    new DataManager.OnGetInfoCallBack<List<UserInfo>>() {
                        @Override
                        public void onResponse(List<UserInfo> t) {
                            // The inviter row is shown only on the group path, where
                            // comeintypeview can look up the inviter among members.
                            comeintypeview.setVisibility(View.VISIBLE);
                            // The scan stops at the first member whose id matches. With no match,
                            // nothing below runs and mUserInfo stays null.
                            for (UserInfo u :  t){
                                if(u.getUserId().equals(mUserInfoBrief.getUserId())){
                                    mUserInfo = u;
                                    BitmapUtils.displayAvatar(mActivity,
                                            mUserInfo.getHeadPortrait(), rivAvatar);
                                    if(mUserInfo.getGender() == 0){
                                        ivSex.setImageResource(R.mipmap.girl_icon);
                                    }else if(mUserInfo.getGender() == 1){
                                        ivSex.setImageResource(R.mipmap.boy_icon);
                                    }
                                    tvSignature.setText(mUserInfo.getSignature());
                                    comeinType.setText(mUserInfoBrief.getInviteUser() + "");
                                    // As on the single-profile path, mIsBlack is set before
                                    // setChecked so the listener does not post.
                                    mIsBlack = u.getIsAddBlackUser() == 1;
                                    swBlack.setChecked(u.getIsAddBlackUser() == 1);
                                    if(mUserInfo.getProvince() != null){
                                        tvAddress.setText(mUserInfo.getProvince() + " " + mUserInfo.getCity());
                                    }
                                    // Two tests split the labelling into four cases, and exactly
                                    // one block runs: whether a note name is set, and whether the
                                    // nickname equals the group nickname. With no note name, the
                                    // headline is the nickname and the remark row shows the phone
                                    // number.
                                    if(TextUtils.isEmpty(mUserInfo.getNoteName()) && mUserInfo.getNickName().equals(mUserInfo.getNickNameInGroup())){
                                        tvShowname.setText(mUserInfo.getNickName());
                                        tvRemark.setText("俩件同城号：" + mUserInfo.getMobilePhone());
                                    }
                                    // Example: no note name, nickname A and group nickname B. The
                                    // headline shows A, the remark row shows the phone number, and
                                    // the group row shows B, but only because B is non-empty.
                                    if(TextUtils.isEmpty(mUserInfo.getNoteName()) && !mUserInfo.getNickName().equals(mUserInfo.getNickNameInGroup())){
                                        tvShowname.setText(mUserInfo.getNickName());
                                        tvRemark.setText("俩件同城号：" + mUserInfo.getMobilePhone());
                                        if(!TextUtils.isEmpty(mUserInfo.getNickNameInGroup())){
                                            tvGroupName.setText("群昵称：" + mUserInfo.getNickNameInGroup());
                                        }
                                    }
                                    // With a note name set and matching nicknames, the note name
                                    // becomes the headline, the phone number fills the remark row
                                    // and the nickname fills the group row.
                                    if(!TextUtils.isEmpty(mUserInfo.getNoteName()) && mUserInfo.getNickName().equals(mUserInfo.getNickNameInGroup())){
                                        tvShowname.setText(mUserInfo.getNoteName());
                                        tvRemark.setText("俩件同城号：" + mUserInfo.getMobilePhone());
                                        tvGroupName.setText("昵称：" + mUserInfo.getNickName());
                                    }
                                    // With a note name set and differing nicknames, the remark row
                                    // shows the nickname instead of the phone number, and the
                                    // group row shows the group nickname when one exists.
                                    if(!TextUtils.isEmpty(mUserInfo.getNoteName()) && !mUserInfo.getNickName().equals(mUserInfo.getNickNameInGroup())){
                                        tvShowname.setText(mUserInfo.getNoteName());
                                        tvRemark.setText("昵称：" + mUserInfo.getNickName());
                                        if(!TextUtils.isEmpty(mUserInfo.getNickNameInGroup())){
                                            tvGroupName.setText("群昵称：" + mUserInfo.getNickNameInGroup());
                                        }
                                    }
                                    // Only the first matching member is used.
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            // On failure only a toast appears, and the rows keep the values
                            // already shown from the brief.
                            ToastUtils.showShort(mActivity, "当前网络不佳");
                        }
                    });
        }

        // Only a change from the loaded state posts; the loaded profile's setChecked does not.
        // setResult marks the profile as changed for the caller as soon as the switch moves.
        swBlack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == mIsBlack) return;
                mIsBlack = isChecked;
                if(isChecked){
                    addOrRemoveBlack(true);
                }else{
                    addOrRemoveBlack(false);
                }
                setResult(RESULT_OK);
            }
        });

        sw_jinzhi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // As with the blacklist, the loaded state does not post again.
                if (isChecked == mCanHb) return;
                mCanHb = isChecked;
                if(isChecked){
                    saveCanHb(true);
                }else{
                    saveCanHb(false);
                }
                setResult(RESULT_OK);
            }
        });
        // Only the exact string "1" shows the permission row and loads its state. A missing, empty
        // or other value hides the row and skips the query.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("isMaster"))) {
            if("1".equals(getIntent().getStringExtra("isMaster"))){
                flyt_jinzhi.setVisibility(View.VISIBLE);
                // The query names the user and the group by the brief's ids and authenticates with
                // the stored token.
                String token = DataManager.getInstance().readToken(mActivity);
                HttpUtils.RequestParams params = new HttpUtils.RequestParams();
                params.add("token",token);
                params.add("userId",mUserInfoBrief.getUserId());
                params.add("groupId",mUserInfoBrief.getGroupId());
                HttpUtils.get(getApplicationContext(),Consts.PROHIBIT,params,new HttpUtils.ResultCallback<ResultProhibit>(){
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShort(getApplicationContext(),"当前网络不佳");
                    }

                    @Override
                    public void onResponse(Call call, ResultProhibit response) {
                        if(response.isSuccessful()){
                            // mCanHb is set before setChecked, so the permission listener sees
                            // matching state and does not post the loaded value back.
                            mCanHb = response.getData().getCanGetHb() == 1;
                            if(response.getData().getCanGetHb() == 1){
                                sw_jinzhi.setChecked(true);
                            }else{
                                sw_jinzhi.setChecked(false);
                            }
                        }else{
                            // On a server rejection, the switch keeps its initial unchecked state.
                            ResultBase.handleError(getApplicationContext(),response);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }else{
                flyt_jinzhi.setVisibility(View.GONE);
            }
        } else{
            flyt_jinzhi.setVisibility(View.GONE);
        }
    }

    /**
     * Sends "1" when checked and "0" otherwise for this user in the brief's group. A network error
     * shows a toast; a server rejection shows the server's error text.
     */
    private void saveCanHb(Boolean isChecked) {
        String token = DataManager.getInstance().readToken(mActivity);
        // Any value other than true leaves the default "0".
        String canHb = "0";
        if(isChecked){
            canHb = "1";
        }
        // The request carries the token, the brief's user and group ids, and the flag string.
        GetProhibitReq request = new GetProhibitReq(token,mUserInfoBrief.getUserId(),mUserInfoBrief.getGroupId(),canHb);
        HttpUtils.postJson(Consts.GROUP_PROHIBIT, request, new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onResponse(Call call, ResultBase response) {
                if (!response.isSuccessful()){
                    ToastUtils.showShort(getApplicationContext(), response.getError());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(getApplicationContext(), "当前网络不佳");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Routes six views through one handler by id. The inviter row has its own method,
     * comeintypeview.
     */
    @OnClick({R.id.llyt_back, R.id.flyt_preview, R.id.flyt_remark, R.id.flyt_complain, R.id.flyt_delete, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            // A tap on the preview row is accepted but does nothing.
            case R.id.flyt_preview:
                break;
            case R.id.flyt_remark:
                // The result shows the loaded nickname, so editing waits for the profile.
                if (mUserInfo == null) break;
                // The editor gets the user id, the current displayed name and a type of 2. Its
                // result returns through REQ_SET_REMARK.
                Intent it = new Intent(mActivity, EditNameActivity.class);
                it.putExtra("id", mUserInfoBrief.getUserId());
                it.putExtra("name", mUserInfoBrief.getShowName());
                it.putExtra("type", 2);
                startActivityForResult(it, REQ_SET_REMARK);
                break;
            case R.id.flyt_complain:
                // The feedback screen gets a type of 1 and this user's id. No result is awaited.
                Intent intent = new Intent(mActivity, FeedBackActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("id",mUserInfoBrief.getUserId());
                startActivity(intent);

                break;
            case R.id.flyt_delete:
                // Deletion starts only from the dialog's confirming button.
                CustomDialog.alert(this, "确定要删除该好友？",
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog,
                                                @NonNull DialogAction which) {
                                deleteFriend();
                            }
                        }).show();
                break;
            case R.id.tv_send:
                // There are three outcomes. A stranger without a request opens the add screen, a
                // stranger with a request is accepted here, and self or a friend opens a chat.
                if (!mIsMyFriend && !mIsSelf) { // 不是自己的朋友
                    if (mMsgId == null) { // 非新的朋友
                        Intent intent2Add = new Intent(this, AddFriendSendRequestActivity.class);
                        intent2Add.putExtra("user_id",mUserInfoBrief.getUserId());
                        startActivityForResult(intent2Add, REQ_ADD_FRIEND);
                    } else { // 从系统消息过来的，需要通过
                        agreeFriend();
                    }
                } else { // 自己或自己的朋友，直接发消息
                    // Starts a private chat under the brief's id and displayed name, then closes
                    // this screen.
                    RongIM.getInstance().startPrivateChat(this, mUserInfoBrief.getUserId(), mUserInfoBrief.getShowName());
                    finish();
                }
                break;
        }
    }

    /**
     * The flag selects the add or remove endpoint. On success the switch is set to the confirmed
     * state; on failure it goes back. mIsBlack is set first, so the listener does not run again.
     */
    private void addOrRemoveBlack(final boolean isChecked) {
        // The request is built from this activity, and only the target user id is set here.
        RequestPay request = new RequestPay(this);
        request.setToUserId(mUserInfoBrief.getUserId());
        HttpUtils.postJson(isChecked ? Consts.ADD_TO_BLACK_PATH : Consts.REMOVE_BLACK_PATH, request, new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
                // mIsBlack is reverted before the switch, so the listener returns early instead of
                // posting the reverse change.
                mIsBlack = !isChecked;
                swBlack.setChecked(!isChecked);
            }

            @Override
            public void onResponse(Call call, ResultBase response) {
                if (response.isSuccessful()) {
                    // On success, mIsBlack already equals isChecked, so this call does not trigger
                    // a second request.
                    swBlack.setChecked(isChecked);
                } else {
                    ResultBase.handleError(mActivity, response);
                    mIsBlack = !isChecked;
                    swBlack.setChecked(!isChecked);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void agreeFriend() {
        // The dialog is shown before the request, and onFinish is where it is dismissed.
        mDlgSubmit.show();
        RequestMakeFriend request = new RequestMakeFriend(mActivity);
        // The pending message id tells the server which request is being accepted.
        request.setMsgId(mMsgId);
        HttpUtils.postJson(Consts.ADD_FRIEND_PATH,
                request, new HttpUtils.ResultCallback<ResultBase>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShort(mActivity, "当前网络不佳");
                    }

                    @Override
                    public void onResponse(Call call, ResultBase response) {
                        if (response.isSuccessful()) {
                            // Two events ask any subscribed screens to reload the friend list and
                            // the new-friend list before this screen closes.
                            EventBus.getDefault().post(
                                    new EventType.UpdateFriendsList());
                            EventBus.getDefault().post(
                                    new EventType.UpdateNewFriendsList());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ResultBase.handleError(mActivity, response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        mDlgSubmit.dismiss();
                    }
                });
    }

    private void deleteFriend() {
        mDlgDelete.show();
        // The request names the friend to remove by the brief's user id.
        RequestMakeFriend request = new RequestMakeFriend(this);
        request.setFriendUserId(mUserInfoBrief.getUserId());
        HttpUtils.postJson(Consts.DELETE_FRIEND_PATH, request,
                new HttpUtils.ResultCallback<ResultBase>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShort(mActivity, "当前网络不佳");
                    }

                    @Override
                    public void onResponse(Call call, ResultBase response) {
                        if (response.isSuccessful()) {
                            EventBus.getDefault().post(
                                    new EventType.UpdateFriendsList());
                            ToastUtils.showShort(mActivity, "删除成功");
                            // The private conversation with the removed friend is cleared as well.
                            CommonOperation.getInstance().clearConversion(
                                    Conversation.ConversationType.PRIVATE,
                                    mUserInfoBrief.getUserId());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ResultBase.handleError(mActivity, response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        mDlgDelete.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, whatever the request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_SET_REMARK: // 重新设置备注名
                    // An empty name means the remark was cleared, and the nickname takes its
                    // place.
                    String name = data.getStringExtra("name");
                    if (!TextUtils.isEmpty(name)) { // 设置了备注名
                        // With a remark set, it becomes the headline and the nickname moves to the
                        // remark row. The brief is updated too, so a chat started afterwards uses
                        // the new name.
                        tvRemark
                                .setText("昵称：" + mUserInfo.getNickName());
                        tvShowname.setText(name);
                        mUserInfoBrief.setShowName(name);
                    } else {
                        // With the remark cleared, the remark row is emptied and the nickname
                        // becomes the headline in both the view and the brief.
                        tvRemark.setText("");
                        tvShowname.setText(mUserInfo.getNickName());
                        mUserInfoBrief.setShowName(mUserInfo.getNickName());
                    }
                    setResult(RESULT_OK);
                    break;
                case REQ_ADD_FRIEND:
                    // A sent friend request ends this screen, with RESULT_OK reported to the
                    // opener.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Opens another instance of this screen for the member whose id matches the brief's inviter
     * id, within the same group.
     */
    @OnClick(R.id.comeintypeview)
    void comeintypeview() {
        DataManager.getInstance().getGroupInfo(mActivity,
                mUserInfoBrief.getGroupId(), false,
                new DataManager.OnGetInfoCallBack<GroupInfo>() {
                    @Override
                    public void onResponse(GroupInfo t) {
                        // The callback's value is replaced by a second lookup with no callback.
                        // Only a null from that lookup leads to the server request.
                        t = DataManager.getInstance().getGroupInfo(
                                getApplicationContext(),
                                mUserInfoBrief.getGroupId(), false, null);
                        if (t == null) {
                            // This fetches the group detail by id. Network errors are ignored, so
                            // the tap then has no visible effect.
                            HttpUtils.get(getApplicationContext(),
                                    Consts.GET_GROUP_DETAIL_PATH,
                                    new HttpUtils.RequestParams("groupId", mUserInfoBrief.getGroupId()),
                                    new HttpUtils.ResultCallback<ResultGroupInfo>() {
                                        @Override
                                        public void onError(Call call, Exception e) {
                                        }

                                        @Override
                                        public void onResponse(Call call,
                                                               ResultGroupInfo response) {
                                            if (response.isSuccessful()) {
                                                GroupInfo entity = response
                                                        .getData();
                                                Intent it = new Intent(
                                                        getApplicationContext(),
                                                        ContactInfoActivity.class);
                                                // The isMaster extra is passed on, so the inviter's
                                                // screen shows the permission row under the same
                                                // rule.
                                                it.putExtra("isMaster", getIntent().getStringExtra("isMaster"));
                                                UserInfoBrief inviter = new UserInfoBrief();
                                                // The loop does not break, so with duplicate ids the
                                                // last matching member fills the brief. With no
                                                // match, the brief's user id stays unset.
                                                for (int i = 0; i < entity.getMembers().size(); i++) {
                                                    if (mUserInfoBrief.getInviteUserId().equals(
                                                            entity.getMembers().get(i)
                                                                    .getUserId())) {
                                                        inviter.setUserId(entity
                                                                .getMembers().get(i)
                                                                .getUserId());
                                                        inviter.setInviteUser(entity
                                                                .getMembers().get(i)
                                                                .getInviteUser());
                                                        inviter.setGroupId(mUserInfoBrief
                                                                .getGroupId());
                                                        inviter.setHeadPortrait(entity
                                                                .getMembers().get(i)
                                                                .getHeadPortrait());
                                                        inviter.setInviteUserId(entity
                                                                .getMembers().get(i)
                                                                .getInviteUserId());
                                                        // The displayed name is the member's note name, or
                                                        // the nickname when the note is empty. For example,
                                                        // an empty note with nickname Li gives Li.
                                                        inviter.setShowName(TextUtils
                                                                .isEmpty(entity.getMembers()
                                                                        .get(i).getNoteName()) ? entity
                                                                .getMembers().get(i)
                                                                .getNickName() : entity
                                                                .getMembers().get(i)
                                                                .getNoteName());
                                                    }
                                                }
                                                it.putExtra(USER_INFO_BRIEF, inviter);
                                                it.putExtra(IS_NEED_SHOW_ADD,
                                                        isNeedShowAdd);
                                                // An inviter who has left the group has no profile here.
                                                if (inviter.getUserId() != null) startActivity(it);
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                        }
                                    });
                        } else {
                            // The group came from the local lookup. The brief is built the same
                            // way as on the server path.
                            Intent it = new Intent(getApplicationContext(),
                                    ContactInfoActivity.class);
                            it.putExtra("isMaster", getIntent().getStringExtra("isMaster"));
                            UserInfoBrief inviter = new UserInfoBrief();
                            // This scan also lacks a break: the last member with the inviter's id
                            // wins.
                            for (int i = 0; i < t.getMembers().size(); i++) {
                                if (mUserInfoBrief.getInviteUserId().equals(
                                        t.getMembers().get(i).getUserId())) {
                                    inviter.setUserId(t.getMembers().get(i)
                                            .getUserId());
                                    inviter.setInviteUser(t.getMembers().get(i)
                                            .getInviteUser());
                                    inviter.setGroupId(mUserInfoBrief.getGroupId());
                                    inviter.setHeadPortrait(t.getMembers().get(i)
                                            .getHeadPortrait());
                                    inviter.setInviteUserId(t.getMembers().get(i)
                                            .getInviteUserId());
                                    inviter.setShowName(TextUtils.isEmpty(t
                                            .getMembers().get(i).getNoteName()) ? t
                                            .getMembers().get(i).getNickName()
                                            : t.getMembers().get(i)
                                            .getNoteName());
                                }
                            }
                            it.putExtra(USER_INFO_BRIEF, inviter);
                            it.putExtra(IS_NEED_SHOW_ADD, isNeedShowAdd);
                            if (inviter.getUserId() != null) startActivity(it);
                        }
                    }

                    // Errors from the group lookup are ignored, so nothing opens.
                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
