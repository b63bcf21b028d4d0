/*
 * Binds the search screen's layout, a root LinearLayout and fifteen views found by id, with no
 * include and no bound variables. The public constructor maps the view tree into sixteen slots,
 * and the private constructor casts each slot into the parameter the base class expects, which
 * follows field order rather than slot order. After the root tag is set, invalidateAll marks the
 * binding dirty and schedules a pass. That pass only clears mDirtyFlags, so hasPendingBindings
 * depends on the flags alone.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.view.ClearEditText;
import com.sylevo.mobileschool.repair.view.BetterSpinner;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TeaVoiceActivityBindingImpl extends TeaVoiceActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds slot 0, the root passed to the constructor, and it is kept only to clear its tag.
     */
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public TeaVoiceActivityBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
        // 16 slots hold the root at 0 plus the fifteen ids mapped below at slots 1 to 15.
        this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 16, sIncludes, sViewsWithIds));
    }

    private TeaVoiceActivityBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
        // Each cast must match the slot in sViewsWithIds. For example, hideTv is 14 and progress
        // is 15. A mismatch throws ClassCastException when the binding is built.
        super(paramDataBindingComponent, paramView, 0, (ImageButton) paramArrayOfObject[2], (ClearEditText) paramArrayOfObject[7], (ImageView) paramArrayOfObject[5], (ImageView) paramArrayOfObject[6], (RelativeLayout) paramArrayOfObject[4], (TextView) paramArrayOfObject[14], (ProgressBar) paramArrayOfObject[15], (ClearEditText) paramArrayOfObject[11], (ImageView) paramArrayOfObject[9], (ImageView) paramArrayOfObject[10], (RelativeLayout) paramArrayOfObject[8], (RelativeLayout) paramArrayOfObject[1], (BetterSpinner) paramArrayOfObject[3], (ImageButton) paramArrayOfObject[12], (XRecyclerView) paramArrayOfObject[13]);
        this.mboundView0 = (LinearLayout) paramArrayOfObject[0];
        // The root LinearLayout in slot 0 has no id mapping. Its tag is cleared once captured.
        this.mboundView0.setTag(null);
        setRootTag(paramView);
        // Called last so that the first bind runs only on a fully built binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long l = this.mDirtyFlags;
            // A pass only clears the flags. With no include and no bound expressions, no view is
            // changed.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The answer rests on the flags alone because this binding has no child binding.
        synchronized (this) {
            // Any nonzero value, the -1 at construction or the 2 set by invalidateAll, counts as
            // pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, not the all-bits -1 used at construction.
            this.mDirtyFlags = 2L;
        }
        // The rebind is requested after the lock is released, so the scheduled pass can take the
        // same lock to clear the flags.
        requestRebind();
    }

    static {
        // Null because the layout includes no other layout.
        sIncludes = null;
        // view ids mapped to their index in the bound views array
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of the views listed here, from search_rl at 1 to progress at 15,
        // and the super call reads them out of that order, e.g. slot 12, voice_btn, becomes
        // voiceButton, the second-to-last argument.
        sViewsWithIds.put(R.id.search_rl, 1);
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.search_type_sp, 3);
        sViewsWithIds.put(R.id.dep_search_prompt_rl, 4);
        sViewsWithIds.put(R.id.dep_search_icon, 5);
        sViewsWithIds.put(R.id.dep_search_icon_hide, 6);
        sViewsWithIds.put(R.id.dep_search_et, 7);
        sViewsWithIds.put(R.id.search_prompt_rl, 8);
        sViewsWithIds.put(R.id.search_icon, 9);
        sViewsWithIds.put(R.id.search_icon_hide, 10);
        sViewsWithIds.put(R.id.search_et, 11);
        sViewsWithIds.put(R.id.voice_btn, 12);
        sViewsWithIds.put(R.id.xrecyclerView, 13);
        sViewsWithIds.put(R.id.hide_tv, 14);
        sViewsWithIds.put(R.id.progress, 15);
    }
}
