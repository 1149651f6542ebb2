/*
 * Shows short or long toasts from any thread by posting to the main looper when the caller is not
 * on it.
 */
package com.norratec.ytb.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Toasts that may be shown from any thread. */
public class ToastUtils {

    public static void showShort(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String text, final int duration) {
        // A null context or null text shows nothing and raises no error.
        if (context == null || text == null) {
            return;
        }
        // On the main thread the toast is shown at once; otherwise it is posted to a main-looper
        // handler, since a toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The application context keeps the toast from holding on to a screen that may close.
            Toast.makeText(context.getApplicationContext(), text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context.getApplicationContext(), text, duration).show();
                }
            });
        }
    }
}
