package com.belnofen.design.user;

import android.app.Activity;
import android.view.View;

import java.io.File;
import java.time.Duration;

import com.belnofen.design.AppDriver;
import com.belnofen.design.R;

/** Steps the user part's tests share: start, log in, open the "Me" tab, tap what a screen shows. */
final class UserSteps {
    private UserSteps() {}

    /** Starts the app logged out (see LoginSteps: an earlier test's login stays in memory) and returns Home. */
    static Activity startLoggedOut(AppDriver driver) {
        com.belnofen.design.common.UserAccountManager.INSTANCE.clearLoginInfo();
        return driver.startToHome();
    }

    /** Starts the app, logs in with the phone and opens the "Me" tab; returns Home. */
    static Activity loggedInMe(AppDriver driver, String phone) {
        Activity home = LoginSteps.login(driver, driver.startToHome(), phone);
        tap(driver, home, home.getString(R.string.tab_user));
        driver.idle(Duration.ofSeconds(1));
        return home;
    }

    /** Taps the text as a person does: on the view that takes the tap (the text or the nearest clickable parent). */
    static void tap(AppDriver driver, Activity on, String text) {
        View v = AppDriver.findByText(on, text);
        if (v == null) throw new AssertionError("no view shows \"" + text + "\" on " + on.getClass().getSimpleName()
                + "\n" + AppDriver.describe(on.getWindow().getDecorView()));
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        driver.click(v);
    }

    /** Taps the view with the id and follows the activity the app started. */
    static Activity open(AppDriver driver, Activity on, int id) {
        driver.click(on.findViewById(id));
        Activity next = driver.followStarted(on);
        if (next == null) throw new AssertionError("nothing opened from " + on.getClass().getSimpleName());
        driver.idle(Duration.ofSeconds(1));
        return next;
    }

    /** Calls the backend stand-in over HTTP (admin paths, or an app path with a token); returns the answer's text. */
    static String http(String method, String path, String token) {
        return com.belnofen.design.infra.Api.http(method, path, method.equals("POST") ? "" : null, token);
    }

    /** The logged-in user's id. */
    static int userId() {
        return com.belnofen.design.common.UserAccountManager.INSTANCE.getLoginUserInfo().getId();
    }

    /** The text of the last toast (the app's toasts show their own view). */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        android.widget.TextView tv = t.getView().findViewById(R.id.toast_message);
        return tv == null ? null : tv.getText().toString();
    }

    /** The texts of every toast shown so far in this test. */
    static java.util.List<String> toasts() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (android.widget.Toast t : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            android.widget.TextView tv = t.getView() == null ? null : t.getView().findViewById(R.id.toast_message);
            if (tv != null) texts.add(tv.getText().toString());
        }
        return texts;
    }

    /** The backend stand-in's orders of a user, each as {orderType, paid, orderNo} (read from its store: it has no path for them). */
    static java.util.List<Object[]> orders(int userId) {
        Object store = AppDriver.field(AppDriver.backend(), "store");
        java.util.List<Object[]> out = new java.util.ArrayList<>();
        synchronized (store) {
            for (Object o : ((java.util.Map<?, ?>) AppDriver.field(store, "orders")).values())
                if ((int) AppDriver.field(o, "userId") == userId) out.add(new Object[] {AppDriver.field(o, "orderType"), AppDriver.field(o, "paid"), AppDriver.field(o, "orderNo")});
        }
        return out;
    }

    /** The phones of the backend stand-in's sub-accounts under an owner (read from its store). */
    static java.util.List<String> subAccountPhones(int ownerId) {
        Object store = AppDriver.field(AppDriver.backend(), "store");
        java.util.List<String> out = new java.util.ArrayList<>();
        synchronized (store) {
            for (Object u : ((java.util.Map<?, ?>) AppDriver.field(store, "users")).values())
                if (Integer.valueOf(ownerId).equals(AppDriver.field(u, "parentId")) && !(boolean) AppDriver.field(u, "deleted")) out.add((String) AppDriver.field(u, "phone"));
        }
        return out;
    }

    /** The first fragment of the type shown in the activity, searched through child fragments. */
    static <T extends androidx.fragment.app.Fragment> T fragment(Activity activity, Class<T> type) {
        java.util.ArrayDeque<androidx.fragment.app.Fragment> todo = new java.util.ArrayDeque<>(
                ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            androidx.fragment.app.Fragment f = todo.pop();
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            todo.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + activity.getClass().getSimpleName());
    }

    static String shown(Activity a) {
        return AppDriver.describe(a.getWindow().getDecorView());
    }

    static void shot(Activity a, String name) {
        AppDriver.screenshot(a, new File("target/screenshots/" + name + ".png"));
    }
}
