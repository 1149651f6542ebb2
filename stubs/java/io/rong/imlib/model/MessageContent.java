// Stand-in for the Rong IM SDK class MessageContent: the base of every message content.
package io.rong.imlib.model;

import java.io.Serializable;

/**
 * A content travels as bytes: encode() gives them, and each registered subclass decodes them again
 * in a public constructor taking byte[].
 */
public abstract class MessageContent implements Serializable {

    public abstract byte[] encode();
}
