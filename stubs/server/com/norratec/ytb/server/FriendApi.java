// Part of the server stand-in: friends, friend requests, blacklists and note names, with the friend
// endpoints.
package com.norratec.ytb.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class FriendApi {

    /** How long a request waits for an answer before it expires. */
    static final long EXPIRY_MS = 7L * 24 * 3600 * 1000;

    /** A friend request; status 0 pending, 1 added, 2 refused, 3 expired, 4 deleted, 5 blacklisted. */
    private static class Invite {
        final String msgId, from, to, message, noteName;
        int status;
        final long time = System.currentTimeMillis();

        Invite(String msgId, String from, String to, String message, String noteName) {
            this.msgId = msgId;
            this.from = from;
            this.to = to;
            this.message = message;
            this.noteName = noteName;
        }
    }

    private final YtbServer server;
    private final AtomicInteger nextMsgId = new AtomicInteger(1);
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Set<String>> blacks = new HashMap<>();
    /** "viewer>user" -> the name the viewer gives the user. */
    private final Map<String, String> notes = new HashMap<>();
    private final List<Invite> invites = new ArrayList<>();

    FriendApi(YtbServer server) {
        this.server = server;
        server.route("friend/getFriendList", req -> {
            Accounts.User me = req.user();
            List<Object> list = new ArrayList<>();
            for (String id : friendIds(me.userId)) {
                list.add(asSeenBy(me, server.accounts.byId(id)));
            }
            return YtbServer.ok(list);
        });
        server.route("friend/getNewFriendList", req -> {
            Accounts.User me = req.user();
            List<Object> list = new ArrayList<>();
            for (Invite i : invitesOf(me.userId)) {
                boolean mine = i.from.equals(me.userId);
                list.add(YtbServer.map("msgId", i.msgId, "friendInfo", asSeenBy(me, server.accounts.byId(mine ? i.to : i.from)),
                        "message", i.message, "makingStatus", i.status, "isSender", mine ? 1 : 0));
            }
            return YtbServer.ok(list);
        });
        server.route("friend/checkByMobile", req -> {
            Accounts.User me = req.user();
            Accounts.User u = server.accounts.byMobile(req.need("mobilePhoneToCheck"));
            if (u == null) {
                throw new YtbServer.Fail("该用户不存在");
            }
            return YtbServer.ok(YtbServer.map("friendInfo", asSeenBy(me, u)));
        });
        server.route("friend/makeFriend", req -> YtbServer.ok(YtbServer.map("isNeedVerify",
                request(req.user(), other(req, "friendUserId"), req.str("message"), req.str("noteName")) ? 0 : 1)));
        server.route("friend/addFriend", req -> {
            answer(req.user(), req.need("msgId"), true, req.str("noteName"));
            return YtbServer.ok(null);
        });
        server.route("friend/refuseFriend", req -> {
            answer(req.user(), req.need("inviteId"), false, null);
            return YtbServer.ok(null);
        });
        server.route("friend/deleteFriend", req -> {
            delete(req.user(), other(req, "friendUserId"));
            return YtbServer.ok(null);
        });
        server.route("friend/addToBlack", req -> {
            setBlack(req.user(), other(req, "toUserId"), true);
            return YtbServer.ok(null);
        });
        server.route("friend/removeBlack", req -> {
            setBlack(req.user(), other(req, "toUserId"), false);
            return YtbServer.ok(null);
        });
        server.route("friend/getBlackList", req -> {
            Accounts.User me = req.user();
            List<Object> list = new ArrayList<>();
            for (String id : blackIds(me.userId)) {
                list.add(asSeenBy(me, server.accounts.byId(id)));
            }
            return YtbServer.ok(YtbServer.map("blackUsers", list));
        });
        server.route("friend/setNoteName", req -> {
            Accounts.User me = req.user();
            setNote(me.userId, other(req, "friendUserId").userId, req.str("noteName"));
            return YtbServer.ok(null);
        });
    }

    private Accounts.User other(YtbServer.Req req, String param) {
        Accounts.User me = req.user();
        Accounts.User u = server.accounts.byId(req.need(param));
        if (u == null) {
            throw new YtbServer.Fail("用户不存在");
        }
        if (u == me) {
            throw new YtbServer.Fail("不能对自己进行此操作");
        }
        return u;
    }

    /** A user's profile as another user sees it: with the viewer's note name and blacklist mark. */
    public synchronized Map<String, Object> asSeenBy(Accounts.User viewer, Accounts.User user) {
        Map<String, Object> m = server.accounts.userInfo(user);
        m.put("noteName", notes.get(viewer.userId + ">" + user.userId));
        m.put("isAddBlackUser", isBlack(viewer.userId, user.userId) ? 1 : 0);
        return m;
    }

    public synchronized boolean areFriends(String a, String b) {
        return friendIds(a).contains(b);
    }

    /** True when a has put b on a's blacklist. */
    public synchronized boolean isBlack(String a, String b) {
        return blackIds(a).contains(b);
    }

    private Set<String> friendIds(String userId) {
        return friends.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private Set<String> blackIds(String userId) {
        return blacks.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private void setNote(String viewer, String user, String name) {
        if (name == null || name.trim().isEmpty()) {
            notes.remove(viewer + ">" + user);
        } else {
            notes.put(viewer + ">" + user, name.trim());
        }
    }

    /** The requests a user sent or received, newest first, expired ones marked so. */
    private synchronized List<Invite> invitesOf(String userId) {
        List<Invite> list = new ArrayList<>();
        for (Invite i : invites) {
            if (i.status == 0 && System.currentTimeMillis() - i.time > EXPIRY_MS) {
                i.status = 3;
            }
            if (i.from.equals(userId) || i.to.equals(userId)) {
                list.add(0, i);
            }
        }
        return list;
    }

    private Invite pending(String from, String to) {
        for (Invite i : invitesOf(from)) {
            if (i.status == 0 && i.from.equals(from) && i.to.equals(to)) {
                return i;
            }
        }
        return null;
    }

    /**
     * Asks to: a new pending request, or, when to has already asked me, that request accepted.
     * Answers true when the two are friends at once.
     */
    public synchronized boolean request(Accounts.User me, Accounts.User to, String message, String noteName) {
        if (areFriends(me.userId, to.userId)) {
            throw new YtbServer.Fail("对方已是你的好友");
        }
        if (isBlack(me.userId, to.userId)) {
            throw new YtbServer.Fail("请先将对方移出黑名单");
        }
        if (pending(me.userId, to.userId) != null) {
            throw new YtbServer.Fail("已发送过好友申请，请等待对方验证");
        }
        Invite theirs = pending(to.userId, me.userId);
        if (theirs != null) {
            answer(me, theirs.msgId, true, noteName);
            return true;
        }
        Invite invite = new Invite(String.valueOf(nextMsgId.getAndIncrement()), me.userId, to.userId, message, noteName);
        if (isBlack(to.userId, me.userId)) {
            invite.status = 5;
        }
        invites.add(invite);
        return false;
    }

    /** The receiver accepts (both become friends, each with the note name given) or refuses a request. */
    private synchronized void answer(Accounts.User me, String msgId, boolean accept, String noteName) {
        Invite invite = null;
        for (Invite i : invitesOf(me.userId)) {
            if (i.msgId.equals(msgId) && i.to.equals(me.userId)) {
                invite = i;
            }
        }
        if (invite == null) {
            throw new YtbServer.Fail("好友申请不存在");
        }
        if (invite.status != 0) {
            throw new YtbServer.Fail(invite.status == 3 ? "好友申请已过期" : "好友申请已处理");
        }
        invite.status = accept ? 1 : 2;
        if (accept) {
            friendIds(invite.from).add(invite.to);
            friendIds(invite.to).add(invite.from);
            setNote(invite.from, invite.to, invite.noteName);
            setNote(invite.to, invite.from, noteName);
        }
    }

    /** Ends a friendship on both sides, with its note names; the accepted requests read "deleted". */
    private synchronized void delete(Accounts.User me, Accounts.User friend) {
        if (!areFriends(me.userId, friend.userId)) {
            throw new YtbServer.Fail("对方不是你的好友");
        }
        friendIds(me.userId).remove(friend.userId);
        friendIds(friend.userId).remove(me.userId);
        notes.remove(me.userId + ">" + friend.userId);
        notes.remove(friend.userId + ">" + me.userId);
        for (Invite i : invitesOf(me.userId)) {
            if (i.status == 1 && (i.from.equals(friend.userId) || i.to.equals(friend.userId))) {
                i.status = 4;
            }
        }
    }

    /** Puts a user on my blacklist (their pending requests to me read "blacklisted") or takes them off. */
    public synchronized void setBlack(Accounts.User me, Accounts.User user, boolean black) {
        if (!black) {
            blackIds(me.userId).remove(user.userId);
            return;
        }
        blackIds(me.userId).add(user.userId);
        for (Invite i : invitesOf(me.userId)) {
            if (i.status == 0 && i.from.equals(user.userId)) {
                i.status = 5;
            }
        }
    }
}
