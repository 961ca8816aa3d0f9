package com.belnofen.design.works;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import com.belnofen.design.AppDriver;
import com.belnofen.design.R;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.user.LoginSteps;

/** Steps the works tests share: log in from Home, the creation wizard up to the second step, admin grants. */
final class WorksSteps {
    private WorksSteps() {}

    /** Starts the app to Home and logs in with the given phone; returns Home (on the creation tab). */
    static Activity homeLoggedIn(AppDriver driver, String phone) {
        Activity home = driver.startToHome();
        LoginSteps.login(driver, home, phone);
        driver.idle(Duration.ofSeconds(1));
        return home;
    }

    /** Taps Home's bottom tab that shows the given word (its tappable parent). */
    static void tab(AppDriver driver, Activity home, String word) {
        View v = AppDriver.findByText(home, word);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("no tab " + word);
        driver.click(v);
    }

    /** Types the one-line idea on the creation tab and taps "match": waits for the streamed analysis to end. */
    static void analyse(AppDriver driver, Activity home, String idea) {
        ((TextView) home.findViewById(R.id.et_match_intent)).setText(idea);
        driver.click(home.findViewById(R.id.ll_math));
        if (!awaitTyped(driver, home))
            throw new AssertionError("the analysis gave no description\n" + AppDriver.describe(home.getWindow().getDecorView()));
    }

    /** The description is typed out letter by letter, the field and the polish button disabled till it ends. */
    static boolean awaitTyped(AppDriver driver, Activity home) {
        TextView desc = home.findViewById(R.id.et_desc);
        return driver.await(() -> desc.getText().length() > 0 && desc.isEnabled() && home.findViewById(R.id.tv_pretty).isEnabled(), Duration.ofSeconds(15));
    }

    /** Second step of the wizard: ticks the first product feature (the list is laid out first: its layout leaves it no height). */
    static void pickFirstFeature(AppDriver driver, Activity home) {
        androidx.recyclerview.widget.RecyclerView rv = home.findViewById(R.id.rv_features);
        if (!driver.await(() -> rv.getAdapter().getItemCount() > 0, Duration.ofSeconds(10)))
            throw new AssertionError("the matched category's features did not load; toast: " + lastToast());
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 400);
        if (rv.getChildCount() == 0) throw new AssertionError("no product features shown: " + rv.getAdapter().getItemCount() + " lm " + rv.getLayoutManager() + " " + rv.getWidth() + "x" + rv.getHeight());
        tapSlow(driver, rv.getChildAt(0));
    }

    /** The text of the app's last toast (a custom-view toast), or null. */
    static String lastToast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return null;
        return ((TextView) t.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    /** The backend's test-only grant of points to the logged-in user. */
    static void grantPoints(int points) {
        admin("/__admin/grant?userId=" + UserAccountManager.INSTANCE.getLoginUserInfo().getId() + "&points=" + points);
    }

    static void admin(String pathAndQuery) {
        com.belnofen.design.infra.Api.admin("POST", pathAndQuery);
    }

    /** Taps a view whose action ignores taps within 1 s of wall time after the previous one (the generate buttons). */
    static void tapSlow(AppDriver driver, View view) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        driver.click(view);
    }

    /** Waits for the app to start an activity (after a network answer), then follows it. */
    static Activity followWhenStarted(AppDriver driver, Activity from) {
        if (!driver.await(() -> org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity() != null
                || org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null,
                Duration.ofSeconds(10)))
            throw new AssertionError("nothing started; toast: " + lastToast() + "\n" + AppDriver.describe(from.getWindow().getDecorView()));
        return driver.followStarted(from);
    }

    /** A user made over the backend's own paths (SMS login), as another phone would: {userId, token}. */
    static String[] apiUser(String phone) {
        api("/app-api/api/front/login/send/code", null, "{\"phone\":\"" + phone + "\"}");
        com.google.gson.JsonObject info = api("/app-api/api/front/login/mobile/captcha", null,
                "{\"phone\":\"" + phone + "\",\"captcha\":\"" + AppDriver.backend().smsCode(phone) + "\"}").getAsJsonObject();
        return new String[] {info.get("id").getAsString(), info.get("token").getAsString()};
    }

    /** A 2D work the user generates over the backend's path (points granted for it first); returns its id. */
    static int apiWork(String[] user, String name, String desc) {
        admin("/__admin/grant?userId=" + user[0] + "&points=10");
        return api("/app-api/api/front/idea/product/generate", user[1],
                "{\"productName\":\"" + name + "\",\"productDesc\":\"" + desc + "\"}").getAsInt();
    }

    /** Calls a backend path with a JSON body and the user's token; returns the envelope's data (fails on another code). */
    static com.google.gson.JsonElement api(String path, String token, String json) {
        com.google.gson.JsonObject env = com.google.gson.JsonParser.parseString(
                com.belnofen.design.infra.Api.http("POST", path, json, token)).getAsJsonObject();
        if (env.get("code").getAsInt() != 200) throw new AssertionError(path + " -> " + env);
        return env.get("data");
    }

    /** From Home: the assets tab, then a tap on the work with the given name; returns the work's detail screen. */
    static Activity openOwnWork(AppDriver driver, Activity home, String name) {
        tab(driver, home, "资产");
        if (!driver.await(() -> AppDriver.findByText(home, name) != null, Duration.ofSeconds(10)))
            throw new AssertionError("my works shows no " + name + "\n" + AppDriver.describe(home.getWindow().getDecorView()));
        tap(driver, home, name);
        Activity detail = driver.followStarted(home);
        if (detail == null) throw new AssertionError("the work opened nothing");
        if (!driver.await(() -> name.equals(detail.<TextView>findViewById(R.id.tv_title).getText().toString()), Duration.ofSeconds(10)))
            throw new AssertionError("the detail did not load; toast: " + lastToast());
        return detail;
    }

    /** Taps the shown text on the view that takes the tap (the text or its nearest clickable parent). */
    static void tap(AppDriver driver, Activity on, String text) {
        View v = AppDriver.findByText(on, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" shown\n" + AppDriver.describe(on.getWindow().getDecorView()));
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        driver.click(v);
    }

    /** Waits until the text is shown on the activity's windows (dialogs and popups included). */
    static boolean shows(AppDriver driver, Activity on, String text) {
        return driver.await(() -> AppDriver.findByText(on, text) != null, Duration.ofSeconds(10));
    }

    /** The work as its owner's detail call answers it. */
    static com.google.gson.JsonObject apiDetail(String[] user, int ideaId) {
        return api("/app-api/api/front/idea/product/info", user[1], "{\"ideaId\":" + ideaId + "}").getAsJsonObject();
    }

    /** The work's certificate, bought over the backend's path and paid by the test (payment is a stand-in). */
    static void certify(String[] user, int ideaId) {
        String orderNo = api("/app-api/api/front/idea/product/certificate/order/create", user[1],
                "{\"ideaId\":" + ideaId + ",\"packageId\":1,\"payType\":\"alipay\"}").getAsJsonObject().get("orderNo").getAsString();
        admin("/__admin/pay?orderNo=" + orderNo);
    }

    /** Lays a list out at a phone's size (a list inside a wrap-content parent gets no height under the test). */
    static void layOut(androidx.recyclerview.widget.RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 400);
    }

    /** The texts of every toast shown so far in this test. */
    static java.util.List<String> toasts() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (android.widget.Toast t : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView tv = t.getView() == null ? null : t.getView().findViewById(R.id.toast_message);
            if (tv != null) texts.add(tv.getText().toString());
        }
        return texts;
    }

    /** Touches a view (down, then up), for views that act on the touch rather than on a click (the app's switches). */
    static void touch(AppDriver driver, View v) {
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        driver.idle(Duration.ofMillis(500));
    }
}
