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
import com.belnofen.design.module.asset.patent.enterprise.ApplyEnterpriseInfoActivity;
import com.belnofen.design.module.asset.patent.enterprise.ApplyEnterpriseInfoFragment;
import com.belnofen.design.module.asset.patent.enterprise.ApplyEnterpriseInfoViewModel;

/** Jobs 43-46: the patent list, the guide, the application form with its fees, and the enterprise details. */
@RunWith(RobolectricTestRunner.class)
public class PatentTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @org.junit.After
    public void detachWindows() {
        AppDriver.detachWindows();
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
    /** Job 46: an enterprise application goes through the company's details (licence, credit code, legal person) to the cashier. */
    @Test
    public void enterpriseApplicationSavesCompanyThenAwaitsPayment() {
        AppDriver driver = new AppDriver();
        DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        HostActivity.next = () -> PatentListFragment.Companion.newInstance();
        Activity list = driver.launch(HostActivity.class);
        driver.await(() -> AppDriver.findByText(list, "了解申请") != null, Duration.ofSeconds(10));
        DeepenSteps.tapText(driver, list, "了解申请");
        Activity guide = driver.followStarted(list);
        driver.click(guide.findViewById(R.id.ll_apply_enterprise));
        Activity form = driver.followStarted(guide);
        TextView agency = form.findViewById(R.id.tv_patent_agency);
        assertTrue(DeepenSteps.shown(form), driver.await(() -> agency.getText().toString().contains("1200"), Duration.ofSeconds(10)));
        ApplyPatentViewModel vm = new ViewModelProvider(DeepenSteps.fragment(form, ApplyPatentFragment.class)).get(ApplyPatentViewModel.class);
        vm.updateSelectedLocalMedia(ApplyPatentViewModel.FILE_SCENE_2D_IMAGE, picked(DeepenSteps.png(256)));
        vm.updateSelectedLocalMedia(ApplyPatentViewModel.FILE_SCENE_ID_CARD_FRONT, picked(DeepenSteps.png(256)));
        vm.updateSelectedLocalMedia(ApplyPatentViewModel.FILE_SCENE_ID_CARD_BACK, picked(DeepenSteps.png(256)));
        ((TextView) form.findViewById(R.id.et_patent_name)).setText("座椅外观");
        // an enterprise names at least one inventor
        if (AppDriver.findByText(form, "发明人1") == null) driver.click(form.findViewById(R.id.tv_add_inventor));
        assertTrue(DeepenSteps.shown(form), driver.await(() -> AppDriver.findByText(form, "发明人1") != null, Duration.ofSeconds(5)));
        android.view.View inventors = form.findViewById(R.id.rv_inventors);
        ((TextView) inventors.findViewById(R.id.et_inventor_name)).setText("李四");
        ((TextView) inventors.findViewById(R.id.et_id_number)).setText("11010519491231002X");
        driver.click(form.findViewById(R.id.tv_patent_apply));
        assertTrue(DeepenSteps.shown(form), driver.await(() -> shadowOf(form).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
        Activity company = driver.followStarted(form);
        assertEquals(ApplyEnterpriseInfoActivity.class, company.getClass());
        // the licence the picker hands over, and the company's details
        new ViewModelProvider(DeepenSteps.fragment(company, ApplyEnterpriseInfoFragment.class)).get(ApplyEnterpriseInfoViewModel.class)
                .updateSelectedLocalMedia(picked(DeepenSteps.png(256)));
        ((TextView) company.findViewById(R.id.et_company_name)).setText("杭州示例设计有限公司");
        ((TextView) company.findViewById(R.id.et_social_credit_code)).setText("91330100MA2ABCDE1X");
        ((TextView) company.findViewById(R.id.et_legal_representative_name)).setText("张三");
        ((TextView) company.findViewById(R.id.et_id_number)).setText("11010519491231002X");
        ((TextView) company.findViewById(R.id.et_phone)).setText("13800138000");
        AppDriver.screenshot(company, new File("target/screenshots/patent-enterprise.png"));
        driver.click(company.findViewById(R.id.tv_patent_apply));
        assertTrue(DeepenSteps.shown(company), driver.await(() -> shadowOf(company).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
        Activity cashier = driver.followStarted(company);
        assertEquals(PayCashierActivity.class, cashier.getClass());
        // the application the backend holds: an enterprise one, with the saved company, awaiting payment
        int applyId = com.google.gson.JsonParser.parseString(cashier.getIntent().getStringExtra("SceneDataJson")).getAsJsonObject().get("applyId").getAsInt();
        com.google.gson.JsonObject detail = DeepenSteps.api("GET", "patent/application/detail/" + applyId, null).getAsJsonObject();
        assertEquals(2, detail.get("applicationType").getAsInt());
        assertEquals("pay", detail.get("flowType").getAsString());
        assertTrue(detail.has("corporateId") && !detail.get("corporateId").isJsonNull());
    }
}
