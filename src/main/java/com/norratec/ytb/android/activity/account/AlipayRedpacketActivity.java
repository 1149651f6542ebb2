/*
 * Lists the current user's collected images fetched from the server and opens
 * CollectionDetailActivity for a tapped item. onCreate binds the views, init reads the optional
 * chat context and attaches the adapter, and loadData fills the list. The activity and adapter
 * share one list object, so loadData updates it in place and then notifies the adapter. When the
 * screen was opened with isFromChat set, a tap also forwards the conversation type and target id
 * to the detail screen.
 */
package com.norratec.ytb.android.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.pojo.CollectionItem;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultCollectionList;
import com.norratec.ytb.android.util.DateUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AlipayRedpacketActivity extends BaseActivity {

    @BindView(R.id.llyt_back)
    LinearLayout llyt_back;
    @BindView(R.id.lv_my_collections)
    ListView lv_my_collections;

    private CollectionListAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it must be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<CollectionItem> mDataList = new ArrayList<>();
    private boolean isFromChat = false;
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_redpacket);
        ButterKnife.bind(this);

        init();
        loadData();
    }

    private void init() {
        // Without the isFromChat extra, this stays false and conversationType and targetId stay
        // null; they are only forwarded when it is true.
        isFromChat = getIntent().getBooleanExtra("isFromChat", false);
        if (isFromChat) {
            conversationType = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
            targetId = getIntent().getStringExtra("targetId");
        }


        mAdapter = new CollectionListAdapter(mActivity, mDataList);
        lv_my_collections.setAdapter(mAdapter);
    }

    private void loadData() {
        // Both a network error and a failed result close the screen, so it is never left showing
        // an empty list after a failed load.
        HttpUtils.get(mActivity, Consts.GET_MY_COLLECTION_PATH, new HttpUtils.ResultCallback<ResultCollectionList>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
                finish();
            }

            @Override
            public void onResponse(Call call, ResultCollectionList resultCollectionList) {
                if (resultCollectionList.isSuccessful()) {
                    // Clearing before adding replaces the contents, so loading again does not
                    // duplicate items.
                    mDataList.clear();
                    mDataList.addAll(resultCollectionList.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ResultBase.handleError(mActivity, resultCollectionList);
                    finish();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
        }
    }

    /**
     * Being an inner class, the adapter reads the activity's isFromChat, targetId and
     * conversationType when a row is tapped. Its own mActivity field hides the activity's field of
     * the same name.
     */
    public class CollectionListAdapter extends BaseAdapter {
        private Activity mActivity;
        private List<CollectionItem> mDataList;

        public CollectionListAdapter(Activity activity, List<CollectionItem> dataList) {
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
            ViewHolder viewHolder = null;
            // Row views are recycled: a new row is inflated only when no convertView is offered,
            // and its holder is kept in the view tag for later reuse.
            if (convertView == null) {
                // Passing false leaves adding the row to the list view, while the parent still
                // supplies the layout parameters.
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.itemlist_collection, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final CollectionItem item = mDataList.get(position);

            // The nickname view shows the sender's user id.
            viewHolder.tv_nickname.setText(item.getFromUserId());
            // The creation time is converted to a long before DateUtils formats it for display.
            viewHolder.tv_timestamp.setText(DateUtils.getTimeShowString(Long.valueOf(item.getCreateTime()), false));

            Glide.with(mActivity).load(item.getFromUserHeadPortrait()).into(viewHolder.riv_avatar);
            Glide.with(mActivity).load(item.getImage()).into(viewHolder.iv_collection);

            // The listener is set again on every bind, so a recycled row opens the item now at
            // this position; item is final so the listener can capture it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFromChat) {
                        // Only this branch adds the chat extras; the other sends just the image
                        // URL and the false flag.
                        mActivity.startActivity(new Intent(mActivity, CollectionDetailActivity.class).putExtra("imgUrl", item.getImage()).putExtra("isFromChat", isFromChat).putExtra("targetId", targetId).putExtra("conversationType", conversationType));
                    } else {
                        mActivity.startActivity(new Intent(mActivity, CollectionDetailActivity.class).putExtra("imgUrl", item.getImage()).putExtra("isFromChat", isFromChat));
                    }

                }
            });

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.riv_avatar)
            RoundedImageView riv_avatar;
            @BindView(R.id.tv_nickname)
            TextView tv_nickname;
            @BindView(R.id.tv_timestamp)
            TextView tv_timestamp;
            @BindView(R.id.iv_collection)
            ImageView iv_collection;

            /**
             * Fills the four annotated fields from the row view, so a holder is ready to use as
             * soon as it is built.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
