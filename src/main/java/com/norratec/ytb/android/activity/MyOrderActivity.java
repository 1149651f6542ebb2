/*
 * Shows the user's orders as a tab strip over a pager of five OrderFragment pages, one titled tab
 * per page; back finishes the screen.
 */
package com.norratec.ytb.android.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.fragment.OrderFragment;

/** My orders: one OrderFragment a tab, all orders first, then one a status (order type 0..3). */
public class MyOrderActivity extends BaseActivity {

    /**
     * Page titles; their count sets the number of pages and, less one, the offscreen limit.
     */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "已完成"};

    @BindView(R.id.tab_order)
    TabLayout tabOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        // Every tab keeps its view, so no list is rebuilt over the pages it has loaded.
        vpOrder.setOffscreenPageLimit(TITLES.length - 1);
        vpOrder.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions shift down by one: tab 0 asks for type -1, and tabs 1 to 4 ask for
                // types 0 to 3.
                return OrderFragment.newInstance(position - 1);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Fills the tab strip from the adapter's page titles and keeps it in step with swipes.
        tabOrder.setupWithViewPager(vpOrder);
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked() {
        finish();
    }
}
