/*
 * Runs the app's real start. The runner makes App the application, and the test first checks the
 * IM extension modules it registered. It then asks the package manager for the launcher intent,
 * starts that activity through its whole start-up, and checks the profile label shows the
 * logged-out text. It renders the screen to a PNG and prints every visible non-empty text in tree
 * order.
 */
package com.norratec.ytb.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norratec.ytb.android.rc.module.YChatExtensionModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as Android does it: App, then the launcher activity. Also the README's start
 * command: it writes target/start-screen.png and prints the screen's visible texts.
 */
@RunWith(YtbTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startsOnMainActivityWithTheProfileLoggedOut() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // Each module must differ from the stock default class (== allows subclasses), and at
        // least one must be a YChatExtensionModule; an empty list fails at the assertTrue below
        // because custom stays false.
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        boolean custom = false;
        for (IExtensionModule module : modules) {
            assertFalse(module.getClass() == DefaultExtensionModule.class);
            custom |= module instanceof YChatExtensionModule;
        }
        assertTrue(custom);

        // The launcher is read from the manifest, so the test follows whichever activity is
        // declared there.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs the tasks the activity posted during start-up, so the label holds its final text
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点击登录", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());

        View root = activity.getWindow().getDecorView();
        // Sized from the decor view's laid-out size; createBitmap throws if either side is zero,
        // so the view must already be measured by setup().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the test's working directory.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Start screen (" + png.getAbsolutePath() + "):" + texts);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A hidden view's whole subtree is skipped, even children that are themselves marked
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; the rest come depth-first, each on its own indented line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
