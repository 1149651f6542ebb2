// Part of the server stand-in: red packets (private 1, ordinary group 10, lucky group 11),
// transfers and receipt codes. Money in cents moves under the wallet's lock; what a packet or
// waiting transfer holds is in no balance. Unopened shares and unaccepted transfers go back to the
// sender after a day.
package com.norratec.ytb.server;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PacketApi {

    public static final long DAY = 24 * 3600 * 1000L;
    private static final long MAX_SHARE = 20000;

    public static class Packet {
        public final String id;
        public final Accounts.User sender;
        public final int type, count;
        public final long money;
        public final String remark, toUserId, groupId;
        /** The shares not yet taken, in the order they are handed out. */
        public final List<Long> shares = new ArrayList<>();
        /** Who took how much, in order. */
        public final Map<String, Long> taken = new LinkedHashMap<>();
        public long time = System.currentTimeMillis();
        boolean paid, returned;

        Packet(String id, Accounts.User sender, int type, long money, int count, String remark, String toUserId, String groupId) {
            this.id = id;
            this.sender = sender;
            this.type = type;
            this.money = money;
            this.count = count;
            this.remark = remark;
            this.toUserId = toUserId;
            this.groupId = groupId;
        }
    }

    public static class Transfer {
        public final String id;
        public final Accounts.User from, to;
        public final long money;
        /** 0 unpaid, 1 waiting, 2 received, 99 returned. */
        public int status;
        public long time = System.currentTimeMillis();

        Transfer(String id, Accounts.User from, Accounts.User to, long money) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.money = money;
        }
    }

    private final YtbServer server;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextId = new AtomicInteger(1);
    public final Map<String, Packet> packets = new ConcurrentHashMap<>();
    public final Map<String, Transfer> transfers = new ConcurrentHashMap<>();

    PacketApi(YtbServer server) {
        this.server = server;
        on("redpacket/sendSingle", req -> {
            Accounts.User u = req.user();
            Accounts.User to = server.accounts.byId(req.need("toUserId"));
            long money = req.longValue("money", 0);
            if (to == null || to == u) {
                throw new YtbServer.Fail("用户不存在");
            }
            if (money <= 0 || money > MAX_SHARE) {
                throw new YtbServer.Fail(money <= 0 ? "请输入红包金额" : "单个红包金额不可超过200元");
            }
            return sent(req, u, 1, money, 1, to.userId, null);
        });
        on("redpacket/sendGroup", req -> {
            Accounts.User u = req.user();
            GroupApi.Group group = server.groups.byId(req.need("toGroupId"));
            int type = req.integer("redEnvelopeType", 0), count = req.integer("count", 0);
            long money = req.longValue("money", 0);
            if (group == null || !group.isMember(u)) {
                throw new YtbServer.Fail("你已不在该群中");
            }
            if ((type != 10 && type != 11) || count < 1 || count > 100 || money < count || (type == 10 && money % count != 0)) {
                throw new YtbServer.Fail("红包金额或个数不正确");
            }
            if (money > count * MAX_SHARE) {
                throw new YtbServer.Fail("单个红包金额不可超过200元");
            }
            return sent(req, u, type, money, count, null, group.groupId);
        });
        on("redpacket/getCover", req -> {
            Accounts.User u = req.user();
            Packet p = visible(req, u);
            Map<String, Object> m = server.friends.asSeenBy(u, p.sender);
            m.put("redEnvelopeType", p.type);
            m.put("status", p.taken.containsKey(u.userId) ? 1 : p.returned ? 2 : 0);
            m.put("isGrab", p.shares.isEmpty() ? 1 : 0);
            return YtbServer.ok(m);
        });
        on("redpacket/getSingle", req -> open(req, true));
        on("redpacket/getGroup", req -> open(req, false));
        on("redpacket/getDetail", req -> {
            Accounts.User u = req.user();
            Packet p = visible(req, u);
            List<Map<String, Object>> receives = new ArrayList<>();
            for (Map.Entry<String, Long> e : p.taken.entrySet()) {
                Map<String, Object> r = server.friends.asSeenBy(u, server.accounts.byId(e.getKey()));
                r.put("money", e.getValue());
                receives.add(r);
            }
            Map<String, Object> m = server.friends.asSeenBy(u, p.sender);
            m.putAll(YtbServer.map("remark", p.remark, "redEnvelopeType", p.type, "money", p.money, "count", p.count,
                    "myMoney", p.taken.getOrDefault(u.userId, 0L), "receives", receives));
            return YtbServer.ok(m);
        });
        on("transfer/toUser", req -> transferTo(req, false));
        on("transfer/toUserByQr", req -> transferTo(req, true));
        on("transfer/getCover", req -> cover(transferOf(req, req.user())));
        on("transfer/receive", req -> {
            Accounts.User u = req.user();
            Transfer t = transferOf(req, u);
            if (t.to != u) {
                throw new YtbServer.Fail("只有收款方可以收款");
            }
            if (t.status != 1) {
                throw new YtbServer.Fail(t.status == 2 ? "已收款" : t.status == 99 ? "转账已退还" : "转账未付款");
            }
            t.status = 2;
            credit(u, t.money, "收到转账-" + t.from.nickName);
            return cover(t);
        });
        on("transfer/createReceiptQr", req -> {
            Accounts.User u = req.user();
            String remark = req.str("remark");
            return YtbServer.ok(YtbServer.map("receiptUrl", "ytb://receipt/" + u.userId + "?money=" + req.longValue("money", 0)
                    + "&remark=" + URLEncoder.encode(remark == null ? "" : remark, "UTF-8")));
        });
    }

    /** A packet paid from the sender's balance, its shares cut: equal for 1 and 10, random for 11. */
    public Packet send(Accounts.User sender, int type, long money, int count, String remark, String toUserId, String groupId) {
        synchronized (server.wallet) {
            take(sender, money, "发红包");
            Packet p = packet(sender, type, money, count, remark, toUserId, groupId);
            p.paid = true;
            long left = money;
            for (int i = count; i > 0; i--) {
                long share = left / i;
                if (type == 11 && i > 1) {
                    long lo = Math.max(1, left - (i - 1) * MAX_SHARE), hi = Math.min(Math.min(2 * left / i, left - (i - 1)), MAX_SHARE);
                    share = lo + (long) (random.nextDouble() * (hi - lo + 1));
                }
                p.shares.add(share);
                left -= share;
            }
            return p;
        }
    }

    private Packet packet(Accounts.User sender, int type, long money, int count, String remark, String toUserId, String groupId) {
        Packet p = new Packet("RP" + nextId.getAndIncrement(), sender, type, money, count, remark, toUserId, groupId);
        packets.put(p.id, p);
        return p;
    }

    /** Wallet pay (0) checks the payment password; Alipay (1) and WeChat (2) get a charge, which the billing stand-in never pays. */
    private Object sent(YtbServer.Req req, Accounts.User u, int type, long money, int count, String toUserId, String groupId) {
        int payType = req.integer("payType", 0);
        Packet p;
        if (payType == 0) {
            server.accounts.checkPayPassword(u, req.str("payPassword"));
            p = send(u, type, money, count, req.str("remark"), toUserId, groupId);
        } else {
            p = packet(u, type, money, count, req.str("remark"), toUserId, groupId);
        }
        return YtbServer.ok(YtbServer.map("redEnvelopeId", p.id, "charge", charge(payType, p.id, money)));
    }

    private static String charge(int payType, String orderNo, long money) {
        return payType == 0 ? null : "orderNo=" + orderNo + "&payType=" + payType + "&money=" + money;
    }

    /** The paid packet named by redEnvelopeId, if the user may see it: its sender or receiver, or a member of its group. */
    private Packet visible(YtbServer.Req req, Accounts.User u) {
        Packet p = packets.get(req.need("redEnvelopeId"));
        GroupApi.Group group = p == null ? null : server.groups.byId(p.groupId);
        if (p == null || !p.paid || (p.sender != u && !u.userId.equals(p.toUserId) && (group == null || !group.isMember(u)))) {
            throw new YtbServer.Fail("红包不存在");
        }
        if (!p.returned && !p.shares.isEmpty() && System.currentTimeMillis() - p.time > DAY) {
            long left = 0;
            for (long share : p.shares) {
                left += share;
            }
            p.shares.clear();
            p.returned = true;
            credit(p.sender, left, "红包退回");
        }
        return p;
    }

    private Object open(YtbServer.Req req, boolean single) {
        Accounts.User u = req.user();
        Packet p = visible(req, u);
        if ((p.type == 1) != single || (single && !u.userId.equals(p.toUserId))) {
            throw new YtbServer.Fail("不能领取该红包");
        }
        GroupApi.Group group = server.groups.byId(p.groupId);
        if (group != null && !group.canGetHb(u.userId)) {
            throw new YtbServer.Fail(3, "你已被群主禁止抢红包");
        }
        open(u, p);
        Map<String, Object> m = server.friends.asSeenBy(u, p.sender);
        m.put("receiveStatus", 0);
        return YtbServer.ok(m);
    }

    /** The user takes the next share, once; returns it. */
    public long open(Accounts.User u, Packet p) {
        synchronized (server.wallet) {
            if (p.taken.containsKey(u.userId)) {
                throw new YtbServer.Fail(3, "你已领取过该红包");
            }
            if (p.returned) {
                throw new YtbServer.Fail(3, "红包已过期");
            }
            if (p.shares.isEmpty()) {
                throw new YtbServer.Fail(3, "手慢了，红包派完了");
            }
            long share = p.shares.remove(0);
            p.taken.put(u.userId, share);
            credit(u, share, "领取红包");
            return share;
        }
    }

    private Object transferTo(YtbServer.Req req, boolean qr) {
        Accounts.User u = req.user();
        Accounts.User to = server.accounts.byId(req.need("toUserId"));
        long money = req.longValue("money", 0);
        int payType = req.integer("payType", 0);
        if (to == null || to == u) {
            throw new YtbServer.Fail(to == null ? "用户不存在" : "不支持向自己付款");
        }
        if (money <= 0 || money > 1000000) {
            throw new YtbServer.Fail("转账不超过10000");
        }
        Transfer t;
        if (payType == 0) {
            server.accounts.checkPayPassword(u, req.str("payPassword"));
            t = transfer(u, to, money, qr);
        } else {
            t = new Transfer("TR" + nextId.getAndIncrement(), u, to, money);
            transfers.put(t.id, t);
        }
        return YtbServer.ok(YtbServer.map("tradingId", t.id, "charge", charge(payType, t.id, money)));
    }

    /** A transfer paid from the payer's balance: waiting for the payee, or from a receipt code (qr) received at once. */
    public Transfer transfer(Accounts.User from, Accounts.User to, long money, boolean qr) {
        synchronized (server.wallet) {
            take(from, money, "转账-" + to.nickName);
            Transfer t = new Transfer("TR" + nextId.getAndIncrement(), from, to, money);
            t.status = qr ? 2 : 1;
            if (qr) {
                credit(to, money, "二维码收款-" + from.nickName);
            }
            transfers.put(t.id, t);
            return t;
        }
    }

    /** The transfer named by tradingId, if the user is its payer or payee; one waiting past a day goes back. */
    private Transfer transferOf(YtbServer.Req req, Accounts.User u) {
        Transfer t = transfers.get(req.need("tradingId"));
        if (t == null || (t.from != u && t.to != u)) {
            throw new YtbServer.Fail("转账不存在");
        }
        if (t.status == 1 && System.currentTimeMillis() - t.time > DAY) {
            t.status = 99;
            credit(t.from, t.money, "转账退还");
        }
        return t;
    }

    private static Object cover(Transfer t) {
        return YtbServer.ok(YtbServer.map("status", t.status, "toUserId", t.to.userId));
    }

    private void take(Accounts.User u, long money, String remark) {
        if (u.balance < money) {
            throw new YtbServer.Fail(3, "零钱余额不足");
        }
        u.balance -= money;
        server.wallet.record(u, 1, money, remark);
    }

    private void credit(Accounts.User u, long money, String remark) {
        u.balance += money;
        server.wallet.record(u, 0, money, remark);
    }

    private void on(String path, YtbServer.Handler handler) {
        server.route(path, req -> {
            synchronized (server.wallet) {
                return handler.handle(req);
            }
        });
    }
}
