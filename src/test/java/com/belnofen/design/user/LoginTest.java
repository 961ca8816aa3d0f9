package com.belnofen.design.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import org.robolectric.shadows.ShadowToast;
import com.belnofen.design.R;
import com.belnofen.design.module.user.account.login.DefaultLoginActivity;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.module.home.HomeActivity;

/** A logged-out user taps "Me", logs in by SMS code and lands on Home, logged in as that phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    @Test
    public void smsCodeLoginFromMeTab() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        // From Home, LoginSteps taps the "Me" tab unless a login screen was already started, and
        // returns what the login screen opened after success.
        Activity after = LoginSteps.login(driver, home, "13800000601");
        AppDriver.screenshot(after, new File("target/screenshots/after_login.png"));
        assertTrue(UserAccountManager.INSTANCE.isLogin());
        assertEquals("13800000601", UserAccountManager.INSTANCE.getLoginUserInfo().getPhone());
        // The screen after login must be Home, not the login screen LoginSteps falls back to.
        assertEquals(HomeActivity.class, after.getClass());
    }

    /** A wrong code is refused by the server: the user stays logged out on the login screen and is told why. */
    @Test
    public void wrongCodeIsRefused() {
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.startLoggedOut(driver);
        UserSteps.tap(driver, home, home.getString(R.string.tab_user));
        Activity login = driver.followStarted(home);
        assertEquals(DefaultLoginActivity.class, login.getClass());
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000602");
        driver.click(login.findViewById(R.id.tv_get_verify_code));
        // The wait's result is not checked; if no code came, the check below sees null and picks
        // 000000.
        driver.await(() -> AppDriver.backend().smsCode("13800000602") != null, java.time.Duration.ofSeconds(5));
        // The wrong code is chosen to differ from the real one: a real 000000 gives 111111, any
        // other gives 000000.
        String wrong = "000000".equals(AppDriver.backend().smsCode("13800000602")) ? "111111" : "000000";
        ((TextView) login.findViewById(R.id.et_verify_code)).setText(wrong);
        driver.click(login.findViewById(R.id.cb_agreement));
        driver.click(login.findViewById(R.id.tv_login));
        // Waits for any toast; its text is only checked to be non-empty, not matched to a message.
        driver.await(() -> UserSteps.toast() != null, java.time.Duration.ofSeconds(5));
        assertFalse(UserAccountManager.INSTANCE.isLogin());
        assertFalse(login.isFinishing());
        assertTrue(UserSteps.toast().length() > 0);
    }

    /** WeChat login with the agreement unticked asks for it first; agreeing goes on to WeChat, which is not here. */
    @Test
    public void wechatLoginAsksAgreementThenAnswersUnavailable() {
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.startLoggedOut(driver);
        UserSteps.tap(driver, home, home.getString(R.string.tab_user));
        Activity login = driver.followStarted(home);
        UserSteps.shot(login, "login");
        // With the agreement unticked, this tap brings up the agreement popup instead of going to
        // WeChat.
        UserSteps.tap(driver, login, login.getString(R.string.login_wechat));
        UserSteps.tap(driver, login, login.getString(R.string.privacy_popup_agree));
        // Agreeing ticks the box and goes on to the WeChat check, which finds no WeChat and toasts
        // so.
        assertTrue(((android.widget.CompoundButton) login.findViewById(R.id.cb_agreement)).isChecked());
        assertEquals(login.getString(R.string.toast_not_detected_we_chat_please_confirm_installation_and_retry),
                UserSteps.toast());
        assertFalse(UserAccountManager.INSTANCE.isLogin());
    }
}
