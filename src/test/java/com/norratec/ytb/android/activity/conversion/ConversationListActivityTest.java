/*
 * Checks how the conversation list behaves when opened from a notification link with the IM client
 * logged out. Each test builds the session it needs: a real login, no session at all, or a saved
 * user whose token the IM connect is expected to refuse. It then launches the activity from a VIEW
 * intent and asserts which screen comes next.
 */
package com.norratec.ytb.android.activity.conversion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norratec.ytb.android.AppTest;
import com.norratec.ytb.android.activity.MainActivity;
import com.google.gson.Gson;
import com.norratec.ytb.android.activity.account.LoginActivity;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.server.Accounts;

import org.junit.Test;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;

public class ConversationListActivityTest extends AppTest {

    private Activity openFromNotification(String link) {
        // Wraps the link in an ACTION_VIEW intent, which is how a notification tap reaches the
        // list screen.
        return launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Test
    public void aPushReconnectsTheSavedUserAndOpensMain() {
        Accounts.User user = newUser("小李", 0);
        login(user);
        // Logging out of the IM client leaves only the user saved at login, so the list itself has
        // to reconnect.
        RongIM.getInstance().logout();
        Activity list = openFromNotification("rong://" + app.getPackageName() + "/conversationlist?push=true");
        // The current IM user id is only set after the connect succeeds, so waiting on it proves
        // the reconnect ran.
        waitFor("reconnected", () -> user.userId.equals(RongIM.getInstance().getCurrentUserId()));
        next(list, MainActivity.class);
    }

    @Test
    public void withoutASessionItSendsTheUserToLogin() {
        Activity list = openFromNotification("rong://" + app.getPackageName() + "/conversationlist");
        next(list, LoginActivity.class);
        // The list must finish as well as start login, or Back would return to a screen that has
        // no session.
        assertEquals(true, list.isFinishing());
    }

    @Test
    public void aRefusedConnectionSendsTheUserToLogin() {
        Accounts.User user = newUser("小李", 0);
        login(user);
        RongIM.getInstance().logout();
        // Overwrites the saved user with one whose token is built from the user id, not the one
        // login issued; the test expects the connect to fail with it.
        DataManager.getInstance().saveUserInfo(app, new Gson().fromJson(
                "{\"userId\":\"" + user.userId + "\",\"imToken\":\"" + user.userId + ".0\"}", UserInfo.class));
        Activity list = openFromNotification("rong://" + app.getPackageName() + "/conversationlist?push=true");
        next(list, LoginActivity.class);
        assertEquals(true, list.isFinishing());
    }
}
