package com.belnofen.design.deepen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.R;
import com.belnofen.design.module.asset.patent.PatentListFragment;
import com.belnofen.design.module.asset.patent.apply.ApplyPatentActivity;
import com.belnofen.design.module.asset.patent.guide.PatentApplyGuideActivity;

/** Jobs 43-45: the patent list, the guide and the application form with its fees. */
@RunWith(RobolectricTestRunner.class)
public class PatentTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void emptyListLeadsThroughGuideToFormWithFees() {
        AppDriver driver = new AppDriver();
        DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        HostActivity.next = () -> PatentListFragment.Companion.newInstance();
        Activity list = driver.launch(HostActivity.class);
        driver.await(() -> AppDriver.findByText(list, "了解申请") != null, Duration.ofSeconds(10));
        DeepenSteps.tapText(driver, list, "了解申请");
        Activity guide = driver.followStarted(list);
        assertEquals(PatentApplyGuideActivity.class, guide.getClass());
        AppDriver.screenshot(guide, new File("target/screenshots/patent-guide.png"));
        driver.click(guide.findViewById(R.id.ll_apply_individual));
        Activity form = driver.followStarted(guide);
        assertEquals(ApplyPatentActivity.class, form.getClass());
        // the individual fees of the backend's list: agency and first-year fee chosen, the urgent service offered
        TextView agency = form.findViewById(R.id.tv_patent_agency);
        driver.await(() -> agency.getText().toString().contains("800"), Duration.ofSeconds(10));
        AppDriver.screenshot(form, new File("target/screenshots/patent-form.png"));
        assertTrue(DeepenSteps.shown(form), agency.isShown() && agency.getText().toString().contains("800"));
        assertTrue(((CheckBox) form.findViewById(R.id.cb_patent_agency)).isChecked());
        assertTrue(((TextView) form.findViewById(R.id.tv_cost_annual_fee)).getText().toString().contains("500"));
        assertTrue(form.findViewById(R.id.ll_free_urgent).isShown());
    }
}
