package com.norratec.ytb.android.fragment;

import android.app.Activity;

import com.norratec.ytb.android.AppTest;
import com.norratec.ytb.android.activity.account.wallet.MyWalletActivity;
import com.norratec.ytb.server.Accounts;

import org.junit.Test;

public class MeFragmentTest extends AppTest {

    @Test
    public void showsTheSignedInUserAndOpensTheWallet() {
        Accounts.User user = newUser("小明", 0);
        login(user);
        Activity main = startApp();
        waitForText(main, "小明");
        waitForText(main, "手机号：" + user.mobile.substring(0, 3) + "****" + user.mobile.substring(7));
        clickText(main, "余额");
        next(main, MyWalletActivity.class);
    }
}
