/*
 * Lets a group owner pick a new owner from a member list passed in the intent, then confirm the
 * choice in a dialog before the transfer request is posted. onCreate builds selection rows from
 * the members, shows them with SelectFriendActivity's adapter and wires the row click. The
 * dialog's confirm action reads the group id from the intent and hands the request to
 * SelectFriendActivity.postGroup.
 */
package com.norratec.ytb.android.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.pojo.RequestGroup;
import com.norratec.ytb.android.pojo.SortModelUser;
import com.norratec.ytb.android.pojo.SortSelectFriend;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/** The owner hands group "group" to one of its members ("friends_list"); RESULT_OK once done. */
public class SelectTransferActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.lv_friends)
    ListView lvFriends;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friend);
        ButterKnife.bind(this);
        tvTitle.setText("选择新群主");
        // The shared select-friend layout's complete button is hidden because here a single tap,
        // after confirmation, makes the choice.
        tvComplete.setVisibility(View.GONE);
        final List<SortSelectFriend> list = new ArrayList<>();
        // The "friends_list" extra is required and must hold SortModelUser items. Each item
        // becomes a SortSelectFriend that carries only its UserInfo.
        for (SortModelUser member : (List<SortModelUser>) getIntent().getSerializableExtra("friends_list")) {
            SortSelectFriend item = new SortSelectFriend();
            item.setUserInfo(member.getUserInfo());
            list.add(item);
        }
        lvFriends.setAdapter(new SelectFriendActivity.SelectAdapter(this, list, false));
        // The same list backs the adapter, so the clicked position indexes it directly.
        lvFriends.setOnItemClickListener((parent, view, position, id) -> {
            final UserInfo user = list.get(position).getUserInfo();
            CustomDialog.alert(mActivity, "确定将群主转让给" + SelectFriendActivity.showName(user) + "？", (dialog, which) -> {
                RequestGroup req = new RequestGroup(mActivity);
                req.setGroupId(getIntent().getStringExtra("group"));
                req.setUserId(user.getUserId());
                SelectFriendActivity.postGroup(mActivity, Consts.TRANSFER_GROUP_OWNER_PATH, req, false);
            }).show();
        });
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked() {
        finish();
    }
}
