/*
 * Drives the group chat screens end to end against the in-test server. Tests create users and
 * groups on the server and log in. They reach the group details screen through a chat opened from
 * the message list, then tap through the settings screens. After each child screen finishes they
 * pass its result back with returnResult and check both the server's group state and the refreshed
 * UI. The private helpers share that navigation: openDetail and openManage reach the settings
 * screens, scan fakes a QR reader answer, and cell and cellOf locate cells in the members grid.
 */
package com.norratec.ytb.android.activity.conversion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.GridView;

import com.norratec.ytb.android.AppTest;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.GroupAvatarActivity;
import com.norratec.ytb.android.activity.MainActivity;
import com.norratec.ytb.android.activity.account.ContactInfoActivity;
import com.norratec.ytb.android.activity.account.EditNameActivity;
import com.norratec.ytb.android.activity.account.FeedBackActivity;
import com.norratec.ytb.android.activity.account.ManageActivity;
import com.norratec.ytb.android.activity.account.SelectFriendActivity;
import com.norratec.ytb.android.activity.account.SelectTransferActivity;
import com.norratec.ytb.android.third.qrscan.activity.QRReaderActivity;
import com.norratec.ytb.server.Accounts;
import com.norratec.ytb.server.GroupApi;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupTest extends AppTest {

    @Test
    public void createsAGroupFromAPrivateChat() {
        Accounts.User me = newUser("小明", 0), hong = newUser("小红", 0), gang = newUser("小刚", 0);
        befriend(me, hong);
        befriend(me, gang);
        // The test user here is both the group creator and, by the assertion on owner, the new
        // group's owner.
        Activity main = openContacts(me);
        tap(waitForText(main, "小红"));
        ContactInfoActivity card = next(main, ContactInfoActivity.class);
        clickText(card, "发消息");
        ConversationActivity chat = next(card, ConversationActivity.class);
        chat.findViewById(R.id.iv_more).performClick();
        PrivateDetailActivity detail = next(chat, PrivateDetailActivity.class);
        detail.findViewById(R.id.iv_add).performClick();
        SelectFriendActivity select = next(detail, SelectFriendActivity.class);
        waitForText(select, "发起群聊");
        clickText(select, "小刚");
        clickText(select, "确定");
        // The select screen finishes once the server has created the group, and its last started
        // intent is the group chat.
        waitFor("created", select::isFinishing);
        Intent groupChat = shadowOf(select).getNextStartedActivity();
        GroupApi.Group group = server.groups.byId(groupChat.getData().getQueryParameter("targetId"));
        assertEquals(me, group.owner);
        assertTrue(group.isMember(hong) && group.isMember(gang));
        // The title joins the three names with "、" in this order: the creator, the friend whose
        // chat started it, then the picked friend.
        assertEquals("小明、小红、小刚", groupChat.getData().getQueryParameter("title"));
    }

    @Test
    public void ownerEditsMembersNameNicknameAndNotice() {
        Accounts.User me = newUser("小明", 0), hong = newUser("小红", 0), gang = newUser("小刚", 0);
        // The group starts with three members, so the details title begins as "聊天信息(3)".
        GroupApi.Group group = server.groups.create(me, "老乡群", hong, gang);
        Accounts.User qiang = newUser("阿强", 0);
        befriend(me, qiang);
        befriend(me, hong);
        GroupDetailActivity detail = openDetail(me, group, hong);
        // The members grid ends with the add cell, then the remove cell, for an owner. With 3
        // members the grid has 5 children, so -2 resolves to index 3, the add cell.
        cell(detail, -2).performClick();
        SelectFriendActivity add = next(detail, SelectFriendActivity.class);
        clickText(add, "阿强");
        clickText(add, "确定");
        waitFor("added", add::isFinishing);
        assertTrue(group.isMember(qiang));
        // Hands the finished screen's result back to the details screen, which then reloads and
        // shows the new member count of 4.
        returnResult(detail, add);
        waitForText(detail, "聊天信息(4)");
        clickText(detail, "查看全部群成员");
        GroupMemberDetailActivity all = next(detail, GroupMemberDetailActivity.class);
        waitForText(all, "群成员(4)");
        waitForText(all, "小刚");

        // -1 resolves to the last cell, which is the remove button.
        cell(detail, -1).performClick();
        SelectFriendActivity remove = next(detail, SelectFriendActivity.class);
        clickText(remove, "小刚");
        clickText(remove, "确定");
        waitFor("removed", remove::isFinishing);
        assertFalse(group.isMember(gang));
        returnResult(detail, remove);
        waitForText(detail, "聊天信息(3)");

        // The group number on screen is 10000 plus the numeric group id, followed by four spaces
        // and the name. For example, id "7" gives "群号[10007]    老乡群".
        clickText(detail, "群号[" + (10000 + Integer.parseInt(group.groupId)) + "]    老乡群");
        EditNameActivity name = next(detail, EditNameActivity.class);
        type(name, R.id.edt_name, "同乡会");
        clickText(name, "完成");
        waitFor("renamed", name::isFinishing);
        returnResult(detail, name);
        waitForText(detail, "群号[" + (10000 + Integer.parseInt(group.groupId)) + "]    同乡会");

        clickText(detail, "我在本群的昵称");
        EditNameActivity nick = next(detail, EditNameActivity.class);
        type(nick, R.id.edt_name, "老王");
        clickText(nick, "完成");
        waitFor("nickname", nick::isFinishing);
        returnResult(detail, nick);
        waitForText(detail, "老王");
        // The nickname is stored per user id on the server group, not as the group name.
        assertEquals("老王", group.nickNames.get(me.userId));

        clickText(detail, "群公告");
        GroupNoticeActivity notice = next(detail, GroupNoticeActivity.class);
        type(notice, R.id.edt_notice, "周六聚餐");
        clickText(notice, "完成");
        waitFor("notice", notice::isFinishing);
        assertEquals("周六聚餐", group.notice);
        assertEquals(Activity.RESULT_OK, shadowOf(notice).getResultCode());
    }

    @Test
    public void memberSeesQrPinsMutesClearsAndComplains() throws Exception {
        Accounts.User owner = newUser("群主", 0), me = newUser("小明", 0);
        GroupApi.Group group = server.groups.create(owner, "老乡群", me);
        GroupDetailActivity detail = openDetail(me, group, owner);
        // A plain member sees no management row, and on the next line the notice field is read
        // only.
        assertEquals(View.GONE, detail.findViewById(R.id.flyt_group_manage).getVisibility());
        clickText(detail, "群公告");
        assertFalse(next(detail, GroupNoticeActivity.class).findViewById(R.id.edt_notice).isEnabled());

        clickText(detail, "群二维码");
        GroupQRCardActivity card = next(detail, GroupQRCardActivity.class);
        waitForText(card, "老乡群");
        assertEquals("ytb://group/" + group.groupId, decodeQrCode(card.findViewById(R.id.iv_qr)));

        detail.findViewById(R.id.sw_top).performClick();
        detail.findViewById(R.id.sw_notif).performClick();
        // Lets the IM calls behind both switches run. The only conversation is the group's,
        // created by openDetail's incoming message, so index 0 is it.
        idle();
        Conversation conversation = RongIM.getInstance().getConversationList().get(0);
        assertEquals(group.groupId, conversation.getTargetId());
        assertTrue(conversation.isTop());
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, conversation.getNotificationStatus());

        clickText(detail, "清空聊天记录");
        confirm();
        waitForToast("清空成功");
        // Clearing must remove every stored message of the group conversation.
        assertTrue(messages(ConversationType.GROUP, group.groupId).isEmpty());

        clickText(detail, "投诉");
        FeedBackActivity complaint = next(detail, FeedBackActivity.class);
        type(complaint, R.id.edt_content, "发广告");
        clickText(complaint, "提交");
        waitForToast("提交成功");
        // The newest feedback entry is the complaint just sent; type 2 with the group id as its
        // subject.
        Map<String, Object> sent = server.profile.feedbacks.get(server.profile.feedbacks.size() - 1);
        assertEquals(2, sent.get("type"));
        assertEquals(group.groupId, sent.get("id"));
    }

    @Test
    public void ownerLeavesAndTheGroupPassesOn() {
        Accounts.User me = newUser("小明", 0), hong = newUser("小红", 0), gang = newUser("小刚", 0);
        GroupApi.Group group = server.groups.create(me, "老乡群", hong, gang);
        // The only admin is the third user, so ownership passes to that admin rather than to the
        // other member.
        group.admins.add(gang.userId);
        GroupDetailActivity detail = openDetail(me, group, hong);
        clickText(detail, "删除并退出");
        confirm();
        waitFor("left", detail::isFinishing);
        assertFalse(group.isMember(me));
        assertEquals(gang, group.owner);
        Intent main = assertStarted(MainActivity.class);
        // CLEAR_TOP makes the return to main drop the finished group screens from the back stack.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void ownerSetsTheRulesAndMutesAMember() {
        Accounts.User me = newUser("小明", 0), hong = newUser("小红", 0);
        GroupApi.Group group = server.groups.create(me, "老乡群", hong);
        GroupDetailActivity detail = openDetail(me, group, hong);
        GroupManageActivity manage = openManage(detail);
        manage.findViewById(R.id.sw_invite).performClick();
        manage.findViewById(R.id.sw_stop_send).performClick();
        // Both switches turn their flag on; the wait covers the server round trips of both.
        waitFor("invite and stop send", () -> group.needInvite == 1 && group.isCanTalk == 1);
        manage.findViewById(R.id.sw_can_add_friend).performClick();
        waitFor("no friends", () -> group.isAddFriend == 0);
        // Turning off friend adding must not reset the speaking rule set just before.
        assertEquals(1, group.isCanTalk);
        clickText(manage, "返回");
        returnResult(detail, manage);

        cellOf(waitForText(detail, "小红")).performClick();
        ContactInfoActivity info = next(detail, ContactInfoActivity.class);
        // The switch is checked while the member may grab red packets.
        SwitchCompat canGetHb = info.findViewById(R.id.sw_jinzhi);
        waitFor("red packet right", canGetHb::isChecked);
        // Waits for pending requests before the tap, so the toggle acts on the state already
        // loaded from the server.
        waitForRequests();
        canGetHb.performClick();
        // Tapping the checked switch removes the member's right to grab packets on the server.
        waitFor("muted", () -> !group.canGetHb(hong.userId));
    }

    @Test
    public void ownerChangesTheGroupAvatar() throws Exception {
        // pickNewestPicture below picks this 16×16 bitmap as the newest picture.
        savePicture("group.png", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        Accounts.User me = newUser("小明", 0), hong = newUser("小红", 0);
        GroupApi.Group group = server.groups.create(me, "老乡群", hong);
        GroupManageActivity manage = openManage(openDetail(me, group, hong));
        clickText(manage, "群头像");
        GroupAvatarActivity avatar = next(manage, GroupAvatarActivity.class);
        clickText(avatar, "更换");
        clickInDialog("从相册选择");
        pickNewestPicture(avatar);
        waitFor("avatar saved", avatar::isFinishing);
        // The stored avatar name starts with "group", the group id and a dash; the test does not
        // check the rest.
        assertTrue(group.headPortrait.startsWith("group" + group.groupId + "-"));
        returnResult(manage, avatar);
        assertTrue(manage.isFinishing());
        // Once the avatar screen returns, management closes with RESULT_OK so the details screen
        // can reload.
        assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
    }

    @Test
    public void ownerNamesManagersAndHandsTheGroupOver() {
        Accounts.User me = newUser("小明", 0), hong = newUser("小红", 0), gang = newUser("小刚", 0);
        GroupApi.Group group = server.groups.create(me, "老乡群", hong, gang);
        GroupDetailActivity detail = openDetail(me, group, hong);
        GroupManageActivity manage = openManage(detail);
        clickText(manage, "设置群管理员");
        ManageActivity managers = next(manage, ManageActivity.class);
        clickText(managers, "小刚");
        clickText(managers, "确定");
        waitFor("managers saved", managers::isFinishing);
        // The admin set must hold exactly the one picked user.
        assertEquals(Collections.singleton(gang.userId), group.admins);
        returnResult(manage, managers);
        returnResult(detail, manage);
        waitForText(detail, "管理员");

        manage = openManage(detail);
        clickText(manage, "群主管理权转让");
        SelectTransferActivity transfer = next(manage, SelectTransferActivity.class);
        clickText(transfer, "小红");
        confirm();
        waitFor("handed over", transfer::isFinishing);
        assertEquals(hong, group.owner);
        returnResult(manage, transfer);
        returnResult(detail, manage);
        // After the transfer the former owner is no longer owner, so the grid shows 3 members plus
        // only the add cell, 4 children, with no remove cell.
        waitFor("no delete cell", () -> ((GridView) detail.findViewById(R.id.gv_members)).getChildCount() == 4);
    }

    @Test
    public void adminCannotRemoveTheOwner() {
        Accounts.User owner = newUser("群主", 0), me = newUser("小明", 0);
        GroupApi.Group group = server.groups.create(owner, "老乡群", me);
        group.admins.add(me.userId);
        GroupDetailActivity detail = openDetail(me, group, owner);
        cell(detail, -1).performClick();
        SelectFriendActivity remove = next(detail, SelectFriendActivity.class);
        clickText(remove, "群主");
        clickText(remove, "确定");
        // The server refuses the removal, so the owner stays in the group.
        waitForToast("无权移除群主");
        assertTrue(group.isMember(owner));
    }

    @Test
    public void joinsAGroupByItsQrCode() {
        Accounts.User owner = newUser("群主", 0), me = newUser("小明", 0);
        GroupApi.Group group = server.groups.create(owner, "老乡群", newUser("小红", 0));
        JoinGroupByQrActivity join = scan(openAddFriend(openContacts(me)), group);
        // The group holds the owner and one member when scanned, so the count reads 2.
        waitForText(join, "(共2人)");
        clickText(join, "加入该群聊");
        waitFor("joined", join::isFinishing);
        assertTrue(group.isMember(me));
        Intent chat = shadowOf(join).getNextStartedActivity();
        assertEquals(group.groupId, chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void qrJoinIsRefusedWhenTheGroupNeedsAnInvitation() {
        Accounts.User owner = newUser("群主", 0), me = newUser("小明", 0);
        GroupApi.Group group = server.groups.create(owner, "老乡群");
        Activity hub = openAddFriend(openContacts(me));
        JoinGroupByQrActivity join = scan(hub, group);
        // The rule is switched on after the join screen has loaded, so the refusal comes from the
        // server when joining, not from the screen.
        group.needInvite = 1;
        clickText(join, "加入该群聊");
        waitForToast("该群已开启进群验证，只能通过群成员邀请加入");
        assertFalse(group.isMember(me));

        join = scan(hub, group);
        waitForText(join, "该群已开启进群验证，只能通过群成员邀请加入");
        // On a fresh scan the screen already knows the rule; it shows the message and hides the
        // join controls while keeping their space.
        assertEquals(View.INVISIBLE, join.findViewById(R.id.llyt_can_join_group).getVisibility());
    }

    /** Logs in, opens the group's chat from the message list (a message from the sender waits there) and its settings. */
    private GroupDetailActivity openDetail(Accounts.User me, GroupApi.Group group, Accounts.User sender) {
        // The incoming group message makes the conversation appear in the list, titled by the
        // group id with an unread count of 1.
        login(me);
        incoming(ConversationType.GROUP, group.groupId, sender.userId, TextMessage.obtain("欢迎"));
        ConversationActivity chat = openFromList(startApp(), group.groupId + " (1)\n欢迎");
        // Waiting for the name means the chat has loaded the group's info.
        waitForText(chat, group.name);
        chat.findViewById(R.id.iv_more).performClick();
        GroupDetailActivity detail = next(chat, GroupDetailActivity.class);
        waitForText(detail, "聊天信息(" + group.members.size() + ")");
        // The grid has more children than members once its action cells are added, so this waits
        // until the grid is complete.
        waitFor("members grid", () -> ((GridView) detail.findViewById(R.id.gv_members)).getChildCount() > group.members.size());
        return detail;
    }


    /** Scans the group's code from the add-friend screen: the reader answers what its camera read. */
    private JoinGroupByQrActivity scan(Activity hub, GroupApi.Group group) {
        // The reader's camera is bypassed: the test sets the result the reader would return and
        // finishes it.
        QRReaderActivity reader = openScanner(hub);
        reader.setResult(Activity.RESULT_OK, new Intent().putExtra("result", "ytb://group/" + group.groupId));
        reader.finish();
        returnResult(hub, reader);
        // The join screen opens only after the server answers for the scanned group.
        return nextAfterServer(hub, JoinGroupByQrActivity.class);
    }

    private GroupManageActivity openManage(GroupDetailActivity detail) {
        clickText(detail, "群管理");
        GroupManageActivity manage = next(detail, GroupManageActivity.class);
        // The rule rows are visible only after the group's settings have loaded.
        waitFor("rules shown", () -> manage.findViewById(R.id.flyt_stop_send).getVisibility() == View.VISIBLE);
        return manage;
    }

    /** A cell of the members grid; negative positions count from the end. */
    private static View cell(GroupDetailActivity detail, int position) {
        GridView grid = detail.findViewById(R.id.gv_members);
        // A negative position is added to the child count. For example, with 5 children, -1 gives
        // 4 and -2 gives 3.
        return grid.getChildAt(position < 0 ? grid.getChildCount() + position : position);
    }

    private static View cellOf(View view) {
        // Climbs from a text view to its ancestor that is a direct child of the grid; the view
        // must lie inside a GridView.
        while (!(view.getParent() instanceof GridView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void anInviterWhoLeftOpensNoProfile() {
        Accounts.User me = newUser("小明", 0), hong = newUser("小红", 0), gang = newUser("小刚", 0);
        GroupApi.Group group = server.groups.create(me, "老乡群", hong, gang);
        // Records the third user as the inviter of the second user, then removes the inviter from
        // the group.
        group.inviters.put(hong.userId, gang.userId);
        group.members.remove(gang);
        GroupDetailActivity detail = openDetail(me, group, hong);
        cellOf(waitForText(detail, "小红")).performClick();
        ContactInfoActivity info = next(detail, ContactInfoActivity.class);
        // The profile still names the inviter even though the inviter has left.
        waitForText(info, "小刚");
        click(info.findViewById(R.id.comeintypeview));
        waitForRequests();
        // Runs pending work so any started activity would be recorded before the assertion.
        idle();
        // Tapping the inviter row must start nothing, since the inviter is no longer in the group.
        assertEquals(null, shadowOf(info).getNextStartedActivity());
    }
}
