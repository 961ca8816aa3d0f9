package com.belnofen.design.appmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.module.asset.works.operation.detail.OpenWorkDetailActivity;
import com.belnofen.design.user.LoginSteps;

/** The inspiration tab's "关注" page shows the public works of the authors the user follows; a tap opens the work. */
@RunWith(RobolectricTestRunner.class)
public class FollowedWorksTest extends AppTest {

    @Test
    public void followedAuthorsPublicWorkOpensFromFollowingTab() {
        // The returned pair is used with [0] as the auth argument of later calls and [1] as the
        // user id in paths.
        String[] author = Steps.apiUser("13900020501");
        Steps.http("POST", "/__admin/grant?userId=" + author[1] + "&points=100", null, null);
        String idea = Steps.http("POST", "/app-api/api/front/idea/product/generate",
                "{\"productName\":\"云纹茶盘\",\"productDesc\":\"檀木茶盘，边缘刻云纹\"}", author[0]);
        // The generate response's "data" field holds the new idea's id, used in the setting call
        // and the final check.
        String ideaId = com.google.gson.JsonParser.parseString(idea).getAsJsonObject().get("data").getAsString();
        // Makes the idea public and remakeable so it can appear for other users.
        Steps.http("POST", "/app-api/api/front/idea/product/idea/setting", "{\"ideaId\":" + ideaId + ",\"isPublic\":true,\"allowRemake\":true}", author[0]);

        String[] viewer = Steps.apiUser("13900020502");
        Steps.http("POST", "/app-api/api/front/focus/follow/" + author[1], null, viewer[0]);

        AppDriver driver = new AppDriver();
        Activity home = LoginSteps.login(driver, driver.startToHome(), "13900020502");
        Steps.tap(driver, home, home.getString(R.string.tab_inspiration));
        Steps.tap(driver, home, "关注");
        // The explore page beside it lists public works too: look on the following page alone.
        ViewPager2 pages = home.findViewById(R.id.vp_inspiration);
        // ViewPager2's first child is its internal RecyclerView; the holder at the current
        // position is the page now shown.
        View following = ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(pages.getCurrentItem()).itemView;
        // Waits up to eight seconds for the list to load the work on that page.
        assertTrue(driver.await(() -> AppDriver.findByText(following, "云纹茶盘") != null, Duration.ofSeconds(8)));
        Steps.tap(driver, AppDriver.findByText(following, "云纹茶盘"));
        Activity work = driver.followStarted(home);
        assertEquals(OpenWorkDetailActivity.class, work.getClass());
        // The detail is opened for the same idea: its id arrives as the ideaId extra.
        assertEquals(Integer.parseInt(ideaId), work.getIntent().getIntExtra("ideaId", -1));
    }
}
