package com.norratec.ytb.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Groups: owner, admins, members (with who invited them) and the owner's rules. */
public class GroupApi {

    public static class Group {
        public final String groupId;
        public String name;
        public Accounts.User owner;
        public final List<Accounts.User> members = new CopyOnWriteArrayList<>();
        public final Set<String> admins = ConcurrentHashMap.newKeySet();
        /** Inviter's user id by member id. */
        public final Map<String, String> inviters = new ConcurrentHashMap<>();
        /** 1: plain members may send red packets only. */
        public int isCanTalk;
        /** 0: plain members may not add each other as friends. */
        public int isAddFriend = 1;
        /** The members who asked for the red-packet bill ("查"), in order. */
        public final List<String> billQueries = new CopyOnWriteArrayList<>();

        Group(String groupId) {
            this.groupId = groupId;
        }

        public boolean isMember(Accounts.User user) {
            return members.contains(user);
        }
    }

    private final YtbServer server;
    private final AtomicInteger nextId = new AtomicInteger(1);
    final Map<String, Group> groups = new ConcurrentHashMap<>();

    GroupApi(YtbServer server) {
        this.server = server;
        server.route("group/getGroupDetail", req -> {
            Accounts.User user = req.user();
            return YtbServer.ok(detail(memberGroup(req, user), user));
        });
        server.route("group/searchHbBill", req -> {
            Accounts.User user = req.user();
            memberGroup(req, user).billQueries.add(user.userId);
            return YtbServer.ok(null);
        });
    }

    /** Creates a group of the owner and the members, each invited by the owner. */
    public Group create(Accounts.User owner, String name, Accounts.User... members) {
        Group group = new Group(String.valueOf(nextId.getAndIncrement()));
        group.name = name;
        group.owner = owner;
        group.members.add(owner);
        for (Accounts.User member : members) {
            group.members.add(member);
            group.inviters.put(member.userId, owner.userId);
        }
        groups.put(group.groupId, group);
        return group;
    }

    public Group byId(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    private Group memberGroup(YtbServer.Req req, Accounts.User user) {
        Group group = byId(req.need("groupId"));
        if (group == null) {
            throw new YtbServer.Fail("群不存在");
        }
        if (!group.isMember(user)) {
            throw new YtbServer.Fail("你已不在该群中");
        }
        return group;
    }

    /** The group as a member sees it (GroupInfo). */
    public Map<String, Object> detail(Group group, Accounts.User viewer) {
        List<Map<String, Object>> members = new ArrayList<>();
        for (Accounts.User member : group.members) {
            Map<String, Object> m = server.friends.asSeenBy(viewer, member);
            Accounts.User inviter = server.accounts.byId(group.inviters.get(member.userId));
            m.put("inviteUserId", inviter == null ? null : inviter.userId);
            m.put("inviteUser", inviter == null ? null : inviter.nickName);
            m.put("amIMaster", member == group.owner ? 1 : 0);
            m.put("isAdmin", group.admins.contains(member.userId) ? 1 : 0);
            members.add(m);
        }
        return YtbServer.map("groupId", group.groupId, "groupName", group.name, "memberQuantity", members.size(),
                "amIMaster", viewer == group.owner ? 1 : 0, "isAdmin", group.admins.contains(viewer.userId) ? 1 : 0,
                "isCanTalk", group.isCanTalk, "isAddFriend", group.isAddFriend, "members", members);
    }
}
