package com.sylevo.mobileschool.repair.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a horizontal divider below each item. Its size comes from the first provider that is set:
 * paint, then size, then drawable.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private MarginProvider marginProvider;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        this.marginProvider = builder.marginProvider;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {

        // Reserves space under every item equal to the divider size.
        outRect.set(0, 0, 0, getDividerSize(position, parent));
    }

    @Override
    protected Rect getDividerBounds(int position, RecyclerView parent, View view) {
        final Rect bounds = new Rect(0, 0, 0, 0);
        // Translation is added so dividers follow items while they animate.
        final int translationX = (int) ViewCompat.getTranslationX(view);
        final int translationY = (int) ViewCompat.getTranslationY(view);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                .getLayoutParams();
        // A drawable fills a band from the item's bottom edge downward. A paint line has zero
        // height at the middle of the band, so a stroke that wide fills it: size 4 with bottom 100
        // puts the line at y 102.
        if (this.dividerType == DividerType.DRAWABLE) {
            bounds.left = parent.getPaddingLeft() + marginProvider.dividerLeftMargin(position, parent)
                    + translationX;
            bounds.right = parent.getWidth() - parent.getPaddingRight() - marginProvider.dividerRightMargin(position, parent)
                    + translationX;
            int dividerSize = getDividerSize(position, parent);
            bounds.top = view.getBottom() + params.topMargin + translationY;
            bounds.bottom = bounds.top + dividerSize;


        } else {
            bounds.left = parent.getPaddingLeft() + marginProvider.dividerLeftMargin(position, parent)
                    + translationX;
            bounds.right = parent.getWidth() - parent.getPaddingRight() - marginProvider.dividerRightMargin(position, parent)
                    + translationX;
            int dividerSize = getDividerSize(position, parent);
            bounds.top = view.getBottom() + params.topMargin
                    + dividerSize / 2 + translationY;
            bounds.bottom = bounds.top;
        }
        return bounds;
    }

    private int getDividerSize(int position, RecyclerView parent) {


        // Paint stroke width wins over the size provider, which wins over the drawable height.
        // With none of them set, this throws.
        if (this.paintProvider != null) {
            return (int) this.paintProvider.dividerPaint(position, parent).getStrokeWidth();
        } else if (this.sizeProvider != null) {
            return this.sizeProvider.dividerSize(position, parent);
        } else if (this.drawableProvider != null) {
            return this.drawableProvider.dividerDrawable(position, parent).getIntrinsicHeight();
        } else {
            throw new RuntimeException("failed to get size");
        }
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<HorizontalDividerItemDecoration.Builder> {

        private MarginProvider marginProvider;

        public Builder(Context context) {
            super(context);
            // The default margins are zero, so dividers span the padded width.
            marginProvider = new MarginProvider() {
                @Override
                public int dividerRightMargin(int position, RecyclerView parent) {
                    return 0;
                }

                @Override
                public int dividerLeftMargin(int position, RecyclerView parent) {
                    return 0;
                }
            };
        }

        public HorizontalDividerItemDecoration build() {
            checkParams();
            return new HorizontalDividerItemDecoration(this);
        }
    }

    public interface MarginProvider {

        /**
         * Returns left margin in pixels of the divider for the given position
         * in the list.
         *
         * @param position     the position of the item in the list
         * @param parent the RecyclerView which holds the item
         * @return the margin of the divider in pixels
         */
        public int dividerLeftMargin(int position, RecyclerView parent);

        /**
         * Returns right margin in pixels of the divider for the given position
         * in the list.
         *
         * @param position     the position of the item in the list
         * @param parent the RecyclerView which holds the item
         * @return the margin of the divider in pixels
         */
        public int dividerRightMargin(int position, RecyclerView parent);
    }
}
