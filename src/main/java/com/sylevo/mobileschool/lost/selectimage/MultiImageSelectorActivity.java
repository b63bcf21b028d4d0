/*
 * Hosts an image-picking grid fragment and returns the chosen file paths to the caller as a string
 * list under EXTRA_RESULT. onCreate reads the limit, mode, camera flag and any preselected paths
 * from the intent and passes them to the fragment in a bundle. The fragment calls back as images
 * are selected, unselected or captured. Done, a single pick or a photo finishes with RESULT_OK,
 * and back finishes with RESULT_CANCELED.
 */
package com.sylevo.mobileschool.lost.selectimage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.sylevo.mobileschool.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Description: Multi image selector
 */
public class MultiImageSelectorActivity extends FragmentActivity
        implements MultiImageSelectorFragment.Callback{

    /** Max image size，int，default 9 */
    public final static String EXTRA_SELECT_COUNT = "max_select_count";
    /** Select mode，default {@link #MODE_MULTI} */
    public final static String EXTRA_SELECT_MODE = "select_count_mode";

    public final static int MODE_MULTI = 1;

    /** Whether show camera，default true */
    public final static String EXTRA_SHOW_CAMERA = "show_camera";

    /** Result data set，ArrayList&lt;String&gt; */
    public final static String EXTRA_RESULT = "select_result";

    /** 默认选择图片集合 **/
    public final static String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    // Selected image paths
    private ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    protected void  onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_image_activity_default);
        Intent intent = getIntent();
        // The limit is 9 when the caller sets none. Here it is only passed on to the fragment.
        maxSelectCount = intent.getIntExtra(EXTRA_SELECT_COUNT,9);
        int mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        boolean showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        if(mode == MODE_MULTI && intent.hasExtra(EXTRA_DEFAULT_SELECTED_LIST)) {
            // Replaces the empty default with the caller's list. The later null checks allow for
            // this list being null.
            selectedPaths = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_SELECT_COUNT, maxSelectCount);
        bundle.putInt(EXTRA_SELECT_MODE, mode);
        bundle.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
        // The preselected paths reach the fragment under "default_result", a key different from
        // the intent's EXTRA_DEFAULT_SELECTED_LIST.
        bundle.putStringArrayList("default_result", selectedPaths);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.image_grid, Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), bundle));
        transaction.commit();

        // back
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        commitButton = (Button) findViewById(R.id.commit);
        // With preselected paths the button starts enabled and shows the count. Otherwise it shows
        // the plain label and is disabled.
        if(selectedPaths != null && selectedPaths.size()>0){
            updateCommitButton();
            commitButton.setEnabled(true);
        } else {
            commitButton.setText(R.string.action_done);
            commitButton.setEnabled(false);
        }
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedPaths != null && selectedPaths.size()>0){
                    Intent data = new Intent();
                    data.putStringArrayListExtra(EXTRA_RESULT, selectedPaths);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    private Button commitButton;
    private int maxSelectCount;

    private void updateCommitButton(){
        // Formats the done label with the count in parentheses; three paths give the label
        // followed by "(3)".
        commitButton.setText(String.format("%s(%d)", getString(R.string.action_done), selectedPaths.size()));
    }

    @Override
    public void onSingleImageSelected(String path) {
        Intent data = new Intent();
        // Single mode appends the path to any existing list and finishes at once with it.
        selectedPaths.add(path);
        data.putStringArrayListExtra(EXTRA_RESULT, selectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onImageSelected(String path) {
        // A path already in the list is not added again, so the count stays the same, but the
        // label is still refreshed.
        if(!selectedPaths.contains(path)){
            selectedPaths.add(path);
        }
        if(selectedPaths.size() > 0){
            updateCommitButton();
            if(!commitButton.isEnabled()){
                commitButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onImageUnselected(String path) {
        if(selectedPaths.contains(path)){
            selectedPaths.remove(path);
        }
        // The label is refreshed first. At zero paths the plain label returns and the button is
        // disabled.
        updateCommitButton();
        if (selectedPaths.size() == 0){
            commitButton.setText(R.string.action_done);
            commitButton.setEnabled(false);
        }
    }

    @Override
    public void onCameraImageCaptured(File file) {
        if (file != null) {
            // The broadcast asks the media scanner to index the new photo. A null file leaves the
            // activity open.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Intent data = new Intent();
            selectedPaths.add(file.getAbsolutePath());
            data.putStringArrayListExtra(EXTRA_RESULT, selectedPaths);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
