/*
 * Shows the signed-in user's profile and sends taps on each row to an editor or action. This
 * covers avatar, nickname, masked phone, gender, region, signature and platform number. onCreate
 * binds the views with ButterKnife, then init asks DataManager for the user info and fills the
 * views in a callback that also stores it in mUserInfo, which the click handler reads. A gender
 * change is posted straight to the server by modifyUserInfo, which on success patches
 * DataManager's user info and redraws the views. The other rows start activities for a result, and
 * any RESULT_OK reloads the info and passes RESULT_OK back to whoever started this screen.
 */
package com.norratec.ytb.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.OSS;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.activity.BaseSelectPhotosActivity;
import com.norratec.ytb.android.activity.PreviewAvatarActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.AppManager;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.RequestUserInfo;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.util.BitmapUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.BottomPopupDialog;
import com.norratec.ytb.android.view.CustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import okhttp3.Call;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.flyt_avatar)
    FrameLayout flytAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.flyt_nickname)
    FrameLayout flytNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.flyt_my_code)
    FrameLayout flytMyCode;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.flyt_sex)
    FrameLayout flytSex;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.flyt_address)
    FrameLayout flytAddress;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.flyt_signature)
    FrameLayout flytSignature;
    @BindView(R.id.tv_platform_number)
    TextView tv_platform_number;


    private OSS mOss;
    /**
     * Loading dialog created once in init and reused for every submit; modifyUserInfo shows it and
     * its onFinish callback dismisses it.
     */
    private MaterialDialog mDlgSubmit;
    /**
     * Stays null until the first getUserInfo callback arrives, which is why several click cases
     * check it before use.
     */
    private UserInfo mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Must run after setContentView so the layout's views exist, and before init, whose
        // callback writes to the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mOss = AppManager.getInstance().getOssObject(this);
        mDlgSubmit = CustomDialog.loading(this, "提交中...");
        setUserInfoView(true);
    }

    /**
     * Callers pass true on first open and after an editor returns, and false right after
     * modifyUserInfo has saved a change through DataManager.
     */
    private void setUserInfoView(boolean isLoading) {
        DataManager.getInstance().getUserInfo(mActivity, isLoading,
                new DataManager.OnGetInfoCallBack<UserInfo>() {
                    @Override
                    public void onResponse(UserInfo userInfo) {
                        // Kept so the click handler can pass current values to editors and
                        // previews.
                        mUserInfo = userInfo;
                        BitmapUtils.displayAvatar(mActivity, mUserInfo.getHeadPortrait(), rivAvatar);
                        tvNickname.setText(mUserInfo.getNickName());
                        // Keeps the first three and last characters from index 7, replacing the
                        // middle four; for example "13812345678" becomes "138" + "****" + "5678" =
                        // "138****5678".
                        tvPhone.setText(mUserInfo.getMobilePhone().substring(0, 3) + "****"
                                + mUserInfo.getMobilePhone().substring(7,
                                mUserInfo.getMobilePhone().length()));
                        // Gender 0 shows 女 and 1 shows 男; any other value leaves the text
                        // unchanged.
                        if (mUserInfo.getGender() == 0) {
                            tvSex.setText("女");
                        } else if (mUserInfo.getGender() == 1) {
                            tvSex.setText("男");
                        }
                        // The region is written only when a province is present, with the city
                        // appended after a single space.
                        if (mUserInfo.getProvince() != null) {
                            tvAddress.setText(mUserInfo.getProvince() + " " + mUserInfo.getCity());
                        }
                        tvSignature.setText(mUserInfo.getSignature());
                        tv_platform_number.setText(mUserInfo.getPlatformCode());

                    }

                    // Errors are ignored, so the views and mUserInfo keep their previous contents.
                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * One handler serves all eight rows; each id listed here must also have a matching case below
     * for the tap to do anything.
     */
    @OnClick({R.id.llyt_back, R.id.flyt_avatar, R.id.flyt_nickname, R.id.flyt_my_code,
            R.id.flyt_sex, R.id.flyt_address, R.id.flyt_signature, R.id.flyt_platform_number})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.flyt_avatar:
                // 预览头像
                // The rows that show the user's info wait until it has loaded.
                if (mUserInfo == null) break;
                Intent avatarIntent = new Intent(this, PreviewAvatarActivity.class);
                // Marks the image as a remote avatar rather than a local file, and passes a
                // one-element list holding the current avatar.
                avatarIntent.putExtra("is_local", false);
                avatarIntent.putExtra("image_type", BaseSelectPhotosActivity.SelectPhotoType.AVATAR);
                avatarIntent.putExtra("image_list", new ArrayList<String>() {{
                    add(mUserInfo.getHeadPortrait());
                }});
                // Every editor uses request code 1, and onActivityResult does not check it, so any
                // editor returning RESULT_OK triggers the same reload.
                startActivityForResult(avatarIntent, 1);
                break;
            case R.id.flyt_nickname:
                if (mUserInfo == null) break;
                Intent nameIntent = new Intent(mActivity, EditNameActivity.class);
                // Opens the name editor prefilled with the current nickname.
                nameIntent.putExtra("name", mUserInfo.getNickName());
                startActivityForResult(nameIntent, 1);
                break;
            case R.id.flyt_my_code:
                // 我的二维码
                if (mUserInfo == null) break;
                Intent qrIntent = new Intent(mActivity, PrivateQRCardActivity.class);
                // Passes the whole UserInfo, so that type must be Parcelable or Serializable for
                // this putExtra overload to apply.
                qrIntent.putExtra("user_info", mUserInfo);
                startActivity(qrIntent);
                break;
            case R.id.flyt_platform_number:
                // 平台号
                if (mUserInfo != null) {
                    // A value of 0 means no platform number has been set yet, so the same
                    // EditNameActivity opens with type 5. Otherwise a toast says the number can be
                    // changed only once.
                    if (mUserInfo.getIsSetPlatformCode() == 0) {
                        Intent platformIntent = new Intent(mActivity, EditNameActivity.class);
                        platformIntent.putExtra("type", 5);
                        startActivityForResult(platformIntent, 1);
                    } else {
                        ToastUtils.showShort(UserInfoActivity.this, "俩件同城号只能修改一次");
                    }
                }

                break;
            case R.id.flyt_sex:
                // 性别
                final BottomPopupDialog sexDialog = new BottomPopupDialog(mActivity,
                        new String[]{"男", "女"}, new BottomPopupDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick(BottomPopupDialog dialog, int index) {
                        // This case does not read mUserInfo, so gender can be changed before the
                        // first load finishes.
                        RequestUserInfo requestUserInfo = new RequestUserInfo(mActivity);
                        // Maps the option index to the stored code in the same way the display
                        // does: index 0 (男) sends "1", and index 1 (女) sends "0".
                        requestUserInfo.setGender(String.valueOf((index == 0 ? 1 : 0)));
                        // flytSex is passed so that modifyUserInfo's success branch knows to copy
                        // the gender into the stored user info.
                        modifyUserInfo(requestUserInfo, flytSex);
                        dialog.dismiss();
                    }
                });
                sexDialog.show();
                break;
            case R.id.flyt_address:
                // 所在地区
                Intent addressIntent = new Intent(mActivity, SelectCityActivity.class);
                startActivityForResult(addressIntent, 1);
                break;
            case R.id.flyt_signature:
                // 编辑签名
                Intent signatureIntent = new Intent(mActivity, EditSignatureActivity.class);
                startActivityForResult(signatureIntent, 1);
                break;
        }
    }

    // 修改用户信息
    private void modifyUserInfo(final RequestUserInfo requestUserInfo, final View v) {
        // Shown before the request starts; the onFinish callback below is what dismisses it.
        mDlgSubmit.show();
        HttpUtils.postJson(Consts.MODIFY_USER_INFO_PATH, requestUserInfo,
                new HttpUtils.ResultCallback<ResultBase>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShort(mActivity, "当前网络不佳");
                    }

                    @Override
                    public void onResponse(Call call, ResultBase result) {
                        if (result.isSuccessful()) {
                            // With a null callback, DataManager returns the user info directly,
                            // and that object is patched in place below.
                            UserInfo userInfo = DataManager.getInstance().getUserInfo(mActivity,
                                    false, null);
                            // The view id chooses which field is copied from the request; any
                            // other id copies nothing but still saves and redraws.
                            switch (v.getId()) {
                                case R.id.flyt_avatar:
                                    userInfo.setHeadPortrait(requestUserInfo.getHeadPortrait());
                                    break;
                                case R.id.flyt_nickname:
                                    userInfo.setNickName(requestUserInfo.getNickName());
                                    break;
                                case R.id.flyt_sex:
                                    // The request holds gender as a string, so it is parsed back
                                    // to an integer, for example "1" becomes 1.
                                    userInfo.setGender(Integer.valueOf(requestUserInfo.getGender()));
                                    break;
                                case R.id.flyt_address:
                                    userInfo.setProvince(requestUserInfo.getProvince());
                                    userInfo.setCity(requestUserInfo.getCity());
                                    break;
                                case R.id.flyt_signature:
                                    userInfo.setSignature(requestUserInfo.getSignature());
                                    break;
                                default:
                                    break;
                            }
                            // Saved before the redraw so that setUserInfoView(false) reads the
                            // patched values rather than the old ones.
                            DataManager.getInstance().saveUserInfo(mActivity, userInfo);
                            setUserInfoView(false);
                        } else {
                            // A failed result is handed to ResultBase.handleError, and the stored
                            // user info is left unchanged.
                            ResultBase.handleError(mActivity, result);
                        }
                    }

                    @Override
                    public void onFinish() {
                        mDlgSubmit.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here, so a result from any editor reloads the profile with the
        // loading flag set.
        if (resultCode == RESULT_OK) {
            setUserInfoView(true);
            // Passes the change on so whoever opened this screen also gets RESULT_OK and can
            // refresh its own copy.
            setResult(RESULT_OK);
        }
    }

}
