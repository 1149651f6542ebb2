/*
 * Lets the user send money to one other user. The payee and an optional fixed amount come from the
 * launching Intent, the amount field accepts at most two decimals, and the transfer button is
 * enabled only for a positive amount up to 10000. Pressing transfer opens a dialog: a six-digit
 * password pays from balance, and two other pay types get a charge that BasePayActivity's onAlipay
 * or onWeChat completes. mMoney holds amounts as a long in hundredths, and each success path
 * returns TR_ID, TR_REMARK and TR_MONEY to the caller with RESULT_OK.
 */
package com.norratec.ytb.android.activity.conversion.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jungly.gridpasswordview.GridPasswordView;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BasePayActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.common.FormatString;
import com.norratec.ytb.android.pojo.RequestPay;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultPay;
import com.norratec.ytb.android.util.BitmapUtils;
import com.norratec.ytb.android.util.FileUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;

import okhttp3.Call;

public class TransferActivity extends BasePayActivity {
    /**
     * init reads the TO_USER_* and IS_QR_TRANSFER keys. TR_ID and TR_REMARK appear only in the
     * result Intent, while TR_MONEY is read as an optional preset amount and also written back in
     * the result.
     */
    public static final String TO_USER_ID = "to_user_id";
    public static final String TO_USER_AVATAR = "to_user_avatar";
    public static final String TO_USER_SHOW_NAME = "to_user_show_name";
    public static final String IS_QR_TRANSFER = "is_qr_transfer";
    public static final String TR_ID = "tr_id";
    public static final String TR_REMARK = "tr_remark";
    public static final String TR_MONEY = "tr_money";
    /**
     * Filled by TransferActivity$$ViewBinder during ButterKnife.bind in onCreate, so these fields
     * are null before that call.
     */
    @BindView(R.id.tv_cancel) TextView tvCancel;
    @BindView(R.id.riv_avatar) RoundedImageView rivAvatar;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.edt_money) EditText edtMoney;
    @BindView(R.id.tv_remark) TextView tvRemark;
    @BindView(R.id.tv_add_remark) TextView tvAddRemark;
    @BindView(R.id.tv_tansfer) TextView tvTansfer;
    @BindView(R.id.tv_title) TextView tvTitle;
    private String mToUserId;
    /**
     * Amount in hundredths of the currency unit; typed "12.34" becomes 1234. It is set by the
     * TextWatcher or the TR_MONEY extra and sent unchanged in RequestPay.
     */
    private long mMoney;
    /**
     * Null until the remark dialog is first confirmed; after that it holds the trimmed text,
     * possibly empty, and goes into every request.
     */
    private String mStrRemark;
    /**
     * Replaced each time showPayDialog runs, and transfer reads the password from it.
     */
    private ViewHolder mViewHolder;
    private MaterialDialog mDlgSubmiting;
    /**
     * Trading id from the last successful server reply, kept so onPayResult can return it after a
     * charge completes.
     */
    private String mTransferId;
    /**
     * Selects the QR transfer endpoint, and adds a success toast before the screen finishes.
     */
    private boolean mIsQRTransfer;

    //region Lifecycle
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        // Binding must precede init, which uses rivAvatar, tvName, tvTitle and edtMoney.
        ButterKnife.bind(this);
        init();
    }
    //endregion

    //region Process
    private void init() {
        // Created once and shown again on each transfer call.
        mDlgSubmiting = CustomDialog.loading(this, "提交中...");
        mToUserId = getIntent().getStringExtra(TO_USER_ID);
        BitmapUtils.displayAvatar(this, getIntent().getStringExtra(TO_USER_AVATAR), rivAvatar);
        tvName.setText(getIntent().getStringExtra(TO_USER_SHOW_NAME));
        mIsQRTransfer = getIntent().getBooleanExtra(IS_QR_TRANSFER, false);
        if (mIsQRTransfer) {
            tvTitle.setText("二维码转账");
        }
        edtMoney.setFilters(new InputFilter[] {
                new InputFilter() {
                    // Each edit arrives as source replacing dest between dstart and dend.
                    // Returning "" rejects the edit, null accepts it unchanged, and any other
                    // string is inserted in its place.
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.equals(".") && dest.toString().contains(".")) {
                            return "";
                        }
                        // A point typed into an empty field becomes "0.", so the text never starts
                        // with a bare point.
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        // For dest "12.34" the point is at index 2 and ".34" has length 3, so an
                        // insert at dstart 3 or later is dropped. With "12.3" the length is 2, so
                        // one more decimal is still accepted.
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            // Only digits after the point are limited; the integer part stays editable.
                            if (dest.toString().substring(index).length() == 3 && dstart > index) {
                                return "";
                            }
                        }
                        // Appending "0" to "1000000" parses as 10000000.0 and is refused.
                        // Separately, once dest passes 10 characters, any further input is
                        // rejected.
                        if (dest.toString().length() > 0 && Double.valueOf(dest.toString() + source) >= 10000000) {
                            return "";
                        }
                        if (dest.toString().length() > 10) {
                            return "";
                        }
                        return null;
                    }
                }
        });
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is no amount yet.
                if (s.length() > 0 && !".".equals(s.toString()) && Double.valueOf(s.toString()) > 0) {
                    // Rounding instead of casting absorbs floating-point error: 0.1 * 100 is
                    // 10.000000000000002 and rounds to 10. The cap of 1000000 hundredths is
                    // 10000.00, so 10000 passes, while 10000.01 (1000001) disables the button and
                    // shows a toast.
                    mMoney = Math.round(Double.valueOf(s.toString()) * 100);
                    if (mMoney > 1000000) {
                        ToastUtils.showShort(getApplicationContext(), "转账不超过10000");
                        tvTansfer.setEnabled(false);
                    } else {
                        tvTansfer.setEnabled(true);
                    }
                } else {
                    tvTansfer.setEnabled(false);
                }
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
        // A nonzero TR_MONEY presets and locks the amount. The watcher is registered before this
        // setText, so it runs for the preset text and sets the button state.
        mMoney = getIntent().getLongExtra(TR_MONEY, 0);
        if (mMoney != 0) {
            edtMoney.setText(FormatString.formatMoney(mMoney));
            edtMoney.setEnabled(false);
        } else {
            edtMoney.setEnabled(true);
        }
    }
    //endregion

    private void showPayDialog() {
        // With autoDismiss(false), action presses do not close the dialog; ivClose dismisses it.
        MaterialDialog.Builder builder = CustomDialog.defaultSet(new MaterialDialog.Builder(this));
        View view = getLayoutInflater().inflate(R.layout.view_select_pay_type, null, false);
        builder.customView(view, true);
        builder.autoDismiss(false);
        final MaterialDialog dlg = builder.build();
        // The holder binds to this dialog's own inflated view through
        // TransferActivity$ViewHolder$$ViewBinder, not to the activity layout.
        mViewHolder = new ViewHolder(view);

        mViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dlg.dismiss();
            }
        });

        // The dialog switches between two panels, llytPay for password entry and llytPayType for
        // the pay-type list. flytPayType opens the list, and choosing balance or pressing ivBack
        // returns to password entry.
        mViewHolder.flytPayType.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mViewHolder.llytPay.setVisibility(View.GONE);
                mViewHolder.llytPayType.setVisibility(View.VISIBLE);
            }
        });

        mViewHolder.tvMoney.setText(FormatString.formatMoney(mMoney));

        mViewHolder.flytBalance.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mViewHolder.llytPay.setVisibility(View.VISIBLE);
                mViewHolder.llytPayType.setVisibility(View.GONE);
            }
        });

        // Pay types 1 and 2 are sent at once without a password; the charge in the reply then goes
        // to onAlipay or onWeChat.
        mViewHolder.flytAlipay.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                transfer(1);
            }
        });

        mViewHolder.flytWx.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                transfer(2);
            }
        });

        mViewHolder.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mViewHolder.llytPay.setVisibility(View.VISIBLE);
                mViewHolder.llytPayType.setVisibility(View.GONE);
            }
        });

        // Checking every change sends the request as soon as the sixth digit is entered, without
        // waiting for onInputFinish.
        mViewHolder.ps.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override public void onTextChanged(String psw) {
                if (psw.length() == 6) {
                    transfer(0);
                }
            }

            @Override public void onInputFinish(String psw) {
            }
        });

        dlg.show();
        // callOnClick on the password view is posted 100 ms after show rather than run directly.
        tvTansfer.postDelayed(new Runnable() {
            @Override public void run() {
                mViewHolder.ps.callOnClick();
            }
        }, 100);
    }

    private void transfer(final int payType) {
        // Shown here and dismissed in the callback's onFinish.
        mDlgSubmiting.show();
        RequestPay pay = new RequestPay(this);
        pay.setRemark(mStrRemark);
        pay.setMoney(mMoney);
        pay.setToUserId(mToUserId);
        pay.setPayType(payType);
        // Only balance payments carry a password, sent as FileUtils' MD5 hash. mStrRemark may
        // still be null if no remark was ever confirmed.
        if (payType == 0) {
            pay.setPayPassword(FileUtils.MD5(mViewHolder.ps.getPassWord()));
        }
        // mIsQRTransfer selects one of two transfer paths in Consts; both receive the same
        // RequestPay body.
        HttpUtils.postJson(mIsQRTransfer ? Consts.TRANSFER_TO_USER_QR_PATH : Consts.TRANSFER_TO_USER_PATH, pay, new HttpUtils.ResultCallback<ResultPay>() {
            @Override public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override public void onResponse(Call call, ResultPay response) {
                if (response.isSuccessful()) {
                    // Stored before the switch so that onPayResult, which runs later for pay types
                    // 1 and 2, can return the same id.
                    mTransferId = response.getData().getTradingId();
                    switch (payType) {
                        case 0:  // 余额
                            if (mIsQRTransfer) {
                                ToastUtils.showShort(mActivity, "转账成功");
                            }
                            // A balance payment is complete at this point, so the result Intent is
                            // built at once; onPayResult builds the identical Intent for the other
                            // pay types.
                            final Intent intent = new Intent();
                            intent.putExtra(TR_ID, mTransferId);
                            intent.putExtra(TR_REMARK, mStrRemark);
                            intent.putExtra(TR_MONEY, mMoney);
                            setResult(RESULT_OK, intent);
                            finish();
                            break;

                        case 1:  // 支付宝
                            onAlipay(response.getData().getCharge());
                            break;

                        case 2:  // 微信
                            onWeChat(response.getData().getCharge());
                            break;
                    }
                } else {
                    ResultBase.handleError(mActivity, response);
                }
            }

            // Clears the password after each request, so a retry starts from an empty grid.
            @Override public void onFinish() {
                mDlgSubmiting.dismiss();
                mViewHolder.ps.clearPassword();
            }
        });
    }

    /**
     * Overrides BasePayActivity's pay-result hook. Only SUCCESS finishes the screen with a result;
     * FAIL and CANCEL show a toast and leave the dialog open so another pay type can be chosen.
     */
    @Override protected void onPayResult(PayModeType payModeType, PayResultType payResultType, String failReson) {
        switch (payResultType) {
            case SUCCESS:
                if (mIsQRTransfer) {
                    ToastUtils.showShort(mActivity, "转账成功");
                }
                final Intent intent = new Intent();
                intent.putExtra(TR_ID, mTransferId);
                intent.putExtra(TR_REMARK, mStrRemark);
                intent.putExtra(TR_MONEY, mMoney);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case FAIL:
                ToastUtils.showShort(this, "付款失败");
                break;
            case CANCEL:
                ToastUtils.showShort(this, "付款取消");
                break;
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_add_remark, R.id.tv_tansfer}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;

            case R.id.tv_add_remark:
                // The input dialog is prefilled with the current remark. On confirm, the trimmed
                // text replaces it, and blank text resets both labels so the remark can be
                // cleared.
                CustomDialog.inputDialog(mActivity, "转账说明", "收款方可见，最多10个字", mStrRemark, 0, 10, new MaterialDialog.SingleButtonCallback() {
                    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mStrRemark = dialog.getInputEditText().getText().toString().trim();
                        if (mStrRemark.isEmpty()) {
                            tvRemark.setText(null);
                            tvAddRemark.setText("添加转账说明");
                        } else {
                            tvRemark.setText(mStrRemark + " ");
                            tvAddRemark.setText("修改");
                        }
                    }
                }).show();
                break;

            case R.id.tv_tansfer:
                // Compares the payee with RongIM's signed-in user id; on a match, an alert
                // replaces the payment dialog.
                if (RongIM.getInstance().getCurrentUserId().equals(mToUserId)) {
                    CustomDialog.alert(this, "不支持向自己付款", "确定", null).show();
                } else {
                    showPayDialog();
                }
                break;
        }
    }

    /**
     * Holds the pay dialog's views; showPayDialog binds a fresh instance for each dialog.
     */
    static class ViewHolder {
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.iv_close) ImageView ivClose;
        @BindView(R.id.tv_money) TextView tvMoney;
        @BindView(R.id.iv_pay_type) ImageView ivPayType;
        @BindView(R.id.tv_pay_type) TextView tvPayType;
        @BindView(R.id.flyt_pay_type) FrameLayout flytPayType;
        @BindView(R.id.ps) GridPasswordView ps;
        @BindView(R.id.llyt_pay) LinearLayout llytPay;
        @BindView(R.id.iv_back) ImageView ivBack;
        @BindView(R.id.flyt_balance) FrameLayout flytBalance;
        @BindView(R.id.flyt_alipay) FrameLayout flytAlipay;
        @BindView(R.id.flyt_wx) FrameLayout flytWx;
        @BindView(R.id.llyt_pay_type) LinearLayout llytPayType;

        /**
         * Binds against the dialog root passed in; the returned unbinder is not kept.
         */
        ViewHolder(View view) {ButterKnife.bind(this, view);}
    }
}
