/*
 * Checks Settings for a personal account, reached through the user tab's gear. The shown cache
 * size grows with a file put in the cache directory and drops to zero once clearing is confirmed.
 * The team row stays hidden, and switch account lists the logged-in phone.
 */
package com.belnofen.design.appmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.module.settings.SettingsActivity;
import com.belnofen.design.module.settings.account.switch_.SwitchAccountActivity;
import com.belnofen.design.user.LoginSteps;

/** The Settings rows not covered elsewhere: cache size and clearing, switch account, the team row kept from a personal account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest extends AppTest {

    @Test
    public void cacheSizeClearSwitchAccountAndNoTeamRow() throws IOException {
        AppDriver driver = new AppDriver();
        Activity home = LoginSteps.login(driver, driver.startToHome(), "13900020401");
        File cache = new File(home.getCacheDir(), "appmain-test.bin");
        try (FileOutputStream out = new FileOutputStream(cache)) {
            // Writes exactly 3 × 1024 × 1024 zero bytes, so the cache row below can be expected to
            // read 3MB.
            out.write(new byte[3 * 1024 * 1024]);
        }
        Steps.tap(driver, home, home.getString(R.string.tab_user));
        // Gives the user tab a second to settle before the gear inside it is clicked.
        driver.idle(Duration.ofSeconds(1));
        driver.click(home.findViewById(R.id.iv_settings));
        Activity settings = driver.followStarted(home);
        assertEquals(SettingsActivity.class, settings.getClass());
        AppDriver.screenshot(settings, new File("target/screenshots/settings.png"));
        assertEquals(View.GONE, settings.findViewById(R.id.sl_team_manage).getVisibility());
        assertNotNull(AppDriver.findByText(settings, "3MB"));

        // Clearing asks first; only confirming in the dialog deletes the file, which the toast,
        // the missing file and the 0B size then show.
        driver.click(settings.findViewById(R.id.sl_clear_cache));
        driver.clickText(settings, settings.getString(R.string.dialog_confirm));
        assertEquals("缓存清除成功", Steps.lastToast());
        assertFalse(cache.exists());
        assertNotNull(AppDriver.findByText(settings, "0B"));

        driver.click(settings.findViewById(R.id.sl_switch_account));
        Activity accounts = driver.followStarted(settings);
        assertEquals(SwitchAccountActivity.class, accounts.getClass());
        // Both texts arrive from a load, so each is awaited rather than looked up at once.
        Steps.awaitText(driver, accounts, "13900020401");
        Steps.awaitText(driver, accounts, "个人账号");
    }
}
