/*
 * Shows the list of black list users that the server returns and opens a contact's detail screen
 * when a row is tapped. init wires an adapter over mDataList, shows a loading dialog and starts
 * the request. The callback refills that same list in place and notifies the adapter, so the
 * activity and the adapter must keep sharing one list object. A network error or an unsuccessful
 * result closes the screen. When a detail screen started from a row returns RESULT_OK, the list is
 * fetched again.
 */
package com.norratec.ytb.android.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultBlackList;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.pojo.UserInfoBrief;
import com.norratec.ytb.android.util.BitmapUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BlackListActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.lv_data)
    ListView lvData;

    /**
     * Passed by reference to BlackAdapter and only cleared and refilled, never reassigned, so the
     * adapter always sees the current contents.
     */
    private List<UserInfo> mDataList = new ArrayList<UserInfo>();
    private BlackAdapter mAdapter;

    private MaterialDialog mDlgLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mDlgLoading = CustomDialog.loading(this);
        // The adapter is also kept in mAdapter so that the response callback can call
        // notifyDataSetChanged on it.
        lvData.setAdapter(mAdapter = new BlackAdapter(this, mDataList));
        // The dialog is shown only on the first load; onFinish dismisses it after every request,
        // including reloads from onActivityResult.
        mDlgLoading.show();
        getBlackList();
    }

    private void getBlackList() {
        HttpUtils.get(mActivity, Consts.GET_BLACK_LIST_PATH, new HttpUtils.ResultCallback<ResultBlackList>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
                // Without any data the screen has nothing to show, so it closes.
                finish();
            }

            @Override
            public void onResponse(Call call, ResultBlackList resultBase) {
                if (resultBase.isSuccessful()) {
                    // The list is cleared before the new users are added, so a reload replaces the
                    // rows instead of appending duplicates.
                    mDataList.clear();
                    List<UserInfo> userInfos = resultBase.getData().getBlackUsers();
                    // A null user list leaves the list empty, so getCount returns zero and no rows
                    // appear.
                    if (userInfos != null) mDataList.addAll(userInfos);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ResultBase.handleError(mActivity, resultBase);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                mDlgLoading.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. Rows start ContactInfoActivity with code 1, so an OK
        // result from there triggers a fresh fetch.
        if (resultCode == RESULT_OK) {
            getBlackList();
        }
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 黑名单适配器
     */
    public static class BlackAdapter extends BaseAdapter {

        private Activity mActivity;
        private List<UserInfo> mDataList;

        public BlackAdapter(Activity activity, List<UserInfo> dataList) {
            mActivity = activity;
            mDataList = dataList;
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
            ViewHolder holder;
            // A null convertView means no recycled row is available, so a new row is inflated and
            // its holder is stored in the tag for later reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.itemlist_contacts, parent, false);
                holder = new ViewHolder(convertView);
                // The shared contacts row layout has a letter header. It is hidden once, when the
                // row is created, and recycled rows keep it hidden.
                holder.tvLetter.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final UserInfo item = mDataList.get(position);
            // The note name is used whenever it is non-null, and only a null note name falls back
            // to the nickname.
            String showName = item.getNoteName() == null ? item.getNickName() : item.getNoteName();
            holder.tvName.setText(showName);
            BitmapUtils.displayAvatar(mActivity, item.getHeadPortrait(), holder.rivAvatar);
            // A new listener is set on every bind so that a recycled row opens the item now at
            // this position, not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, ContactInfoActivity.class);
                    UserInfoBrief brief = new UserInfoBrief();
                    brief.setUserId(item.getUserId());
                    brief.setShowName(showName);
                    brief.setHeadPortrait(item.getHeadPortrait());
                    intent.putExtra("user_info_brief", brief);
                    // The host activity starts the screen with request code 1, so the result comes
                    // back to BlackListActivity.onActivityResult.
                    mActivity.startActivityForResult(intent, 1);
                }
            });
            return convertView;
        }

        /**
         * Holds the row's views and lives in the row's tag, so recycled rows reuse them without
         * another id lookup.
         */
        static class ViewHolder {
            @BindView(R.id.tv_letter)
            TextView tvLetter;
            @BindView(R.id.riv_avatar)
            RoundedImageView rivAvatar;
            @BindView(R.id.tv_name)
            TextView tvName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
