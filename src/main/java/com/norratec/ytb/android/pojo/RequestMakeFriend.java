/*
 * Builds the body of the friend calls, with the token read from storage when it is built; each
 * call fills only the fields it uses and the rest stay null.
 */
package com.norratec.ytb.android.pojo;

import android.content.Context;

/** Friend requests: send, accept (msgId, noteName), refuse (inviteId) and delete (friendUserId). */
public class RequestMakeFriend extends RequestBase {

    private String friendUserId;
    private String message;
    private String msgId;
    private String noteName;
    private String inviteId;

    public RequestMakeFriend(Context context) {
        super(context);
    }

    public void setFriendUserId(String friendUserId) { this.friendUserId = friendUserId; }
    public void setMessage(String message) { this.message = message; }
    public void setMsgId(String msgId) { this.msgId = msgId; }
    public void setNoteName(String noteName) { this.noteName = noteName; }
    public void setInviteId(String inviteId) { this.inviteId = inviteId; }
}
