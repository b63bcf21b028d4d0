/*
 * Base class for RecyclerView dividers. getItemOffsets and onDraw look up each child's adapter
 * position and pass it to the subclass, which reserves the space and returns the line's bounds.
 * onDraw then paints those bounds in the way dividerType selects. Builder collects the colour and
 * the size that the constructor copies.
 */
package com.sylevo.mobileschool.repair.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the list dividers: a line of the builder's colour and size (a Paint or a Drawable
 * provider, when present, draws it instead); subclasses place the divider next to each item.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Chooses the painting branch in onDraw. The constructor always picks COLOR; DRAWABLE needs
     * drawableProvider to be set, and PAINT needs paintProvider, or onDraw throws a
     * NullPointerException.
     */
    protected enum DividerType {
        DRAWABLE, PAINT, COLOR
    }

    protected DividerType dividerType;
    protected PaintProvider paintProvider;
    protected SizeProvider sizeProvider;
    protected DrawableProvider drawableProvider;
    /**
     * A single Paint is reused for every COLOR divider and given a new colour and stroke width per
     * item, so onDraw allocates nothing.
     */
    private final Paint colorPaint = new Paint();
    private final int color;

    /**
     * Copies the builder's values, so changing the builder later does not change this decoration.
     */
    protected FlexibleDividerDecoration(Builder builder) {
        this.sizeProvider = builder.sizeProvider;
        this.color = builder.color;
        this.dividerType = DividerType.COLOR;
    }

    /**
     * The line runs from the top-left to the bottom-right corner of these bounds, so a straight
     * divider needs a zero-height or zero-width rect, e.g. (0, 100, 1080, 100) for a horizontal
     * line at y 100.
     */
    protected abstract Rect getDividerBounds(int position, RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view that is being removed can have position NO_POSITION (-1); it is passed on
        // unchanged, unlike in onDraw, which skips such views.
        setItemOffsets(outRect, parent.getChildAdapterPosition(view), parent);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children with no adapter position, such as views still animating out, get no
            // divider.
            if (position == RecyclerView.NO_POSITION) continue;
            Rect bounds = getDividerBounds(position, parent, child);
            switch (dividerType) {
                case DRAWABLE:
                    Drawable drawable = drawableProvider.dividerDrawable(position, parent);
                    drawable.setBounds(bounds);
                    drawable.draw(c);
                    break;
                case PAINT:
                    c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom,
                            paintProvider.dividerPaint(position, parent));
                    break;
                case COLOR:
                    colorPaint.setColor(color);
                    // The stroke is centred on the line, so a size of 4 px paints 2 px on each
                    // side of the bounds.
                    colorPaint.setStrokeWidth(sizeProvider.dividerSize(position, parent));
                    c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, colorPaint);
                    break;
            }
        }
    }

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        Drawable dividerDrawable(int position, RecyclerView parent);
    }

    /**
     * The self-referencing type parameter lets subclass builders chain their own methods; the
     * unchecked (T) casts hold only when T is that subclass.
     */
    public static class Builder<T extends Builder> {

        private final Context context;
        private SizeProvider sizeProvider;
        private int color;
        /**
         * Kept apart from color because 0 is a valid colour value and cannot mean "not set".
         */
        private boolean colorSet;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        public T color(final int color) {
            this.color = color;
            this.colorSet = true;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T sizeResId(int sizeId) {
            // The resource is resolved to pixels once here, so every position gets the same size.
            final int size = context.getResources().getDimensionPixelSize(sizeId);
            sizeProvider = new SizeProvider() {
                @Override
                public int dividerSize(int position, RecyclerView parent) {
                    return size;
                }
            };
            return (T) this;
        }

        /**
         * The divider is a line of the given colour, as wide as the given size: both are needed.
         */
        protected void checkParams() {
            if (!colorSet || sizeProvider == null) {
                throw new IllegalArgumentException("a divider needs a colour and a size");
            }
        }
    }
}
