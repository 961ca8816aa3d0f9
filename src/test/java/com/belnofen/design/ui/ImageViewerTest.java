/*
 * Opens the image viewer in two ways and checks what it shows and saves. A template on the
 * Inspiration tab opens its detail, and tapping the template image opens the viewer with a page
 * counter. For the user's own 2D work, viewerOfOwnWork signs up over HTTP, grants points and an
 * optional member level, generates a work, logs in, and reaches the work through the home-screen
 * widget. Saving then depends on membership: a non-member is offered the watermarked copy or
 * membership, and a member gets the original file, compared byte for byte.
 */
package com.belnofen.design.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.module.preview.img.PreviewImagesActivity;

/** The image viewer, opened from a template's image (Inspiration tab, templates): its page counter; saving a watermarked work image. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest extends AppTest {

    @Test
    public void templateImageOpensViewer() {
        AppDriver driver = new AppDriver();
        Activity home = UiSteps.startToHome(driver);
        UiSteps.tapText(driver, home, home.getString(R.string.tab_inspiration));
        // Waits up to 10 seconds for the template list to load, and dumps the view tree if "星空马克杯"
        // never appears.
        assertTrue(AppDriver.describe(home.getWindow().getDecorView()),
                driver.await(() -> AppDriver.findByText(home, "星空马克杯") != null, Duration.ofSeconds(10)));
        UiSteps.tapText(driver, home, "星空马克杯");
        Activity detail = driver.followStarted(home);
        assertNotNull(detail);
        // Waits for the template image to be shown before clicking it; the wait's result is not
        // asserted.
        driver.await(() -> detail.findViewById(R.id.iv_template) != null && detail.findViewById(R.id.iv_template).isShown(), Duration.ofSeconds(5));
        driver.click(detail.findViewById(R.id.iv_template));
        Activity viewer = driver.followStarted(detail);
        assertEquals(PreviewImagesActivity.class, viewer.getClass());
        driver.idle(Duration.ofSeconds(1));
        AppDriver.screenshot(viewer, new File("target/screenshots/viewer.png"));
        // A template with one image shows the counter as "1 / 1".
        assertEquals("1 / 1", ((TextView) viewer.findViewById(R.id.tv_current_position)).getText().toString());
    }

    /** A user with a 2D work (optionally a member) opens it from the home-screen widget, then its image: the viewer. */
    private static Activity viewerOfOwnWork(AppDriver driver, String memberLevel) {
        Activity home = UiSteps.startToHome(driver);
        String phone = UiSteps.freshPhone();
        com.google.gson.JsonObject user = UiSteps.signUp(phone);
        // The member level is appended to the grant only when one is given, so a null argument
        // leaves the user a non-member.
        UiSteps.admin("/__admin/grant?userId=" + user.get("id").getAsInt() + "&points=100" + (memberLevel == null ? "" : "&memberLevel=" + memberLevel));
        // Creates the work over HTTP with the new user's token, so it exists before the app logs
        // in.
        UiSteps.http("/api/front/idea/product/generate", "{\"productName\":\"竹编灯罩\"}", user.get("token").getAsString());
        Activity next = com.belnofen.design.user.LoginSteps.login(driver, home, phone);
        // The work opens from the home-screen widget (the Assets tab's works list shows no rows in this run).
        org.robolectric.shadows.ShadowAppWidgetManager widgets = org.robolectric.Shadows.shadowOf(
                android.appwidget.AppWidgetManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(com.belnofen.design.ui.widget.NormalWidgetProvider.class, R.layout.layout_app_widget);
        // Opening the Assets tab fills the works cache that the widget shows.
        UiSteps.tapText(driver, next, next.getString(R.string.tab_asset));
        // Waits until the widget's first row shows this work's name before clicking it.
        assertTrue(driver.await(() -> "竹编灯罩".equals(((TextView) widgets.getViewFor(id).findViewById(R.id.tv_work_1)).getText().toString()),
                Duration.ofSeconds(10)));
        widgets.getViewFor(id).findViewById(R.id.item_1).performClick();
        Activity detail = driver.followStarted(next);
        // The 2D result image on the detail page opens the viewer.
        driver.click(UiSteps.awaitShown(driver, detail, R.id.iv_2d_result));
        Activity viewer = driver.followStarted(detail);
        assertEquals(PreviewImagesActivity.class, viewer.getClass());
        return viewer;
    }

    /** A work's 2D image has a watermarked copy: saving it, a user who is not a member is offered that copy or membership. */
    @Test
    public void nonMemberSavingWatermarkedImageIsOfferedTheCopyOrMembership() {
        AppDriver driver = new AppDriver();
        Activity viewer = viewerOfOwnWork(driver, null);
        driver.click(UiSteps.awaitShown(driver, viewer, R.id.tv_save_image));
        // For a non-member, save opens a choice that includes the watermarked download.
        UiSteps.awaitShown(driver, viewer, R.id.tv_download_watermark_img);
        assertNotNull(AppDriver.findByText(viewer, "下载带水印图片"));
        driver.clickText(viewer, "开通会员下载原图");
        // Choosing membership shows this toast and then starts the member center.
        assertEquals("请先成为会员后下载", UiSteps.lastToast());
        assertEquals(com.belnofen.design.module.user.info.member.MemberCenterActivity.class, driver.followStarted(viewer).getClass());
    }

    /** An effective member saves the original image at once (no watermark choice). */
    @Test
    public void memberSavesOriginalImage() throws Exception {
        AppDriver driver = new AppDriver();
        Activity viewer = viewerOfOwnWork(driver, "2");
        driver.click(UiSteps.awaitShown(driver, viewer, R.id.tv_save_image));
        // Polls the last toast until it starts with "下载完成", and prints it on failure.
        assertTrue(String.valueOf(UiSteps.lastToast()), driver.await(() -> String.valueOf(UiSteps.lastToast()).startsWith("下载完成"), Duration.ofSeconds(10)));
        assertNull(viewer.findViewById(R.id.tv_download_watermark_img));
        // The saved file's path is the part of the toast after the full-width colon '：'.
        String saved = UiSteps.lastToast().substring(UiSteps.lastToast().indexOf('：') + 1);
        // The original URL is the imageUrl of the first image in the JSON the viewer was started
        // with.
        String original = com.google.gson.JsonParser.parseString(viewer.getIntent().getStringExtra("KEY_IMAGES_JSON"))
                .getAsJsonArray().get(0).getAsJsonObject().get("imageUrl").getAsString();
        try (java.io.InputStream in = new java.net.URL(original).openStream()) {
            // Byte equality with the original URL's content shows that the member got the original
            // and not a watermarked copy.
            assertTrue(java.util.Arrays.equals(in.readAllBytes(), java.nio.file.Files.readAllBytes(new File(saved).toPath())));
        }
    }
}
