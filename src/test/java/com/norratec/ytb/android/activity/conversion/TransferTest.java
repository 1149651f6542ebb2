/*
 * Drives the app's money-transfer flows end to end through its screens against the test server: a
 * chat transfer that the receiver accepts, a transfer that is refunded once it is over a day old,
 * a receipt QR code with a preset amount that another user scans and pays, and saving a receipt
 * code that failed to load. Each test logs in as one user, acts in that user's screens, and often
 * logs in as the other user to check that side. Amounts are typed in yuan but asserted in
 * hundredths, so "19.99" shows up as 1999 in messages and balances.
 */
package com.norratec.ytb.android.activity.conversion;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.AppTest;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.account.AddFriendMainActivity;
import com.norratec.ytb.android.activity.account.wallet.MyWalletActivity;
import com.norratec.ytb.android.activity.conversion.gather.GatherActivity;
import com.norratec.ytb.android.activity.conversion.gather.SetMoneyActivity;
import com.norratec.ytb.android.activity.conversion.transfer.TransferActivity;
import com.norratec.ytb.android.activity.conversion.transfer.TransferDetailActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.rc.message.TransferMessage;
import com.norratec.ytb.server.Accounts;
import com.norratec.ytb.server.PacketApi;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.model.Conversation.ConversationType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class TransferTest extends AppTest {

    @Test
    public void transferInTheChatAndAcceptIt() {
        Accounts.User hong = newUser("小红", 0);
        Accounts.User me = payer("小明", 10000);
        login(me);
        ConversationActivity chat = openChat(startApp(), ConversationType.PRIVATE, hong.userId);
        clickText(chat, "转账");
        TransferActivity transfer = next(chat, TransferActivity.class);
        EditText money = transfer.findViewById(R.id.edt_money);
        // Typing "1." and then deleting its first character leaves just ".", which is not an
        // amount, so the transfer button must stay disabled.
        money.setText("1.");
        money.getText().delete(0, 1);
        assertFalse(transfer.findViewById(R.id.tv_tansfer).isEnabled());
        type(transfer, R.id.edt_money, "19.99");
        click(transfer.findViewById(R.id.tv_tansfer));
        // The transfer only completes after the pay password is entered, and the screen finishes
        // once it is paid.
        pay(PAY_PASSWORD);
        waitFor("paid", transfer::isFinishing);
        // The chat gets the transfer screen's result before the transfer bubble is expected to
        // show as waiting for collection.
        returnResult(chat, transfer);
        waitForText(chat, "¥19.99\n转账\n待收款");
        TransferMessage sent = (TransferMessage) message(hong.userId);
        // 19.99 yuan is sent as 1999 hundredths, and the payer's 10000 drops to 8001.
        assertEquals(1999, sent.getMoney());
        assertEquals(10000 - 1999, me.balance);

        // The second half replays the same message on the receiver's side: it arrives in the
        // receiver's chat, and accepting it moves the money.
        login(hong);
        incoming(ConversationType.PRIVATE, me.userId, sent);
        ConversationActivity received = openChat(startApp(), ConversationType.PRIVATE, me.userId);
        tap(waitForText(received, "¥19.99\n转账\n待收款"));
        TransferDetailActivity detail = nextAfterServer(received, TransferDetailActivity.class);
        waitForText(detail, "待你收款");
        clickText(detail, "确认收款");
        waitForText(detail, "已收款");
        assertEquals(1999, hong.balance);
        // The payer's conversation is expected to get a follow-up transfer message whose type is
        // "2" after the receiver accepts.
        assertEquals("2", ((TransferMessage) message(me.userId)).getTransferType());
        waitForText(received, "¥19.99\n转账\n已收款");
    }

    @Test
    public void aTransferNotAcceptedForADayGoesBack() {
        Accounts.User hong = newUser("小红", 1000);
        Accounts.User me = newUser("小明", 0);
        login(me);
        PacketApi.Transfer t = server.packets.transfer(hong, me, 500, false);
        // The transfer's time is moved back by one day plus one unit, so it sits just past the
        // one-day limit when it is opened.
        t.time -= PacketApi.DAY + 1;
        // 500 hundredths is displayed as ¥5.00 in the bubble below.
        incoming(ConversationType.PRIVATE, hong.userId, TransferMessage.obtain(t.id, null, 500));
        ConversationActivity chat = openChat(startApp(), ConversationType.PRIVATE, hong.userId);
        tap(waitForText(chat, "¥5.00\n转账\n待收款"));
        waitForToast("因超时未收已被退还");
        waitForText(chat, "¥5.00\n转账\n已退还");
        // The sender's balance is back at its starting 1000 and the receiver gains nothing, so the
        // expired transfer moved no money.
        assertEquals(1000, hong.balance);
        assertEquals(0, me.balance);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReceiptCodeWithAnAmountIsPaidByQr() throws Exception {
        Accounts.User me = newUser("小明", 0);
        login(me);
        Activity main = startApp();
        clickText(main, "余额");
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        clickText(wallet, "收付款");
        GatherActivity gather = next(wallet, GatherActivity.class);
        clickText(gather, "设置金额");
        SetMoneyActivity setMoney = next(gather, SetMoneyActivity.class);
        EditText money = setMoney.findViewById(R.id.edt_money);
        // The same "." check as in the chat test, here guarding the confirm button on the
        // set-amount screen.
        money.setText("1.");
        money.getText().delete(0, 1);
        assertFalse(setMoney.findViewById(R.id.tv_sure).isEnabled());
        type(setMoney, R.id.edt_money, "19.99");
        clickText(setMoney, "添加收钱备注");
        MaterialDialog remark = (MaterialDialog) ShadowDialog.getLatestDialog();
        remark.getInputEditText().setText("房租");
        remark.getActionButton(DialogAction.POSITIVE).performClick();
        clickText(setMoney, "确定");
        returnResult(gather, setMoney);
        waitForText(gather, "清除金额");
        waitForText(gather, "¥ 19.99");
        waitForText(gather, "房租");
        ImageView qr = gather.findViewById(R.id.iv_qr);
        // The code carries the receiver's id, the amount in hundredths and the remark
        // percent-encoded as UTF-8.
        assertEquals("ytb://receipt/" + me.userId + "?money=1999&remark=%E6%88%BF%E7%A7%9F", decodeQrCode(qr));
        // Storage permission is granted first so that saving the code can succeed and show its
        // toast.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickText(gather, "保存收款码");
        waitForToast("保存成功");

        // The saved code is then scanned from another user's add-friend screen, which opens a
        // transfer screen prefilled from the code.
        Accounts.User hong = payer("小红", 10000);
        AddFriendMainActivity hub = openAddFriend(openContacts(hong));
        scanPicture(hub);
        TransferActivity transfer = nextAfterServer(hub, TransferActivity.class);
        waitForText(transfer, "二维码转账");
        EditText amount = transfer.findViewById(R.id.edt_money);
        assertEquals("19.99", amount.getText().toString());
        // The amount comes from the code, so the payer cannot edit it.
        assertFalse(amount.isEnabled());
        click(transfer.findViewById(R.id.tv_tansfer));
        pay(PAY_PASSWORD);
        waitForToast("转账成功");
        assertEquals(1999, me.balance);
        assertEquals(10000 - 1999, hong.balance);
    }

    /**
     * Returns the content of the entry at index 0 of a private conversation's messages. Callers
     * cast it to the message type they expect.
     */
    private static Object message(String targetId) {
        return messages(ConversationType.PRIVATE, targetId).get(0).getContent();
    }

    @Test
    public void withoutACodeThereIsNothingToSave() {
        login(newUser("小明", 0));
        // The receipt-code request is made to fail before the app starts, so the receive screen
        // never gets a code.
        breakDown(Consts.CREATE_RECEIPTE_RQ_PATH);
        Activity main = startApp();
        clickText(main, "余额");
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        clickText(wallet, "收付款");
        GatherActivity gather = next(wallet, GatherActivity.class);
        waitForToast("当前网络不佳");
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The toast from the failed load is cleared, so the next wait can only pass on a new toast
        // raised by the save click.
        ShadowToast.reset();
        clickText(gather, "保存收款码");
        waitForToast("当前网络不佳");
        // The failed save leaves the receive screen open.
        assertFalse(gather.isFinishing());
    }
}
