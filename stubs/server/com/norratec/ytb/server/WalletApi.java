// Part of the server stand-in: the wallet: balances, real-name binding, bank cards bound with an
// SMS code, card top-ups (the bank gateway's stand-in prints its codes like the SMS gateway's and
// never pays), Alipay/WeChat top-ups (the billing stand-in never pays), withdrawals to a card with
// a fee, every balance change as a trading record, the Alipay/WeChat receiving accounts, and the
// payment password reset with an SMS code.
package com.norratec.ytb.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiPredicate;

public class WalletApi {

    /** The withdrawal fee: this percent of the amount (at least 0.10 yuan) plus 1 yuan. */
    private final double withdrawRate = 0.6;

    private static class Card {
        final String acctno, bankname, mobile;
        int isSuccess;

        Card(String acctno, String mobile) {
            this.acctno = acctno;
            this.mobile = mobile;
            this.bankname = bankName(acctno);
        }
    }

    private static class Record {
        final long tradingTime = System.currentTimeMillis();
        final int type;
        final long money;
        final String remark;

        Record(int type, long money, String remark) {
            this.type = type;
            this.money = money;
            this.remark = remark;
        }
    }

    private static class Order {
        final String orderNo, thpinfo, userId, acctno;
        final long money;
        boolean paid;

        Order(String orderNo, String thpinfo, String userId, String acctno, long money) {
            this.orderNo = orderNo;
            this.thpinfo = thpinfo;
            this.userId = userId;
            this.acctno = acctno;
            this.money = money;
        }
    }

    /** The bank gateway's stand-in: whether it paid a card top-up. It never pays; a test may set its own. */
    public BiPredicate<Accounts.User, Long> cardGateway = (user, money) -> false;

    private final YtbServer server;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextOrder = new AtomicLong(1);
    private final Map<String, List<Card>> cards = new ConcurrentHashMap<>();
    private final Map<String, List<Record>> records = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** The code last sent for a card binding (key: user id + card) or a top-up order (key: order number). */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> codesByMobile = new ConcurrentHashMap<>();
    /** Receiving accounts: user id + "/" + type (1 Alipay, 2 WeChat) -> account. */
    private final Map<String, String> payAccounts = new ConcurrentHashMap<>();

    WalletApi(YtbServer server) {
        this.server = server;
        on("wallet/getSmallChange", req -> YtbServer.ok(YtbServer.map("smallChange", req.user().balance)));
        on("wallet/certification", req -> {
            Accounts.User u = req.user();
            if (u.idNo != null) {
                throw new YtbServer.Fail("您已完成实名认证");
            }
            String idno = req.need("idno").trim(), name = req.need("acctname").trim(), mobile = req.need("mobile").trim();
            checkIdentity(idno, mobile);
            u.idNo = idno;
            u.realName = name;
            u.realMobile = mobile;
            return YtbServer.ok(null);
        });
        on("wallet/getBankCardList", req -> {
            int state = req.integer("isSuccess", -1);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Card c : cards(req.user())) {
                if (state < 0 || c.isSuccess == state) {
                    list.add(YtbServer.map("acctno", c.acctno, "bankname", c.bankname, "isSuccess", c.isSuccess));
                }
            }
            return YtbServer.ok(list);
        });
        on("wallet/agreeApply", req -> {
            Accounts.User u = req.user();
            String acctno = req.need("acctno").trim(), idno = req.need("idno").trim(), mobile = req.need("mobile").trim();
            String name = req.need("acctname").trim();
            if (!acctno.matches("\\d{12,19}")) {
                throw new YtbServer.Fail("银行卡号格式不正确");
            }
            checkIdentity(idno, mobile);
            if (u.idNo != null && (!u.idNo.equalsIgnoreCase(idno) || !u.realName.equals(name))) {
                throw new YtbServer.Fail("持卡人信息与实名认证信息不一致");
            }
            Card card = card(u, acctno);
            if (card != null && card.isSuccess == 1) {
                throw new YtbServer.Fail("该银行卡已绑定");
            }
            List<Card> list = cards(u);
            list.remove(card);
            card = new Card(acctno, mobile);
            list.add(card);
            sendCode(u.userId + "/" + acctno, mobile);
            return YtbServer.ok(null);
        });
        on("wallet/agreeSms", req -> {
            Accounts.User u = req.user();
            Card card = pending(u, req.need("acctno"));
            sendCode(u.userId + "/" + card.acctno, card.mobile);
            return YtbServer.ok(null);
        });
        on("wallet/agreeConfirm", req -> {
            Accounts.User u = req.user();
            Card card = pending(u, req.need("acctno"));
            useCode(u.userId + "/" + card.acctno, req.str("validity"));
            card.isSuccess = 1;
            return YtbServer.ok(null);
        });
        on("wallet/unBind", req -> {
            Accounts.User u = req.user();
            Card card = card(u, req.need("acctno"));
            if (card == null) {
                throw new YtbServer.Fail("银行卡不存在");
            }
            cards(u).remove(card);
            return YtbServer.ok(null);
        });
        on("wallet/payApplyAgree", req -> {
            Accounts.User u = req.user();
            Card card = bound(u, req.need("acctno"));
            long money = req.longValue("money", 0);
            if (money <= 0) {
                throw new YtbServer.Fail("请输入充值金额");
            }
            Order order = new Order("CZ" + System.currentTimeMillis() + nextOrder.getAndIncrement(),
                    Long.toHexString(random.nextLong()), u.userId, card.acctno, money);
            orders.put(order.orderNo, order);
            sendCode(order.orderNo, card.mobile);
            return YtbServer.ok(orderInfo(order));
        });
        on("wallet/paySmsAgree", req -> {
            Order order = order(req);
            sendCode(order.orderNo, bound(server.accounts.byId(order.userId), order.acctno).mobile);
            return YtbServer.ok(null);
        });
        on("wallet/surePay", req -> {
            Order order = order(req);
            useCode(order.orderNo, req.str("validity"));
            Accounts.User u = server.accounts.byId(order.userId);
            if (!cardGateway.test(u, order.money)) {
                // The call went through; the bank's refusal is its result code, 1.
                Map<String, Object> refused = YtbServer.ok(orderInfo(order));
                refused.put("error", "银行扣款失败，充值未到账");
                return refused;
            }
            order.paid = true;
            u.balance += order.money;
            record(u, 0, order.money, "充值-" + cardName(card(u, order.acctno)));
            return YtbServer.ok(orderInfo(order));
        });
        on("wallet/recharge", req -> {
            Accounts.User u = req.user();
            int payType = req.integer("payType", 0);
            long money = req.longValue("money", 0);
            if ((payType != 1 && payType != 2) || money <= 0) {
                throw new YtbServer.Fail("充值参数错误");
            }
            Order order = new Order("CZ" + System.currentTimeMillis() + nextOrder.getAndIncrement(),
                    Long.toHexString(random.nextLong()), u.userId, null, money);
            orders.put(order.orderNo, order);
            return YtbServer.ok(YtbServer.map("charge", "orderNo=" + order.orderNo + "&payType=" + payType + "&money=" + money));
        });
        on("wallet/getWithdrawCashFeeRate", req ->
                YtbServer.ok(YtbServer.map("wallet", req.user().balance, "withdrawCashCashRate", withdrawRate)));
        on("wallet/withdrawBankCash", req -> {
            Accounts.User u = req.user();
            server.accounts.checkPayPassword(u, req.need("payPassword"));
            Card card = bound(u, req.need("acctno"));
            long money = req.longValue("money", 0);
            if (money < 100) {
                throw new YtbServer.Fail("提现金额不得少于1元");
            }
            long fee = withdrawFee(money);
            if (money + fee > u.balance) {
                throw new YtbServer.Fail("零钱余额不足");
            }
            u.balance -= money + fee;
            record(u, 1, money, "提现-" + cardName(card));
            record(u, 1, fee, "提现手续费");
            return YtbServer.ok(null);
        });
        on("wallet/getTradingList", req -> {
            Accounts.User u = req.user();
            int year = req.integer("year", 0), month = req.integer("month", 0);
            List<Record> list = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            for (Record r : records.getOrDefault(u.userId, new ArrayList<>())) {
                c.setTimeInMillis(r.tradingTime);
                if (year == 0 || month == 0 || (c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) + 1 == month)) {
                    list.add(0, r);
                }
            }
            return YtbServer.ok(YtbServer.map("tradingList", list));
        });
        on("wallet/getPayAccount", req -> {
            Accounts.User u = req.user();
            return YtbServer.ok(YtbServer.map("alipayAccount", payAccount(u, 1), "weixinAccount", payAccount(u, 2)));
        });
        on("wallet/bindPayAccount", req -> {
            Accounts.User u = req.user();
            int type = req.integer("type", 0);
            if (type != 1 && type != 2) {
                throw new YtbServer.Fail("账号类型错误");
            }
            payAccounts.put(u.userId + "/" + type, req.need("account").trim());
            return YtbServer.ok(null);
        });
        on("wallet/resetPayPwd", req -> {
            Accounts.User u = req.user();
            String password = req.need("newPassword");
            server.accounts.checkSmsCode(u.mobile, req.str("verificationCode"));
            u.payPassword = password;
            return YtbServer.ok(null);
        });
    }

    /** Writes a trading record of the user's balance change: type 0 income, 1 expense; money in cents. */
    public synchronized void record(Accounts.User user, int type, long money, String remark) {
        records.computeIfAbsent(user.userId, k -> new ArrayList<>()).add(new Record(type, money, remark));
    }

    /** A card bound as AGREE_CONFIRM binds it. */
    public synchronized void addCard(Accounts.User user, String acctno, String mobile) {
        Card card = new Card(acctno, mobile);
        card.isSuccess = 1;
        cards(user).add(card);
    }

    /** The bound card numbers of a user. */
    public synchronized List<String> boundCards(Accounts.User user) {
        List<String> list = new ArrayList<>();
        for (Card c : cards(user)) {
            if (c.isSuccess == 1) {
                list.add(c.acctno);
            }
        }
        return list;
    }

    /** The receiving account of a type (1 Alipay, 2 WeChat), or null. */
    public String payAccount(Accounts.User user, int type) {
        return payAccounts.get(user.userId + "/" + type);
    }

    /** The code the bank gateway last sent to a mobile. */
    public String lastSmsCode(String mobile) {
        return codesByMobile.get(mobile);
    }

    /** amount * rate% (at least 10 cents when there is a rate) + 100 cents, as the withdraw screen shows it. */
    private long withdrawFee(long money) {
        long fee = (long) (money * withdrawRate / 100) + 100;
        return withdrawRate != 0 && fee < 110 ? 110 : fee;
    }

    private void on(String path, YtbServer.Handler handler) {
        server.route(path, req -> {
            synchronized (this) {
                return handler.handle(req);
            }
        });
    }

    private static void checkIdentity(String idno, String mobile) {
        if (!idno.matches("\\d{17}[\\dXx]")) {
            throw new YtbServer.Fail("身份证号码格式不正确");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new YtbServer.Fail("手机号码格式不正确");
        }
    }

    private List<Card> cards(Accounts.User u) {
        return cards.computeIfAbsent(u.userId, k -> new ArrayList<>());
    }

    private Card card(Accounts.User u, String acctno) {
        for (Card c : cards(u)) {
            if (c.acctno.equals(acctno)) {
                return c;
            }
        }
        return null;
    }

    private Card pending(Accounts.User u, String acctno) {
        Card card = card(u, acctno);
        if (card == null || card.isSuccess == 1) {
            throw new YtbServer.Fail("没有待绑定的银行卡");
        }
        return card;
    }

    private Card bound(Accounts.User u, String acctno) {
        Card card = card(u, acctno);
        if (card == null || card.isSuccess != 1) {
            throw new YtbServer.Fail("银行卡不存在或未绑定");
        }
        return card;
    }

    private Order order(YtbServer.Req req) {
        Accounts.User u = req.user();
        Order order = orders.get(req.need("orderNo"));
        if (order == null || !order.userId.equals(u.userId) || order.acctno == null
                || !order.acctno.equals(req.str("acctno")) || !order.thpinfo.equals(req.str("thpinfo"))) {
            throw new YtbServer.Fail("订单不存在");
        }
        if (order.paid) {
            throw new YtbServer.Fail("订单已支付");
        }
        return order;
    }

    private static Map<String, Object> orderInfo(Order order) {
        return YtbServer.map("orderNo", order.orderNo, "thpinfo", order.thpinfo, "resCode", order.paid ? 0 : 1);
    }

    private void sendCode(String key, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key, code);
        codesByMobile.put(mobile, code);
        System.out.println("[SMS] to " + mobile + ": 验证码 " + code);
    }

    private void useCode(String key, String code) {
        if (code == null || !code.trim().equals(codes.get(key))) {
            throw new YtbServer.Fail("验证码错误");
        }
        codes.remove(key);
    }

    private static String cardName(Card card) {
        return card == null ? "银行卡" : card.bankname + "(" + card.acctno.substring(card.acctno.length() - 4) + ")";
    }

    private static String bankName(String acctno) {
        String[][] bins = {{"6222", "中国工商银行"}, {"6228", "中国农业银行"}, {"6227", "中国建设银行"},
                {"6216", "中国银行"}, {"6225", "招商银行"}};
        for (String[] bin : bins) {
            if (acctno.startsWith(bin[0])) {
                return bin[1];
            }
        }
        return "银行卡";
    }
}
