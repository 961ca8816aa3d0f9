package com.belnofen.design.appmain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import com.belnofen.design.AppDriver;

/** Steps the appmain tests share: tapping what a person taps, waiting for what the backend answers. */
public final class Steps {
    private Steps() {}

    /** Waits (real time, for the backend) until a view showing the text appears; returns it. */
    static View awaitText(AppDriver driver, Activity activity, String text) {
        if (!driver.await(() -> AppDriver.findByText(activity, text) != null, Duration.ofSeconds(8)))
            throw new AssertionError("\"" + text + "\" never showed on " + activity.getClass().getSimpleName() + "\n"
                    + AppDriver.describe(activity.getWindow().getDecorView()));
        return AppDriver.findByText(activity, text);
    }

    /** Scrolls the shown lists down, a screen at a time, until a view showing the text appears; returns it. */
    static View scrollTo(AppDriver driver, Activity activity, String text) {
        return scrollTo(driver, activity.getWindow().getDecorView(), text);
    }

    /** The same within one view, e.g. a pager's page (the pages beside it are laid out too). */
    static View scrollTo(AppDriver driver, View root, String text) {
        for (int i = 0; i < 30 && AppDriver.findByText(root, text) == null; i++) {
            driver.await(() -> AppDriver.findByText(root, text) != null, Duration.ofMillis(300));
            scrollLists(root);
            driver.idle(Duration.ofMillis(200));
        }
        if (!driver.await(() -> AppDriver.findByText(root, text) != null, Duration.ofSeconds(8)))
            throw new AssertionError("\"" + text + "\" never showed\n" + AppDriver.describe(root));
        return AppDriver.findByText(root, text);
    }

    private static void scrollLists(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView && v.isShown()) v.scrollBy(0, v.getHeight() / 2);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) scrollLists(((android.view.ViewGroup) v).getChildAt(i));
    }

    /** Taps the shown text, or the nearest parent that takes taps (a tab, a list item). */
    static void tap(AppDriver driver, Activity activity, String text) {
        tap(driver, awaitText(driver, activity, text));
    }

    static void tap(AppDriver driver, View v) {
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        driver.click(v);
    }

    /** The class name of the next activity the app asked to start, without consuming it. */
    public static String nextStarted(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Starts the app, logs in with the phone, and taps a pushed "/buy/vip?packageId=.." (see SettingsPayTest): returns the cashier. */
    static Activity cashierFromVipPush(AppDriver driver, String phone, int packageId) {
        com.belnofen.design.user.LoginSteps.login(driver, driver.startToHome(), phone);
        com.belnofen.design.util.push.TIPushMessageReceiver receiver = new com.belnofen.design.util.push.TIPushMessageReceiver();
        cn.jpush.android.api.NotificationMessage message = new cn.jpush.android.api.NotificationMessage();
        String path = android.util.Base64.encodeToString(("/buy/vip?packageId=" + packageId).getBytes(java.nio.charset.StandardCharsets.UTF_8),
                android.util.Base64.NO_WRAP);
        message.notificationExtras = "{\"pagePath\":\"" + path + "\"}";
        receiver.onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);
        Intent next;
        do next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !com.belnofen.design.module.pay.cashier.PayCashierActivity.class.getName().equals(next.getComponent().getClassName()));
        if (next == null) throw new AssertionError("the push opened no cashier");
        return driver.launch(com.belnofen.design.module.pay.cashier.PayCashierActivity.class, next);
    }

    /** The backend stand-in's orders of a user: {orderNo, payType, paid, autoRenew, amount} (read from its store). */
    public static java.util.List<Object[]> orders(int userId) {
        Object store = AppDriver.field(AppDriver.backend(), "store");
        java.util.List<Object[]> out = new java.util.ArrayList<>();
        synchronized (store) {
            for (Object o : ((java.util.Map<?, ?>) AppDriver.field(store, "orders")).values())
                if ((int) AppDriver.field(o, "userId") == userId) out.add(new Object[] {AppDriver.field(o, "orderNo"), AppDriver.field(o, "payType"), AppDriver.field(o, "paid"), AppDriver.field(o, "autoRenew"),
                        AppDriver.field(o, "amount")});
        }
        return out;
    }

    static int userId() {
        return com.belnofen.design.common.UserAccountManager.INSTANCE.getLoginUserInfo().getId();
    }

    /**
     * The WeChat app returning its pay result to the app, as it does: the SDK's own channel (MMessageActV2) sends the
     * PayResp's bundle, with WeChat's token, from WeChat's package to the app's WXPayEntryActivity. Returns that activity.
     */
    public static Activity weChatReturns(AppDriver driver, int errCode) {
        com.tencent.mm.opensdk.modelpay.PayResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
        resp.errCode = errCode;
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        bundle.putString(com.tencent.mm.opensdk.constants.ConstantsAPI.Token.WX_TOKEN_KEY, com.tencent.mm.opensdk.constants.ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = com.belnofen.design.wxapi.WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        android.content.Context weChat = new android.content.ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        if (!com.tencent.mm.opensdk.channel.MMessageActV2.send(weChat, args)) throw new AssertionError("the SDK refused to send the result");
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return driver.launch(com.belnofen.design.wxapi.WXPayEntryActivity.class, sent);
    }

    /** Calls the backend stand-in over HTTP (an app path with a token, or an admin path); returns the answer's text. */
    static String http(String method, String path, String json, String token) {
        return com.belnofen.design.infra.Api.http(method, path, json, token);
    }

    /** Another user, signed in over the API with the SMS code: returns {token, id}. */
    static String[] apiUser(String phone) {
        http("POST", "/app-api/api/front/login/send/code", "{\"phone\":\"" + phone + "\"}", null);
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(http("POST", "/app-api/api/front/login/mobile/captcha",
                "{\"phone\":\"" + phone + "\",\"captcha\":\"" + AppDriver.backend().smsCode(phone) + "\"}", null)).getAsJsonObject().getAsJsonObject("data");
        return new String[] {data.get("token").getAsString(), data.get("id").getAsString()};
    }

    /** The text of the app's latest toast (its own toast view), or null. */
    static String lastToast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return null;
        return ((android.widget.TextView) t.getView().findViewById(com.belnofen.design.infra.base.ui.R.id.toast_message)).getText().toString();
    }
}
