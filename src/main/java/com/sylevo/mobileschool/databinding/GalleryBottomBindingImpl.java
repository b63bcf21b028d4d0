/*
 * Fills the gallery bottom panel from a GalleryBean. setGallery stores the bean, marks flag 0x1
 * and requests a rebind; executeBindings later copies the bean's name, like count and date into
 * three text views and hides the description block when the description is empty. mapBindings
 * fills a fourteen-slot array: slots 5 to 13 come from the ids in viewIdMap, and slots 0 to 4 are
 * the root and the four views that receive data. mDirtyFlags is shared by the setter,
 * invalidateAll, hasPendingBindings and executeBindings, and each of them touches it under the
 * object's lock.
 */
package com.sylevo.mobileschool.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.GalleryBean;

public class GalleryBottomBindingImpl extends GalleryBottomBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 4 are absent here because mapBindings finds those views by their binding tags
     * rather than by id.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
    viewIdMap.put(R.id.text_layout, 5);
    viewIdMap.put(R.id.praise_ll, 6);
    viewIdMap.put(R.id.praise_iv, 7);
    viewIdMap.put(R.id.collection_ll, 8);
    viewIdMap.put(R.id.collection_iv, 9);
    viewIdMap.put(R.id.collection_tv, 10);
    viewIdMap.put(R.id.position, 11);
    viewIdMap.put(R.id.description, 12);
    viewIdMap.put(R.id.progress, 13);
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    private final android.widget.TextView dateText;
    private final android.widget.RelativeLayout descriptionLayout;

    public GalleryBottomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root at 0, tagged bound views at 1 to 4, and the nine ids above at 5
        // to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }
    private GalleryBottomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example slot 12
        // becomes descriptionText, while slot 4 is kept as the private descriptionLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Clears the binding tags on the bound views now that mapBindings has found them.
        this.titleText.setTag(null);
        this.likeCountText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText = (android.widget.TextView) bindings[2];
        this.dateText.setTag(null);
        this.descriptionLayout = (android.widget.RelativeLayout) bindings[4];
        this.descriptionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setGallery(GalleryBean gallery) {
        // The field is written before the flag is set, so a rebind triggered by the flag sees the
        // new bean.
        this.mGallery = gallery;
        synchronized(this) {
            // The OR keeps bits that are already pending, such as 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 5, then schedules executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String galleryLikeCount = null;
        java.lang.String galleryName = null;
        java.lang.String galleryDate = null;
        // Read once into a local so the whole pass uses one bean even if setGallery runs
        // meanwhile.
        com.sylevo.mobileschool.common.communication.model.GalleryBean gallery = mGallery;
        java.lang.String description = null;
        boolean descriptionEmpty = false;
        int descriptionEmptyViewGoneViewVISIBLE = 0;

        // The mask 0x3 covers both the gallery flag 0x1 and the invalidate-all flag 0x2, so either
        // one causes the values to be recomputed.
        if ((dirtyFlags & 0x3) != 0) {



                // With a null bean every string stays null, the text views are cleared and the
                // description counts as empty.
                if (gallery != null) {
                    // read gallery.likeCount
                    galleryLikeCount = gallery.getLikeCount();
                    // read gallery.name
                    galleryName = gallery.getName();
                    // read gallery.date
                    galleryDate = gallery.getDate();
                    // read gallery.description
                    description = gallery.getDescription();
                }


                // read description == null || description.length() == 0
                descriptionEmpty = ((description == null) || (((description != null) ? description.length() : 0) == 0));
            if((dirtyFlags & 0x3) != 0) {
                // descriptionEmpty is true for a null or zero-length description, so null and ""
                // both count as empty and "abc" does not; the matching bit from the flag mapping
                // is then set in the local copy.
                if(descriptionEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (descriptionEmpty) ? (View.GONE) : (View.VISIBLE)
                descriptionEmptyViewGoneViewVISIBLE = ((descriptionEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, galleryName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, galleryLikeCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, galleryDate);
            // An empty description gives View.GONE, so the block takes no space; otherwise it is
            // View.VISIBLE. A null bean therefore hides the block.
            this.descriptionLayout.setVisibility(descriptionEmptyViewGoneViewVISIBLE);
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
            // Replaces the all-ones starting value, so after construction only 0x2 is pending
            // until setGallery adds 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gallery
        flag 1 (0x2L): null
        flag 2 (0x4L): description is not empty
        flag 3 (0x8L): description is empty
      flag mapping end*/
}
