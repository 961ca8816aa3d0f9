/*
 * Builds a public, remakeable work as one API user, then logs in through the app as a second user
 * who finds it on the inspiration tab and opens its detail. The test checks the name, experience
 * and author shown, toggles like twice and collect and follow once, then reads the work back with
 * the viewer's token to see that the server kept exactly that state. It ends by reporting the work
 * and using "make the same", which starts Home on the creation tab with the work's description
 * filled in.
 */
package com.belnofen.design.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.module.asset.works.operation.detail.OpenWorkDetailActivity;
import com.belnofen.design.module.home.HomeActivity;

/** Another user's public work, opened from the inspiration feed: like, collect, follow the author, report, make the same. */
@RunWith(RobolectricTestRunner.class)
public class OpenWorkDetailTest extends AppTest {

    @Test
    public void likeCollectFollowReportThenMakeTheSame() {
        AppDriver driver = new AppDriver();
        // apiUser gives the user as {id, token}; the author's token makes and publishes the work
        // without going through the app.
        String[] author = WorksSteps.apiUser("13900003601");
        int ideaId = WorksSteps.apiWork(author, "星空投影夜灯", "星空投影造型的夜灯");
        // Publishes the work with remake allowed and with the creation experience that the detail
        // is later expected to show.
        WorksSteps.api("/app-api/api/front/idea/product/idea/setting", author[1],
                "{\"ideaId\":" + ideaId + ",\"isPublic\":true,\"allowRemake\":true,\"creationExperience\":\"灵感来自夏夜\"}");
        Activity home = WorksSteps.homeLoggedIn(driver, "13900003602");
        // Built in the same {id, token} shape as apiUser's result, so the viewer's own token can
        // query the work after the taps.
        String[] me = {String.valueOf(UserAccountManager.INSTANCE.getLoginUserInfo().getId()), UserAccountManager.INSTANCE.getLoginUserInfo().getToken()};

        WorksSteps.tap(driver, home, home.getString(R.string.tab_inspiration));
        assertTrue(WorksSteps.shows(driver, home, "星空投影夜灯"));
        WorksSteps.tap(driver, home, "星空投影夜灯");
        Activity detail = driver.followStarted(home);
        assertEquals(OpenWorkDetailActivity.class, detail.getClass());
        assertTrue(driver.await(() -> "星空投影夜灯".equals(detail.<TextView>findViewById(R.id.tv_work_name).getText().toString()), Duration.ofSeconds(10)));
        assertEquals("灵感来自夏夜", detail.<TextView>findViewById(R.id.tv_experience).getText().toString());
        // The expected author name ends with the last four digits of the author's phone.
        assertEquals("用户3601", detail.<TextView>findViewById(R.id.tv_user_name).getText().toString());
        AppDriver.screenshot(detail, new File("target/screenshots/works-open-detail.png"));

        TextView likes = detail.findViewById(R.id.tv_like_count);
        driver.click(detail.findViewById(R.id.ll_like));
        assertTrue(driver.await(() -> "1".equals(likes.getText().toString()), Duration.ofSeconds(10)));
        driver.click(detail.findViewById(R.id.ll_like));
        // Like is a toggle: the second tap brings the count back to 0, which is why the API check
        // below expects isLike false.
        assertTrue(driver.await(() -> "0".equals(likes.getText().toString()), Duration.ofSeconds(10)));
        TextView collects = detail.findViewById(R.id.tv_collect_count);
        driver.click(detail.findViewById(R.id.ll_collect));
        assertTrue(driver.await(() -> "1".equals(collects.getText().toString()), Duration.ofSeconds(10)));
        TextView follow = detail.findViewById(R.id.tv_follow_status);
        driver.click(follow);
        assertTrue(driver.await(() -> "已关注".equals(follow.getText().toString()), Duration.ofSeconds(10)));
        // Queried with the viewer's token, so isLike, isCollect and isFocus are this viewer's
        // flags as the server stored them.
        JsonObject seen = WorksSteps.api("/app-api/api/front/idea/product/info", me[1], "{\"ideaId\":" + ideaId + "}").getAsJsonObject();
        assertEquals(false, seen.get("isLike").getAsBoolean());
        assertEquals(true, seen.get("isCollect").getAsBoolean());
        assertEquals(true, seen.get("isFocus").getAsBoolean());

        driver.click(detail.findViewById(R.id.iv_more));
        WorksSteps.tap(driver, detail, "作品举报");
        assertTrue(WorksSteps.shows(driver, detail, "请选择举报原因"));
        WorksSteps.tap(driver, detail, "确定"); // the wheel stands on the first reason
        assertTrue("toasts: " + WorksSteps.toasts(), WorksSteps.shows(driver, detail, detail.getString(R.string.dialog_report_success)));
        WorksSteps.tap(driver, detail, detail.getString(R.string.dialog_confirm));

        // make the same: Home's creation tab, filled with the work's data
        driver.click(detail.findViewById(R.id.tv_confirm));
        Activity next = driver.followStarted(detail);
        assertNotNull(next);
        assertEquals(HomeActivity.class, next.getClass());
        // The -1 default makes a missing extra fail instead of matching a tab.
        assertEquals(1, next.getIntent().getIntExtra("extra_tab_index", -1));
        assertTrue(driver.await(() -> "星空投影造型的夜灯".equals(home.<TextView>findViewById(R.id.et_desc).getText().toString()), Duration.ofSeconds(10)));
    }
}
