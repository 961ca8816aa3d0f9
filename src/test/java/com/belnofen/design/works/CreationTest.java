package com.belnofen.design.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.ui.dialog.GuideExperMemberPopup;

/** The AI creation wizard on Home's creation tab: streamed intent analysis, then the 2D generation. */
@RunWith(RobolectricTestRunner.class)
public class CreationTest extends AppTest {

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

        // a new user has neither points nor membership: the backend answers 6666 and the app offers the trial membership
        WorksSteps.tapSlow(driver, home.findViewById(R.id.ll_generate_2d));
        android.view.ViewGroup decor = (android.view.ViewGroup) home.getWindow().getDecorView();
        java.util.function.Supplier<GuideExperMemberPopup> offered = () -> {
            for (int i = 0; i < decor.getChildCount(); i++)
                if (decor.getChildAt(i) instanceof GuideExperMemberPopup) return (GuideExperMemberPopup) decor.getChildAt(i);
            return null;
        };
        driver.await(() -> offered.get() != null, Duration.ofSeconds(10));
        driver.idle(Duration.ofMillis(500));
        AppDriver.screenshot(home, new File("target/screenshots/works-creation-no-points.png"));
        GuideExperMemberPopup offer = offered.get();
        assertNotNull(AppDriver.describe(decor), offer);
        // readable: the offer takes its max width (the app's), its button spans the card below the offer's lines
        android.view.View open = offer.findViewById(R.id.tv_open_member);
        assertEquals(home.getString(R.string.ui_open_member_now), ((TextView) open).getText().toString());
        float dp = home.getResources().getDisplayMetrics().density;
        assertEquals(com.lxj.xpopup.util.XPopupUtils.getAppWidth(home), offer.getPopupImplView().getWidth());
        assertEquals(offer.getPopupImplView().getWidth() - Math.round(2 * 30 * dp) - Math.round(2 * 20 * dp), open.getWidth());
        assertTrue(open.getHeight() > 0 && open.getTop() >= offer.findViewById(R.id.tv_benefits_tips).getBottom());
        // "立即开通" opens the cashier on the trial package the offer names
        String price = ((TextView) offer.findViewById(R.id.tv_exper_tips)).getText().toString().replaceAll("[^0-9.]", "");
        driver.click(open);
        Activity cashier = WorksSteps.followWhenStarted(driver, home);
        assertEquals(com.belnofen.design.module.pay.cashier.PayCashierActivity.class, cashier.getClass());
        assertTrue(AppDriver.describe(cashier.getWindow().getDecorView()), WorksSteps.shows(driver, cashier, price));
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

    @Test
    public void polishReplacesTheDescriptionFreeThenForPoints() {
        AppDriver driver = new AppDriver();
        String[] user = WorksSteps.apiUser("13900002701");
        WorksSteps.admin("/__admin/grant?userId=" + user[0] + "&points=10");
        Activity home = WorksSteps.homeLoggedIn(driver, "13900002701");
        WorksSteps.analyse(driver, home, "一个熊猫造型的台灯");
        TextView desc = home.findViewById(R.id.et_desc);
        for (int i = 1; i <= 4; i++) {
            desc.setText("熊猫台灯第" + i + "版");
            WorksSteps.tapSlow(driver, home.findViewById(R.id.tv_pretty));
            String polished = "熊猫造型的台灯：熊猫台灯第" + i + "版。整体造型比例协调";
            // unless the app has counted the day's free polishes (it does once the settings come after the user's
            // data), it tells what a polish may cost, once
            driver.await(() -> desc.getText().toString().startsWith(polished) || AppDriver.findByText(home, "本次润色需消耗2积分，是否继续？") != null,
                    Duration.ofSeconds(10));
            if (AppDriver.findByText(home, "本次润色需消耗2积分，是否继续？") != null) WorksSteps.tap(driver, home, home.getString(R.string.dialog_pretty_polish));
            assertTrue("toasts: " + WorksSteps.toasts(), driver.await(() -> desc.getText().toString().startsWith(polished), Duration.ofSeconds(10)));
            assertTrue(WorksSteps.awaitTyped(driver, home));
            // three a day are free for a user without membership; the fourth costs its points
            assertEquals(i < 4 ? 10 : 8, points(user));
        }
    }

    @Test
    public void polishAnswered6666OffersMembership() {
        AppDriver driver = new AppDriver();
        String[] user = WorksSteps.apiUser("13900002702");
        WorksSteps.admin("/__admin/grant?userId=" + user[0] + "&points=10");
        Activity home = WorksSteps.homeLoggedIn(driver, "13900002702");
        // meanwhile, on another phone, the day's free polishes and the points are used up: the app still shows 10 points
        for (int i = 0; i < 3; i++)
            WorksSteps.api("/app-api/api/front/idea/product/desc/pretty", user[1], "{\"productName\":\"台灯\",\"productDesc\":\"台灯\"}");
        WorksSteps.api("/app-api/api/front/idea/product/generate", user[1], "{\"productName\":\"台灯\",\"productDesc\":\"台灯\"}");
        WorksSteps.analyse(driver, home, "一个熊猫造型的台灯");
        String before = home.<TextView>findViewById(R.id.et_desc).getText().toString();
        WorksSteps.tapSlow(driver, home.findViewById(R.id.tv_pretty));
        java.util.function.BooleanSupplier offered = () -> AppDriver.findByText(home, home.getString(R.string.dialog_activate_membership)) != null
                || AppDriver.findByText(home, "积分不足") != null;
        // as above, the app may first tell the cost (when it has not counted the free polishes)
        driver.await(() -> offered.getAsBoolean() || AppDriver.findByText(home, "本次润色需消耗2积分，是否继续？") != null, Duration.ofSeconds(10));
        if (!offered.getAsBoolean()) WorksSteps.tap(driver, home, home.getString(R.string.dialog_pretty_polish));
        assertTrue(driver.await(offered, Duration.ofSeconds(10)));
        assertEquals(before, home.<TextView>findViewById(R.id.et_desc).getText().toString());
    }

    private static int points(String[] user) {
        return WorksSteps.api("/app-api/api/front/idnice/user/center", user[1], "{}").getAsJsonObject().get("integral").getAsInt();
    }
}
