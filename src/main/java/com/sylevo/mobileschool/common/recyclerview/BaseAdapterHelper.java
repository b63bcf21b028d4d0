/*
 * Wraps one item view for the quick adapters. It caches child views by id so repeated binds skip
 * findViewById, and its setters each look up a child, change one property and return this for
 * chaining. BaseQuickAdapter writes dataPosition at every bind and reads it in its click handlers.
 */
package com.sylevo.mobileschool.common.recyclerview;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder of the quick adapters: looks views up by id once and caches them, and offers
 * setters that address a child view by its id.
 */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {

    /**
     * Cache keyed by view id. An id that is not found is stored as null, so the next call searches
     * for it again.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Position in the adapter's own data, set at each bind; item clicks report it.
     */
    int dataPosition = RecyclerView.NO_POSITION;

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    /**
     * Returns the cached view, or finds and caches it. The cast is unchecked, so asking for the
     * wrong type fails with ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T retrieveView(int viewId) {
        View view = views.get(viewId);
        // Only the first lookup of an id walks the view tree. Later calls for the same holder
        // reuse the cached view.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T getView(int viewId) {
        return retrieveView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return retrieveView(viewId);
    }

    public BaseAdapterHelper setText(int viewId, CharSequence value) {
        // The id must name a TextView. An id that is absent from the item layout gives a null view
        // and makes setText throw.
        TextView view = retrieveView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Shows the view, or removes it from the layout (GONE).
     */
    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        View view = retrieveView(viewId);
        // false uses GONE, so the view also gives up its space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, such as a CheckBox, or the cast fails.
        Checkable view = retrieveView(viewId);
        view.setChecked(checked);
        return this;
    }

    public BaseAdapterHelper setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = retrieveView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseAdapterHelper setBackgroundRes(int viewId, int backgroundRes) {
        View view = retrieveView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = retrieveView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
