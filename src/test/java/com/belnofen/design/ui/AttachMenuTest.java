package com.belnofen.design.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.R;
import com.belnofen.design.module.user.home.UserHomePageActivity;

/** The attach menu where the user's own home page opens it ("Me" → avatar → ⋯): own page has no "report", share opens the share popup. */
@RunWith(RobolectricTestRunner.class)
public class AttachMenuTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void ownHomePageMenuSharesWithoutReport() {
        AppDriver driver = new AppDriver();
        Activity home = UiSteps.loginFromHome(driver, UiSteps.startToHome(driver));
        driver.click(home.findViewById(R.id.riv_user_avatar));
        Activity page = driver.followStarted(home);
        assertEquals(UserHomePageActivity.class, page.getClass());
        driver.idle(Duration.ofSeconds(1));
        driver.click(page.findViewById(R.id.iv_operation));
        assertNotNull(AppDriver.findByText(page, "分享主页"));
        assertNull(AppDriver.findByText(page, "举报作者"));
        UiSteps.tapText(driver, page, "分享主页");
        assertNull(AppDriver.findByText(page, "分享主页"));
        assertNotNull(AppDriver.findByText(page, "微信好友"));
        assertNotNull(AppDriver.findByText(page, "朋友圈"));
    }
}
