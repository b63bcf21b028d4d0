/*
 * Builds a FlowLayout's children from a TagAdapter and reports taps. setAdapter removes all
 * existing views, asks the adapter for one view per item, makes sure each has margin-capable
 * layout params, and attaches a click listener that carries the item's position.
 */
package com.sylevo.mobileschool.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sylevo.mobileschool.home.schooloverview.FlowLayout;
import com.sylevo.mobileschool.home.schooloverview.TagAdapter;

/**
 * FlowLayout whose tags come from a TagAdapter; a tap on a tag is reported with its position.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            // Converts layout params that lack margins, or creates default ones when none are set,
            // before the view is added.
            if (!(lp instanceof MarginLayoutParams)) {
                tagView.setLayoutParams(lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp));
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after setAdapter
                    // still receives taps. The boolean it returns is ignored.
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
