/*
 * Shows the friend list in a ListView, and opens the new-friend and add-friend screens from two
 * buttons. The list is loaded through DataManager each time the fragment resumes, and each time an
 * UpdateFriendsList event is posted while the view exists. Each result refills mFriends in place
 * and then notifies the adapter.
 */
package com.norratec.ytb.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.account.AddFriendMainActivity;
import com.norratec.ytb.android.activity.account.AddFriendNewFriendListActivity;
import com.norratec.ytb.android.activity.account.BlackListActivity;
import com.norratec.ytb.android.common.EventType;
import com.norratec.ytb.android.manager.AppManager;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import io.rong.eventbus.EventBus;

/** Contacts tab: new friends, add friend, and the friends, each row opening the contact page. */
public class ContactsFragment extends BaseFragment {

    @BindView(R.id.lv_data)
    ListView lvData;

    /**
     * The adapter is given this list instance. Refreshes clear and refill it in place rather than
     * replace it, then notify the adapter.
     */
    private final List<UserInfo> mFriends = new ArrayList<>();
    private BaseAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
        ButterKnife.bind(this, rootView);
        // Friend rows reuse the black list's adapter.
        lvData.setAdapter(mAdapter = new BlackListActivity.BlackAdapter(mActivity, mFriends));
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls the event handler directly, so the list reloads on every resume as well as on
        // posted events.
        onEventMainThread(new EventType.UpdateFriendsList());
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus picks this method by its name and parameter type and runs it on the main thread;
     * load failures are shown as toasts by AppManager.Callback.
     */
    public void onEventMainThread(EventType.UpdateFriendsList event) {
        DataManager.getInstance().getFriendList(mActivity, true, new AppManager.Callback<List<UserInfo>>(mActivity) {
            @Override
            public void onResponse(List<UserInfo> list) {
                // The list is cleared and refilled in one callback before the adapter is notified.
                mFriends.clear();
                mFriends.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }, true);
    }

    @OnClick({R.id.flyt_new_friend, R.id.flyt_add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flyt_new_friend:
                startActivity(new Intent(mActivity, AddFriendNewFriendListActivity.class));
                break;
            case R.id.flyt_add_friend:
                startActivity(new Intent(mActivity, AddFriendMainActivity.class));
                break;
        }
    }
}
