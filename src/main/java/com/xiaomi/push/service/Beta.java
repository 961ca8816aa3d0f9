/*
 * Static wrappers that each make one platform call: naming render nodes, binding a service with an
 * executor, turning on TLS session tickets and posting a notification for another package.
 */
package com.xiaomi.push.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;

import com.hihonor.push.sdk.f0;
import com.hihonor.push.sdk.k0;

import javax.net.ssl.SSLSocket;

public abstract class Beta {
    public static RenderNode Iota() {
        // The node name is used only for debugging; Alpha makes a second node with its own label.
        return new RenderNode("BlurView node");
    }

    public static RenderNode Alpha() {
        return new RenderNode("BlurViewHost node");
    }

    public static boolean Eta(Context context, Intent intent, k0 executor, f0 connection) {
        return context.bindService(intent, 1, executor, connection);
    }

    public static void Zeta(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static void Gamma(NotificationManager notificationManager, String str, int i, Notification notification) {
        // The tag is null, so within package str notifications are told apart by id i alone.
        notificationManager.notifyAsPackage(str, null, i, notification);
    }
}
