package com.belnofen.design.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.io.File;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.module.user.account.login.DefaultLoginActivity;

/** Home's popup chain: the daily login-points reward popup, from the backend's settings (giftIntegralSwitch). */
@RunWith(RobolectricTestRunner.class)
public class HomePopupsTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void loggedOutRewardPopupAsksForLogin() {
        AppDriver driver = new AppDriver();
        Activity home = UiSteps.startToHome(driver);
        driver.await(() -> AppDriver.findByText(home, "登录领取") != null, Duration.ofSeconds(5));
        AppDriver.screenshot(home, new File("target/screenshots/reward-popup.png"));
        assertNotNull(AppDriver.describe(home.getWindow().getDecorView()), AppDriver.findByText(home, "免费领积分"));
        driver.clickText(home, "登录领取");
        assertNull(AppDriver.findByText(home, "登录领取"));
        Activity next = driver.followStarted(home);
        assertEquals(DefaultLoginActivity.class, next.getClass());
    }

    @Test
    public void rewardPopupShowsOncePerDay() {
        AppDriver driver = new AppDriver();
        Activity home = UiSteps.startToHome(driver);
        driver.await(() -> AppDriver.findByText(home, "登录领取") != null, Duration.ofSeconds(5));
        driver.clickText(home, "登录领取");
        Activity again = UiSteps.loginFromHome(driver, home);
        driver.idle(Duration.ofSeconds(2));
        assertNull(AppDriver.findByText(again, "3创作积分"));
        assertNull(AppDriver.findByText(again, "登录领取"));
    }
}
