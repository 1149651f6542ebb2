package com.norratec.ytb.android.activity.auth2;

import com.norratec.ytb.android.fragment.BaseFragment;

/** PLACEHOLDER: replaced by the screen itself. */
public class LoginFragment extends BaseFragment {

    public static LoginFragment getInstance(String appId, String appSec, String scope, String state, Boolean isRefreshToken, String refreshToken) {
        return new LoginFragment();
    }
}
