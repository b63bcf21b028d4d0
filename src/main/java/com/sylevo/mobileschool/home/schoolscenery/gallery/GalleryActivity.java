/*
 * Shows images full screen in a ViewPager, with a "current/total" page counter as the title and an
 * optional delete button. The Intent supplies the items ("beanList"), an optional adapter subclass
 * ("adapterClass"), the start page ("location") and the flags "hasTitleBar" and "canDelete".
 * Deleting removes the item from the adapter's list, rebuilds the pages and records the item. On
 * back, the recorded items go back to the caller as "deleteArray" with RESULT_OK.
 */
package com.sylevo.mobileschool.home.schoolscenery.gallery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.ui.BaseActivity;
import com.sylevo.mobileschool.lost.selectimage.view.ViewPagerFixed;

import java.util.ArrayList;

public class GalleryActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Tracks the visible page so the title stays in step with it.
     */
    private int currentIndex = 0;
    private BaseGalleryPageAdapter adapter;
    private Intent intent;
    /**
     * Collects removed items in deletion order, and is only returned when it is non-empty.
     */
    private ArrayList deletedItems = new ArrayList<>();

    private void initView() {
        ArrayList pathList = intent
                .getParcelableArrayListExtra("beanList");
        // A missing list is a programming error, so the activity stops with an AssertionError
        // rather than showing an empty gallery.
        if (pathList == null) {
            throw new AssertionError("beanList mustn't be null");
        }

        ViewPager viewPager = (ViewPagerFixed) findViewById(R.id.preview_image_vp);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(
                R.dimen.ui_10_dip));
        // The class must be BaseGalleryPageAdapter or a subclass with a public no-argument
        // constructor, because newInstance creates it by reflection.
        Class adapterClass = (Class) intent
                .getSerializableExtra("adapterClass");
        if (adapterClass == null) {
            adapterClass = BaseGalleryPageAdapter.class;
        }

        try {
            BaseGalleryPageAdapter adapter = (BaseGalleryPageAdapter) adapterClass
                    .newInstance();
            adapter.setActivity(this);
            adapter.setItems(pathList);
            this.adapter = adapter;
            viewPager.setAdapter(this.adapter);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        currentIndex = intent.getIntExtra("location", 0);
        // An out-of-range start page falls back to the first page; for example, location 7 with 5
        // items shows page 0.
        if (currentIndex < 0 || currentIndex >= pathList.size()) {
            currentIndex = 0;
        }
        viewPager.setCurrentItem(currentIndex);
        // Example: index 2 of 5 items gives the title "3/5".
        setTitle((currentIndex + 1) + "/" + adapter.items.size());
    }

    /**
     * 页数监听器
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            setTitle((position + 1) + "/" + adapter.items.size());
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    public void onBackPressed() {
        // When nothing was deleted, no result is set, so the caller gets the default
        // RESULT_CANCELED.
        if (deletedItems.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("deleteArray", deletedItems);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            onBackPressed();
        }else if (view.getId() == R.id.right_btn) {
            // Deleting the only image leaves nothing to show, so the item is recorded and the
            // screen closes.
            if(adapter.items.size() == 1) {
                deletedItems.add(adapter.items.remove(0));
                onBackPressed();
            } else {
                ViewPager viewPager = (ViewPagerFixed) findViewById(R.id.preview_image_vp);
                int index = viewPager.getCurrentItem();
                int toIndex = index;
                // Deleting the last page moves to the new last page; with 5 items and index 4,
                // toIndex becomes 3 and the title reads "4/4".
                if(index == adapter.items.size() -1) {
                    toIndex -= 1;
                }
                Object object = adapter.items.remove(index);
                deletedItems.add(object);
                adapter.removeCachedView(index);
                // Setting the adapter again makes the pager discard and rebuild its pages, so the
                // removed image no longer appears.
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(toIndex);
                setTitle((toIndex + 1) + "/" + adapter.items.size());
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // The title bar is shown unless the caller passes false.
        boolean hasTitle = intent.getBooleanExtra("hasTitleBar", true);
        if (!hasTitle) {
            titleBarLayout.setVisibility(View.GONE);
        }
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.darker_gray));
        titleView.setTextColor(Color.WHITE);
        backButton.setColorFilter(Color.WHITE);
        // The delete button stays hidden unless the caller passes true, so by default the gallery
        // is view-only.
        boolean deleteAble = intent.getBooleanExtra("canDelete", false);
        if (deleteAble) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setBackgroundResource(R.mipmap.lookover_delete_icon);
            rightButton.setOnClickListener(this);
        }
        setContentView(R.layout.gallery_activity);
        initView();
    }
}
