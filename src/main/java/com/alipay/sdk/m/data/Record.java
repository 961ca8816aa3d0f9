/*
 * A mutable record tied to a fixed identity, carrying content and a timestamp.
 */
package com.alipay.sdk.m.data;

public class Record {

    public final String identity;

    public String content;

    public long timestamp;

    public Record(String id) {
        identity = id;
    }
}
