package com.belnofen.design.deepen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.module.asset.patent.apply.ApplyPatentFragment;
import com.belnofen.design.module.asset.patent.apply.ApplyPatentViewModel;
import com.belnofen.design.module.pay.cashier.PayCashierActivity;
import com.luck.picture.lib.entity.LocalMedia;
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

    private static LocalMedia picked(String path) {
        LocalMedia m = new LocalMedia();
        m.setPath(path);
        m.setRealPath(path);
        m.setMimeType("image/png");
        return m;
    }

    @Test
    public void submittedApplicationAwaitsPaymentAndCanBeCancelled() {
        AppDriver driver = new AppDriver();
        DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        HostActivity.next = () -> PatentListFragment.Companion.newInstance();
        Activity list = driver.launch(HostActivity.class);
        driver.await(() -> AppDriver.findByText(list, "了解申请") != null, Duration.ofSeconds(10));
        DeepenSteps.tapText(driver, list, "了解申请");
        Activity guide = driver.followStarted(list);
        driver.click(guide.findViewById(R.id.ll_apply_individual));
        Activity form = driver.followStarted(guide);
        TextView agency = form.findViewById(R.id.tv_patent_agency);
        driver.await(() -> agency.getText().toString().contains("800"), Duration.ofSeconds(10));
        // the pictures the picker hands over: product, ID card front and back
        ApplyPatentViewModel vm = new ViewModelProvider(DeepenSteps.fragment(form, ApplyPatentFragment.class)).get(ApplyPatentViewModel.class);
        vm.updateSelectedLocalMedia(ApplyPatentViewModel.FILE_SCENE_2D_IMAGE, picked(DeepenSteps.png(256)));
        vm.updateSelectedLocalMedia(ApplyPatentViewModel.FILE_SCENE_ID_CARD_FRONT, picked(DeepenSteps.png(256)));
        vm.updateSelectedLocalMedia(ApplyPatentViewModel.FILE_SCENE_ID_CARD_BACK, picked(DeepenSteps.png(256)));
        ((TextView) form.findViewById(R.id.et_patent_name)).setText("台灯外观");
        driver.click(form.findViewById(R.id.tv_patent_apply));
        assertTrue(driver.await(() -> shadowOf(form).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
        Activity cashier = driver.followStarted(form);
        assertEquals(PayCashierActivity.class, cashier.getClass());

        // the list shows the unpaid application; cancelling it
        HostActivity.next = () -> PatentListFragment.Companion.newInstance();
        Activity again = driver.launch(HostActivity.class);
        boolean pending = driver.await(() -> AppDriver.findByText(again, "待付款") != null, Duration.ofSeconds(10));
        assertTrue(DeepenSteps.shown(again), pending);
        driver.clickText(again, again.getString(R.string.deepen_cancel_order));
        driver.clickText(again, again.getString(R.string.dialog_cancel));
        assertTrue(DeepenSteps.shown(again), driver.await(() -> AppDriver.findByText(again, "订单已取消") != null, Duration.ofSeconds(10)));
    }
}
