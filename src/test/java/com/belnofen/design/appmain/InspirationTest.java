/*
 * Covers the inspiration tab's server-provided sub-tabs and a template's detail. templateDetail
 * taps into a sub-tab, scrolls its own page to a named template and opens it, waiting for the
 * description so the detail is loaded. The tests then tap "生成": logged out it starts login, logged
 * in it starts Home on page 1. Logged out, the following tab shows a login prompt whose button
 * starts login.
 */
package com.belnofen.design.appmain;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.module.home.HomeActivity;
import com.belnofen.design.module.inspiration.template.detail.TemplateDetailActivity;
import com.belnofen.design.module.user.account.login.DefaultLoginActivity;
import com.belnofen.design.user.LoginSteps;

/**
 * The inspiration tab with the server's sub-tabs ("模板" templates, "探索" explore, "关注" following),
 * the templates list and the explore feed, a template's detail with "use template", followed works.
 */
@RunWith(RobolectricTestRunner.class)
public class InspirationTest extends AppTest {

    /** Opens the inspiration sub-tab and, from its own page (the pages beside it are laid out too), the template's detail. */
    private static Activity templateDetail(AppDriver driver, Activity home, String tab) {
        Steps.tap(driver, home, home.getString(R.string.tab_inspiration));
        Steps.tap(driver, home, tab);
        ViewPager2 pages = home.findViewById(R.id.vp_inspiration);
        // ViewPager2's first child is its internal RecyclerView; the current holder is the chosen
        // sub-tab's page.
        View page = ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(pages.getCurrentItem()).itemView;
        // The template may lie below the fold, so the page is scrolled to it before the tap.
        Steps.tap(driver, Steps.scrollTo(driver, page, "竹影台灯"));
        Activity detail = driver.followStarted(home);
        assertEquals(TemplateDetailActivity.class, detail.getClass());
        // Waiting for the description ensures the detail's content arrived before "生成" is tapped.
        Steps.awaitText(driver, detail, "竹节造型灯杆，柔光灯罩投下竹影");
        return detail;
    }

    @Test
    public void exploreTemplateAsksLoggedOutUserToLogInBeforeUse() {
        AppDriver driver = new AppDriver();
        Activity detail = templateDetail(driver, driver.startToHome(), "探索");
        Steps.tap(driver, detail, "生成");
        // Logged out, "生成" starts the login page instead of using the template.
        assertEquals(DefaultLoginActivity.class.getName(), Steps.nextStarted(detail));
    }

    /** The server's tabs replace the two the code starts with; its templates tab lists the templates. */
    @Test
    public void serverTabsTemplateUsedOpensCreationTab() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        // Logging in first matters: the same tap that leads to login above must here go on to
        // Home.
        LoginSteps.login(driver, home, "13900020101");
        Activity detail = templateDetail(driver, home, "模板");
        TabLayout tabs = home.findViewById(R.id.tab_inspiration);
        // Exactly these three tabs, in this order: the server's list replaced the starting ones.
        assertEquals(List.of("模板", "探索", "关注"),
                IntStream.range(0, tabs.getTabCount()).mapToObj(i -> tabs.getTabAt(i).getText().toString()).toList());
        Steps.tap(driver, detail, "生成");
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Page 1 of Home's main pager is the one the creation shortcut also opens.
        assertEquals(1, next.getIntExtra("extra_tab_index", -1));
    }

    @Test
    public void followingTabAsksLoggedOutUserToLogIn() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        Steps.tap(driver, home, home.getString(R.string.tab_inspiration));
        Steps.tap(driver, home, "关注");
        // Waits for the logged-out prompt so its "立即登录" button is on screen before it is tapped.
        Steps.awaitText(driver, home, "登录即刻获取关注作者的最新作品");
        Steps.tap(driver, home, "立即登录");
        assertEquals(DefaultLoginActivity.class.getName(), Steps.nextStarted(home));
    }
}
