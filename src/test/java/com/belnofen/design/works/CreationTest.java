package com.belnofen.design.works;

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

/** Jobs 25-27: the AI creation wizard on Home's creation tab: streamed intent analysis, then the 2D generation. */
@RunWith(RobolectricTestRunner.class)
public class CreationTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void analysisStreamsThinkingAsMarkdownAndFillsTheSecondStep() {
        AppDriver driver = new AppDriver();
        Activity home = WorksSteps.homeLoggedIn(driver, "13900002501");
        WorksSteps.analyse(driver, home, "一个熊猫造型的台灯");
        AppDriver.screenshot(home, new File("target/screenshots/works-creation-step2.png"));
        // the thinking arrives as server-sent events and is shown rendered (no Markdown marks left)
        String thought = AppDriver.describe(home.findViewById(R.id.md_thought_process));
        assertTrue(thought, thought.contains("匹配到品类 台灯"));
        assertTrue(thought, !thought.contains("###") && !thought.contains("**"));
        assertEquals("以「一个熊猫造型的台灯」为灵感的台灯，造型简洁流畅，兼顾实用与美观。",
                ((TextView) home.findViewById(R.id.et_desc)).getText().toString());
        assertEquals("你是否想设计“熊猫造型的台灯”", ((TextView) home.findViewById(R.id.tv_product_desc)).getText().toString());
    }

    @Test
    public void generationWithoutPointsOffersMembership() {
        AppDriver driver = new AppDriver();
        Activity home = WorksSteps.homeLoggedIn(driver, "13900002502");
        WorksSteps.analyse(driver, home, "一个熊猫造型的台灯");
        WorksSteps.pickFirstFeature(driver, home);

        // a new user has neither points nor membership: the backend answers 6666 and the app offers membership
        WorksSteps.tapSlow(driver, home.findViewById(R.id.ll_generate_2d));
        driver.await(() -> AppDriver.findByText(home, home.getString(R.string.dialog_activate_membership)) != null
                || AppDriver.findByText(home, "VIP会员福利") != null, Duration.ofSeconds(10));
        AppDriver.screenshot(home, new File("target/screenshots/works-creation-no-points.png"));
        assertTrue(AppDriver.describe(home.getWindow().getDecorView()),
                AppDriver.findByText(home, home.getString(R.string.dialog_activate_membership)) != null
                        || AppDriver.findByText(home, "VIP会员福利") != null);

    }

    @Test
    public void generationWithPointsMakesTheWorkShownInMyWorks() {
        AppDriver driver = new AppDriver();
        Activity home = WorksSteps.homeLoggedIn(driver, "13900002503");
        WorksSteps.grantPoints(500);
        WorksSteps.analyse(driver, home, "一个熊猫造型的台灯");
        WorksSteps.pickFirstFeature(driver, home);
        WorksSteps.tapSlow(driver, home.findViewById(R.id.ll_generate_2d));
        // success: Home opens on the assets tab, whose works list shows the new work
        Activity works = WorksSteps.followWhenStarted(driver, home);
        assertEquals(2, ((androidx.viewpager2.widget.ViewPager2) works.findViewById(R.id.vp_main)).getCurrentItem());
        assertTrue(AppDriver.describe(works.getWindow().getDecorView()),
                driver.await(() -> AppDriver.findByText(works, "熊猫造型的台灯") != null, Duration.ofSeconds(10)));
    }
}
