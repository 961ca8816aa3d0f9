/*
 * Opens the logged-in user's own home page from Home by tapping their nickname, then opens its ⋯
 * menu and checks which entries it offers. On one's own page the menu offers "分享主页" but not
 * "举报作者". Choosing share closes the menu and opens the share popup with its WeChat targets.
 */
package com.belnofen.design.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.module.user.home.UserHomePageActivity;

/** The attach menu where the user's own home page opens it ("Me" → avatar → ⋯): own page has no "report", share opens the share popup. */
@RunWith(RobolectricTestRunner.class)
public class AttachMenuTest extends AppTest {

    @Test
    public void ownHomePageMenuSharesWithoutReport() {
        AppDriver driver = new AppDriver();
        Activity home = UiSteps.loginFromHome(driver, UiSteps.startToHome(driver));
        // Home shows the logged-in user's nickname, and tapping it starts the user's home page,
        // which followStarted then picks up.
        UiSteps.tapText(driver, home, com.belnofen.design.common.UserAccountManager.INSTANCE.getUserCenterInfo().getNickname());
        Activity page = driver.followStarted(home);
        assertEquals(UserHomePageActivity.class, page.getClass());
        // Gives the page a second to load before its operation button is tapped.
        driver.idle(Duration.ofSeconds(1));
        // iv_operation is the ⋯ button that opens the attach menu.
        driver.click(page.findViewById(R.id.iv_operation));
        driver.idle(Duration.ofMillis(500));
        // If the share entry is missing, the failure message dumps the page's view tree.
        assertNotNull(AppDriver.describe(page.getWindow().getDecorView()), AppDriver.findByText(page, "分享主页"));
        assertNull(AppDriver.findByText(page, "举报作者"));
        UiSteps.tapText(driver, page, "分享主页");
        // The menu has to be gone before the share popup's targets are looked for.
        assertNull(AppDriver.findByText(page, "分享主页"));
        assertNotNull(AppDriver.findByText(page, "微信好友"));
        assertNotNull(AppDriver.findByText(page, "朋友圈"));
    }
}
