/*
 * Builds a packet carrying the SDK info string, the current time and a per-context sequence
 * number. If anything fails it builds an empty fallback packet with time 0 and sequence 0, and
 * returns null if that fails too.
 */
package com.alipay.sdk.support.util;

import android.content.Context;

import com.alipay.sdk.support.env.SdkEnvironment;
import com.alipay.sdk.support.log.sequence.SequenceLock;
import com.alipay.sdk.support.log.sequence.SequenceStore;
import com.alipay.sdk.m.packet.Attachment;
import com.alipay.sdk.m.packet.Packet;
import com.alipay.sdk.m.packet.StringPayload;

/**
 数据包打包工厂
 */
public class RequestLogFactory {

    public static Packet create() {
        try {
            long currentTime = System.currentTimeMillis();
            StringPayload requestBody = new StringPayload(SdkEnvironment.getInstance().getSdkInfo());

            Context context = SdkEnvironment.getInstance().context;

            long requestSeq;
            // Calls that synchronise on SequenceLock.class take the next sequence one at a time.
            synchronized (SequenceLock.class) {
                requestSeq = SequenceStore.nextSequence(context, "alipay_cashier_ap_seq_v");
            }
            // The sequence is narrowed to short, so values above 32767 wrap; for example 32768
            // becomes -32768.
            return Packet.create("", currentTime, requestBody, (short) requestSeq, new Attachment());
        } catch (Exception e) {
            Packet errorPacket = null;
            try {
                errorPacket = Packet.create("", 0L, new StringPayload(""), (short) 0, new Attachment());
            } catch (Exception e2) {
                // 打包二级异常也不管了
            }
            return errorPacket;
        }
    }
}
