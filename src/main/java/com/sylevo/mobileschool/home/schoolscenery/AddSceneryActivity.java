/*
 * Lets the user compose a scenery post from images, a description, a place and a category, then
 * uploads it all in one request. Image paths start from the launching intent's imageList. The
 * image picker (request 2) and the gallery (request 4) change them through onActivityResult, which
 * writes back into imagePaths and refreshes the grid adapter. The send button stays disabled until
 * the description has text, and submitScenery refuses to send until a category is chosen. In
 * onCreate, loadImagePaths runs before initView builds the adapter on imagePaths, and
 * setupTitleBar runs last so its listeners replace earlier ones.
 */
package com.sylevo.mobileschool.home.schoolscenery;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.UpdateImgBean;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.common.view.ClipImageActivity;
import com.sylevo.mobileschool.databinding.ActivityAddSceneryBinding;
import com.sylevo.mobileschool.home.schoolscenery.gallery.GalleryActivity;
import com.sylevo.mobileschool.lost.selectimage.MultiImageSelectorActivity;
import com.sylevo.mobileschool.lost.selectimage.adapter.ImageSelectorAdapter;
import com.sylevo.mobileschool.util.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSceneryActivity extends BaseActivityWithDataBinding implements View.OnClickListener {
    private ActivityAddSceneryBinding binding;

    private ImageSelectorAdapter imageAdapter;
    private ArrayList<String> imagePaths;
    private String categoryId;
    private String categoryName;
    /**
     * Time of the last accepted send tap, in milliseconds; 0 lets the first tap through.
     */
    private long lastSubmitTime = 0;

    private void initView() {
        binding.noScrollGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        binding.noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cells at or past the number of paths open the picker. With 3 paths, for example,
                // position 3 opens MultiImageSelectorActivity and position 1 opens GalleryActivity
                // at index 1.
                int allCount = imagePaths.size();

                if (position >= allCount) {
                    Intent intent = new Intent(AddSceneryActivity.this,
                            MultiImageSelectorActivity.class);
                    // The current selection is passed as default_list only when it is non-empty,
                    // so the picker starts from what is already chosen.
                    if ((imagePaths != null) && (allCount > 0)) {
                        intent.putExtra("default_list",
                                imagePaths);
                    }
                    startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(AddSceneryActivity.this, GalleryActivity.class);
                    intent.putStringArrayListExtra("beanList", imagePaths);
                    // Deletions made in the gallery come back under deleteArray with request code
                    // 4.
                    intent.putExtra("canDelete", true);
                    intent.putExtra("location", position);
                    startActivityForResult(intent, 4);
                }
            }
        });
        // Built on the list object that loadImagePaths filled, which is why that method must run
        // first.
        imageAdapter = new ImageSelectorAdapter(this, imagePaths, false);
        binding.noScrollGridView.setAdapter(imageAdapter);

        binding.locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddSceneryActivity.this, LocationActivity.class);
                startActivityForResult(intent, 3);
            }
        });

        // This empty listener is replaced by setupTitleBar, which runs later in onCreate and
        // points category taps at onClick.
        binding.categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.descEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button follows the description: any character enables it, and clearing
                // the field greys it out and disables it again.
                if (s.toString().length() > 0) {
                    AddSceneryActivity.this.right_tv.setTextColor(getResources().getColor(R.color.main_text_black_color));
                    AddSceneryActivity.this.right_tv.setEnabled(true);
                } else {
                    AddSceneryActivity.this.right_tv.setTextColor(Color.GRAY);
                    AddSceneryActivity.this.right_tv.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 category, 2 image picker, 3 location, 4 gallery.
        if (resultCode == RESULT_OK) {
            // Cancelled results skip every branch and leave the current images, category and place
            // untouched.
            if (requestCode == 2) {
                // The picker's result replaces the whole list; the old selection was passed to the
                // picker as its starting point.
                imagePaths = data.getStringArrayListExtra("select_result");

                refreshImageAdapter(imagePaths);
            }

            if (requestCode == 1) {
                // categoryId is the value submitScenery checks before it will send.
                categoryId = data.getStringExtra("id");
                categoryName = data.getStringExtra("categoryName");
                binding.categoryText.setText(categoryName);
                binding.leftCategoryIcon.setImageResource(R.mipmap.classification_highlight_icon);
            }

            // The picked place fills the place field and highlights the icon.
            if (requestCode == 3) {
                binding.locationText.setText(data.getStringExtra("location"));
                binding.leftLocationIcon.setImageResource(R.mipmap.address_highlight_icon);
            }

            if (requestCode == 4) {
                ArrayList<String> deletePaths = data.getStringArrayListExtra("deleteArray");
                if (deletePaths != null) {
                    // removeAll drops every path equal to a returned one; the grid is then
                    // refreshed from the same list.
                    imagePaths.removeAll(deletePaths);
                    refreshImageAdapter(imagePaths);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class's click handling runs first; the id checks below cover only this screen's
        // own views.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.category_rl) {
            Intent intent = new Intent(this, CategoryListActivity.class);
            startActivityForResult(intent, 1);

        } else if (i == R.id.left_tv) {
            finish();

        } else if (i == R.id.right_tv) {

            // Debounces the send button. With a tap accepted at 1000 ms, a tap at 1500 ms (500 <
            // 700) is dropped and does not reset the timer, so a tap at 1750 ms (750) sends again.
            if (System.currentTimeMillis() - lastSubmitTime < 700) {
                return;
            }
            lastSubmitTime = System.currentTimeMillis();

            submitScenery();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_scenery);

        if (Constant.titleBarColor != null && !TextUtils.isEmpty(Constant.titleBarColor)) {
            binding.titleBar.rootLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            if (!Constant.titleBarColor.equals("#F8F8F8") && !Constant.titleBarColor.equals("#f8f8f8")) {
                binding.titleBar.titleTextView.setTextColor(getResources().getColor(R.color.bg_white));
                binding.titleBar.backButton.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                binding.titleBar.rightButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        } else {
            binding.titleBar.rootLayout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        }
        initTitleBar();
        // Must precede initView, which hands imagePaths to the grid adapter.
        loadImagePaths();
        initView();
        // Runs after initView so that its category listener replaces the empty one set there.
        setupTitleBar();
    }


    private void loadImagePaths() {
        Intent intent = getIntent();
        imagePaths = intent.getStringArrayListExtra("imageList");

        // A missing extra becomes an empty list, so the grid and the size checks start from zero
        // images.
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
    }


    private void setupTitleBar() {
        // Swaps the back arrow for text buttons: Cancel finishes the activity, and Send starts
        // disabled until the description watcher enables it.
        back_btn.setVisibility(View.GONE);

        left_tv.setVisibility(View.VISIBLE);
        left_tv.setText(getString(R.string.cancel));
        left_tv.setOnClickListener(this);

        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText(getString(R.string.send));
        right_tv.setTextColor(Color.GRAY);
        right_tv.setEnabled(false);
        right_tv.setOnClickListener(this);
       binding.categoryLayout.setOnClickListener(this);
    }

    private void submitScenery() {

        String location = binding.locationText.getText().toString();


        // Category is the only field required here. The check runs before the progress bar
        // appears, so a rejected send changes nothing on screen except the toast.
        if (TextUtils.isEmpty(categoryId)) {
            showToast(getString(R.string.please_select_category));
            return;
        }


        binding.progressBar.setVisibility(View.VISIBLE);

        Map<String, RequestBody> params = new HashMap<>();

        if (imagePaths.size() > 0) {
            // Each image is decoded in full and re-saved beside the original with the suffix
            // compressed, e.g. /sd/a.jpg becomes /sd/a.jpgcompressed; that new file is the one
            // uploaded.
            for (int i = 0; i < imagePaths.size(); i++) {
                String imagePath = imagePaths.get(i);
                String imagePathCompressed = imagePath + "compressed";
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                ClipImageActivity.saveBitmap(bitmap, imagePathCompressed);
                File file = new File(imagePathCompressed);
                RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
                // The key closes the quoted part name and adds a filename. For i = 0 it is
                // photos0\"; filename=\"icon0.png, which inside name="..." reads as
                // name="photos0"; filename="icon0.png".
                params.put("photos" + i + "\"; filename=\"icon" + i + ".png", imageBody);
            }
        }

        // Text parts use a null media type; description and place are always sent, even when
        // empty.
        RequestBody descBody = RequestBody.create(null
                , binding.descEditText.getText().toString());
        params.put("description", descBody);

        RequestBody locationBody = RequestBody.create(null, location);
        params.put("place", locationBody);

        // The category id travels as its own argument, separate from the part map.
        ServiceGenerator.getPlainService().getUpdateImg(Constant.accessToken, categoryId, params).enqueue
                (new Callback<UpdateImgBean>() {
                    @Override
                    public void onFailure(Call<UpdateImgBean> call, Throwable t) {

                        binding.progressBar.setVisibility(View.GONE);
                        Toast.makeText(
                                AddSceneryActivity.this, getString(R.string.add_scenery_fail)
                                , Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(Call<UpdateImgBean> call, Response<UpdateImgBean> response) {

                        UpdateImgBean updateImgBean = response.body();
                        // Success means a body with result "1": the toast shows and the screen
                        // closes. Anything else shows the failure toast and keeps the form open.
                        if (updateImgBean != null && updateImgBean.result.equals("1")) {

                            Toast.makeText(AddSceneryActivity.this,
                                    getString(R.string.add_scenery_success), Toast.LENGTH_SHORT).show();

                            finish();
                        } else {
                            Toast.makeText(AddSceneryActivity.this, getString(R.string.add_scenery_fail), Toast.LENGTH_SHORT).show();
                        }
                        // Hidden after either outcome; on success this runs after finish() has
                        // already been requested.
                        binding.progressBar.setVisibility(View.GONE);
                    }
                });

    }

    private void refreshImageAdapter(ArrayList<String> imagePaths) {
        // initView creates the adapter in onCreate, so normally only setPaths and
        // notifyDataSetChanged run here.
        if (imageAdapter == null) {
            imageAdapter = new ImageSelectorAdapter(this, imagePaths);
            binding.noScrollGridView.setAdapter(imageAdapter);
        } else {
            imageAdapter.setPaths(imagePaths);
            imageAdapter.notifyDataSetChanged();
        }
    }

}
