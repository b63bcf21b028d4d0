/*
 * onCreate decodes the picture downsampled and builds the views in code. Touch handlers edit one
 * shared Matrix that maps bitmap pixels to screen coordinates. clip replays that Matrix onto a
 * fixed-size canvas. The image and the frame view both fill the same root, so the frame rectangle
 * and the matrix share one coordinate space.
 */
package com.sylevo.mobileschool.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylevo.mobileschool.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片: shows the picture of extra "path" under a square frame; dragging moves and pinching
 * zooms it. "确定" saves the part inside the frame to extra "outputPath" and returns RESULT_OK with
 * that path as extra "path"; back or "取消" returns RESULT_CANCELED.
 */
public class ClipImageActivity extends Activity implements View.OnClickListener {
    /** longest side a picture is decoded to */
    private static final int MAX_SIDE = 1280;
    /** side of the saved square */
    private static final int CLIP_SIDE = 300;

    private ImageView imageView;
    private ClipFrameView frameView;
    private Bitmap bitmap;
    /**
     * Every gesture post-multiplies onto this matrix and clip copies it, so the saved square is
     * exactly what the frame shows.
     */
    private Matrix matrix = new Matrix();
    /**
     * Pointer position at the previous event, so each move pans by the delta only.
     */
    private float lastX, lastY;
    private ScaleGestureDetector scaleDetector;
    private Button cancelButton, sureButton;

    /**
     * Decodes the picture at path, sampled down so its longest side is at most MAX_SIDE; null when
     * it is not a picture.
     */
    public static Bitmap decodeBitmap(String path) {
        // The first pass only reads dimensions, so the full-size picture is never loaded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubling keeps the sample a power of two. For a 4000x3000 picture: 4000 and 2000 exceed
        // 1280, 4000/4 = 1000 does not, so sample 4 gives about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes bitmap to path as a JPEG (quality 80), creating the folder; a null bitmap writes
     * nothing.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        // A bare file name has no parent, so no folder is created; write errors are printed, not
        // thrown, so callers cannot tell whether the file was saved.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or undecodable picture ends the activity with RESULT_CANCELED before any view
        // is built.
        bitmap = decodeBitmap(getIntent().getStringExtra("path"));
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        // MATRIX makes the ImageView draw through the shared matrix, with no fitting of its own.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageBitmap(bitmap);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        root.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        frameView = new ClipFrameView(this);
        root.addView(frameView, new FrameLayout.LayoutParams(-1, -1));

        LinearLayout buttonBar = new LinearLayout(this);
        cancelButton = new Button(this);
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(this);
        sureButton = new Button(this);
        sureButton.setText(R.string.sure);
        sureButton.setOnClickListener(this);
        buttonBar.addView(cancelButton, new LinearLayout.LayoutParams(0, -2, 1));
        buttonBar.addView(sureButton, new LinearLayout.LayoutParams(0, -2, 1));
        // Added after the frame, the bar lies above it, so its buttons take taps in that strip
        // first.
        root.addView(buttonBar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        setContentView(root);

        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the focus point keeps the spot between the fingers still; factors
                // compound from event to event.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
        frameView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleDetector.onTouchEvent(event);
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    imageView.setImageMatrix(matrix);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                // Claiming every event keeps MOVE events arriving for the whole gesture.
                return true;
            }
        });
        // the picture first covers the frame, centred
        root.post(new Runnable() {
            @Override
            public void run() {
                // Posting delays this until after layout, when getFrame has real sizes.
                RectF frame = frameView.getFrame();
                // The larger ratio makes the picture cover the whole frame: an 800 frame and a
                // 1000x500 bitmap give max(0.8, 1.6) = 1.6, so 1600x800.
                float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
                matrix.setScale(scale, scale);
                // Centres the scaled picture on the frame: with frame centre (540, 900), x = 540 -
                // 800 = -260 and y = 900 - 400 = 500.
                matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
                imageView.setImageMatrix(matrix);
            }
        });
    }

    /**
     * The part of the picture under the frame, scaled to CLIP_SIDE; the frame's area outside the
     * picture stays black.
     */
    private Bitmap clip() {
        RectF frame = frameView.getFrame();
        Bitmap clipped = Bitmap.createBitmap(CLIP_SIDE, CLIP_SIDE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(clipped);
        canvas.drawColor(Color.BLACK);
        // The copy leaves the on-screen matrix untouched. The frame's corner then moves to the
        // origin and the frame shrinks to CLIP_SIDE: an 800 frame scales by 300/800 = 0.375.
        Matrix toClip = new Matrix(matrix);
        toClip.postTranslate(-frame.left, -frame.top);
        toClip.postScale(CLIP_SIDE / frame.width(), CLIP_SIDE / frame.height());
        canvas.drawBitmap(bitmap, toClip, new Paint(Paint.FILTER_BITMAP_FLAG));
        return clipped;
    }

    @Override
    public void onClick(View v) {
        // Only the sure button saves; cancel returns RESULT_CANCELED.
        if (v == sureButton) {
            String outputPath = getIntent().getStringExtra("outputPath");
            saveBitmap(clip(), outputPath);
            Intent data = new Intent();
            data.putExtra("path", outputPath);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Dims everything outside a centred square of 4/5 of the shorter side and outlines it.
     */
    private static class ClipFrameView extends View {
        private final Paint shadePaint = new Paint();
        private final Paint borderPaint = new Paint();

        ClipFrameView(Context context) {
            super(context);
            shadePaint.setColor(0x99000000);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(3);
        }

        RectF getFrame() {
            // A square 4/5 of the shorter side, centred: a 1080x1920 view gives side 864, left 108
            // and top 528.
            float side = Math.min(getWidth(), getHeight()) * 4 / 5f;
            float left = (getWidth() - side) / 2;
            float top = (getHeight() - side) / 2;
            return new RectF(left, top, left + side, top + side);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF frame = getFrame();
            // Four rectangles shade above, below, left and right of the frame without overlapping,
            // leaving the frame itself clear.
            canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
            canvas.drawRect(frame, borderPaint);
        }
    }
}
