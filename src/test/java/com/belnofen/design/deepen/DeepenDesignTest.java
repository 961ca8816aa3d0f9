package com.belnofen.design.deepen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.belnofen.design.AppDriver;
import com.belnofen.design.R;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.common.constant.BusinessConstant;
import com.belnofen.design.module.asset.deepen.detail.DeepenDesignDetailActivity;
import com.belnofen.design.ui.dialog.DeepenReferenceImageGuidePopup;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

/** Jobs 37-38: the deepen designs of the Assets tab, uploading one's own picture, and its detail page; the certificate packages it offers (job 41). */
@RunWith(RobolectricTestRunner.class)
public class DeepenDesignTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    /**
     * A fresh process has seen no tap: the tap guards of the app and of its picker (which opens no second picker within
     * 600 ms) keep an earlier test's last tap, on a clock that starts again with each test.
     */
    @org.junit.Before
    public void freshTapGuards() throws ReflectiveOperationException {
        com.belnofen.design.infra.common.kts.ViewKtKt.setLastClickTime(0L);
        java.lang.reflect.Field picker = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        picker.setAccessible(true);
        picker.setLong(null, 0L);
    }

    @org.junit.After
    public void detachWindows() {
        AppDriver.detachWindows();
        Gallery.pictures.clear();
    }

    /** Android's media store as the app's picker (PictureSelector) reads it: the pictures the test put in the gallery, newest first. */
    public static final class Gallery extends ContentProvider {
        static final List<File> pictures = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String[] columns = projection != null ? projection : new String[] {"_id", "_data", "mime_type", "width", "height", "_size", "_display_name",
                    "bucket_id", "bucket_display_name", "date_added"};
            MatrixCursor cursor = new MatrixCursor(columns);
            List<File> held = new ArrayList<>(pictures);
            for (int id = held.size(); id >= 1; id--) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) row[i] = column(columns[i], id, held.get(id - 1));
                cursor.addRow(row);
            }
            return cursor;
        }

        private static Object column(String name, int id, File f) {
            BufferedImage img;
            try {
                img = name.equals("width") || name.equals("height") ? ImageIO.read(f) : null;
            } catch (IOException e) {
                img = null;
            }
            return switch (name) {
                case "_id" -> (long) id;
                case "_data" -> f.getAbsolutePath();
                case "mime_type" -> "image/png";
                case "width" -> img == null ? 0 : img.getWidth();
                case "height" -> img == null ? 0 : img.getHeight();
                case "_size" -> f.length();
                case "_display_name" -> f.getName();
                case "bucket_id" -> 1L;
                case "bucket_display_name" -> "Camera";
                case "date_added", "date_modified" -> f.lastModified() / 1000;
                case "datetaken" -> f.lastModified();
                case "count" -> pictures.size();
                case "duration", "orientation" -> 0;
                default -> null;
            };
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            List<File> held = new ArrayList<>(pictures);
            int id = Integer.parseInt(uri.getLastPathSegment());
            if (id < 1 || id > held.size()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(held.get(id - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The app's picker, opened by the screen: the gallery holds the picture, the user ticks it and taps the picker's complete button. */
    private static void pickInPicker(AppDriver driver, Activity from, String path) {
        Robolectric.setupContentProvider(Gallery.class, "media");
        Gallery.pictures.add(new File(path));
        driver.await(() -> shadowOf(from).peekNextStartedActivity() != null, Duration.ofSeconds(5));
        Activity picker = driver.followStarted(from);
        assertNotNull(DeepenSteps.shown(from), picker);
        assertEquals(PictureSelectorSupporterActivity.class, picker.getClass());
        RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.recycler);
        assertTrue(DeepenSteps.shown(picker), driver.await(() -> grid.getChildCount() > 0, Duration.ofSeconds(10)));
        driver.click(grid.getChildAt(0).findViewById(com.luck.picture.lib.R.id.btnCheck));
        driver.click(picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select));
    }

    /** From the deepen tab's empty list: "上传图片", the upload guide closed, the picture picked in the app's picker. */
    private static void upload(AppDriver driver, Activity home, String path) {
        // the user has let the app read pictures
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_EXTERNAL_STORAGE);
        DeepenSteps.tapText(driver, home, "上传图片");
        driver.await(() -> DeepenSteps.shownOf(home, DeepenReferenceImageGuidePopup.class) != null || shadowOf(home).peekNextStartedActivity() != null,
                Duration.ofSeconds(5));
        View guide = DeepenSteps.shownOf(home, DeepenReferenceImageGuidePopup.class);
        if (guide != null) driver.click(guide.findViewById(R.id.iv_close));
        pickInPicker(driver, home, path);
    }

    /**
     * A product photo as the gallery holds it: a speckled green disc on a white background, or on a busy one (red and
     * blue stripes). The picker lists no picture under 1 KB, which the speckles keep it above.
     */
    private static String picture(int size, boolean busy) {
        try {
            BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            java.util.Random random = new java.util.Random(size);
            for (int y = 0; y < size; y++)
                for (int x = 0; x < size; x++) {
                    double dx = x - size / 2.0, dy = y - size / 2.0;
                    int rgb = busy ? (x / 16 % 2 == 0 ? 0xD03030 : 0x3050D0) : 0xFFFFFF;
                    if (dx * dx + dy * dy < size * size / 16.0) rgb = new Color(40 + random.nextInt(20), 150 + random.nextInt(50), 50 + random.nextInt(20)).getRGB();
                    img.setRGB(x, y, rgb);
                }
            File f = File.createTempFile("pick", ".png");
            ImageIO.write(img, "png", f);
            return f.getAbsolutePath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A file named .png that is no picture (over 1 KB, as the picker lists only such). */
    private static String brokenPicture() {
        try {
            File f = File.createTempFile("pick", ".png");
            java.nio.file.Files.writeString(f.toPath(), "not a picture ".repeat(100));
            return f.getAbsolutePath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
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
        driver.clickText(home, reUpload);
        assertNull(AppDriver.findByText(home, title));
        pickInPicker(driver, home, picture(64, false));
        assertTrue(DeepenSteps.shown(home), driver.await(() -> AppDriver.findByText(home, title) != null, Duration.ofSeconds(10)));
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
        upload(driver, home, picture(256, false));
        assertTrue(driver.await(() -> shadowOf(home).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
        Activity detail = driver.followStarted(home);
        driver.click(detail.findViewById(R.id.tv_generate_all));
        RecyclerView files = detail.findViewById(R.id.rv_3d_file);
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> files.isShown() && files.getAdapter() != null && files.getAdapter().getItemCount() > 0, Duration.ofSeconds(10)));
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
     * Job 41 from a design with its 3D model: the certificate popup offers the 2D package and the package of both works
     * (productType 3) at their prices; buying the latter orders it unpaid; once paid, both certificates are the design's.
     */
    @Test
    public void certificateOfBothWorksIsOfferedAndOrdered() {
        AppDriver driver = new AppDriver();
        Activity home = DeepenSteps.homeLoggedIn(driver, DeepenSteps.phone());
        DeepenSteps.grantPoints(1000);
        DeepenSteps.openDeepenTab(driver, home);
        upload(driver, home, picture(256, false));
        assertTrue(driver.await(() -> shadowOf(home).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
        Activity detail = driver.followStarted(home);
        driver.click(detail.findViewById(R.id.tv_generate_all));
        RecyclerView files = detail.findViewById(R.id.rv_3d_file);
        assertTrue(DeepenSteps.shown(detail), driver.await(() -> files.isShown() && files.getAdapter() != null && files.getAdapter().getItemCount() > 0, Duration.ofSeconds(10)));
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
