/*
 * Checks that links opened from outside and tapped pushes start the screen they name, by reading
 * the intents the app starts rather than waiting for the screens. Links go through open, which
 * resolves them against the manifest as the system would and launches SceneTransitActivity,
 * expected to finish at once. Pushes are simulated by calling the receiver's onNotifyMessageOpened
 * with a Base64 page path in the extras, and their intents are read from the application's queue.
 * HomeActivity intents that may come first are skipped before asserting the target.
 */
package com.belnofen.design.appmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;

import androidx.viewpager2.widget.ViewPager2;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.infra.base.ui.webview.ui.CommonWebActivity;
import com.belnofen.design.module.home.HomeActivity;
import com.belnofen.design.module.launch.transfer.SceneTransitActivity;
import com.belnofen.design.module.user.info.member.MemberCenterActivity;
import com.belnofen.design.module.user.msg.SiteMessagesActivity;
import com.belnofen.design.util.push.TIPushMessageReceiver;

import cn.jpush.android.api.NotificationMessage;

/** A link opened from outside and a tapped push reach the screen they name. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends AppTest {

    private static Intent link(String uri) {
        // With the BROWSABLE category added, only activities whose intent filter also declares
        // BROWSABLE can resolve it, as with a link from a browser.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    /** Opens the link as the system does: resolves it through the manifest, then starts that activity. */
    private static Activity open(AppDriver driver, String uri) {
        Intent intent = link(uri);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        // Exactly one match: with more, the system would ask the user which app to open.
        assertEquals(1, found.size());
        assertEquals(SceneTransitActivity.class.getName(), found.get(0).activityInfo.name);
        // Makes the intent explicit to the resolved component so launch uses that activity and
        // keeps the link's data.
        intent.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        Activity transit = driver.launch(SceneTransitActivity.class, intent);
        // The transit screen only routes: it must already be finishing once its launch returns.
        assertTrue(transit.isFinishing());
        return transit;
    }

    @Test
    public void pageUrlLinkOpensMemberCenter() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        // Uri.encode turns each "/" into "%2F", so the path arrives as one query value.
        Activity transit = open(driver, "onedesign://open?pageUrl=" + Uri.encode("/page/member/center"));
        Activity next = driver.followStarted(transit);
        // Home may be started ahead of the routed screen; one Home is skipped, then the next start
        // must be the member centre.
        if (next instanceof HomeActivity) next = driver.followStarted(transit);
        assertEquals(MemberCenterActivity.class, next.getClass());
    }

    @Test
    public void paramsLinkOpensHomeOnTheNamedTab() {
        AppDriver driver = new AppDriver();
        String json = "{\"pageUrl\":\"/page/home?index=0&secondIndex=1\"}";
        // NO_WRAP keeps the Base64 text on one line, so no newline ends up inside the query value.
        String params = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        Activity transit = open(driver, "onedesign://open?params=" + Uri.encode(params));
        // Home is opened first when nothing else is open; the routed Home, with its tabs, comes last.
        Intent routed = null;
        for (Intent i; (i = org.robolectric.Shadows.shadowOf(transit).getNextStartedActivity()) != null; )
            if (i.hasExtra("extra_tab_index")) routed = i;
        assertEquals(HomeActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals(0, routed.getIntExtra("extra_tab_index", -1));
        // The -1 defaults make a missing extra fail the assertion instead of passing as 0.
        assertEquals(1, routed.getIntExtra("second_tab_index", -1));
        Activity home = driver.launch(HomeActivity.class, routed);
        driver.idle(Duration.ofSeconds(1));
        // One second of idle lets the pager settle before its current item is read.
        assertEquals(0, ((ViewPager2) home.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void unknownAndWebLinksOpenTheWebPage() {
        AppDriver driver = new AppDriver();
        driver.startToHome();
        Activity transit = open(driver, "onedesign://open?pageUrl=" + Uri.encode("https://example.org/a"));
        Intent next = org.robolectric.Shadows.shadowOf(transit).getNextStartedActivity();
        // Skips Home intents; if the queue runs out, next is null and the assertion below fails.
        while (next != null && next.getComponent().getClassName().equals(HomeActivity.class.getName()))
            next = org.robolectric.Shadows.shadowOf(transit).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tappedPushOpensSystemMessages() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        NotificationMessage message = new NotificationMessage();
        // The receiver reads pagePath as Base64 text, so the plain path is encoded before it goes
        // into the JSON extras.
        String path = Base64.encodeToString("/page/notifications".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        message.notificationExtras = "{\"pagePath\":\"" + path + "\"}";
        new TIPushMessageReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);
        // The receiver starts activities from the application context, so they appear on the
        // application's queue, not an activity's.
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && next.getComponent().getClassName().equals(HomeActivity.class.getName()))
            next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SiteMessagesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra(com.belnofen.design.module.user.msg.SiteMessagesViewModel.EXTRA_TAB_INDEX, -1));
    }

    /** A tapped push of the follow or collection list opens the messages on 互动消息, with that sub-tab chosen. */
    @Test
    public void tappedPushOpensInteractionSubTab() {
        AppDriver driver = new AppDriver();
        com.belnofen.design.user.LoginSteps.login(driver, driver.startToHome(), "13800000302");
        // Each pair is a pushed page path and the sub-tab label it should select.
        String[][] pushes = {{"/page/noti/message/followlist", "关注"}, {"/page/noti/message/collectionlist", "收藏"}};
        for (String[] push : pushes) {
            NotificationMessage message = new NotificationMessage();
            String path = Base64.encodeToString(push[0].getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            message.notificationExtras = "{\"pagePath\":\"" + path + "\"}";
            new TIPushMessageReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);
            Intent next;
            // The do-while reads at least one intent and stops at the first SiteMessagesActivity;
            // all others are dropped.
            do next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null && !next.getComponent().getClassName().equals(SiteMessagesActivity.class.getName()));
            Activity messages = driver.launch(SiteMessagesActivity.class, next);
            driver.idle(Duration.ofSeconds(1));
            com.google.android.material.tabs.TabLayout tabs = messages.findViewById(R.id.tab_site_message);
            // The view tree is the failure message, so a wrong tab prints what the screen showed.
            assertEquals(AppDriver.describe(messages.getWindow().getDecorView()), "互动消息", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
            com.google.android.material.tabs.TabLayout sub = messages.findViewById(R.id.tab_interaction);
            assertEquals(push[0], push[1], sub.getTabAt(sub.getSelectedTabPosition()).getText().toString());
            // Finishing lets the next push open its own messages screen.
            messages.finish();
        }
    }
}
