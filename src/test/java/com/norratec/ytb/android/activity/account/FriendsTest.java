package com.norratec.ytb.android.activity.account;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;

import com.norratec.ytb.android.AppTest;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.conversion.ConversationActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.third.qrscan.activity.QRReaderActivity;
import com.norratec.ytb.server.Accounts;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.message.InformationNotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics gives bitmaps real pixels, so the QR picture saved for the scanner and the
 * profile views hold actual image data.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsTest extends AppTest {

    /**
     * Needs a main screen on its contacts tab. It goes hub, then search screen, then contact card,
     * and returns the card; the card is started only once the server has answered the lookup.
     */
    private ContactInfoActivity search(Activity main, String mobile) {
        AddFriendMainActivity hub = openAddFriend(main);
        clickText(hub, "搜索手机号");
        AddFriendSearchActivity search = next(hub, AddFriendSearchActivity.class);
        type(search, R.id.edt_phone, mobile);
        click(search.findViewById(R.id.llyt_search));
        // The search screen finishes itself once a user is found (on no match it stays open, as
        // the next test shows), so finishing marks the server's answer.
        waitFor("found", search::isFinishing);
        return next(search, ContactInfoActivity.class);
    }

    /**
     * The hub shows my own mobile; scanning her card opens her profile with the add button; 我的二维码
     * shows my card; inviting goes through the system chooser.
     */
    @Test
    public void hubScansACardOpensMineAndInvites() throws Exception {
        Accounts.User me = newUser("小明", 0), her = newUser("小红", 0);
        AddFriendMainActivity hub = openAddFriend(openContacts(me));
        waitForText(hub, "我的手机号：" + me.mobile);

        // This becomes the newest file in Pictures, which is what scanPicture's photo picker
        // selects.
        savePicture("card.png", QRReaderActivity.createQRImage("ytb://user/" + her.userId, 300, 300));
        scanPicture(hub);
        // The card opens only after the server answers the scanned user's lookup, so a plain next
        // would find nothing yet.
        ContactInfoActivity card = nextAfterServer(hub, ContactInfoActivity.class);
        waitForText(card, "小红");
        waitForText(card, "添加到通讯录");

        clickText(hub, "我的二维码");
        waitForText(next(hub, PrivateQRCardActivity.class), "小明");

        // AppTest turns on checkActivities, so an intent nothing resolves would throw; registering
        // a chooser activity with an ACTION_CHOOSER filter lets the invite launch.
        ComponentName chooserScreen = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        IntentFilter choose = new IntentFilter(Intent.ACTION_CHOOSER);
        choose.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooserScreen);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooserScreen, choose);
        clickText(hub, "邀请微信好友");
        Intent chooser = shadowOf(hub).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT; its text must end with the
        // shared link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://www.baidu.com"));
        waitForToast("分享成功");
    }

    /**
     * A mobile nobody has gives a toast and leaves the search open; a registered one finishes the
     * search and opens the card.
     */
    @Test
    public void searchFindsAUserByMobileAndSaysWhenNoneHasIt() {
        Accounts.User me = newUser("小明", 0), her = newUser("小红", 0);
        AddFriendMainActivity hub = openAddFriend(openContacts(me));
        clickText(hub, "搜索手机号");
        AddFriendSearchActivity search = next(hub, AddFriendSearchActivity.class);
        EditText phone = search.findViewById(R.id.edt_phone);
        // newUser gives mobiles of the form "139" plus the user id padded to eight digits (id 7
        // gives 13900000007), so no test user has this 137 number.
        phone.setText("13700000000");
        click(search.findViewById(R.id.llyt_search));
        waitForToast("该用户不存在");
        assertFalse(search.isFinishing());
        phone.setText(her.mobile);
        click(search.findViewById(R.id.llyt_search));
        waitFor("found", search::isFinishing);
        waitForText(next(search, ContactInfoActivity.class), "小红");
    }

    /**
     * The requester's greeting and remark reach the other side; accepting there makes both friends
     * with the remarks each set.
     */
    @Test
    public void aRequestSentIsAcceptedAndBothAreFriends() {
        Accounts.User me = newUser("小明", 0), her = newUser("小红", 0);
        ContactInfoActivity card = search(openContacts(me), her.mobile);
        clickText(card, "添加到通讯录");
        AddFriendSendRequestActivity send = next(card, AddFriendSendRequestActivity.class);
        waitForText(send, "我是小明");
        type(send, R.id.edt_note_name, "红红");
        clickText(send, "发送");
        waitForToast("申请成功");
        // The request screen finished; passing its result back makes the card finish too, and a
        // request alone does not make them friends yet.
        returnResult(card, send);
        assertTrue(card.isFinishing());
        assertFalse(server.friends.areFriends(me.userId, her.userId));

        Activity main = openContacts(her);
        clickText(main, "新的朋友");
        AddFriendNewFriendListActivity list = next(main, AddFriendNewFriendListActivity.class);
        waitForText(list, "我是小明");
        tap(waitForText(list, "接受"));
        AddFriendAccceptActivity accept = next(list, AddFriendAccceptActivity.class);
        type(accept, R.id.edt_note_name, "明明");
        clickText(accept, "完成");
        waitFor("accepted", accept::isFinishing);
        returnResult(list, accept);
        waitForText(list, "已添加");
        // Friendship is checked in both directions, since accepting must write both records.
        assertTrue(server.friends.areFriends(me.userId, her.userId) && server.friends.areFriends(her.userId, me.userId));
        waitForText(main, "明明");
        assertEquals("红红", server.friends.asSeenBy(me, her).get("noteName"));
    }

    /**
     * The request is seeded on the server, so the new-friends list shows it without any sending
     * screen.
     */
    @Test
    public void aRefusedRequestReadsSoOnBothSides() {
        Accounts.User me = newUser("小明", 0), her = newUser("小红", 0);
        server.friends.request(her, me, "我是小红", null);
        Activity main = openContacts(me);
        clickText(main, "新的朋友");
        AddFriendNewFriendListActivity list = next(main, AddFriendNewFriendListActivity.class);
        tap(waitForText(list, "拒绝"));
        waitForText(list, "你已拒绝");
        assertFalse(server.friends.areFriends(me.userId, her.userId));

        main = openContacts(her);
        clickText(main, "新的朋友");
        waitForText(next(main, AddFriendNewFriendListActivity.class), "对方已拒绝");
    }

    /**
     * Covers three cases in order: a repeat request is refused, asking someone who already asked
     * me adds at once, and a blacklist by the other side shows in my list.
     */
    @Test
    public void askingSomeoneWhoAskedMeAddsAtOnceRepeatsAreRefusedAndBlacklistsShow() {
        Accounts.User me = newUser("小明", 0), her = newUser("小红", 0), him = newUser("小刚", 0);
        server.friends.request(her, me, "我是小红", null);
        // My request to him already exists, so sending again from the card must be turned away.
        server.friends.request(me, him, "", null);
        Activity main = openContacts(me);
        ContactInfoActivity card = search(main, him.mobile);
        clickText(card, "添加到通讯录");
        clickText(next(card, AddFriendSendRequestActivity.class), "发送");
        waitForToast("已发送过好友申请，请等待对方验证");

        // She asked me first, so my request skips verification and the server makes us friends.
        card = search(main, her.mobile);
        clickText(card, "添加到通讯录");
        clickText(next(card, AddFriendSendRequestActivity.class), "发送");
        waitForToast("添加成功");
        assertTrue(server.friends.areFriends(her.userId, me.userId));
        // Adding at once also puts a notice as the first message of the local chat with her.
        InformationNotificationMessage notice = (InformationNotificationMessage) messages(ConversationType.PRIVATE, her.userId).get(0).getContent();
        assertEquals("你已添加对方为好友", notice.getMessage());

        // He blacklists me, which my new-friends list must then show on his row.
        server.friends.setBlack(him, me, true);
        clickText(main, "新的朋友");
        waitForText(next(main, AddFriendNewFriendListActivity.class), "已被拉黑");
    }

    /**
     * One card screen serves my own profile, a stranger's and a friend's, each with different
     * actions.
     */
    @Test
    public void profileShowsSelfStrangerAndFriendViews() {
        Accounts.User me = newUser("小明", 0), her = newUser("小红", 0), him = newUser("小刚", 0);
        befriend(me, her);
        Activity main = openContacts(me);
        // Searching my own mobile gives the self view: a message button and no blacklist switch.
        ContactInfoActivity self = search(main, me.mobile);
        waitForText(self, "发消息");
        assertNull(findText(self.getWindow().getDecorView(), "加入黑名单"));
        ContactInfoActivity stranger = search(main, him.mobile);
        waitForText(stranger, "添加到通讯录");
        assertNull(findText(stranger.getWindow().getDecorView(), "删除好友"));

        tap(waitForText(main, "小红"));
        ContactInfoActivity card = next(main, ContactInfoActivity.class);
        clickText(card, "投诉");
        waitForText(next(card, FeedBackActivity.class), "投诉");
        SwitchCompat black = card.findViewById(R.id.sw_black);
        // Each tap flips the blacklist on the server; waiting on the server proves the switch's
        // request went through both ways.
        click(black);
        waitFor("blacklisted", () -> server.friends.isBlack(me.userId, her.userId));
        click(black);
        waitFor("taken off", () -> !server.friends.isBlack(me.userId, her.userId));

        clickText(card, "发消息");
        ConversationActivity chat = next(card, ConversationActivity.class);
        waitForText(chat, "小红");
        assertEquals(her.userId, chat.getIntent().getData().getQueryParameter("targetId"));
        // Opening the chat closes the card, so the friend is tapped again from the list below.
        assertTrue(card.isFinishing());

        tap(waitForText(main, "小红"));
        card = next(main, ContactInfoActivity.class);
        clickText(card, "设置备注");
        EditNameActivity rename = next(card, EditNameActivity.class);
        type(rename, R.id.edt_name, "红红");
        clickText(rename, "完成");
        waitFor("renamed", rename::isFinishing);
        returnResult(card, rename);
        waitForText(card, "红红");
        waitForText(card, "昵称：小红");
        assertEquals("红红", server.friends.asSeenBy(me, her).get("noteName"));
        clickText(card, "删除好友");
        // Deleting asks in a dialog; confirm taps its positive button.
        confirm();
        waitForToast("删除成功");
        assertFalse(server.friends.areFriends(her.userId, me.userId));
        // After deletion the contacts list reloads without her row.
        waitFor("list reloaded", () -> findText(main.getWindow().getDecorView(), "小红") == null);
    }

    /**
     * Path is 我, 设置, 隐私, 黑名单; the card reached from there starts with its switch on.
     */
    @Test
    public void removingAUserFromTheBlacklistRemovesThemOnTheServer() {
        Accounts.User me = newUser("小明", 0), her = newUser("小红", 0);
        server.friends.setBlack(me, her, true);
        Activity main = openContacts(me);
        clickText(main, "我");
        clickText(main, "设置");
        SettingActivity setting = next(main, SettingActivity.class);
        clickText(setting, "隐私");
        PrivateActivity privacy = next(setting, PrivateActivity.class);
        clickText(privacy, "黑名单");
        BlackListActivity blackList = next(privacy, BlackListActivity.class);
        tap(waitForText(blackList, "小红"));
        ContactInfoActivity card = next(blackList, ContactInfoActivity.class);
        SwitchCompat black = card.findViewById(R.id.sw_black);
        waitFor("shown blacklisted", black::isChecked);
        click(black);
        waitFor("taken off", () -> !server.friends.isBlack(me.userId, her.userId));
        // Going back returns the card's result, on which the blacklist reloads without her.
        clickText(card, "返回");
        returnResult(blackList, card);
        waitFor("list reloaded", () -> findText(blackList.getWindow().getDecorView(), "小红") == null);
    }

    @Test
    public void aProfileThatDidNotLoadSaysSoAndKeepsTheRemark() {
        Accounts.User me = newUser("小明", 0), her = newUser("小红", 0);
        befriend(me, her);
        Activity main = openContacts(me);
        // Every answer at the user-info path now fails, so the card cannot load her profile.
        breakDown(Consts.GET_USER_INFO_BY_ID_PATH);
        tap(waitForText(main, "小红"));
        ContactInfoActivity card = next(main, ContactInfoActivity.class);
        waitForToast("当前网络不佳");
        clickText(card, "设置备注");
        // With the profile not loaded, tapping 设置备注 opens no rename screen.
        assertNull(shadowOf(card).getNextStartedActivity());
    }
}
