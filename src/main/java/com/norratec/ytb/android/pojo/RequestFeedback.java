package com.norratec.ytb.android.pojo;

import android.content.Context;

/** Feedback (type 3) or a complaint about a user (type 1) or a group (type 2) named by id. */
public class RequestFeedback extends RequestBase {

    private int type;
    private String id;
    private String content;

    public RequestFeedback(Context context, int type, String id, String content) {
        super(context);
        this.type = type;
        this.id = id;
        this.content = content;
    }
}
