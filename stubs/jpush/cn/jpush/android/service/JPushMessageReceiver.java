// Stand-in for the JPush Android SDK: the receiver the app extends to get push callbacks.
// Nothing delivers pushes here; a test may call the callbacks directly.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) { }

    public void onMessage(Context context, CustomMessage message) { }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) { }

    public void onInAppMessageClick(Context context, NotificationMessage message) { }
}
