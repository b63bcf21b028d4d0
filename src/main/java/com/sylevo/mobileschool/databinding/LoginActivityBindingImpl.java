/*
 * Maps the login screen's views, including a title bar layout included inside it, into the
 * parent's fields. invalidateAll, hasPendingBindings and executeBindings each also act on the
 * title bar binding, so the screen counts as settled only once both flag words are clear.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sylevo.mobileschool.R;

public class LoginActivityBindingImpl extends LoginActivityBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the same 11 slots that mapBindings fills.
        sIncludes = new IncludedLayouts(11);
        // The view in slot 1 holds one include of layout_titlebar, and that include's binding
        // object is placed in slot 2 instead of a plain view.
        sIncludes.setIncludes(1,
            new String[] {"layout_titlebar"},
            new int[] {2},
            new int[] {R.layout.layout_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Plain view ids take slots 3 to 10, after the two layouts and the include.
        sViewsWithIds.put(R.id.login_setting_ip_imgBtn, 3);
        sViewsWithIds.put(R.id.ui_username_input, 4);
        sViewsWithIds.put(R.id.ui_password_input, 5);
        sViewsWithIds.put(R.id.remeber_pwd_cb, 6);
        sViewsWithIds.put(R.id.login_divider, 7);
        sViewsWithIds.put(R.id.auto_login_cb, 8);
        sViewsWithIds.put(R.id.login_btn, 9);
        sViewsWithIds.put(R.id.load_progress, 10);
    }
    private final FrameLayout frameRootLayout;
    private final LinearLayout linearRootLayout;

    public LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is passed here, where the layouts without includes pass 0.
        // bindings[2] is cast to the title bar binding created for the include, not to a view.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageButton) bindings[3]
            , (com.sylevo.mobileschool.databinding.LayoutTitlebarBinding) bindings[2]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            );
        // Slot 0 is the FrameLayout root and slot 1 is a LinearLayout that carries the include.
        // Both had mapping tags, so both tags are cleared.
        this.frameRootLayout = (FrameLayout) bindings[0];
        this.frameRootLayout.setTag(null);
        this.linearRootLayout = (LinearLayout) bindings[1];
        this.linearRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag this class sets; any non-zero value makes hasPendingBindings() return
                // true.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included title bar as well, so hasPendingBindings() reports pending until both have run.
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar alone still counts as pending for the whole screen.
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the included title bar runs its own bindings
        ViewDataBinding.executeBindingsOn(titleBarBinding);
    }
    // pending binding flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
