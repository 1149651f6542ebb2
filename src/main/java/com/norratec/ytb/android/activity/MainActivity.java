/*
 * Hosts three bottom tabs: messages, contacts and me. A tap builds a fresh page fragment, marks
 * only the tapped tab as selected and swaps the content container to that page. On a fresh start
 * the me tab is chosen; on a restore the page the fragment manager brings back is left alone.
 * Creation also starts loading the friend list.
 */
package com.norratec.ytb.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.fragment.ContactsFragment;
import com.norratec.ytb.android.fragment.MeFragment;
import com.norratec.ytb.android.manager.DataManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import io.rong.imkit.fragment.ConversationListFragment;

/** The hub the app starts on and returns to: a bottom row of tabs over the tab's page. */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Profiles (isMyFriend) and contact cards read the cached friends.
        DataManager.getInstance().getFriendList(this, true, null, true);
        // On recreation the fragment manager restores the previous page, so a new one is set only
        // on a fresh start.
        if (savedInstanceState == null) {
            onTabClicked(findViewById(R.id.tv_tab_me));
        }
    }

    @OnClick({R.id.tv_tab_msg, R.id.tv_tab_contacts, R.id.tv_tab_me})
    public void onTabClicked(View view) {
        // Stays null only for a view outside the three tab ids.
        Fragment page = null;
        switch (view.getId()) {
            case R.id.tv_tab_msg:
                page = new ConversationListFragment();
                break;
            case R.id.tv_tab_contacts:
                page = new ContactsFragment();
                break;
            case R.id.tv_tab_me:
                page = new MeFragment();
                break;
        }
        // The tabs are siblings in one parent, so the selected state moves by walking that
        // parent's children.
        ViewGroup tabs = (ViewGroup) view.getParent();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(tabs.getChildAt(i) == view);
        }
        // Each tap makes a new fragment, so a page keeps no state across switches.
        // commitAllowingStateLoss lets a switch made after the state is saved go through instead
        // of throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flyt_content, page)
                .commitAllowingStateLoss();
    }
}
