/*
 * Shows one chat group's details and settings and lets the user act on them. On create it reads
 * the group id from the launching intent, fills a member grid from group info fetched through
 * DataManager, and mirrors the conversation's pinned and do-not-disturb states on two switches.
 * Taps on the rows open other screens for names, notice, QR card, management, search and feedback,
 * or clear the chat or leave the group after a confirmation dialog. Any screen that returns
 * RESULT_OK makes it fetch the group info again and redraw. The nested adapter lays members out in
 * a grid followed by add and, for masters and admins, remove cells.
 */
package com.norratec.ytb.android.activity.conversion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.norratec.ytb.android.activity.MainActivity;
import com.norratec.ytb.android.activity.account.ContactInfoActivity;
import com.norratec.ytb.android.activity.account.EditNameActivity;
import com.norratec.ytb.android.activity.account.FeedBackActivity;
import com.norratec.ytb.android.activity.account.SelectFriendActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.common.EventType;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.GroupInfo;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.SortModelUser;
import com.norratec.ytb.android.pojo.SortSelectFriend;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.pojo.UserInfoBrief;
import com.norratec.ytb.android.rc.CommonOperation;
import com.norratec.ytb.android.util.BitmapUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;
import com.norratec.ytb.android.view.GridViewForScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * Field names and ids must match the generated binder, which assigns these fields directly.
 */
public class GroupDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the group id; it is read on create and also passed on to the member
     * list screen.
     */
    public static final String GROUP_ID = "group_id";

    @BindView(R.id.tv_back) TextView tvBack;
    @BindView(R.id.llyt_back) LinearLayout llytBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.gv_members) GridViewForScrollView gvMembers;
    @BindView(R.id.tv_group_name) TextView tvGroupName;
    @BindView(R.id.flyt_group_code) LinearLayout flytGroupCode;
    @BindView(R.id.flyt_group_notice) LinearLayout flytGroupNotice;
    @BindView(R.id.flyt_group_manage) LinearLayout flytGroupManage;
    @BindView(R.id.tv_my_group_nick_name) TextView tvMyGroupNickName;
    @BindView(R.id.flyt_my_group_nick_name) FrameLayout flytMyGroupNickName;
    @BindView(R.id.sw_notif) SwitchCompat swNotif;
    @BindView(R.id.flyt_notif) FrameLayout flytNotif;
    @BindView(R.id.sw_top) SwitchCompat swTop;
    @BindView(R.id.flyt_top) FrameLayout flytTop;
    @BindView(R.id.flyt_search_chat_record) FrameLayout flytSearchChatRecord;
    @BindView(R.id.flyt_clear_chat_record) FrameLayout flytClearChatRecord;
    @BindView(R.id.flyt_complain) FrameLayout flytComplain;
    @BindView(R.id.tv_quite) TextView tvQuite;

    /**
     * Loading dialog shown while a leave request is in flight.
     */
    private MaterialDialog        mDlgSubmit;
    private GroupMembersAdapter   mAdapter;
    private String                mGroupId;
    /**
     * Null until the first group info response arrives; the click handlers that read it assume
     * that response has already come in.
     */
    private GroupInfo             mGroupInfo;
    /**
     * One list shared with the adapter: refreshes clear and refill this instance, so the adapter
     * sees the new rows without being given a new list.
     */
    private List<UserInfo>        mDataList = new ArrayList<>();
    private String                groupHeadPortrait;
    @BindView(R.id.tv_ckqcy) TextView tv_ckqcy;//查看群成员

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        // The views must be bound before init, which uses them straight away.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        mDlgSubmit = CustomDialog.loading(this, "处理中...");
        mGroupId = getIntent().getStringExtra(GROUP_ID);

        // The adapter starts with an empty list and no role flags; setGroupInfoView fills both in
        // once the response arrives.
        gvMembers.setAdapter(mAdapter = new GroupMembersAdapter(mActivity, mGroupId, mDataList));

        setGroupInfoView(true);
        // The pinned state comes back asynchronously; a null conversation leaves the switch
        // unchanged.
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, mGroupId, new RongIMClient.ResultCallback<Conversation>() {
            @Override public void onSuccess(Conversation conversation) {
                if (conversation == null) return;
                swTop.setChecked(conversation.isTop());
            }

            @Override public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // Each change of the switch, whether made by the user or by setChecked, is passed on
        // through CommonOperation with the new state.
        swTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CommonOperation.getInstance().setConversationTop(mActivity, Conversation.ConversationType.GROUP, mGroupId, isChecked);
            }
        });

        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, mGroupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // The switch is on only for DO_NOT_DISTURB, so every other notification status
                // shows it off.
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                    swNotif.setChecked(true);
                } else {
                    swNotif.setChecked(false);
                }
            }

            @Override public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        swNotif.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CommonOperation.getInstance().setConverstionNotif(mActivity, Conversation.ConversationType.GROUP, mGroupId, isChecked);
            }
        });
        // Copies the current members into a new list before putting it in the intent, so a refresh
        // that later refills mDataList does not change what was sent.
        tv_ckqcy.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                List<UserInfo> list=new ArrayList<>();
                Iterator<UserInfo> it = mDataList.iterator();
                while (it.hasNext()) {
                    list.add(it.next());
                }
                Intent intent=new Intent(mActivity, GroupMemberDetailActivity.class);
                intent.putExtra(GROUP_ID, mGroupId);
                intent.putExtra("members_list", (ArrayList<UserInfo>)list);
                startActivity(intent);
            }
        });
    }

    /**
     * The finish flag is handed to DataManager unchanged; the callback rebuilds the title, member
     * list, adapter role flags and name rows from the response.
     */
    private void setGroupInfoView(boolean finish) {
        DataManager.getInstance().getGroupInfo(mActivity, mGroupId, finish, new DataManager.OnGetInfoCallBack<GroupInfo>() {
            @Override public void onResponse(GroupInfo response) {
                mGroupInfo = response;

                tvTitle.setText("聊天信息(" + mGroupInfo.getMemberQuantity() + ")");

                // Clearing before addAll keeps repeated refreshes from appending duplicate
                // members.
                mDataList.clear();
                mDataList.addAll(mGroupInfo.getMembers());
                // Masters and admins both turn on the adapter's master mode, which adds the remove
                // cell; only admins also set the admin flag, which later narrows who can be
                // removed.
                if (mGroupInfo.getAmIMaster() == 1) {
                    mAdapter.setIsMaster(true);
                    // Masters and admins always get the add-friend option on member cards, while
                    // other members get the group's own setting.
                    mAdapter.setIsCanAddFriend(1);
                }
                else if (mGroupInfo.getIsAdmin() == 1) {
                    mAdapter.setIsMaster(true);
                    mAdapter.setIsAdmin(true);
                    mAdapter.setIsCanAddFriend(1);
                }
                else {
                    // The admin flag is not reset here, so it keeps whatever value it was given
                    // before.
                    mAdapter.setIsMaster(false);
                    mAdapter.setIsCanAddFriend(mGroupInfo.getIsAddFriend());
                }
                // Notifying after the flags are set makes getCount and getView use the new role
                // when the grid redraws.
                mAdapter.notifyDataSetChanged();
                groupHeadPortrait=response.getGroupHeadPortrait();
                // The manage row is shown only for the master and hidden for admins; for other
                // members its visibility is not changed here.
                if (mGroupInfo.getAmIMaster() == 1 || mGroupInfo.getIsAdmin() == 1) {
                    if (mGroupInfo.getAmIMaster() == 1) {
                        flytGroupManage.setVisibility(View.VISIBLE);
                    }
                    else {
                        flytGroupManage.setVisibility(View.GONE);
                    }
                    String groupNotice = mGroupInfo.getGroupNotice();
                    if (TextUtils.isEmpty(groupNotice)) {
                    }
                    else {
                    }
                }
                // the displayed group number is the group id offset by 10000
                Integer groupId= Integer.parseInt(mGroupInfo.getGroupId())+10000;
                // Integer.parseInt throws on a non-numeric group id, which would stop this
                // callback before the name rows are set; for an id of "25" the row shows 10025.
                tvGroupName.setText("群号["+groupId+"]"+"    "+mGroupInfo.getGroupName());
                tvMyGroupNickName.setText(mGroupInfo.getMyNickNameInGroup());
            }

            @Override public void onError(Exception e) {
            }
        });
    }

    @OnClick({ R.id.llyt_back, R.id.tv_group_name, R.id.flyt_group_code, R.id.flyt_group_notice, R.id.flyt_group_manage, R.id.flyt_my_group_nick_name, R.id.flyt_search_chat_record, R.id.flyt_clear_chat_record, R.id.flyt_complain, R.id.tv_quite })
    public void onViewClicked(View view) {
        // Every id listed in the annotation reaches this switch through the generated binder's
        // debouncing listeners.
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_group_name:
                // Only the master or an admin can open the rename screen; for anyone else the tap
                // does nothing.
                if (mGroupInfo.getAmIMaster() == 1 || mGroupInfo.getIsAdmin() == 1) {
                    Intent intent2Name = new Intent(mActivity, EditNameActivity.class);
                    intent2Name.putExtra("name", mGroupInfo.getGroupName());
                    intent2Name.putExtra("type", 3);
                    intent2Name.putExtra("id", mGroupInfo.getGroupId());
                    // Request code 1 is used for every screen started here, and onActivityResult
                    // checks only the result code, so any of them returning RESULT_OK triggers a
                    // reload.
                    startActivityForResult(intent2Name, 1);
                }
                break;
            case R.id.flyt_group_code:
                Intent intent2Code = new Intent(mActivity, GroupQRCardActivity.class);
                intent2Code.putExtra("group_info", mGroupInfo);
                startActivity(intent2Code);
                break;
            case R.id.flyt_group_notice:
                Intent intent2Notice = new Intent(mActivity, GroupNoticeActivity.class);
                intent2Notice.putExtra("group_info", mGroupInfo);
                startActivityForResult(intent2Notice, 1);
                break;
            case R.id.flyt_group_manage:
                ArrayList<SortModelUser> list = new ArrayList<>();
                for(UserInfo userInfo : mDataList) {
                    SortModelUser sortModelUser = new SortModelUser();
                    // The current user is left out, so the manage screen only lists the other
                    // members.
                    if (DataManager.getInstance().getUserId(getApplicationContext()).equals(userInfo.getUserId())) {
                    } else {
                        sortModelUser.setUserInfo(userInfo);
                        list.add(sortModelUser);
                    }
                }
                Intent intent2Manage = new Intent(mActivity, GroupManageActivity.class);
                intent2Manage.putExtra(GroupManageActivity.GROUP_INFO, mGroupInfo);
                intent2Manage.putExtra(GroupManageActivity.FRIENDS_LIST, list);
                startActivityForResult(intent2Manage, 1);
                break;
            case R.id.flyt_my_group_nick_name:
                // Same editor as the group name, with a different type value and the user's own
                // nickname in this group as the starting text.
                Intent intent2MyLocalName = new Intent(mActivity, EditNameActivity.class);
                intent2MyLocalName.putExtra("name", mGroupInfo.getMyNickNameInGroup());
                intent2MyLocalName.putExtra("type", 4);
                intent2MyLocalName.putExtra("id", mGroupInfo.getGroupId());
                startActivityForResult(intent2MyLocalName, 1);
                break;
            case R.id.flyt_search_chat_record:
                Intent intent2Search = new Intent(mActivity, SearchChatRecordActivity.class);
                intent2Search.putExtra("id", mGroupId);
                intent2Search.putExtra("type", 2);
                startActivity(intent2Search);
                break;
            case R.id.flyt_clear_chat_record:
                // The callback runs only for the button the dialog helper wires it to; the chat is
                // then cleared locally through CommonOperation.
                CustomDialog.alert(mActivity, "确定要清空聊天记录?", new MaterialDialog.SingleButtonCallback() {
                    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ToastUtils.showShort(mActivity, "清空成功");
                        CommonOperation.getInstance().clearConversion(Conversation.ConversationType.GROUP, mGroupId);
                    }
                }).show();
                break;
            case R.id.flyt_complain:
                Intent intent2Complain = new Intent(mActivity, FeedBackActivity.class);
                intent2Complain.putExtra("type", 2);
                intent2Complain.putExtra("id", mGroupId);
                startActivity(intent2Complain);
                break;
            case R.id.tv_quite:
                CustomDialog.alert(mActivity, "退群后不再接受此群聊消息", new MaterialDialog.SingleButtonCallback() {
                    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The master first sends a text message to the group and leaves only once
                        // it is sent; if sending fails, a network toast is shown and the user
                        // stays in the group.
                        if (mGroupInfo.getAmIMaster() == 1) {
                            TextMessage txtMsg = TextMessage.obtain("我是群主，我要退出群了");
                            Message myMessage = Message.obtain(mGroupId, Conversation.ConversationType.GROUP, txtMsg);
                            RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMediaMessageCallback() {
                                @Override public void onProgress(Message message, int i) {
                                }

                                @Override public void onCanceled(Message message) {
                                }

                                @Override public void onAttached(Message message) {
                                }

                                @Override public void onSuccess(Message message) {
                                    leaveGroup();
                                }

                                @Override public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    ToastUtils.showShort(mActivity, "当前网络不佳");
                                }
                            });
                        }
                        else {
                            // Members and admins leave directly, without sending a message.
                            leaveGroup();
                        }
                    }
                }).show();
                break;
        }
    }

    private void leaveGroup() {
        // The loading dialog is shown before the request and dismissed in onFinish.
        mDlgSubmit.show();
        HttpUtils.get(mActivity, Consts.LEAVE_GROUP_PATH, new HttpUtils.RequestParams("groupId", mGroupId), new HttpUtils.ResultCallback<ResultBase>() {
            @Override public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override public void onResponse(Call call, ResultBase response) {
                // On success the local conversation is cleared, listeners on the event bus are
                // told to update group info, and MainActivity is brought forward.
                if (response.isSuccessful()) {
                    CommonOperation.getInstance().clearConversion(Conversation.ConversationType.GROUP, mGroupId);
                    EventBus.getDefault().post(new EventType.UpdateGroupInfo(true, false, false));
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the
                    // activities above it in the task, including this one; the finish call also
                    // covers the case where none exists.
                    startActivity(new Intent(mActivity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                }
                else {
                    // A response that is not successful is passed to ResultBase.handleError and
                    // the user stays on this screen.
                    ResultBase.handleError(mActivity, response);
                }
            }

            @Override public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are not filtered by request code, so an OK result from any screen started here,
        // including those started by the adapter, refetches the group.
        if (resultCode == RESULT_OK) {
            setGroupInfoView(true);
        }
    }

    /**
     * Static, so it holds no hidden reference to the activity; it gets the activity, group id and
     * shared member list through its constructor.
     */
    public static class GroupMembersAdapter extends BaseAdapter {

        private BaseActivity mContext;
        private List<UserInfo> mDataList;
        private String         mGroupId;
        /**
         * Set for both the master and admins, as in setGroupInfoView; it adds the remove cell and
         * the remove flow.
         */
        private boolean mIsMaster = false;
        private boolean mIsAdmin = false;
        /**
         * 1 shows the add option on a member's contact card; any other value hides it.
         */
        private int isCanAddFriend = 0;

        public GroupMembersAdapter(BaseActivity context, String groupId, List<UserInfo> dataList) {
            mContext = context;
            mDataList = dataList;
            mGroupId = groupId;
        }

        public void setIsCanAddFriend(int isCanAddFriend) {
            this.isCanAddFriend = isCanAddFriend;
        }

        public void setIsMaster(boolean isMaster) {
            mIsMaster = isMaster;
        }

        public void setIsAdmin(boolean isAdmin) {
            mIsAdmin = isAdmin;
        }

        // masters get an extra "add" and "delete" cell, others only "add"
        @Override public int getCount() {
            // With five members, a master or admin gets 7 cells (members 0 to 4, add at 5, remove
            // at 6); anyone else gets 6 cells, with add at 5.
            return mIsMaster ? mDataList.size() + 2 : mDataList.size() + 1;
        }

        @Override public Object getItem(int i) {
            // No items are returned; getView and the click listener read members straight from
            // mDataList.
            return null;
        }

        @Override public long getItemId(int i) {
            return i;
        }

        @Override public View getView(final int pos, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells reuse their holder from the tag, so every branch below must set both
            // the member and add/remove layouts' visibility again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.itemgird_group_member, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The last one or two positions become action cells, with only the icon telling add
            // and remove apart.
            if (mIsMaster) {
                if (pos == getCount() - 1) {
                    holder.llytMember.setVisibility(View.GONE);
                    holder.flytAddDelete.setVisibility(View.VISIBLE);
                    holder.ivOption.setImageResource(R.mipmap.del_img);
                }
                else if (pos == getCount() - 2) {
                    holder.llytMember.setVisibility(View.GONE);
                    holder.flytAddDelete.setVisibility(View.VISIBLE);
                    holder.ivOption.setImageResource(R.mipmap.add_img);
                }
                else {
                    holder.llytMember.setVisibility(View.VISIBLE);
                    holder.flytAddDelete.setVisibility(View.GONE);
                }
            }
            else {
                if (pos == getCount() - 1) {
                    holder.llytMember.setVisibility(View.GONE);
                    holder.flytAddDelete.setVisibility(View.VISIBLE);
                    holder.ivOption.setImageResource(R.mipmap.add_img);
                }
                else {
                    holder.llytMember.setVisibility(View.VISIBLE);
                    holder.flytAddDelete.setVisibility(View.GONE);
                }
            }

            // Only member positions index into mDataList, since the action cells are at or past
            // its size.
            if (mIsMaster && pos < getCount() - 2 || !mIsMaster && pos < getCount() - 1) {
                UserInfo friend = mDataList.get(pos);
                BitmapUtils.displayGroupAvatar(mContext, friend.getHeadPortrait(), holder.rivAvatar);
                // The shown name is the note name if it is set, otherwise the nickname in this
                // group, otherwise the plain nickname.
                String showName = !TextUtils.isEmpty(friend.getNoteName()) ? friend.getNoteName() : !TextUtils.isEmpty(friend.getNickNameInGroup()) ? friend.getNickNameInGroup() : friend.getNickName();
                holder.tvNickname.setText(showName);

                // The master label takes priority when a member has both flags.
                if (friend.getAmIMaster() == 1 || friend.getIsAdmin() == 1) {
                    holder.flag.setVisibility(View.VISIBLE);

                    if (friend.getAmIMaster() == 1) {
                        holder.flag.setText("群主");
                        holder.flag.setBackgroundResource(R.drawable.bg_leader);
                    }
                    else if (friend.getIsAdmin() == 1) {
                        holder.flag.setText("管理员");
                        holder.flag.setBackgroundResource(R.drawable.bg_manage);
                    }
                }
                else {
                    // INVISIBLE keeps the badge's space, so plain members line up with labeled
                    // ones.
                    holder.flag.setVisibility(View.INVISIBLE);
                }
            }

            // A new listener is set on each getView, so a recycled cell always acts on its current
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // The remove flow: the current user stays in the list but cannot be selected
                    // or preselected.
                    if (mIsMaster && pos == getCount() - 1) {
                        ArrayList<SortSelectFriend> list = new ArrayList<>();
                        String accountId = DataManager.getInstance().getUserId(mContext);
                        for(UserInfo userInfo : mDataList) {
                            SortSelectFriend selectFriend = new SortSelectFriend();
                            if (accountId.equals(userInfo.getUserId())) {
                                selectFriend.setCanSelect(false);
                                selectFriend.setSelected(false);
                            }
                            if (mIsMaster) {
                                // Admins can pick only members who are not admins; the master can
                                // pick from every member.
                                if (mIsAdmin) {
                                    if (userInfo.getIsAdmin() == 0) {
                                        selectFriend.setUserInfo(userInfo);
                                        list.add(selectFriend);
                                    }
                                }
                                else {
                                    selectFriend.setUserInfo(userInfo);
                                    list.add(selectFriend);
                                }
                            }
                            else {

                                if (mIsAdmin && userInfo.getIsAdmin() == 0) {
                                    selectFriend.setUserInfo(userInfo);
                                    list.add(selectFriend);
                                }
                            }
                        }

                        // The selection screen gets the group id and the prepared list and is
                        // started through the activity, so its result returns there.
                        Intent intent2Remove = new Intent(mContext, SelectFriendActivity.class);
                        intent2Remove.putExtra("type", 2);
                        intent2Remove.putExtra("id", mGroupId);
                        intent2Remove.putExtra("friends_list", list);
                        mContext.startActivityForResult(intent2Remove, 1);
                    }
                    else if (mIsMaster && pos == getCount() - 2 || !mIsMaster && pos == getCount() - 1) {
                        // The add flow offers the user's friends; friends already in the group are
                        // shown selected and cannot be unselected.
                        List<UserInfo> friendList = DataManager.getInstance().getFriendList(mContext, false, null, true);

                        ArrayList<SortSelectFriend> list = new ArrayList<>();
                        for(UserInfo userInfo : friendList) {
                            SortSelectFriend selectFriend = new SortSelectFriend();
                            // The inner loop stops at the first match, so a friend is marked at
                            // most once even if the member list contains duplicates.
                            for(UserInfo member : mDataList) {
                                if (userInfo.getUserId().equals(member.getUserId())) {
                                    selectFriend.setCanSelect(false);
                                    selectFriend.setSelected(true);
                                    break;
                                }
                            }

                            selectFriend.setUserInfo(userInfo);
                            list.add(selectFriend);
                        }

                        Intent intent2Add = new Intent(mContext, SelectFriendActivity.class);
                        intent2Add.putExtra("type", 3);
                        intent2Add.putExtra("id", mGroupId);
                        intent2Add.putExtra("friends_list", list);
                        mContext.startActivityForResult(intent2Add, 1);
                    }
                    else if (mIsMaster && pos < getCount() - 2 || !mIsMaster && pos < getCount() - 1) {
                        // Any member cell opens that member's contact card with the same display
                        // name as the grid.
                        Intent intent2Info = new Intent(mContext, ContactInfoActivity.class);
                        UserInfoBrief userInfo = new UserInfoBrief();
                        UserInfo info = mDataList.get(pos);
                        userInfo.setUserId(info.getUserId());
                        userInfo.setShowName(!TextUtils.isEmpty(info.getNoteName()) ? info.getNoteName() : !TextUtils.isEmpty(info.getNickNameInGroup()) ? info.getNickNameInGroup() : info.getNickName());
                        userInfo.setGroupId(mGroupId);
                        userInfo.setHeadPortrait(info.getHeadPortrait());
                        userInfo.setInviteUser(info.getInviteUser());
                        userInfo.setInviteUserId(info.getInviteUserId());
                        // Only the master gets "1"; admins and plain members get "0".
                        if (mIsMaster) {
                            if (mIsAdmin) {
                                intent2Info.putExtra("isMaster", "0");
                            }else{
                                intent2Info.putExtra("isMaster", "1");
                            }
                        }else{
                            intent2Info.putExtra("isMaster", "0");
                        }
                        intent2Info.putExtra(ContactInfoActivity.USER_INFO_BRIEF, userInfo);
                        // The add option on the card follows isCanAddFriend, which
                        // setGroupInfoView sets to 1 for the master and admins.
                        intent2Info.putExtra(ContactInfoActivity.IS_NEED_SHOW_ADD, isCanAddFriend == 1);
                        mContext.startActivityForResult(intent2Info, 1);
                    }
                }
            });

            return convertView;
        }

        /**
         * Held in each cell's tag; its fields are filled by the generated holder binder.
         */
        static class ViewHolder {
            @BindView(R.id.riv_avatar) RoundedImageView rivAvatar;
            @BindView(R.id.flag) TextView flag;
            @BindView(R.id.tv_nickname) TextView tvNickname;
            @BindView(R.id.llyt_member) LinearLayout llytMember;
            @BindView(R.id.iv_option) ImageView ivOption;
            @BindView(R.id.flyt_add_delete) FrameLayout flytAddDelete;

            ViewHolder(View view) {
                // The unbinder that bind returns is discarded, so these fields are never cleared
                // and stay as long as the holder does.
                ButterKnife.bind(this, view);
            }
        }
    }
}
