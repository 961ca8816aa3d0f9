/*
 * Encodes a string as UTF-8 with type 1.
 */
package com.alipay.sdk.m.packet;

import java.io.UnsupportedEncodingException;

public final class StringPayload extends PacketPayload {
    public final String content;

    public StringPayload(String content) {
        this.content = content;
    }

    @Override
    public final void encode() throws UnsupportedEncodingException {
        this.type = 1;
        this.bytes = this.content.getBytes("UTF-8");
        // Flags keeps only the low 8 bits of the byte length, so a 300-byte body gives 44.
        this.flags = (byte) this.bytes.length;
    }
}
