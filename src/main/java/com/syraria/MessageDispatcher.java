/*
 * Queues JSON payloads onto one background HandlerThread and routes them to callbacks keyed by
 * type / 100. send registers the listener for its bucket, starts the thread and DispatchHandler on
 * first need, then posts a message that the handler delivers after delayMillis. The callbacks map
 * is shared with DispatchHandler and guarded by the class lock.
 */
package com.syraria;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

public class MessageDispatcher {
    public static HashMap callbacks;
    public static HandlerThread thread;
    public static DispatchHandler dispatchHandler;

    public interface ResultCallback {
        void onResult(Object object, int dispatchResult);
    }

    public static void send(Context context, int type, DispatchTarget listener, JSONObject json, long delayMillis) {
        if (context == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        synchronized (MessageDispatcher.class) {
            if (callbacks == null) {
                callbacks = new HashMap<>();
            }
            Integer valueOf = Integer.valueOf(type / 100);
            // Only the first listener for a bucket is kept. A later listener for type 342, for
            // example, is ignored, and its message still goes to whichever listener first claimed
            // bucket 3.
            if (!callbacks.containsKey(valueOf)) {
                callbacks.put(valueOf, listener);
            }
        }
        if (thread == null || dispatchHandler == null) {
            // The checks are repeated under the lock so two callers cannot start two threads.
            synchronized (MessageDispatcher.class) {
                try {
                    if (thread == null) {
                        thread = new HandlerThread("yumao_ccg");
                        thread.start();
                        if (dispatchHandler == null) {
                            dispatchHandler = new DispatchHandler(thread.getLooper());
                        }
                    }
                } catch (Throwable th) {
                }
            }
        }
        try {
            // If starting the thread failed, the message is dropped without notice.
            if (dispatchHandler == null) {
                return;
            }
            Message obtainMessage = dispatchHandler.obtainMessage();
            obtainMessage.what = 256;
            obtainMessage.arg1 = type;
            obtainMessage.obj = json;
            dispatchHandler.sendMessageDelayed(obtainMessage, delayMillis);
        } catch (Throwable th2) {
        }
    }
}
