/*
 * Drives Settings' help and feedback screen and the login page's hidden debug view. The feedback
 * test logs in and opens feedback through Settings. It first sends the form with a five-digit
 * contact phone and expects the screen to stay open, then sends it with a full number and expects
 * it to finish. The debug test reaches the login page through the Me tab or, when already logged
 * in, by launching it directly. It then long-presses the debug view and checks that no debug
 * screen is started.
 */
package com.belnofen.design.appmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.module.settings.SettingsActivity;
import com.belnofen.design.module.settings.debug.DebugActivity;
import com.belnofen.design.module.settings.feedback.HelpFeedbackActivity;
import com.belnofen.design.module.user.account.login.DefaultLoginActivity;
import com.belnofen.design.user.LoginSteps;

/** Help and feedback sent from Settings (a bad contact phone is refused first); the debug switch stays hidden. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDebugTest extends AppTest {

    @Test
    public void feedbackIsSentOnlyWithAValidPhone() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        LoginSteps.login(driver, home, "13900020301");
        Activity settings = driver.launch(SettingsActivity.class);
        driver.click(settings.findViewById(R.id.sl_feedback));
        Activity feedback = driver.followStarted(settings);
        assertEquals(HelpFeedbackActivity.class, feedback.getClass());
        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("生成的图片太暗了");
        ((TextView) feedback.findViewById(R.id.et_contact_phone)).setText("12345");
        driver.click(feedback.findViewById(R.id.tv_commit_feedback));
        // The wait's result is ignored: it only gives a refused commit time to go wrong before the
        // check below.
        driver.await(feedback::isFinishing, Duration.ofSeconds(2));
        assertFalse(feedback.isFinishing());
        ((TextView) feedback.findViewById(R.id.et_contact_phone)).setText("13900020301");
        driver.click(feedback.findViewById(R.id.tv_commit_feedback));
        // With the eleven-digit phone, the screen must finish within eight seconds, which counts
        // as sent.
        assertTrue(driver.await(feedback::isFinishing, Duration.ofSeconds(8)));
    }

    @Test
    public void debugSwitchStaysHiddenOnTheLoginPage() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        android.view.View me = Steps.awaitText(driver, home, home.getString(R.string.tab_user));
        while (!me.hasOnClickListeners()) me = (android.view.View) me.getParent();
        driver.click(me);
        Activity login = driver.followStarted(home);
        // UserAccountManager keeps a user logged in by an earlier test of this JVM in memory: then "Me" opens no login.
        if (login == null) login = driver.launch(DefaultLoginActivity.class);
        assertEquals(DefaultLoginActivity.class, login.getClass());
        login.findViewById(R.id.view_debug).performLongClick();
        // Lets the long click's handling run before the started-activity queue is read.
        driver.idle(Duration.ofMillis(300));
        // Any start other than DebugActivity, or none at all, passes.
        assertNotEquals(DebugActivity.class.getName(), Steps.nextStarted(login));
    }
}
