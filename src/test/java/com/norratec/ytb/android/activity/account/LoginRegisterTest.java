/*
 * Drives the app's account screens through Robolectric against the test server held in
 * server.accounts. It covers logging in, a refused password, registering with a picked avatar and
 * the user agreement, a refused SMS code, the payment password and safe questions that follow
 * registering, and resetting a forgotten password through the safe questions. Helpers chain the
 * screens: openLogin starts the app and taps an entry that leads to LoginActivity, openRegister
 * goes on to RegisterActivity, register and fillRegister fill that form, and setPayPassword
 * carries on through the payment-password screens. Tests that register take a number from
 * newMobile so their mobiles differ.
 */
package com.norratec.ytb.android.activity.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.EditText;

import com.norratec.ytb.android.AppTest;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.MainActivity;
import com.norratec.ytb.android.activity.WebViewActivity;
import com.norratec.ytb.android.activity.account.wallet.PayPwdActivity;
import com.norratec.ytb.android.activity.account.wallet.PaymentPwdAboutActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.util.FileUtils;
import com.norratec.ytb.server.Accounts;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginRegisterTest extends AppTest {

    /**
     * Call counter for newMobile, so mobiles made in one run differ even when the millisecond part
     * repeats.
     */
    private static final AtomicInteger MOBILES = new AtomicInteger();

    @Test
    public void logsInFromTheProfileHeaderAndReturnsToIt() {
        // Users from newUser have the password 123456, as wrongSafeAnswerIsRefused checks.
        Accounts.User user = newUser("小刚", 0);
        // The profile header entry; LoginActivity reached this way finishes back to the header
        // with RESULT_OK.
        LoginActivity login = openLogin("点击登录");
        submitLogin(login, user.mobile, "123456");
        waitFor("login finished", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // A good login stores the user id in DataManager and connects Rong IM as that same user.
        assertEquals(user.userId, DataManager.getInstance().getUserId(app));
        assertEquals(user.userId, RongIM.getInstance().getCurrentUserId());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        Accounts.User user = newUser("小刚", 0);
        LoginActivity login = openLogin("点击登录");
        // 654321 differs from the 123456 that newUser set.
        submitLogin(login, user.mobile, "654321");
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        // A refused login leaves no token stored.
        assertNull(DataManager.getInstance().readToken(app));
    }

    @Test
    public void registersWithCodeAvatarAndAgreement() throws Exception {
        String mobile = newMobile();
        RegisterActivity register = openRegister();
        // The agreement page is opened and checked before registering; the register screen stays
        // below it.
        clickText(register, "《用户协议》");
        WebViewActivity page = next(register, WebViewActivity.class);
        waitForText(page, "用户协议");
        assertEquals(Consts.AGREEMENT_URL, shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());

        File png = register(register, mobile);
        Accounts.User user = server.accounts.byMobile(mobile);
        assertEquals("小新", user.nickName);
        // The server keeps the MD5 of the abc123 that fillRegister types, not the text itself.
        assertEquals(FileUtils.MD5("abc123"), user.password);
        assertEquals(user.userId, DataManager.getInstance().getUserId(app));
        // The bytes under the user's headPortrait key must match the PNG picked in the form.
        assertArrayEquals(Files.readAllBytes(png.toPath()), readStoredObject(user.headPortrait));
    }

    @Test
    public void registerRefusesAWrongSmsCodeThenRegistersWithTheRightOneAndThePickedAvatar() throws Exception {
        String mobile = newMobile();
        RegisterActivity register = openRegister();
        // 000000 goes in with no code ever requested, so the server refuses it.
        File png = fillRegister(register, mobile, "000000");
        waitForToast("验证码错误");
        // A refused code creates no account.
        assertNull(server.accounts.byMobile(mobile));

        // The form is still filled, so only a fresh code is requested and typed.
        clickText(register, "发送验证码");
        waitFor("sms code", () -> server.accounts.lastSmsCode(mobile) != null);
        type(register, R.id.edt_code, server.accounts.lastSmsCode(mobile));
        clickText(register, "注册");
        waitFor("registered", register::isFinishing);
        // The avatar picked before the refused attempt is still the one stored.
        assertArrayEquals(Files.readAllBytes(png.toPath()), readStoredObject(server.accounts.byMobile(mobile).headPortrait));
    }

    @Test
    public void setsThePaymentPasswordAfterRegistering() throws Exception {
        String mobile = newMobile();
        setPayPassword(mobile);
        assertEquals(FileUtils.MD5("135790"), server.accounts.byMobile(mobile).payPassword);
    }

    @Test
    public void setsThreeSafeQuestionsThenOpensMain() throws Exception {
        String mobile = newMobile();
        SetSafeQuestionActivity questions = setPayPassword(mobile);
        type(questions, R.id.edt_question1, "张三");
        type(questions, R.id.edt_question2, "李四");
        type(questions, R.id.edt_question3, "王五");
        clickText(questions, "完成");
        waitFor("main opened", questions::isFinishing);
        next(questions, MainActivity.class);
        Accounts.User user = server.accounts.byMobile(mobile);
        String[] array = app.getResources().getStringArray(R.array.safe_question);
        // With nothing picked, the questions saved are the first three entries of safe_question.
        assertArrayEquals(new String[]{array[0], array[1], array[2]}, user.questions);
        assertArrayEquals(new String[]{"张三", "李四", "王五"}, user.answers);
    }

    @Test
    public void forgottenPasswordIsResetThroughTheSafeQuestions() {
        // withQuestions gives questions 2 to 4 of safe_question, all answered 北京.
        Accounts.User user = withQuestions(newUser("小红", 0));
        // The balance entry also leads to login for a user who is not logged in.
        LoginActivity login = openLogin("余额");
        // All three answers are 北京 here, so the server accepts them.
        ForgotLoginPwdActivity forgot = answer(login, user, "北京");
        SetLoginPwdActivity set = nextAfterServer(forgot, SetLoginPwdActivity.class);
        type(set, R.id.edt_new_pwd, "newpwd1");
        type(set, R.id.edt_new_pwd_again, "newpwd1");
        clickText(set, "完成");
        waitFor("password set", set::isFinishing);
        // Handing SetLoginPwdActivity's result back is what makes the forgot screen finish.
        returnResult(forgot, set);
        assertEquals(true, forgot.isFinishing());
        // The same login screen, which was left open below, now takes the new password.
        submitLogin(login, user.mobile, "newpwd1");
        nextAfterServer(login, MainActivity.class);
        assertEquals(user.userId, DataManager.getInstance().getUserId(app));
    }

    @Test
    public void wrongSafeAnswerIsRefused() {
        Accounts.User user = withQuestions(newUser("小红", 0));
        // The third answer, 上海, differs from the 北京 that withQuestions stored.
        ForgotLoginPwdActivity forgot = answer(openLogin("余额"), user, "上海");
        waitForToast("安全问题答案错误");
        assertNull(shadowOf(forgot).getNextStartedActivity());
        // The refused answer leaves the password unchanged.
        assertEquals(FileUtils.MD5("123456"), user.password);
    }

    private LoginActivity openLogin(String entry) {
        Activity main = startApp();
        clickText(main, entry);
        return next(main, LoginActivity.class);
    }

    private RegisterActivity openRegister() {
        LoginActivity login = openLogin("点击登录");
        clickText(login, "注册账号");
        return next(login, RegisterActivity.class);
    }

    private static String newMobile() {
        // Four digits of prefix, the counter padded to three and the clock's last four digits:
        // call 1 at a time ending 2345 gives 13800012345, 11 digits; from call 1000 the counter
        // widens the number to 12.
        return String.format("1380%03d%04d", MOBILES.incrementAndGet(), System.currentTimeMillis() % 10000);
    }

    /** Picks a new PNG as the avatar, fills the form with the code the server sent and registers. */
    private File register(RegisterActivity register, String mobile) throws Exception {
        // The phone goes in first so that sending the code has a mobile to send to.
        type(register, R.id.edt_phone, mobile);
        clickText(register, "发送验证码");
        // The code is read from the server once it has recorded one for this mobile.
        waitFor("sms code", () -> server.accounts.lastSmsCode(mobile) != null);
        File png = fillRegister(register, mobile, server.accounts.lastSmsCode(mobile));
        waitFor("registered", register::isFinishing);
        return png;
    }

    /**
     * Saves an 8x8 PNG named after the mobile, picks the newest picture from the album as the
     * avatar, fills every field and taps register. It does not wait, so callers choose what to
     * wait for: a toast or the screen finishing.
     */
    private File fillRegister(RegisterActivity register, String mobile, String code) throws Exception {
        File png = savePicture("me" + mobile + ".png", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        click(register.findViewById(R.id.flyt_avatar));
        clickInDialog("从相册选择");
        pickNewestPicture(register);
        type(register, R.id.edt_phone, mobile);
        type(register, R.id.edt_code, code);
        type(register, R.id.edt_pwd, "abc123");
        type(register, R.id.edt_pwd_again, "abc123");
        type(register, R.id.edt_nick_name, "小新");
        // The agreement box has to be ticked before register.
        click(register.findViewById(R.id.ch_agreement));
        clickText(register, "注册");
        return png;
    }

    /**
     * Registers a fresh mobile, then passes PaymentPwdAboutActivity and PayPwdActivity with
     * 135790. It waits for the about screen to finish and returns the SetSafeQuestionActivity that
     * screen starts.
     */
    private SetSafeQuestionActivity setPayPassword(String mobile) throws Exception {
        RegisterActivity register = openRegister();
        register(register, mobile);
        PaymentPwdAboutActivity about = next(register, PaymentPwdAboutActivity.class);
        PayPwdActivity pay = next(about, PayPwdActivity.class);
        EditText digits = passwordDigits(pay);
        // The six digits go in twice with idle() between, so the screen takes the first entry
        // before the second arrives.
        digits.setText("135790");
        idle();
        digits.setText("135790");
        clickText(pay, "完成");
        // The about screen finishes only after it is handed PayPwdActivity's result.
        returnResult(about, pay);
        waitFor("payment password set", about::isFinishing);
        return next(about, SetSafeQuestionActivity.class);
    }

    /**
     * Changes the returned user object in place; the tests read the server's changes from that
     * same object, for example the password that wrongSafeAnswerIsRefused checks. Index i takes
     * question i + 2, so 0 gets 2 and 2 gets 4, and safe_question needs at least five entries.
     */
    private Accounts.User withQuestions(Accounts.User user) {
        String[] questions = app.getResources().getStringArray(R.array.safe_question);
        for (int i = 0; i < 3; i++) {
            user.questions[i] = questions[i + 2];
            user.answers[i] = "北京";
        }
        return user;
    }

    /**
     * The first two answers are always 北京; only the third comes from the caller.
     */
    private ForgotLoginPwdActivity answer(LoginActivity login, Accounts.User user, String answer) {
        clickText(login, "忘记密码");
        ForgotLoginPwdActivity forgot = next(login, ForgotLoginPwdActivity.class);
        type(forgot, R.id.edt_phone, user.mobile);
        clickText(forgot, "获取安全问题");
        // The third question appearing shows the server's questions have loaded.
        waitForText(forgot, user.questions[2]);
        type(forgot, R.id.edt_answer1, "北京");
        type(forgot, R.id.edt_answer2, "北京");
        type(forgot, R.id.edt_answer3, answer);
        clickText(forgot, "下一步");
        return forgot;
    }
}
