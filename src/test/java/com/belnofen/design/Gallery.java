package com.belnofen.design;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Android's media store as a test plays it, in Robolectric's own store (authority "media"): a camera's photo put in the
 * gallery and picked through the app's picker (PictureSelector), and the pictures the app saved into the gallery.
 */
public final class Gallery {
    /** Where a camera keeps its photos; the app saves its pictures elsewhere (Pictures). */
    private static final String CAMERA = Environment.DIRECTORY_DCIM + "/Camera";

    private Gallery() {}

    /**
     * A person's pick in the app's picker: a photo is in the phone's gallery and reading pictures was allowed; the
     * screen's button opens the picker (PictureSelector), where the photo's tick and then "完成" are tapped.
     */
    public static void pick(AppDriver driver, Activity from, View button) {
        pick(driver, from, button, photo());
    }

    /** The same pick of the given file (its bytes), which the gallery holds as a camera's PNG photo. */
    public static void pick(AppDriver driver, Activity from, View button, byte[] picture) {
        add(picture);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        driver.click(button);
        Activity picker = driver.followStarted(from);
        if (picker == null) throw new AssertionError("no picker opened\n" + AppDriver.describe(from.getWindow().getDecorView()));
        if (!driver.await(() -> picker.findViewById(com.luck.picture.lib.R.id.btnCheck) != null, Duration.ofSeconds(10)))
            throw new AssertionError("the picker lists no picture\n" + AppDriver.describe(picker.getWindow().getDecorView()));
        driver.click(picker.findViewById(com.luck.picture.lib.R.id.btnCheck));
        driver.click(picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select));
        if (!driver.await(picker::isFinishing, Duration.ofSeconds(10)))
            throw new AssertionError("the picker did not hand the picture over\n" + AppDriver.describe(picker.getWindow().getDecorView()));
    }

    /** A camera's photo: grain (the picker hides files under 1 KB) in a plain frame, as the deepen check wants a product's. */
    private static byte[] photo() {
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        java.util.Random grain = new java.util.Random();
        for (int x = 0; x < 160; x++) for (int y = 0; y < 160; y++) image.setRGB(x, y, x == 0 || y == 0 || x == 159 || y == 159 ? 0xFFFFFF : grain.nextInt());
        return png(image);
    }

    /** The image as a PNG file's bytes. */
    public static byte[] png(BufferedImage image) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /** A picture saved to the media store as a camera app saves one: its row, then its file through the store's stream. */
    private static void add(byte[] picture) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.nanoTime() + ".png");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, CAMERA);
            values.put(MediaStore.MediaColumns.WIDTH, image == null ? 0 : image.getWidth());
            values.put(MediaStore.MediaColumns.HEIGHT, image == null ? 0 : image.getHeight());
            values.put(MediaStore.MediaColumns.SIZE, picture.length);
            // the picker lists the newest first by this, which Robolectric's store leaves out (in milliseconds: two photos of one second keep their order)
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis());
            Uri photo = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // the kind Android's store derives from the MIME type, which Robolectric's store leaves out
            ContentValues kind = new ContentValues();
            kind.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            resolver.update(photo, kind, null, null);
            // (its close needs java.io opened to Robolectric: the tests' JVM is started with --add-opens, see pom.xml)
            try (OutputStream out = resolver.openOutputStream(photo)) {
                out.write(picture);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The files of the pictures that the app saved into the gallery (all but the camera's). */
    public static List<File> saved() {
        List<File> out = new ArrayList<>();
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns.DATA}, MediaStore.MediaColumns.RELATIVE_PATH + " != ?", new String[] {CAMERA}, null)) {
            while (rows.moveToNext()) out.add(new File(rows.getString(0)));
        }
        return out;
    }
}
