/*
 * Drives the profile and settings screens reached from the app's main screen, through Robolectric,
 * against the test server's accounts and profile data. It covers changing the avatar, setting the
 * platform code and its one-change limit, sex and region, the QR card, the signature, the settings
 * rows (update badge, privacy, mute, logout), changing the login password, the about page, Rong IM
 * quiet hours and feedback. openProfile and openSettings log a user in, start the app and open
 * UserInfoActivity or SettingActivity. pickHour sets an hour in the time dialog, and
 * assertQuietHours polls Rong IM until its quiet hours match.
 */
package com.norratec.ytb.android.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.norratec.ytb.android.AppTest;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.PreviewAvatarActivity;
import com.norratec.ytb.android.activity.WebViewActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.AppManager;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.util.FileUtils;
import com.norratec.ytb.server.Accounts;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileSettingsTest extends AppTest {

    @Test
    public void changesTheAvatarThroughTheObjectStore() throws Exception {
        // 16x16, so this PNG differs from the 8x8 ones used when registering.
        File photo = savePicture("me.png", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        Accounts.User user = newUser("阿华", 0);
        UserInfoActivity info = openProfile(user);
        clickText(info, "头像");
        PreviewAvatarActivity preview = next(info, PreviewAvatarActivity.class);
        clickText(preview, "更换");
        clickInDialog("从相册选择");
        pickNewestPicture(preview);
        waitFor("avatar saved", preview::isFinishing);
        // The new avatar is stored under a key other than avatar/<userId>.png.
        assertTrue(!user.headPortrait.equals("avatar/" + user.userId + ".png"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), readStoredObject(user.headPortrait));
        // Only once the preview's result is handed back does UserInfoActivity set RESULT_OK.
        returnResult(info, preview);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    @Test
    public void setsThePlatformCodeOnceAndOnlyAFreeOne() {
        // Another user already holds taken01, so the first try must be refused.
        newUser("先来", 0).platformCode = "taken01";
        Accounts.User user = newUser("后到", 0);
        UserInfoActivity info = openProfile(user);
        clickText(info, "俩件同城号");
        EditNameActivity edit = next(info, EditNameActivity.class);
        waitForText(edit, "设置俩件同城号");
        type(edit, R.id.edt_name, "taken01");
        clickText(edit, "完成");
        waitForToast("该俩件同城号已被使用");
        type(edit, R.id.edt_name, "mine01");
        clickText(edit, "完成");
        waitFor("code saved", edit::isFinishing);
        assertEquals("mine01", user.platformCode);
        returnResult(info, edit);
        waitForText(info, "mine01");
        clickText(info, "俩件同城号");
        // Once a code is set, opening the row again only shows a toast.
        waitForToast("俩件同城号只能修改一次");
    }

    @Test
    public void changesSexAndRegion() {
        Accounts.User user = newUser("阿丽", 0);
        UserInfoActivity info = openProfile(user);
        clickText(info, "性别");
        clickInDialog("女");
        waitForText(info, "女");
        // Choosing 女 stores gender 0.
        assertEquals(0, user.gender);
        clickText(info, "地区");
        SelectCityActivity city = next(info, SelectCityActivity.class);
        clickText(city, "广东");
        clickText(city, "深圳");
        waitFor("region saved", city::isFinishing);
        assertEquals("深圳", user.city);
        returnResult(info, city);
        // The row shows the province and city separated by a space, though only the city is
        // checked on the server.
        waitForText(info, "广东 深圳");
    }

    @Test
    public void showsMyQrCardThatNamesMe() throws Exception {
        Accounts.User user = newUser("阿亮", 0);
        UserInfoActivity info = openProfile(user);
        clickText(info, "我的二维码");
        PrivateQRCardActivity card = next(info, PrivateQRCardActivity.class);
        waitForText(card, "阿亮");
        assertEquals("ytb://user/" + user.userId, decodeQrCode(card.findViewById(R.id.iv_qr)));
    }

    @Test
    public void editsMySignature() {
        Accounts.User user = newUser("阿文", 0);
        UserInfoActivity info = openProfile(user);
        clickText(info, "个性签名");
        EditSignatureActivity edit = next(info, EditSignatureActivity.class);
        // Seven characters counting the spaces; the counter waited for next reads 23, and the
        // saved signature is trimmed.
        type(edit, R.id.edt_signature, "  天天向上 ");
        waitForText(edit, "23");
        clickText(edit, "完成");
        waitFor("signature saved", edit::isFinishing);
        assertEquals("天天向上", user.signature);
        returnResult(info, edit);
        waitForText(info, "天天向上");
    }

    @Test
    public void settingsShowTheUpdateBadgeReachEachRowAndLogOut() {
        // A server versionCode of 2 makes the update badge show.
        server.profile.versionCode = 2;
        SettingActivity settings;
        try {
            settings = openSettings(newUser("阿杰", 0));
            View badge = settings.findViewById(R.id.iv_contact_alert);
            waitFor("update badge", () -> badge.getVisibility() == View.VISIBLE);
        } finally {
            // Restored in finally, so later steps and tests see no update even if the badge wait
            // fails.
            server.profile.versionCode = 1;
        }
        // With the version back at 1, the check reports the newest version.
        clickText(settings, "检查更新");
        waitForToast("已是最新版本");
        clickText(settings, "隐私");
        PrivateActivity privacy = next(settings, PrivateActivity.class);
        clickText(privacy, "黑名单");
        assertStarted(BlackListActivity.class);
        // The settings screen stays open and clickable below the privacy screen.
        clickText(settings, "新消息免打扰");
        assertStarted(MuteActivity.class);
        clickText(settings, "退出登录");
        clickInDialog("确定");
        // Logging out clears the token, finishes settings and starts LoginActivity.
        assertNull(DataManager.getInstance().readToken(app));
        assertTrue(settings.isFinishing());
        assertStarted(LoginActivity.class);
    }

    @Test
    public void changesTheLoginPasswordOnlyWithTheOldOne() {
        Accounts.User user = newUser("阿强", 0);
        SettingActivity settings = openSettings(user);
        clickText(settings, "修改密码");
        ChangeLoginPwdActivity change = next(settings, ChangeLoginPwdActivity.class);
        type(change, R.id.edt_old_pwd, "654321");
        type(change, R.id.edt_new_pwd, "abcdef");
        type(change, R.id.edt_new_pwd_again, "abcdef");
        clickText(change, "完成");
        waitForToast("原密码错误");
        // Only the old password is retyped; the new ones are still in their fields.
        type(change, R.id.edt_old_pwd, "123456");
        clickText(change, "完成");
        waitForToast("修改密码成功");
        assertEquals(FileUtils.MD5("abcdef"), user.password);
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePages() {
        // The about page is reached from the main screen without logging in.
        Activity main = startApp();
        clickText(main, "关于");
        AboutActivity about = next(main, AboutActivity.class);
        waitForText(about, "俩件同城 v1.0.0");
        clickText(about, "《隐私政策》");
        // assertStarted returns the started intent, whose url extra names the page.
        assertEquals(Consts.PRIVATE_URL, assertStarted(WebViewActivity.class).getStringExtra("url"));
        clickText(about, "《用户协议》");
        Intent page = assertStarted(WebViewActivity.class);
        assertEquals(Consts.AGREEMENT_URL, page.getStringExtra("url"));
        assertEquals("用户协议", page.getStringExtra("title"));
    }

    @Test
    public void quietHoursAreSetChangedAndRemoved() {
        SettingActivity settings = openSettings(newUser("阿静", 0));
        clickText(settings, "新消息免打扰");
        MuteActivity mute = next(settings, MuteActivity.class);
        SwitchCompat quiet = mute.findViewById(R.id.sw_mute);
        // Quiet hours start off.
        assertTrue(!quiet.isChecked());
        quiet.performClick();
        // Spans are in minutes. Turning on gives 00:00:00 for 420 minutes, up to 07:00. A start of
        // 01:00 keeps that end, so 360. An end of 00:00 wraps to the next day, so 1380. An end of
        // 01:00 equals the start, which is refused with a toast and leaves 1380. Turning off
        // clears both to "" and 0.
        assertQuietHours("00:00:00", 420);
        pickHour(mute, "开始时间", 1);
        assertQuietHours("01:00:00", 360);
        assertEquals("01:00:00", ((TextView) mute.findViewById(R.id.tv_start_time)).getText().toString());
        // The start time is also kept in AppManager.
        assertEquals("01:00:00", AppManager.getInstance().getMuteStartTime(app));
        pickHour(mute, "结束时间", 0);
        assertQuietHours("01:00:00", 1380);
        pickHour(mute, "结束时间", 1);
        waitForToast("间隔时间必须>0");
        assertQuietHours("01:00:00", 1380);
        quiet.performClick();
        assertQuietHours("", 0);
    }

    @Test
    public void sendsFeedbackFromTheMeTab() {
        Accounts.User user = newUser("阿美", 0);
        login(user);
        Activity main = startApp();
        waitForText(main, "阿美");
        clickText(main, "意见反馈");
        FeedBackActivity feedback = next(main, FeedBackActivity.class);
        waitForText(feedback, "意见反馈");
        clickText(feedback, "提交");
        // An empty submit is refused before anything is sent.
        waitForToast("请输入内容");
        type(feedback, R.id.edt_content, "希望增加夜间模式");
        clickText(feedback, "提交");
        waitForToast("提交成功");
        // The newest feedback the server recorded is the one just sent, with type 3.
        Map<String, Object> sent = server.profile.feedbacks.get(server.profile.feedbacks.size() - 1);
        assertEquals(user.userId, sent.get("userId"));
        assertEquals(3, sent.get("type"));
        assertEquals("希望增加夜间模式", sent.get("content"));
    }

    /**
     * Logs the user in before starting the app; the Me header showing the nickname marks the main
     * screen as loaded before flyt_edit is tapped.
     */
    private UserInfoActivity openProfile(Accounts.User user) {
        login(user);
        Activity main = startApp();
        waitForText(main, user.nickName);
        click(main.findViewById(R.id.flyt_edit));
        UserInfoActivity info = next(main, UserInfoActivity.class);
        waitForText(info, user.nickName);
        return info;
    }

    private SettingActivity openSettings(Accounts.User user) {
        login(user);
        Activity main = startApp();
        waitForText(main, user.nickName);
        clickText(main, "设置");
        return next(main, SettingActivity.class);
    }

    /**
     * The row opens a time dialog, taken as the latest dialog; its hour picker and submit button
     * are found by the tags hours and submit.
     */
    private void pickHour(MuteActivity mute, String row, int hour) {
        clickText(mute, row);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("hours")).setValue(hour);
        click(picker.findViewWithTag("submit"));
    }

    private void assertQuietHours(String start, int span) {
        // An array carries the callback's result out of the lambda, which can capture only
        // effectively final locals.
        final Object[] got = new Object[2];
        waitFor("quiet hours " + start, () -> {
            RongIM.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
                @Override
                public void onSuccess(String s, int i) {
                    got[0] = s;
                    got[1] = i;
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
            // idle() lets the callback run before the check; the poll returns false until both the
            // start and the span match.
            idle();
            return start.equals(got[0]) && Integer.valueOf(span).equals(got[1]);
        });
    }
}
