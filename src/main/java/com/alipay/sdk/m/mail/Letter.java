/*
 * Holds an envelope string and a JSON-text body, and parses the body into a JSONObject only when
 * asked.
 */
package com.alipay.sdk.m.mail;

import android.text.TextUtils;

import com.alipay.sdk.support.util.ThrowableLogger;

import org.json.JSONObject;

public final class Letter {

    public final String envelope;
    public final String body;

    public Letter(String envelope, String body) {
        this.envelope = envelope;
        this.body = body;
    }

    public final JSONObject parseBody() {
        // A null or empty body and malformed JSON both return null; parse errors are logged, not
        // thrown.
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(body);
        } catch (Exception e) {
            ThrowableLogger.log(e);
        }
        return json;
    }

    @Override
    public final String toString() {
        return "<Letter envelop=" + envelope + " body=" + body + ">";
    }
}
