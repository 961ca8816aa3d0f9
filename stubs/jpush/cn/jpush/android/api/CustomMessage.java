// Stand-in for the JPush Android SDK: a custom (pass-through) message as handed to JPushMessageReceiver.
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    public String extra;
}
