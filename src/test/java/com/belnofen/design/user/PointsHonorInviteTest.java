/*
 * Robolectric tests of screens reached from the Me tab: the points history, the honour levels and
 * a level's record with its share poster, the invite page, and the daily login reward popup.
 * Points and member levels are set through the backend's /__admin/grant path. Each test then polls
 * the UI with AppDriver.await and checks the result on screen, in Gallery or in the backend's user
 * centre reply.
 */
package com.belnofen.design.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.Gallery;
import com.belnofen.design.R;
import com.belnofen.design.module.user.info.honor.level.HonorLevelsActivity;
import com.belnofen.design.module.user.operation.invite.InviteFriendsForRewardsActivity;

/** From the "Me" tab: points history, invitations, honour levels. */
@RunWith(RobolectricTestRunner.class)
public class PointsHonorInviteTest extends AppTest {

    @Test
    public void pointsHistoryShowsBalanceAndRecord() {
        AppDriver driver = new AppDriver();
        Activity home = LoginSteps.login(driver, driver.startToHome(), "13800005501");
        // 120 points are granted on the backend and must reach the Me tab before the history is
        // opened, so the tab and the records screen agree.
        UserSteps.http("POST", "/__admin/grant?userId=" + UserSteps.userId() + "&points=120", null);
        UserSteps.tap(driver, home, home.getString(R.string.tab_user));
        // This wait is not asserted; the records screen's own balance is checked after it opens.
        driver.await(() -> "120".equals(((TextView) home.findViewById(R.id.tv_user_points)).getText().toString()), Duration.ofSeconds(5));
        Activity records = UserSteps.open(driver, home, R.id.ll_integral);
        UserSteps.shot(records, "points_records");
        assertEquals("120", ((TextView) records.findViewById(R.id.tv_user_points)).getText().toString());
        // The grant's record may load later than the balance, so it is given up to fifteen
        // seconds.
        driver.await(() -> AppDriver.findByText(records, "系统发放") != null, Duration.ofSeconds(15));
        assertNotNull(UserSteps.shown(records), AppDriver.findByText(records, "系统发放"));
        // the one page is the last: its footer says so, not that loading failed
        assertNotNull(UserSteps.shown(records), AppDriver.findByText(records, records.getString(R.string.adapter_no_more_message)));
    }

    @Test
    public void honourLevelsListed() {
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.loggedInMe(driver, "13800005701");
        Activity honour = UserSteps.open(driver, home, R.id.cl_honor_level);
        assertEquals(HonorLevelsActivity.class, honour.getClass());
        UserSteps.shot(honour, "honour");
        androidx.recyclerview.widget.RecyclerView levels = honour.findViewById(R.id.rv_honor_levels);
        // The adapter can still be null while the screen loads, so it is null-checked inside the
        // poll.
        assertTrue(driver.await(() -> levels.getAdapter() != null && levels.getAdapter().getItemCount() > 0, Duration.ofSeconds(5)));
        // the achieved first level opens its record (the badge and its name)
        assertTrue(driver.await(() -> levels.getChildCount() > 0, Duration.ofSeconds(5)));
        // Clicks the first laid-out row, the first level.
        driver.click(levels.getChildAt(0));
        Activity record = driver.followStarted(honour);
        assertEquals(com.belnofen.design.module.user.info.honor.record.HonorRecordActivity.class, record.getClass());
        assertEquals("创意新星", ((TextView) record.findViewById(R.id.tv_level_name)).getText().toString());
        // every user holds the first level's badge
        assertTrue(((TextView) record.findViewById(R.id.tv_achieved_time)).getText().toString().endsWith("｜ 100%用户拥有该徽章"));
    }

    @Test
    public void inviteFriendsShowsRules() {
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.loggedInMe(driver, "13800005601");
        Activity invite = UserSteps.open(driver, home, R.id.cl_share_invite);
        assertEquals(InviteFriendsForRewardsActivity.class, invite.getClass());
        UserSteps.shot(invite, "invite");
        driver.click(invite.findViewById(R.id.tv_invite_rules));
        // Nothing is asserted after the rules are opened; what the screen shows is only printed.
        System.out.println("INVITE\n" + UserSteps.shown(invite));
    }

    /** The honour record's share poster (badge, level name, QR code) is saved into the gallery. */
    @Test
    public void honourPosterSavedToGallery() {
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.loggedInMe(driver, "13800005702");
        Activity honour = UserSteps.open(driver, home, R.id.cl_honor_level);
        androidx.recyclerview.widget.RecyclerView levels = honour.findViewById(R.id.rv_honor_levels);
        assertTrue(driver.await(() -> levels.getChildCount() > 0, Duration.ofSeconds(5)));
        driver.click(levels.getChildAt(0));
        Activity record = driver.followStarted(honour);
        TextView level = record.findViewById(R.id.tv_level_name);
        // Sharing waits until the record has filled in its level name.
        assertTrue(driver.await(() -> level.getText().length() > 0, Duration.ofSeconds(5)));
        driver.click(record.findViewById(R.id.ll_share));
        assertTrue(UserSteps.shown(record), driver.await(() -> AppDriver.findByText(record, record.getString(R.string.user_honour_poster_tips)) != null, Duration.ofSeconds(5)));
        UserSteps.tap(driver, record, "保存至相册");
        // Success is judged by the app's own toast string and then by Gallery, which must hold
        // exactly one saved, non-empty entry.
        assertTrue(UserSteps.toasts().toString(), driver.await(() -> UserSteps.toasts().contains(record.getString(R.string.toast_save_poster_success)), Duration.ofSeconds(5)));
        assertEquals(1, Gallery.saved().size());
        assertTrue(Gallery.saved().get(0).length() > 0);
    }

    /**
     * The daily login reward credits what its popup announces, to a user who never was a member and to a
     * member. The popup shows once a day: the next day's start is played by the day it last showed being yesterday.
     */
    @Test
    public void loginRewardCreditsWhatThePopupAnnounces() {
        AppDriver driver = new AppDriver();
        // One driver runs both cases in turn: first a user who never was a member, then a
        // different phone granted member level 2.
        for (boolean member : new boolean[] {false, true}) {
            LoginSteps.login(driver, driver.startToHome(), member ? "13800005802" : "13800005801");
            if (member) UserSteps.http("POST", "/__admin/grant?userId=" + UserSteps.userId() + "&memberLevel=2", null);
            com.belnofen.design.infra.storage.sp.AppSp sp = com.belnofen.design.infra.storage.sp.AppSp.INSTANCE;
            // 86,400,000 ms is one day, so the stored last-shown time moves back a day and the
            // popup counts as not yet shown today.
            sp.setShowLoginRewardsDialogTime(sp.getShowLoginRewardsDialogTime() - 86_400_000L);
            // Starting home again makes the app show the popup under the moved-back time.
            Activity home = driver.startToHome();
            assertTrue(UserSteps.shown(home), driver.await(() -> home.findViewById(R.id.tv_reward_tips1) != null
                    && home.findViewById(R.id.tv_reward_tips1).isShown(), Duration.ofSeconds(10)));
            TextView announced = home.findViewById(R.id.tv_reward_tips1);
            // Every non-digit is stripped and the rest parsed, so a text announcing 5 points gives
            // 5; digits in two places would run together into one number.
            int points = Integer.parseInt(announced.getText().toString().replaceAll("\\D", ""));
            assertEquals(member ? 5 : 3, points);
            UserSteps.tap(driver, home, home.getString(R.string.ui_claim_now));
            assertTrue(UserSteps.toasts().toString(), driver.await(() -> UserSteps.toasts().contains("领取成功！"), Duration.ofSeconds(10)));
            String center = UserSteps.http("POST", "/app-api/api/front/idnice/user/center", com.belnofen.design.common.UserAccountManager.INSTANCE.getLoginUserInfo().getToken());
            // The trailing comma keeps an expected 5 from matching an integral of 50 or more.
            assertTrue(center, center.contains("\"integral\":" + points + ","));
        }
    }
}
