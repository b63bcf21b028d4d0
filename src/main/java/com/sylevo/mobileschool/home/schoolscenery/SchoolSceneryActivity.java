/*
 * Runs a school scenery screen: a ViewPager shows three fragment pages, with a row of three tabs
 * and an underline that slides as the user swipes. The title bar's right button opens an
 * ActionSheet offering "take photo" or "pick from library". The photo path generates
 * photoFileName, checks the camera permission (request 10) and launches the camera with an output
 * file (request 1). The library path checks storage permissions (request 127) and opens
 * MultiImageSelectorActivity (request 2). Either result is forwarded to AddSceneryActivity as an
 * "imageList" string list, and photoFileName is kept across recreation through the saved instance
 * state.
 */
package com.sylevo.mobileschool.home.schoolscenery;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.common.view.ActionSheet;
import com.sylevo.mobileschool.databinding.ActivitySchoolSceneryBinding;
import com.sylevo.mobileschool.lost.selectimage.MultiImageSelectorActivity;
import com.sylevo.mobileschool.util.CommonUtils;
import com.sylevo.mobileschool.util.Constant;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.io.File;
import java.util.ArrayList;

public class SchoolSceneryActivity extends BaseActivityWithDataBinding implements ActionSheet.ActionSheetListener {


    /**
     * Assigned in onCreate; every view access in this class goes through it, so nothing may touch
     * it before setContentView runs.
     */
    private ActivitySchoolSceneryBinding binding;
    /**
     * The list index is the pager position, and highlightTab compares it against each tab's
     * numeric tag.
     */
    private ArrayList<Fragment> fragments;
    /**
     * 拍照保存的文件名
     */
    private String photoFileName;
    /**
     * One third of the display width in pixels, used both as the underline width and as the
     * underline's step per page; it is zero until initIndicatorWidth runs.
     */
    private int tabWidth;
    private String titleColor;

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The index follows the order given to setOtherButtonTitles: 0 is the take-photo title and
        // 1 is the library title.
        if (index == 0) {
            // 拍照
            photoFileName = "photo" + String.valueOf(System.currentTimeMillis()) + ".jpg";
            checkCameraPermission();

        } else if (index == 1) {
            //相册
            checkStoragePermissionsAndPick();
        }
    }

    private void checkCameraPermission() {// 判断该权限是否授予
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // On API 23 and above the toast appears only when the platform says no rationale is
            // needed, which covers the first request and a permanently denied permission; the
            // request is sent either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showToast(getString(R.string.please_permit_camera));
            }

            // 申请授权，第二个参数是一个字符串数组，第三个参数是请求码，只要与在回调中的一致即可
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 10);
        } else {
            // Permission is already held, so the camera opens at once with the name set in
            // onOtherButtonClick.
            launchCamera(photoFileName);
        }
    }

    private void launchCamera(String name) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an SD card no EXTRA_OUTPUT is passed, and onActivityResult's matching hasSdCard
        // check then skips forwarding the photo.
        if (CommonUtils.hasSdCard()) {
            String cameraDirPath = Constant.cameraDir;
            if (!CommonUtils.dirExists(cameraDirPath)) {
                // 创建文件目录
                CommonUtils.makeDirs(new File(cameraDirPath));
            }

            // This path must match the one onActivityResult rebuilds as cameraDir + "/" +
            // photoFileName, or the existence check there fails.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraDirPath, name)));// 传递路径
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_school_scenery);
        // Restores the pending photo name so a camera result that arrives after recreation can
        // still find its file.
        if (savedInstanceState != null) {
            // The camera may have been in front while this activity was recreated.
            photoFileName = savedInstanceState.getString("photoFileName");
        }
        initTitleBar();

        setupTitleBar();

        // An unset or empty global color falls back to the resource color; otherwise
        // Color.parseColor needs a "#RRGGBB"-style string and throws IllegalArgumentException on
        // anything it cannot parse.
        if (Constant.titleBarColor == null || TextUtils.isEmpty(Constant.titleBarColor)) {
            binding.titleBar.rootLayout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        } else {
            binding.titleBar.rootLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            // Any color other than that light gray (written in upper or lower case) gets white
            // title text and white icons for contrast; the comparison is case-sensitive, so
            // mixed-case spellings count as non-light.
            if (!Constant.titleBarColor.equals("#F8F8F8") && !Constant.titleBarColor.equals("#f8f8f8")) {
                binding.titleBar.titleTextView.setTextColor(getResources().getColor(R.color.bg_white));
                binding.titleBar.backButton.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                binding.titleBar.rightButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        }
        setupViewPager();
        initIndicatorWidth();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoFileName", photoFileName);
    }

    /**
     * 初始化底部指示器的宽度
     */
    private void initIndicatorWidth() {
        // Example: a 1080-pixel-wide display gives tabWidth 360.
        tabWidth = getWindowManager().getDefaultDisplay().getWidth() / 3;
        binding.bottomLine.getLayoutParams().width = tabWidth;
        binding.bottomLine.requestLayout();
    }

    public void navItemOnClick(View view) {
        // The clicked view's tag must be a numeric string such as "1", or Integer.valueOf throws;
        // the page change then reaches highlightTab through onPageSelected.
        int index = Integer.valueOf((String) view.getTag());
        binding.viewPager.setCurrentItem(index);
    }

    /**
     * 设置标题
     */
    private void setupTitleBar() {
        titleColor = getIntent().getStringExtra("appTitleColor");
        setTitle(R.string.school_scenery);
        // right_btn comes from the base class's title bar; its click builds a new ActionSheet each
        // time.
        right_btn.setBackgroundResource(R.mipmap.navigation_photograph_icon);
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheet.Builder builder = ActionSheet.createBuilder(SchoolSceneryActivity.this, getSupportFragmentManager());
                builder.setCancelButtonTitle(getString(R.string.cancel));
                builder.setOtherButtonTitles(getString(R.string.tip_take_photo), getString(R.string.tip_select_from_photo_library));
                /**
                 * 其他属性设置:
                 */
                builder.setCancelableOnTouchOutside(true);
                builder.setListener(SchoolSceneryActivity.this);
                builder.show();
            }
        });
    }

    /**
     * 设置ViewPager
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new LatestPublishFragment());
        fragments.add(new CategoryViewFragment());
        fragments.add(new MySceneryFragment());

        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same instances created above rather than new ones.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffsetPixels is an int, so dividing by 3 is integer division, scaling
                // the swipe to the one-third-wide strip; with tabWidth 360, position 1 and 540
                // pixels of swipe, offsetX is 360 + 180 = 540.
                float offsetX = (position) * tabWidth + positionOffsetPixels / 3;
                // A zero duration moves the underline immediately, so it tracks the finger without
                // lag.
                ViewPropertyAnimator.animate(binding.bottomLine).translationX(offsetX).setDuration(0);

            }

            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With three pages, this limit keeps every fragment alive rather than letting the pager
        // destroy and rebuild off-screen ones.
        binding.viewPager.setOffscreenPageLimit(3);
    }

    private void highlightTab(int tabIndex) {

        // The order here does not matter for matching, because each tab is matched by its tag, not
        // its list position.
        ArrayList<TextView> tabViews = new ArrayList<>();
        tabViews.add(binding.latestTab);
        tabViews.add(binding.categoryTab);
        tabViews.add(binding.mineTab);

        for (int i = 0; i < tabViews.size(); i++) {
            // The tag, for example "2", is parsed and compared with the selected page index; the
            // matching tab turns blue and the others gray.
            if (Integer.valueOf((String) tabViews.get(i).getTag()) == tabIndex) {
                tabViews.get(i).setTextColor(getResources().getColor(R.color.bottom_bar_blue_text_color));
            } else {
                tabViews.get(i).setTextColor(getResources().getColor(R.color.main_text_gray_color));
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            // Request codes 1 and 2 are those passed by launchCamera and pickImages.
            switch (requestCode) {
                case 1://拍照完成回调
                    if (CommonUtils.hasSdCard()) {
                        String fileName = Constant.cameraDir + "/" + photoFileName;
                        // Forwards only if the camera actually wrote the file, wrapping the single
                        // path in a one-item list.
                        if (CommonUtils.fileExists(fileName)) {
                            Intent intent = new Intent(this,AddSceneryActivity.class);
                            ArrayList<String> strings = new ArrayList<String>();
                            strings.add(fileName);
                            intent.putStringArrayListExtra("imageList", strings);
                            startActivity(intent);
                        }
                    }

                    break;
                case 2:
                    // The selector's "select_result" list is passed on unchanged.
                    ArrayList<String> select_result = data.getStringArrayListExtra("select_result");
                    Intent intent = new Intent(this,AddSceneryActivity.class);
                    intent.putStringArrayListExtra("imageList", select_result);
                    startActivity(intent);
            }

        }
    }

    private void checkStoragePermissionsAndPick() {// 判断该权限是否授予
        boolean readDenied, writeDenied;
        // The application context is used for both checks, so they report app-wide grants.
        if (ContextCompat.checkSelfPermission(CrashApplication.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            readDenied = true;
        } else {
            readDenied = false;
        }
        if (ContextCompat.checkSelfPermission(CrashApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            writeDenied = true;
        }else {
            writeDenied=false;
        }
        if (readDenied||writeDenied) {
            // On API 23 and above the toast appears unless the platform asks for a rationale for
            // both permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&!(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)&&ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                showToast(getString(R.string.please_permit_write_external_storage));
            }
            ArrayList<String> permissions = new ArrayList<>();

            if (readDenied) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (writeDenied) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // In this branch at least one flag is true, so the list holds one or two permissions.
            if (permissions.size() > 0) {
                // 申请授权，第二个参数是一个字符串数组，第三个参数是请求码，只要与在回调中的一致即可
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 127);
            }
        } else {
            pickImages();
        }
    }

    private void pickImages() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        startActivityForResult(intent, 2);
    }


    /**
     * 权限检测
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request 10 is the camera request; a denial or an empty result array simply ends the
        // flow.
        if (requestCode == 10) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // If request is cancelled, the result arrays are empty.
                launchCamera(photoFileName);
            }
        } else if (requestCode == 127) {
            // Picking proceeds only when every requested permission (one or two) is granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED) {
                // If request is cancelled, the result arrays are empty.
                pickImages();
            }
        } else {
            // Other request codes go to the superclass handler.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
