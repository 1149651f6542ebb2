/*
 * End-to-end tests of the wallet screens: the balance and its links, real-name binding, card
 * binding and unbinding, top-up, withdrawal, trading records and the payment password. Each test
 * seeds a user, cards or records on the test server, logs in, opens the app, and walks the screens
 * with the helpers inherited from AppTest. The test then checks both the on-screen text and the
 * server's state, such as the user's balance in cents, the stored password hash or the list of
 * bound cards. The private helpers below chain navigation, so each test starts from the screen it
 * exercises.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.norratec.ytb.android.AppTest;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.AuthenticationViewActivity;
import com.norratec.ytb.android.activity.TradingDetailActivity;
import com.norratec.ytb.android.activity.WebViewActivity;
import com.norratec.ytb.android.activity.conversion.gather.GatherActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.util.FileUtils;
import com.norratec.ytb.server.Accounts;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    /**
     * Two card numbers used as fixtures; their last four digits are what the screens show, as in
     * "(5678)" or "**** **** **** 4321".
     */
    private static final String ICBC = "6222021234565678", CMB = "6225880187654321";

    /**
     * Builds a wallet user whose balance is in cents, so 12345 shows as "¥ 123.45". A certified
     * user already has an ID number, real name and real mobile, so card screens open without the
     * real-name form first, and cards can be added on that mobile.
     */
    private Accounts.User user(long balance, boolean certified) {
        Accounts.User user = newUser("钱包", balance);
        if (certified) {
            user.idNo = "11010519900307123X";
            user.realName = "张三";
            user.realMobile = "13800001234";
        }
        return user;
    }

    /**
     * Logs in, starts the app and taps the balance row, returning the wallet screen it opens.
     */
    private MyWalletActivity wallet(Accounts.User user) {
        login(user);
        Activity main = startApp();
        clickText(main, "余额");
        return next(main, MyWalletActivity.class);
    }

    /**
     * Waits for the balance as whole yuan with ".00", using integer division, so it only matches
     * for balances that are multiples of 100. For example, 5000 gives "¥ 50.00", but 12345 would
     * wait for "¥ 123.00", which never appears.
     */
    private MoneyDetailActivity moneyDetail(Accounts.User user) {
        MyWalletActivity wallet = wallet(user);
        waitForText(wallet, "¥ " + user.balance / 100 + ".00");
        clickText(wallet, "零钱");
        return next(wallet, MoneyDetailActivity.class);
    }

    /**
     * Clicks the view with this id on the activity.
     */
    private static void tap(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The view of the latest dialog showing this text, or else tagged with it. */
    private static View inDialog(String key) {
        // Looks only in the most recently shown dialog, so it must be called after the dialog has
        // opened. Text wins over tag when both could match.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View view = findText(root, key);
        return view != null ? view : root.findViewWithTag(key);
    }

    /** Types a new payment password twice on PayPwdActivity and hands it back to the caller. */
    private void newPayPassword(Activity caller, String password) {
        // Enters the same digits twice into the digit field. The idle between the two entries lets
        // the screen act on the first entry before the confirming one. The result is then handed
        // back to the caller screen, which goes on to submit the new password.
        PayPwdActivity pwd = next(caller, PayPwdActivity.class);
        passwordDigits(pwd).setText(password);
        idle();
        passwordDigits(pwd).setText(password);
        tap(pwd, R.id.tv_complete);
        returnResult(caller, pwd);
    }

    private PayPwdManageActivity payPwdManage(Accounts.User user) {
        // Stores the hash in the same MD5 form that the tests compare user.payPassword against, so
        // the old password is "111111".
        user.payPassword = FileUtils.MD5("111111");
        MyWalletActivity wallet = wallet(user);
        clickText(wallet, "支付密码");
        return next(wallet, PayPwdManageActivity.class);
    }

    @Test
    public void walletHomeShowsTheBalanceAndOpensEachScreen() {
        Accounts.User user = user(12345, false);
        MyWalletActivity wallet = wallet(user);
        waitForText(wallet, "¥ 123.45");
        // screens[i] is the activity expected from rows[i], so the two arrays must stay in the
        // same order and the same length.
        Class<?>[] screens = {GatherActivity.class, BankCardListActivity.class, TradingRecordActivity.class, PayPwdManageActivity.class};
        String[] rows = {"收付款", "银行卡", "交易记录", "支付密码"};
        for (int i = 0; i < rows.length; i++) {
            clickText(wallet, rows[i]);
            assertStarted(screens[i]);
        }
        clickText(wallet, "零钱");
        MoneyDetailActivity detail = next(wallet, MoneyDetailActivity.class);
        waitForText(detail, "¥ 123.45");
        tap(detail, R.id.tv_charge);
        assertStarted(ChargeActivity.class);
        tap(detail, R.id.tv_withdraw);
        assertStarted(WithdrawActivity.class);
    }

    @Test
    public void realNameBindingRefusesEmptyFieldsThenLocks() {
        Accounts.User user = user(0, false);
        login(user);
        Activity main = startApp();
        clickText(main, "实名认证");
        AuthenticationViewActivity auth = next(main, AuthenticationViewActivity.class);
        String[][] fields = {{"请输入您的身份证号码", "11010519900307123X"}, {"请输入您的姓名", "张三"}, {"请输入您的手机号码", "13800001234"}};
        int[] ids = {R.id.edt_id_no, R.id.edt_real_name, R.id.edt_phone};
        // Each tap of the bind button, with one more field filled, must give the prompt for the
        // next empty field. For example, with nothing typed the first toast asks for the ID
        // number, and only after the third field is filled does the final tap bind.
        for (int i = 0; i < ids.length; i++) {
            clickText(auth, "绑定");
            waitForToast(fields[i][0]);
            type(auth, ids[i], fields[i][1]);
        }
        clickText(auth, "绑定");
        // Both conditions are needed: the server has stored the name, and the form has closed
        // itself.
        waitFor("bound", () -> "张三".equals(user.realName) && auth.isFinishing());
        assertEquals("11010519900307123X", user.idNo);
        assertEquals("13800001234", user.realMobile);

        // Opening the screen a second time must show the stored data read-only: the ID field is
        // not focusable and the bind button text is gone.
        clickText(main, "实名认证");
        AuthenticationViewActivity again = next(main, AuthenticationViewActivity.class);
        waitForText(again, "张三");
        assertFalse(again.findViewById(R.id.edt_id_no).isFocusable());
        assertNull(findText(again.getWindow().getDecorView(), "绑定"));
    }

    @Test
    public void bindsACardAfterRealNameWithTheSmsCode() {
        Accounts.User user = user(0, false);
        MyWalletActivity wallet = wallet(user);
        clickText(wallet, "银行卡");
        BankCardListActivity list = next(wallet, BankCardListActivity.class);
        tap(list, R.id.iv_bindCard);
        // An uncertified user who taps "add card" is sent to real-name binding first, which
        // reaches it only after a server round trip.
        AuthenticationViewActivity auth = nextAfterServer(list, AuthenticationViewActivity.class);
        waitFor("form", () -> auth.findViewById(R.id.tv_bind).getVisibility() == View.VISIBLE);
        type(auth, R.id.edt_id_no, "11010519900307123X");
        type(auth, R.id.edt_real_name, "张三");
        type(auth, R.id.edt_phone, "13800001234");
        tap(auth, R.id.tv_bind);
        waitFor("certified", auth::isFinishing);

        // Once certification finishes, the flow continues to card details with the real name
        // already filled in.
        BindCardInfoActivity info = next(auth, BindCardInfoActivity.class);
        waitForText(info, "张三");
        type(info, R.id.edt_card_number, ICBC);
        tap(info, R.id.tv_bind);
        CardVerifyCodeActivity verify = nextAfterServer(info, CardVerifyCodeActivity.class);
        String code = server.wallet.lastSmsCode("13800001234");
        // Picks a code guaranteed to differ from the real one: "111111" when the sent code is
        // "000000", otherwise "000000".
        type(verify, R.id.edt_verify_code, code.equals("000000") ? "111111" : "000000");
        tap(verify, R.id.tv_bind);
        waitForToast("验证码错误");
        // Advances the main looper's clock by a minute, so delayed main-thread work scheduled in
        // that window runs before the get-code button is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        tap(verify, R.id.tv_get_code);
        // The resend must issue a code different from the first one; that new code is the one that
        // succeeds.
        waitFor("new code", () -> !code.equals(server.wallet.lastSmsCode("13800001234")));
        type(verify, R.id.edt_verify_code, server.wallet.lastSmsCode("13800001234"));
        tap(verify, R.id.tv_bind);
        waitForToast("绑定成功");
        assertTrue(verify.isFinishing() && info.isFinishing());
        // Only the one card entered must be bound on the server, and both the verify and info
        // screens must close.
        assertEquals(Collections.singletonList(ICBC), server.wallet.boundCards(user));

        // A fresh card list shows the bank name and the masked number built from the last four
        // digits.
        clickText(wallet, "银行卡");
        BankCardListActivity again = next(wallet, BankCardListActivity.class);
        waitForText(again, "中国工商银行");
        waitForText(again, "**** **** **** 5678");
    }

    @Test
    public void picksAndUnbindsCards() {
        Accounts.User user = user(0, true);
        server.wallet.addCard(user, ICBC, user.realMobile);
        // Cards are added in this order; the charge screen defaults to the first one, whose label
        // ends in 5678.
        server.wallet.addCard(user, CMB, user.realMobile);
        MyWalletActivity wallet = wallet(user);
        clickText(wallet, "零钱");
        MoneyDetailActivity detail = next(wallet, MoneyDetailActivity.class);
        tap(detail, R.id.tv_charge);
        ChargeActivity charge = next(detail, ChargeActivity.class);
        waitForText(charge, "中国工商银行(5678)");
        tap(charge, R.id.flyt_charge);
        BankCardListActivity picker = next(charge, BankCardListActivity.class);
        clickText(picker, "招商银行");
        // Passes the picker's result back to the charge screen, which must then show the second
        // card.
        returnResult(charge, picker);
        waitForText(charge, "招商银行(4321)");

        clickText(wallet, "银行卡");
        BankCardListActivity list = next(wallet, BankCardListActivity.class);
        waitForText(list, "**** **** **** 4321");
        // The delete control that is tapped removes the first-added card. The assertion then shows
        // that only the second card number stays bound, and its row is still listed.
        clickText(list, "删除");
        click(inDialog("确定"));
        waitForToast("解绑成功");
        assertEquals(Collections.singletonList(CMB), server.wallet.boundCards(user));
        waitFor("one row", () -> findText(list.getWindow().getDecorView(), "中国工商银行") == null);
        waitForText(list, "招商银行");
    }

    @Test
    public void topsUpByCardWithTheSmsCode() {
        Accounts.User user = user(5000, true);
        // The card's phone differs from the user's real mobile, and its SMS code is read under
        // that card phone number.
        server.wallet.addCard(user, ICBC, "13912345678");
        MoneyDetailActivity detail = moneyDetail(user);
        tap(detail, R.id.tv_charge);
        ChargeActivity charge = next(detail, ChargeActivity.class);
        waitForText(charge, "中国工商银行(5678)");
        // A lone decimal point is not an amount, so the charge button stays disabled.
        type(charge, R.id.edt_charge_money, ".");
        assertFalse(charge.findViewById(R.id.tv_charge).isEnabled());
        type(charge, R.id.edt_charge_money, "100.5");
        tap(charge, R.id.tv_charge);
        CardVerifyCodeActivity verify = nextAfterServer(charge, CardVerifyCodeActivity.class);
        waitForText(verify, "请输入验证码");
        String code = server.wallet.lastSmsCode("13912345678");
        type(verify, R.id.edt_verify_code, code);
        // Makes the pay-confirm endpoint fail, so the first tap shows the network toast. Clearing
        // server.down afterwards lets the retry reach the server.
        breakDown(Consts.SURE_PAY);
        tap(verify, R.id.tv_bind);
        waitForToast("当前网络不佳");
        server.down.clear();
        tap(verify, R.id.tv_bind);
        // With the default card gateway the bank debit fails. The balance stays at 5000 cents and
        // the verify screen stays open for another try.
        waitForToast("银行扣款失败，充值未到账");
        assertEquals(5000, user.balance);
        assertFalse(verify.isFinishing());

        // From here the gateway approves payments from this user only.
        server.wallet.cardGateway = (payer, money) -> payer == user;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        tap(verify, R.id.tv_get_code);
        waitFor("new code", () -> !code.equals(server.wallet.lastSmsCode("13912345678")));
        type(verify, R.id.edt_verify_code, server.wallet.lastSmsCode("13912345678"));
        tap(verify, R.id.tv_bind);
        waitForToast("充值成功");
        // The top-up of 100.5 yuan is 10050 cents, so the balance goes from 5000 to 15050 cents.
        assertEquals(15050, user.balance);
        assertTrue(verify.isFinishing() && charge.isFinishing());
        // Restarting the detail screen makes it show the new balance, 15050 cents as "¥ 150.50".
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(detail);
        waitForText(detail, "¥ 150.50");
    }

    @Test
    public void withdrawsToACardWithAmountAndFee() {
        Accounts.User user = user(50000, true);
        // The payment password asked for at the end of the withdrawal is "654321".
        user.payPassword = FileUtils.MD5("654321");
        server.wallet.addCard(user, ICBC, user.realMobile);
        MoneyDetailActivity detail = moneyDetail(user);
        tap(detail, R.id.tv_withdraw);
        WithdrawActivity withdraw = next(detail, WithdrawActivity.class);
        waitForText(withdraw, "提现手续费率0.6%+1元");
        waitForText(withdraw, "中国工商银行(5678)");
        EditText amount = withdraw.findViewById(R.id.edt_withdraw_money);
        // Typing "1." and then deleting the 1 leaves a lone point, which must keep the withdraw
        // button disabled.
        amount.setText("1.");
        amount.getText().delete(0, 1);
        assertFalse(withdraw.findViewById(R.id.tv_withdraw).isEnabled());
        // 600 yuan is more than the 500.00 balance (50000 cents), so the over-balance warning
        // shows and the button stays disabled.
        type(withdraw, R.id.edt_withdraw_money, "600");
        waitForText(withdraw, "输入金额超过零钱余额");
        assertFalse(withdraw.findViewById(R.id.tv_withdraw).isEnabled());
        // 0.6% of 19.99 is 0.11994, and the screen shows a total fee of 1.11 with the 1 yuan base.
        type(withdraw, R.id.edt_withdraw_money, "19.99");
        waitForText(withdraw, "额外扣除¥1.11手续费");
        tap(withdraw, R.id.iv_more);
        WebViewActivity page = next(withdraw, WebViewActivity.class);
        waitForText(page, "提现说明");
        // The info icon opens the web page that loads the withdrawal-rules URL from Consts.
        assertEquals(Consts.WITHDRAW_ARGEEMENT_URL, shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());

        tap(withdraw, R.id.tv_withdraw);
        PaymentPwdAboutActivity check = next(withdraw, PaymentPwdAboutActivity.class);
        EditText digits = passwordDigits(check);
        digits.setText("123456");
        // The digit field is checked as soon as six digits are entered: a wrong password gives a
        // toast, and the right one closes the check screen.
        waitForToast("支付密码错误");
        digits.setText("654321");
        waitFor("password checked", check::isFinishing);
        returnResult(withdraw, check);
        waitForToast("提现申请成功");
        // The amount and the fee both come out of the balance: 50000 − 1999 − 111 = 47890 cents.
        assertEquals(50000 - 1999 - 111, user.balance);
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void withdrawingAllLeavesTheFee() {
        Accounts.User user = user(1500, true);
        MoneyDetailActivity detail = moneyDetail(user);
        tap(detail, R.id.tv_withdraw);
        WithdrawActivity withdraw = next(detail, WithdrawActivity.class);
        waitForText(withdraw, "零钱余额¥ 15.00，");
        clickText(withdraw, "全部提现");
        // Withdraw-all fills in 13.90. With the fee of 1.10 that is exactly the 15.00 balance, so
        // the fee is left inside the balance.
        waitForText(withdraw, "13.90");
        waitForText(withdraw, "额外扣除¥1.10手续费");
    }

    @Test
    public void tradingRecordsByMonthOpenTheirDetail() {
        Accounts.User user = user(0, false);
        // One income of 10000 cents and one expense of 3000 cents; they must show as "+100.00" and
        // "-30.00" and in the month totals.
        server.wallet.record(user, 0, 10000, "充值-中国工商银行(5678)");
        server.wallet.record(user, 1, 3000, "提现-中国工商银行(5678)");
        MyWalletActivity wallet = wallet(user);
        clickText(wallet, "交易记录");
        TradingRecordActivity records = next(wallet, TradingRecordActivity.class);
        waitForText(records, "-30.00");
        waitForText(records, "+100.00");
        // The first row carries its month header, and the floating header must sit level with the
        // list's top in window coordinates.
        View header = records.lvData.getChildAt(0).findViewById(R.id.flyt_title);
        assertEquals(View.VISIBLE, header.getVisibility());
        int[] list = new int[2], floating = new int[2];
        records.lvData.getLocationInWindow(list);
        records.flyt_title.getLocationInWindow(floating);
        assertEquals("the month header floats over the list's top", list[1], floating[1]);
        waitForText(records, "支出 ¥30.00  收入 ¥100.00");
        clickText(records, "充值-中国工商银行(5678)");
        TradingDetailActivity item = next(records, TradingDetailActivity.class);
        waitForText(item, "+100.00");
        waitForText(item, "收入");

        tap(records, R.id.tv_select_date);
        ((NumberPicker) inDialog("year")).setValue(2017);
        click(inDialog("submit"));
        waitForToast("暂无记录");
        assertEquals(0, ((RecyclerView) records.findViewById(R.id.lv_data)).getAdapter().getItemCount());
    }

    @Test
    public void changesThePaymentPasswordAfterTheOldOne() {
        Accounts.User user = user(0, false);
        PayPwdManageActivity manage = payPwdManage(user);
        clickText(manage, "修改支付密码");
        PaymentPwdAboutActivity change = next(manage, PaymentPwdAboutActivity.class);
        waitForText(change, "请输入原支付密码");
        passwordDigits(change).setText("222222");
        waitForToast("支付密码错误");
        passwordDigits(change).setText("111111");
        // A correct old password does not finish this screen; it starts the new-password screen,
        // so the test waits for that start instead.
        waitFor("old password checked", () -> shadowOf(change).peekNextStartedActivity() != null);
        newPayPassword(change, "222222");
        waitForToast("支付密码修改成功");
        assertEquals(FileUtils.MD5("222222"), user.payPassword);
    }

    @Test
    public void resetsAForgottenPaymentPasswordOnlyWithTheSmsCode() {
        Accounts.User user = user(0, false);
        PayPwdManageActivity manage = payPwdManage(user);
        clickText(manage, "忘记支付密码");
        // The forgot-password flow first asks for confirmation in a dialog.
        click(inDialog("继续"));
        ForgotPayPwdActivity forgot = next(manage, ForgotPayPwdActivity.class);
        tap(forgot, R.id.tv_get_code);
        waitForToast("验证码已发送");
        // This code comes from the account server's SMS store, not the wallet's, and is keyed by
        // the login mobile.
        String code = server.accounts.lastSmsCode(user.mobile);
        type(forgot, R.id.edt_verify_code, code.equals("000000") ? "111111" : "000000");
        tap(forgot, R.id.tv_next);
        // With a wrong code the new password is still entered twice, and the rejection only comes
        // after that. The stored hash must stay that of "111111".
        newPayPassword(forgot, "333333");
        waitForToast("验证码错误");
        assertEquals(FileUtils.MD5("111111"), user.payPassword);
        type(forgot, R.id.edt_verify_code, code);
        tap(forgot, R.id.tv_next);
        newPayPassword(forgot, "333333");
        waitForToast("支付密码重置成功");
        assertEquals(FileUtils.MD5("333333"), user.payPassword);
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void bindsAlipayAndWeChatReceivingAccounts() {
        Accounts.User user = user(0, false);
        MoneyDetailActivity detail = moneyDetail(user);
        clickText(detail, "支付管理");
        PayManageActivity manage = next(detail, PayManageActivity.class);
        clickText(manage, "支付密码");
        assertStarted(PayPwdManageActivity.class);
        clickText(detail, "提现账户");
        PayAccountActivity accounts = next(detail, PayAccountActivity.class);
        // Each row holds the option label, the account typed in, and the masked form the list must
        // show afterwards.
        String[][] binds = {{"支付宝", "zhangsan@qq.com", "zh****@qq.com"}, {"微信", "wxid_abc123", "wxi****123"}};
        for (String[] bind : binds) {
            clickText(accounts, bind[0]);
            // One of the two options has its own bind screen class; the other uses
            // BindPayAccountActivity.
            Class<? extends Activity> type = bind[0].equals("微信") ? BindPayAccountWXActivity.class : BindPayAccountActivity.class;
            Activity screen = next(accounts, type);
            waitForText(screen, "绑定" + bind[0] + "账号");
            type(screen, R.id.edt_account, bind[1]);
            tap(screen, R.id.tv_bind);
            waitFor("bound", screen::isFinishing);
            returnResult(accounts, screen);
            waitForText(accounts, bind[2]);
        }
        // The server stores the two kinds of account under indexes 1 and 2.
        assertEquals("zhangsan@qq.com", server.wallet.payAccount(user, 1));
        assertEquals("wxid_abc123", server.wallet.payAccount(user, 2));
        // The accounts screen reports RESULT_OK once an account is bound.
        assertEquals(Activity.RESULT_OK, shadowOf(accounts).getResultCode());
    }
}
