package com.belnofen.design.appmain;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.belnofen.design.AppDriver;
import com.belnofen.design.R;
import com.belnofen.design.module.home.HomeActivity;
import com.belnofen.design.module.inspiration.template.detail.TemplateDetailActivity;
import com.belnofen.design.module.user.account.login.DefaultLoginActivity;
import com.belnofen.design.user.LoginSteps;

/**
 * Jobs 19-22, 24: the inspiration tab (its two sub-tabs, "推荐" explore and "关注" following, are fixed in the code:
 * the server's tab list is never asked for), the explore feed, a template's detail with "use template", followed works.
 */
@RunWith(RobolectricTestRunner.class)
public class InspirationTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    private static Activity templateDetail(AppDriver driver, Activity home) {
        Steps.tap(driver, home, home.getString(R.string.tab_inspiration));
        Steps.tap(driver, home, "推荐");
        Steps.tap(driver, Steps.scrollTo(driver, home, "竹影台灯"));
        Activity detail = driver.followStarted(home);
        assertEquals(TemplateDetailActivity.class, detail.getClass());
        Steps.awaitText(driver, detail, "竹节造型灯杆，柔光灯罩投下竹影");
        return detail;
    }

    @Test
    public void exploreTemplateAsksLoggedOutUserToLogInBeforeUse() {
        AppDriver driver = new AppDriver();
        Activity detail = templateDetail(driver, driver.startToHome());
        Steps.tap(driver, detail, "生成");
        assertEquals(DefaultLoginActivity.class.getName(), Steps.nextStarted(detail));
    }

    @Test
    public void useTemplateOpensCreationTab() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        LoginSteps.login(driver, home, "13900020101");
        Activity detail = templateDetail(driver, home);
        Steps.tap(driver, detail, "生成");
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("extra_tab_index", -1));
    }

    @Test
    public void followingTabAsksLoggedOutUserToLogIn() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        Steps.tap(driver, home, home.getString(R.string.tab_inspiration));
        Steps.tap(driver, home, "关注");
        Steps.awaitText(driver, home, "登录即刻获取关注作者的最新作品");
        Steps.tap(driver, home, "立即登录");
        assertEquals(DefaultLoginActivity.class.getName(), Steps.nextStarted(home));
    }
}
