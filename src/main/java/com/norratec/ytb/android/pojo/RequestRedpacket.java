/*
 * Builds a body that names one red packet by id, with the token read at construction.
 */
package com.norratec.ytb.android.pojo;

import android.content.Context;

public class RequestRedpacket extends RequestBase {

    private String redEnvelopeId;

    public RequestRedpacket(Context context) {
        super(context);
    }

    public void setRedEnvelopeId(String redEnvelopeId) { this.redEnvelopeId = redEnvelopeId; }
}
