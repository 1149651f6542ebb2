package com.norratec.ytb.android.activity;

import android.os.Bundle;
import android.view.View;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.fragment.ContactsFragment;
import com.norratec.ytb.android.fragment.MeFragment;
import com.norratec.ytb.android.manager.DataManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

/** The hub the app starts on and returns to: a bottom row of tabs over the tab's page. */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Profiles (isMyFriend) and contact cards read the cached friends.
        DataManager.getInstance().getFriendList(this, true, null, true);
        if (savedInstanceState == null) {
            onTabClicked(findViewById(R.id.tv_tab_me));
        }
    }

    @OnClick({R.id.tv_tab_contacts, R.id.tv_tab_me})
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_contacts:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flyt_content, new ContactsFragment())
                        .commitAllowingStateLoss();
                break;
            case R.id.tv_tab_me:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flyt_content, new MeFragment())
                        .commitAllowingStateLoss();
                break;
        }
    }
}
