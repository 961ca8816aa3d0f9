/*
 * Robolectric tests of the Me tab's social entries for a new user: empty fans and follows lists,
 * the site messages screen with its tabs, the toggle in its settings, the collected list and the
 * user's home page. Each screen is opened with UserSteps.open from the activity shown before it.
 * Empty states are recognised by the app's own strings.
 */
package com.belnofen.design.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.module.user.msg.SiteMessagesActivity;
import com.belnofen.design.module.user.msg.set.MessageSettingsActivity;

/** Fans and follows, site messages and their settings. */
@RunWith(RobolectricTestRunner.class)
public class SocialMessagesTest extends AppTest {

    @Test
    public void newUserHasNoFansNorFollows() {
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.loggedInMe(driver, "13800006101");
        Activity fans = UserSteps.open(driver, home, R.id.ll_fans_count);
        assertTrue(driver.await(() -> AppDriver.findByText(fans, fans.getString(R.string.data_empty_fans_tips)) != null, java.time.Duration.ofSeconds(5)));
        // The fans screen is finished before the follows count on home is clicked.
        fans.finish();
        Activity follows = UserSteps.open(driver, home, R.id.ll_follow_count);
        assertTrue(driver.await(() -> AppDriver.findByText(follows, follows.getString(R.string.data_empty_follow_tips)) != null, java.time.Duration.ofSeconds(5)));
    }

    @Test
    public void siteMessagesAndTheirSettings() {
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.loggedInMe(driver, "13800006501");
        Activity messages = UserSteps.open(driver, home, R.id.cl_site_message);
        assertEquals(SiteMessagesActivity.class, messages.getClass());
        UserSteps.shot(messages, "messages");
        assertNotNull(AppDriver.findByText(messages, "系统通知"));
        UserSteps.tap(driver, messages, "互动消息");
        // Once tapped, the interaction tab must show its "认可" entry.
        assertNotNull(AppDriver.findByText(messages, "认可"));
        Activity settings = UserSteps.open(driver, messages, R.id.iv_settings);
        assertEquals(MessageSettingsActivity.class, settings.getClass());
        UserSteps.shot(settings, "message_settings");
        // The stored switch is read first, so the test holds whichever way it starts; the value is
        // captured for the lambda below.
        boolean before = com.belnofen.design.infra.storage.sp.AppSp.INSTANCE.getSwitchInteractionMessage();
        driver.click(settings.findViewById(R.id.ll_interaction_message));
        // Not asserted: the two checks after it compare both the stored preference and the
        // on-screen switch with the flipped value.
        driver.await(() -> com.belnofen.design.infra.storage.sp.AppSp.INSTANCE.getSwitchInteractionMessage() != before, java.time.Duration.ofSeconds(3));
        assertEquals(!before, com.belnofen.design.infra.storage.sp.AppSp.INSTANCE.getSwitchInteractionMessage());
        assertEquals(!before, ((com.belnofen.design.infra.base.ui.components.TISwitch) settings.findViewById(R.id.switch_interaction_message)).isChecked());
    }

    /** The "Me" tab's works / collected / liked lists, and the user's home page from the name. */
    @Test
    public void myWorkListsAndHomePage() {
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.loggedInMe(driver, "13800005901");
        UserSteps.tap(driver, home, "收藏");
        // A new user has collected nothing, so the collected tab must show its empty message.
        assertTrue(UserSteps.shown(home), driver.await(() -> AppDriver.findByText(home, "您还没有收藏任何作品") != null, java.time.Duration.ofSeconds(5)));
        Activity page = UserSteps.open(driver, home, R.id.cl_user_name);
        assertEquals(com.belnofen.design.module.user.home.UserHomePageActivity.class, page.getClass());
        // The home page must show a name ending with the same four digits as the phone logged in
        // with.
        assertTrue(UserSteps.shown(page), driver.await(() -> AppDriver.findByText(page, "用户5901") != null, java.time.Duration.ofSeconds(5)));
    }
}
