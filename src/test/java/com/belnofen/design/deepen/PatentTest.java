/*
 * Walks the application path of a new user's patents: the empty patent list on the Assets tab
 * leads to the guide, the guide to the form for an individual or an enterprise, and submitting
 * leads to the cashier, directly for an individual and through the company-details screen for an
 * enterprise. Fees and inputs are checked on screen, and the application made is then read back
 * through the backend's API, with its id taken from the cashier's intent. Pictures are chosen with
 * Gallery.pick through the app's own picker, while text fields are filled by setText.
 */
package com.belnofen.design.deepen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;


import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.Gallery;
import com.belnofen.design.module.pay.cashier.PayCashierActivity;
import com.belnofen.design.R;
import com.belnofen.design.module.asset.patent.apply.ApplyPatentActivity;
import com.belnofen.design.module.asset.patent.guide.PatentApplyGuideActivity;
import com.belnofen.design.module.asset.patent.enterprise.ApplyEnterpriseInfoActivity;

/** The patent list, the guide, the application form with its fees, and the enterprise details. */
@RunWith(RobolectricTestRunner.class)
public class PatentTest extends AppTest {

    /** The patent list of the Assets tab (外观专利), empty for a new user: its "了解申请" opens the guide. */
    private static Activity guideFromEmptyList(AppDriver driver, Activity home) {
        // Works only for a user with no applications, since "了解申请" is looked for on the empty
        // list; every caller logs in with a fresh phone number first.
        Activity guide = DeepenSteps.openFromAssetsPage(driver, home, "外观专利", "了解申请");
        assertEquals(PatentApplyGuideActivity.class, guide.getClass());
        return guide;
    }

    @Test
    public void emptyListLeadsThroughGuideToFormWithFees() {
        AppDriver driver = new AppDriver();
        Activity guide = guideFromEmptyList(driver, DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone()));
        AppDriver.screenshot(guide, new File("target/screenshots/patent-guide.png"));
        // The guide's individual entry; the enterprise test taps the other entry and gets a
        // different agency fee.
        driver.click(guide.findViewById(R.id.ll_apply_individual));
        Activity form = driver.followStarted(guide);
        assertEquals(ApplyPatentActivity.class, form.getClass());
        // the individual fees of the backend's list: agency and first-year fee chosen, the urgent service offered
        TextView agency = form.findViewById(R.id.tv_patent_agency);
        // The await's result is not asserted here: the screenshot is taken either way, and the
        // assertion after it repeats the check and prints the screen on failure.
        driver.await(() -> agency.getText().toString().contains("800"), Duration.ofSeconds(10));
        AppDriver.screenshot(form, new File("target/screenshots/patent-form.png"));
        assertTrue(DeepenSteps.shown(form), agency.isShown() && agency.getText().toString().contains("800"));
        // The agency fee's box starts checked, and the first-year fee line carries the 500 amount.
        assertTrue(((CheckBox) form.findViewById(R.id.cb_patent_agency)).isChecked());
        assertTrue(((TextView) form.findViewById(R.id.tv_cost_annual_fee)).getText().toString().contains("500"));
        // Only the urgent service row's visibility is checked, not whether it is chosen.
        assertTrue(form.findViewById(R.id.ll_free_urgent).isShown());
    }

    /** An individual application: the product picture and both ID-card photos picked in the app's picker, then submitted: the cashier. */
    @Test
    public void individualApplicationWithPickedIdCardAwaitsPaymentInTheList() {
        AppDriver driver = new AppDriver();
        Activity home = DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        Activity guide = guideFromEmptyList(driver, home);
        driver.click(guide.findViewById(R.id.ll_apply_individual));
        Activity form = driver.followStarted(guide);
        TextView agency = form.findViewById(R.id.tv_patent_agency);
        driver.await(() -> agency.getText().toString().contains("800"), Duration.ofSeconds(10));
        // Each pick goes through the app's picker for that target: first the product picture, then
        // the two sides of the ID card.
        Gallery.pick(driver, form, form.findViewById(R.id.ll_upload_appearance));
        Gallery.pick(driver, form, form.findViewById(R.id.tv_upload_id_card_front));
        Gallery.pick(driver, form, form.findViewById(R.id.tv_upload_id_card_back));
        ((TextView) form.findViewById(R.id.et_patent_name)).setText("台灯外观");
        driver.click(form.findViewById(R.id.tv_patent_apply));
        // Waits up to ten seconds until an activity has been queued before following it, since
        // following at once could find nothing started.
        assertTrue(DeepenSteps.shown(form), driver.await(() -> shadowOf(form).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
        Activity cashier = driver.followStarted(form);
        assertEquals(PayCashierActivity.class, cashier.getClass());
        // The cashier's SceneDataJson extra is where the test learns the id of the application
        // just filed.
        int applyId = com.google.gson.JsonParser.parseString(cashier.getIntent().getStringExtra("SceneDataJson")).getAsJsonObject().get("applyId").getAsInt();
        com.google.gson.JsonObject filed = DeepenSteps.api("GET", "patent/application/detail/" + applyId, null).getAsJsonObject();
        // A value starting with http shows the picked front photo was stored as a URL, not left
        // empty.
        assertTrue(filed.toString(), filed.get("idCardFrontUrl").getAsString().startsWith("http"));

        // back on the Assets list: the unpaid application, paid from its row, another applied for, this one cancelled
        assertTrue(DeepenSteps.shown(home), driver.await(() -> AppDriver.findByText(home, "待付款") != null, Duration.ofSeconds(10)));
        // From the unpaid row: go-pay must start the cashier again and the apply-now button the
        // guide; the taps are made on Home's own views.
        driver.clickText(home, home.getString(R.string.deepen_go_pay));
        assertEquals(PayCashierActivity.class, driver.followStarted(home).getClass());
        driver.clickText(home, "立即申请");
        assertEquals(PatentApplyGuideActivity.class, driver.followStarted(home).getClass());
        // Cancelling from the row asks for confirmation too; once confirmed, the row's status must
        // turn into the cancelled text.
        driver.clickText(home, home.getString(R.string.deepen_cancel_order));
        driver.clickText(home, home.getString(R.string.dialog_confirm));
        assertTrue(DeepenSteps.shown(home), driver.await(() -> AppDriver.findByText(home, "订单已取消") != null, Duration.ofSeconds(10)));
    }

    /** An enterprise application goes through the company's details (licence, credit code, legal person) to the cashier. */
    @Test
    public void enterpriseApplicationSavesCompanyThenAwaitsPayment() {
        AppDriver driver = new AppDriver();
        Activity guide = guideFromEmptyList(driver, DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone()));
        driver.click(guide.findViewById(R.id.ll_apply_enterprise));
        Activity form = driver.followStarted(guide);
        TextView agency = form.findViewById(R.id.tv_patent_agency);
        // The enterprise form shows a 1200 agency fee where the individual form shows 800.
        assertTrue(DeepenSteps.shown(form), driver.await(() -> agency.getText().toString().contains("1200"), Duration.ofSeconds(10)));
        Gallery.pick(driver, form, form.findViewById(R.id.ll_upload_appearance));
        ((TextView) form.findViewById(R.id.et_patent_name)).setText("座椅外观");
        // an enterprise names at least one inventor
        if (AppDriver.findByText(form, "发明人1") == null) driver.click(form.findViewById(R.id.tv_add_inventor));
        // An inventor row is added only if none is shown, so the test holds whether or not the
        // form starts with one; the new row is awaited.
        assertTrue(DeepenSteps.shown(form), driver.await(() -> AppDriver.findByText(form, "发明人1") != null, Duration.ofSeconds(5)));
        // Looking the fields up inside the inventors list reaches the first row's name and
        // ID-number fields.
        android.view.View inventors = form.findViewById(R.id.rv_inventors);
        ((TextView) inventors.findViewById(R.id.et_inventor_name)).setText("李四");
        ((TextView) inventors.findViewById(R.id.et_id_number)).setText("11010519491231002X");
        driver.click(form.findViewById(R.id.tv_patent_apply));
        assertTrue(DeepenSteps.shown(form), driver.await(() -> shadowOf(form).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
        // For an enterprise, submitting the form opens the company-details screen rather than the
        // cashier.
        Activity company = driver.followStarted(form);
        assertEquals(ApplyEnterpriseInfoActivity.class, company.getClass());
        // the licence picked in the app's picker, and the company's details
        Gallery.pick(driver, company, company.findViewById(R.id.tv_business_license));
        ((TextView) company.findViewById(R.id.et_company_name)).setText("杭州示例设计有限公司");
        ((TextView) company.findViewById(R.id.et_social_credit_code)).setText("91330100MA2ABCDE1X");
        ((TextView) company.findViewById(R.id.et_legal_representative_name)).setText("张三");
        ((TextView) company.findViewById(R.id.et_id_number)).setText("11010519491231002X");
        ((TextView) company.findViewById(R.id.et_phone)).setText("13800138000");
        AppDriver.screenshot(company, new File("target/screenshots/patent-enterprise.png"));
        // Submitted with the licence picked and all details filled; this screen is what then
        // starts the cashier.
        driver.click(company.findViewById(R.id.tv_patent_apply));
        assertTrue(DeepenSteps.shown(company), driver.await(() -> shadowOf(company).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
        Activity cashier = driver.followStarted(company);
        assertEquals(PayCashierActivity.class, cashier.getClass());
        // the application the backend holds: an enterprise one, with the saved company, awaiting payment
        int applyId = com.google.gson.JsonParser.parseString(cashier.getIntent().getStringExtra("SceneDataJson")).getAsJsonObject().get("applyId").getAsInt();
        com.google.gson.JsonObject detail = DeepenSteps.api("GET", "patent/application/detail/" + applyId, null).getAsJsonObject();
        // Type 2 for the enterprise path, against type 1 that DeepenSteps files for an individual;
        // flowType pay and a non-null corporateId show it awaits payment and is linked to the
        // saved company.
        assertEquals(2, detail.get("applicationType").getAsInt());
        assertEquals("pay", detail.get("flowType").getAsString());
        assertTrue(detail.has("corporateId") && !detail.get("corporateId").isJsonNull());
    }
}
