/*
 * Previews the image paths passed in the launching intent as swipeable pages. The pager opens at
 * the index in the "ID" extra, and the class tracks the currently selected page.
 */
package com.sylevo.mobileschool.lost.selectimage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.ui.BaseActivity;
import com.sylevo.mobileschool.lost.selectimage.adapter.MyPageAdapter;
import com.sylevo.mobileschool.lost.selectimage.view.ViewPagerFixed;

import java.util.ArrayList;

/**
 * Description: 图片切换
 */
public class GalleryActivity extends BaseActivity {

    private int currentIndex = 0;
    private Intent intent;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Records each newly selected page, so currentIndex follows swipes after the start
            // position.
            currentIndex = position;
        }
        @Override
        public void onPageScrollStateChanged(int position) {
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };


    private void initView(){
        // The start page defaults to 0 when there is no "ID" extra. The paths come from the
        // "mSelectPath" extra, and a missing list reaches the adapter as null.
        currentIndex = intent.getIntExtra("ID", 0);
        ArrayList<String> selectedPaths = intent.getStringArrayListExtra("mSelectPath");
        ViewPagerFixed viewPager = (ViewPagerFixed) findViewById(R.id.preview_image_vp);
        viewPager.setOnPageChangeListener(pageChangeListener);

        viewPager.setAdapter(new MyPageAdapter(selectedPaths, this));
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.ui_10_dip));
        viewPager.setCurrentItem(intent.getIntExtra("ID", 0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity);
        setTitle(R.string.preview_image);
        // intent must be assigned before initView, which reads all its extras from it.
        intent = getIntent();
        initView();
    }
}
