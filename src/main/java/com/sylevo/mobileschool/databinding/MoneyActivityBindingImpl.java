/*
 * Wires a screen layout to its binding base class: a FrameLayout root, a LinearLayout that holds
 * an included title bar, a ProgressBar and a WebView. The static tables tell mapBindings where the
 * include sits and where each id goes. Every method passes work through to the nested title bar
 * binding: invalidation, the pending check and the binding pass all reach it. Own state is a
 * single dirtyFlags value guarded by the instance lock.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.sylevo.mobileschool.R;

public class MoneyActivityBindingImpl extends MoneyActivityBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdToIndex;
    static {
        // Five slots: 0 the FrameLayout root, 1 the LinearLayout holding the include, 2 the title
        // bar binding, 3 progress, and 4 wb_live_800. setIncludes(1, ...) records that the
        // layout_titlebar include sits inside slot 1 and that its binding goes into slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1, new String[]{"layout_titlebar"},
            new int[]{2},
            new int[]{com.sylevo.mobileschool.R.layout.layout_titlebar});
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(R.id.progress, 3);
        viewIdToIndex.put(R.id.wb_live_800, 4);
    }
    private long dirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout rootLayout;
    private final android.widget.LinearLayout contentLayout;

    public MoneyActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdToIndex));
    }
    private MoneyActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The container of the include is kept only so its tag can be cleared; it has no public
        // field.
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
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
        // Invalidates the title bar too, before scheduling the pass, so the next pass rebuilds
        // both bindings.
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
        // Runs the title bar's pending bindings within this pass, so the included views are up to
        // date once this method returns.
        executeBindingsOn(layoutTitlebar);
    }
}
