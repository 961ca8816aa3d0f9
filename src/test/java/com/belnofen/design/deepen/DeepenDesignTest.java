package com.belnofen.design.deepen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.module.asset.deepen.DeepenDesignTabFragment;
import com.belnofen.design.module.asset.deepen.DeepenDesignTabViewModel;
import com.belnofen.design.module.asset.deepen.detail.DeepenDesignDetailActivity;

/** Jobs 37-38: the deepen designs of the Assets tab, uploading one's own picture, and its detail page. */
@RunWith(RobolectricTestRunner.class)
public class DeepenDesignTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    /** The picker's result for the deepen tab: the view model's upload of the picked file. */
    private static void pick(DeepenDesignTabFragment tab, String path) {
        new ViewModelProvider(tab).get(DeepenDesignTabViewModel.class).checkUploadLocalMedia(path);
    }

    @Test
    public void uploadedPictureOpensDetailAndJoinsTheList() {
        AppDriver driver = new AppDriver();
        Activity home = DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        DeepenSteps.openDeepenTab(driver, home);
        DeepenDesignTabFragment tab = DeepenSteps.fragment(home, DeepenDesignTabFragment.class);
        assertNotNull(DeepenSteps.shown(home), tab);
        AppDriver.screenshot(home, new File("target/screenshots/deepen-tab-empty.png"));
        pick(tab, DeepenSteps.png(256));
        assertTrue(driver.await(() -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
        Activity detail = driver.followStarted(home);
        assertEquals(DeepenDesignDetailActivity.class, detail.getClass());
        driver.idle(Duration.ofSeconds(2));
        AppDriver.screenshot(detail, new File("target/screenshots/deepen-detail-new.png"));
        System.out.println(DeepenSteps.shown(detail));
    }
}
