/*
 * Collects card number, ID number, real name and phone to request a card binding, then hands off
 * to the verification-code screen. `onCreate` asks for user info and prefills the ID, name and
 * phone fields when the user already has a payment id; the card number is always typed. The clear
 * icons empty one field each. The bind button shows a loading dialog and checks the four fields in
 * order, stopping at the first empty one. It then posts an `AgreeapplyReq` and, on success, opens
 * `CardVerifyCodeActivity` with `CodeUseType` 1 and the account number.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.AgreeapplyReq;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultUserInfo;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import okhttp3.Call;

public class BindCardInfoActivity extends BaseActivity {

    @BindView(R.id.edt_card_number)
    EditText edtCardNumber;
    @BindView(R.id.edt_id_no)
    EditText edtIdNo;
    @BindView(R.id.edt_real_name)
    EditText edtRealName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    private MaterialDialog mDlgLoading;
    /**
     * These hold the values read at the last bind tap; `acctno` is read again later by the
     * response callback.
     */
    String acctno, idno, acctname, mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_info);
        ButterKnife.bind(this);
        getUserInfo();
    }

    private void getUserInfo() {
        HttpUtils.get(getApplicationContext(), Consts.GET_USER_INFO_PATH,
                new HttpUtils.ResultCallback<ResultUserInfo>() {
                    @Override
                    public void onResponse(Call call, ResultUserInfo resultUserInfo) {
                        if (resultUserInfo.isSuccessful()) {
                            UserInfo userInfo = resultUserInfo.getData();
                            // Prefill happens only when a payment id exists; otherwise all fields
                            // stay blank for manual entry.
                            if (userInfo != null && userInfo.getHnapayId() != null) {
                                edtIdNo.setText(userInfo.getHnapayidno());
                                edtRealName.setText(userInfo.getHnapayacctname());
                                edtPhone.setText(userInfo.getHnapaymobile());
                            }
                        }
                    }

                    // A failed lookup is ignored, leaving the fields empty for the user to fill
                    // in.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @OnClick({R.id.llyt_back, R.id.iv_clear_card_number, R.id.iv_clear_id_no, R.id.iv_clear_real_name,
            R.id.iv_clear_phone, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.iv_clear_card_number:
                // Setting null text empties the field.
                edtCardNumber.setText(null);
                break;
            case R.id.iv_clear_id_no:
                edtIdNo.setText(null);
                break;
            case R.id.iv_clear_real_name:
                edtRealName.setText(null);
                break;
            case R.id.iv_clear_phone:
                edtPhone.setText(null);
                break;
            case R.id.tv_bind:
                // The dialog is shown before validation, so each early return below must dismiss
                // it or it would stay on screen.
                mDlgLoading = CustomDialog.loading(this);
                mDlgLoading.show();
                acctno = edtCardNumber.getText().toString();
                idno = edtIdNo.getText().toString();
                acctname = edtRealName.getText().toString();
                mobile = edtPhone.getText().toString();
                // Only the first empty field is reported. For example, with card number and phone
                // both empty, only the card-number message appears.
                if (acctno.isEmpty()) {
                    ToastUtils.showShort(this, "请输入您的银行卡号");
                    mDlgLoading.dismiss();
                    return;
                }
                if (idno.isEmpty()) {
                    ToastUtils.showShort(this, "请输入您的身份证号码");
                    mDlgLoading.dismiss();
                    return;
                }
                if (acctname.isEmpty()) {
                    ToastUtils.showShort(this, "请输入您的姓名");
                    mDlgLoading.dismiss();
                    return;
                }
                if (mobile.isEmpty()) {
                    ToastUtils.showShort(this, "请输入您的手机号码");
                    mDlgLoading.dismiss();
                    return;
                }
                // The token is read at submit time and sent with the four typed values.
                String token = DataManager.getInstance().readToken(this);
                AgreeapplyReq agreeapplyReq = new AgreeapplyReq(token, acctno, idno, acctname, mobile);
                HttpUtils.postJson(Consts.AGREE_APPLY, agreeapplyReq, new HttpUtils.ResultCallback<ResultBase>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShort(mActivity, "当前网络不佳");
                    }

                    @Override
                    public void onResponse(Call call, ResultBase response) {
                        if (response.isSuccessful()) {
                            // The activity stays open after the hand-off, so backing out of
                            // verification returns to the filled form.
                            startActivity(new Intent(BindCardInfoActivity.this, CardVerifyCodeActivity.class).putExtra("CodeUseType", 1).
                                    putExtra("AcctNo", acctno));
                        } else {
                            // The server's error text is shown as the toast.
                            ToastUtils.showShort(BindCardInfoActivity.this, response.getError());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // This is the only place that closes the loading dialog once the request
                        // has been sent; neither `onError` nor `onResponse` dismisses it.
                        mDlgLoading.dismiss();
                    }
                });

                break;
        }
    }
}
