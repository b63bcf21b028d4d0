/*
 * Wires the archive screen layout to its binding base class. The root is a LinearLayout that
 * directly holds the included title bar, followed by twenty-two views with ids. The static tables
 * place the include and every id in a slot of the array that mapBindings fills. The private
 * constructor casts those slots into the parent's parameter order. invalidateAll,
 * hasPendingBindings and executeBindings share dirtyFlags under the instance lock, and each one
 * also forwards to the title bar binding, so the screen and its title bar are invalidated, checked
 * and bound together.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.sylevo.mobileschool.R;

public class MyArchiveActivityBindingImpl extends MyArchiveActivityBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdToIndex;
    static {
        // 24 slots: slot 0 is the LinearLayout root, slot 1 the title bar binding, and slots 2 to
        // 23 the 22 ids below. setIncludes(0, ...) puts the include directly under the root, so
        // there is no separate container view.
        includedLayouts = new ViewDataBinding.IncludedLayouts(24);
        includedLayouts.setIncludes(0, new String[]{"layout_titlebar"},
            new int[]{1},
            new int[]{com.sylevo.mobileschool.R.layout.layout_titlebar});
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(R.id.phone_rl, 2);
        viewIdToIndex.put(R.id.setup_phone_iv, 3);
        viewIdToIndex.put(R.id.tea_study_ll, 4);
        // Each section's row takes the slot just before its icon, as with mine_family_rl at 5 and
        // mine_family_iv at 6, and mine_learn_rl at 7 and mine_learn_iv at 8.
        viewIdToIndex.put(R.id.mine_family_rl, 5);
        viewIdToIndex.put(R.id.mine_family_iv, 6);
        viewIdToIndex.put(R.id.mine_learn_rl, 7);
        viewIdToIndex.put(R.id.mine_learn_iv, 8);
        viewIdToIndex.put(R.id.mine_training_rl, 9);
        viewIdToIndex.put(R.id.mine_training_iv, 10);
        viewIdToIndex.put(R.id.tea_ry_ll, 11);
        viewIdToIndex.put(R.id.mine_honor_rl, 12);
        viewIdToIndex.put(R.id.mine_honor_iv, 13);
        viewIdToIndex.put(R.id.mine_paper_rl, 14);
        viewIdToIndex.put(R.id.mine_paper_iv, 15);
        viewIdToIndex.put(R.id.mine_teacher_rl, 16);
        viewIdToIndex.put(R.id.mine_teacher_iv, 17);
        viewIdToIndex.put(R.id.mine_professional_rl, 18);
        viewIdToIndex.put(R.id.mine_professional_iv, 19);
        viewIdToIndex.put(R.id.mine_pjinfo_rl, 20);
        viewIdToIndex.put(R.id.mine_pjinfo_iv, 21);
        viewIdToIndex.put(R.id.mine_skinfo_rl, 22);
        viewIdToIndex.put(R.id.mine_skinfo_iv, 23);
    }
    private long dirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout rootLayout;

    public MyArchiveActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includedLayouts, viewIdToIndex));
    }
    private MyArchiveActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, which groups by section: familyIv takes slot
        // 6 and familyRl slot 5, honorIv slot 13, and the title bar binding from slot 1 comes
        // last.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[1]
            );
        // Slot 0 is the root itself and has no public field; only its tag is cleared here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
