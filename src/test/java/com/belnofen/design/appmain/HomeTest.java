/*
 * Checks Home's tab gate for a logged-out user and its launcher shortcut. Tapping the asset or Me
 * tab must start the login page and leave the main pager on the inspiration page. The single
 * dynamic shortcut must open Home on the creation page.
 */
package com.belnofen.design.appmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.module.home.HomeActivity;
import com.belnofen.design.module.user.account.login.DefaultLoginActivity;

/** The four-tab Home, its login gate and the launcher shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    @Test
    public void assetsAndMeTabsSendLoggedOutUserToLogin() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        ViewPager2 pages = home.findViewById(R.id.vp_main);
        Steps.tap(driver, home, home.getString(R.string.tab_inspiration));
        // Inspiration is page 0 of the main pager; the loop below expects the pager to stay there.
        assertEquals(0, pages.getCurrentItem());
        for (int tab : new int[]{R.string.tab_asset, R.string.tab_user}) {
            Steps.tap(driver, home, home.getString(tab));
            // Each gated tab starts the login page without switching pages.
            assertEquals(DefaultLoginActivity.class, driver.followStarted(home).getClass());
            assertEquals(0, pages.getCurrentItem());
        }
    }

    @Test
    public void createShortcutOpensHomeOnCreationTab() {
        AppDriver driver = new AppDriver();
        driver.startToHome();
        // Gives the app a second to publish its dynamic shortcut before it is read.
        driver.idle(Duration.ofSeconds(1));
        List<ShortcutInfoCompat> shortcuts = ShortcutManagerCompat.getDynamicShortcuts(RuntimeEnvironment.getApplication());
        assertEquals(1, shortcuts.size());
        assertEquals("开始创作", shortcuts.get(0).getShortLabel().toString());
        Intent intent = shortcuts.get(0).getIntent();
        Activity home = driver.launch(HomeActivity.class, intent);
        // Launching with the shortcut's own intent must select page 1, the creation page.
        assertEquals(1, ((ViewPager2) home.findViewById(R.id.vp_main)).getCurrentItem());
        assertTrue(home instanceof HomeActivity);
    }
}
