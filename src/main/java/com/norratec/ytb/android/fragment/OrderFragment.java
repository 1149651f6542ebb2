/*
 * Shows one user's orders as a paged list with pull-to-refresh and load-more. An optional order
 * type, passed in the arguments, selects the service call that filters by type; without it, -1
 * selects the unfiltered call. Each load fetches page pageIndex of 15 on the io scheduler and
 * handles the result on the main thread. Page 1 replaces the list, later pages are appended, and a
 * short page turns off load-more. A failed load steps pageIndex back so the next load-more asks
 * for the same page again. Running requests are cancelled when the view or the fragment is
 * destroyed.
 */
package com.norratec.ytb.android.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.adapter.OrderListAdapter;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.network.ServiceManager;
import com.norratec.ytb.android.pojo.OrderInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind; onDestroyView uses it to set the bound views back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private static final String ORDER_TYPE = "order_type";
    /**
     * Created with the fragment, so it outlives a destroyed view and still holds the loaded orders
     * when the view is re-created.
     */
    private OrderListAdapter adapter = new OrderListAdapter();
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * -1 means no type filter and picks the request without a type argument.
     */
    private int orderType = -1;
    /**
     * The 1-based page being requested, shared by the refresh listeners and the response
     * callbacks.
     */
    private int pageIndex = 1;

    /**
     * Storing the type in the arguments lets onCreate read it back after the system re-creates the
     * fragment.
     */
    public static OrderFragment newInstance(int orderType) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_TYPE, orderType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key also yields -1, the unfiltered list.
            orderType = getArguments().getInt(ORDER_TYPE, -1);
        }
    }

    /**
     * Sets up the list and the refresh callbacks on each new view, then loads the first page.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvOrder.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvOrder.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        // Pull-to-refresh restarts from page 1, which replaces the list on success.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            loadOrders();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Steps to the next page before loading; a failure steps it back.
            pageIndex++;
            loadOrders();
        });
        // A re-created view starts again from the first page, as the adapter still holds the old
        // pages.
        pageIndex = 1;
        loadOrders();
    }

    public void loadOrders() {
        String userId = DataManager.getInstance().readShanLiLangUserId(mActivity);
        final Disposable disposable;
        if (orderType == -1) {
            // 15 is the page size, matched by the size check below that ends paging.
            disposable = ServiceManager.getOrderService().getOrderList(userId, pageIndex, 15, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    })
                    .subscribe(resp -> resp.handleResult(() -> {
                        ArrayList<OrderInfo> data = resp.getData().getOrderList();
                        if (pageIndex == 1) {
                            adapter.setData(data);
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.finishRefresh();
                        } else {
                            // Appends to the adapter's current list and sets it back; for example,
                            // a full second page after a full first page makes 30 orders.
                            ArrayList<OrderInfo> newData = adapter.getData();
                            newData.addAll(data);
                            adapter.setData(newData);
                            refreshLayout.finishLoadMore();
                        }
                        // A page of 9 ends paging. A full page of 15 leaves load-more on, so a
                        // later shorter or empty page ends it.
                        if (data.size() < 15) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }, () -> {
                        // Same rollback as the error handler below, so a failed later page is
                        // asked for again on the next load-more.
                        if (pageIndex > 1) {
                            pageIndex--;
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishRefresh();
                        }
                    }), throwable -> {
                        // For example, a failed load-more of page 3 sets pageIndex back to 2, so
                        // the next load-more asks for page 3 again.
                        throwable.printStackTrace();
                        if (pageIndex > 1) {
                            pageIndex--;
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishRefresh();
                        }
                    });
        } else {
            // Same handling as the branch above, with orderType added to filter the list.
            disposable = ServiceManager.getOrderService().getOrderList(userId, pageIndex, 15, 2, orderType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    })
                    .subscribe(resp -> resp.handleResult(() -> {
                        ArrayList<OrderInfo> data = resp.getData().getOrderList();
                        if (pageIndex == 1) {
                            adapter.setData(data);
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.finishRefresh();
                        } else {
                            ArrayList<OrderInfo> newData = adapter.getData();
                            newData.addAll(data);
                            adapter.setData(newData);
                            refreshLayout.finishLoadMore();
                        }
                        if (data.size() < 15) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }, () -> {
                        if (pageIndex > 1) {
                            pageIndex--;
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishRefresh();
                        }
                    }), throwable -> {
                        throwable.printStackTrace();
                        if (pageIndex > 1) {
                            pageIndex--;
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishRefresh();
                        }
                    });
        }
        // Tracked so onDestroyView and onDestroy can cancel any request still running.
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the requests still running, whose callbacks use the views; onViewCreated loads
        // again. Clears the bound views; rvOrder and refreshLayout are null after this.
        disposables.clear();
        // Runs after clear because disposing runs each request's doFinally, which still needs
        // refreshLayout.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once disposed, the composite disposes anything added to it later instead of keeping it.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

}
