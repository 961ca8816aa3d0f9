/*
 * Assembles a binary packet. A payload is encoded, then header fields, the payload bytes, the
 * command and random filler are laid out in one byte array that Packet holds. Random bytes come
 * from the shared SecureRandomProvider generator.
 */
package com.alipay.sdk.m.packet;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Arrays;

import com.alipay.sdk.m.security.ByteHolder;
import com.alipay.sdk.m.security.SecureRandomProvider;

public class Packet extends ByteHolder {
    public Packet(byte[] bytes) {
        super(bytes);
    }

    /**
     * 按顺序拼接版本、前缀、序号、随机字节、负载、命令、标志和随机尾部生成数据包。
     */
    public static Packet build(String tenant, long seq, PacketPayload payload, short cmd, Attachment attachment) throws UnsupportedEncodingException {
        SecureRandom random = SecureRandomProvider.random;
        byte[] packageVersion = new byte[]{1};
        // Only the low byte of each of the first two tenant characters is used. A tenant shorter
        // than two characters throws StringIndexOutOfBoundsException.
        byte[] userIdPrfix = new byte[]{(byte) (tenant.charAt(0) & 255), (byte) (tenant.charAt(1) & 255)};
        // The sequence is written as 8 bytes, lowest byte first.
        byte[] userSequensId = new byte[]{(byte) ((int) seq), (byte) ((int) (seq >> 8)), (byte) ((int) (seq >> 16)), (byte) ((int) (seq >> 24)), (byte) ((int) (seq >> 32)), (byte) ((int) (seq >> 40)), (byte) ((int) (seq >> 48)), (byte) ((int) (seq >> 56))};
        byte[] reserved = new byte[2];
        SecureRandomProvider.getRandom().nextBytes(reserved);
        // encode must run before type, flags and bytes are read, because subclasses set those
        // fields there.
        payload.encode();
        byte[] object = {payload.type};
        byte[] httpCode = new byte[]{payload.flags};
        byte[] jsonLength = (byte[]) payload.bytes.clone();
        // The command is written as 2 bytes, lowest byte first.
        byte[] command = new byte[]{(byte) cmd, (byte) (cmd >> 8)};
        byte[] inputEncode = new byte[2];
        SecureRandomProvider.getRandom().nextBytes(inputEncode);
        byte[] headerSize = new byte[0];
        // A null attachment throws NullPointerException here. Nothing from the attachment is
        // written.
        attachment.getClass();
        byte[] flag = new byte[]{0};
        byte[] header = (byte[]) headerSize.clone();
        byte[] signature = new byte[4];
        SecureRandomProvider.getRandom().nextBytes(signature);
        byte[][] slices = new byte[][]{packageVersion, userIdPrfix, userSequensId, reserved, object, httpCode, jsonLength, command, inputEncode, flag, header, signature};
        // The total is 24 fixed bytes plus the payload length, for example 29 for a 5-byte string
        // payload.
        int totalSize = 0;
        byte[][] parts = slices;
        int _offset = slices.length;

        int i;
        for (i = 0; i < _offset; ++i) {
            byte[] body = parts[i];
            totalSize += body.length;
        }

        byte[] complete = null;
        _offset = 0;
        parts = slices;
        i = slices.length;

        for (int j = 0; j < i; ++j) {
            byte[] slice = parts[j];
            if (complete == null) {
                // The first slice seeds an array of the full size, and later slices are copied in
                // at the running offset.
                complete = Arrays.copyOf(slice, totalSize);
                _offset = slice.length;
            } else {
                System.arraycopy(slice, 0, complete, _offset, slice.length);
                _offset += slice.length;
            }
        }

        return new Packet(complete);
    }
}
