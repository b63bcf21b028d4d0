/*
 * Wires the detail screen layout to its binding base class. A RelativeLayout root holds a
 * RelativeLayout container for the included title bar, and the rest of the views carry ids. The
 * static tables place the include and every id in the array that mapBindings fills, and the
 * private constructor casts those slots into the parent's parameter order. The three overrides
 * share dirtyFlags under the instance lock, and each one forwards to the title bar binding, so
 * both are invalidated, checked and bound together.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.sylevo.mobileschool.R;

public class NewsDetailActivityBindingImpl extends NewsDetailActivityBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdToIndex;
    static {
        // Ten slots: 0 the root, 1 the container of the include, 2 the title bar binding, and 3 to
        // 9 the seven ids below. setIncludes(1, ...) records that layout_titlebar sits in slot 1
        // and that its binding goes into slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(1, new String[]{"layout_titlebar"},
            new int[]{2},
            new int[]{com.sylevo.mobileschool.R.layout.layout_titlebar});
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(R.id.load_progress, 3);
        viewIdToIndex.put(R.id.news_title_tv, 4);
        viewIdToIndex.put(R.id.news_time_tv, 5);
        viewIdToIndex.put(R.id.news_office_tv, 6);
        viewIdToIndex.put(R.id.news_look_count_tv, 7);
        viewIdToIndex.put(R.id.news_content_wv, 8);
        viewIdToIndex.put(R.id.file_lv, 9);
    }
    private long dirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.RelativeLayout titleBarLayout;

    public NewsDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdToIndex));
    }
    private NewsDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, which runs opposite to the slot order here:
        // fileLv comes from slot 9, loadProgress from slot 3, and newsTitleTv from slot 4.
        super(bindingComponent, root, 1
            , (android.widget.ListView) bindings[9]
            , (android.widget.ProgressBar) bindings[3]
            , (android.webkit.WebView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // titleBarLayout holds slot 1, the RelativeLayout that contains the include, not the title
        // bar binding itself.
        this.titleBarLayout = (android.widget.RelativeLayout) bindings[1];
        this.titleBarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts, so the screen reports pending while
        // either binding has unapplied changes.
        if (layoutTitlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is nonzero, so hasPendingBindings reports true until executeBindings resets the
            // flags.
            dirtyFlags = 0x4L;
        }
        layoutTitlebar.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long pendingFlags = 0;
        synchronized(this) {
            pendingFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Runs the title bar's pending bindings within this pass, so the included views are
        // current when this method returns.
        executeBindingsOn(layoutTitlebar);
    }
}
