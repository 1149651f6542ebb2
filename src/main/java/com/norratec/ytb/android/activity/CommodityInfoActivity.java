/*
 * Shows one commodity's details and handles three actions: going back, opening a customer-service
 * chat and adding the item to the cart. onCreate reads the commodity id from the intent and
 * fetches the details on an IO thread, then fills the image pager and text fields on the main
 * thread. Each click reads the login token first, and both chat and cart send a logged-out user to
 * LoginActivity. Adding to the cart first asks for the default delivery address and sends the user
 * to AddAddressActivity if none is set. Every request is kept in one CompositeDisposable, which
 * onDestroy disposes.
 */
package com.norratec.ytb.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.account.LoginActivity;
import com.norratec.ytb.android.adapter.CommodityImgAdapter;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.network.ServiceManager;
import com.norratec.ytb.android.pojo.CommodityInfo;
import com.norratec.ytb.android.pojo.GetCommodityInfo;
import com.norratec.ytb.android.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class CommodityInfoActivity extends BaseActivity {
    @BindView(R.id.vp_goods_img)
    ViewPager vpGoodsImg;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_shelfLife)
    TextView tvShelfLife;
    @BindView(R.id.tv_good_stock)
    TextView tvGoodStock;

    /**
     * Intent extra key under which callers pass the commodity id; if the extra is absent, the id
     * stays -1.
     */
    public static final String CommodityId = "commodity_id";
    private CommodityImgAdapter commodityImgAdapter;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * -1 means no id was supplied; this blocks both the detail request and add-to-cart.
     */
    private int commodityId = -1;
    /**
     * Set only when the detail response carries data; it supplies the spec and shelf-life texts.
     */
    private CommodityInfo commodityInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_info);
        ButterKnife.bind(this);
        commodityId = getIntent().getIntExtra(CommodityId, -1);
        // Without an id, no request is made and the views keep their layout defaults.
        if (commodityId != -1) {
            // Work runs on the IO scheduler and results arrive on the main thread, so the callback
            // may touch views; errors are only printed.
            Disposable disposable = ServiceManager.getGoodsService().getCommodityInfo(commodityId, 2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp ->
                            resp.handleResult(() -> {
                                GetCommodityInfo data = resp.getData();
                                // A null payload leaves every view unchanged.
                                if (data != null) {

                                    ArrayList<String> pictureUrlList = data.getPictures();

                                    commodityInfo = data.getCommodityInfo();

                                    commodityImgAdapter = new CommodityImgAdapter(pictureUrlList, mActivity);
                                    vpGoodsImg.setAdapter(commodityImgAdapter);
                                    // The indicator is attached after the adapter is set so it can
                                    // read how many pages there are.
                                    indicator.setViewPager(vpGoodsImg);
                                    tvGoodName.setText(data.getTitle());
                                    // The price is followed by the sales unit; for example, price
                                    // 12.5 with unit "box" gives "单价：￥12.5元/box".
                                    tvGoodPrice.setText("单价：￥" + data.getPrice() + "元/" + data.getSalesUnit());
                                    tvGoodStock.setText("库存：" + data.getStock());
                                    tvDetail.setText(data.getDetail());
                                    tvBrand.setText("品牌：" + data.getBrand());
                                    tvUnit.setText("规格：" + commodityInfo.getSpec());
                                    tvShelfLife.setText("保质期：" + commodityInfo.getShelfLife());
                                }
                            }), Throwable::printStackTrace);
            disposables.add(disposable);
        }

    }

    @OnClick({R.id.llyt_back, R.id.ll_service_online, R.id.tv_add_to_cart})
    public void onViewClicked(View view) {
        // The token is read on every click, the back button included; null means the user is not
        // logged in.
        String token = DataManager.getInstance().readToken(mActivity);
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.ll_service_online:
                if (token == null) {
                    startActivity(new Intent(mActivity, LoginActivity.class).putExtra("NeedCloseAll", false));
                } else {
                    RongIM.getInstance().startPrivateChat(this, "2", "客服");
                }
                break;
            case R.id.tv_add_to_cart:
                if (token == null) {
                    startActivity(new Intent(mActivity, LoginActivity.class).putExtra("NeedCloseAll", false));
                } else {
                    // Without a commodity id the tap does nothing.
                    if (commodityId != -1) {
                        BaseActivity activity = this;
                        // The same user id is used for both the address lookup and the cart
                        // request.
                        String userId = DataManager.getInstance().readShanLiLangUserId(this);
                        // A delivery address is required before anything can be added to the cart
                        Disposable disposable = ServiceManager.getAddressService().getDefaultAddress(userId, 2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(resp ->
                                        resp.handleResult(() -> {
                                            // A non-empty city counts as a usable address, and
                                            // only then is the cart request made inside this
                                            // callback, so it always follows the address check.
                                            if (!TextUtils.isEmpty(resp.getData().getCity())) {
                                                Disposable cartDisposable = ServiceManager.getGoodsService().addToCart(commodityId, 1, 0, userId, 2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(cartResp -> {
                                                            cartResp.handleResult(() -> {
                                                                // On success, a toast is shown and CartActivity
                                                                // opens.
                                                                ToastUtils.showShort(activity.mActivity,"加入购物车成功");
                                                                startActivity(new Intent(activity, CartActivity.class));
                                                            });
                                                        }, Throwable::printStackTrace);
                                                // The nested request goes into the same set so
                                                // onDestroy cancels it too.
                                                disposables.add(cartDisposable);
                                            } else {
                                                ToastUtils.showShort(getApplicationContext(), "请先维护收货地址");
                                                // Request code 12 tags the address-entry launch, and
                                                // this screen finishes right after starting it.
                                                startActivityForResult(new Intent(activity.mActivity, AddAddressActivity.class), 12);
                                                finish();
                                            }
                                        }, () -> {
                                            // Return value 3: no default address has been set yet
                                            if (resp.getReturnValue() == 3) {
                                                // Any other failure code from the address lookup
                                                // shows nothing.
                                                ToastUtils.showShort(getApplicationContext(), "请先维护收货地址");
                                                startActivityForResult(new Intent(activity.mActivity, AddAddressActivity.class), 12);
                                                finish();
                                            }
                                        }), Throwable::printStackTrace);
                        disposables.add(disposable);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels requests still in flight so their callbacks never update views of a
        // destroyed activity.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

}
