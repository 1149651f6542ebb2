/*
 * Loads the signed-in user's cart from the goods service on an I/O thread and, back on the main
 * thread, shows each item as a two-line row of title and price times count. The request is held in
 * a CompositeDisposable that is disposed in onDestroy. The back button only finishes.
 */
package com.norratec.ytb.android.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.network.ServiceManager;
import com.norratec.ytb.android.pojo.CartInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** The cart: each commodity with its price and count. */
public class CartActivity extends BaseActivity {

    @BindView(R.id.lv_cart)
    ListView lvCart;

    /**
     * Holds the cart request so onDestroy can cancel it and keep a late reply from reaching a
     * destroyed list.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);
        String userId = DataManager.getInstance().readShanLiLangUserId(this);
        disposables.add(ServiceManager.getGoodsService().getCartList(userId, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> resp.handleResult(() -> {
                    List<Map<String, String>> rows = new ArrayList<>();
                    for (CartInfo item : resp.getData()) {
                        Map<String, String> row = new HashMap<>();
                        row.put("title", item.getTitle());
                        // For example, a price that prints as 12.5 with count 2 gives "￥12.5 × 2".
                        row.put("price", "￥" + item.getPrice() + " × " + item.getCount());
                        rows.add(row);
                    }
                    // The keys title and price map, in order, to the two text views of the
                    // platform's two-line item layout.
                    lvCart.setAdapter(new SimpleAdapter(mActivity, rows, android.R.layout.simple_list_item_2,
                            new String[]{"title", "price"}, new int[]{android.R.id.text1, android.R.id.text2}));
                }), Throwable::printStackTrace));
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here cancels a request still in flight.
        disposables.dispose();
    }
}
