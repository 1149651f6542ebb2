/*
 * Tests sending and opening red packets in private and group chats against the in-test server.
 * Users are made with newUser or payer; the second argument is a starting balance in cents. The
 * tests then assert balances, the packet's shares and recipients on the server, and the texts the
 * chat and the detail screen show. Sending goes through the send screen and the pay dialog.
 * Opening goes through the bubble, the open overlay and then the detail screen. The last test
 * calls the pay result callback through reflection.
 */
package com.norratec.ytb.android.activity.conversion;

import android.view.View;
import android.widget.EditText;

import com.norratec.ytb.android.AppTest;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.common.FormatString;
import com.norratec.ytb.android.activity.BasePayActivity;
import com.norratec.ytb.android.activity.account.wallet.BankCardListActivity;
import com.norratec.ytb.android.activity.conversion.redpacket.RedPacketDetailActivity;
import com.norratec.ytb.android.activity.conversion.redpacket.SendGroupRedPacketActivity;
import com.norratec.ytb.android.activity.conversion.redpacket.SendSingleRedPacketActivity;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.rc.message.RedPackageMessage;
import com.norratec.ytb.android.rc.message.RedPackageOpenMessage;
import com.norratec.ytb.server.Accounts;
import com.norratec.ytb.server.GroupApi;
import com.norratec.ytb.server.PacketApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RedPacketTest extends AppTest {

    @Test
    public void sendAPrivatePacketFromTheChat() {
        Accounts.User hong = newUser("小红", 0);
        Accounts.User me = payer("小明", 10000);
        login(me);
        ConversationActivity chat = openChat(startApp(), ConversationType.PRIVATE, hong.userId);
        clickText(chat, "红包");
        SendSingleRedPacketActivity send = next(chat, SendSingleRedPacketActivity.class);
        type(send, R.id.edt_money, "19.99");
        clickText(send, "塞钱进红包");
        // Enters the payment password in the pay dialog.
        pay(PAY_PASSWORD);
        waitFor("paid", send::isFinishing);
        returnResult(chat, send);

        tap(waitForText(chat, "恭喜发财，大吉大利\n领取红包\n红包"));
        RedPackageMessage sent = (RedPackageMessage) messages(ConversationType.PRIVATE, hong.userId).get(0).getContent();
        PacketApi.Packet packet = server.packets.packets.get(sent.getBribery_ID());
        // The amount 19.99 is stored in cents as 1999 and taken from the sender's 10000 balance.
        assertEquals(1999, packet.money);
        assertEquals(hong.userId, packet.toUserId);
        assertEquals(10000 - 1999, me.balance);
        // Tapping the sender's own bubble leads straight to details, which show none of the one
        // share taken.
        RedPacketDetailActivity detail = nextAfterServer(chat, RedPacketDetailActivity.class);
        waitForText(detail, "已领取0/1个，共0.00/19.99元");
    }

    @Test
    public void sendAnOrdinaryGroupPacketOfEqualShares() {
        Accounts.User me = payer("小明", 10000);
        login(me);
        GroupApi.Group group = server.groups.create(newUser("群主", 0), "老乡群", me, newUser("小红", 0));
        ConversationActivity chat = openChat(startApp(), ConversationType.GROUP, group.groupId);
        waitFor("group", () -> DataManager.getInstance().getGroupInfo(app, group.groupId, false, null) != null);
        clickText(chat, "红包");
        SendGroupRedPacketActivity send = next(chat, SendGroupRedPacketActivity.class);
        waitForText(send, "本群共3人");
        clickText(send, "改为普通红包");
        EditText money = send.findViewById(R.id.edt_money);
        // Leaves the money field holding only "." before real values are typed; the form must
        // still reach the right total.
        money.setText("1.");
        money.getText().delete(0, 1);
        type(send, R.id.edt_rp_count, "3");
        type(send, R.id.edt_money, "0.29");
        // The ordinary packet's total is share times count: 0.29 × 3 = 0.87.
        waitForText(send, "0.87");
        clickText(send, "塞钱进红包");
        pay(PAY_PASSWORD);
        waitFor("paid", send::isFinishing);
        returnResult(chat, send);

        waitForText(chat, "恭喜发财，大吉大利\n领取红包\n红包");
        RedPackageMessage sent = (RedPackageMessage) messages(ConversationType.GROUP, group.groupId).get(0).getContent();
        // Type 10 marks an ordinary group packet; the lucky packet below uses 11 and the private
        // one uses 1.
        assertEquals(10, sent.getBribery_Type());
        // Each of the three shares is the 29 cents typed as the single amount.
        assertEquals(Arrays.asList(29L, 29L, 29L), server.packets.packets.get(sent.getBribery_ID()).shares);
        assertEquals(10000 - 87, me.balance);
    }

    @Test
    public void openALuckyPacketOnceAndSeeWhoGotHowMuch() {
        Accounts.User owner = newUser("群主", 1000);
        Accounts.User me = newUser("小明", 0);
        login(me);
        GroupApi.Group group = server.groups.create(owner, "老乡群", me, newUser("小红", 0));
        // The owner sends a lucky packet of 100 cents in 2 shares to the group, with no target
        // user.
        PacketApi.Packet packet = server.packets.send(owner, 11, 100, 2, "恭喜发财", null, group.groupId);
        incoming(ConversationType.GROUP, group.groupId, owner.userId, RedPackageMessage.obtain(packet.id, "恭喜发财", 11));
        ConversationActivity chat = openChat(startApp(), ConversationType.GROUP, group.groupId);
        tap(waitForText(chat, "恭喜发财\n领取红包\n拼手气红包"));
        waitForText(chat, "发了一个拼手气红包");
        // Before opening, the overlay shows no link to details.
        assertEquals(View.GONE, chat.findViewById(R.id.seeDetailTV).getVisibility());

        click(chat.findViewById(R.id.iv_redp_open));
        waitFor("opened", () -> packet.taken.containsKey(me.userId));
        RedPacketDetailActivity detail = nextAfterServer(chat, RedPacketDetailActivity.class);
        long mine = packet.taken.get(me.userId);
        // Of 100 cents in two shares, the first grab takes 1 to 99 cents, so at least one cent
        // stays for the other share.
        assertTrue(mine >= 1 && mine <= 99);
        assertEquals(Arrays.asList(100 - mine), packet.shares);
        assertEquals(mine, me.balance);
        // The owner paid 100 cents of 1000 when sending.
        assertEquals(900, owner.balance);
        String got = FormatString.formatMoney(mine) + "元";
        waitForText(detail, got);
        waitForText(detail, "小明  " + got);
        waitForText(detail, "已领取1/2个，共" + FormatString.formatMoney(mine) + "/1.00元");
        waitForText(chat, "你领取了群主的红包");
        List<Message> messages = messages(ConversationType.GROUP, group.groupId);
        // The stored packet message is marked as taken, and the next message is the open notice
        // addressed to the sender.
        assertEquals("1", ((RedPackageMessage) messages.get(0).getContent()).getIsGetDone());
        RedPackageOpenMessage notice = (RedPackageOpenMessage) messages.get(1).getContent();
        assertEquals(owner.userId, notice.getPacketUserId());
        assertEquals("1", notice.getIsGetDone());

        tap(waitForText(chat, "恭喜发财\n已领取\n拼手气红包"));
        nextAfterServer(chat, RedPacketDetailActivity.class);
        // A second tap on a taken packet goes to details without showing the open overlay, and the
        // balance stays the same.
        assertEquals(View.INVISIBLE, chat.findViewById(R.id.flyt_red_packet).getVisibility());
        assertEquals(mine, me.balance);
    }

    @Test
    public void aPacketEmptiedByOthersSaysSo() {
        Accounts.User owner = newUser("群主", 1000);
        Accounts.User hong = newUser("小红", 0);
        Accounts.User me = newUser("小明", 0);
        login(me);
        GroupApi.Group group = server.groups.create(owner, "老乡群", me, hong);
        PacketApi.Packet packet = server.packets.send(owner, 10, 50, 1, "恭喜发财", null, group.groupId);
        incoming(ConversationType.GROUP, group.groupId, owner.userId, RedPackageMessage.obtain(packet.id, "恭喜发财", 10));
        ConversationActivity chat = openChat(startApp(), ConversationType.GROUP, group.groupId);
        tap(waitForText(chat, "恭喜发财\n领取红包\n红包"));
        waitForText(chat, "发了一个普通红包");
        // The only share is taken on the server before this user taps open.
        server.packets.open(hong, packet);
        click(chat.findViewById(R.id.iv_redp_open));
        waitForToast("手慢了，红包派完了");
        assertEquals(0, me.balance);

        click(chat.findViewById(R.id.iv_redp_close));
        tap(waitForText(chat, "恭喜发财\n领取红包\n红包"));
        RedPacketDetailActivity detail = nextAfterServer(chat, RedPacketDetailActivity.class);
        waitForText(detail, "手慢了，红包派完了");
        // The detail screen lists who got the packet: the one share of 50 cents, shown as 0.50.
        waitForText(detail, "小红  0.50元");
    }

    @Test
    public void aMemberBarredFromPacketsCannotOpenOne() {
        Accounts.User owner = newUser("群主", 1000);
        Accounts.User me = newUser("小明", 0);
        login(me);
        GroupApi.Group group = server.groups.create(owner, "老乡群", me);
        // Puts this member on the group's list of users barred from packets.
        group.noHb.add(me.userId);
        PacketApi.Packet packet = server.packets.send(owner, 10, 50, 1, "恭喜发财", null, group.groupId);
        incoming(ConversationType.GROUP, group.groupId, owner.userId, RedPackageMessage.obtain(packet.id, "恭喜发财", 10));
        ConversationActivity chat = openChat(startApp(), ConversationType.GROUP, group.groupId);
        tap(waitForText(chat, "恭喜发财\n领取红包\n红包"));
        // Finds the open button through the overlay's root view, since the text marks the overlay.
        click(waitForText(chat, "发了一个普通红包").getRootView().findViewById(R.id.iv_redp_open));
        waitForToast("你已被群主禁止抢红包");
        assertEquals(0, me.balance);
    }

    @Test
    public void onlyTheReceiverOpensAPrivatePacket() {
        Accounts.User hong = newUser("小红", 5000);
        Accounts.User me = newUser("小明", 0);
        login(me);
        // A private packet of 1999 cents in one share aimed at this user, with no group.
        PacketApi.Packet packet = server.packets.send(hong, 1, 1999, 1, "恭喜发财", me.userId, null);
        incoming(ConversationType.PRIVATE, hong.userId, RedPackageMessage.obtain(packet.id, "恭喜发财", 1));
        ConversationActivity chat = openChat(startApp(), ConversationType.PRIVATE, hong.userId);
        tap(waitForText(chat, "恭喜发财\n领取红包\n红包"));
        waitForText(chat, "发给你一个红包");
        click(chat.findViewById(R.id.iv_redp_open));
        nextAfterServer(chat, RedPacketDetailActivity.class);
        // Opening moves the 1999 cents from the sender's 5000 to the receiver.
        assertEquals(1999, me.balance);
        assertEquals(5000 - 1999, hong.balance);
        waitForText(chat, "你领取了小红的红包");
    }

    @Test
    public void aWrongPaymentPasswordSendsNothing() {
        Accounts.User hong = newUser("小红", 0);
        Accounts.User me = payer("小明", 10000);
        login(me);
        ConversationActivity chat = openChat(startApp(), ConversationType.PRIVATE, hong.userId);
        clickText(chat, "红包");
        SendSingleRedPacketActivity send = next(chat, SendSingleRedPacketActivity.class);
        type(send, R.id.edt_money, "1");
        clickText(send, "塞钱进红包");
        // A password other than PAY_PASSWORD; the send screen stays open and no money or message
        // moves.
        pay("246802");
        waitForToast("支付密码错误");
        assertFalse(send.isFinishing());
        assertEquals(10000, me.balance);
        assertTrue(messages(ConversationType.PRIVATE, hong.userId).isEmpty());
    }

    @Test
    public void aGroupPacketBeyondTheBalanceLeadsToTheBankCards() {
        // A balance of 50 cents is below the 1 yuan packet, that is 100 cents.
        Accounts.User me = payer("小明", 50);
        login(me);
        GroupApi.Group group = server.groups.create(newUser("群主", 0), "老乡群", me);
        ConversationActivity chat = openChat(startApp(), ConversationType.GROUP, group.groupId);
        clickText(chat, "红包");
        SendGroupRedPacketActivity send = next(chat, SendGroupRedPacketActivity.class);
        type(send, R.id.edt_money, "1");
        type(send, R.id.edt_rp_count, "2");
        clickText(send, "塞钱进红包");
        pay(PAY_PASSWORD);
        waitForToast("零钱余额不足");
        BankCardListActivity cards = next(send, BankCardListActivity.class);
        // The bank card list opens with IsClickable set to false.
        assertFalse(cards.getIntent().getBooleanExtra("IsClickable", true));
        assertEquals(50, me.balance);
    }

    @Test
    public void aGroupPacketPaidByAlipayKeepsItsType() throws Exception {
        Accounts.User me = payer("小明", 0);
        login(me);
        GroupApi.Group group = server.groups.create(newUser("群主", 0), "老乡群", me, newUser("小红", 0));
        ConversationActivity chat = openChat(startApp(), ConversationType.GROUP, group.groupId);
        clickText(chat, "红包");
        SendGroupRedPacketActivity send = next(chat, SendGroupRedPacketActivity.class);
        clickText(send, "改为普通红包");
        type(send, R.id.edt_rp_count, "2");
        type(send, R.id.edt_money, "1");
        clickText(send, "塞钱进红包");
        // Switches the pay dialog from balance to the Alipay option.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.flyt_pay_type));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.flyt_alipay));
        waitForToast("付款失败");
        // The billing stand-in never pays; here the test says Alipay did.
        Method paid = SendGroupRedPacketActivity.class.getDeclaredMethod("onPayResult",
                BasePayActivity.PayModeType.class, BasePayActivity.PayResultType.class, String.class);
        paid.setAccessible(true);
        paid.invoke(send, BasePayActivity.PayModeType.ALIPAY, BasePayActivity.PayResultType.SUCCESS, "");
        assertTrue(send.isFinishing());
        // The result carries type 10, the ordinary type chosen on the screen, not the lucky
        // default.
        assertEquals(10, shadowOf(send).getResultIntent().getIntExtra(SendGroupRedPacketActivity.RP_TYPE, 0));
    }
}
