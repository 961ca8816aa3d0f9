package com.belnofen.design.deepen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.io.File;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.module.asset.cert.eligible.EligibleApplyCertWorkListActivity;
import com.belnofen.design.module.asset.cert.list.UserCertListFragment;

/** Jobs 39-40: my certificates, and the works that may apply for one. */
@RunWith(RobolectricTestRunner.class)
public class CertTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void emptyCertificatesLeadToEligibleWorks() {
        AppDriver driver = new AppDriver();
        DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        HostActivity.next = () -> UserCertListFragment.Companion.newInstance();
        Activity list = driver.launch(HostActivity.class);
        driver.await(() -> AppDriver.findByText(list, "前往申请") != null, Duration.ofSeconds(10));
        DeepenSteps.tapText(driver, list, "前往申请");
        Activity eligible = driver.followStarted(list);
        assertEquals(EligibleApplyCertWorkListActivity.class, eligible.getClass());
        driver.idle(Duration.ofSeconds(2));
        AppDriver.screenshot(eligible, new File("target/screenshots/cert-eligible.png"));
        System.out.println(DeepenSteps.shown(eligible));
    }
}
