/*
 * Test content provider for the image picker's media store queries. install writes real PNG files,
 * records their paths in a static list, and registers this class under the media store authority.
 * Each query then returns those paths, one row each, in a single file-path column. The other
 * provider methods return fixed, empty results.
 */
package com.sylevo.mobileschool;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The device's pictures, as the media store lists them to the image picker. */
public class MediaImages extends ContentProvider {

    /**
     * Static because Robolectric creates the provider instance, so install and query share the
     * paths only through this list.
     */
    private static final List<String> PATHS = new ArrayList<>();

    /** Writes plain pictures of these names into dir and has the media store list them; their paths, in order. */
    public static List<String> install(File dir, String... names) throws IOException {
        // Starting from an empty list keeps paths from an earlier install out of later queries.
        PATHS.clear();
        for (int i = 0; i < names.length; i++) {
            File picture = new File(dir, names[i]);
            // Each picture is one pixel wider than the one before, e.g. 60x40 then 61x40, so the
            // files differ.
            ImageIO.write(new BufferedImage(60 + i, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
            PATHS.add(picture.getPath());
        }
        // Registering under MediaStore.AUTHORITY sends the app's media queries here.
        Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
        // Returns a copy, so callers cannot change what query returns.
        return new ArrayList<>(PATHS);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection, selection and sort order are ignored: every call returns all paths in
        // install order, with the path in column 0, where the picker reads it.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String path : PATHS) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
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
