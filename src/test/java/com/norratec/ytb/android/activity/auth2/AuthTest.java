/*
 * Tests of the consent screen that another app starts with its client id, secret, scope and state,
 * covering stored and fresh logins, rejected tokens, cancel, unknown clients, server errors and
 * lifecycle changes. A successful run finishes AuthActivity with RESULT_OK and a result carrying
 * the same state and a code. The test redeems that code on the test server and expects the user's
 * id back. The lifecycle tests use hold() latches to keep a request unanswered while the screen is
 * stopped, restored or destroyed.
 */
package com.norratec.ytb.android.activity.auth2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.AppTest;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.server.Accounts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another app asks for the user's consent and gets back a one-time code. */
public class AuthTest extends AppTest {

    /** Starts the consent screen as a calling app does. */
    private Activity authorize(String clientId) {
        // Starts the screen from an explicit intent, with no calling activity, and returns it.
        return launch(request(clientId));
    }

    private Intent request(String clientId) {
        // The intent names AuthActivity in the app's own package. "s42" is the state value that
        // must come back unchanged in the result.
        return new Intent().setClassName(app.getPackageName(), AuthActivity.class.getName())
                .putExtra("APP_ID", clientId).putExtra("APP_SEC", "demo_secret")
                .putExtra("APP_SCOPE", "userinfo").putExtra("APP_STATE", "s42");
    }

    private void assertCodeFor(Activity auth, Accounts.User user) {
        // The code is proven valid by redeeming it with the same client and secret, which must
        // return this user's id.
        waitFor("the result", auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        Intent data = shadowOf(auth).getResultIntent();
        assertEquals("s42", data.getStringExtra("State"));
        assertEquals(user.userId, server.auth.redeem("demo_client", "demo_secret", data.getStringExtra("Code")));
    }

    @Test
    public void confirmingWithTheStoredLoginReturnsTheCode() {
        Accounts.User user = newUser("小林", 0);
        login(user);
        Activity auth = authorize("demo_client");
        waitForText(auth, "同城小店");
        // The scope passed in the request must be described on screen, including the phone-number
        // permission line.
        assertTrue(((TextView) auth.findViewById(R.id.scopeTV)).getText().toString().contains("·获得你的手机号"));
        clickText(auth, "确认登录");
        assertCodeFor(auth, user);
    }

    @Test
    public void withoutALoginTheUserLogsInAndTheCodeComesBack() {
        Accounts.User user = newUser("小周", 0);
        Activity auth = authorize("demo_client");
        // A wrong password keeps the screen open with an error toast; only the right one completes
        // the flow.
        submitLogin(auth, user.mobile, "654321");
        waitForToast("手机号或密码错误");
        assertFalse(auth.isFinishing());
        submitLogin(auth, user.mobile, "123456");
        assertCodeFor(auth, user);
    }

    @Test
    public void aTokenTheServerRejectsAsksForTheLoginAgain() {
        Accounts.User user = newUser("小吴", 0);
        login(user);
        // Issuing a new token on the server makes the one stored on the device stale, which the
        // screen's token check must reject.
        server.accounts.newToken(user);
        Activity auth = authorize("demo_client");
        waitFor("the warning", () -> ShadowDialog.getLatestDialog() != null);
        MaterialDialog warning = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing() && warning.getContentView().getText().toString().startsWith("您的帐号在其他设备登录"));
        waitForText(auth, "登录");
        // After the warning, the login form replaces the confirm button.
        assertEquals(null, findText(auth.getWindow().getDecorView(), "确认登录"));
    }

    @Test
    public void cancelReturnsCanceled() {
        // No login is set up; cancel must still finish at once with RESULT_CANCELED.
        Activity auth = authorize("demo_client");
        clickText(auth, "取消");
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(auth).getResultCode());
    }

    @Test
    public void anUnknownClientIsRefusedWithTheServersMessage() {
        login(newUser("小郑", 0));
        Activity auth = authorize("nobody");
        waitForToast("应用未注册或已停用");
        // The server's refusal message is shown as a toast, and no app name is filled in.
        assertEquals("", ((TextView) auth.findViewById(R.id.appName)).getText().toString());
    }

    @Test
    public void aServerErrorIsShownAndNotParsed() {
        login(newUser("小钱", 0));
        // Each of the three auth endpoints is broken in turn. The toast log is reset before each
        // new check, so an earlier toast cannot satisfy the wait.
        breakDown(Consts.AUTH_CHECK_TOKEN);
        authorize("demo_client");
        waitForToast("当前网络不佳");
        server.down.clear();
        breakDown(Consts.AUTH_GET_CLIENT_INFO);
        ShadowToast.reset();
        Activity auth = authorize("demo_client");
        waitForToast("当前网络不佳");
        server.down.clear();
        breakDown(Consts.AUTH_GET_CODE);
        ShadowToast.reset();
        clickText(auth, "确认登录");
        waitForToast("当前网络不佳");
        assertFalse(auth.isFinishing());
    }

    @Test
    public void theConsentAppearsWhenTheScreenComesBackAfterTheCheck() {
        login(newUser("小孙", 0));
        // Holds the token-check request until the latch is counted down.
        CountDownLatch check = hold(Consts.AUTH_CHECK_TOKEN);
        ActivityController<AuthActivity> screen = Robolectric.buildActivity(AuthActivity.class, request("demo_client")).setup();
        // The screen is paused, has its state saved, and is stopped before the check answers, so
        // the answer arrives while it is in the background.
        screen.pause().saveInstanceState(new Bundle()).stop();
        check.countDown();
        waitForRequests();
        idle();
        // Coming back to the foreground must still show the consent, with the client's name
        // loaded.
        screen.restart().resume();
        waitForText(screen.get(), "同城小店");
        screen.pause().stop().destroy();
    }

    @Test
    public void leavingBeforeTheAnswersComeIsNoCrash() {
        login(newUser("小李", 0));
        CountDownLatch info = hold(Consts.AUTH_GET_CLIENT_INFO);
        ActivityController<AuthActivity> screen = Robolectric.buildActivity(AuthActivity.class, request("demo_client")).setup();
        // Destroys the screen while the client-info request is still held, then releases it; the
        // late answer must not crash anything.
        waitFor("the consent", () -> screen.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContent) instanceof AuthFragment);
        screen.pause().stop().destroy();
        info.countDown();
        waitForRequests();
        idle();

        ActivityController<AuthActivity> again = Robolectric.buildActivity(AuthActivity.class, request("demo_client")).setup();
        waitForText(again.get(), "同城小店");
        // Repeats the same with the code request, after confirming on a second screen.
        CountDownLatch code = hold(Consts.AUTH_GET_CODE);
        clickText(again.get(), "确认登录");
        again.pause().stop().destroy();
        code.countDown();
        waitForRequests();
        idle();
    }
}
