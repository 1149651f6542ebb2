/*
 * Shows the members passed in "friends_list" as check rows, pre-checked where isAdmin is 1, and
 * lets taps toggle them. Tapping complete joins the checked user ids and hands them to
 * SelectFriendActivity.postGroup, which shows progress and closes with RESULT_OK on success. mList
 * is the same list object the adapter reads, so changing an item and calling notifyDataSetChanged
 * is all a redraw needs.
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

import java.util.ArrayList;
import java.util.List;

/** The owner marks which members of group "group" ("friends_list") are its managers; RESULT_OK when saved. */
public class ManageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_friends)
    ListView lvFriends;

    /**
     * Final and filled only in onCreate; the adapter keeps this exact reference.
     */
    private final List<SortSelectFriend> mList = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friend);
        ButterKnife.bind(this);
        tvTitle.setText("设置群管理员");
        // The extra is cast unchecked, so it must be a List of SortModelUser; each one is copied
        // into a new SortSelectFriend.
        for (SortModelUser member : (List<SortModelUser>) getIntent().getSerializableExtra("friends_list")) {
            SortSelectFriend item = new SortSelectFriend();
            item.setUserInfo(member.getUserInfo());
            item.setSelected(member.getUserInfo().getIsAdmin() == 1);
            mList.add(item);
        }
        final SelectFriendActivity.SelectAdapter adapter = new SelectFriendActivity.SelectAdapter(this, mList, true);
        lvFriends.setAdapter(adapter);
        // Every row toggles here; unlike SelectFriendActivity, no isCanSelect check is made.
        lvFriends.setOnItemClickListener((parent, view, position, id) -> {
            mList.get(position).setSelected(!mList.get(position).isSelected());
            adapter.notifyDataSetChanged();
        });
    }

    @OnClick({R.id.llyt_back, R.id.tv_complete})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.llyt_back) {
            finish();
            return;
        }
        // Selected ids are joined with commas, e.g. ids 7 and 12 give "7,12". With nothing checked
        // the empty string is sent; no empty-pick check is made here.
        StringBuilder ids = new StringBuilder();
        for (SortSelectFriend item : mList) {
            if (item.isSelected()) {
                ids.append(ids.length() == 0 ? "" : ",").append(item.getUserInfo().getUserId());
            }
        }
        RequestGroup req = new RequestGroup(this);
        req.setGroupId(getIntent().getStringExtra("group"));
        req.setUserIds(ids.toString());
        // false means no chat is opened after the admins are saved.
        SelectFriendActivity.postGroup(this, Consts.SET_GROUP_ADMINS_PATH, req, false);
    }
}
