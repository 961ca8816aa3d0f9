package com.belnofen.design.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.module.user.msg.SiteMessagesActivity;
import com.belnofen.design.module.user.info.member.MemberCenterActivity;
import com.belnofen.design.module.user.account.login.DefaultLoginActivity;

/**
 * Home's popup chain at the app's start: 1 the daily login-points reward popup (the backend's giftIntegralSwitch),
 * 2 the update popup (a newer version the backend publishes), 3 the ad popup (an ad of the shown tab's type).
 */
@RunWith(RobolectricTestRunner.class)
public class HomePopupsTest extends AppTest {

    @Test
    public void loggedOutRewardPopupAsksForLogin() {
        AppDriver driver = new AppDriver();
        Activity home = UiSteps.startToHome(driver);
        driver.await(() -> AppDriver.findByText(home, "登录领取") != null, Duration.ofSeconds(5));
        AppDriver.screenshot(home, new File("target/screenshots/reward-popup.png"));
        assertNotNull(AppDriver.describe(home.getWindow().getDecorView()), AppDriver.findByText(home, "免费领积分"));
        driver.clickText(home, "登录领取");
        assertNull(AppDriver.findByText(home, "登录领取"));
        Activity next = driver.followStarted(home);
        assertEquals(DefaultLoginActivity.class, next.getClass());
    }

    @Test
    public void rewardPopupShowsOncePerDay() {
        AppDriver driver = new AppDriver();
        Activity home = UiSteps.startToHome(driver);
        assertTrue(driver.await(() -> AppDriver.findByText(home, "登录领取") != null, Duration.ofSeconds(5)));
        Activity again = driver.startToHome(); // the next start, the same day, the same (logged-out) user
        driver.idle(Duration.ofSeconds(2));
        assertNull(AppDriver.findByText(again, "3创作积分"));
        assertNull(AppDriver.findByText(again, "登录领取"));
    }

    /** Shown once a day to each user: the popup shown logged out does not keep the user who logs in from the day's points. */
    @Test
    public void userWhoLogsInIsOfferedTheDaysPoints() {
        AppDriver driver = new AppDriver();
        Activity home = UiSteps.startToHome(driver);
        driver.await(() -> AppDriver.findByText(home, "登录领取") != null, Duration.ofSeconds(5));
        driver.clickText(home, "登录领取");
        Activity next = com.belnofen.design.user.LoginSteps.login(driver, home, UiSteps.freshPhone());
        // offered by the Home that checks first: the one under the login screen (told of the login) or the one it opened
        java.util.function.Predicate<Activity> offers = a -> a.findViewById(R.id.tv_reward_tips1) != null && a.findViewById(R.id.tv_reward_tips1).isShown();
        assertTrue(AppDriver.describe(next.getWindow().getDecorView()), driver.await(() -> offers.test(home) || offers.test(next), Duration.ofSeconds(10)));
        Activity offering = offers.test(home) ? home : next;
        assertEquals("3创作积分", text(offering.getWindow().getDecorView(), R.id.tv_reward_tips1));
        assertNotNull(AppDriver.findByText(offering, offering.getString(R.string.ui_claim_now)));
    }

    private static String text(View popup, int id) {
        return ((TextView) popup.findViewById(id)).getText().toString();
    }

    @Test
    public void adOfCreationTabShowsAndRoutes() {
        AppDriver driver = new AppDriver();
        int userId = UiSteps.startAndLogin(driver);
        UiSteps.admin("/__admin/ad?type=1&pointUrl=/page/member/center&triggerFrequency=0&userId=" + userId);
        Activity home = driver.startToHome();
        View ad = UiSteps.awaitShown(driver, home, R.id.iv_bg);
        driver.idle(Duration.ofMillis(500));
        AppDriver.screenshot(home, new File("target/screenshots/ad-popup.png"));
        driver.click(ad);
        assertEquals(MemberCenterActivity.class, driver.followStarted(home).getClass());
        assertNull(home.findViewById(R.id.iv_bg));
    }

    /** triggerFrequency 0 = once, <0 = at every start; the first ad that may show is the one shown; closing starts nothing. */
    @Test
    public void adFrequencyRules() {
        AppDriver driver = new AppDriver();
        int userId = UiSteps.startAndLogin(driver);
        UiSteps.admin("/__admin/ad?type=1&pointUrl=/page/member/center&triggerFrequency=0&userId=" + userId);
        UiSteps.admin("/__admin/ad?type=1&pointUrl=/page/notifications&triggerFrequency=-1&userId=" + userId);
        Activity home = driver.startToHome();
        driver.click(UiSteps.awaitShown(driver, home, R.id.iv_close));
        assertNull(home.findViewById(R.id.iv_bg));
        assertNull(shadowOf(home).peekNextStartedActivity());
        for (int start = 0; start < 2; start++) {
            Activity again = driver.startToHome();
            driver.click(UiSteps.awaitShown(driver, again, R.id.iv_bg));
            assertEquals(SiteMessagesActivity.class, driver.followStarted(again).getClass());
        }
    }

    /** An ad shows over the tab of its type only: not over Creation at the start, but when the user opens Inspiration (type 0). */
    @Test
    public void adShowsOverItsOwnTabOnly() {
        AppDriver driver = new AppDriver();
        int userId = UiSteps.startAndLogin(driver);
        UiSteps.admin("/__admin/ad?type=0&pointUrl=/page/member/center&triggerFrequency=0&userId=" + userId);
        Activity home = driver.startToHome();
        assertTrue(driver.await(() -> UiSteps.chainDone(home), Duration.ofSeconds(10)));
        assertNull(home.findViewById(R.id.iv_bg));
        UiSteps.tapText(driver, home, home.getString(R.string.tab_inspiration));
        UiSteps.awaitShown(driver, home, R.id.iv_bg);
    }

    @Test
    public void newVersionOffersUpdateAndDownloadsFromBackend() throws Exception {
        AppDriver driver = new AppDriver();
        int userId = UiSteps.startAndLogin(driver);
        UiSteps.admin("/__admin/release?versionCode=2.4.0&appContent=%E4%BF%AE%E5%A4%8D%E9%97%AE%E9%A2%98&userId=" + userId);
        Activity home = driver.startToHome();
        View popup = (View) UiSteps.awaitShown(driver, home, R.id.tv_update).getParent();
        driver.idle(Duration.ofMillis(500));
        AppDriver.screenshot(home, new File("target/screenshots/update-popup.png"));
        assertEquals("发现新版本 V2.4.0", text(popup, R.id.tv_title));
        assertEquals("修复问题", text(popup, R.id.tv_content));
        assertEquals("以后再说", text(popup, R.id.tv_cancel));
        assertEquals("立即更新", text(popup, R.id.tv_update));
        // As on a device, the public Downloads folder lies in the shared storage (the app's FileProvider root "external").
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        driver.click(popup.findViewById(R.id.tv_update));
        // The system's download service is not run by Robolectric: the test does its part (fetches the URL, saves, reports).
        DownloadManager dm = (DownloadManager) home.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        org.robolectric.shadows.ShadowDownloadManager sdm = shadowOf(dm);
        assertEquals(1, sdm.getRequestCount());
        long id = 0;
        while (sdm.getRequest(id) == null) id++;
        DownloadManager.Request request = sdm.getRequest(id);
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest sr = shadowOf(request);
        assertTrue(sr.getUri().toString(), sr.getUri().toString().startsWith("http://127.0.0.1:" + AppDriver.backend().port() + "/files/"));
        byte[] apk;
        try (java.io.InputStream in = new java.net.URL(sr.getUri().toString()).openStream()) {
            apk = in.readAllBytes();
        }
        File dest = new File(sr.getDestination().getPath());
        dest.getParentFile().mkdirs();
        java.nio.file.Files.write(dest.toPath(), apk);
        sr.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        driver.idle(Duration.ofSeconds(1));
        assertTrue(popup.findViewById(R.id.tv_install).isShown());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.belnofen.design.fileprovider/external/" + android.os.Environment.DIRECTORY_DOWNLOADS + "/" + dest.getName(),
                install.getData().toString());
        assertTrue(dest.getName().startsWith("OneDesign_"));
    }

    /** Optional: "以后再说" closes it and the same version is not offered again. Forced: no way to close it, offered at every start. */
    @Test
    public void optionalUpdateClosesForcedDoesNot() {
        AppDriver driver = new AppDriver();
        int userId = UiSteps.startAndLogin(driver);
        UiSteps.admin("/__admin/release?versionCode=2.4.1&userId=" + userId);
        Activity home = driver.startToHome();
        driver.click(UiSteps.awaitShown(driver, home, R.id.tv_cancel));
        assertNull(home.findViewById(R.id.tv_update));
        Activity second = driver.startToHome();
        driver.idle(Duration.ofSeconds(2));
        assertNull(second.findViewById(R.id.tv_update));

        UiSteps.admin("/__admin/release?versionCode=2.5.0&forceUpdate=1&userId=" + userId);
        Activity third = driver.startToHome();
        UiSteps.awaitShown(driver, third, R.id.tv_update);
        assertTrue(third.findViewById(R.id.tv_cancel).getVisibility() != View.VISIBLE);
        third.onBackPressed();
        driver.idle(Duration.ofSeconds(1));
        assertTrue(third.findViewById(R.id.tv_update).isShown());
        UiSteps.awaitShown(driver, driver.startToHome(), R.id.tv_update);
    }
}
