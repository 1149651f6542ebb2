/*
 * Shows a group's notice, taken with the rest of the group from the intent, and lets the current
 * user edit and submit it only when they are the group's master or an admin. onCreate decides
 * editability once; onViewClicked serves both the back area and the complete button, telling them
 * apart by view id. Sending the new notice is handed to SelectFriendActivity.postGroup.
 */
package com.norratec.ytb.android.activity.conversion;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.activity.account.SelectFriendActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.pojo.GroupInfo;
import com.norratec.ytb.android.pojo.RequestGroup;

/** The group's notice ("group_info"): the owner or a manager edits it; RESULT_OK after an edit. */
public class GroupNoticeActivity extends BaseActivity {

    @BindView(R.id.edt_notice)
    EditText edtNotice;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    /**
     * Read once in onCreate; onViewClicked uses its group id when it builds the request.
     */
    private GroupInfo mGroupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);
        ButterKnife.bind(this);
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("group_info");
        // Either flag equal to 1 is enough; for example getAmIMaster 0 with getIsAdmin 1 gives
        // true, so the text is editable and the complete button shows.
        boolean manager = mGroupInfo.getAmIMaster() == 1 || mGroupInfo.getIsAdmin() == 1;
        edtNotice.setText(mGroupInfo.getGroupNotice());
        // For other users the notice is read-only and the complete button is gone, so only
        // managers can reach the submit path below.
        edtNotice.setEnabled(manager);
        tvComplete.setVisibility(manager ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.llyt_back, R.id.tv_complete})
    public void onViewClicked(View view) {
        // Only two ids are bound, so any view that is not the back area is the complete button.
        if (view.getId() == R.id.llyt_back) {
            finish();
            return;
        }
        RequestGroup req = new RequestGroup(this);
        req.setGroupId(mGroupInfo.getGroupId());
        // The trimmed text is sent; an empty notice is not blocked here.
        req.setGroupNotice(edtNotice.getText().toString().trim());
        // The request is sent and its response handled inside postGroup, not in this activity.
        SelectFriendActivity.postGroup(this, Consts.SET_GROUP_NOTICE_PATH, req, false);
    }
}
