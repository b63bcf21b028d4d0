/*
 * Builds the notice detail binding from an inflated root view. mapBindings fills an 11-slot array
 * from the id table and the title bar include, the private constructor casts those slots into the
 * base class fields, and invalidateAll schedules the first bind. No variables are bound, so a pass
 * only resets the dirty flags and forwards to the title bar binding. The flags are touched only
 * under this object's lock, while calls into the title bar are made outside it.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylevo.mobileschool.R;

public class NoticeDetailActivityBindingImpl extends NoticeDetailActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The two RelativeLayout containers from slots 0 and 1. This class reads them only to clear
     * their tags.
     */
    private final RelativeLayout mboundView1;
    private final RelativeLayout mboundView2;
    /**
     * -1 sets every bit, so the binding counts as pending before invalidateAll or the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public NoticeDetailActivityBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
        // 11 is the size of the bound views array. It must equal IncludedLayouts(11) and be
        // greater than the highest slot used below, which is 10.
        this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 11, sIncludes, sViewsWithIds));
    }

    private NoticeDetailActivityBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
        // Each cast index must match the slot given in sViewsWithIds or in the include. A mismatch
        // fails with ClassCastException during construction.
        super(paramDataBindingComponent, paramView, 1, (ListView) paramArrayOfObject[10], (ProgressBar) paramArrayOfObject[3], (WebView) paramArrayOfObject[9], (TextView) paramArrayOfObject[8], (TextView) paramArrayOfObject[7], (TextView) paramArrayOfObject[6], (TextView) paramArrayOfObject[5], (ScrollView) paramArrayOfObject[4], (LayoutTitlebarBinding) paramArrayOfObject[2]);
        this.mboundView1 = (RelativeLayout) paramArrayOfObject[0];
        // Slots 0 and 1 hold views that have no entry in sViewsWithIds. Their tags are cleared
        // once the views are captured.
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) paramArrayOfObject[1];
        this.mboundView2.setTag(null);
        setRootTag(paramView);
        // Schedules the first bind only after every field and the root tag are set.
        invalidateAll();
    }

    /**
     * Reached through the library's executePendingBindings. The flags go to 0 first, so this
     * binding's own flags no longer count as pending once the pass has started.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The title bar is rebound on every pass, even when this binding's own flags were already
        // zero.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    /**
     * Returns true while either binding has work. Right after construction the flags hold 4, so
     * this stays true until a pass sets them to 0 and the title bar has no pending work of its
     * own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included title bar also counts, so a caller waiting on this binding
        // also waits on the child.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, unlike the initial -1, which set all bits.
            this.mDirtyFlags = 4L;
        }
        this.titleBar.invalidateAll();
        // Hands the pass to the library to run later instead of binding now, or to a containing
        // binding if this one is itself included elsewhere.
        requestRebind();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The title bar include sits inside the view at slot 1, and its binding takes slot 2. The
        // name, slot and layout arrays pair up by position.
        sIncludes.setIncludes(1, new String[]{"layout_titlebar"}, new int[]{2}, new int[]{R.layout.layout_titlebar});
        // view ids mapped to their index in the bound views array
        sViewsWithIds = new SparseIntArray();
        // The slots follow the cast order of the private constructor. For example, file_lv goes to
        // slot 10, which becomes the ListView fileList, and load_progress goes to slot 3, the
        // ProgressBar.
        sViewsWithIds.put(R.id.load_progress, 3);
        sViewsWithIds.put(R.id.scrollview, 4);
        sViewsWithIds.put(R.id.news_title_tv, 5);
        sViewsWithIds.put(R.id.news_time_tv, 6);
        sViewsWithIds.put(R.id.news_office_tv, 7);
        sViewsWithIds.put(R.id.news_look_count_tv, 8);
        sViewsWithIds.put(R.id.news_content_wv, 9);
        sViewsWithIds.put(R.id.file_lv, 10);
    }
}
