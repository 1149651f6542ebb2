/*
 * Shows a list of friend-request entries and lets the user act on them. onCreate sets the layout,
 * binds the views and builds a NewFriendAdapter over mDataList, a list the activity and the
 * adapter share by reference. setNewFriendListView refills that list from DataManager and notifies
 * the adapter. Each row shows either status text or reject/accept buttons, chosen from
 * makingStatus and isSender. Rejecting posts to the server behind a shared loading dialog, while
 * accepting or opening a contact starts a child screen with request code 1. A successful
 * rejection, or any child screen returning RESULT_OK, reloads the whole list.
 */
package com.norratec.ytb.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.RequestMakeFriend;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultNewFriend.NewFriendItem;
import com.norratec.ytb.android.pojo.UserInfoBrief;
import com.norratec.ytb.android.util.BitmapUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 新的朋友列表
 */
public class AddFriendNewFriendListActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.tv_add_friend)
    TextView tvAddFriend;
    @BindView(R.id.lv_data)
    ListView lvData;

    private NewFriendAdapter mAdapter;
    /**
     * The adapter is given this same instance, so the list must be changed in place and never
     * reassigned.
     */
    private List<NewFriendItem> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_new_friend_list);
        // Must come after setContentView so the ids exist, and before init, which uses lvData.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mAdapter = new NewFriendAdapter(this, mDataList);
        lvData.setAdapter(mAdapter);
        setNewFriendListView();
    }

    /**
     * 设置新朋友列表界面
     */
    public void setNewFriendListView() {
        DataManager.getInstance().getNewFriendList(this, true, new DataManager.OnGetInfoCallBack<List<NewFriendItem>>() {
            @Override
            public void onResponse(List<NewFriendItem> response) {
                // Uses clear and addAll rather than assigning response, because the adapter reads
                // this same list object; notifyDataSetChanged then redraws the rows.
                mDataList.clear();
                mDataList.addAll(response);
                mAdapter.notifyDataSetChanged();
            }

            // A failed load leaves the rows already shown as they are.
            @Override
            public void onError(Exception e) {

            }
        });
    }

    public static class NewFriendAdapter extends BaseAdapter {
        /**
         * One loading dialog serves the whole adapter; rejectFriend shows it and the request's
         * onFinish dismisses it.
         */
        private MaterialDialog mDlgSubmit;
        private AddFriendNewFriendListActivity mActivity;
        private List<NewFriendItem> mDataList;

        /**
         * The activity is kept so the adapter can inflate rows, start child screens and trigger a
         * reload after a rejection.
         */
        public NewFriendAdapter(AddFriendNewFriendListActivity activity, List<NewFriendItem> dataList) {
            mActivity = activity;
            mDataList = dataList;
            mDlgSubmit = CustomDialog.loading(mActivity, "处理中...");
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Rows are recycled. A new view is inflated and its ViewHolder stored as the tag only
            // when convertView is null; otherwise the holder is read back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.itemlist_new_friend, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final NewFriendItem item = mDataList.get(position);

            BitmapUtils.displayAvatar(mActivity, item.getFriendInfo().getHeadPortrait(), holder.rivAvatar);
            // A null or empty note name falls back to the nickname. Example: note name "" and
            // nickname "abc" shows "abc".
            String friendName = TextUtils.isEmpty(item.getFriendInfo().getNoteName()) ?
                    item.getFriendInfo().getNickName() :
                    item.getFriendInfo().getNoteName();
            holder.tvName.setText(friendName);
            // When there is no message, GONE collapses the message line so the row keeps no space
            // for it.
            if (TextUtils.isEmpty(item.getMessage())) {
                holder.tvMsg.setVisibility(View.GONE);
            } else {
                holder.tvMsg.setVisibility(View.VISIBLE);
                holder.tvMsg.setText(item.getMessage());
            }
            // makingStatus sets up the right side of the row. Only status 0 with isSender 0 shows
            // reject and accept. Every other listed case hides both with INVISIBLE, which keeps
            // their space, and shows tvAlert. For statuses 0, 2 and 5 the tvAlert text also
            // depends on isSender.
            switch (item.getMakingStatus()) {
                case 0:
                    if (item.getIsSender() == 0) {
                        holder.tvReject.setVisibility(View.VISIBLE);
                        holder.tvAccept.setVisibility(View.VISIBLE);
                        holder.tvAlert.setVisibility(View.INVISIBLE);
                    } else {
                        holder.tvReject.setVisibility(View.INVISIBLE);
                        holder.tvAccept.setVisibility(View.INVISIBLE);
                        holder.tvAlert.setVisibility(View.VISIBLE);
                        holder.tvAlert.setText("等待验证");
                    }
                    break;
                case 1:
                    holder.tvReject.setVisibility(View.INVISIBLE);
                    holder.tvAccept.setVisibility(View.INVISIBLE);
                    holder.tvAlert.setVisibility(View.VISIBLE);
                    holder.tvAlert.setText("已添加");
                    break;
                case 2:
                    holder.tvReject.setVisibility(View.INVISIBLE);
                    holder.tvAccept.setVisibility(View.INVISIBLE);
                    holder.tvAlert.setVisibility(View.VISIBLE);
                    if (item.getIsSender() == 0) {
                        holder.tvAlert.setText("你已拒绝");
                    } else {
                        holder.tvAlert.setText("对方已拒绝");
                    }
                    break;
                case 3:
                    holder.tvReject.setVisibility(View.INVISIBLE);
                    holder.tvAccept.setVisibility(View.INVISIBLE);
                    holder.tvAlert.setVisibility(View.VISIBLE);
                    holder.tvAlert.setText("已过期");
                    break;
                case 4:
                    holder.tvReject.setVisibility(View.INVISIBLE);
                    holder.tvAccept.setVisibility(View.INVISIBLE);
                    holder.tvAlert.setVisibility(View.VISIBLE);
                    holder.tvAlert.setText("已删除");
                    break;
                case 5:
                    holder.tvReject.setVisibility(View.INVISIBLE);
                    holder.tvAccept.setVisibility(View.INVISIBLE);
                    holder.tvAlert.setVisibility(View.VISIBLE);
                    if (item.getIsSender() == 0) {
                        holder.tvAlert.setText("已拉黑");
                    } else {
                        holder.tvAlert.setText("已被拉黑");
                    }
                    break;
            }

            // Listeners are set on every call, not only when a row is inflated, because a recycled
            // row must act on the item now at its position, which these closures capture.
            holder.tvReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rejectFriend(mActivity, item.getMsgId());
                }
            });
            holder.tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting opens a separate screen with msg_id. When that screen returns
                    // RESULT_OK, onActivityResult reloads the list.
                    Intent intent = new Intent(mActivity, AddFriendAccceptActivity.class);
                    intent.putExtra("msg_id", item.getMsgId());
                    mActivity.startActivityForResult(intent, 1);
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, ContactInfoActivity.class);
                    UserInfoBrief ub = new UserInfoBrief();
                    ub.setUserId(item.getFriendInfo().getUserId());
                    ub.setShowName(TextUtils.isEmpty(item.getFriendInfo().getNoteName()) ?
                            item.getFriendInfo().getNickName() :
                            item.getFriendInfo().getNoteName());
                    ub.setHeadPortrait(item.getFriendInfo().getHeadPortrait());
                    intent.putExtra("user_info_brief", ub);
                    // Case 0 has no break. For status 0, isSender 0 adds msg_id and then falls
                    // into the shared start. Status 4, or any value outside 0 to 5, makes the tap
                    // do nothing. Example: status 0 with isSender 1 opens the contact without
                    // msg_id.
                    switch (item.getMakingStatus()) {
                        case 0:
                            if (item.getIsSender() == 0) {
                                intent.putExtra("msg_id", item.getMsgId());
                            }
                        case 1:
                        case 2:
                        case 3:
                        case 5:
                            mActivity.startActivityForResult(intent, 1);
                            break;
                    }
                }
            });
            return convertView;
        }

        /**
         * 拒绝添加
         */
        private void rejectFriend(final AddFriendNewFriendListActivity activity, final String msgId) {
            // The dialog stays up until the callback's onFinish dismisses it.
            mDlgSubmit.show();
            RequestMakeFriend requestMakeFriend = new RequestMakeFriend(mActivity);
            // The server finds the request to refuse by this message id, sent as the invite id.
            requestMakeFriend.setInviteId(msgId);
            HttpUtils.postJson(Consts.REFUSE_FRIEND_PATH, requestMakeFriend, new HttpUtils.ResultCallback<ResultBase>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showShort(mActivity, "当前网络不佳");
                }

                @Override
                public void onResponse(Call call, ResultBase response) {
                    if (response.isSuccessful()) {
                        // On success the whole list is fetched again, so the row picks up its new
                        // status from the server rather than being edited locally.
                        activity.setNewFriendListView();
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

        /**
         * Holds one row's views, found through ButterKnife.bind on the row view, so getView can
         * reuse them without searching the view tree again.
         */
        static class ViewHolder {
            @BindView(R.id.tv_letter)
            TextView tvLetter;
            @BindView(R.id.riv_avatar)
            RoundedImageView rivAvatar;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_msg)
            TextView tvMsg;
            @BindView(R.id.tv_reject)
            TextView tvReject;
            @BindView(R.id.tv_accept)
            TextView tvAccept;
            @BindView(R.id.tv_alert)
            TextView tvAlert;


            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @OnClick({R.id.llyt_back, R.id.tv_add_friend})
    public void onViewClicked(View view) {
        // Both bound ids arrive here. Back closes the screen, and add-friend opens
        // AddFriendMainActivity without waiting for a result.
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_add_friend:
                Intent intent = new Intent(this, AddFriendMainActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child that returns RESULT_OK reloads the list. Both
        // launches in the adapter use code 1.
        if (resultCode == RESULT_OK) {
            setNewFriendListView();
        }
    }
}
