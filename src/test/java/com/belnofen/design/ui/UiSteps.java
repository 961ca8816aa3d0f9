package com.belnofen.design.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import com.belnofen.design.AppDriver;
import com.belnofen.design.R;
import com.belnofen.design.common.UserAccountManager;

/** Steps the ui tests share: logging in through the app's own SMS-code screen from Home's "Me" tab. */
final class UiSteps {
    private UiSteps() {}

    private static int next = (int) (System.nanoTime() % 100000);

    /** A phone number not used before in this JVM. */
    static String freshPhone() {
        return "139" + String.format("%08d", (next++ * 7919L + System.currentTimeMillis() % 1000000) % 100000000);
    }

    /** Taps the view that shows the text, or its nearest tappable parent. */
    static void tapText(AppDriver driver, Activity activity, String text) {
        View v = AppDriver.findByText(activity, text);
        if (v == null) throw new AssertionError("no \"" + text + "\"\n" + AppDriver.describe(activity.getWindow().getDecorView()));
        View t = v;
        while (t != null && !t.hasOnClickListeners()) t = t.getParent() instanceof View ? (View) t.getParent() : null;
        while (t == null && v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        driver.click(t != null ? t : v);
    }

    /** Calls the backend stand-in over HTTP as the logged-in user (or an admin path); returns the answer's text. */
    static String http(String path, String json) {
        return http(path, json, UserAccountManager.INSTANCE.isLogin() ? UserAccountManager.INSTANCE.getLoginUserInfo().getToken() : null);
    }

    static String http(String path, String json, String token) {
        return com.belnofen.design.infra.Api.http("POST", path, json == null ? "" : json, token);
    }

    /** The text of the app's latest toast (its own toast view), or null. */
    static String lastToast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return null;
        return ((TextView) t.getView().findViewById(com.belnofen.design.infra.base.ui.R.id.toast_message)).getText().toString();
    }

    /**
     * The app's start to Home. The JVM is shared by the tests and UserAccountManager keeps the last test's user in
     * memory, and AppSp's properties their last values (the stored state is reset, those caches are not): both are
     * dropped first, as a fresh process has neither.
     */
    static Activity startToHome(AppDriver driver) {
        UserAccountManager.INSTANCE.clearLoginInfo();
        // AppSp's properties keep the last value written in memory (e.g. the day the reward popup showed).
        for (java.lang.reflect.Field f : com.belnofen.design.infra.storage.sp.AppSp.class.getDeclaredFields()) {
            if (!f.getName().endsWith("$delegate")) continue;
            try {
                f.setAccessible(true);
                java.lang.reflect.Field cached = f.getType().getDeclaredField("value");
                cached.setAccessible(true);
                cached.set(f.get(com.belnofen.design.infra.storage.sp.AppSp.INSTANCE), null);
            } catch (ReflectiveOperationException e) {
                // a delegate without a cache
            }
        }
        return driver.startToHome();
    }

    /** Starts the app, logs in from the "Me" tab and opens Settings from its gear. */
    static Activity openSettings(AppDriver driver) {
        Activity home = loginFromHome(driver, startToHome(driver));
        View gear = home.findViewById(R.id.iv_settings);
        if (gear == null) throw new AssertionError("no settings gear on the \"Me\" tab\n" + AppDriver.describe(home.getWindow().getDecorView()));
        driver.click(gear);
        Activity settings = driver.followStarted(home);
        if (!(settings instanceof com.belnofen.design.module.settings.SettingsActivity)) throw new AssertionError("Settings did not open: " + settings);
        return settings;
    }

    /** From Home (logged out): the "Me" tab asks for login (unless the app already did); logs in with a fresh phone; returns the Home it opens, on the "Me" tab. */
    static Activity loginFromHome(AppDriver driver, Activity home) {
        if (org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() == null) tapText(driver, home, home.getString(R.string.tab_user));
        Activity login = driver.followStarted(home);
        if (login == null) throw new AssertionError("the \"Me\" tab did not ask for login");
        String phone = freshPhone();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        View getCode = login.findViewById(R.id.tv_get_verify_code);
        driver.click(getCode);
        if (!driver.await(() -> !getCode.isEnabled(), Duration.ofSeconds(10))) throw new AssertionError("no code sent");
        ((TextView) login.findViewById(R.id.et_verify_code)).setText(AppDriver.backend().smsCode(phone));
        driver.click(login.findViewById(R.id.cb_agreement));
        driver.click(login.findViewById(R.id.tv_login));
        if (!driver.await(UserAccountManager.INSTANCE::isLogin, Duration.ofSeconds(10))) throw new AssertionError("login failed");
        driver.idle(Duration.ofMillis(500));
        Activity next = driver.followStarted(login);
        if (next == null) throw new AssertionError("login opened nothing");
        tapText(driver, next, next.getString(R.string.tab_user));
        driver.idle(Duration.ofSeconds(1));
        return next;
    }

    /** A test-only admin path of the backend stand-in (see BackendStub's header). */
    static String admin(String pathAndQuery) {
        String answer = http(pathAndQuery, null);
        if (!answer.contains("\"code\":200")) throw new AssertionError(pathAndQuery + " -> " + answer);
        return answer;
    }

    /**
     * The app's first start, logged out: Home's login-reward popup asks for login ("登录领取"); logs in there with a fresh
     * phone. Returns the user's id. The next start (driver.startToHome()) runs Home's popup chain for that user.
     */
    static int startAndLogin(AppDriver driver) {
        Activity home = startToHome(driver);
        if (!driver.await(() -> AppDriver.findByText(home, "登录领取") != null, Duration.ofSeconds(5)))
            throw new AssertionError("no login-reward popup\n" + AppDriver.describe(home.getWindow().getDecorView()));
        driver.clickText(home, "登录领取");
        Activity next = com.belnofen.design.user.LoginSteps.login(driver, home, freshPhone());
        // Both Homes (the one under the login screen, told of the login, and the one it opened) run the popup chain
        // now: it is let end (step 3) before the test changes the backend's offer for the next start. The reward popup,
        // shown once a day to each user, offers the new user the day's points: claimed as a person does.
        for (Activity a : new Activity[] {home, next}) {
            driver.await(() -> chainDone(a) || a.findViewById(R.id.tv_reward_tips1) != null && a.findViewById(R.id.tv_reward_tips1).isShown(), Duration.ofSeconds(10));
            if (!chainDone(a)) tapText(driver, a, a.getString(R.string.ui_claim_now));
        }
        if (!driver.await(() -> chainDone(home) && chainDone(next), Duration.ofSeconds(10)))
            throw new AssertionError("Home's popup chain did not end after login");
        return UserAccountManager.INSTANCE.getLoginUserInfo().getId();
    }

    static boolean chainDone(Activity a) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f instanceof com.belnofen.design.module.home.HomeFragment)
                return Integer.valueOf(3).equals(((com.belnofen.design.module.home.HomeFragment) f).getViewModel().getCheckShowDialogStep().getValue());
        return true;
    }

    /** Waits until the activity shows the view with the id (a popup's); returns it, else fails. */
    static View awaitShown(AppDriver driver, Activity activity, int id) {
        if (!driver.await(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown(), Duration.ofSeconds(10)))
            throw new AssertionError("not shown: " + activity.getResources().getResourceEntryName(id) + "\n" + AppDriver.describe(activity.getWindow().getDecorView()));
        return activity.findViewById(id);
    }

    /** Signs a phone up with the backend over its API (code, then login) as the app does; returns the login's data (id, token). */
    static com.google.gson.JsonObject signUp(String phone) {
        http("/api/front/login/send/code", "{\"phone\":\"" + phone + "\"}", null);
        String answer = http("/api/front/login/mobile/captcha", "{\"phone\":\"" + phone + "\",\"captcha\":\"" + AppDriver.backend().smsCode(phone) + "\"}", null);
        return com.google.gson.JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }
}
