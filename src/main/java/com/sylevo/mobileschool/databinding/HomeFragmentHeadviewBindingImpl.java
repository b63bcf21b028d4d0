/*
 * Connects the header layout to HomeFragmentHeadviewBinding's fields without binding data.
 * mapBindings fills a thirteen-slot array, with the FrameLayout root in slot 0 and the ids from
 * viewIdMap in slots 1 to 12. The private constructor casts each slot and passes it in parameter
 * order. invalidateAll runs at the end of construction, sets mDirtyFlags to 0x1 and requests a
 * rebind. executeBindings clears the flags under the lock without changing any view, and
 * hasPendingBindings reports whether any bit is set.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;

public class HomeFragmentHeadviewBindingImpl extends HomeFragmentHeadviewBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Two ids are close in spelling: R.id.load_progresss goes to slot 1, which becomes
     * loadProgressSpinner, and R.id.load_progress goes to slot 8, which becomes loadProgress.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
    viewIdMap.put(R.id.load_progresss, 1);
    viewIdMap.put(R.id.framelayout_app, 2);
    viewIdMap.put(R.id.banner_fl, 3);
    viewIdMap.put(R.id.banner, 4);
    viewIdMap.put(R.id.title_first_bar_rl, 5);
    viewIdMap.put(R.id.home_logo_img, 6);
    viewIdMap.put(R.id.home_headsearch_ibtn, 7);
    viewIdMap.put(R.id.load_progress, 8);
    viewIdMap.put(R.id.scroll_app_module, 9);
    viewIdMap.put(R.id.navigateLayout, 10);
    viewIdMap.put(R.id.news_prompt_rl, 11);
    viewIdMap.put(R.id.news_label, 12);
    }
    // views
    private final android.widget.FrameLayout rootLayout;

    public HomeFragmentHeadviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }
    private HomeFragmentHeadviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example slot 12, R.id.news_label, is passed as the plain View newsLabel, and slot 9
        // is cast to HomeScrollLayout.
        super(bindingComponent, root, 0
            , (com.sylevo.mobileschool.common.widget.Banner) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.sylevo.mobileschool.common.view.HomeScrollLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's binding tag now that mapBindings has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear happen under the lock, so hasPendingBindings and
            // invalidateAll never see a half-updated value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones starting value with the single bit 0x1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/
}
