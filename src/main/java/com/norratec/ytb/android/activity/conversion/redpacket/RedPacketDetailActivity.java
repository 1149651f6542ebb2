/*
 * Loads one red packet's details from the server by the id in the intent and fills the screen from
 * the response: the sender's avatar and name, the remark, the current user's share, a summary of
 * how much was taken, and one row per receiver. onCreate shows a loading dialog and issues the
 * GET; a successful response goes to setView, a failed one to ResultBase.handleError, and onFinish
 * closes the dialog. Amounts are longs shown through FormatString.formatMoney with 元 appended.
 */
package com.norratec.ytb.android.activity.conversion.redpacket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.common.FormatString;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultRedPacketDetail;
import com.norratec.ytb.android.util.BitmapUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import okhttp3.Call;

/**
 * 红包详情（"rp_id"）：发红包的人、备注、我领到的金额，以及谁领了多少
 */
public class RedPacketDetailActivity extends BaseActivity {
    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.lv_receives)
    ListView lvReceives;

    /**
     * Kept as a field so the anonymous callback's onFinish can dismiss it.
     */
    private MaterialDialog mDlgLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_detail);
        ButterKnife.bind(this);
        mDlgLoading = CustomDialog.loading(this);
        mDlgLoading.show();
        HttpUtils.get(this, Consts.GET_RP_DETAIL_PATH, new HttpUtils.RequestParams("redEnvelopeId", getIntent().getStringExtra("rp_id")),
                new HttpUtils.ResultCallback<ResultRedPacketDetail>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShort(mActivity, "当前网络不佳");
                    }

                    @Override
                    public void onResponse(Call call, ResultRedPacketDetail response) {
                        // Only a successful response reaches setView; any other one is handed to
                        // ResultBase.handleError and the views stay unfilled.
                        if (response.isSuccessful()) {
                            setView(response.getData());
                        } else {
                            ResultBase.handleError(mActivity, response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        mDlgLoading.dismiss();
                    }
                });
    }

    private void setView(ResultRedPacketDetail.Data data) {
        BitmapUtils.displayAvatar(this, data.getHeadPortrait(), rivAvatar);
        // The title reads "<name>'s red packet", using the same note-name-first rule as the
        // receiver rows.
        tvName.setText(showName(data) + "的红包");
        tvRemark.setText(data.getRemark());
        List<String> rows = new ArrayList<>();
        // Running total of everything taken so far, kept in the same long units as getMoney and
        // getMyMoney.
        long got = 0;
        for (ResultRedPacketDetail.Receive receive : data.getReceives()) {
            got += receive.getMoney();
            rows.add(showName(receive) + "  " + FormatString.formatMoney(receive.getMoney()) + "元");
        }
        // A positive own share always shows that amount; otherwise, when the row count equals
        // getCount and the packet's user id is not the current user, the "too slow, all taken"
        // message shows, and in every other case the amount line is hidden. For example a count of
        // 5 with 5 receivers and an own share of 0 shows the message to anyone but the sender.
        if (data.getMyMoney() > 0) {
            tvMoney.setText(FormatString.formatMoney(data.getMyMoney()) + "元");
        } else if (rows.size() == data.getCount() && !data.getUserId().equals(RongIM.getInstance().getCurrentUserId())) {
            tvMoney.setText("手慢了，红包派完了");
        } else {
            tvMoney.setVisibility(View.GONE);
        }
        // For example 3 of 5 taken, adding up to 300 of 1000, reads "已领取3/5个，共" + formatMoney(300)
        // + "/" + formatMoney(1000) + "元".
        tvSummary.setText("已领取" + rows.size() + "/" + data.getCount() + "个，共" + FormatString.formatMoney(got) + "/"
                + FormatString.formatMoney(data.getMoney()) + "元");
        lvReceives.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * Uses the note name, falling back to the nickname when the note name is null or empty.
     */
    private static String showName(ResultRedPacketDetail.Receive user) {
        return TextUtils.isEmpty(user.getNoteName()) ? user.getNickName() : user.getNoteName();
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked(View view) {
        // The view argument is not checked, because only the back area is bound.
        finish();
    }
}
