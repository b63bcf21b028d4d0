/*
 * Builds the school detail binding from an inflated root. mapBindings fills nine slots from the id
 * table and the title bar include nested under slot 1, the private constructor casts them into the
 * base class fields, and invalidateAll schedules the first bind. No variables are bound, so a pass
 * only resets the dirty flags and forwards to the title bar binding. Pending work in either
 * binding counts as pending here.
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

public class SchoolOverviewDetailActivityBindingImpl extends SchoolOverviewDetailActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Layout containers from slots 0 and 1, read only to clear their tags.
     */
    private final RelativeLayout mboundView1;
    private final RelativeLayout mboundView2;
    /**
     * -1 marks every bit dirty until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public SchoolOverviewDetailActivityBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
        // 9 is the size of the bound views array. It must equal IncludedLayouts(9) and be greater
        // than the highest slot, 8.
        this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 9, sIncludes, sViewsWithIds));
    }

    private SchoolOverviewDetailActivityBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
        // The casts follow the slots in sViewsWithIds. For example, newsTitleTv comes from slot 4
        // and newsContentWv from slot 8.
        super(paramDataBindingComponent, paramView, 1, (ProgressBar) paramArrayOfObject[3], (WebView) paramArrayOfObject[8], (TextView) paramArrayOfObject[7], (TextView) paramArrayOfObject[6], (TextView) paramArrayOfObject[5], (TextView) paramArrayOfObject[4], (LayoutTitlebarBinding) paramArrayOfObject[2]);
        this.mboundView1 = (RelativeLayout) paramArrayOfObject[0];
        // Slots 0 and 1 have no id mapping. Their tags are cleared after capture.
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) paramArrayOfObject[1];
        this.mboundView2.setTag(null);
        setRootTag(paramView);
        // Runs last so that the first bind sees all fields set.
        invalidateAll();
    }

    /**
     * Called from the library's executePendingBindings. The flags are reset under the lock before
     * the title bar pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Rebinds the title bar on every pass, whatever the flags held.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    /**
     * After construction the flags hold 4, so this returns true until a pass resets them to 0 and
     * the title bar reports no pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending bindings in the title bar make this binding pending as well.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4. The title bar is invalidated as well.
            this.mDirtyFlags = 4L;
        }
        this.titleBar.invalidateAll();
        // Schedules the pass through the library, or through a containing binding if one is set,
        // rather than binding immediately.
        requestRebind();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The title bar include is nested in the view at slot 1 and bound into slot 2. The arrays
        // pair by position.
        sIncludes.setIncludes(1, new String[]{"layout_titlebar"}, new int[]{2}, new int[]{R.layout.layout_titlebar});
        // view ids mapped to their index in the bound views array
        sViewsWithIds = new SparseIntArray();
        // Slot 3 becomes loadProgress, and slots 4 to 8 become the title, time, office, count and
        // web views, matching the cast order in the private constructor.
        sViewsWithIds.put(R.id.load_progress, 3);
        sViewsWithIds.put(R.id.news_title_tv, 4);
        sViewsWithIds.put(R.id.news_time_tv, 5);
        sViewsWithIds.put(R.id.news_office_tv, 6);
        sViewsWithIds.put(R.id.news_look_count_tv, 7);
        sViewsWithIds.put(R.id.news_content_wv, 8);
    }
}
