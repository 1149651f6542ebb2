/*
 * UI tests of chat through the Rong IM kit: private, group and system conversations, the
 * conversation list with unread counts, chat settings, images and sending collections. Each test
 * seeds users, groups or incoming messages on the test server and the IM store, logs in and starts
 * the app. It then drives the screens and checks the messages stored per conversation type and
 * target id, as read by messages(). The private helpers at the end type and send text, wait for an
 * image in a chat, build JSON message bodies, and load test pictures from the app's resources.
 */
package com.norratec.ytb.android.activity.conversion;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratec.ytb.android.AppTest;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.PreviewImagesActivity;
import com.norratec.ytb.android.activity.account.AlipayRedpacketActivity;
import com.norratec.ytb.android.activity.account.CollectionDetailActivity;
import com.norratec.ytb.android.activity.account.ContactInfoActivity;
import com.norratec.ytb.android.activity.account.FeedBackActivity;
import com.norratec.ytb.android.activity.account.SelectFriendActivity;
import com.norratec.ytb.android.common.EventType;
import com.norratec.ytb.android.pojo.UserInfoBrief;
import com.norratec.ytb.android.rc.message.CMDMessage;
import com.norratec.ytb.android.rc.message.SystemMessage;
import com.norratec.ytb.server.Accounts;
import com.norratec.ytb.server.GroupApi;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import io.rong.contactcard.message.ContactMessage;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChatTest extends AppTest {

    @Test
    public void privateChatSendsAndOpensPortraitsAndCards() {
        login(newUser("小明", 0));
        Accounts.User hong = newUser("小红", 0);
        Activity main = startApp();
        clickText(main, "客服");
        ConversationActivity chat = next(main, ConversationActivity.class);
        waitForText(chat, "客服");
        send(chat, "你好");
        waitForText(chat, "你好");
        // The help row opens the private conversation with target "2", and the text just sent is
        // its first stored message.
        assertEquals("你好", ((TextMessage) messages(ConversationType.PRIVATE, "2").get(0).getContent()).getContent());

        // An incoming contact card for another user; tapping it must open that user's info with
        // the option to add them.
        incoming(ConversationType.PRIVATE, "2", ContactMessage.obtain(hong.userId, "小红", "avatar/" + hong.userId + ".png"));
        tap(waitForText(chat, "小红\n个人名片"));
        Intent card = assertStarted(ContactInfoActivity.class);
        assertEquals(hong.userId, ((UserInfoBrief) card.getSerializableExtra("user_info_brief")).getUserId());
        assertTrue(card.getBooleanExtra("is_need_show_add", false));

        // Tapping the sender's portrait opens target "2"'s info without the add option, unlike the
        // card.
        tap(waitForText(chat, "2"));
        Intent portrait = assertStarted(ContactInfoActivity.class);
        assertEquals("2", ((UserInfoBrief) portrait.getSerializableExtra("user_info_brief")).getUserId());
        assertFalse(portrait.getBooleanExtra("is_need_show_add", true));
    }

    @Test
    public void groupChatBlocksMutedMembersAndSendsTheBillQuery() {
        Accounts.User owner = newUser("群主", 0);
        final Accounts.User me = newUser("小明", 0);
        login(me);
        final GroupApi.Group group = server.groups.create(owner, "老乡群", me);
        // Setting isCanTalk to 1 mutes the group, so sends must be refused. Setting it back to 0
        // below lets them through.
        group.isCanTalk = 1;
        incoming(ConversationType.GROUP, group.groupId, owner.userId, TextMessage.obtain("欢迎"));
        Activity main = startApp();
        // List rows read as target id, unread count in brackets, a line break, then the last
        // message.
        ConversationActivity chat = openFromList(main, group.groupId + " (1)\n欢迎");
        waitForText(chat, "老乡群");
        waitForText(chat, "(2)");

        send(chat, "你好");
        waitForToast("群已被禁言");
        // The refused send leaves only the one incoming message stored.
        assertEquals(1, messages(ConversationType.GROUP, group.groupId).size());

        incoming(ConversationType.PRIVATE, owner.userId, owner.userId, TextMessage.obtain("私聊"));
        // A private message arriving while in the group chat shows as an unread count on the back
        // label.
        waitForText(chat, "返回(1)");

        waitForRequests();
        group.isCanTalk = 0;
        group.name = "同乡会";
        // Posting the group-info event makes the open chat reload the group, which now has a new
        // name and is unmuted.
        EventBus.getDefault().post(new EventType.UpdateGroupInfo(true, false, false));
        waitForText(chat, "同乡会");
        send(chat, "查");
        // Sending that text also asks the server for a bill query recorded under the sender's id,
        // and the message is stored as the second one.
        waitFor("bill query", () -> group.billQueries.contains(me.userId));
        assertEquals(2, messages(ConversationType.GROUP, group.groupId).size());
    }

    @Test
    public void groupFilterComesBackWithTheGroupChat() {
        Accounts.User owner = newUser("群主", 0);
        Accounts.User me = newUser("小明", 0);
        login(me);
        GroupApi.Group group = server.groups.create(owner, "老乡群", me);
        group.isCanTalk = 1;
        incoming(ConversationType.GROUP, group.groupId, owner.userId, TextMessage.obtain("欢迎"));
        incoming(ConversationType.PRIVATE, owner.userId, TextMessage.obtain("私聊"));
        Activity main = startApp();
        ConversationActivity groupChat = openFromList(main, group.groupId + " (1)\n欢迎");
        waitForText(groupChat, "老乡群");
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing the group chat and opening another chat, then resuming the group, must keep the
        // group's muted state.
        instrumentation.callActivityOnPause(groupChat);
        openFromList(main, "群主 (1)\n私聊");
        instrumentation.callActivityOnResume(groupChat);
        send(groupChat, "你好");
        waitForToast("群已被禁言");
        assertEquals(1, messages(ConversationType.GROUP, group.groupId).size());
    }

    @Test
    public void groupChatTellsAMemberWhoWasRemoved() {
        Accounts.User owner = newUser("群主", 0);
        Accounts.User me = newUser("小明", 0);
        login(me);
        GroupApi.Group group = server.groups.create(owner, "老乡群", me);
        incoming(ConversationType.GROUP, group.groupId, owner.userId, TextMessage.obtain("欢迎"));
        // Removing the member after the message arrives makes opening the group show the
        // removed-member toast.
        group.members.remove(me);
        openFromList(startApp(), group.groupId + " (1)\n欢迎");
        waitForToast("你已不在该群中");
    }

    @Test
    public void groupRecordSearchKeepsToTheGroup() {
        Accounts.User owner = newUser("群主", 0);
        Accounts.User me = newUser("小明", 0);
        login(me);
        GroupApi.Group group = server.groups.create(owner, "老乡群", me);
        incoming(ConversationType.GROUP, group.groupId, owner.userId, TextMessage.obtain("明天开会"));
        incoming(ConversationType.PRIVATE, owner.userId, TextMessage.obtain("明天见"));
        ConversationActivity chat = openFromList(startApp(), group.groupId + " (1)\n明天开会");
        waitForText(chat, "老乡群");
        chat.findViewById(R.id.iv_more).performClick();
        GroupDetailActivity detail = next(chat, GroupDetailActivity.class);
        clickText(detail, "查找聊天记录");
        SearchChatRecordActivity search = next(detail, SearchChatRecordActivity.class);
        type(search, R.id.edt_search, "明天");
        waitForText(search, "群主：明天开会");
        // The search must find only the group's own message, not the private one with the same
        // word.
        assertEquals(1, ((ViewGroup) search.findViewById(R.id.lv_records)).getChildCount());
    }

    @Test
    public void systemConversationDrawsNoticesByTheirProviders() {
        login(newUser("小明", 0));
        // Both system notices use JSON bodies. Each must be drawn, and the system chat hides the
        // more button.
        incoming(ConversationType.SYSTEM, "1", new SystemMessage(json("content", "系统维护通知")));
        incoming(ConversationType.SYSTEM, "1", new CMDMessage(json("name", "AddFriend", "data", "小红请求添加你为好友")));
        Activity main = startApp();
        ConversationActivity chat = openFromList(main, "1 (2)\n小红请求添加你为好友");
        waitForText(chat, "系统维护通知");
        waitForText(chat, "小红请求添加你为好友");
        assertEquals(View.GONE, chat.findViewById(R.id.iv_more).getVisibility());
    }

    @Test
    public void conversationListShowsLastMessagesAndUnreadCounts() {
        Accounts.User hong = newUser("小红", 0);
        Accounts.User gang = newUser("小刚", 0);
        login(newUser("小明", 0));
        incoming(ConversationType.PRIVATE, hong.userId, TextMessage.obtain("在吗"));
        incoming(ConversationType.PRIVATE, hong.userId, TextMessage.obtain("晚上吃饭"));
        incoming(ConversationType.PRIVATE, gang.userId, TextMessage.obtain("收到"));
        Activity main = startApp();
        clickText(main, "消息");
        // Before opening, each conversation shows its unread count. After opening, the row shows
        // the resolved name without a count.
        waitForText(main, gang.userId + " (1)\n收到");
        ConversationActivity chat = openFromList(main, hong.userId + " (2)\n晚上吃饭");
        waitForText(chat, "在吗");
        waitForText(main, "小红\n晚上吃饭");
    }

    @Test
    public void chatSettingsPinMuteSearchAndClear() {
        Accounts.User hong = newUser("小红", 0);
        login(newUser("小明", 0));
        incoming(ConversationType.PRIVATE, hong.userId, TextMessage.obtain("明天见"));
        incoming(ConversationType.PRIVATE, "2", TextMessage.obtain("明天发货"));
        Activity main = startApp();
        ConversationActivity chat = openFromList(main, hong.userId + " (1)\n明天见");
        waitForText(chat, "小红");
        chat.findViewById(R.id.iv_more).performClick();
        PrivateDetailActivity detail = next(chat, PrivateDetailActivity.class);
        waitForText(detail, "小红");

        // Turning on pin and do-not-disturb must change the IM conversation itself. The idle lets
        // those changes reach the conversation list.
        detail.findViewById(R.id.sw_top).performClick();
        detail.findViewById(R.id.sw_notif).performClick();
        idle();
        Conversation conversation = RongIM.getInstance().getConversationList().get(0);
        assertEquals(hong.userId, conversation.getTargetId());
        assertTrue(conversation.isTop());
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, conversation.getNotificationStatus());
        assertTrue(((SwitchCompat) detail.findViewById(R.id.sw_notif)).isChecked());

        clickText(detail, "查找聊天记录");
        SearchChatRecordActivity search = next(detail, SearchChatRecordActivity.class);
        type(search, R.id.edt_search, "明天");
        waitForText(search, "小红：明天见");
        // As in the group test, the search stays inside the open conversation.
        assertEquals(1, ((ViewGroup) search.findViewById(R.id.lv_records)).getChildCount());

        clickText(detail, "投诉");
        Intent complaint = assertStarted(FeedBackActivity.class);
        // The complaint screen gets type 1 and the target id; adding a member from here also
        // passes type 1.
        assertEquals(1, complaint.getIntExtra("type", 0));
        assertEquals(hong.userId, complaint.getStringExtra("id"));
        detail.findViewById(R.id.iv_add).performClick();
        assertEquals(1, assertStarted(SelectFriendActivity.class).getIntExtra("type", 0));

        clickText(detail, "清空聊天记录");
        // Clearing must empty this conversation only, leaving the other one's message stored.
        confirm();
        waitForToast("清空成功");
        assertTrue(messages(ConversationType.PRIVATE, hong.userId).isEmpty());
        assertEquals(1, messages(ConversationType.PRIVATE, "2").size());
    }

    @Test
    public void imageMessageOpensThePreview() throws Exception {
        login(newUser("小明", 0));
        File photo = new File(app.getFilesDir(), "photo.png");
        // The picture is written into the app's files so the image message can point at it by file
        // URI.
        Files.write(photo.toPath(), picture());
        incoming(ConversationType.PRIVATE, "2", ImageMessage.obtain(Uri.fromFile(photo), Uri.fromFile(photo)));
        Activity main = startApp();
        clickText(main, "客服");
        ConversationActivity chat = next(main, ConversationActivity.class);
        tap(chatImage(chat));
        final PreviewImagesActivity preview = next(chat, PreviewImagesActivity.class);
        waitFor("picture", () -> ((ImageView) preview.findViewById(R.id.iv_image)).getDrawable() != null);
    }

    @Test
    public void collectionsListAndSendIntoTheChat() throws Exception {
        Accounts.User hong = newUser("小红", 0);
        Accounts.User me = newUser("小明", 0);
        login(me);
        server.collections.collect(me, hong, gif());
        Activity main = startApp();
        clickText(main, "收藏");
        AlipayRedpacketActivity list = next(main, AlipayRedpacketActivity.class);
        tap(waitForText(list, hong.userId));
        CollectionDetailActivity detail = next(list, CollectionDetailActivity.class);
        // Opened from the main collection list, the detail hides its send button; opened from a
        // chat it can send.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_send_collection).getVisibility());

        clickText(main, "客服");
        ConversationActivity chat = next(main, ConversationActivity.class);
        clickText(chat, "收藏");
        AlipayRedpacketActivity fromChat = next(chat, AlipayRedpacketActivity.class);
        tap(waitForText(fromChat, hong.userId));
        CollectionDetailActivity send = next(fromChat, CollectionDetailActivity.class);
        clickText(send, "发送");
        waitForToast("发送成功");
        assertTrue(messages(ConversationType.PRIVATE, "2").get(0).getContent() instanceof ImageMessage);
        // The sent collection must appear as an image inside the open chat.
        chatImage(chat);
    }

    private static void send(Activity chat, String text) {
        // Types into the first EditText found in the window, then taps the send button by its
        // text.
        find(chat.getWindow().getDecorView(), EditText.class).setText(text);
        clickText(chat, "发送");
    }

    private static ImageView chatImage(final Activity chat) {
        // One-slot array, because the lambda cannot assign to a local variable. It keeps the
        // ImageView found on the call that ended the wait.
        final ImageView[] found = new ImageView[1];
        waitFor("image in chat", () -> (found[0] = find(chat.findViewById(R.id.flyt_content), ImageView.class)) != null);
        return found[0];
    }

    /**
     * Builds a flat JSON object from alternating keys and values, for example json("name",
     * "AddFriend") gives {"name":"AddFriend"}. Nothing is escaped, so values must hold no quotes
     * or backslashes, and an odd argument count throws on keyValues[i + 1].
     */
    private static byte[] json(String... keyValues) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keyValues.length; i += 2) {
            json.append(i == 0 ? "" : ",").append('"').append(keyValues[i]).append("\":\"").append(keyValues[i + 1]).append('"');
        }
        return json.append('}').toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] picture() throws Exception {
        // The path is relative to the module directory, where the tests run.
        return Files.readAllBytes(Paths.get("src/main/res/mipmap/default_avatar.png"));
    }

    /** The same picture as a GIF, a format that loads as an animation. */
    private static byte[] gif() throws Exception {
        // Re-encodes the same PNG resource as GIF with ImageIO.
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        ImageIO.write(ImageIO.read(new File("src/main/res/mipmap/default_avatar.png")), "gif", gif);
        return gif.toByteArray();
    }

    @Test
    public void aClosedChatNoLongerCountsTheUnread() {
        Accounts.User hong = newUser("小红", 0);
        login(newUser("小明", 0));
        ConversationActivity chat = openChat(startApp(), ConversationType.PRIVATE, hong.userId);
        // Opening a chat directly shows a back label with no count.
        waitForText(chat, "返回");
        close(chat);
        incoming(ConversationType.PRIVATE, hong.userId, hong.userId, TextMessage.obtain("在吗"));
        idle();
        // Once the chat is closed, a new message must not update its back label with an unread
        // count.
        assertEquals("返回", ((TextView) chat.findViewById(R.id.tv_back)).getText().toString());
    }
}
