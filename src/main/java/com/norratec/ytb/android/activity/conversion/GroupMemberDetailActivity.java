/*
 * Lists the members of a group passed in the intent, reusing the friend-selection layout and
 * SelectFriendActivity's adapter. onCreate wraps each member in a SortSelectFriend, puts the
 * member count in the title and hides the complete button; tapping the back area finishes the
 * screen.
 */
package com.norratec.ytb.android.activity.conversion;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.activity.account.SelectFriendActivity;
import com.norratec.ytb.android.pojo.SortSelectFriend;
import com.norratec.ytb.android.pojo.UserInfo;

import java.util.ArrayList;
import java.util.List;

/** Every member of the group ("members_list"). */
public class GroupMemberDetailActivity extends BaseActivity {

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
        List<SortSelectFriend> list = new ArrayList<>();
        // The extra has to be a List of UserInfo; the cast is unchecked, hence the suppressed
        // warning, and an absent extra makes this loop throw a NullPointerException.
        for (UserInfo member : (List<UserInfo>) getIntent().getSerializableExtra("members_list")) {
            SortSelectFriend item = new SortSelectFriend();
            item.setUserInfo(member);
            list.add(item);
        }
        // The title reads "group members (n)"; for example 12 members gives 群成员(12).
        tvTitle.setText("群成员(" + list.size() + ")");
        // GONE hides the complete button from the shared layout and takes away its space.
        tvComplete.setVisibility(View.GONE);
        lvFriends.setAdapter(new SelectFriendActivity.SelectAdapter(this, list, false));
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked() {
        finish();
    }
}
