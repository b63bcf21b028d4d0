/*
 * Gives the preview pages their own image view type. Both constructors pass straight through to
 * ImageViewTouch.
 */
package com.sylevo.mobileschool.lost.selectimage.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sylevo.mobileschool.common.view.ImageViewTouch;

/**
 * Gallery page picture: pinch or double tap zooms it, drags pan it while zoomed (ImageViewTouch).
 */
public class ZoomableImageView extends ImageViewTouch {

    public ZoomableImageView(Context context) {
        super(context);
    }

    /**
     * The attribute set constructor lets this view be inflated from XML.
     */
    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
