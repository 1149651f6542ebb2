/*
 * Shows one transfer from a chat and lets its payee accept it. onCreate reads the transfer state
 * and the chat's transfer message from the intent and fills the amount and remark from the
 * message. setView then works out the status text and the receive button from mInfo and the
 * signed-in IM user. A tap on the button posts the transfer id to the receive endpoint. On success
 * the server's new state replaces mInfo, the chat message is marked received through
 * CommonOperation, and setView runs again.
 */
package com.norratec.ytb.android.activity.conversion.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.common.FormatString;
import com.norratec.ytb.android.pojo.RequestPay;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultTransferCover;
import com.norratec.ytb.android.rc.CommonOperation;
import com.norratec.ytb.android.rc.message.TransferMessage;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import okhttp3.Call;

/**
 * 转账详情："transfer_info"（状态与收款人）、"message_info"（转账消息）、"to_user_id"（会话对方）、
 * "message_id"。收款人确认收款后，聊天里的转账消息改为已收款。
 */
public class TransferDetailActivity extends BaseActivity {
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_receive)
    TextView tvReceive;

    /**
     * Transfer state: status 1 means waiting and 2 means received. It is replaced by the server's
     * data after a successful receive.
     */
    private ResultTransferCover.Data mInfo;
    /**
     * The chat's transfer message supplies the amount, the remark and the transfer id, and it is
     * written back to the chat once received.
     */
    private TransferMessage mMessage;
    private MaterialDialog mDlgLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_detail);
        ButterKnife.bind(this);
        mDlgLoading = CustomDialog.loading(this);
        // Both extras must be present, because mMessage is read on the next lines and mInfo in
        // setView; a missing one throws a NullPointerException before the screen shows.
        mInfo = (ResultTransferCover.Data) getIntent().getSerializableExtra("transfer_info");
        mMessage = (TransferMessage) getIntent().getSerializableExtra("message_info");
        // The amount is in cents, so 1234 becomes "¥12.34" through formatMoney.
        tvMoney.setText("¥" + FormatString.formatMoney(mMessage.getMoney()));
        tvRemark.setText(mMessage.getRemark());
        setView();
    }

    private void setView() {
        // The viewer is the payee when the signed-in IM user id equals the transfer's to-user id;
        // each status text has one wording for the payee and one for the sender.
        boolean isPayee = RongIM.getInstance().getCurrentUserId().equals(mInfo.getToUserId());
        // Only status 2 counts as received; every other value, including unknown ones, shows the
        // waiting text.
        if (mInfo.getStatus() == 2) {
            tvState.setText(isPayee ? "已收款" : "对方已收款");
        } else {
            tvState.setText(isPayee ? "待你收款" : "待对方收款");
        }
        // The button shows only to the payee of a transfer in status 1, so the refreshed status
        // after a successful receive hides it.
        tvReceive.setVisibility(isPayee && mInfo.getStatus() == 1 ? View.VISIBLE : View.GONE);
    }

    private void receive() {
        // The loading dialog shown here is dismissed only in onFinish below.
        mDlgLoading.show();
        RequestPay request = new RequestPay(this);
        // The server finds the transfer by the id carried in the chat message.
        request.setTradingId(mMessage.getTransferId());
        HttpUtils.postJson(Consts.RECEIVE_TRANSFER_PATH, request, new HttpUtils.ResultCallback<ResultTransferCover>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultTransferCover response) {
                if (response.isSuccessful()) {
                    mInfo = response.getData();
                    // Type "2" marks the message as received; the same object is then wrapped in a
                    // new Message for the update.
                    mMessage.setTransferType("2");
                    // The new Message gets the stored message's id from the intent (0 if the extra
                    // is missing), so that id names the chat entry to update.
                    Message message = Message.obtain(getIntent().getStringExtra("to_user_id"), Conversation.ConversationType.PRIVATE, mMessage);
                    message.setMessageId(getIntent().getIntExtra("message_id", 0));
                    CommonOperation.getInstance().updateMessage(message);
                    setView();
                } else {
                    // The server's refusal is passed to ResultBase.handleError, and mInfo and the
                    // message stay unchanged.
                    ResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                mDlgLoading.dismiss();
            }
        });
    }

    @OnClick({R.id.llyt_back, R.id.tv_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_receive:
                receive();
                break;
        }
    }
}
