/*
 * Zooms and pans by setting scale and translation on the view itself rather than on an image
 * matrix. Touches are copied into parent coordinates and fed to a scale detector for pinches and a
 * gesture detector for taps, double taps and drags. Every scale or pan goes through clamping, so
 * the scale stays between minScale and maxScale and the picture never uncovers its own frame.
 */
package com.sylevo.mobileschool.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that zooms with a pinch or a double tap (between the min and max scale) and pans
 * while zoomed; a single tap is reported to a listener.
 */
public class ImageViewTouch extends ImageView {

    private float minScale = 1.0f;
    private float maxScale = 3.0f;
    private OnImageViewTouchSingleTapListener singleTapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is relative to the previous pinch event, so it multiplies the
                // current scale, and zoomTo clamps the product.
                zoomTo(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.onSingleTapConfirmed();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom. When zoomed, it returns to minScale; otherwise it goes to
                // twice minScale capped at maxScale. For example, min 1 and max 3 give 2, while
                // min 1 and max 1.5 give 1.5.
                zoomTo(getScaleX() > minScale ? minScale : Math.min(maxScale, minScale * 2));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Pans only while scaled above 1. The distances are the drag since the previous
                // event, so they are subtracted to follow the finger.
                if (getScaleX() > 1.0f) {
                    setTranslationX(getTranslationX() - distanceX);
                    setTranslationY(getTranslationY() - distanceY);
                    clampTranslation();
                }
                return true;
            }
        });
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setSingleTapListener(OnImageViewTouchSingleTapListener listener) {
        this.singleTapListener = listener;
    }

    private void zoomTo(float scale) {
        // Clamps the scale first, then re-clamps the translation, so zooming out never leaves the
        // picture shifted past its new, smaller overhang.
        scale = Math.max(minScale, Math.min(maxScale, scale));
        setScaleX(scale);
        setScaleY(scale);
        clampTranslation();
    }

    /** Keeps the zoomed picture covering the view: it can move by at most its overhang. */
    private void clampTranslation() {
        // The overhang per side is half the extra size: width 1000 at scale 2 allows ±500. At
        // scale 1 or below it is 0, which pins the picture centred.
        float maxX = Math.max(0, getWidth() * (getScaleX() - 1) / 2);
        float maxY = Math.max(0, getHeight() * (getScaleY() - 1) / 2);
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX())));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY())));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // the detectors read the parent's coordinates, which do not move with the view's own zoom
        MotionEvent parentEvent = MotionEvent.obtain(event);
        parentEvent.transform(getMatrix());
        scaleDetector.onTouchEvent(parentEvent);
        gestureDetector.onTouchEvent(parentEvent);
        // The copy came from obtain, so it is recycled once both detectors have read it; the
        // original event is left untouched.
        parentEvent.recycle();
        if (getParent() != null) {
            // while zoomed, drags pan the picture instead of paging the parent
            getParent().requestDisallowInterceptTouchEvent(getScaleX() > 1.0f || event.getPointerCount() > 1);
        }
        // Always consumes the event, so the rest of the gesture keeps coming to this view.
        return true;
    }

    public interface OnImageViewTouchSingleTapListener {
        void onSingleTapConfirmed();
    }
}
