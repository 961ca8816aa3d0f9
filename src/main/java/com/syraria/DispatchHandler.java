/*
 * Runs on the MessageDispatcher thread. For each message with what 256, it looks up the callback
 * registered for the message type's bucket and passes it the JSON payload together with the full
 * type. Other messages are ignored, as is any message when the map or callback is missing.
 */
package com.syraria;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class DispatchHandler extends Handler {
    public DispatchHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what != 256) {
            return;
        }
        int type = message.arg1;
        Object obj = message.obj;
        // Callbacks are registered per hundred of the message type
        Integer valueOf = Integer.valueOf(type / 100);
        if (MessageDispatcher.callbacks == null) {
            return;
        }
        MessageDispatcher.ResultCallback callback;
        // Uses the same class lock that MessageDispatcher.send holds while writing the map.
        // Example: type 305 looks up key 3.
        synchronized (MessageDispatcher.class) {
            callback = MessageDispatcher.callbacks.containsKey(valueOf) ? (MessageDispatcher.ResultCallback) MessageDispatcher.callbacks.get(valueOf) : null;
        }
        if (callback != null) {
            callback.onResult(obj, type);
        }
    }
}
