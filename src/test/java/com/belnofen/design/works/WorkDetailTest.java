package com.belnofen.design.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.R;
import com.belnofen.design.module.asset.works.detail.WorkDetailActivity;
import com.belnofen.design.module.home.HomeActivity;

/** Jobs 30-35: the owner's work detail, opened from My works: images, 3D and its viewer, quality, gloss, patent drawings, delete, share, publish. */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @Test
    public void detailShows2dThen3dNeedsPointsAndItsModelLoads() {
        AppDriver driver = new AppDriver();
        String[] user = WorksSteps.apiUser("13900003001");
        WorksSteps.apiWork(user, "竹节笔筒", "竹节造型的笔筒");
        Activity home = WorksSteps.homeLoggedIn(driver, "13900003001");
        Activity detail = WorksSteps.openOwnWork(driver, home, "竹节笔筒");
        assertTrue(driver.await(() -> detail.<ImageView>findViewById(R.id.iv_2d_result).getDrawable() != null, Duration.ofSeconds(10)));
        AppDriver.screenshot(detail, new File("target/screenshots/works-detail-2d.png"));

        // the 2D work used up the points: the 3D answer is 6666 and the app offers to buy points
        WorksSteps.tapSlow(driver, detail.findViewById(R.id.tv_generate_3d));
        assertTrue(WorksSteps.shows(driver, detail, "积分不足"));
        WorksSteps.tap(driver, detail, "稍后操作");

        WorksSteps.admin("/__admin/grant?userId=" + user[0] + "&points=30");
        WorksSteps.tapSlow(driver, detail.findViewById(R.id.tv_generate_3d));
        Activity works = WorksSteps.followWhenStarted(driver, detail);
        assertEquals(HomeActivity.class, works.getClass());
        Activity detail3d = WorksSteps.openOwnWork(driver, works, "竹节笔筒");
        // the model is downloaded and shown in the scene view
        assertTrue(AppDriver.describe(detail3d.getWindow().getDecorView()),
                driver.await(() -> detail3d.findViewById(R.id.mcv_model).getVisibility() == View.VISIBLE, Duration.ofSeconds(10)));
        AppDriver.screenshot(detail3d, new File("target/screenshots/works-detail-3d.png"));
        assertFalse(((io.github.sceneview.SceneView) detail3d.findViewById(R.id.sceneView)).getChildNodes().isEmpty());
    }
}
