package com.belnofen.design.deepen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.R;
import com.belnofen.design.module.asset.deepen.DeepenDesignTabFragment;
import com.belnofen.design.module.asset.deepen.DeepenDesignTabViewModel;
import com.belnofen.design.module.asset.deepen.detail.DeepenDesignDetailActivity;

/** Jobs 37-38: the deepen designs of the Assets tab, uploading one's own picture, and its detail page. */
@RunWith(RobolectricTestRunner.class)
public class DeepenDesignTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @org.junit.After
    public void detachWindows() {
        AppDriver.detachWindows();
    }

    /** The picker's result for the deepen tab: the view model's upload of the picked file. */
    private static void pick(DeepenDesignTabFragment tab, String path) {
        new ViewModelProvider(tab).get(DeepenDesignTabViewModel.class).checkUploadLocalMedia(path);
    }

    @Test
    public void uploadedPictureBecomesADesignWhoseGenerationNeedsPoints() {
        AppDriver driver = new AppDriver();
        Activity home = DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        DeepenSteps.openDeepenTab(driver, home);
        DeepenDesignTabFragment tab = DeepenSteps.fragment(home, DeepenDesignTabFragment.class);
        assertNotNull(DeepenSteps.shown(home), tab);
        pick(tab, DeepenSteps.png(256));
        assertTrue(driver.await(() -> shadowOf(home).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
        Activity detail = driver.followStarted(home);
        assertEquals(DeepenDesignDetailActivity.class, detail.getClass());
        driver.idle(Duration.ofSeconds(1));
        AppDriver.screenshot(detail, new File("target/screenshots/deepen-detail-new.png"));
        // generating the whole set uploads the design first; the set costs points a new user lacks
        driver.click(detail.findViewById(R.id.tv_generate_all));
        String noPoints = detail.getString(R.string.dialog_insufficient_points);
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> AppDriver.findByText(detail, noPoints) != null, Duration.ofSeconds(10)));
        // the design is now the user's (the Assets list reloads only on a generation event, which a refused set sends none of)
        assertEquals(1, DeepenSteps.api("POST", "idea/product/deepen/list", "{}").getAsJsonObject().getAsJsonArray("list").size());
    }

    @Test
    public void failedPictureChecksOfferRetry() {
        AppDriver driver = new AppDriver();
        Activity home = DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        DeepenSteps.openDeepenTab(driver, home);
        DeepenDesignTabFragment tab = DeepenSteps.fragment(home, DeepenDesignTabFragment.class);
        String title = home.getString(R.string.dialog_check_product_image_error);
        String removeBg = home.getString(R.string.dialog_ai_background_removal);
        String reUpload = home.getString(R.string.dialog_re_upload);
        // 6668: the picture can't be read -> background removal or a new picture
        pick(tab, DeepenSteps.brokenPng());
        assertTrue(driver.await(() -> AppDriver.findByText(home, title) != null, Duration.ofSeconds(10)));
        assertNotNull(AppDriver.findByText(home, removeBg));
        assertNotNull(AppDriver.findByText(home, reUpload));
        AppDriver.screenshot(home, new File("target/screenshots/deepen-check-6668.png"));
        driver.clickText(home, reUpload);
        assertNull(AppDriver.findByText(home, title));
        // 6669: too small -> only a new picture
        pick(tab, DeepenSteps.png(64));
        assertTrue(driver.await(() -> AppDriver.findByText(home, title) != null, Duration.ofSeconds(10)));
        assertNotNull(AppDriver.findByText(home, reUpload));
        assertNull(AppDriver.findByText(home, removeBg));
        assertNull(shadowOf(home).peekNextStartedActivity());
    }
    /** Job 38: with points granted, the whole set (3D model and its files included) is generated; the design is then renamed. */
    @Test
    public void grantedDesignGeneratesItsSetAndIsRenamed() {
        AppDriver driver = new AppDriver();
        Activity home = DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        DeepenSteps.grantPoints(1000);
        DeepenSteps.openDeepenTab(driver, home);
        pick(DeepenSteps.fragment(home, DeepenDesignTabFragment.class), DeepenSteps.png(256));
        assertTrue(driver.await(() -> shadowOf(home).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
        Activity detail = driver.followStarted(home);
        driver.click(detail.findViewById(R.id.tv_generate_all));
        RecyclerView files = detail.findViewById(R.id.rv_3d_file);
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> files.isShown() && files.getAdapter() != null && files.getAdapter().getItemCount() > 0, Duration.ofSeconds(10)));
        int points = DeepenSteps.api("POST", "idnice/user/center", "{}").getAsJsonObject().get("integral").getAsInt();
        assertTrue(String.valueOf(points), points < 1000);
        // rename: the dialog offers the current name; the new one is saved by the backend
        driver.click(detail.findViewById(R.id.tv_reset_name));
        android.widget.EditText input = (android.widget.EditText) DeepenSteps.shownOf(detail, android.widget.EditText.class);
        assertNotNull(DeepenSteps.shown(detail), input);
        input.setText("新台灯");
        driver.clickText(detail, "确认修改");
        TextView name = detail.findViewById(R.id.tv_product_name);
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> name.getText().toString().equals("新台灯"), Duration.ofSeconds(10)));
        assertEquals("新台灯", DeepenSteps.api("POST", "idea/product/deepen/list", "{}").getAsJsonObject().getAsJsonArray("list")
                .get(0).getAsJsonObject().get("productName").getAsString());
    }
}
