package com.belnofen.design.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.R;
import com.belnofen.design.module.preview.img.PreviewImagesActivity;

/** The image viewer, opened from a template's image (Inspiration tab, templates): its page counter; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void templateImageOpensViewer() {
        AppDriver driver = new AppDriver();
        Activity home = UiSteps.startToHome(driver);
        UiSteps.tapText(driver, home, home.getString(R.string.tab_inspiration));
        assertTrue(AppDriver.describe(home.getWindow().getDecorView()),
                driver.await(() -> AppDriver.findByText(home, "星空马克杯") != null, Duration.ofSeconds(10)));
        UiSteps.tapText(driver, home, "星空马克杯");
        Activity detail = driver.followStarted(home);
        assertNotNull(detail);
        driver.await(() -> detail.findViewById(R.id.iv_template) != null && detail.findViewById(R.id.iv_template).isShown(), Duration.ofSeconds(5));
        driver.click(detail.findViewById(R.id.iv_template));
        Activity viewer = driver.followStarted(detail);
        assertEquals(PreviewImagesActivity.class, viewer.getClass());
        driver.idle(Duration.ofSeconds(1));
        AppDriver.screenshot(viewer, new File("target/screenshots/viewer.png"));
        assertEquals("1 / 1", ((TextView) viewer.findViewById(R.id.tv_current_position)).getText().toString());
    }
}
