/*
 * Checks My works for a freshly logged-in user who has no works: the assets tab shows the empty
 * message, and its start button starts Home again with tab index 1, the creation tab, in the
 * intent.
 */
package com.belnofen.design.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.module.home.HomeActivity;

/** My works list (Home, "assets" tab): empty for a new user, whose "start creating" leads to the creation tab. */
@RunWith(RobolectricTestRunner.class)
public class MyWorksTest extends AppTest {

    @Test
    public void emptyListOfANewUserLeadsToCreation() {
        AppDriver driver = new AppDriver();
        Activity home = WorksSteps.homeLoggedIn(driver, "13900002801");
        WorksSteps.tab(driver, home, "资产");
        assertTrue(driver.await(() -> AppDriver.findByText(home, "您还没有创造出任何作品") != null, Duration.ofSeconds(10)));
        AppDriver.screenshot(home, new File("target/screenshots/works-my-works-empty.png"));
        driver.clickText(home, "开始创作");
        // followStarted returns null when nothing was started, which assertNotNull turns into a
        // plain failure.
        Activity next = driver.followStarted(home);
        assertNotNull(next);
        assertEquals(HomeActivity.class, next.getClass());
        // The -1 default makes a missing extra fail here instead of passing as some tab.
        assertEquals(1, next.getIntent().getIntExtra("extra_tab_index", -1));
    }
}
