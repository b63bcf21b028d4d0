/*
 * Builds the form binding from an inflated view tree whose outer FrameLayout wraps a LinearLayout
 * holding the included title bar and the form. mapBindings fills a 17-slot array. The private
 * constructor casts each slot and feeds the parent constructor in its parameter order, then clears
 * both root tags and attaches itself to the root. After that, dirtyFlags is the only mutable state
 * and is guarded by the instance lock: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings checks it. Each of these calls is also forwarded to the title bar binding.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.view.NoScrollGridView;

public class LostCreateActivityBindingImpl extends LostCreateActivityBinding {

    /**
     * Built once per class. It tells mapBindings which slot holds the include's parent and which
     * slot gets its binding.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // Size 17: slot 0 is the outer FrameLayout, slot 1 the inner LinearLayout, slot 2 the
        // title bar, and slots 3 to 16 the views with ids.
        includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        // The include sits under the view at slot 1, not under the root, so its binding lands in
        // slot 2.
        includedLayouts.setIncludes(1,
                new String[]{"layout_titlebar"},
                new int[]{2},
                new int[]{R.layout.layout_titlebar});
        // Slot numbers here must agree with the indices cast in the private constructor. A
        // mismatch fails with ClassCastException or binds the wrong view.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.label1, 3);
        viewsWithIds.put(R.id.lost_title_tv, 4);
        viewsWithIds.put(R.id.lost_titles_tv, 5);
        viewsWithIds.put(R.id.publish_type_rl, 6);
        viewsWithIds.put(R.id.label2, 7);
        viewsWithIds.put(R.id.publish_type_tv, 8);
        viewsWithIds.put(R.id.publish_types_tv, 9);
        viewsWithIds.put(R.id.location_rl, 10);
        viewsWithIds.put(R.id.label3, 11);
        viewsWithIds.put(R.id.location_tv, 12);
        viewsWithIds.put(R.id.locations_tv, 13);
        viewsWithIds.put(R.id.lost_and_found_contents_et, 14);
        viewsWithIds.put(R.id.noScrollgridview, 15);
        viewsWithIds.put(R.id.loading_progress, 16);
    }

    private final LinearLayout rootLinearLayout;
    /**
     * -1 sets every bit, so the binding reads as pending until invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    public LostCreateActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 17 here must equal the IncludedLayouts size, since slots run from 0 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
    }

    private LostCreateActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The FrameLayout at slot 0 goes to the parent constructor as a public field.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (ProgressBar) bindings[16]
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[12]
                , (EditText) bindings[13]
                , (EditText) bindings[14]
                , (TextView) bindings[4]
                , (EditText) bindings[5]
                , (LayoutTitlebarBinding) bindings[2]
                , (NoScrollGridView) bindings[15]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        // The parent constructor set this field from bindings[0], so it can only be touched after
        // super returns.
        this.rootFrameLayout.setTag(null);
        // Slot 1 is the inner LinearLayout that holds the title bar include.
        this.rootLinearLayout = (LinearLayout) bindings[1];
        this.rootLinearLayout.setTag(null);
        // Both root-level tags are cleared first. Then this binding is tagged onto the passed root
        // so it can be looked up from that view.
        setRootTag(root);
        // Called only after super has set titlebarBinding, which invalidateAll uses.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a concurrent invalidation is either
            // handled now or stays set.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The title bar's pending bindings run within this pass.
        ViewDataBinding.executeBindingsOn(titlebarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding is clean. The title bar's own pending state can still
        // make the whole report true.
        if (titlebarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single nonzero bit marks everything pending. The title bar is invalidated next, so
            // both rebind.
            dirtyFlags = 0x4L;
        }
        titlebarBinding.invalidateAll();
        // Queues the rebind rather than running executeBindings synchronously.
        requestRebind();
    }
}
