/*
 * Reads the app's display label, version name and version code from the package manager for the
 * context's own package.
 */
package com.norratec.ytb.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The app's own name and version from the package manager. */
public class SystemUtils {

    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        // The label comes from the application info, so it follows the app's manifest label.
        return pm.getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // An empty string stands for a package the manager cannot find.
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 stands for a package the manager cannot find.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
