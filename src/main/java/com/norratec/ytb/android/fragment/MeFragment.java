/*
 * Shows the signed-in user's profile header and a grid of nine shortcut entries. Every onResume
 * reruns init. When a token is stored, init requests the profile from the server; otherwise it
 * resets the header to a login prompt. It then rebuilds the grid. A grid tap is routed by the
 * tapped item's text label, and most entries open their screen only when both a token and user
 * info exist, opening the login screen otherwise. Tapping the edit frame opens the profile editor
 * for a result, and a RESULT_OK reloads the header.
 */
package com.norratec.ytb.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.AddressActivity;
import com.norratec.ytb.android.activity.AuthenticationViewActivity;
import com.norratec.ytb.android.activity.MyOrderActivity;
import com.norratec.ytb.android.activity.account.AboutActivity;
import com.norratec.ytb.android.activity.account.FeedBackActivity;
import com.norratec.ytb.android.activity.account.LoginActivity;
import com.norratec.ytb.android.activity.account.AlipayRedpacketActivity;
import com.norratec.ytb.android.activity.account.SettingActivity;
import com.norratec.ytb.android.activity.account.UserInfoActivity;
import com.norratec.ytb.android.activity.account.wallet.MyWalletActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.ResultUserInfo;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.util.BitmapUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * mActivity, used throughout, is inherited rather than declared here.
 */
public class MeFragment extends BaseFragment {

    /**
     * Filled by the generated binder during onCreateView; these are null before that, so init must
     * not run earlier.
     */
    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.flyt_edit)
    FrameLayout flytEdit;
    @BindView(R.id.tv_platform_number)
    TextView tv_platform_number;
    @BindView(R.id.gridView)
    GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_me, container, false);
        // Looks up the generated binder for this class, fills the annotated fields and hooks up
        // the edit-frame click.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume means that coming back from login or the profile editor
        // refreshes the header without any extra signal.
        init();
    }

    private void init() {
        String token = DataManager.getInstance().readToken(getActivity());
        // A non-null token is the only signed-in test here. With no token, the header shows the
        // login prompt and no one's avatar, phone or platform code.
        if (token != null) {
            // The header keeps whatever it showed until the asynchronous response arrives.
            setUserInfoView(true);
        } else {
            // Clearing phone and platform code matters because these views may still show a
            // previous user's data from an earlier resume.
            tvNickname.setText("点击登录");
            rivAvatar.setImageResource(R.mipmap.default_avatar);
            tvPhone.setText("");
            tv_platform_number.setText("");
        }
        // The grid is built whether or not anyone is signed in, and each resume gives it a fresh
        // adapter.
        initGridView();
    }

    /**
     * Each entry is a map with an ItemImage drawable id and an ItemText label, and list order is
     * grid order. SimpleAdapter copies the value for each key into the view whose id sits at the
     * same index of the two arrays.
     */
    private void initGridView() {
        ArrayList<HashMap<String, Object>> maplist = new ArrayList<>();
        HashMap<String, Object> myWalletMap = new HashMap<>();
        myWalletMap.put("ItemImage", R.mipmap.yue);
        myWalletMap.put("ItemText", "余额");
        maplist.add(myWalletMap);
        HashMap<String, Object> realNameAuthenticationMap = new HashMap<>();
        realNameAuthenticationMap.put("ItemImage", R.mipmap.shiming);
        realNameAuthenticationMap.put("ItemText", "实名认证");
        maplist.add(realNameAuthenticationMap);
        HashMap<String, Object> myOrderMap = new HashMap<>();
        myOrderMap.put("ItemImage", R.mipmap.order);
        myOrderMap.put("ItemText", "我的订单");
        maplist.add(myOrderMap);
        HashMap<String, Object> shouhuoMap = new HashMap<>();
        shouhuoMap.put("ItemImage", R.mipmap.dizhi);
        shouhuoMap.put("ItemText", "收货地址");
        maplist.add(shouhuoMap);
        HashMap<String, Object> kefuMap = new HashMap<>();
        kefuMap.put("ItemImage", R.mipmap.kefu);
        kefuMap.put("ItemText", "客服");
        maplist.add(kefuMap);
        HashMap<String, Object> shouCanMap = new HashMap<>();
        shouCanMap.put("ItemImage", R.mipmap.shoucang);
        shouCanMap.put("ItemText", "收藏");
        maplist.add(shouCanMap);
        HashMap<String, Object> yuijianMap = new HashMap<>();
        yuijianMap.put("ItemImage", R.mipmap.yijian);
        yuijianMap.put("ItemText", "意见反馈");
        maplist.add(yuijianMap);
        HashMap<String, Object> aboutMap = new HashMap<>();
        aboutMap.put("ItemImage", R.mipmap.about);
        aboutMap.put("ItemText", "关于");
        maplist.add(aboutMap);
        HashMap<String, Object> settingMap = new HashMap<>();
        settingMap.put("ItemImage", R.mipmap.r_setting);
        settingMap.put("ItemText", "设置");
        maplist.add(settingMap);
        //生成适配器的Item和动态数组对应的元素
        SimpleAdapter sim_adapter = new SimpleAdapter(getContext(),
                maplist,                       //数据源
                R.layout.me_gridview_item,    //单个Item的界面
                //动态数组与ImageItem对应的子项
                new String[]{"ItemImage", "ItemText"},
                //ImageItem的XML文件里面的一个ImageView,一个TextView ID
                new int[]{R.id.ItemImage, R.id.ItemText});
        //添加并且显示
        gridView.setAdapter(sim_adapter);
        // Routing compares the label text, so a label changed above must also change in the
        // matching equals check, or tapping that entry does nothing.
        gridView.setOnItemClickListener(new ItemClickListener());
    }

    //添加点击事件
    class ItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Reads the tapped entry back from the adapter by position and picks the target from its
         * ItemText label; a label matching no branch does nothing.
         */
        public void onItemClick(AdapterView<?> parent,//The AdapterView where the click happened
                                View view,//The view within the AdapterView that was clicked
                                int position,//The position of the view in the adapter
                                long id//The row id of the item that was clicked
        ) {
            //在本例中position=id
            HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
            //显示所选Item的ItemText
            Log.d("选中的-------", (String) item.get("ItemText"));
            // Read once per tap. The sign-in test for each entry needs this to be non-null as well
            // as a stored token.
            UserInfo userInfo = DataManager.getInstance().getUserInfo(mActivity, false, null);
            // For example, with a stored token but no user info, tapping 余额 opens the login screen
            // instead of the wallet.
            if ("余额".equals(item.get("ItemText"))) {
                if (DataManager.getInstance().readToken(mActivity) != null && userInfo != null) {

                    Intent intent = new Intent(mActivity, MyWalletActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
            } else if ("实名认证".equals(item.get("ItemText"))) {
                if (DataManager.getInstance().readToken(mActivity) != null && userInfo != null) {

                    Intent intent = new Intent(mActivity, AuthenticationViewActivity.class);
                    intent.putExtra("type",0);//认证
                    intent.putExtra("title","实名认证");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }

            } else if ("我的订单".equals(item.get("ItemText"))) {
                if (DataManager.getInstance().readToken(mActivity) != null && userInfo != null) {
                    Intent intent = new Intent(mActivity, MyOrderActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
            } else if ("收货地址".equals(item.get("ItemText"))) {
                if (DataManager.getInstance().readToken(mActivity) != null && userInfo != null) {
                    Intent intent = new Intent(mActivity, AddressActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
            } else if ("客服".equals(item.get("ItemText"))) {
                if (DataManager.getInstance().readToken(mActivity) != null && userInfo != null) {
                    // Opens a chat through RongIM with a fixed target id and the title 客服, instead
                    // of starting an activity.
                    RongIM.getInstance().startPrivateChat(mActivity, "2", "客服");
                } else {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
            } else if ("收藏".equals(item.get("ItemText"))) {
                if (DataManager.getInstance().readToken(mActivity) != null && userInfo != null) {
                    // The 收藏 entry starts AlipayRedpacketActivity.
                    Intent intent = new Intent(mActivity, AlipayRedpacketActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
            } else if ("意见反馈".equals(item.get("ItemText"))) {
                if (DataManager.getInstance().readToken(mActivity) != null && userInfo != null) {
                    Intent intent = new Intent(mActivity, FeedBackActivity.class);
                   intent.putExtra("type",3);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
            } else if ("关于".equals(item.get("ItemText"))) {
                // About is the only entry that needs no sign-in.
                Intent intent = new Intent(mActivity, AboutActivity.class);
                startActivity(intent);
            } else if ("设置".equals(item.get("ItemText"))) {
                if (DataManager.getInstance().readToken(mActivity) != null && userInfo != null) {
                    Intent intent = new Intent(mActivity, SettingActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
            }


        }

    }


    /**
     * Fetches the profile with a GET to GET_USER_INFO_PATH and fills the header when it returns.
     * Errors and the finish callback are ignored, so a failed request leaves the header as it was.
     */
    private void setUserInfoView(boolean isNeedRefreshCache) {
        HttpUtils.get(getContext(), Consts.GET_USER_INFO_PATH, new HttpUtils.ResultCallback<ResultUserInfo>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, ResultUserInfo response) {
                // Nothing changes unless the response reports success and carries user data.
                if (response.isSuccessful()) {
                    UserInfo userInfo = response.getData();
                    if (userInfo != null) {
                        // BitmapUtils loads the avatar from the profile's head portrait value into
                        // the rounded image view.
                        BitmapUtils.displayAvatar(mActivity, userInfo.getHeadPortrait(), rivAvatar);
                        tvNickname.setText(userInfo.getNickName());
                        // Masks the middle of the phone number, keeping the first three characters
                        // and everything from index 7 on; for example, 12345678901 becomes
                        // 123****8901. A number shorter than seven characters makes substring
                        // throw.
                        tvPhone.setText("手机号：" + userInfo.getMobilePhone().substring(0, 3) + "****" + userInfo.getMobilePhone().substring(7, userInfo.getMobilePhone().length()));
                        // A null or empty platform code is shown as 无.
                        tv_platform_number.setText("俩件同城号：" + (TextUtils.isEmpty(userInfo.getPlatformCode()) ? "无" : userInfo.getPlatformCode()));
                        // Refreshes RongIM's cached profile for this user id so chat screens show
                        // the new nickname and avatar.
                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(userInfo.getUserId(), userInfo.getNickName(), Uri.parse(userInfo.getHeadPortrait())));
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Reached through the binder's click listener. Without a token it opens login with
     * NeedCloseAll set to false and stops; otherwise it dispatches on the clicked view's id.
     */
    @OnClick(R.id.flyt_edit)
    public void onViewClicked(View view) {
        String token = DataManager.getInstance().readToken(getActivity());
        if (token == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("NeedCloseAll", false));
            return;
        }
        switch (view.getId()) {
            case R.id.flyt_edit:
                Intent intent = new Intent(mActivity, UserInfoActivity.class);
                // Started for a result so the header can reload when the editor returns RESULT_OK.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any screen started for a result from this fragment
        // that returns RESULT_OK reloads the header.
        if (resultCode == Activity.RESULT_OK) {
            setUserInfoView(true);
        }
    }

}
