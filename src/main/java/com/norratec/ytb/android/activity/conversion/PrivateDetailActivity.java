/*
 * Shows the settings of a one-to-one conversation with the user whose id arrives as the USER_ID
 * intent extra. init gets that user's UserInfo through DataManager to show the avatar and display
 * name. It then asks the RongIM client for the conversation's pinned and do-not-disturb states to
 * set the two switches, and sends later switch changes to CommonOperation. onViewClicked handles
 * going back, searching chat records, clearing the history after a confirmation dialog, opening
 * friend selection with this user preselected, and filing a complaint.
 */
package com.norratec.ytb.android.activity.conversion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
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
import com.norratec.ytb.android.activity.account.FeedBackActivity;
import com.norratec.ytb.android.activity.account.SelectFriendActivity;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.SortSelectFriend;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.rc.CommonOperation;
import com.norratec.ytb.android.util.BitmapUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class PrivateDetailActivity extends BaseActivity {
    public static final String USER_ID = "user_id";

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.flyt_preview)
    FrameLayout flytPreview;
    @BindView(R.id.flyt_chat_record)
    FrameLayout flytChatRecord;
    @BindView(R.id.sw_top)
    SwitchCompat swTop;
    @BindView(R.id.flyt_top)
    FrameLayout flytTop;
    @BindView(R.id.sw_notif)
    SwitchCompat swNotif;
    @BindView(R.id.flyt_notif)
    FrameLayout flytNotif;
    @BindView(R.id.flyt_complain)
    FrameLayout flytComplain;

    private UserInfo mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_detail);
        // Views must be bound before init, which reads and writes them.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        String userId = getIntent().getStringExtra(USER_ID);
        // The add icon is hidden only when the id is exactly the string "2". Calling equals on the
        // literal returns false for a null extra, so a missing id leaves the icon visible.
        if ("2".equals(userId)) {
            ivAdd.setVisibility(View.GONE);
        } else {
            ivAdd.setVisibility(View.VISIBLE);
        }

        // The result is read on the next line, so DataManager must return a UserInfo for this id.
        mUserInfo = DataManager.getInstance().getUserInfoById(this, userId, false, null);
        BitmapUtils.displayAvatar(this, mUserInfo.getHeadPortrait(), rivAvatar);
        // A note name wins over the nickname. Only a null note name falls back to the nickname; an
        // empty note name is shown as empty.
        tvNickname.setText(mUserInfo.getNoteName() == null ? mUserInfo.getNickName() : mUserInfo.getNoteName());

        //获取会话信息
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, userId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // A null conversation leaves the pinned switch in its layout state.
                if (conversation == null) {
                    return;
                }
                swTop.setChecked(conversation.isTop());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

        //监听会话置顶事件
        swTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The current checked state is sent as the new pinned flag for the private
                // conversation with userId.
                CommonOperation.getInstance().setConversationTop(mActivity, Conversation.ConversationType.PRIVATE, userId, isChecked);
            }
        });

        //查询会话是否设置免打扰
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, userId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // Only DO_NOT_DISTURB checks the switch; every other status unchecks it.
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                    swNotif.setChecked(true);
                } else {
                    swNotif.setChecked(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });

        //监听免打扰事件
        swNotif.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The current checked state is sent as the new do-not-disturb flag for the same
                // private conversation.
                CommonOperation.getInstance().setConverstionNotif(mActivity, Conversation.ConversationType.PRIVATE, userId, isChecked);
            }
        });

    }

    @OnClick({R.id.llyt_back, R.id.iv_add, R.id.flyt_chat_record, R.id.flyt_clear_chat_record, R.id.flyt_complain})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.flyt_chat_record:
                // SearchChatRecordActivity gets the other user's id under the key id.
                Intent intent = new Intent(mActivity, SearchChatRecordActivity.class);
                intent.putExtra("id", mUserInfo.getUserId());
                startActivity(intent);
                break;
            case R.id.flyt_clear_chat_record:
                // The callback runs from the alert dialog. It shows the success toast first and
                // then asks CommonOperation to clear the private conversation with this user.
                CustomDialog.alert(mActivity, "确定要清空聊天记录?", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ToastUtils.showShort(mActivity, "清空成功");

                        //清空聊天记录
                        CommonOperation.getInstance().clearConversion(Conversation.ConversationType.PRIVATE, mUserInfo.getUserId());
                    }
                }).show();
                break;
            case R.id.iv_add:
                // Builds a selection list from the whole friend list, one SortSelectFriend per
                // friend. The friend in this conversation is marked selected and not selectable.
                // For example, friends A, B and this user C give three entries, with only C locked
                // in as selected.
                List<UserInfo> friendList = DataManager.getInstance().getFriendList(mActivity, false, null, true);
                ArrayList<SortSelectFriend> selectFriendList = new ArrayList<>();
                for (UserInfo userInfo : friendList) {
                    SortSelectFriend sortSelectFriend = new SortSelectFriend();
                    if (userInfo.getUserId().equals(mUserInfo.getUserId())) {//当前会话的好友默认选中且不可取消
                        sortSelectFriend.setCanSelect(false);
                        sortSelectFriend.setSelected(true);
                    }
                    sortSelectFriend.setUserInfo(userInfo);
                    selectFriendList.add(sortSelectFriend);
                }

                // SelectFriendActivity is given type 1 and the list under friends_list. Because
                // the ArrayList is passed as a Serializable extra, its SortSelectFriend elements
                // must be serializable.
                Intent intent2Add = new Intent(mActivity, SelectFriendActivity.class);
                intent2Add.putExtra("type", 1);
                intent2Add.putExtra("friends_list", selectFriendList);
                mActivity.startActivity(intent2Add);
                break;
            case R.id.flyt_complain:
                // FeedBackActivity is opened with type 1 and this user's id, so the complaint
                // concerns this user.
                Intent intent2Complain = new Intent(mActivity, FeedBackActivity.class);
                intent2Complain.putExtra("type", 1);
                intent2Complain.putExtra("id", mUserInfo.getUserId());
                startActivity(intent2Complain);
                break;
        }
    }
}
