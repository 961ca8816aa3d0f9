package com.belnofen.design.deepen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.Gallery;
import com.belnofen.design.R;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.common.constant.BusinessConstant;
import com.belnofen.design.module.asset.deepen.detail.DeepenDesignDetailActivity;
import com.belnofen.design.ui.dialog.DeepenReferenceImageGuidePopup;

/** The deepen designs of the Assets tab, uploading one's own picture, and its detail page; the certificate packages it offers. */
@RunWith(RobolectricTestRunner.class)
public class DeepenDesignTest extends AppTest {

    /** A user with points uploads a plain picture and generates the design's whole set (3D model and its files included): its detail. */
    private static Activity generatedSet(AppDriver driver) {
        Activity home = DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        DeepenSteps.grantPoints(1000);
        DeepenSteps.openDeepenTab(driver, home);
        upload(driver, home, picture(256, false));
        assertTrue(driver.await(() -> shadowOf(home).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
        Activity detail = driver.followStarted(home);
        driver.click(detail.findViewById(R.id.tv_generate_all));
        RecyclerView files = detail.findViewById(R.id.rv_3d_file);
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> files.isShown() && files.getAdapter() != null && files.getAdapter().getItemCount() > 0, Duration.ofSeconds(10)));
        return detail;
    }

    /** From the deepen tab's empty list: "上传图片", then the upload guide's close opens the app's picker, where the picture is picked. */
    private static void upload(AppDriver driver, Activity home, byte[] picture) {
        DeepenSteps.tapText(driver, home, "上传图片");
        Gallery.pick(driver, home, DeepenSteps.shownOf(home, DeepenReferenceImageGuidePopup.class).findViewById(R.id.iv_close), picture);
    }

    /**
     * A product photo as the gallery holds it: a speckled green disc on a white background, or on a busy one (red and
     * blue stripes). The picker lists no picture under 1 KB, which the speckles keep it above.
     */
    private static byte[] picture(int size, boolean busy) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(size);
        for (int y = 0; y < size; y++)
            for (int x = 0; x < size; x++) {
                double dx = x - size / 2.0, dy = y - size / 2.0;
                int rgb = busy ? (x / 16 % 2 == 0 ? 0xD03030 : 0x3050D0) : 0xFFFFFF;
                if (dx * dx + dy * dy < size * size / 16.0) rgb = new Color(40 + random.nextInt(20), 150 + random.nextInt(50), 50 + random.nextInt(20)).getRGB();
                img.setRGB(x, y, rgb);
            }
        return Gallery.png(img);
    }

    /** A file named .png that is no picture (over 1 KB, as the picker lists only such). */
    private static byte[] brokenPicture() {
        return "not a picture ".repeat(100).getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static int points() {
        return DeepenSteps.api("POST", "idnice/user/center", "{}").getAsJsonObject().get("integral").getAsInt();
    }

    @Test
    public void uploadedPictureBecomesADesignWhoseGenerationNeedsPoints() {
        AppDriver driver = new AppDriver();
        Activity home = DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        DeepenSteps.openDeepenTab(driver, home);
        upload(driver, home, picture(256, false));
        assertTrue(driver.await(() -> shadowOf(home).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
        Activity detail = driver.followStarted(home);
        assertEquals(DeepenDesignDetailActivity.class, detail.getClass());
        driver.idle(Duration.ofSeconds(1));
        // generating the whole set uploads the design first; the set costs points a new user lacks
        driver.click(detail.findViewById(R.id.tv_generate_all));
        String noPoints = detail.getString(R.string.dialog_insufficient_points);
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> AppDriver.findByText(detail, noPoints) != null, Duration.ofSeconds(10)));
        // the design is now the user's (the Assets list reloads only on a generation event, which a refused set sends none of)
        assertEquals(1, DeepenSteps.api("POST", "idea/product/deepen/list", "{}").getAsJsonObject().getAsJsonArray("list").size());
    }

    /**
     * 6668, a picture whose background is not plain: the check's dialog offers AI background removal besides a new
     * picture; it costs the points the settings name (6666 and the points offer without them); with points the
     * background is made white, the picture becomes a design whose set generates.
     */
    @Test
    public void busyBackgroundIsRemovedForPoints() throws IOException {
        AppDriver driver = new AppDriver();
        Activity home = DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        DeepenSteps.openDeepenTab(driver, home);
        String title = home.getString(R.string.dialog_check_product_image_error);
        String removeBg = home.getString(R.string.dialog_ai_background_removal);
        upload(driver, home, picture(256, true));
        assertTrue(DeepenSteps.shown(home), driver.await(() -> AppDriver.findByText(home, title) != null, Duration.ofSeconds(10)));
        assertNotNull(AppDriver.findByText(home, home.getString(R.string.dialog_re_upload)));
        driver.clickText(home, removeBg);
        String noPoints = String.format(home.getString(R.string.dialog_generate_insufficient_points_prompt), BusinessConstant.INSTANCE.imagePureBgConsume());
        assertTrue(DeepenSteps.shown(home), driver.await(() -> AppDriver.findByText(home, noPoints) != null, Duration.ofSeconds(10)));
        driver.clickText(home, home.getString(R.string.dialog_operate_later));
        assertEquals(0, DeepenSteps.api("POST", "idea/product/deepen/list", "{}").getAsJsonObject().getAsJsonArray("list").size());

        DeepenSteps.grantPoints(1000);
        upload(driver, home, picture(256, true));
        assertTrue(driver.await(() -> AppDriver.findByText(home, removeBg) != null, Duration.ofSeconds(10)));
        driver.clickText(home, removeBg);
        assertTrue(DeepenSteps.shown(home), driver.await(() -> shadowOf(home).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
        Activity detail = driver.followStarted(home);
        assertEquals(DeepenDesignDetailActivity.class, detail.getClass());
        assertEquals(1000 - BusinessConstant.INSTANCE.imagePureBgConsume(), points());
        // the design's picture: the striped background white, the disc kept
        com.google.gson.JsonObject design = DeepenSteps.api("POST", "idea/product/deepen/list", "{}").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        BufferedImage removed = ImageIO.read(new java.io.ByteArrayInputStream(DeepenSteps.bytes(design.get("referenceImage").getAsString())));
        assertEquals(0xffffff, removed.getRGB(0, 0) & 0xffffff);
        assertEquals(0xffffff, removed.getRGB(40, 128) & 0xffffff);
        Color disc = new Color(removed.getRGB(128, 128));
        assertTrue(disc.toString(), disc.getGreen() > disc.getRed() + 60 && disc.getGreen() > disc.getBlue() + 60);
        driver.click(detail.findViewById(R.id.tv_generate_all));
        RecyclerView files = detail.findViewById(R.id.rv_3d_file);
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> files.isShown() && files.getAdapter() != null && files.getAdapter().getItemCount() > 0, Duration.ofSeconds(10)));
    }

    /** 6669, a picture that can't be read or is too small: the dialog offers only a new picture, which opens the picker again. */
    @Test
    public void unreadableOrSmallPictureOffersOnlyReUpload() {
        AppDriver driver = new AppDriver();
        Activity home = DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        DeepenSteps.openDeepenTab(driver, home);
        String title = home.getString(R.string.dialog_check_product_image_error);
        String removeBg = home.getString(R.string.dialog_ai_background_removal);
        String reUpload = home.getString(R.string.dialog_re_upload);
        upload(driver, home, brokenPicture());
        assertTrue(DeepenSteps.shown(home), driver.await(() -> AppDriver.findByText(home, title) != null, Duration.ofSeconds(10)));
        assertNull(AppDriver.findByText(home, removeBg));
        View firstCheck = AppDriver.findByText(home, title);
        Gallery.pick(driver, home, AppDriver.findByText(home, reUpload), picture(64, false));
        assertFalse(firstCheck.isShown());
        assertTrue(DeepenSteps.shown(home), driver.await(() -> AppDriver.findByText(home, title) != null, Duration.ofSeconds(10)));
        assertNotNull(AppDriver.findByText(home, reUpload));
        assertNull(AppDriver.findByText(home, removeBg));
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    /** With points granted, the whole set (3D model and its files included) is generated; the design is then renamed. */
    @Test
    public void grantedDesignGeneratesItsSetAndIsRenamed() {
        AppDriver driver = new AppDriver();
        Activity detail = generatedSet(driver);
        assertTrue(String.valueOf(points()), points() < 1000);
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

    /**
     * From a design with its 3D model: the certificate popup offers the 2D package and the package of both works
     * (productType 3) at their prices; buying the latter orders it unpaid; once paid, both certificates are the design's.
     */
    @Test
    public void certificateOfBothWorksIsOfferedAndOrdered() {
        AppDriver driver = new AppDriver();
        Activity detail = generatedSet(driver);
        // the certificate asks for the real name first, in the app's popup
        TextView cert = detail.findViewById(R.id.tv_generate_cert);
        driver.click(cert);
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> detail.findViewById(R.id.et_id_number) != null, Duration.ofSeconds(5)));
        ((TextView) detail.findViewById(R.id.et_name)).setText("张三");
        ((TextView) detail.findViewById(R.id.et_id_number)).setText("11010519491231002X");
        driver.click(detail.findViewById(R.id.tv_commit));
        assertTrue(driver.await(() -> UserAccountManager.INSTANCE.getUserCenterInfo().getRealNameAuth() != null, Duration.ofSeconds(10)));
        driver.click(cert);
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> detail.findViewById(R.id.tv_generate1) != null && detail.findViewById(R.id.tv_generate1).isShown(), Duration.ofSeconds(10)));
        assertEquals("￥99.00生成\n2D作品存证", ((TextView) detail.findViewById(R.id.tv_generate1)).getText().toString());
        assertEquals("￥259.00生成\n双作品存证", ((TextView) detail.findViewById(R.id.tv_generate2)).getText().toString());
        driver.click(detail.findViewById(R.id.ll_ali_pay));
        driver.click(detail.findViewById(R.id.tv_generate2));
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> DeepenSteps.orders("ideaCert").size() == 1, Duration.ofSeconds(10)));
        assertEquals(Boolean.FALSE, DeepenSteps.orders("ideaCert").get(0)[1]);
        DeepenSteps.admin("pay?orderNo=" + DeepenSteps.orders("ideaCert").get(0)[0]);
        int ideaId = DeepenSteps.api("POST", "idea/product/deepen/list", "{}").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("ideaId").getAsInt();
        assertEquals(2, DeepenSteps.api("POST", "idea/product/deepen/detail", "{\"ideaId\":" + ideaId + "}").getAsJsonObject()
                .getAsJsonObject("assetGeneration").getAsJsonArray("certificates").size());
    }
}
