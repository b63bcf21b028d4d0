package com.sylevo.mobileschool.common.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers used before uploading a picture: decode a file at a reduced size and write a
 * bitmap as a compressed JPEG.
 */
public class ClipImageActivity {

    /** Longest side, in pixels, of a decoded picture. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    /**
     * Decodes the picture at path, halving its size until its longest side is at most MAX_SIDE.
     */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes bitmap to path as a JPEG; nothing is written for a null bitmap.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) return;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
