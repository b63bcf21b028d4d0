/*
 * Wires the two-ProgressBar detail layout to its binding base class. The static tables tell
 * mapBindings that the title bar include sits in slot 1 and where each id goes. The private
 * constructor casts those slots into the parent's parameter order and keeps the root and the
 * include's container privately. dirtyFlags is shared under the instance lock by the three
 * overrides, which also forward invalidation, the pending check and the binding pass to the title
 * bar binding.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.sylevo.mobileschool.R;

public class NnDetailActivityBindingImpl extends NnDetailActivityBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdToIndex;
    static {
        // Eleven slots: 0 the root, 1 the container of the include, 2 the title bar binding, and 3
        // to 10 the eight ids below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(1, new String[]{"layout_titlebar"},
            new int[]{2},
            new int[]{com.sylevo.mobileschool.R.layout.layout_titlebar});
        viewIdToIndex = new android.util.SparseIntArray();
        // With myProgressBar at slot 3, each id from load_progress on sits one slot later than in
        // the single-ProgressBar detail layout: load_progress is 4 and file_lv is 10.
        viewIdToIndex.put(R.id.myProgressBar, 3);
        viewIdToIndex.put(R.id.load_progress, 4);
        viewIdToIndex.put(R.id.news_title_tv, 5);
        viewIdToIndex.put(R.id.news_time_tv, 6);
        viewIdToIndex.put(R.id.news_office_tv, 7);
        viewIdToIndex.put(R.id.news_look_count_tv, 8);
        viewIdToIndex.put(R.id.news_content_wv, 9);
        viewIdToIndex.put(R.id.file_lv, 10);
    }
    private long dirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout titleBarLayout;
    private final android.widget.RelativeLayout contentLayout;

    public NnDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdToIndex));
    }
    private NnDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: fileLv from slot 10, loadProgress from 4,
        // myProgressBar from 3, and the title bar binding from slot 2 last.
        super(bindingComponent, root, 1
            , (android.widget.ListView) bindings[10]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.webkit.WebView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[2]
            );
        // Slot 0, the root view, is kept in titleBarLayout, and slot 1, the container of the
        // include, is kept in contentLayout; both have their tags cleared.
        this.titleBarLayout = (android.widget.RelativeLayout) bindings[0];
        this.titleBarLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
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
            dirtyFlags = 0x2L;
        }
        // Invalidates the title bar before scheduling the pass, so the next pass rebuilds both
        // bindings.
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
