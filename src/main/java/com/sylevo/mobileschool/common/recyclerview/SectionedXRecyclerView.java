/*
 * Lets an XRecyclerView host a SectionedRecyclerViewAdapter. setAdapter keeps a typed reference
 * when the adapter is sectioned, and that reference drives both the grid span sizes and the
 * offsets given to item decorations. Header and footer rows span the whole grid row, while items
 * take one cell. SectionedItemDecoration first turns a child's layout position into an adapter
 * position by removing this view's own header rows, then calls its subclass with the in-section
 * offset.
 */
package com.sylevo.mobileschool.common.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * XRecyclerView for a SectionedRecyclerViewAdapter: in a grid, section headers and footers take a
 * whole row, and SectionedItemDecoration gives each item's index within its section.
 */
public class SectionedXRecyclerView extends XRecyclerView {

    private SectionedRecyclerViewAdapter<?, ?, ?> sectionedAdapter;

    public SectionedXRecyclerView(Context context) {
        super(context);
    }

    public SectionedXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionedXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Any other adapter clears the reference, so every span falls back to 1 and offsetOf
        // reports -1 for every row.
        sectionedAdapter = adapter instanceof SectionedRecyclerViewAdapter
                ? (SectionedRecyclerViewAdapter<?, ?, ?>) adapter : null;
        super.setAdapter(adapter);
    }

    @Override
    protected int getItemSpanSize(int adapterPosition, int spanCount) {
        // A negative in-section index marks a header or footer. With spanCount 3, a header takes 3
        // spans and each item takes 1.
        if (sectionedAdapter != null && sectionedAdapter.getPositionInSection(adapterPosition) < 0) {
            return spanCount;
        }
        return 1;
    }

    /**
     * Offset of the row at an adapter position: its index within the section, -1 for a section
     * header, -2 for a section footer, and -1 for rows that are not the adapter's.
     */
    int offsetOf(int adapterPosition) {
        // Positions outside the adapter, such as this view's own header or footer rows after the
        // shift in getItemOffsets, are reported as a section header. The getItemCount call also
        // rebuilds the adapter's index arrays.
        if (sectionedAdapter == null || adapterPosition < 0 || adapterPosition >= sectionedAdapter.getItemCount()) {
            return SectionedRecyclerViewAdapter.TYPE_SECTION_HEADER;
        }
        return sectionedAdapter.getPositionInSection(adapterPosition);
    }

    /**
     * Item decoration told the item's adapter position and its offset in the section.
     */
    public abstract static class SectionedItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            if (parent instanceof SectionedXRecyclerView) {
                SectionedXRecyclerView recyclerView = (SectionedXRecyclerView) parent;
                // getHeaderRowCount rows come before adapter position 0. With one header row,
                // layout position 1 becomes adapter position 0.
                position -= recyclerView.getHeaderRowCount();
                getItemOffsets(outRect, view, parent, state, position, recyclerView.offsetOf(position));
            } else {
                // Without section data, the layout position is passed as both the position and the
                // offset.
                getItemOffsets(outRect, view, parent, state, position, position);
            }
        }

        public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state,
                                            int position, int offset);
    }
}
