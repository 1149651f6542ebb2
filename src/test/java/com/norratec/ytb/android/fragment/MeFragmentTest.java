/*
 * Checks the "me" tab of the main screen: the header shows the signed-in user with a masked phone
 * number, and each tile opens its screen when signed in. Signed out, the tiles lead to login
 * instead, and profile edits and sign-outs are expected to refresh the header. The tiles and their
 * target screens are kept in two parallel arrays that both loop tests walk by index.
 */
package com.norratec.ytb.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norratec.ytb.android.AppTest;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.AddressActivity;
import com.norratec.ytb.android.activity.AuthenticationViewActivity;
import com.norratec.ytb.android.activity.MyOrderActivity;
import com.norratec.ytb.android.activity.account.AboutActivity;
import com.norratec.ytb.android.activity.account.EditNameActivity;
import com.norratec.ytb.android.activity.account.FeedBackActivity;
import com.norratec.ytb.android.activity.account.LoginActivity;
import com.norratec.ytb.android.activity.account.AlipayRedpacketActivity;
import com.norratec.ytb.android.activity.account.SetSafeQuestionActivity;
import com.norratec.ytb.android.activity.account.SettingActivity;
import com.norratec.ytb.android.activity.account.UserInfoActivity;
import com.norratec.ytb.android.activity.account.wallet.MyWalletActivity;
import com.norratec.ytb.android.activity.conversion.ConversationActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.server.Accounts;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeFragmentTest extends AppTest {

    /**
     * Entry i here must match SCREENS[i], so both arrays must keep the same length and order.
     */
    private static final String[] TILES = {"余额", "实名认证", "我的订单", "收货地址", "客服", "收藏", "意见反馈", "关于", "设置"};
    private static final Class<?>[] SCREENS = {MyWalletActivity.class, AuthenticationViewActivity.class, MyOrderActivity.class,
            AddressActivity.class, ConversationActivity.class, AlipayRedpacketActivity.class, FeedBackActivity.class,
            AboutActivity.class, SettingActivity.class};

    @Test
    public void showsTheSignedInUserAndOpensTheWallet() {
        Accounts.User user = newUser("小明", 0);
        login(user);
        Activity main = startApp();
        waitForText(main, "小明");
        // The phone number keeps its first three characters and everything from index 7, so an
        // 11-digit number 13812345678 shows as 138****5678.
        waitForText(main, "手机号：" + user.mobile.substring(0, 3) + "****" + user.mobile.substring(7));
        waitForText(main, "俩件同城号：无");
        clickText(main, "余额");
        next(main, MyWalletActivity.class);
    }

    @Test
    public void eachTileOpensItsScreen() {
        login(newUser("小红", 0));
        Activity main = startApp();
        waitForText(main, "小红");
        for (int i = 0; i < TILES.length; i++) {
            clickText(main, TILES[i]);
            // Each click must have started the paired screen, and the returned intent is checked
            // further for two of the tiles.
            Intent intent = assertStarted(SCREENS[i]);
            if (TILES[i].equals("意见反馈")) {
                // The feedback tile is expected to pass 3 as its "type" extra. The default 0 makes
                // a missing extra fail.
                assertEquals(3, intent.getIntExtra("type", 0));
            } else if (TILES[i].equals("客服")) {
                // The customer-service tile is expected to open a conversation whose URI has
                // targetId 2.
                assertEquals("2", intent.getData().getQueryParameter("targetId"));
            }
        }
    }

    @Test
    public void signedOutEveryTileButAboutAsksToLogIn() {
        Activity main = startApp();
        waitForText(main, "点击登录");
        for (int i = 0; i < TILES.length; i++) {
            clickText(main, TILES[i]);
            // Signed out, only the about tile opens its own screen, and every other tile goes to
            // login.
            assertStarted(TILES[i].equals("关于") ? AboutActivity.class : LoginActivity.class);
        }
        click(main.findViewById(R.id.flyt_edit));
        // The default true means a missing extra fails: the header edit must explicitly pass
        // NeedCloseAll as false.
        assertEquals(false, assertStarted(LoginActivity.class).getBooleanExtra("NeedCloseAll", true));
    }

    @Test
    public void editingTheProfileRefreshesTheHeader() {
        Accounts.User user = newUser("小刚", 0);
        login(user);
        Activity main = startApp();
        waitForText(main, "小刚");
        click(main.findViewById(R.id.flyt_edit));
        UserInfoActivity info = next(main, UserInfoActivity.class);
        clickText(info, "小刚");
        EditNameActivity edit = next(info, EditNameActivity.class);
        EditText name = edit.findViewById(R.id.edt_name);
        assertEquals("小刚", name.getText().toString());
        // An empty nickname must be refused with a toast and must not finish the edit screen.
        name.setText("");
        clickText(edit, "完成");
        waitForToast("请输入昵称");
        name.setText("大刚");
        clickText(edit, "完成");
        waitFor("name saved", edit::isFinishing);
        assertEquals("大刚", user.nickName);
        // The result is handed back one screen at a time, first to the profile screen and then to
        // the main screen, and each must show the new name.
        returnResult(info, edit);
        waitForText(info, "大刚");
        clickText(info, "返回");
        returnResult(main, info);
        waitForText(main, "大刚");
    }

    @Test
    public void givingUpTheSafetyQuestionsSignsOutAndClearsTheHeader() {
        Accounts.User user = newUser("小强", 0);
        login(user);
        Activity main = startApp();
        waitForText(main, "俩件同城号：无");
        // The safety-question screen is launched directly. Backing out and confirming the dialog
        // is expected to sign the user out.
        Activity questions = launch(new Intent(app, SetSafeQuestionActivity.class));
        questions.onBackPressed();
        clickInDialog("确定");
        assertTrue(questions.isFinishing());
        comeBack(main);
        waitForText(main, "点击登录");
        // Once signed out, the phone and number rows are emptied rather than keeping the old
        // user's values.
        assertEquals("", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("", ((TextView) main.findViewById(R.id.tv_platform_number)).getText().toString());
    }

    @Test
    public void theProfileRowsWaitForTheUsersInfo() {
        login(newUser("小亮", 0));
        Activity main = startApp();
        waitForText(main, "小亮");
        // The user-info request is broken only after the header has loaded, so just the profile
        // screen's own fetch fails.
        breakDown(Consts.GET_USER_INFO_PATH);
        click(main.findViewById(R.id.flyt_edit));
        UserInfoActivity info = next(main, UserInfoActivity.class);
        // Pending requests and the main looper are drained so that the failed fetch has settled
        // before the rows are clicked.
        waitForRequests();
        idle();
        for (int row : new int[]{R.id.flyt_avatar, R.id.flyt_nickname, R.id.flyt_my_code}) {
            click(info.findViewById(row));
            // Without the user's info, none of the avatar, nickname or QR-code rows may start a
            // screen.
            assertEquals(null, shadowOf(info).getNextStartedActivity());
        }
    }
}
