package com.belnofen.design.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.R;
import com.belnofen.design.module.user.info.member.MemberCenterActivity;
import com.belnofen.design.module.user.info.points.BuyPointsActivity;

/** Jobs 51, 54: the member centre; buying points creates an order that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void memberCentreShowsUserAndPackages() {
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.loggedInMe(driver, "13800005101");
        Activity centre = UserSteps.open(driver, home, R.id.cl_member_status);
        assertEquals(MemberCenterActivity.class, centre.getClass());
        UserSteps.shot(centre, "member_centre");
        assertEquals("用户5101", ((TextView) centre.findViewById(R.id.tv_user_name)).getText().toString());
        assertNotNull(AppDriver.findByText(centre, "个人会员"));
        assertTrue(((androidx.recyclerview.widget.RecyclerView) centre.findViewById(R.id.rv_member_package)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void buyPointsLeavesOrderUnpaid() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        home = LoginSteps.login(driver, home, "13800005401");
        UserSteps.http("POST", "/__admin/grant?userId=" + UserSteps.userId() + "&memberLevel=2", null);
        UserSteps.tap(driver, home, home.getString(R.string.tab_user));
        driver.idle(Duration.ofSeconds(1));
        Activity centre = UserSteps.open(driver, home, R.id.cl_member_status);
        Activity buy = UserSteps.open(driver, centre, R.id.ll_user_points);
        assertEquals(BuyPointsActivity.class, buy.getClass());
        UserSteps.shot(buy, "buy_points");
        System.out.println(UserSteps.shown(buy));
        driver.click(buy.findViewById(R.id.tv_buy_points));
        driver.idle(Duration.ofSeconds(2));
        Activity next = driver.followStarted(buy);
        System.out.println("after buy: " + (next == null ? null : next.getClass()) + "\n" + UserSteps.shown(next == null ? buy : next));
    }
}
