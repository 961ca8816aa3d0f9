/*
 * Payload with type 2, no body bytes and zero flags.
 */
package com.alipay.sdk.m.packet;

public final class EmptyPayload extends PacketPayload {
    @Override
    public final void encode() {
        this.type = 2;
        this.bytes = new byte[0];
        this.flags = 0;
    }
}
