/*
 * Logs in, opens the profile editor through "编辑资料", and confirms the sex and the birthday pickers
 * with their default choices. The date picker's default is expected to be today's date in
 * yyyy-MM-dd form. Saving finishes the profile activity, and opening the profile again has to show
 * that date, which proves it was saved and not only displayed.
 */
package com.belnofen.design.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;

/** The option and date pickers where the profile opens them ("Me" → 编辑资料): confirmed values show and are saved. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest extends AppTest {

    /**
     * Opens the profile editor from Home and waits a second so that its fields have loaded before
     * the caller uses them.
     */
    private Activity profile(AppDriver driver, Activity home) {
        UiSteps.tapText(driver, home, "编辑资料");
        Activity profile = driver.followStarted(home);
        assertNotNull(profile);
        driver.idle(Duration.ofSeconds(1));
        return profile;
    }

    @Test
    public void sexAndBirthdayPickedAndSaved() {
        AppDriver driver = new AppDriver();
        Activity home = UiSteps.loginFromHome(driver, UiSteps.startToHome(driver));
        Activity profile = profile(driver, home);

        driver.click(profile.findViewById(R.id.sl_sex));
        assertNotNull(AppDriver.findByText(profile, "选择性别"));
        AppDriver.screenshot(profile, new File("target/screenshots/picker-option.png"));
        // Confirms whatever option the picker preselected; only the dialog closing is checked.
        driver.clickText(profile, profile.getString(R.string.dialog_confirm));
        assertNull(AppDriver.findByText(profile, "选择性别"));

        driver.click(profile.findViewById(R.id.sl_birthday));
        assertNotNull(AppDriver.findByText(profile, "请选择日期"));
        AppDriver.screenshot(profile, new File("target/screenshots/picker-date.png"));
        driver.clickText(profile, profile.getString(R.string.dialog_confirm));
        // The date is formatted the way the profile shows it, for example 2024-03-05 from a Date
        // in March, so this check depends on the picker defaulting to today.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertNotNull(AppDriver.findByText(profile, today));

        driver.click(profile.findViewById(R.id.tv_save_change));
        // Saving finishes the activity once the update succeeds, and the test waits up to 10
        // seconds for that.
        assertTrue(driver.await(profile::isFinishing, Duration.ofSeconds(10)));
        Activity again = profile(driver, home);
        // The reopened profile reads the saved birthday, and the view tree is dumped if today's
        // date is missing.
        assertNotNull(AppDriver.describe(again.getWindow().getDecorView()), AppDriver.findByText(again, today));
    }
}
