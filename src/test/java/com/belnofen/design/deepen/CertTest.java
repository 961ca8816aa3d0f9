package com.belnofen.design.deepen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.Gallery;
import com.belnofen.design.R;
import com.belnofen.design.ui.dialog.RealNameAuthPopup;
import com.belnofen.design.ui.dialog.GenerateWorkCerPopup;
import com.belnofen.design.ui.dialog.DeepenReferenceImageGuidePopup;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.module.pay.cashier.PayCashierActivity;
import com.belnofen.design.module.asset.deepen.DeepenDesignTabFragment;
import com.belnofen.design.module.asset.deepen.detail.DeepenDesignDetailActivity;
import com.belnofen.design.module.asset.cert.eligible.EligibleApplyCertWorkListActivity;
import com.belnofen.design.module.asset.cert.apply.ApplyWorkCertActivity;
import com.belnofen.design.module.asset.cert.list.UserCertListFragment;

/** My certificates, the works that may apply for one, buying one, and its PDF. */
@RunWith(RobolectricTestRunner.class)
public class CertTest extends AppTest {

    /** The eligible works screen, reached from the Assets tab's certificates page (公证存证) of a user with none yet. */
    private static Activity eligibleFromCertificates(AppDriver driver, Activity home) {
        Activity eligible = DeepenSteps.openFromAssetsPage(driver, home, "公证存证", "前往申请");
        assertEquals(EligibleApplyCertWorkListActivity.class, eligible.getClass());
        RecyclerView works = eligible.findViewById(R.id.rv_content);
        assertTrue(DeepenSteps.shown(eligible), driver.await(() -> works.getAdapter() != null && works.getAdapter().getItemCount() > 0, Duration.ofSeconds(10)));
        driver.idle(Duration.ofMillis(600)); // the app's tap guard reads the looper's clock: 500 ms since the last tap
        return eligible;
    }

    /** A work with its 3D model (made earlier) applies from the certificates page on the full apply screen. */
    @Test
    public void workWithModelAppliesOnTheApplyScreen() {
        AppDriver driver = new AppDriver();
        Activity home = DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        DeepenSteps.grantPoints(1000);
        int ideaId = DeepenSteps.api("POST", "idea/product/generate3D", "{\"productName\":\"竹编台灯\"}").getAsInt();
        Activity eligible = eligibleFromCertificates(driver, home);
        driver.click(eligible.findViewById(R.id.tv_apply));
        Activity apply = driver.followStarted(eligible);
        assertEquals(DeepenSteps.shown(eligible), ApplyWorkCertActivity.class, apply.getClass());
        assertEquals(ideaId, apply.getIntent().getIntExtra("ideaId", -1));
    }

    /** A user with a deepen design generated in full (a work that may apply): Home, on the Assets tab's deepen designs. */
    /** Home after designedHome, with the design's certificate (package 1) bought: the real name given and the order paid over the API. */
    private static Activity certifiedHome(AppDriver driver) {
        Activity home = designedHome(driver);
        int ideaId = DeepenSteps.api("POST", "idea/product/deepen/list", "{}").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("ideaId").getAsInt();
        DeepenSteps.api("POST", "idea/product/realName/authentication", "{\"name\":\"张三\",\"idCard\":\"11010519491231002X\"}");
        String orderNo = DeepenSteps.api("POST", "idea/product/certificate/order/create", "{\"ideaId\":" + ideaId + ",\"packageId\":1,\"payType\":\"alipay\"}")
                .getAsJsonObject().get("orderNo").getAsString();
        DeepenSteps.admin("pay?orderNo=" + orderNo);
        return home;
    }

    private static Activity designedHome(AppDriver driver) {
        Activity home = DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        DeepenSteps.grantPoints(1000);
        DeepenSteps.openDeepenTab(driver, home);
        DeepenDesignTabFragment tab = DeepenSteps.fragment(home, DeepenDesignTabFragment.class);
        // the design's picture picked in the app's picker: the upload box, then its guide's close
        driver.click(tab.requireView().findViewById(R.id.ll_upload_2d_image));
        Gallery.pick(driver, home, DeepenSteps.shownOf(home, DeepenReferenceImageGuidePopup.class).findViewById(R.id.iv_close));
        assertTrue(driver.await(() -> shadowOf(home).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
        Activity detail = driver.followStarted(home);
        driver.click(detail.findViewById(R.id.tv_generate_all));
        RecyclerView designs = tab.requireView().findViewById(R.id.rv_content);
        // a design row besides the list's load-more footer
        assertTrue(driver.await(() -> designs.getAdapter() != null && designs.getAdapter().getItemCount() > 1, Duration.ofSeconds(10)));
        return home;
    }

    /** The eligible works screen, reached from the certificate list, of a user with a design generated in full. */
    private static Activity eligibleWorks(AppDriver driver) {
        return eligibleFromCertificates(driver, designedHome(driver));
    }

    @Test
    public void applyingWithoutRealNameAsksForIt() {
        AppDriver driver = new AppDriver();
        Activity eligible = eligibleWorks(driver);
        driver.click(eligible.findViewById(R.id.tv_apply));
        assertTrue(DeepenSteps.shown(eligible), driver.await(() -> DeepenSteps.shownOf(eligible, RealNameAuthPopup.class) != null, Duration.ofSeconds(5)));
        assertNull(shadowOf(eligible).peekNextStartedActivity());
    }

    /** Real name given in the app's popup, then the certificate is bought at the cashier; the order stays unpaid. */
    @Test
    public void realNamedUserBuysCertificateAtCashier() {
        AppDriver driver = new AppDriver();
        Activity eligible = eligibleWorks(driver);
        driver.click(eligible.findViewById(R.id.tv_apply));
        assertTrue(driver.await(() -> DeepenSteps.shownOf(eligible, RealNameAuthPopup.class) != null, Duration.ofSeconds(5)));
        ((TextView) eligible.findViewById(R.id.et_name)).setText("张三");
        ((TextView) eligible.findViewById(R.id.et_id_number)).setText("11010519491231002X");
        driver.click(eligible.findViewById(R.id.tv_commit));
        assertTrue(DeepenSteps.shown(eligible), driver.await(() -> UserAccountManager.INSTANCE.getUserCenterInfo().getRealNameAuth() != null, Duration.ofSeconds(10)));
        driver.click(eligible.findViewById(R.id.tv_apply));
        assertTrue(DeepenSteps.shown(eligible), driver.await(() -> DeepenSteps.shownOf(eligible, GenerateWorkCerPopup.class) != null, Duration.ofSeconds(10)));
        driver.click(eligible.findViewById(R.id.tv_generate));
        Activity cashier = driver.followStarted(eligible);
        assertEquals(PayCashierActivity.class, cashier.getClass());
        assertEquals("SceneCertificate", cashier.getIntent().getStringExtra("PayScene"));
        driver.click(cashier.findViewById(R.id.sl_ali_pay));
        driver.click(cashier.findViewById(R.id.tv_pay_now));
        assertTrue(driver.await(() -> DeepenSteps.orders("ideaCert").size() == 1, Duration.ofSeconds(10)));
        assertEquals(Boolean.FALSE, DeepenSteps.orders("ideaCert").get(0)[1]);
    }

    /** My certificates (Assets, 公证存证) show an issued certificate (bought in setup) by its preview, not the placeholder. */
    @Test
    public void issuedCertificateRowShowsItsPreview() {
        AppDriver driver = new AppDriver();
        certifiedHome(driver);
        String preview = DeepenSteps.api("POST", "idea/product/evidence/list", "{}").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject()
                .getAsJsonArray("certificates").get(0).getAsJsonObject().get("previewImage").getAsString();
        // the user opens the app again (its certificates page was loaded before the purchase) and goes to the page
        Activity home = driver.startToHome();
        DeepenSteps.openAssetsPage(driver, home, "公证存证");
        RecyclerView certs = DeepenSteps.fragment(home, UserCertListFragment.class).requireView().findViewById(R.id.rv_content);
        assertTrue(DeepenSteps.shown(home), driver.await(() -> certs.findViewHolderForAdapterPosition(0) != null, Duration.ofSeconds(10)));
        ImageView cert = certs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.riv_cer_2d_result);
        assertEquals(preview, cert.getTransitionName());
        assertTrue(DeepenSteps.shown(home), driver.await(() -> cert.getDrawable() instanceof BitmapDrawable, Duration.ofSeconds(10)));
    }

    /** A certificate bought (the real name given and the order paid in setup) opens as a PDF from the design's detail. */
    @Test
    public void issuedCertificateOpensAsPdf() {
        AppDriver driver = new AppDriver();
        Activity home = certifiedHome(driver);
        // the user opens the design from the Assets list: its certificate is previewed there
        RecyclerView designs = DeepenSteps.fragment(home, DeepenDesignTabFragment.class).requireView().findViewById(R.id.rv_content);
        assertTrue(driver.await(() -> designs.findViewHolderForAdapterPosition(0) != null, Duration.ofSeconds(5)));
        driver.click(designs.findViewHolderForAdapterPosition(0).itemView);
        Activity detail = driver.followStarted(home);
        assertEquals(DeepenSteps.shown(home), DeepenDesignDetailActivity.class, detail.getClass());
        android.view.View pager = detail.findViewById(R.id.vp_cert_preview);
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> pager.isShown() && pager.findViewById(R.id.riv_cert_preview) != null
                && pager.findViewById(R.id.riv_cert_preview).isShown(), Duration.ofSeconds(10)));
        AppDriver.screenshot(detail, new File("target/screenshots/deepen-detail-cert.png"));
        driver.click(pager.findViewById(R.id.riv_cert_preview));
        Activity preview = driver.followStarted(detail);
        DeepenSteps.assertPdfShown(driver, preview, "公证存证证明");
    }
}
