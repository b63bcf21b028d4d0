/*
 * Creates the banner detail binding from a six-slot array filled by mapBindings. Slot 0 is the
 * outer RelativeLayout, slot 1 the inner one holding the title bar include, slot 2 its binding,
 * and slots 3 to 5 hold myProgressBar, loadProgress and the WebView. The constructor casts the
 * slots for the parent, clears both root tags, tags the root with itself and schedules a first
 * bind that only forwards to the title bar.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;

public class BannerDetailActivityBindingImpl extends BannerDetailActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_titlebar"},
            new int[] {2},
            new int[] {com.sylevo.mobileschool.R.layout.layout_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myProgressBar, 3);
        sViewsWithIds.put(R.id.load_progress, 4);
        // The WebView's id is news_content_wv; the id, not the field name, decides the slot.
        sViewsWithIds.put(R.id.news_content_wv, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootRelative2;
    @NonNull
    private final android.widget.RelativeLayout rootRelative;

    public BannerDetailActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BannerDetailActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both progress bars share one type, so swapping slots 3 and 4 here would compile and
        // silently exchange the two fields.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.webkit.WebView) bindings[5]
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[2]
            );
        this.rootRelative = (android.widget.RelativeLayout) bindings[0];
        this.rootRelative.setTag(null);
        this.rootRelative2 = (android.widget.RelativeLayout) bindings[1];
        this.rootRelative2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flag word instead of OR-ing it, and the title bar is invalidated
                // alongside.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Brings the title bar up to date during this pass.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
