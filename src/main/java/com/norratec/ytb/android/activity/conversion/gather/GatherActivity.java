/*
 * Shows a payment-receipt QR code for the signed-in user and lets them attach an amount and
 * remark, save the code image, or return it to the caller. onCreate binds views, and init fills
 * the avatar and nickname and shows the send button when the caller asks for it. It then calls
 * getQRCode, which posts mMoney and mStrRemark to the server. On success the returned URL is
 * stored in mUrl and setView draws the code and labels in two parallel sets of views. The
 * set-money button's text acts as a mode flag: one label opens SetMoneyActivity for a result, the
 * other clears the amount and requests a new code. Saving renders llytQrView to a JPEG file, and
 * send passes that file's path back as the activity result.
 */
package com.norratec.ytb.android.activity.conversion.gather;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.common.FormatString;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.RequestPay;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.ResultPay;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.third.qrscan.activity.QRReaderActivity;
import com.norratec.ytb.android.util.BitmapUtils;
import com.norratec.ytb.android.util.FileUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

import okhttp3.Call;

public class GatherActivity extends BaseActivity {
    /**
     * Result extra key under which the send path returns the absolute path of the saved image.
     */
    public static final String QR_PATH = "qr_path";
    /**
     * Boolean extra from the caller; when true the send button is shown, otherwise it keeps its
     * layout visibility.
     */
    public static final String IS_SEND = "is_send";

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_set_money)
    TextView tvSetMoney;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.tv_remark1)
    TextView tvRemark1;
    @BindView(R.id.iv_qr1)
    ImageView ivQr1;
    @BindView(R.id.riv_avatar1)
    RoundedImageView rivAvatar1;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.llyt_qr_view)
    LinearLayout llytQrView;

    private MaterialDialog mDlgLoading;

    /**
     * Stays null until the first successful response; saveQrImg refuses to save while it is null.
     */
    private String mUrl;
    /**
     * Amount in hundredths, as SetMoneyActivity returns it (12.34 becomes 1234); 0 means no
     * amount.
     */
    private long mMoney = 0;
    private String mStrRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gather);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        UserInfo userInfo = DataManager.getInstance().getUserInfo(this, false, null);
        BitmapUtils.displayAvatar(this, userInfo.getHeadPortrait(), rivAvatar);
        BitmapUtils.displayAvatar(this, userInfo.getHeadPortrait(), rivAvatar1);
        tvNickname.setText(userInfo.getNickName());

        mDlgLoading = CustomDialog.loading(this);

        // A missing extra defaults to false.
        if (getIntent().getBooleanExtra(IS_SEND, false)) {
            tvSend.setVisibility(View.VISIBLE);
        }
        getQRCode();
    }

    /**
     * 获取二维码
     * HTTP接口 生成收款二维码
     */
    private void getQRCode() {
        // Send stays disabled while a request is in flight and is enabled again in onFinish,
        // whether the request worked or failed.
        tvSend.setEnabled(false);
        mDlgLoading.show();

        String path = Consts.CREATE_RECEIPTE_RQ_PATH;
        RequestPay requestPay = new RequestPay(this);
        requestPay.setRemark(mStrRemark);
        requestPay.setMoney(mMoney);
        // On a network error only a toast is shown; mUrl and the displayed code keep their
        // previous values.
        HttpUtils.ResultCallback cb = new HttpUtils.ResultCallback<ResultPay>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultPay response) {
                if (response.isSuccessful()) {
                    // The label is reset to the set-amount text here, and setView switches it to
                    // the clear text only when mMoney is non-zero. onViewClicked reads this text
                    // to decide what a tap does.
                    tvSetMoney.setText("设置金额");
                    mUrl = response.getData().getReceiptUrl();
                    setView();
                } else {
                    // A failed response also leaves mUrl unchanged, so the earlier code stays on
                    // screen.
                    ResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                mDlgLoading.dismiss();
                tvSend.setEnabled(true);
            }
        };
        HttpUtils.postJson(path, requestPay, cb);
    }

    private void setView() {
        // One 500 by 500 bitmap is built from the URL and shared by both image views.
        Bitmap qrbitmap = QRReaderActivity.createQRImage(mUrl, 500, 500);
        ivQr.setImageBitmap(qrbitmap);

        if (TextUtils.isEmpty(mStrRemark)) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(mStrRemark);
        }

        // With no amount the money line is hidden and the button keeps the set-amount label given
        // in onResponse.
        if (mMoney == 0) {
            tvMoney.setVisibility(View.GONE);
        } else {
            tvSetMoney.setText("清除金额");
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney.setText("¥ " + FormatString.formatMoney(mMoney));
        }

        // The second set of views repeats the first, except that it never changes the set-money
        // label.
        ivQr1.setImageBitmap(qrbitmap);

        if (TextUtils.isEmpty(mStrRemark)) {
            tvRemark1.setVisibility(View.GONE);
        } else {
            tvRemark1.setVisibility(View.VISIBLE);
            tvRemark1.setText(mStrRemark);
        }

        if (mMoney == 0) {
            tvMoney1.setVisibility(View.GONE);
        } else {
            tvMoney1.setVisibility(View.VISIBLE);
            tvMoney1.setText("¥ " + FormatString.formatMoney(mMoney));
        }
    }

    @OnClick({R.id.llyt_back, R.id.tv_set_money, R.id.tv_save, R.id.tv_send})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_set_money:
                // For example, after a load with mMoney 0 the label reads set-amount, so a tap
                // opens SetMoneyActivity with request code 1. After an amount is set the label
                // reads clear, so a tap zeroes the amount and remark and requests a plain code.
                if (tvSetMoney.getText().equals("设置金额")) {
                    Intent intent = new Intent(this, SetMoneyActivity.class);
                    intent.putExtra(SetMoneyActivity.MONEY, mMoney);
                    intent.putExtra(SetMoneyActivity.REMARK, mStrRemark);
                    startActivityForResult(intent, 1);
                } else {
                    mMoney = 0;
                    mStrRemark = null;
                    getQRCode();
                }
                break;
            case R.id.tv_save:
                // Saves to the shared pictures folder and shows a toast; the returned path is not
                // used here.
                saveQrImg(false);
                break;
            case R.id.tv_send:
                // A null path means the permission check failed or there is no code yet; the
                // activity then stays open and returns no result.
                String path = saveQrImg(true);
                if (path != null) {
                    Intent intent = new Intent();
                    intent.putExtra(QR_PATH, path);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 保存图片
     */
    private String saveQrImg(boolean tmp) {
        // 先检查读写权限
        if (!checkPermissionRW()) {
            return null;
        }
        // Without a code from the server there is nothing to save.
        if (mUrl == null) {
            ToastUtils.showShort(mActivity, "当前网络不佳");
            return null;
        }

        // tmp chooses the app's cache folder for sending, otherwise the public pictures folder for
        // keeping.
        File dir;
        if (tmp) {
            dir = FileUtils.getInStoreCachePath(this);
        } else {
            dir = FileUtils.getSDCardPicturesSavePath();
        }
        // The name is the MD5 of the URL, so saving the same code again reuses the same file name.
        File file = FileUtils.makeFile(dir, FileUtils.MD5(mUrl) + ".jpg");

        // The whole llytQrView container is captured, not only the bare code bitmap.
        Bitmap bitmap = BitmapUtils.convertViewToBitmap(llytQrView);
        BitmapUtils.saveBitmap(bitmap, file);

        if (!tmp) {
            // The media-scan broadcast makes the new file visible to gallery apps; cache files for
            // sending skip this step.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
            ToastUtils.showShort(mActivity, "保存成功");
        }

        return file.getAbsolutePath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked; the only request this activity starts uses 1.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Cancelling in SetMoneyActivity gives no RESULT_OK, which leaves the current code
            // unchanged.
            mStrRemark = data.getStringExtra(SetMoneyActivity.REMARK);
            // A missing money extra reads as 0, which means no amount.
            mMoney = data.getLongExtra(SetMoneyActivity.MONEY, 0);
            getQRCode();
        }
    }
}
