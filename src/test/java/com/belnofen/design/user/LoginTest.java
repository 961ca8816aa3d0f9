package com.belnofen.design.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.module.home.HomeActivity;

/** Job 6: a logged-out user taps "Me", logs in by SMS code and lands on Home, logged in as that phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void smsCodeLoginFromMeTab() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        Activity after = LoginSteps.login(driver, home, "13800000601");
        AppDriver.screenshot(after, new File("target/screenshots/after_login.png"));
        assertTrue(UserAccountManager.INSTANCE.isLogin());
        assertEquals("13800000601", UserAccountManager.INSTANCE.getLoginUserInfo().getPhone());
        assertEquals(HomeActivity.class, after.getClass());
    }
}
