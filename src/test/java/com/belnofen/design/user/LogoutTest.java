/*
 * Robolectric tests that drive the app through AppDriver and UserSteps to log a user in. They then
 * check that UserAccountManager.INSTANCE ends logged out and that DefaultLoginActivity is the next
 * screen started. One test logs out through the Settings row. The other ends the session on the
 * backend first and lets the app find out on its next request.
 */
package com.belnofen.design.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.module.user.account.login.DefaultLoginActivity;

/** Logging out from Settings, and the forced re-login when the server no longer knows the session. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AppTest {

    @Test
    public void logOutFromSettingsOpensLogin() {
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.loggedInMe(driver, "13800001401");
        Activity settings = UserSteps.open(driver, home, R.id.iv_settings);
        driver.click(settings.findViewById(R.id.sl_login_out));
        // The result of this await is not asserted; it only gives the click up to five seconds to
        // take effect, and the next line does the check.
        driver.await(() -> !UserAccountManager.INSTANCE.isLogin(), Duration.ofSeconds(5));
        assertFalse(UserAccountManager.INSTANCE.isLogin());
        assertEquals(DefaultLoginActivity.class, driver.followStarted(settings).getClass());
    }

    /** A 401 from the server (the session ended there) logs the user out, says so and opens login. */
    @Test
    public void expiredSessionLogsOutAndOpensLogin() {
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.loggedInMe(driver, "13800001402");
        // Calling the logout path directly with the app's own token ends the session on the server
        // while the app still holds it as logged in.
        UserSteps.http("GET", "/app-api/api/front/login/logout", UserAccountManager.INSTANCE.getLoginUserInfo().getToken());
        // Opening the points records screen makes the app send a request with that ended token,
        // which the class comment says brings the 401.
        Activity records = UserSteps.open(driver, home, R.id.ll_integral);
        driver.await(() -> !UserAccountManager.INSTANCE.isLogin(), Duration.ofSeconds(5));
        assertFalse(UserAccountManager.INSTANCE.isLogin());
        assertTrue(UserSteps.toasts().toString(), UserSteps.toasts().contains("当前登录状态已失效，请重新登录"));
        // The login screen is expected to be started from the records screen, the one on top when
        // the rejection arrives.
        assertEquals(DefaultLoginActivity.class, driver.followStarted(records).getClass());
    }
}
