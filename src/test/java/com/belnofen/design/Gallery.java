package com.belnofen.design;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * Android's media store as a test plays it (authority "media"): the pictures put in the gallery, which the app's
 * picker lists and opens, and the pictures the app saves into it. Selections are not evaluated: every picture matches.
 */
public final class Gallery extends ContentProvider {
    private final List<Map<String, Object>> rows = new ArrayList<>();
    private File dir;

    /** Registers the media store for this test. */
    public static Gallery install() {
        return Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        try {
            dir = Files.createTempDirectory("gallery").toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return true;
    }

    /** Puts a PNG picture of the given size in the gallery, as a camera would (grainy: the picker hides files under 1 KB); returns its file. */
    public synchronized File addPicture(int width, int height) {
        File f = new File(dir, "IMG_" + (rows.size() + 1) + ".png");
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Random grain = new java.util.Random(rows.size());
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) picture.setRGB(x, y, grain.nextInt());
        try {
            javax.imageio.ImageIO.write(picture, "png", f);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<String, Object> row = row(f.getName(), "image/png", f);
        row.put(MediaStore.MediaColumns.WIDTH, width);
        row.put(MediaStore.MediaColumns.HEIGHT, height);
        return f;
    }

    /** The files of the pictures that the app saved into the gallery. */
    public synchronized List<File> saved() {
        List<File> out = new ArrayList<>();
        for (Map<String, Object> r : rows) if (Boolean.TRUE.equals(r.get("saved"))) out.add(new File((String) r.get(MediaStore.MediaColumns.DATA)));
        return out;
    }

    private Map<String, Object> row(String name, String mime, File f) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put(MediaStore.MediaColumns._ID, (long) rows.size() + 1);
        r.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
        r.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        r.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        r.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        r.put(MediaStore.MediaColumns.BUCKET_ID, 1L);
        r.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera");
        r.put(MediaStore.MediaColumns.DATE_ADDED, now);
        r.put(MediaStore.MediaColumns.DATE_MODIFIED, now);
        r.put(MediaStore.MediaColumns.DURATION, 0L);
        r.put(MediaStore.MediaColumns.ORIENTATION, 0);
        r.put("count", 1);
        rows.add(r);
        // the picture's streams, opened as the media store hands them over (Robolectric can't close a real file descriptor)
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (long) r.get(MediaStore.MediaColumns._ID));
        org.robolectric.shadows.ShadowContentResolver resolver = org.robolectric.Shadows.shadowOf(getContext().getContentResolver());
        resolver.registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(f);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        resolver.registerOutputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileOutputStream(f);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return r;
    }

    private Map<String, Object> find(Uri uri) {
        String last = uri.getLastPathSegment();
        if (last == null || !last.matches("\\d+")) return null;
        long id = Long.parseLong(last);
        for (Map<String, Object> r : rows) if ((long) r.get(MediaStore.MediaColumns._ID) == id) return r;
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        String limit = args == null ? null : args.getString("android:query-arg-sql-limit");
        int count = Integer.MAX_VALUE, offset = 0;
        if (limit != null) {
            String[] parts = limit.split(" offset ");
            count = Integer.parseInt(parts[0].trim());
            if (parts.length > 1) offset = Integer.parseInt(parts[1].trim());
        }
        return query(uri, projection, offset, count);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(uri, projection, 0, Integer.MAX_VALUE);
    }

    private synchronized Cursor query(Uri uri, String[] projection, int offset, int count) {
        List<Map<String, Object>> matched = new ArrayList<>();
        Map<String, Object> one = find(uri);
        for (Map<String, Object> r : rows) if (one == null || r == one) matched.add(r);
        if (projection == null) projection = rows.isEmpty() ? new String[] {MediaStore.MediaColumns._ID} : rows.get(0).keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = offset; i < matched.size() && i < offset + (long) count; i++) {
            Map<String, Object> r = matched.get(i);
            File f = new File((String) r.get(MediaStore.MediaColumns.DATA));
            Object[] values = new Object[projection.length];
            for (int c = 0; c < projection.length; c++)
                values[c] = MediaStore.MediaColumns.SIZE.equals(projection[c]) ? f.length() : r.get(projection[c]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        Map<String, Object> r = row(name, values.getAsString(MediaStore.MediaColumns.MIME_TYPE), new File(dir, rows.size() + 1 + "_" + name));
        r.put("saved", true);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (long) r.get(MediaStore.MediaColumns._ID));
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Map<String, Object> r = find(uri);
        if (r == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(new File((String) r.get(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized String getType(Uri uri) {
        Map<String, Object> r = find(uri);
        return r == null ? null : (String) r.get(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        return rows.remove(find(uri)) ? 1 : 0;
    }
}
