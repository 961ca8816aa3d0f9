package com.belnofen.design.user;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.R;

@RunWith(RobolectricTestRunner.class)
public class ExploreUserScreens {
    @BeforeClass
    public static void backend() { AppDriver.backend(); }

    @Test
    public void explore() {
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.loggedInMe(driver, "13800000690");
        System.out.println("=== ME\n" + UserSteps.shown(home));
        UserSteps.shot(home, "me");
        android.view.View vp = home.findViewById(R.id.vp_main);
        android.view.View root = home.getWindow().getDecorView();
        System.out.println("VP " + vp.getWidth() + "x" + vp.getHeight() + " laid=" + vp.isLaidOut() + " root " + root.getWidth() + "x" + root.getHeight()
            + " item=" + ((androidx.viewpager2.widget.ViewPager2) vp).getCurrentItem() + " adapter=" + ((androidx.viewpager2.widget.ViewPager2) vp).getAdapter());
        for (int id : new int[]{R.id.blurTarget, R.id.blurView, R.id.cl_bottom, R.id.tab_main, R.id.root_layout}) { android.view.View x = home.findViewById(id); System.out.println("V " + x.getResources().getResourceEntryName(id) + " " + x.getLeft() + "," + x.getTop() + " " + x.getWidth() + "x" + x.getHeight()); }

        int[] ids = {R.id.cl_member_status, R.id.ll_integral, R.id.cl_honor_level, R.id.ll_fans_count, R.id.ll_follow_count,
                R.id.cl_share_invite, R.id.cl_site_message, R.id.iv_settings, R.id.riv_user_avatar};
        for (int id : ids) {
            try {
                Activity a = UserSteps.open(driver, home, id);
                String n = home.getResources().getResourceEntryName(id);
                System.out.println("=== " + n + " -> " + a.getClass().getSimpleName() + "\n" + UserSteps.shown(a));
                UserSteps.shot(a, n);
                a.finish();
            } catch (Throwable t) {
                System.out.println("=== FAIL " + home.getResources().getResourceEntryName(id) + ": " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
