/*
 * Base for packet bodies. encode fills the byte content, a type byte and a flags byte, which
 * Packet.build reads right after calling it.
 */
package com.alipay.sdk.m.packet;

import java.io.UnsupportedEncodingException;

public abstract class PacketPayload {
    public byte[] bytes;
    public byte type;
    public byte flags;

    public abstract void encode() throws UnsupportedEncodingException;
}
