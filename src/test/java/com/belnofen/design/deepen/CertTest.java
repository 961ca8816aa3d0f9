package com.belnofen.design.deepen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.R;
import com.belnofen.design.ui.dialog.RealNameAuthPopup;
import com.belnofen.design.ui.dialog.GenerateWorkCerPopup;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.module.pay.cashier.PayCashierActivity;
import com.belnofen.design.module.asset.deepen.DeepenDesignTabFragment;
import com.belnofen.design.module.asset.deepen.DeepenDesignTabViewModel;
import com.belnofen.design.module.asset.deepen.detail.DeepenDesignDetailActivity;
import com.belnofen.design.module.asset.cert.eligible.EligibleApplyCertWorkListActivity;
import com.belnofen.design.module.asset.cert.list.UserCertListFragment;

/** Jobs 39-42: my certificates, the works that may apply for one, buying one, and its PDF. */
@RunWith(RobolectricTestRunner.class)
public class CertTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @org.junit.After
    public void detachWindows() {
        AppDriver.detachWindows();
    }

    @Test
    public void emptyCertificatesLeadToEligibleWorks() {
        AppDriver driver = new AppDriver();
        DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        HostActivity.next = () -> UserCertListFragment.Companion.newInstance();
        Activity list = driver.launch(HostActivity.class);
        driver.await(() -> AppDriver.findByText(list, "前往申请") != null, Duration.ofSeconds(10));
        DeepenSteps.tapText(driver, list, "前往申请");
        Activity eligible = driver.followStarted(list);
        assertEquals(EligibleApplyCertWorkListActivity.class, eligible.getClass());
        driver.idle(Duration.ofSeconds(2));
        AppDriver.screenshot(eligible, new File("target/screenshots/cert-eligible.png"));
        System.out.println(DeepenSteps.shown(eligible));
    }

    /** A user with a deepen design generated in full (a work that may apply): Home, on the Assets tab's deepen designs. */
    private static Activity designedHome(AppDriver driver) {
        Activity home = DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        DeepenSteps.grantPoints(1000);
        DeepenSteps.openDeepenTab(driver, home);
        DeepenDesignTabFragment tab = DeepenSteps.fragment(home, DeepenDesignTabFragment.class);
        new ViewModelProvider(tab).get(DeepenDesignTabViewModel.class).checkUploadLocalMedia(DeepenSteps.png(256));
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
        designedHome(driver);
        HostActivity.next = () -> UserCertListFragment.Companion.newInstance();
        Activity list = driver.launch(HostActivity.class);
        driver.await(() -> AppDriver.findByText(list, "前往申请") != null, Duration.ofSeconds(10));
        DeepenSteps.tapText(driver, list, "前往申请");
        Activity eligible = driver.followStarted(list);
        RecyclerView works = eligible.findViewById(R.id.rv_content);
        assertTrue(DeepenSteps.shown(eligible), driver.await(() -> works.getAdapter() != null && works.getAdapter().getItemCount() > 0, Duration.ofSeconds(10)));
        driver.idle(Duration.ofMillis(600)); // the app's tap guard reads the looper's clock: 500 ms since the last tap
        return eligible;
    }

    @Test
    public void applyingWithoutRealNameAsksForIt() {
        AppDriver driver = new AppDriver();
        Activity eligible = eligibleWorks(driver);
        driver.click(eligible.findViewById(R.id.tv_apply));
        assertTrue(DeepenSteps.shown(eligible), driver.await(() -> DeepenSteps.shownOf(eligible, RealNameAuthPopup.class) != null, Duration.ofSeconds(5)));
        assertNull(shadowOf(eligible).peekNextStartedActivity());
    }

    /** Job 41: real name given in the app's popup, then the certificate is bought at the cashier; the order stays unpaid. */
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
    /** Job 42: a certificate bought (the real name given and the order paid in setup) opens as a PDF from the design's detail. */
    @Test
    public void issuedCertificateOpensAsPdf() {
        AppDriver driver = new AppDriver();
        Activity home = designedHome(driver);
        int ideaId = DeepenSteps.api("POST", "idea/product/deepen/list", "{}").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("ideaId").getAsInt();
        DeepenSteps.api("POST", "idea/product/realName/authentication", "{\"name\":\"张三\",\"idCard\":\"11010519491231002X\"}");
        String orderNo = DeepenSteps.api("POST", "idea/product/certificate/order/create", "{\"ideaId\":" + ideaId + ",\"packageId\":1,\"payType\":\"alipay\"}")
                .getAsJsonObject().get("orderNo").getAsString();
        DeepenSteps.admin("pay?orderNo=" + orderNo);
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
