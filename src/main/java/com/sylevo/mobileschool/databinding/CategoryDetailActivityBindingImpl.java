/*
 * Wires the category detail binding. mapBindings walks the inflated tree into a 5-slot array,
 * using the include table for the title bar and the id map for the three other views; the private
 * constructor casts the slots into the base fields. Only a dirty flag is kept, since no variables
 * are bound. Invalidation, the pending check and the binding pass all reach the title bar binding
 * too.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sylevo.mobileschool.R;

public class CategoryDetailActivityBindingImpl extends CategoryDetailActivityBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 layout_titlebar (included under the root).
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_titlebar"},
            new int[] {1},
            new int[] {R.layout.layout_titlebar});
        // title_text, content_web and load_progress take slots 2 to 4, the indexes the constructor
        // reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.content_web, 3);
        sViewsWithIds.put(R.id.load_progress, 4);
    }
    private final LinearLayout mboundView0;
    // pending binding flags; all set until the first bind
    private long mDirtyFlags = -1L;

    public CategoryDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count and must match the IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CategoryDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 must hold a WebView and slot 4 a ProgressBar; a mismatch throws
        // ClassCastException at the cast.
        super(bindingComponent, root, 0
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.webkit.WebView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings true; here the initial -1 is replaced by
            // 1.
            mDirtyFlags = 0x1L;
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
        // no variables are bound; only the dirty flags are cleared and the includes run
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
