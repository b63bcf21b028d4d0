/*
 * Shows a bitmap as a circular, anti-aliased RoundedBitmapDrawable built from the view's
 * resources; a null bitmap clears the image.
 */
package com.sylevo.mobileschool.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView showing an avatar picture cropped to a circle.
 */
public class AvatarImageView extends ImageView {

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            setImageDrawable(null);
            return;
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        // Crops the picture to a circle, so a non-square bitmap loses part of its longer side.
        drawable.setCircular(true);
        // Anti-aliasing smooths the curved edge, which would otherwise look stepped.
        drawable.setAntiAlias(true);
        setImageDrawable(drawable);
    }
}
