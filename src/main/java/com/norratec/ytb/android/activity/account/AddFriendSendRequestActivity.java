/*
 * Screen for sending a friend request to the user whose id arrives under the USER_ID intent extra.
 * onCreate binds the views and init sets up a loading dialog, the two text watchers and a default
 * request message. Taps go through onViewClicked, where complete calls makeFriend. makeFriend
 * posts the trimmed message and note name as JSON and handles the result. When the server needs no
 * verification, it also posts a friend-list refresh event and inserts a local notice into the
 * private conversation. The activity closes with RESULT_OK on any successful response.
 */
package com.norratec.ytb.android.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.common.EventType;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.RequestMakeFriend;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultSearch;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import okhttp3.Call;

public class AddFriendSendRequestActivity extends BaseActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.edt_msg)
    EditText edtMsg;
    @BindView(R.id.iv_clear_msg)
    ImageView ivClearMsg;
    @BindView(R.id.edt_note_name)
    EditText edtNoteName;
    @BindView(R.id.iv_clear_note_name)
    ImageView ivClearNoteName;

    /**
     * One loading dialog is built in init and reused for every send; makeFriend shows it and the
     * callback's onFinish hides it.
     */
    private MaterialDialog mDlgSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_send_request);
        // Binding must run before init, because init adds watchers to the bound edit texts and
        // sets their text.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        mDlgSend = CustomDialog.loading(this, "发送中...");

        // The user info is read only to build the default request message below.
        final UserInfo userInfo = DataManager.getInstance().getUserInfo(this, false, null);
        edtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text; INVISIBLE rather than GONE
                // keeps the icon's space in the layout.
                if (s.length() == 0) {
                    ivClearMsg.setVisibility(View.INVISIBLE);
                } else {
                    ivClearMsg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The text is set after the watcher is attached, so the watcher fires and shows the clear
        // icon for the prefilled message. For a nickname of three characters, the new text is
        // longer than zero, so the icon turns VISIBLE.
        edtMsg.setText("我是" + userInfo.getNickName());

        edtNoteName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    ivClearNoteName.setVisibility(View.INVISIBLE);
                } else {
                    ivClearNoteName.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Intent extra key for the target user's id; makeFriend reads it twice, for the request body
     * and for the local conversation notice.
     */
    public static final String USER_ID = "user_id";

    /**
     * One handler serves all four bound views and tells them apart by view id.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_complete, R.id.iv_clear_msg, R.id.iv_clear_note_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_complete:
                // Both inputs are trimmed before sending; empty strings are passed on as they are.
                makeFriend(edtMsg.getText().toString().trim(), edtNoteName.getText().toString().trim());
                break;
            case R.id.iv_clear_msg:
                edtMsg.setText("");
                break;
            case R.id.iv_clear_note_name:
                edtNoteName.setText("");
                break;
        }
    }

    private void makeFriend(String message, String noteName) {
        mDlgSend.show();
        RequestMakeFriend requestMakeFriend = new RequestMakeFriend(this);
        // If the caller did not put a USER_ID extra, getStringExtra yields null and the request
        // carries a null friend id.
        requestMakeFriend.setFriendUserId(getIntent().getStringExtra(USER_ID));
        requestMakeFriend.setMessage(message);
        requestMakeFriend.setNoteName(noteName);
        HttpUtils.postJson(Consts.MAKE_FRIEND_PATH, requestMakeFriend, new HttpUtils.ResultCallback<ResultSearch>() {
            @Override
            public void onError(Call call, Exception e) {
                // On a network error only a toast is shown and the screen stays open, so the user
                // can tap complete again.
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultSearch resultSearch) {
                if (resultSearch.isSuccessful()) {
                    // An isNeedVerify value of 1 means the request is pending approval; any other
                    // value is handled as an immediate add.
                    if (resultSearch.getData().getIsNeedVerify() == 1) {
                        ToastUtils.showShort(mActivity, "申请成功");
                    } else {
                        ToastUtils.showShort(mActivity, "添加成功");

                        // Subscribers to UpdateFriendsList on this event bus can reload the friend
                        // list now that the friendship exists.
                        EventBus.getDefault().post(new EventType.UpdateFriendsList());

                        // The information message is inserted as incoming in the private
                        // conversation with the target user, with the current user as sender. The
                        // Message object is built only to supply a received status for that call.
                        InformationNotificationMessage messageContent = InformationNotificationMessage.obtain("你已添加对方为好友");
                        Message message = Message.obtain(RongIM.getInstance().getCurrentUserId(), Conversation.ConversationType.PRIVATE, messageContent);
                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE,
                                getIntent().getStringExtra(USER_ID),
                                RongIM.getInstance().getCurrentUserId(),
                                message.getReceivedStatus(),
                                messageContent,
                                null);
                    }
                    // RESULT_OK is set on both success paths, so the caller learns the request
                    // went through whether or not verification is pending.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Server-side failures go to the shared error handler and the screen stays
                    // open.
                    ResultBase.handleError(mActivity, resultSearch);
                }
            }

            @Override
            public void onFinish() {
                mDlgSend.dismiss();
            }
        });
    }
}
