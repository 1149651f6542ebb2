package com.norratec.ytb.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.imnjh.imagepicker.activity.PhotoPickerActivity;
import com.norratec.ytb.android.activity.account.AddFriendMainActivity;
import com.norratec.ytb.android.activity.conversion.ConversationActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.third.qrscan.activity.QRReaderActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Callable;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in runs beside the app, each test starts logged out,
 * and these helpers drive the screens the way a user does.
 */
@RunWith(YtbTestRunner.class)
public abstract class AppTest {

    /** The payment password of a {@link #payer}. */
    protected static final String PAY_PASSWORD = "135790";
    protected final YtbServer server = YtbServer.shared();
    protected Application app;
    private final List<ActivityController<?>> started = new ArrayList<>();
    /** What the app threw out of a callback on any thread: a crash on a device. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void startLoggedOut() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        DataManager.getInstance().clearToken(app);
    }

    @After
    public void destroyScreens() {
        server.down.clear();
        server.held.values().forEach(CountDownLatch::countDown);
        server.held.clear();
        waitForRequests();
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals("[]", crashes.toString());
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

    /** A new user who can pay: {@link #PAY_PASSWORD} is their payment password. */
    protected Accounts.User payer(String nickName, long balance) {
        Accounts.User user = newUser(nickName, balance);
        user.payPassword = FileUtils.MD5(PAY_PASSWORD);
        return user;
    }

    /** Makes the two users friends on the server. */
    protected void befriend(Accounts.User a, Accounts.User b) {
        server.friends.request(a, b, "", null);
        assertTrue(server.friends.request(b, a, "", null));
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

    /** Pauses a started screen and resumes it, as when the user comes back to it. */
    protected void comeBack(Activity activity) {
        controllerOf(activity).pause().resume();
        idle();
    }

    /** Closes a started screen for good: paused, stopped and destroyed. */
    protected void close(Activity activity) {
        controllerOf(activity).pause().stop().destroy();
        idle();
    }

    private ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not started here: " + activity);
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

    /** Makes the server answer this address of the app's with an error status and no body, for the test. */
    protected void breakDown(String url) {
        server.down.add(url.substring(Consts.BASE_URL.length()));
    }

    /** Holds the server's answers at this address of the app's until the returned latch opens. */
    protected CountDownLatch hold(String url) {
        CountDownLatch latch = new CountDownLatch(1);
        server.held.put(url.substring(Consts.BASE_URL.length()), latch);
        return latch;
    }

    /** Waits until no request to the server is running; their answers then wait on the main looper. */
    protected static void waitForRequests() {
        waitFor("requests finished", () -> HttpUtils.getInstance().mOkHttpClient.dispatcher().runningCallsCount() == 0);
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

    /** The first view of this type in the tree under the given one. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the nearest clickable view around this one itself (a chat item or a row with its own listener). */
    protected static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Types the text into the screen's field with this id. */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view of the latest dialog that shows this text. */
    protected static void clickInDialog(String text) {
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Taps the positive button of the latest dialog. */
    protected static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** Types the mobile and password into a login form and taps 登录. */
    protected static void submitLogin(Activity screen, String mobile, String password) {
        waitForText(screen, "登录");
        type(screen, R.id.edt_phone, mobile);
        type(screen, R.id.edt_pwd, password);
        clickText(screen, "登录");
    }

    /** The field behind the six password cells (R.id.ps) of a screen. */
    protected static EditText passwordDigits(Activity activity) {
        return (EditText) ((ViewGroup) activity.findViewById(R.id.ps)).getChildAt(0);
    }

    /** Types the six digits into the latest pay sheet's password cells. */
    protected static void pay(String password) {
        ViewGroup cells = ShadowDialog.getLatestDialog().findViewById(R.id.ps);
        ((EditText) cells.getChildAt(0)).setText(password);
        idle();
    }

    /** Checks that the screen started last (named or found by its filters) is this one, and gives its intent. */
    protected Intent assertStarted(Class<?> screen) {
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        ComponentName component = intent.getComponent() != null ? intent.getComponent() : intent.resolveActivity(app.getPackageManager());
        assertEquals(screen.getName(), component.getClassName());
        return intent;
    }

    /** Waits until the screen has started another (after a server answer), then opens it. */
    protected <T extends Activity> T nextAfterServer(Activity from, Class<T> expected) {
        waitFor(expected.getSimpleName() + " started from " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** Signs the user in afresh and opens the contacts tab of a new main screen. */
    protected Activity openContacts(Accounts.User user) {
        DataManager.getInstance().clearToken(app);
        login(user);
        Activity main = startApp();
        clickText(main, "通讯录");
        return main;
    }

    /** Opens 添加朋友 from the contacts tab. */
    protected AddFriendMainActivity openAddFriend(Activity main) {
        clickText(main, "添加朋友");
        return next(main, AddFriendMainActivity.class);
    }

    /** Opens the scanner from the add-friend screen, the camera allowed. */
    protected QRReaderActivity openScanner(Activity hub) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        clickText(hub, "扫一扫");
        return next(hub, QRReaderActivity.class);
    }

    /** Scans the newest picture of the Pictures folder with the add-friend screen's scanner. */
    protected void scanPicture(Activity hub) {
        QRReaderActivity reader = openScanner(hub);
        clickText(reader, "从相册选择二维码");
        pickNewestPicture(reader);
        returnResult(hub, reader);
    }

    /** Saves the bitmap as a PNG in the device's Pictures folder, where the photo picker looks. */
    protected static File savePicture(String name, Bitmap bitmap) throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File file = new File(pictures, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks the newest picture in the photo picker the caller started and hands it back. */
    protected void pickNewestPicture(Activity caller) {
        PhotoPickerActivity picker = next(caller, PhotoPickerActivity.class);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        returnResult(caller, picker);
    }

    /** Reads the QR code an image view shows. */
    protected static String decodeQrCode(ImageView view) throws Exception {
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    /** The bytes the server's object store holds under this key. */
    protected static byte[] readStoredObject(String key) throws IOException {
        try (InputStream in = new URL(Consts.BASE_URL + Consts.OSS_BUCKET_NAME + "/" + key).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Puts a message into the local conversation as if the target had sent it. */
    protected static void incoming(ConversationType type, String targetId, MessageContent content) {
        incoming(type, targetId, targetId, content);
    }

    /** Puts a message from this sender into the local conversation, as if it had arrived. */
    protected static void incoming(ConversationType type, String targetId, String senderId, MessageContent content) {
        RongIM.getInstance().insertIncomingMessage(type, targetId, senderId, null, content, null);
    }

    /** The messages of a local conversation. */
    protected static List<Message> messages(ConversationType type, String targetId) {
        return RongIM.getInstance().getMessages(type, targetId);
    }

    /** Opens a chat as the app's own code does. */
    protected ConversationActivity openChat(Activity main, ConversationType type, String targetId) {
        RongIM.getInstance().startConversation(main, type, targetId, null);
        return next(main, ConversationActivity.class);
    }

    /** Opens the chat on this row of the messages tab. */
    protected ConversationActivity openFromList(Activity main, String row) {
        clickText(main, "消息");
        clickText(main, row);
        return next(main, ConversationActivity.class);
    }
}
