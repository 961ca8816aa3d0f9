/*
 * Robolectric tests of the first start: each test launches the splash, waits for the privacy popup
 * with consent still unset, then taps one of its buttons and checks the stored consent flag and
 * which screen the app moves to.
 */
package com.belnofen.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.belnofen.design.infra.common.App;
import com.belnofen.design.infra.storage.sp.AppSp;
import com.belnofen.design.module.home.HomeActivity;
import com.belnofen.design.module.launch.LaunchScreenActivity;

/** The app starts; the privacy popup asks for consent; declining ends, agreeing opens Home. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTest {

    private Activity splashToPrivacy(AppDriver driver) {
        // Checks the application class and App's context before launching, so a failure here
        // points at setup rather than at the screen.
        assertTrue(RuntimeEnvironment.getApplication() instanceof OneDesignApplication);
        assertNotNull(App.INSTANCE.getContext());
        Activity splash = driver.launch(LaunchScreenActivity.class);
        driver.idle(Duration.ofSeconds(3));
        // The flag starts false, so the checks after a tap show only what that tap stored.
        assertFalse(AppSp.INSTANCE.getProtocolAgreed());
        return splash;
    }

    @Test
    public void agreeingStoresConsentAndOpensHome() {
        AppDriver driver = new AppDriver();
        Activity splash = splashToPrivacy(driver);
        driver.clickText(splash, splash.getString(R.string.privacy_popup_agree));
        assertTrue(AppSp.INSTANCE.getProtocolAgreed());
        // followStarted yields the activity the splash asked to start; null would mean nothing was
        // started.
        Activity home = driver.followStarted(splash);
        assertNotNull(home);
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningShowsReminderThenEnds() {
        AppDriver driver = new AppDriver();
        Activity splash = splashToPrivacy(driver);
        driver.clickText(splash, splash.getString(R.string.privacy_popup_disagree));
        // Declining opens a reminder in the splash's window; its exit button finishes the splash
        // without storing consent.
        driver.clickText(splash, splash.getString(R.string.dialog_exit_app));
        assertFalse(AppSp.INSTANCE.getProtocolAgreed());
        assertTrue(splash.isFinishing());
    }
}
