/*
 * Builds the app's dialogs on MaterialDialog. Every factory, directly or through a shorter
 * overload, starts from defaultSet so buttons and widgets share the same colours. Each then adds
 * its own content and returns the built dialog without showing it, so the caller decides when to
 * call show() and must keep the reference to dismiss it.
 */
package com.norratec.ytb.android.view;

import android.content.Context;
import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;

/** The app's dialogs, built with MaterialDialog and returned unshown. */
public class CustomDialog {

    public static MaterialDialog loading(Context context) {
        // The one-argument form shows the fixed text "加载中...".
        return loading(context, "加载中...");
    }

    public static MaterialDialog loading(Context context, String text) {
        // progress(true, 0) gives an indeterminate spinner rather than a bar; with
        // cancelable(false) neither back nor an outside touch closes it, so the caller must
        // dismiss it once the work ends.
        return defaultSet(new MaterialDialog.Builder(context))
                .content(text)
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    public static MaterialDialog alert(Context context, String message, MaterialDialog.SingleButtonCallback onPositive) {
        // Fills in the fixed labels "确定" and "取消"; the negative button gets no callback here.
        return alert(context, message, "确定", "取消", onPositive);
    }

    public static MaterialDialog alert(Context context, String message, String positiveText, MaterialDialog.SingleButtonCallback onPositive) {
        MaterialDialog.Builder builder = defaultSet(new MaterialDialog.Builder(context))
                .content(message)
                .positiveText(positiveText);
        // A null callback is skipped rather than passed on, so the button still shows but runs no
        // code of the caller's.
        if (onPositive != null) {
            builder.onPositive(onPositive);
        }
        return builder.build();
    }

    public static MaterialDialog alert(Context context, String message, String positiveText, String negativeText, MaterialDialog.SingleButtonCallback onPositive) {
        MaterialDialog.Builder builder = defaultSet(new MaterialDialog.Builder(context))
                .content(message)
                .positiveText(positiveText)
                .negativeText(negativeText);
        if (onPositive != null) {
            builder.onPositive(onPositive);
        }
        return builder.build();
    }

    /**
     * A dialog with one line of input, prefilled with the given text and limited to min..max
     * characters; the positive button's callback reads it through dialog.getInputEditText().
     */
    public static MaterialDialog inputDialog(Context context, String title, String hint, String prefill, int minLength, int maxLength, MaterialDialog.SingleButtonCallback onPositive) {
        return defaultSet(new MaterialDialog.Builder(context))
                .title(title)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(minLength, maxLength)
                .input(hint, prefill, true, new MaterialDialog.InputCallback() {
                    // Left empty on purpose: the third argument of input() allows empty text, and
                    // the typed value is read in onPositive instead of here.
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(onPositive)
                .build();
    }

    /** The app's common look for a dialog builder. */
    public static MaterialDialog.Builder defaultSet(MaterialDialog.Builder builder) {
        // Returns the same builder it was given, so callers keep chaining; positive buttons and
        // widgets take colorAccent, negative buttons colorPrimary.
        return builder.positiveColorRes(R.color.colorAccent)
                .negativeColorRes(R.color.colorPrimary)
                .widgetColorRes(R.color.colorAccent);
    }
}
