package com.norratec.ytb.android.activity.account;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.imnjh.imagepicker.activity.PhotoPickerActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginRegisterTest extends AppTest {

    private static final AtomicInteger MOBILES = new AtomicInteger();

    @Test
    public void logsInFromTheProfileHeaderAndReturnsToIt() {
        Accounts.User user = newUser("小刚", 0);
        LoginActivity login = openLogin("点击登录");
        logIn(login, user.mobile, "123456");
        waitFor("login finished", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(user.userId, DataManager.getInstance().getUserId(app));
        assertEquals(user.userId, RongIM.getInstance().getCurrentUserId());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        Accounts.User user = newUser("小刚", 0);
        LoginActivity login = openLogin("点击登录");
        logIn(login, user.mobile, "654321");
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(DataManager.getInstance().readToken(app));
    }

    @Test
    public void registersWithCodeAvatarAndAgreement() throws Exception {
        String mobile = newMobile();
        RegisterActivity register = openRegister();
        clickText(register, "《用户协议》");
        WebViewActivity page = next(register, WebViewActivity.class);
        waitForText(page, "用户协议");
        assertEquals(Consts.AGREEMENT_URL, shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());

        File png = register(register, mobile);
        Accounts.User user = server.accounts.byMobile(mobile);
        assertEquals("小新", user.nickName);
        assertEquals(FileUtils.MD5("abc123"), user.password);
        assertEquals(user.userId, DataManager.getInstance().getUserId(app));
        try (InputStream in = new URL(Consts.BASE_URL + Consts.OSS_BUCKET_NAME + "/" + user.headPortrait).openStream()) {
            ByteArrayOutputStream stored = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) stored.write(buffer, 0, n);
            assertArrayEquals(Files.readAllBytes(png.toPath()), stored.toByteArray());
        }
    }

    @Test
    public void registerRefusesAWrongSmsCode() throws Exception {
        String mobile = newMobile();
        RegisterActivity register = openRegister();
        fillRegister(register, mobile, "000000");
        waitForToast("验证码错误");
        assertNull(server.accounts.byMobile(mobile));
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
        assertArrayEquals(new String[]{array[0], array[1], array[2]}, user.questions);
        assertArrayEquals(new String[]{"张三", "李四", "王五"}, user.answers);
    }

    @Test
    public void forgottenPasswordIsResetThroughTheSafeQuestions() {
        Accounts.User user = withQuestions(newUser("小红", 0));
        LoginActivity login = openLogin("余额");
        ForgotLoginPwdActivity forgot = answer(login, user, "北京");
        SetLoginPwdActivity set = started(forgot, SetLoginPwdActivity.class);
        type(set, R.id.edt_new_pwd, "newpwd1");
        type(set, R.id.edt_new_pwd_again, "newpwd1");
        clickText(set, "完成");
        waitFor("password set", set::isFinishing);
        returnResult(forgot, set);
        assertEquals(true, forgot.isFinishing());
        logIn(login, user.mobile, "newpwd1");
        started(login, MainActivity.class);
        assertEquals(user.userId, DataManager.getInstance().getUserId(app));
    }

    @Test
    public void wrongSafeAnswerIsRefused() {
        Accounts.User user = withQuestions(newUser("小红", 0));
        ForgotLoginPwdActivity forgot = answer(openLogin("余额"), user, "上海");
        waitForToast("安全问题答案错误");
        assertNull(shadowOf(forgot).getNextStartedActivity());
        assertEquals(FileUtils.MD5("123456"), user.password);
    }

    private LoginActivity openLogin(String entry) {
        Activity main = startApp();
        clickText(main, entry);
        return next(main, LoginActivity.class);
    }

    private void logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.edt_phone, mobile);
        type(login, R.id.edt_pwd, password);
        clickText(login, "登录");
    }

    private RegisterActivity openRegister() {
        LoginActivity login = openLogin("点击登录");
        clickText(login, "注册账号");
        return next(login, RegisterActivity.class);
    }

    private static String newMobile() {
        return String.format("1380%03d%04d", MOBILES.incrementAndGet(), System.currentTimeMillis() % 10000);
    }

    /** Picks a new PNG as the avatar, fills the form with the code the server sent and registers. */
    private File register(RegisterActivity register, String mobile) throws Exception {
        type(register, R.id.edt_phone, mobile);
        clickText(register, "发送验证码");
        waitFor("sms code", () -> server.accounts.lastSmsCode(mobile) != null);
        File png = fillRegister(register, mobile, server.accounts.lastSmsCode(mobile));
        waitFor("registered", register::isFinishing);
        return png;
    }

    private File fillRegister(RegisterActivity register, String mobile, String code) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File png = new File(pictures, "me" + mobile + ".png");
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 3, 0xE8452E);
        ImageIO.write(image, "png", png);
        click(register.findViewById(R.id.flyt_avatar));
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
        PhotoPickerActivity picker = next(register, PhotoPickerActivity.class);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        returnResult(register, picker);
        type(register, R.id.edt_phone, mobile);
        type(register, R.id.edt_code, code);
        type(register, R.id.edt_pwd, "abc123");
        type(register, R.id.edt_pwd_again, "abc123");
        type(register, R.id.edt_nick_name, "小新");
        click(register.findViewById(R.id.ch_agreement));
        clickText(register, "注册");
        return png;
    }

    private SetSafeQuestionActivity setPayPassword(String mobile) throws Exception {
        RegisterActivity register = openRegister();
        register(register, mobile);
        PaymentPwdAboutActivity about = next(register, PaymentPwdAboutActivity.class);
        PayPwdActivity pay = next(about, PayPwdActivity.class);
        EditText digits = (EditText) ((ViewGroup) pay.findViewById(R.id.ps)).getChildAt(0);
        digits.setText("135790");
        idle();
        digits.setText("135790");
        clickText(pay, "完成");
        returnResult(about, pay);
        waitFor("payment password set", about::isFinishing);
        return next(about, SetSafeQuestionActivity.class);
    }

    private Accounts.User withQuestions(Accounts.User user) {
        String[] questions = app.getResources().getStringArray(R.array.safe_question);
        for (int i = 0; i < 3; i++) {
            user.questions[i] = questions[i + 2];
            user.answers[i] = "北京";
        }
        return user;
    }

    private ForgotLoginPwdActivity answer(LoginActivity login, Accounts.User user, String answer) {
        clickText(login, "忘记密码");
        ForgotLoginPwdActivity forgot = next(login, ForgotLoginPwdActivity.class);
        type(forgot, R.id.edt_phone, user.mobile);
        clickText(forgot, "获取安全问题");
        waitForText(forgot, user.questions[2]);
        type(forgot, R.id.edt_answer1, "北京");
        type(forgot, R.id.edt_answer2, "北京");
        type(forgot, R.id.edt_answer3, answer);
        clickText(forgot, "下一步");
        return forgot;
    }

    /** Waits until the screen has started another, then opens it. */
    private <T extends Activity> T started(Activity from, Class<T> expected) {
        waitFor(expected.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
