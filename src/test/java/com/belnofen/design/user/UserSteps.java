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
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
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

    static String shown(Activity a) {
        return AppDriver.describe(a.getWindow().getDecorView());
    }

    static void shot(Activity a, String name) {
        AppDriver.screenshot(a, new File("target/screenshots/" + name + ".png"));
    }
}
