package com.belnofen.design.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.webview.ui.CommonWebActivity;
import com.belnofen.design.module.user.info.member.MemberCenterActivity;

/** Settings from the "Me" tab: its top bar and back, the clear-cache alert, the user agreement in the in-app browser, its links and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndWebTest extends AppTest {

    private Activity settings(AppDriver driver) {
        return UiSteps.openSettings(driver);
    }

    @Test
    public void settingsAlertAndBack() {
        AppDriver driver = new AppDriver();
        Activity settings = settings(driver);
        driver.click(settings.findViewById(R.id.sl_clear_cache));
        AppDriver.screenshot(settings, new File("target/screenshots/alert.png"));
        assertNotNull(AppDriver.findByText(settings, settings.getString(R.string.dialog_clear_cache_confirm)));
        driver.clickText(settings, settings.getString(R.string.dialog_confirm));
        assertNull(AppDriver.findByText(settings, settings.getString(R.string.dialog_clear_cache_confirm)));
        driver.click(settings.findViewById(R.id.iv_back));
        assertTrue(settings.isFinishing());
    }

    /** The backend's version is the app's own: checking for updates says so and opens no update popup. */
    @Test
    public void checkUpdateOnCurrentVersionSaysLatest() {
        AppDriver driver = new AppDriver();
        Activity settings = settings(driver);
        driver.await(() -> false, java.time.Duration.ofSeconds(1));
        driver.click(settings.findViewById(R.id.sl_check_update));
        driver.await(() -> "当前已是最新版本".equals(UiSteps.lastToast()), java.time.Duration.ofSeconds(5));
        assertEquals("当前已是最新版本", UiSteps.lastToast());
        assertNull(AppDriver.findByText(settings, settings.getString(R.string.ui_update_now)));
    }

    /**
     * The user agreement opens in the in-app browser. A link tapped in it loads in that page: the browser's client
     * leaves it to the WebView, and loads a payment page again with its Referer. What a page hands the bridge is
     * routed as push and deep links are: an http link opens a new web page, "/page/member/center" the member centre.
     * Robolectric's WebView runs no page, its taps nor its scripts, so the test calls the client and the bridge as
     * the WebView would.
     */
    @Test
    public void agreementOpensBrowserWhoseLinksAndBridgeOpenTheirPages() throws Exception {
        AppDriver driver = new AppDriver();
        Activity settings = settings(driver);
        driver.click(settings.findViewById(R.id.sl_service_agreement));
        Activity web = driver.followStarted(settings);
        assertEquals(CommonWebActivity.class, web.getClass());
        AppDriver.screenshot(web, new File("target/screenshots/web.png"));
        assertEquals(web.getString(R.string.user_agreement), ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView view = web.findViewById(R.id.web_content);
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("1yonghuxieyi.html"));
        String link = "https://app.example/agreement/2yinsizhengce.html";
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        // a payment page is loaded again with the Referer it needs
        String pay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1";
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, pay));
        assertEquals(pay, shadowOf(view).getLastLoadedUrl());
        assertEquals("kaola.com://", shadowOf(view).getLastAdditionalHttpHeaders().get("Referer"));

        jumpPage(view, link);
        Activity page = driver.followStarted(web);
        assertEquals(CommonWebActivity.class, page.getClass());
        WebView pageView = page.findViewById(R.id.web_content);
        assertEquals(link, shadowOf(pageView).getLastLoadedUrl());
        jumpPage(pageView, "/page/member/center");
        assertEquals(MemberCenterActivity.class, driver.followStarted(page).getClass());

        driver.click(web.findViewById(R.id.iv_back));
        assertTrue(web.isFinishing());
    }

    /** Calls the page bridge's jumpPage as a page's script does. */
    private static void jumpPage(WebView view, String url) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface("klJsBridge");
        bridge.getClass().getMethod("jumpPage", String.class).invoke(bridge, url);
    }
}
