package com.norratec.ytb.android;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.util.FileUtils;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.server.Accounts;
import com.norratec.ytb.server.YtbServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in runs beside the app, each test starts logged out,
 * and these helpers drive the screens the way a user does.
 */
@RunWith(YtbTestRunner.class)
public abstract class AppTest {

    protected final YtbServer server = YtbServer.shared();
    protected Application app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startLoggedOut() {
        app = RuntimeEnvironment.getApplication();
        DataManager.getInstance().clearToken(app);
    }

    @After
    public void destroyScreens() {
        waitFor("requests finished", () -> HttpUtils.getInstance().mOkHttpClient.dispatcher().runningCallsCount() == 0);
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
    }

    /** A new user on the server, as registered (with an avatar), holding the given balance in
     * cents; the password is "123456". */
    protected Accounts.User newUser(String nickName, long balance) {
        Accounts.User user = server.accounts.create("", FileUtils.MD5("123456"), nickName);
        user.mobile = String.format("139%08d", Integer.parseInt(user.userId));
        user.balance = balance;
        user.headPortrait = "avatar/" + user.userId + ".png";
        return user;
    }

    /** Signs the user in as the login screen does: session saved, IM connected. */
    protected UserInfo login(Accounts.User user) {
        Gson gson = new Gson();
        UserInfo info = gson.fromJson(gson.toJson(server.accounts.loginInfo(user)), UserInfo.class);
        DataManager.getInstance().saveUserInfo(app, info);
        DataManager.getInstance().saveToken(app, info.getToken());
        DataManager.getInstance().saveShanLiLangUserId(app, info.getUserId());
        final boolean[] connected = {false};
        RongIM.connect(info.getImToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                connected[0] = true;
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode code) {
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
        waitFor("IM connected", () -> connected[0]);
        return info;
    }

    /** Starts the app on its launcher activity, as Android does. */
    protected Activity startApp() {
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Creates, starts and resumes the activity an intent names (explicitly or by its filters). */
    protected Activity launch(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(app.getPackageManager());
            assertNotNull("no activity for " + intent, component);
        }
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the given one started last, checking its class. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        Activity activity = launch(intent);
        assertEquals(expected, activity.getClass());
        return (T) activity;
    }

    /** Hands a started screen's result back to the screen that asked for it. */
    protected void returnResult(Activity caller, Activity finished) {
        assertEquals(true, finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's background work and main-thread callbacks run until the condition holds. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(final String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until a visible view of the screen shows this text. */
    protected static View waitForText(final Activity activity, final String text) {
        final View[] found = new View[1];
        waitFor("text " + text, () -> (found[0] = findText(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** Taps the visible view showing this text, as a finger would: an item of a list or grid, or
     * the nearest clickable view around the text. */
    protected static void clickText(Activity activity, String text) {
        View view = waitForText(activity, text);
        click(view);
    }

    protected static void click(View view) {
        View child = view;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            child = (View) parent;
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
    }

    protected static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
