package com.belnofen.design.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import com.belnofen.design.AppDriver;
import com.belnofen.design.R;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.module.user.account.login.DefaultLoginActivity;

/** Logging in as a person does it: the app's own SMS-code login screen. For the tests of every part. */
public final class LoginSteps {
    private LoginSteps() {}

    /**
     * From a screen where the app has asked for login (it started DefaultLoginActivity), from the login screen itself,
     * or from Home (taps the "Me" tab, which sends a logged-out user to login): enters the phone, asks for the code,
     * reads it from the backend stand-in, enters it, ticks the agreement and logs in.
     * Returns the activity the user is on afterwards (the one the login screen started, else the login screen).
     */
    public static Activity login(AppDriver driver, Activity from, String phone) {
        Activity login = from instanceof DefaultLoginActivity ? from : toLogin(driver, from);
        TextView etPhone = login.findViewById(R.id.et_phone);
        TextView getCode = login.findViewById(R.id.tv_get_verify_code);
        etPhone.setText(phone);
        driver.click(getCode);
        if (!driver.await(() -> !getCode.isEnabled(), Duration.ofSeconds(10)))
            throw new AssertionError("no code was sent to " + phone);
        ((TextView) login.findViewById(R.id.et_verify_code)).setText(AppDriver.backend().smsCode(phone));
        driver.click(login.findViewById(R.id.cb_agreement));
        driver.click(login.findViewById(R.id.tv_login));
        if (!driver.await(UserAccountManager.INSTANCE::isLogin, Duration.ofSeconds(10)))
            throw new AssertionError("login with " + phone + " failed\n" + AppDriver.describe(login.getWindow().getDecorView()));
        driver.idle(Duration.ofMillis(300));
        Activity next = driver.followStarted(login);
        return next != null ? next : login;
    }

    private static Activity toLogin(AppDriver driver, Activity from) {
        // A login of an earlier test stays in UserAccountManager (a Kotlin object outlives Robolectric's reset of the
        // stored state): without this, "Me" would open the tab instead of asking for login.
        if (UserAccountManager.INSTANCE.isLogin()) UserAccountManager.INSTANCE.clearLoginInfo();
        if (!startedLogin(shadowOf(from).peekNextStartedActivity())
                && !startedLogin(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())) {
            View me = AppDriver.findByText(from, from.getString(R.string.tab_user));
            if (me == null) throw new AssertionError("no login asked for and no \"Me\" tab on " + from.getClass().getSimpleName());
            while (me != null && !me.hasOnClickListeners()) me = me.getParent() instanceof View ? (View) me.getParent() : null;
            if (me == null) throw new AssertionError("the \"Me\" tab can't be tapped");
            driver.click(me);
        }
        Activity login = driver.followStarted(from);
        if (!(login instanceof DefaultLoginActivity)) throw new AssertionError("the login screen did not open, but " + login);
        return login;
    }

    private static boolean startedLogin(Intent intent) {
        return intent != null && intent.getComponent() != null
                && DefaultLoginActivity.class.getName().equals(intent.getComponent().getClassName());
    }
}
