package com.belnofen.design.works;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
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
        if (!driver.await(() -> home.<TextView>findViewById(R.id.et_desc).getText().length() > 0, Duration.ofSeconds(10)))
            throw new AssertionError("the analysis gave no description\n" + AppDriver.describe(home.getWindow().getDecorView()));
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
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppDriver.backend().port() + pathAndQuery).openConnection();
            c.setRequestMethod("POST");
            if (c.getResponseCode() != 200) throw new AssertionError("admin " + pathAndQuery + " -> " + c.getResponseCode());
            c.getInputStream().readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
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
}
