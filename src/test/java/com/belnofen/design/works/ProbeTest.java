package com.belnofen.design.works;

import android.app.Activity;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.belnofen.design.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @BeforeClass
    public static void backend() { AppDriver.backend(); }

    @Test
    public void probe() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        System.out.println("PROBE\n" + AppDriver.describe(home.getWindow().getDecorView()));
        android.view.View vp = home.findViewById(com.belnofen.design.R.id.vp_main);
        System.out.println("VP " + vp.getWidth() + "x" + vp.getHeight() + " adapter=" + ((androidx.viewpager2.widget.ViewPager2) vp).getAdapter());
        android.view.View tab = home.findViewById(com.belnofen.design.R.id.tab_main);
        System.out.println("TAB " + tab.getWidth() + "x" + tab.getHeight()+" root "+home.getWindow().getDecorView().getHeight());
        AppDriver.screenshot(home, new File("target/screenshots/home.png"));
    }
}
