/*
 * Hosts one RongIM chat as a ConversationFragmentEx and acts as the kit's conversation behaviour
 * listener. init reads the target id, conversation type and title from the intent's data URI,
 * installs a per-type send listener, watches the unread count for the back label and adds the
 * fragment. For group chats, updateGroupInfo fetches the group from the server and sets isCanTalk
 * and isAddFriend, which the send listener and the portrait click then read. Clicking a red-packet
 * message fetches its cover and either opens the detail screen or shows the red-packet overlay.
 * Opening from the overlay posts to the server, sends an opened notice and updates the stored
 * message state. Transfer messages are routed by their server status in the same way.
 */
package com.norratec.ytb.android.activity.conversion;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.activity.PreviewImagesActivity;
import com.norratec.ytb.android.activity.account.ContactInfoActivity;
import com.norratec.ytb.android.activity.conversion.redpacket.RedPacketDetailActivity;
import com.norratec.ytb.android.activity.conversion.transfer.TransferDetailActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.common.EventType;
import com.norratec.ytb.android.fragment.ConversationFragmentEx;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.GroupInfo;
import com.norratec.ytb.android.pojo.RequestRedpacket;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultGroupInfo;
import com.norratec.ytb.android.pojo.ResultRedPacketCover;
import com.norratec.ytb.android.pojo.ResultTransferCover;
import com.norratec.ytb.android.pojo.UserInfoBrief;
import com.norratec.ytb.android.rc.CommonOperation;
import com.norratec.ytb.android.rc.message.RedPackageMessage;
import com.norratec.ytb.android.rc.message.RedPackageOpenMessage;
import com.norratec.ytb.android.rc.message.TransferMessage;
import com.norratec.ytb.android.util.BitmapUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.HttpUtils.RequestParams;
import com.norratec.ytb.android.util.HttpUtils.ResultCallback;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;
import com.norratec.ytb.android.view.Rotate3dAnimation;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.contactcard.message.ContactMessage;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class ConversationActivity extends BaseActivity implements RongIM.ConversationBehaviorListener {
    @BindView(R.id.tv_back)
    TextView          tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout      llytBack;
    @BindView(R.id.tv_title)
    TextView          tvTitle;
    @BindView(R.id.iv_more)
    ImageView         ivMore;
    @BindView(R.id.flyt_content)
    FrameLayout       flytContent;
    @BindView(R.id.iv_redp_close)
    ImageView         ivRedpClose;
    @BindView(R.id.iv_redp_open)
    ImageView         ivRedpOpen;
    @BindView(R.id.riv_avatar)
    RoundedImageView  rivAvatar;
    @BindView(R.id.tv_nickname)
    TextView          tvNickname;
    @BindView(R.id.tv_alert)
    TextView          tvAlert;
    @BindView(R.id.flyt_red_packet)
    FrameLayout       flytRedPacket;
    @BindView(R.id.tv_count)
    TextView          tvCount;
    @BindView(R.id.iv_mute)
    ImageView         ivMute;

    /**
     * Read from the "targetId" query parameter; used as the group id in group requests and as the
     * target of every message sent from here.
     */
    private String mTargetId;          //目标 Id
    private String mTitle;             //标题
    private Conversation.ConversationType mConversationType;    //会话类型
    /**
     * Created in enterFragment and placed in flyt_content.
     */
    private ConversationFragmentEx mFragment;
    /**
     * Set in onMessageClick before getRedpacketCover runs; the cover request, both open requests
     * and the detail screens all read it from here.
     */
    private String mRedPacketId;
    private MaterialDialog         mDlgLoading;
    /**
     * Message ids whose red-packet state updateOpenRedPackageStatus has already written, so each
     * message is rewritten at most once while this activity lives.
     */
    private List<Integer> mHasDealIdList = new ArrayList();
    /**
     * The clicked red-packet message, saved by getRedpacketCover; sendRedPacketOpenedMsg and
     * updateOpenRedPackageStatus read it later, so an open must follow a cover lookup.
     */
    private Message       currentMessage;
    /**
     * Latest group detail; stays null until updateGroupInfo succeeds, and onUserPortraitClick
     * skips the member lookups while it is null.
     */
    private GroupInfo     groupInfo;

    private String  error;
    /**
     * Kept so that onResume can install the same listener again after another screen has set its
     * own.
     */
    private RongIM.OnSendMessageListener mSendListener;
    private IUnReadMessageObserver mUnreadObserver;
    private boolean isCanTalk    = true;//为 true 时群内只能发送红包类消息
    private boolean isAddFriend = true;//是否允许被添加为好友 true 表示能添加  false 表示不能添加
    @BindView(R.id.seeDetailTV)
    TextView   seeDetailTV;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // Views are bound before init, which writes to tvTitle, ivMore and tvBack.
        ButterKnife.bind(this);
        // Registered so that onEventMainThread receives group update events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        // The loading dialog is shown by the cover lookups and dismissed in their onFinish.
        mDlgLoading = CustomDialog.loading(this);
        //设置会话的监听器
        RongIM.setConversationBehaviorListener(this);
        Intent intent = getIntent();
        // Without a data URI the method returns before any send listener, unread observer or
        // fragment is set up, so the screen stays empty.
        if (intent == null || intent.getData() == null)
            return;
        mTargetId = intent.getData().getQueryParameter("targetId");
        // For example, a data URI ending in /conversation/group gives "GROUP". valueOf throws
        // IllegalArgumentException for a segment that names no conversation type.
        String conversationTypeName = intent.getData().getLastPathSegment().toUpperCase(Locale.US);
        mConversationType = Conversation.ConversationType.valueOf(conversationTypeName);
        mTitle = intent.getData().getQueryParameter("title");

        if (Conversation.ConversationType.PRIVATE.equals(mConversationType)) {
            tvTitle.setText(mTitle);
            ivMore.setImageResource(R.mipmap.topgrzl_icon);
            // For the target ids "1" and "2" the detail button is hidden; the same two ids are
            // also denied the add-friend option in onUserPortraitClick.
            if (mTargetId.equals("1") || mTargetId.equals("2")) {
                ivMore.setVisibility(View.INVISIBLE);
            } else {
                ivMore.setVisibility(View.VISIBLE);
            }
            // A private chat lets every message through and adds nothing after sending.
            RongIM.getInstance().setSendMessageListener(mSendListener = new RongIM.OnSendMessageListener() {
                @Override
                public Message onSend(Message message) {
                    return message;
                }

                @Override
                public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                    return false;
                }
            });
        } else if (Conversation.ConversationType.GROUP.equals(mConversationType)) {
            tvTitle.setText(mTitle);
            ivMore.setImageResource(R.mipmap.topqz_icon);

            // Both group refreshes are asynchronous, so the first send decision may still use the
            // default isCanTalk value.
            updateGroupUserInfo(true);
            updateGroupInfo(true);
            RongIM.getInstance().setSendMessageListener(mSendListener = new RongIM.OnSendMessageListener() {
                // Each send starts another refresh, but the check below reads the flags from the
                // previous one. With isCanTalk true, only red-packet and opened-packet messages
                // pass and anything else is toasted and replaced by null. With isCanTalk false,
                // every message passes.
                @Override
                public Message onSend(Message message) {
                    updateGroupUserInfo(true);
                    updateGroupInfo(true);
                    MessageContent messageContent = message.getContent();
                    if ("群已被封禁".equals(error)) {
                        ToastUtils.showShort(mActivity,"群已被封禁");
                    } else {
                        if (isCanTalk) {
                            if (messageContent instanceof RedPackageMessage || messageContent instanceof RedPackageOpenMessage) {
                                return message;
                            }
                            ToastUtils.showShort(mActivity,"群已被禁言");
                        } else {
                            return message;
                        }

                    }

                    return null;
                }

                @Override
                public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {


                    // After a send, a text message that is exactly "查" asks the server for the
                    // group's red-packet bill; only a failed reply is shown, as a toast.
                    final MessageContent messageContent = message.getContent();
                    // 判断消息内容
                    if (messageContent instanceof TextMessage) {
                        final String token = DataManager.getInstance().readToken(ConversationActivity.this);
                        TextMessage txtMsg = (TextMessage) messageContent;
                        if (txtMsg.getContent().equals("查")) {
                            RequestParams params = new RequestParams();
                            params.add("token", token);
                            params.add("groupId", mTargetId);
                            HttpUtils.get(ConversationActivity.this, Consts.GET_SEARCH_HBBILL, params, new ResultCallback<ResultBase>() {
                                @Override
                                public void onResponse(Call call, ResultBase info) {
                                    if (!info.isSuccessful()) {
                                        ToastUtils.showShort(ConversationActivity.this,info.getError());
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                        }

                    }

                    // Returns false, the same as the other send listeners.
                    return false;
                }


            });
        } else if (Conversation.ConversationType.SYSTEM.equals(mConversationType)) {
            tvTitle.setText(mTitle);
            ivMore.setVisibility(View.GONE);
            RongIM.getInstance().setSendMessageListener(mSendListener = new RongIM.OnSendMessageListener() {
                @Override
                public Message onSend(Message message) {
                    return message;
                }

                @Override
                public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                    return false;
                }
            });
        }

        // Unread counts are summed over private, group and system conversations, not only over
        // this one.
        Conversation.ConversationType[] types = new Conversation.ConversationType[]{
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.SYSTEM};
        RongIM.getInstance().addUnReadMessageCountChangedObserver(mUnreadObserver = new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int count) {
                // The back label shows the count: 0 gives "返回", 5 gives "返回(5)", and 150 gives
                // "返回(99+)", so the label never grows past two digits.
                if (count == 0) {
                    tvBack.setText("返回");
                } else if (count > 0 && count < 100) {
                    tvBack.setVisibility(View.VISIBLE);
                    tvBack.setText("返回(" + String.valueOf(count) + ")");
                } else {
                    tvBack.setVisibility(View.VISIBLE);
                    tvBack.setText("返回(99+)");
                }
            }
        }, types);
        // Turns on the kit's new-message and unread-message indicators inside the conversation
        // view.
        RongIM.getInstance().enableNewComingMessageIcon(true);
        RongIM.getInstance().enableUnreadMessageIcon(true);
        enterFragment();
    }

    /**
     * Delivered on the main thread, so it may update views. Each flag in the event asks for its
     * own refresh.
     */
    public void onEventMainThread(EventType.UpdateGroupInfo event) {
        if (event.isGroupInfoNeed()) {
            updateGroupInfo(true);
        }
        if (event.isGroupUserInfoNeed()) {
            updateGroupUserInfo(true);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen refreshes only the member info; the group detail is refreshed
        // by events and sends.
        updateGroupUserInfo(true);
    }

    private void updateGroupUserInfo(boolean isNeedRefresh) {
        // Passes no callback; DataManager handles the result itself.
        DataManager.getInstance().getGroupUserInfo(this, mTargetId, isNeedRefresh, null);
    }

    /**
     * Fetches the group detail, updates the title and member count, and sets the two flags. A
     * master or admin gets isCanTalk false, so any message may be sent, and isAddFriend true. Any
     * other member gets isCanTalk true unless the server sends 0, and isAddFriend true unless the
     * server sends 0. For example, an ordinary member with isCanTalk 1 may send only red packets.
     * Network errors are ignored.
     */
    private void updateGroupInfo(final boolean isNeedRefresh) {

        RequestParams params = new RequestParams("groupId", mTargetId);
        HttpUtils.get(this, Consts.GET_GROUP_DETAIL_PATH, params, new ResultCallback<ResultGroupInfo>() {
            @Override
            public void onResponse(Call call, ResultGroupInfo info) {
                if (info.isSuccessful()) {
                    GroupInfo groupInfoTemp = info.getData();
                    tvTitle.setText(groupInfoTemp.getGroupName());                  //更新群标题
                    tvCount.setText("(" + groupInfoTemp.getMemberQuantity() + ")"); //更新群成员数量
                    groupInfo = groupInfoTemp;

                    if (groupInfoTemp.getAmIMaster() == 1 || groupInfoTemp.getIsAdmin() == 1) {
                        isCanTalk = false;
                        isAddFriend=true;
                    } else {
                        if (groupInfoTemp.getIsCanTalk() == 0) {
                            isCanTalk = false;
                        } else {
                            isCanTalk = true;
                        }
                        if (groupInfoTemp.getIsAddFriend()==0){
                            isAddFriend=false;
                        }else {
                            isAddFriend=true;
                        }
                    }

                    // A group with no portrait is cached with a null Uri instead of a parsed empty
                    // string.
                    Uri uri;
                    if (groupInfo.getGroupHeadPortrait() == null) {
                        uri = null;
                    } else {
                        uri = Uri.parse(groupInfo.getGroupHeadPortrait());
                    }

                    // Updates the kit's cached group name and portrait, so the conversation view
                    // shows the new values.
                    RongIM.getInstance().refreshGroupInfoCache(new Group(groupInfo.getGroupId(),
                            groupInfo.getGroupName(), uri));

                } else {
                    ToastUtils.showShort(getApplicationContext(), info.getError());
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reinstalls the behaviour and send listeners, since another conversation screen may have
        // replaced them while this one was hidden.
        RongIM.setConversationBehaviorListener(this);
        RongIM.getInstance().setSendMessageListener(mSendListener);
        // The mute icon is shown only when the conversation is set to do-not-disturb; a failed
        // lookup leaves the icon as it was.
        RongIM.getInstance().getConversationNotificationStatus(mConversationType, mTargetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                    ivMute.setVisibility(View.VISIBLE);
                } else {
                    ivMute.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the same observer that init added, so it no longer writes to this activity's
        // views.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(mUnreadObserver);
    }

    public void enterFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mFragment = new ConversationFragmentEx();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();
        mFragment.setUri(uri);
        transaction.add(R.id.flyt_content, mFragment);
        // Commits allowing state loss, so adding the fragment doesn't throw if the state has
        // already been saved.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.llyt_back, R.id.iv_more, R.id.iv_redp_close, R.id.iv_redp_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                onBackPressed();
                break;
            // Opens the private or group detail screen; a system chat hides this icon and does
            // nothing here.
            case R.id.iv_more:
                if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
                    Intent intent = new Intent(this, PrivateDetailActivity.class);
                    intent.putExtra(PrivateDetailActivity.USER_ID, mTargetId);
                    startActivity(intent);
                } else if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
                    Intent intent = new Intent(this, GroupDetailActivity.class);
                    intent.putExtra(GroupDetailActivity.GROUP_ID, mTargetId);
                    startActivity(intent);
                }
                break;
            case R.id.iv_redp_close:
                // Stops any spin and enables the open button again before the overlay is hidden,
                // so the next cover starts from a clean button.
                openAnimation(false);
                flytRedPacket.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_redp_open:
                // The private and group open requests go to different server paths.
                if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
                    openSinagleRedpacket();
                } else {
                    openGroupRedpacket();
                }
                break;
        }
    }

    /**
     * With true the open button is disabled, so a second tap can't start another request, and it
     * spins 0 to 180 degrees about its own vertical centre every 500 ms until stopped. With false
     * it is enabled again and the animation is cleared; the open requests call this in onFinish.
     */
    private void openAnimation(boolean isClicked) {
        if (isClicked) {
            ivRedpOpen.setEnabled(false);
            final float centerX = ivRedpOpen.getWidth() / 2.0f;
            final float centerY = ivRedpOpen.getHeight() / 2.0f;
            Rotate3dAnimation rotation = new Rotate3dAnimation(0, 180, centerX, centerY, 0.0f, Rotate3dAnimation
                    .ROTATE_Y_AXIS, true);
            rotation.setDuration(500);
            rotation.setRepeatCount(Animation.INFINITE);
            ivRedpOpen.startAnimation(rotation);
        } else {
            ivRedpOpen.setEnabled(true);
            ivRedpOpen.clearAnimation();
        }
    }

    /**
     * Asks the server for the packet's state. Status 1 marks a local state of "0" or "3" as "1"
     * and opens the details. Status 2 toasts that the packet was returned and marks it "2". Status
     * 0 with isGrab 1 marks it "3" and opens the details. Status 0 not yet grabbed, and any other
     * status, fall into default and show the cover overlay. A failed reply goes to handleError.
     */
    private void getRedpacketCover(final Message message, final RedPackageMessage redPackageMessage) {
        currentMessage = message;
        mDlgLoading.show();
        RequestParams params = new RequestParams("redEnvelopeId", mRedPacketId);
        HttpUtils.get(mActivity, Consts.GET_RP_COVER_PATH, params, new ResultCallback<ResultRedPacketCover>() {
            @Override
            public void onResponse(Call call, ResultRedPacketCover info) {
                if (info.isSuccessful()) {
                    switch (info.getData().getStatus()) {
                        case 1: {
                            // The saved message is rewritten only when its state actually changes,
                            // to avoid needless updates.
                            if (redPackageMessage.getIsGetDone().equals("0") || redPackageMessage.getIsGetDone().equals("3")) {
                                redPackageMessage.setIsGetDone("1");
                                CommonOperation.getInstance().updateMessage(message);
                            }
                            Intent intent = new Intent(mActivity, RedPacketDetailActivity.class);
                            intent.putExtra("rp_id", mRedPacketId);
                            startActivity(intent);
                            return;
                        }
                        case 2:
                            ToastUtils.showShort(mActivity, "红包已退回");
                            if (!redPackageMessage.getIsGetDone().equals("2")) {
                                redPackageMessage.setIsGetDone("2");
                                CommonOperation.getInstance().updateMessage(message);
                            }
                            return;
                        case 0:
                            if (info.getData().getIsGrab() == 1) {
                                redPackageMessage.setIsGetDone("3");
                                CommonOperation.getInstance().updateMessage(message);

                                Intent hintent = new Intent(mActivity, RedPacketDetailActivity.class);
                                hintent.putExtra("rp_id", mRedPacketId);
                                startActivity(hintent);
                                return;
                            }
                            // 未抢过的红包继续显示红包封面
                        default:
                            String currentId = RongIM.getInstance().getCurrentUserId();
                            // Type 1 sent by the current user goes straight to the details. Type
                            // 11 and type 10 set the alert text, and the "see details" link shows
                            // only for the sender. Any other type keeps the alert text and link
                            // left from the previous cover.
                            switch (info.getData().getRedEnvelopeType()) {
                                case 1:
                                    if (info.getData().getUserId().equals(currentId)) {
                                        Intent intent = new Intent(mActivity, RedPacketDetailActivity.class);
                                        intent.putExtra("rp_id", mRedPacketId);
                                        startActivity(intent);
                                        return;
                                    }
                                    // The receiver's cover, as case 10 shows it for type 1.
                                    seeDetailTV.setVisibility(View.GONE);
                                    tvAlert.setText("发给你一个红包");
                                    break;
                                case 11:
                                    tvAlert.setText("发了一个拼手气红包");
                                    if (!info.getData().getUserId().equals(currentId)) {
                                        seeDetailTV.setVisibility(View.GONE);
                                        break;
                                    } else {
                                        seeDetailTV.setVisibility(View.VISIBLE);
                                        seeDetailTV.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(mActivity, RedPacketDetailActivity.class);
                                                intent.putExtra("rp_id", mRedPacketId);
                                                startActivity(intent);
                                            }
                                        });
                                        break;
                                    }
                                case 10:
                                    if (!info.getData().getUserId().equals(currentId)) {
                                        seeDetailTV.setVisibility(View.GONE);
                                    } else {

                                        seeDetailTV.setVisibility(View.VISIBLE);
                                        seeDetailTV.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(mActivity, RedPacketDetailActivity.class);
                                                intent.putExtra("rp_id", mRedPacketId);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                    if (info.getData().getRedEnvelopeType() == 1) {
                                        tvAlert.setText("发给你一个红包");
                                    } else {
                                        tvAlert.setText("发了一个普通红包");
                                    }
                                    break;
                            }
                            BitmapUtils.displayAvatar(mActivity, info.getData().getHeadPortrait(), rivAvatar);
                            // A non-empty note name is shown in place of the sender's nickname.
                            String showName = TextUtils.isEmpty(info.getData().getNoteName()) ?
                                    info.getData().getNickName() : info.getData().getNoteName();

                            tvNickname.setText(showName);
                            // Once the overlay is visible, the back key hides it first instead of
                            // leaving the screen.
                            flytRedPacket.setVisibility(View.VISIBLE);
                            return;
                    }
                }
                ResultBase.handleError(mActivity, info);
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onFinish() {
                mDlgLoading.dismiss();
            }
        });
    }


    /**
     * On success a receive status of 0 is reported as state 1 and anything else as state 3. The
     * opened notice is then sent, the details open and the overlay is hidden. onFinish always
     * stops the spin, on success and on error.
     */
    private void openSinagleRedpacket() {
        openAnimation(true);
        RequestRedpacket requestInfo = new RequestRedpacket(this);
        requestInfo.setRedEnvelopeId(mRedPacketId);
        HttpUtils.postJson(Consts.GET_SINGLE_RP_PATH, requestInfo, new ResultCallback<ResultRedPacketCover>() {
            @Override
            public void onResponse(Call call, ResultRedPacketCover info) {
                if (info.isSuccessful()) {
                    int redpacketStatus;
                    if (info.getData().getReceiveStatus() == 0) {
                        redpacketStatus = 1;
                    } else {
                        redpacketStatus = 3;
                    }
                    sendRedPacketOpenedMsg(mRedPacketId, info.getData().getUserId(), info.getData().getNickName(), redpacketStatus);
                    Intent intent = new Intent(mActivity, RedPacketDetailActivity.class);
                    intent.putExtra("rp_id", mRedPacketId);
                    startActivity(intent);
                    flytRedPacket.setVisibility(View.INVISIBLE);
                } else {
                    ResultBase.handleError(mActivity, info);
                }

            }

            @Override
            public void onFinish() {
                openAnimation(false);
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }
        });
    }

    /**
     * Same flow as the private open, but against the group path; a failure with code 3 shows the
     * server's message directly instead of using handleError.
     */
    private void openGroupRedpacket() {
        openAnimation(true);
        RequestRedpacket requestInfo = new RequestRedpacket(this);
        requestInfo.setRedEnvelopeId(mRedPacketId);
        HttpUtils.postJson(Consts.GET_GROUP_RP_PATH, requestInfo, new ResultCallback<ResultRedPacketCover>() {
            @Override
            public void onResponse(Call call, ResultRedPacketCover info) {
                if (info.isSuccessful()) {
                    int redpacketStatus;
                    if (info.getData().getReceiveStatus() == 0) {
                        redpacketStatus = 1;
                    } else {
                        redpacketStatus = 3;
                    }
                    sendRedPacketOpenedMsg(mRedPacketId, info.getData().getUserId(), info.getData().getNickName(), redpacketStatus);
                    Intent intent = new Intent(mActivity, RedPacketDetailActivity.class);
                    intent.putExtra("rp_id", mRedPacketId);
                    startActivity(intent);
                    flytRedPacket.setVisibility(View.INVISIBLE);
                } else {
                    if (info.getIsSuccessful() == 3) {
                        ToastUtils.showShort(getApplicationContext(),info.getError());
                    }else {
                        ResultBase.handleError(mActivity, info);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onFinish() {
                openAnimation(false);
            }
        });
    }

    /**
     * Builds the opened notice with the sender's id and nickname, the current user's id and
     * nickname, the packet id and the state as a string. It writes the local message state first.
     * The notice is then sent as a directional message inside this conversation to the packet's
     * sender only; a send error is only logged.
     */
    private void sendRedPacketOpenedMsg(final String packetId, String packetUserId, String packetNickName, int isGetDone) {
        RedPackageOpenMessage content = RedPackageOpenMessage.obtain(
                packetUserId, packetNickName,
                RongIM.getInstance().getCurrentUserId(), DataManager.getInstance().getUserInfo(this, false, null).getNickName(),
                packetId, String.valueOf(isGetDone));

        // Only the content of this Message is used, for the directional send below.
        Message myMessage = Message.obtain(mTargetId, mConversationType, content);
        updateOpenRedPackageStatus(currentMessage.getMessageId(), mConversationType,
                mTargetId, content);
        String[] userIds = {packetUserId};
        RongIM.getInstance().sendDirectionalMessage(mConversationType, mTargetId, myMessage.getContent(), userIds, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("SendMessageError", errorCode.getMessage());
            }
        });
    }

    /**
     * Applies state "1" or "3" to the saved red-packet message once per message id. It rewrites
     * the message only when the packet ids match and the stored state is still "0". For example,
     * message 42 stored as "0" with state "3" becomes "3" and 42 is recorded, so a second call for
     * 42 does nothing. Other states are ignored.
     */
    private void updateOpenRedPackageStatus(int dealId, Conversation.ConversationType type,
                                            String targetId, RedPackageOpenMessage content) {

        // The cast relies on currentMessage having been set from a red-packet click in
        // getRedpacketCover.
        RedPackageMessage hbMessage = (RedPackageMessage) currentMessage.getContent();
        if (content.getIsGetDone().equals("1") && !mHasDealIdList.contains(dealId)) {
            mHasDealIdList.add(dealId);

            if (hbMessage.getBribery_ID().equals(content.getPacketId()) && hbMessage.getIsGetDone().equals("0")) {
                hbMessage.setIsGetDone("1");
                CommonOperation.getInstance().updateMessage(currentMessage);
            }
        } else if (content.getIsGetDone().equals("3") && !mHasDealIdList.contains(dealId)) {
            mHasDealIdList.add(dealId);
            if (hbMessage.getBribery_ID().equals(content.getPacketId()) && hbMessage.getIsGetDone().equals("0")) {
                hbMessage.setIsGetDone("3");
                CommonOperation.getInstance().updateMessage(currentMessage);
            }
        }
    }

    /**
     * Looks up a transfer by its trading id. Status 2 first marks a local type of "1" as "2" and
     * then, like status 1, opens the details with the server data, the message, its id and the
     * target user. Status 0 toasts that the transfer is unpaid. Status 99 toasts that it was
     * refunded after a timeout and marks "1" as "3". Any other status does nothing, and a failed
     * reply goes to handleError.
     */
    private void getTransferCover(final Message message, final TransferMessage transferMessage) {
        mDlgLoading.show();
        RequestParams params = new RequestParams("tradingId", transferMessage.getTransferId());
        HttpUtils.get(mActivity, Consts.GET_TRANSFER_COVER_PATH, params, new ResultCallback<ResultTransferCover>() {
            @Override
            public void onResponse(Call call, ResultTransferCover info) {
                if (info.isSuccessful()) {
                    switch (info.getData().getStatus()) {
                        // Status 2 falls through to case 1 so that the details open after the
                        // local type is updated.
                        case 2:
                            if (transferMessage.getTransferType().equals("1")) {
                                transferMessage.setTransferType("2");
                                CommonOperation.getInstance().updateMessage(message);
                            }
                            // 继续打开转账详情
                        case 1:
                            Intent intent = new Intent(mActivity, TransferDetailActivity.class);
                            intent.putExtra("transfer_info", info.getData());
                            intent.putExtra("message_info", transferMessage);
                            intent.putExtra("message_id", message.getMessageId());
                            intent.putExtra("to_user_id", mTargetId);
                            startActivity(intent);
                            return;
                        case 0:
                            ToastUtils.showShort(mActivity, "转账未付款");
                            return;
                        case 99:
                            ToastUtils.showShort(mActivity, "因超时未收已被退还");
                            if (transferMessage.getTransferType().equals("1")) {
                                transferMessage.setTransferType("3");
                                CommonOperation.getInstance().updateMessage(message);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
                ResultBase.handleError(mActivity, info);
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onFinish() {
                mDlgLoading.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the red-packet overlay before it closes the screen.
        if (flytRedPacket.getVisibility() == View.VISIBLE) {
            flytRedPacket.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the contact screen for the tapped user. If the group is loaded, the first loop finds
     * the current user's admin and master flags; the last matching member wins. The second loop
     * copies the inviter fields of the tapped member and sets isMaster to "1" only when the
     * current user is master but not admin. For example, a master who is also admin gets "0".
     * Returns true to consume the tap.
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        Intent intent = new Intent(context, ContactInfoActivity.class);
        UserInfoBrief userInfoBrief = new UserInfoBrief();
        userInfoBrief.setUserId(userInfo.getUserId());
        userInfoBrief.setShowName(userInfo.getName());
        userInfoBrief.setHeadPortrait(userInfo.getPortraitUri().toString());
        if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            userInfoBrief.setGroupId(mTargetId);
        }
        String userid = DataManager.getInstance().getUserId(mActivity);
        int i = 0;
        if (groupInfo != null) {
            int isMy = 0;
            int isadmin = 0;
            for (i = 0; i < groupInfo.getMembers().size(); i++) {
                if (userid.equals(groupInfo.getMembers().get(i).getUserId())){
                    isadmin=groupInfo.getMembers().get(i).getIsAdmin();
                    isMy=groupInfo.getMembers().get(i).getAmIMaster();
                }
            }
            for (i = 0; i < groupInfo.getMembers().size(); i++) {
                if (userInfo.getUserId().equals(groupInfo.getMembers()
                        .get(i).getUserId())) {
                    userInfoBrief.setInviteUser(groupInfo.getMembers()
                            .get(i).getInviteUser());
                    if (isMy == 1) {
                        if (isadmin==1){
                            intent.putExtra("isMaster", "0");
                        }else {
                            intent.putExtra("isMaster", "1");
                        }
                    } else {
                        intent.putExtra("isMaster", "0");
                    }
                    userInfoBrief.setInviteUserId(groupInfo.getMembers()
                            .get(i).getInviteUserId());

                }
            }
        }
        intent.putExtra(ContactInfoActivity.USER_INFO_BRIEF, userInfoBrief);
        // Users "1" and "2" never get the add option; everyone else follows isAddFriend from the
        // last group refresh.
        if ("1".equals(userInfoBrief.getUserId()) || "2".equals(userInfoBrief.getUserId())) {
            intent.putExtra(ContactInfoActivity.IS_NEED_SHOW_ADD, false);
        } else {
            intent.putExtra(ContactInfoActivity.IS_NEED_SHOW_ADD, isAddFriend);
        }
        // NEW_TASK is needed because the context can be the application context, as in the
        // contact-card branch of onMessageClick, and starting an activity from a non-activity
        // context requires it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo userInfo) {
        return false;
    }

    /**
     * Image and red-packet clicks are consumed by returning true. Transfer and contact-card clicks
     * are handled here but still return false, leaving the event unconsumed. Any other message
     * simply returns false.
     */
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        if (message.getContent() instanceof ImageMessage) {
            Intent intent = new Intent(context, PreviewImagesActivity.class);
            intent.putExtra("message", message);
            context.startActivity(intent);
            return true;
        } else if (message.getContent() instanceof RedPackageMessage) {
            RedPackageMessage redPackageMessage = (RedPackageMessage) message.getContent();
            // The packet id is stored before the lookup because every later open and details call
            // reads mRedPacketId.
            mRedPacketId = redPackageMessage.getBribery_ID();
            getRedpacketCover(message, redPackageMessage);
            return true;
        }
        if (message.getContent() instanceof TransferMessage) {
            TransferMessage transferMessage = (TransferMessage) message.getContent();
            getTransferCover(message, transferMessage);
        }
        if (message.getContent() instanceof ContactMessage) {
            ContactMessage contactMessage = (ContactMessage) message.getContent();
            // A contact card is opened as if its portrait had been tapped, using the application
            // context, which is why onUserPortraitClick sets NEW_TASK.
            UserInfo userInfo = new UserInfo(contactMessage.getId(), contactMessage.getName(), Uri.parse(contactMessage.getImgUrl()));
            onUserPortraitClick(getApplicationContext(), mConversationType, userInfo);
        }

        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
}
