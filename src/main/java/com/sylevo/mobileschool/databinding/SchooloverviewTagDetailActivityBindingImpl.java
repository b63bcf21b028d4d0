/*
 * Binds the tag detail layout: two RelativeLayouts with no ids, an included title bar and six
 * views found by id. The public constructor maps the view tree into nine slots using both
 * sIncludes and sViewsWithIds. The private constructor casts each slot into a field and then marks
 * the binding dirty. invalidateAll, hasPendingBindings and executeBindings each act on this
 * binding first and then on the title bar, so the two always go dirty, report pending and bind
 * together.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.R;

public class SchooloverviewTagDetailActivityBindingImpl extends SchooloverviewTagDetailActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds the view at slot 0, which is the root passed to the constructor.
     */
    private final RelativeLayout mboundView1;
    /**
     * Holds the view at slot 1, the parent that the title-bar include lives under.
     */
    private final RelativeLayout mboundView2;
    /**
     * Starts at -1 so every bit is dirty until the first bind clears it.
     */
    private long mDirtyFlags = -1L;

    public SchooloverviewTagDetailActivityBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
        // The array has 9 slots. It must equal IncludedLayouts(9) and be greater than the highest
        // slot used, 8.
        this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 9, sIncludes, sViewsWithIds));
    }

    private SchooloverviewTagDetailActivityBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
        // Each cast must match its slot in sViewsWithIds, e.g. loadProgress is 3 and
        // newsLookCountTv is 7. A wrong index throws ClassCastException.
        super(paramDataBindingComponent, paramView, 1, (ProgressBar) paramArrayOfObject[3], (WebView) paramArrayOfObject[8], (TextView) paramArrayOfObject[7], (TextView) paramArrayOfObject[6], (TextView) paramArrayOfObject[5], (TextView) paramArrayOfObject[4], (LayoutTitlebarBinding) paramArrayOfObject[2]);
        this.mboundView1 = (RelativeLayout) paramArrayOfObject[0];
        // Slots 0 and 1 have no id entry. Their tags are cleared after capture.
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) paramArrayOfObject[1];
        this.mboundView2.setTag(null);
        setRootTag(paramView);
        // Called after the root tag is set so that the first bind finds a complete binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The title bar is rebound on every pass, even when this binding had no dirty bits.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The binding is also pending while the included title bar has work left.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4 and invalidates the title bar too.
            this.mDirtyFlags = 4L;
        }
        // Without this call the title bar could keep its old state, because executeBindings binds
        // it but never marks it dirty.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The title bar include lives in the view at slot 1 and takes slot 2. The three arrays
        // pair by position.
        sIncludes.setIncludes(1, new String[]{"layout_titlebar"}, new int[]{2}, new int[]{R.layout.layout_titlebar});
        // view ids mapped to their index in the bound views array
        sViewsWithIds = new SparseIntArray();
        // The id slots start at 3 because slots 0 and 1 hold the two RelativeLayouts and slot 2
        // holds the include; slot 8, the WebView, is the highest one, which is why the array has
        // nine slots.
        sViewsWithIds.put(R.id.load_progress, 3);
        sViewsWithIds.put(R.id.news_title_tv, 4);
        sViewsWithIds.put(R.id.news_time_tv, 5);
        sViewsWithIds.put(R.id.news_office_tv, 6);
        sViewsWithIds.put(R.id.news_look_count_tv, 7);
        sViewsWithIds.put(R.id.news_content_wv, 8);
    }
}
