/*
 * Shows the user's apps in a draggable grid and saves edits back to the server. The app names,
 * icon URLs and ids arrive as three parallel string arrays in the launching intent and become
 * AppEditModule rows handed to DragGridViewAppAdapter. Pressing the right title-bar text while
 * editing first deletes any apps collected in the adapter's static removedApps list, then, on
 * success, uploads the ids held in meumList. A successful upload returns RESULT_OK and closes the
 * screen.
 */
package com.sylevo.mobileschool.application;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.AppEditModule;
import com.sylevo.mobileschool.common.communication.model.UpdateImgBean;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.databinding.ApplicationEditActivityBinding;
import com.sylevo.mobileschool.home.home.adapter.DragGridViewAppAdapter;
import com.sylevo.mobileschool.util.Constant;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description: ApplicationEditActivity
 */
public class ApplicationEditActivity extends BaseActivityWithDataBinding {

    /**
     * Starts true, so the first press of the right title-bar text saves. Each press flips it, and
     * the adapter is told the new mode at the end of onClick.
     */
    private boolean isEdit = true;
    private ApplicationEditActivityBinding binding;
    private ArrayList<AppEditModule> meumList;
    private String[] app_texts;
    private String[] app_images;
    private String[] app_ids;
    /**
     * Comma-joined id lists built just before each request. Each keeps its previous value (null at
     * first) when there is nothing to join.
     */
    public String appDeleteIds;
    public String appChangeIds;
    private DragGridViewAppAdapter adapter;
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.right_tv:
                // The delete request runs only when removedApps holds entries, and its success
                // callback then calls editAppIcon. Deletion therefore always comes before the
                // order upload, and either way the order upload is what closes the screen.
                if (isEdit) {
                    isEdit = false;
                    if (DragGridViewAppAdapter.removedApps != null && DragGridViewAppAdapter.removedApps.size() > 0) {
                        deleMyApp();
                    } else {
                        editAppIcon();
                    }
                } else {
                    // Leaving the saved state re-enters editing and relabels the button; no
                    // request is sent on this branch.
                    isEdit = true;
                    binding.titleBar.rightTextView.setText(getString(R.string.action_done));
                }
                adapter.setEditMode(isEdit);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.application_edit_activity);
        initTitleBar();
        setTitle(getString(R.string.application_managerment));
        binding.titleBar.rightTextView.setVisibility(View.VISIBLE);
        binding.titleBar.rightTextView.setText(getString(R.string.finish));
        binding.titleBar.backButton.setOnClickListener(this);
        // The three extras are read as parallel arrays: entry i of each describes the same app.
        app_texts = getIntent().getStringArrayExtra("appText");
        app_images = getIntent().getStringArrayExtra("appImageUrl");
        app_ids = getIntent().getStringArrayExtra("appIds");
        initApplicationLayout();
    }

    private void initApplicationLayout() {
        meumList = new ArrayList<>();
        if (app_images != null && !app_images.equals("") && app_images.length > 0) {
              // The loop runs over app_images only and indexes app_texts and app_ids with the same
              // i. Those arrays must be at least as long, or an ArrayIndexOutOfBoundsException is
              // thrown.
              for (int i = 0; i < app_images.length; i++) {
                    AppEditModule appModule= new AppEditModule();
                    appModule.app_icon= app_images[i];
                    appModule.name = app_texts[i];
                    appModule.app_id = app_ids[i];
                    meumList.add(appModule);
              }
        }
        // meumList is the list the adapter shows, and editAppIcon later reads its ids from it.
        adapter = new DragGridViewAppAdapter(this, meumList);
        binding.dragGridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void deleMyApp() {
        StringBuilder builder = new StringBuilder();

        if (DragGridViewAppAdapter.removedApps!=null &&DragGridViewAppAdapter.removedApps.size() > 0) {

            for (int i = 0; i < DragGridViewAppAdapter.removedApps.size(); i++) {
                // Each id is followed by a comma, and the last character is cut afterwards: ids 3
                // and 7 give "3,7," and then "3,7".
                builder.append(DragGridViewAppAdapter.removedApps.get(i).app_id + ",");
            }
        }
        if (builder.toString() != null && !builder.toString().equals("")) {
            appDeleteIds = builder.toString().substring(0, builder.toString().length() - 1);
        }
        ServiceGenerator.getPlainService().getGetDeleMyApp(Constant.accessToken, appDeleteIds)
          .enqueue(new Callback<UpdateImgBean>() {
              @Override
              public void onFailure(Call<UpdateImgBean> call, Throwable throwable) {
                  binding.progressBar.setVisibility(View.GONE);
                  Toast.makeText(ApplicationEditActivity.this,
                    getString(R.string.load_fail) , Toast.LENGTH_SHORT).show();
              }

              @Override
              public void onResponse(Call<UpdateImgBean> call, Response<UpdateImgBean> response) {
                  UpdateImgBean update = response.body();
                  if (update != null) {
                      // Only a body whose result is "1" moves on to the order upload. Any other
                      // answer, or a null body, just hides the progress bar and leaves the screen
                      // open.
                      if (update.result.equals("1")) {
                          editAppIcon();
                      }
                  }
                  binding.progressBar.setVisibility(View.GONE);
              }
          });
    }

    private void editAppIcon() {
        StringBuilder builder = new StringBuilder();

        if (meumList != null && meumList.size() > 0) {
            for (int i = 0; i < meumList.size(); i++) {
                builder.append(meumList.get(i).app_id + ",");
            }
        }
        if (builder.toString() != null && !builder.toString().equals("")) {
            appChangeIds = builder.toString().substring(0, builder.toString().length() - 1);
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        // Sends appChangeIds in the current order of meumList, together with the access token and
        // the constant 2.
        ServiceGenerator.getPlainService().getPositionSort(Constant.accessToken, appChangeIds,  2)
          .enqueue(new Callback<UpdateImgBean>() {
              @Override
              public void onFailure(Call<UpdateImgBean> call, Throwable throwable) {
                  binding.progressBar.setVisibility(View.GONE);
                  Toast.makeText(ApplicationEditActivity.this,
                    getString(R.string.load_fail) , Toast.LENGTH_SHORT).show();
              }

              @Override
              public void onResponse(Call<UpdateImgBean> call, Response<UpdateImgBean> response) {
                  UpdateImgBean update = response.body();
                  // update is checked before result is read, so a missing body falls to the
                  // failure toast.
                  if (update != null && update.result.equals("1")) {
                      // RESULT_OK tells the caller the app list changed before this activity
                      // finishes.
                      setResult(RESULT_OK);
                      Toast.makeText(ApplicationEditActivity.this,
                        getString(R.string.app_change_success) , Toast.LENGTH_SHORT).show();
                      finish();
                  } else {
                      Toast.makeText(ApplicationEditActivity.this,
                        getString(R.string.app_change_fail), Toast.LENGTH_SHORT).show();
                  }
                  binding.progressBar.setVisibility(View.GONE);
              }
          });

    }

}
