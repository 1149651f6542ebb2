/*
 * Tracks every activity the application creates, from creation until destruction, through the
 * lifecycle callbacks that init registers, so that popActivity and quit can finish open screens.
 * init must run once with the Application before getInstance returns anything but null. quit
 * clears the stored token, logs out of the IM kit and finishes each tracked screen. Unless the app
 * is to exit, it then starts the login screen in a fresh task.
 */
package com.norratec.ytb.android.rc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.norratec.ytb.android.activity.account.LoginActivity;
import com.norratec.ytb.android.manager.DataManager;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

/** Keeps the stack of open screens, and logs the user out. */
public class YChatAppContext implements Application.ActivityLifecycleCallbacks {

    private static YChatAppContext sInstance;

    private final Application mApplication;
    /**
     * Filled by onActivityCreated and emptied by onActivityDestroyed, so it holds each activity
     * created and not yet destroyed.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    private YChatAppContext(Application application) {
        mApplication = application;
    }

    public static void init(Application application) {
        sInstance = new YChatAppContext(application);
        application.registerActivityLifecycleCallbacks(sInstance);
    }

    public static YChatAppContext getInstance() {
        return sInstance;
    }

    /** Closes every open screen of the given class. */
    public void popActivity(String className) {
        // Iterates over a copy so the list can change during the loop, for example through
        // onActivityDestroyed, without a ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }

    /**
     * Logs out: the session is cleared, the IM connection closed and every screen finished.
     * Unless the whole app is to exit, the login screen opens.
     */
    public void quit(boolean exitApp) {
        DataManager.getInstance().clearToken(mApplication);
        RongIM.getInstance().logout();
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        if (!exitApp) {
            // Started from the Application context, which needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK
            // makes the login screen the only screen in its task.
            mApplication.startActivity(new Intent(mApplication, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
