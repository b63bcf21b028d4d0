/*
 * Builds a lost-or-found post from a title, a place, a description, a publish type and any chosen
 * photos, then uploads it as one multipart request. The type is picked in a wheel dialog that is
 * created once in initView, and photos are chosen through an image selector whose result replaces
 * the grid's path list. The commit button is debounced, checks the required fields and then calls
 * submitPost. On a success result the activity finishes with RESULT_OK, which the list fragment
 * uses to reload.
 */
package com.sylevo.mobileschool.lost;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.mobileschool.databinding.LostCreateActivityBinding;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.UpdateImgBean;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.common.view.ClipImageActivity;
import com.sylevo.mobileschool.common.view.WheelView;
import com.sylevo.mobileschool.lost.selectimage.GalleryActivity;
import com.sylevo.mobileschool.lost.selectimage.MultiImageSelectorActivity;
import com.sylevo.mobileschool.lost.selectimage.adapter.ImageSelectorAdapter;
import com.sylevo.mobileschool.util.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class LostCreateActivity extends BaseActivityWithDataBinding implements View.OnClickListener {

    private LostCreateActivityBinding binding;
    public String publishType;
    private TextView sureTv;
    private TextView cancelTv;
    private String selectedType;
    /**
     * The two labels shown in the type wheel. selectedType holds whichever one the wheel last
     * reported.
     */
    private static final String[] publishTypes = {"失物招领", "寻物启事"};
    private ArrayList<String> selectedPaths;
    private ImageSelectorAdapter imageAdapter;
    private View pickerView;
    /**
     * The time of the last accepted commit click, in milliseconds, used to ignore repeat clicks.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.lost_create_activity);
        binding.titlebarBinding.titleTextView.setText(R.string.publish);
        binding.titlebarBinding.rightTextView.setVisibility(View.VISIBLE);
        binding.titlebarBinding.rightTextView.setText(R.string.commit);
        binding.titlebarBinding.rightTextView.setOnClickListener(this);
        initView();
        setupImageGrid();
    }

    private void initView() {
        binding.publishTypeLayout.setOnClickListener(this);
        //点击返回图标,回退一个activity
        binding.titlebarBinding.backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The picker view is inflated once and registered with addAlert. Its id comes from the
        // current time and is what showAlert is later given to open it.
        pickerView = LayoutInflater.from(LostCreateActivity.this).inflate(R.layout.lost_from_album_view, null);
        int id = (int) System.currentTimeMillis();
        pickerView.setId(id);
        WheelView wv = (WheelView) pickerView.findViewById(R.id.lost_wv);
        wv.setOffset(1);
        wv.setItems(Arrays.asList(publishTypes));
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onWheelSelected(int selectedIndex, final String item) {
                // The wheel only records the choice here. It reaches the visible type field when
                // the confirm button is pressed.
                selectedType = item;
            }
        });
        cancelTv = (TextView) pickerView.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(this);
        sureTv = (TextView) pickerView.findViewById(R.id.sure_tv);
        sureTv.setOnClickListener(this);
        addAlert(pickerView);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled selection keeps the current photos. Request code 2 is the image selector
        // started from the grid.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 2:
                // Replaces the whole selection with the selector's result, which was started with
                // the previous selection preselected.
                selectedPaths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                updateImageAdapter(selectedPaths);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right_tv://提交
                // Example: a click 1500 ms after the last accepted one is ignored, and one at 2000
                // ms or later proceeds. The time is updated before validation, so a click that
                // fails validation still starts a new 2000 ms window.
                if (System.currentTimeMillis() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (validateInput()) {
                    submitPost();
                }
                break;
            case R.id.publish_type_rl:
                // Opens the wheel dialog registered in initView by its generated id.
                showAlert(pickerView.getId());
                break;

            case R.id.sure_tv:
                // Confirming without any wheel movement fills in the lost_property label, so the
                // type field is never left blank after confirming.
                if (selectedType != null && !TextUtils.isEmpty(selectedType)) {
                    binding.publishTypesTextView.setText(selectedType);
                } else {
                    binding.publishTypesTextView.setText(R.string.lost_property);
                }
                hideAlert();
                break;

            case R.id.cancel_tv:
                hideAlert();
                break;

            default:
                break;
        }
    }

    /**
     * 发布失物或招领
     */

    private void submitPost() {
        // The progress bar stays visible until the request returns or fails.
        binding.loadingProgressBar.setVisibility(View.VISIBLE);
        Map<String, RequestBody> params = new HashMap<>();
        if (selectedPaths.size() > 0) {
            for (int i = 0; i < selectedPaths.size(); i++) {
                String compressedPath = selectedPaths.get(i);
                // Each photo is decoded and saved again beside its source under the same path with
                // "compressed" appended. The upload sends this new file, not the original.
                compressedPath = compressedPath + "compressed";
                ClipImageActivity.saveBitmap(BitmapFactory.decodeFile(selectedPaths.get(i)), compressedPath);
                // The part name carries a filename as well. Photo 0 becomes the name photos0 with
                // filename icon0.png in the multipart header.
                params.put("photos" + i + "\"; filename=\"icon" + i + ".png", RequestBody.create(MediaType.parse("image/*"), new File(compressedPath)));
            }
        }

        // Text fields go up as untyped parts. The description is sent even when empty, because
        // validateInput does not check it.
        params.put("title", RequestBody.create(null, binding.lostTitlesEditText.getText().toString()));
        params.put("place", RequestBody.create(null, binding.locationsEditText.getText().toString()));
        params.put("content", RequestBody.create(null, binding.lostAndFoundContentEditText.getText().toString()));

        // Type "2" is sent only when the chosen label equals the found string resource. Every
        // other case, including no choice, sends "1".
        if (selectedType != null && selectedType.equals(getResources().getString(R.string.found))) {
            publishType = "2";
        } else {
            publishType = "1";
        }

        Call<UpdateImgBean> fileCall = ServiceGenerator.getPlainService()
                .getGetLostSaveUpdate(Constant.accessToken, "", publishType, params);
        fileCall.enqueue(new retrofit2.Callback<UpdateImgBean>() {
            @Override
            public void onResponse(Call<UpdateImgBean> call, Response<UpdateImgBean> response) {
                binding.loadingProgressBar.setVisibility(View.GONE);
                UpdateImgBean listBean = response.body();
                // Only a result of "1" counts as success. RESULT_OK then tells the list fragment
                // to reload from its first page.
                if (null != listBean && listBean.result.equals("1")) {
                    Toast.makeText(LostCreateActivity.this, getString(R.string.add_scenery_success), Toast.LENGTH_SHORT).show();
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(LostCreateActivity.this, getString(R.string.add_scenery_fail), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<UpdateImgBean> call, Throwable t) {
                binding.loadingProgressBar.setVisibility(View.GONE);
                Toast.makeText(LostCreateActivity.this, getString(R.string.add_scenery_fail), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * 设置添加显示图片
     */
    private void setupImageGrid() {
        // A fully transparent selector, so tapping grid cells draws no highlight.
        binding.noScrollGridView.setSelector(new ColorDrawable(0));
        selectedPaths = new ArrayList<String>();
        binding.noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with 3 photos chosen, position 3 (or 4) opens the selector to add more,
                // and positions 0 to 2 open a preview of that photo.
                if (selectedPaths.size() == position || position == selectedPaths.size() + 1) {
                    //打开选择
                    Intent intent = new Intent(LostCreateActivity.this, MultiImageSelectorActivity.class);
                    if (selectedPaths != null && selectedPaths.size() > 0) {
                        intent.putExtra(
                                MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, selectedPaths);
                    }
                    startActivityForResult(intent, 2);
                } else {
                    //打开预览
                    Intent intent = new Intent(LostCreateActivity.this,
                            GalleryActivity.class);
                    // The preview receives the tapped index as "ID" and the whole path list.
                    intent.putExtra("ID", position);
                    if (selectedPaths.size() > 0) {
                        intent.putStringArrayListExtra("mSelectPath",
                                selectedPaths);
                    }
                    startActivity(intent);
                }
            }

        });

        imageAdapter = new ImageSelectorAdapter(LostCreateActivity.this, selectedPaths);
        binding.noScrollGridView.setAdapter(imageAdapter);

    }

    /**
     * Reuses the existing adapter when there is one, pointing it at the new list and redrawing.
     */
    private void updateImageAdapter(final ArrayList<String> resultList) {
        if (imageAdapter == null) {
            imageAdapter = new ImageSelectorAdapter(LostCreateActivity.this, resultList);
            binding.noScrollGridView.setAdapter(imageAdapter);
        } else {
            imageAdapter.setPaths(resultList);
            imageAdapter.notifyDataSetChanged();

        }
    }


    /**
     * 校验输入内容
     */

    private boolean validateInput() {
        // Requires a non-blank title, a chosen type and a non-blank place, and stops at the first
        // one missing with its own message. The description is optional.
        if (TextUtils.isEmpty(binding.lostTitlesEditText.getText().toString().trim())) {
            showToast(getResources().getString(R.string.please_input_lost_title));
            return false;
        } else if (TextUtils.isEmpty(binding.publishTypesTextView.getText().toString())) {
            showToast(getResources().getString(R.string.please_change_public));
            return false;
        } else if (TextUtils.isEmpty(binding.locationsEditText.getText().toString().trim())) {
            showToast(getResources().getString(R.string.please_input_location));
            return false;
        }
        return true;
    }
}
