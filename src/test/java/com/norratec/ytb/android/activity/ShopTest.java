/*
 * Drives the shop screens as a user would. Each test seeds orders, addresses or carts through
 * server.shop, logs in, and walks the screens with the base class's tap and wait helpers. It then
 * checks both what the screen shows and what the server now holds. The private helpers open the
 * orders screen and a commodity, find an order tab's fragment by its "order_type" argument, and
 * send finger drags that trigger the lists' refresh and load-more.
 */
package com.norratec.ytb.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.norratec.ytb.android.AppTest;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.conversion.ConversationActivity;
import com.norratec.ytb.android.pojo.AddressInfo;
import com.norratec.ytb.server.Accounts;
import com.norratec.ytb.server.ShopApi;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends AppTest {

    @Test
    public void myOrdersLoadPageByPageAndByStatus() {
        Accounts.User user = newUser("小红", 0);
        // i runs 1..20, so i % 4 cycles 1, 2, 3, 0 and gives five orders for each of the values
        // 0..3; the five counted on the order-type-1 tab at the end rely on this.
        for (int i = 1; i <= 20; i++) {
            server.shop.addOrder(user, 1, i, i % 4);
        }
        login(user);
        MyOrderActivity orders = openOrders();
        RecyclerView all = orderList(orders, -1);
        // The first page holds 15 of the 20 orders, leaving 5 for the second page.
        waitFor("first page", () -> all.getAdapter().getItemCount() == 15);
        waitForText(orders, "五常大米 ×20");
        // Each drag moves the finger up half the list's height; the cap of 30 stops the loop if
        // the list never reaches its end.
        for (int i = 0; i < 30 && all.canScrollVertically(1); i++) {
            drag(all, -all.getHeight() / 2f);
        }
        waitFor("second page", () -> all.getAdapter().getItemCount() == 20);
        assertNotNull(findText((View) all.getParent(), ClassicsFooter.NO_MORE));
        drag(all, all.getHeight() / 3f);
        assertNull(findText((View) all.getParent(), ClassicsHeader.REFRESHING));

        // The tab's view is made again while the tab stays: it starts over from the first page, and
        // an answer still on its way when the view goes is dropped.
        Fragment tab = orderTab(orders, -1);
        // Detaching and attaching the same fragment destroys and rebuilds its view, so each check
        // below calls orderList again instead of keeping the old RecyclerView.
        FragmentManager tabs = orders.getSupportFragmentManager();
        tabs.beginTransaction().detach(tab).commitNow();
        tabs.beginTransaction().attach(tab).commitNow();
        waitFor("first page again", () -> orderList(orders, -1).getAdapter().getItemCount() == 15);
        // Attach then detach at once, so the request started by the new view is still running when
        // that view is gone.
        tabs.beginTransaction().detach(tab).commitNow();
        tabs.beginTransaction().attach(tab).commitNow();
        tabs.beginTransaction().detach(tab).commitNow();
        // Lets that answer arrive while the tab is detached; any throw from its callback lands in
        // the crash list that the base class checks after the test.
        waitForRequests();
        idle();
        tabs.beginTransaction().attach(tab).commitNow();
        RecyclerView list = orderList(orders, -1);
        // Waits for a height above zero so the drag below lands on a laid-out list.
        waitFor("shown again", () -> list.getHeight() > 0 && list.getAdapter().getItemCount() == 15);
        // Added only on the server; the pull-down below must fetch it for "×21" to appear.
        server.shop.addOrder(user, 1, 21, 0);
        drag(list, list.getHeight() / 3f);
        waitForText(orders, "五常大米 ×21");
        clickText(orders, "待发货");
        // The "待发货" page sits at pager index 2 while its fragment is looked up with order_type 1
        // below, so page positions and order types differ.
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.vp_order)).getCurrentItem());
        waitFor("orders awaiting shipment", () -> orderList(orders, 1).getAdapter().getItemCount() == 5);
    }

    /** A finger's drag over the view from its middle, by dy pixels: down when positive. */
    private static void drag(View view, float dy) {
        // Coordinates are taken in the window because the events go to the root view, which routes
        // them down to this view.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long time = SystemClock.uptimeMillis();
        // One down, ten moves 20 ms apart and an up at 220 ms; with dy = -300 the moves reach
        // y-30, y-60, ... y-300, and the up lands at y-300.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * step, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Advances the paused main clock by two seconds so scroll animations and the delayed
        // refresh or load-more tasks finish before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void addressBookSetsDefaultDeletesAfterConfirmingAndPicks() {
        Accounts.User user = newUser("小丽", 0);
        ShopApi.Address home = address(user, "张三");
        ShopApi.Address office = address(user, "李四");
        login(user);
        Activity main = startApp();
        clickText(main, "收货地址");
        AddressActivity book = next(main, AddressActivity.class);
        RecyclerView list = book.findViewById(R.id.rv_address);
        waitForText(book, "李四");
        // findText returns the first match depth-first, so this taps the first row's button.
        clickText(book, "设为默认");
        waitFor("default moved", () -> office.status == 1 && home.status == 0);
        waitFor("list reloaded", () -> list.getChildAt(0).findViewById(R.id.tv_set_default).getVisibility() == View.VISIBLE);

        clickText(book, "删除");
        // The tap only asks for confirmation: both addresses are still on the server until
        // confirm() presses the dialog's positive button.
        assertEquals(2, server.shop.addressesOf(user).size());
        confirm();
        waitForToast("删除成功");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("李四", server.shop.addressesOf(user).get(0).consignee);

        // Opened directly with IsChoose set, so tapping a row must finish the screen with
        // RESULT_OK and the chosen AddressInfo instead of editing it.
        AddressActivity picker = (AddressActivity) launch(new Intent(app, AddressActivity.class).putExtra("IsChoose", true));
        clickText(picker, "李四");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        AddressInfo picked = shadowOf(picker).getResultIntent().getParcelableExtra("AddressInfo");
        assertEquals(office.id, picked.getId());
    }

    @Test
    public void addAddressRefusesEachEmptyFieldThenTakesTheRegionAndEdits() {
        Accounts.User user = newUser("小王", 0);
        login(user);
        Activity main = startApp();
        clickText(main, "收货地址");
        AddressActivity book = next(main, AddressActivity.class);
        clickText(book, "新增收货地址");
        AddAddressActivity add = next(book, AddAddressActivity.class);
        // Each step taps 保存, expects the toast for the first field still wrong, then fills that
        // field; the ten-digit phone is accepted as non-empty but then draws the "请输入正确的手机号码"
        // toast until the eleven-digit one is typed.
        Object[][] steps = {{"请输入收件人", R.id.ev_name, "王五"}, {"请输入手机号码", R.id.ev_phone, "1380013800"},
                {"请输入正确的手机号码", R.id.ev_phone, "13800138000"}, {"请输入省", R.id.ev_province, "广东省"},
                {"请输入市", R.id.ev_city, "广州市"}, {"请输入区", R.id.ev_area, "越秀区"}, {"请输入街道", R.id.ev_street, "北京街道"}};
        for (Object[] step : steps) {
            clickText(add, "保存");
            waitForToast((String) step[0]);
            type(add, (Integer) step[1], (String) step[2]);
        }
        clickText(add, "保存");
        waitForToast("请输入详细地址");
        type(add, R.id.ev_address, "科技园1号");
        // The region picker finishes after four taps (province, city, area, street), and its
        // choice replaces the typed 广州市 and 越秀区, as the saved fields checked below show.
        clickText(add, "所在地区");
        ChooseProvinceActivity region = next(add, ChooseProvinceActivity.class);
        for (String name : new String[]{"广东省", "深圳市", "南山区", "粤海街道"}) {
            clickText(region, name);
        }
        assertTrue(region.isFinishing());
        waitForText(add, "广东省 深圳市 南山区 粤海街道");
        clickText(add, "保存");
        waitForToast("添加成功");
        ShopApi.Address saved = server.shop.addressesOf(user).get(0);
        // The first address this user saves comes back with status 1.
        assertEquals("深圳市 南山区 粤海街道 13800138000 1", saved.city + " " + saved.area + " " + saved.street + " " + saved.phone + " " + saved.status);
        returnResult(book, add);
        waitForText(book, "王五");

        clickText(book, "编辑");
        AddAddressActivity edit = next(book, AddAddressActivity.class);
        waitForText(edit, "修改地址");
        assertEquals("科技园1号", ((EditText) edit.findViewById(R.id.ev_address)).getText().toString());
        type(edit, R.id.ev_name, "王六");
        clickText(edit, "保存");
        waitForToast("修改成功");
        // saved is the same server object read before, so this sees the edit in place, with the
        // status kept at 1.
        assertEquals("王六 1", saved.consignee + " " + saved.status);
        returnResult(book, edit);
        waitForText(book, "王六");
    }

    @Test
    public void commodityShowsItsDetailsAndStartsTheServiceChat() {
        Accounts.User user = newUser("小李", 0);
        server.shop.addOrder(user, 2, 2, 3);
        login(user);
        CommodityInfoActivity goods = openCommodity(openOrders(), "纯牛奶 ×2");
        waitForText(goods, "单价：￥65.00元/箱");
        waitForText(goods, "库存：80");
        waitForText(goods, "规格：250ml×24盒");
        // Three images in the pager and one indicator dot per image.
        assertEquals(3, ((ViewPager) goods.findViewById(R.id.vp_goods_img)).getAdapter().getCount());
        assertEquals(3, ((android.view.ViewGroup) goods.findViewById(R.id.indicator)).getChildCount());
        clickText(goods, "客服");
        assertEquals("2", assertStarted(ConversationActivity.class).getData().getQueryParameter("targetId"));
    }

    @Test
    public void addToCartAsksForAnAddressFirstThenOpensTheCart() {
        Accounts.User user = newUser("小周", 0);
        server.shop.addOrder(user, 3, 1, 0);
        login(user);
        MyOrderActivity orders = openOrders();
        CommodityInfoActivity goods = openCommodity(orders, "花生油 ×1");
        clickText(goods, "加入购物车");
        // Without an address on the server, adding to the cart finishes the commodity screen and
        // opens the address form instead, and the cart stays empty.
        waitForToast("请先维护收货地址");
        assertTrue(goods.isFinishing());
        next(goods, AddAddressActivity.class);
        assertTrue(server.shop.cart(user).isEmpty());

        address(user, "周一");
        // The orders screen is still open, so the commodity is opened again from it once the
        // address exists.
        goods = openCommodity(orders, "花生油 ×1");
        clickText(goods, "加入购物车");
        waitForToast("加入购物车成功");
        CartActivity cart = next(goods, CartActivity.class);
        waitForText(cart, "花生油");
        waitForText(cart, "￥79.00 × 1");
        // The server's cart is keyed by the first number given to addOrder, holding a quantity of
        // 1.
        assertEquals(Integer.valueOf(1), server.shop.cart(user).get(3));
    }

    private MyOrderActivity openOrders() {
        Activity main = startApp();
        clickText(main, "我的订单");
        return next(main, MyOrderActivity.class);
    }

    private CommodityInfoActivity openCommodity(MyOrderActivity orders, String order) {
        clickText(orders, order);
        return next(orders, CommodityInfoActivity.class);
    }

    /**
     * orderType -1 picks the all-orders tab.
     */
    private static RecyclerView orderList(MyOrderActivity orders, int orderType) {
        return orderTab(orders, orderType).getView().findViewById(R.id.rv_order);
    }

    private static Fragment orderTab(MyOrderActivity orders, int orderType) {
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("order_type") == orderType) {
                return fragment;
            }
        }
        // Reached when no fragment carries that order_type, for example before the pager has made
        // the tab.
        throw new AssertionError("no tab for order type " + orderType);
    }

    private ShopApi.Address address(Accounts.User user, String consignee) {
        ShopApi.Address a = new ShopApi.Address();
        a.consignee = consignee;
        a.phone = "13900139000";
        a.province = "广东省";
        a.city = "广州市";
        a.area = "天河区";
        a.street = "石牌街道";
        a.address = "天河路1号";
        // Every field but the consignee is fixed, so the tests tell addresses apart by name only.
        return server.shop.addAddress(user, a, false);
    }
}
