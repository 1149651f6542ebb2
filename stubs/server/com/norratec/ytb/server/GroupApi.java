// Part of the server stand-in: groups, with owner, admins, members (with who invited them) and the
// owner's rules.
package com.norratec.ytb.server;

import com.norratec.ytb.android.common.Consts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class GroupApi {

    public static class Group {
        public final String groupId;
        public String name;
        public Accounts.User owner;
        public final List<Accounts.User> members = new CopyOnWriteArrayList<>();
        public final Set<String> admins = ConcurrentHashMap.newKeySet();
        /** Inviter's user id by member id. */
        public final Map<String, String> inviters = new ConcurrentHashMap<>();
        /** Each member's nickname in the group, by member id. */
        public final Map<String, String> nickNames = new ConcurrentHashMap<>();
        /** Everyone who has ever been a member: one who is no longer in sees no detail. */
        final Set<String> everIn = ConcurrentHashMap.newKeySet();
        /** Members who may not grab red packets. */
        public final Set<String> noHb = ConcurrentHashMap.newKeySet();
        /** 1: plain members may send red packets only. */
        public int isCanTalk;
        /** 0: plain members may not add each other as friends. */
        public int isAddFriend = 1;
        /** 1: only a member's invitation lets one in (no joining by the QR code). */
        public int needInvite;
        public String notice;
        /** The avatar's object key. */
        public String headPortrait;
        /** The members who asked for the red-packet bill ("查"), in order. */
        public final List<String> billQueries = new CopyOnWriteArrayList<>();

        Group(String groupId) {
            this.groupId = groupId;
        }

        public boolean isMember(Accounts.User user) {
            return members.contains(user);
        }

        public boolean canGetHb(String userId) {
            return !noHb.contains(userId);
        }

        void add(Accounts.User member, Accounts.User inviter) {
            if (!members.contains(member)) {
                members.add(member);
                everIn.add(member.userId);
                if (inviter != null) {
                    inviters.put(member.userId, inviter.userId);
                }
            }
        }

        void remove(Accounts.User member) {
            members.remove(member);
            admins.remove(member.userId);
            nickNames.remove(member.userId);
            noHb.remove(member.userId);
        }
    }

    private final YtbServer server;
    private final AtomicInteger nextId = new AtomicInteger(1);
    final Map<String, Group> groups = new ConcurrentHashMap<>();

    GroupApi(YtbServer server) {
        this.server = server;
        server.route("group/getGroupDetail", req -> {
            Accounts.User user = req.user();
            Group group = group(req.need("groupId"));
            if (!group.isMember(user) && group.everIn.contains(user.userId)) {
                throw new YtbServer.Fail("你已不在该群中");
            }
            return YtbServer.ok(detail(group, user));
        });
        server.route("group/searchHbBill", req -> {
            Accounts.User user = req.user();
            memberGroup(req, user).billQueries.add(user.userId);
            return YtbServer.ok(null);
        });
        server.route("group/createGroup", req -> {
            Accounts.User owner = req.user();
            List<Accounts.User> picked = friends(req, owner);
            if (picked.isEmpty()) {
                throw new YtbServer.Fail("请选择好友");
            }
            StringBuilder name = new StringBuilder(owner.nickName);
            for (Accounts.User u : picked.subList(0, Math.min(3, picked.size()))) {
                name.append("、").append(u.nickName);
            }
            return YtbServer.ok(detail(create(owner, name.toString(), picked.toArray(new Accounts.User[0])), owner));
        });
        server.route("group/addMembers", req -> {
            Accounts.User user = req.user();
            Group group = memberGroup(req, user);
            for (Accounts.User u : friends(req, user)) {
                group.add(u, user);
            }
            return YtbServer.ok(null);
        });
        server.route("group/removeMembers", req -> {
            Accounts.User user = req.user();
            Group group = managedGroup(req, user);
            List<Accounts.User> picked = users(req, user);
            for (Accounts.User u : picked) {
                if (!group.isMember(u) || u == group.owner || (user != group.owner && group.admins.contains(u.userId))) {
                    throw new YtbServer.Fail("无权移除" + u.nickName);
                }
            }
            for (Accounts.User u : picked) {
                group.remove(u);
            }
            return YtbServer.ok(null);
        });
        server.route("group/leaveGroup", req -> {
            Accounts.User user = req.user();
            Group group = memberGroup(req, user);
            group.remove(user);
            if (group.members.isEmpty()) {
                groups.remove(group.groupId);
            } else if (group.owner == user) {
                Accounts.User next = group.members.get(0);
                for (Accounts.User m : group.members) {
                    if (group.admins.contains(m.userId)) {
                        next = m;
                        break;
                    }
                }
                group.owner = next;
                group.admins.remove(next.userId);
            }
            return YtbServer.ok(null);
        });
        server.route("group/modifyGroupName", req -> {
            String name = req.need("groupName").trim();
            managedGroup(req, req.user()).name = name;
            return YtbServer.ok(null);
        });
        server.route("group/setMyNickName", req -> {
            Accounts.User user = req.user();
            Group group = memberGroup(req, user);
            String nick = req.str("nickName");
            if (nick == null || nick.trim().isEmpty()) {
                group.nickNames.remove(user.userId);
            } else {
                group.nickNames.put(user.userId, nick.trim());
            }
            return YtbServer.ok(null);
        });
        server.route("group/setNotice", req -> {
            managedGroup(req, req.user()).notice = req.str("groupNotice");
            return YtbServer.ok(null);
        });
        server.route("group/setHeadPortrait", req -> {
            String key = req.need("groupHeadPortrait");
            if (!server.objects.containsKey(Consts.OSS_BUCKET_NAME + "/" + key)) {
                throw new YtbServer.Fail("头像不存在");
            }
            managedGroup(req, req.user()).headPortrait = key;
            return YtbServer.ok(null);
        });
        server.route("group/setNeedInvite", req -> {
            managedGroup(req, req.user()).needInvite = flag(req, "needInvite");
            return YtbServer.ok(null);
        });
        server.route("group/modifyGroup", req -> {
            Group group = managedGroup(req, req.user());
            group.isCanTalk = flag(req, "stopSend");
            group.isAddFriend = flag(req, "canAddFriend");
            return YtbServer.ok(null);
        });
        server.route("group/prohibit", req -> {
            Group group = ownGroup(req, req.user());
            return YtbServer.ok(YtbServer.map("canGetHb", group.canGetHb(member(req, group).userId) ? 1 : 0));
        });
        server.route("group/groupProhibit", req -> {
            Group group = ownGroup(req, req.user());
            String userId = member(req, group).userId;
            if (flag(req, "canHb") == 1) {
                group.noHb.remove(userId);
            } else {
                group.noHb.add(userId);
            }
            return YtbServer.ok(null);
        });
        server.route("group/transferOwner", req -> {
            Accounts.User user = req.user();
            Group group = ownGroup(req, user);
            Accounts.User next = member(req, group);
            if (next == user) {
                throw new YtbServer.Fail("不能转让给自己");
            }
            group.owner = next;
            group.admins.remove(next.userId);
            return YtbServer.ok(null);
        });
        server.route("group/setAdmins", req -> {
            Accounts.User user = req.user();
            Group group = ownGroup(req, user);
            List<Accounts.User> picked = users(req, user);
            for (Accounts.User u : picked) {
                if (!group.isMember(u)) {
                    throw new YtbServer.Fail(u.nickName + "不在该群中");
                }
            }
            group.admins.clear();
            for (Accounts.User u : picked) {
                group.admins.add(u.userId);
            }
            return YtbServer.ok(null);
        });
        server.route("group/joinByQr", req -> {
            Accounts.User user = req.user();
            String url = req.need("groupUrl");
            Group group = url.startsWith("ytb://group/") ? byId(url.substring(12)) : null;
            if (group == null) {
                throw new YtbServer.Fail("群不存在");
            }
            if (group.needInvite == 1 && !group.isMember(user)) {
                throw new YtbServer.Fail("该群已开启进群验证，只能通过群成员邀请加入");
            }
            group.add(user, null);
            return YtbServer.ok(null);
        });
    }

    /** Creates a group of the owner and the members, each invited by the owner. */
    public Group create(Accounts.User owner, String name, Accounts.User... members) {
        Group group = new Group(String.valueOf(nextId.getAndIncrement()));
        group.name = name;
        group.owner = owner;
        group.add(owner, null);
        for (Accounts.User member : members) {
            group.add(member, owner);
        }
        groups.put(group.groupId, group);
        return group;
    }

    public Group byId(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    private Group group(String groupId) {
        Group group = byId(groupId);
        if (group == null) {
            throw new YtbServer.Fail("群不存在");
        }
        return group;
    }

    private Group memberGroup(YtbServer.Req req, Accounts.User user) {
        Group group = group(req.need("groupId"));
        if (!group.isMember(user)) {
            throw new YtbServer.Fail("你已不在该群中");
        }
        return group;
    }

    /** A group the user may manage: its owner or an admin. */
    private Group managedGroup(YtbServer.Req req, Accounts.User user) {
        Group group = memberGroup(req, user);
        if (group.owner != user && !group.admins.contains(user.userId)) {
            throw new YtbServer.Fail("只有群主或管理员可以操作");
        }
        return group;
    }

    private Group ownGroup(YtbServer.Req req, Accounts.User user) {
        Group group = memberGroup(req, user);
        if (group.owner != user) {
            throw new YtbServer.Fail("只有群主可以操作");
        }
        return group;
    }

    private Accounts.User member(YtbServer.Req req, Group group) {
        Accounts.User u = server.accounts.byId(req.need("userId"));
        if (u == null || !group.isMember(u)) {
            throw new YtbServer.Fail("该用户不在群中");
        }
        return u;
    }

    private static int flag(YtbServer.Req req, String name) {
        return "1".equals(req.need(name)) ? 1 : 0;
    }

    /** The users named by "userIds" (comma separated), not the caller. */
    private List<Accounts.User> users(YtbServer.Req req, Accounts.User caller) {
        List<Accounts.User> list = new ArrayList<>();
        String ids = req.str("userIds");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Accounts.User u = server.accounts.byId(id.trim());
            if (u == null || u == caller) {
                throw new YtbServer.Fail("用户不存在");
            }
            if (!list.contains(u)) {
                list.add(u);
            }
        }
        return list;
    }

    /** The users named by "userIds", each a friend of the caller. */
    private List<Accounts.User> friends(YtbServer.Req req, Accounts.User caller) {
        List<Accounts.User> list = users(req, caller);
        for (Accounts.User u : list) {
            if (!server.friends.areFriends(caller.userId, u.userId)) {
                throw new YtbServer.Fail(u.nickName + "不是你的好友");
            }
        }
        return list;
    }

    /** The group as the viewer sees it (GroupInfo); one who is not in it sees no members. */
    public Map<String, Object> detail(Group group, Accounts.User viewer) {
        boolean in = group.isMember(viewer);
        List<Map<String, Object>> members = new ArrayList<>();
        for (Accounts.User member : in ? group.members : new ArrayList<Accounts.User>()) {
            Map<String, Object> m = server.friends.asSeenBy(viewer, member);
            Accounts.User inviter = server.accounts.byId(group.inviters.get(member.userId));
            m.put("nickNameInGroup", group.nickNames.get(member.userId));
            m.put("inviteUserId", inviter == null ? null : inviter.userId);
            m.put("inviteUser", inviter == null ? null : inviter.nickName);
            m.put("amIMaster", member == group.owner ? 1 : 0);
            m.put("isAdmin", group.admins.contains(member.userId) ? 1 : 0);
            members.add(m);
        }
        return YtbServer.map("groupId", group.groupId, "groupName", group.name, "memberQuantity", group.members.size(),
                "groupHeadPortrait", group.headPortrait == null ? null : server.baseUrl() + Consts.OSS_BUCKET_NAME + "/" + group.headPortrait,
                "groupUrl", "ytb://group/" + group.groupId, "needInvite", group.needInvite,
                "groupNotice", in ? group.notice : null, "myNickNameInGroup", group.nickNames.get(viewer.userId),
                "amIMaster", viewer == group.owner ? 1 : 0, "isAdmin", group.admins.contains(viewer.userId) ? 1 : 0,
                "isCanTalk", group.isCanTalk, "isAddFriend", group.isAddFriend, "members", members);
    }
}
