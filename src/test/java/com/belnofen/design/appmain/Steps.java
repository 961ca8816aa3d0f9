package com.belnofen.design.appmain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import com.belnofen.design.AppDriver;

/** Steps the appmain tests share: tapping what a person taps, waiting for what the backend answers. */
final class Steps {
    private Steps() {}

    /** Waits (real time, for the backend) until a view showing the text appears; returns it. */
    static View awaitText(AppDriver driver, Activity activity, String text) {
        if (!driver.await(() -> AppDriver.findByText(activity, text) != null, Duration.ofSeconds(8)))
            throw new AssertionError("\"" + text + "\" never showed on " + activity.getClass().getSimpleName() + "\n"
                    + AppDriver.describe(activity.getWindow().getDecorView()));
        return AppDriver.findByText(activity, text);
    }

    /** Taps the shown text, or the nearest parent that takes taps (a tab, a list item). */
    static void tap(AppDriver driver, Activity activity, String text) {
        View v = awaitText(driver, activity, text);
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        driver.click(v);
    }

    /** The class name of the next activity the app asked to start, without consuming it. */
    static String nextStarted(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }
}
