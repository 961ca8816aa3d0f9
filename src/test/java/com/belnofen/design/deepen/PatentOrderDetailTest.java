/*
 * Drives a patent application's order detail through stages of its flow. Each test logs a new user
 * in, files an individual application straight through the backend's API, and may pay it and move
 * it along with the admin path. It then opens the first row of the Assets patent list and waits
 * for the status line to show the expected text. From there it acts on the detail (cancel, sign,
 * re-edit, view the certificate) and checks what the screen or the backend then holds. Filing must
 * come after login, because the helpers read the token and user id the app keeps in memory.
 */
package com.belnofen.design.deepen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.module.asset.patent.agreement.PatentSignAgreementActivity;
import com.belnofen.design.module.asset.patent.apply.ApplyPatentActivity;
import com.belnofen.design.module.asset.patent.order.detail.PatentOrderDetailActivity;

/** A patent application's order detail, opened from the patent list, along the application's flow. */
@RunWith(RobolectricTestRunner.class)
public class PatentOrderDetailTest extends AppTest {

    /**
     * Compares the whole status text exactly, so the amount's format (one decimal place) and the
     * space in two-part statuses must match what the screen renders; it is handed to driver.await
     * so it can be checked again while the detail loads.
     */
    private static boolean status(Activity detail, String text) {
        return ((TextView) detail.findViewById(R.id.tv_apply_status)).getText().toString().equals(text);
    }

    @Test
    public void unpaidOrderShowsItsFlowAndCanBeCancelled() {
        AppDriver driver = new AppDriver();
        Activity home = DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        // Filed through the API after login so the call carries the app's token; the user is new,
        // so this is the only application and the row openFirstPatent taps.
        int applyId = DeepenSteps.filedPatent("台灯外观");
        Activity detail = DeepenSteps.openFirstPatent(driver, home);
        assertEquals(PatentOrderDetailActivity.class, detail.getClass());
        // The amount is the backend's total for the two fee ids the application was filed with,
        // shown after the unpaid status word.
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> status(detail, "待支付¥1300.0"), Duration.ofSeconds(10)));
        AppDriver.screenshot(detail, new File("target/screenshots/patent-order-unpaid.png"));
        // the seven nodes of the flow, the two fees, pay and cancel offered
        assertEquals(7, ((RecyclerView) detail.findViewById(R.id.rv_nodes)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_fees)).getAdapter().getItemCount());
        assertTrue(detail.findViewById(R.id.tv_pay).isShown());
        // "确定取消该订单吗？": its "取消" keeps the order, its "确定" cancels it
        driver.click(detail.findViewById(R.id.tv_cancel_order));
        driver.clickText(detail, detail.getString(R.string.dialog_cancel));
        driver.await(() -> false, Duration.ofSeconds(2)); // time for a cancel request, were one sent, to reach the backend
        // Read from the backend rather than the screen, so a dismissed dialog that still sent a
        // cancel request would fail here.
        assertFalse(DeepenSteps.api("GET", "patent/application/detail/" + applyId, null).getAsJsonObject().get("isCancelled").getAsBoolean());
        assertTrue(status(detail, "待支付¥1300.0"));
        // The same dialog again, this time confirmed; the status is awaited, and the pay button
        // must then be hidden.
        driver.click(detail.findViewById(R.id.tv_cancel_order));
        driver.clickText(detail, detail.getString(R.string.dialog_confirm));
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> status(detail, "订单已取消"), Duration.ofSeconds(10)));
        assertFalse(detail.findViewById(R.id.tv_pay).isShown());
    }

    @Test
    public void reviewedOrderOpensTheAgreementToSign() {
        AppDriver driver = new AppDriver();
        Activity home = DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        int applyId = DeepenSteps.filedPatent("台灯外观");
        DeepenSteps.patentAt(applyId, 3, 0); // paid, reviewed: the agency's agreement awaits the signature
        Activity detail = DeepenSteps.openFirstPatent(driver, home);
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> status(detail, "审核通过 未签署协议"), Duration.ofSeconds(10)));
        driver.click(detail.findViewById(R.id.tv_sign_agreement));
        // getNextStartedActivity takes the intent off the shadow's queue, so the sign screen is
        // built from it by hand with Robolectric instead of being followed through the driver.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PatentSignAgreementActivity.class.getName(), next.getComponent().getClassName());
        // setup takes the screen through create, start and resume so its WebView loads a page; the
        // short idle gives that load time before the last URL is read.
        ActivityController<PatentSignAgreementActivity> sign = Robolectric.buildActivity(PatentSignAgreementActivity.class, next).setup();
        driver.idle(Duration.ofMillis(300));
        String url = shadowOf((WebView) sign.get().findViewById(R.id.web_content)).getLastLoadedUrl();
        // The agreement page is addressed by the application id, so the loaded URL must end with
        // it.
        assertTrue(url, url.endsWith("/sign/" + applyId));
        // the page's "confirm" link (the WebView's request), then the user leaves the page: the detail reloads
        DeepenSteps.get(url + "?confirm=1");
        sign.pause().stop().destroy();
        // The status after signing, which shows only if the detail reloads once the sign screen
        // has been destroyed.
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> status(detail, "机构资料整理中"), Duration.ofSeconds(10)));
    }

    @Test
    public void failedReviewReEditsTheApplication() {
        AppDriver driver = new AppDriver();
        Activity home = DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        int applyId = DeepenSteps.filedPatent("茶壶外观");
        // Placed at flow 1, status 3; the detail must then show the failed-review status, whose
        // modify button opens the form again.
        DeepenSteps.patentAt(applyId, 1, 3);
        Activity detail = DeepenSteps.openFirstPatent(driver, home);
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> status(detail, "资料审核失败"), Duration.ofSeconds(10)));
        driver.click(detail.findViewById(R.id.tv_modify_info));
        Activity form = driver.followStarted(detail);
        assertEquals(ApplyPatentActivity.class, form.getClass());
        TextView name = form.findViewById(R.id.et_patent_name);
        // The reopened form is filled from the filed application, so the name given to filedPatent
        // must appear; it is awaited for up to ten seconds.
        assertTrue(DeepenSteps.shown(form), driver.await(() -> name.getText().toString().equals("茶壶外观"), Duration.ofSeconds(10)));
    }

    @Test
    public void grantedPatentOpensItsCertificatePdf() {
        AppDriver driver = new AppDriver();
        Activity home = DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        int applyId = DeepenSteps.filedPatent("台灯外观");
        // Placed at flow 6, status 2, the stage the detail must label as issued, where the
        // certificate button opens a preview.
        DeepenSteps.patentAt(applyId, 6, 2);
        Activity detail = DeepenSteps.openFirstPatent(driver, home);
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> status(detail, "已出证"), Duration.ofSeconds(10)));
        driver.click(detail.findViewById(R.id.tv_view_cert));
        Activity preview = driver.followStarted(detail);
        // The preview's title must be exactly this text, and its PDF is checked as downloaded and
        // starting with the PDF header rather than drawn.
        DeepenSteps.assertPdfShown(driver, preview, "外观专利证书");
    }
}
