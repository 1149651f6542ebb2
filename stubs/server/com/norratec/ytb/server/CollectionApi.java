// Part of the server stand-in: collections, the pictures each user has kept from chats, newest
// first.
package com.norratec.ytb.server;

import com.norratec.ytb.android.common.Consts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollectionApi {

    private final YtbServer server;
    private final Map<String, List<Map<String, Object>>> collections = new ConcurrentHashMap<>();

    CollectionApi(YtbServer server) {
        this.server = server;
        server.route("collection/getMyCollection", req -> YtbServer.ok(new ArrayList<>(collectionsOf(req.user()))));
    }

    private List<Map<String, Object>> collectionsOf(Accounts.User user) {
        return collections.computeIfAbsent(user.userId, id -> new CopyOnWriteArrayList<>());
    }

    /** Keeps a picture another user sent: stored in the object store, listed first; returns its address. */
    public String collect(Accounts.User owner, Accounts.User from, byte[] picture) {
        String key = Consts.OSS_BUCKET_NAME + "/collection/" + owner.userId + "-" + System.nanoTime() + ".png";
        server.objects.put(key, picture);
        String image = server.baseUrl() + key;
        collectionsOf(owner).add(0, YtbServer.map("fromUserId", from.userId,
                "fromUserHeadPortrait", from.headPortrait == null ? null : server.baseUrl() + Consts.OSS_BUCKET_NAME + "/" + from.headPortrait,
                "image", image, "createTime", System.currentTimeMillis()));
        return image;
    }
}
