/*
 * Drives the logged-in app through Robolectric in two tests. One opens Settings directly and
 * checks that a long press on its title and a tap on the feedback row each ask to start their own
 * screens. It then logs out and waits for the account manager to report the change. The other
 * feeds the push receiver an opened notification whose page path names VIP package 2. It follows
 * that notification to the cashier, which must show the package's price.
 */
package com.belnofen.design.appmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.module.pay.cashier.PayCashierActivity;
import com.belnofen.design.module.settings.SettingsActivity;
import com.belnofen.design.module.settings.devInfo.DevInfoActivity;
import com.belnofen.design.module.settings.feedback.HelpFeedbackActivity;
import com.belnofen.design.user.LoginSteps;
import com.belnofen.design.util.push.TIPushMessageReceiver;

import cn.jpush.android.api.NotificationMessage;

/** Settings (its caller, the "Me" gear, is not in the tree: opened directly), device info, feedback, log out; the cashier from a push. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPayTest extends AppTest {

    @Test
    public void settingsOpensDeviceInfoAndFeedbackThenLogsOut() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        LoginSteps.login(driver, home, "13900020201");
        Activity settings = driver.launch(SettingsActivity.class);
        settings.findViewById(R.id.tv_title).performLongClick();
        // getNextStartedActivity consumes the intent it returns, so the feedback check below sees
        // only the intent started by its own click.
        assertEquals(DevInfoActivity.class.getName(), Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        driver.click(settings.findViewById(R.id.sl_feedback));
        assertEquals(HelpFeedbackActivity.class.getName(), Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        driver.click(settings.findViewById(R.id.sl_login_out));
        // Log-out finishes asynchronously; await polls for up to 8 seconds, and the assertion
        // after it fails the test if log-out never happened.
        driver.await(() -> !UserAccountManager.INSTANCE.isLogin(), Duration.ofSeconds(8));
        assertFalse(UserAccountManager.INSTANCE.isLogin());
    }

    @Test
    public void vipPushOpensCashierForThePackage() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        LoginSteps.login(driver, home, "13900020202");
        NotificationMessage message = new NotificationMessage();
        // The page path travels Base64-encoded without line breaks (NO_WRAP) inside the JSON
        // extras, under pagePath.
        String path = Base64.encodeToString("/buy/vip?packageId=2".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        message.notificationExtras = "{\"pagePath\":\"" + path + "\"}";
        new TIPushMessageReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);
        Intent next;
        // Drains the application's started intents up to the cashier's, skipping any other
        // activity the receiver started on the way.
        do next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(PayCashierActivity.class.getName()));
        Activity cashier = driver.launch(PayCashierActivity.class, next);
        Steps.awaitText(driver, cashier, "39.0");
    }
}
