/*
 * Collects a repair request (subject, place, phone, date, reason, remark and optional photos) and
 * posts it as a multipart request. onCreate binds the layout. initViews then reads "type" and
 * "title" from the intent and fills the subject dropdown from the subject arrays cached in
 * Constant, calling loadSubjects only when that cache is empty. Photos come back from the picker
 * in onActivityResult and are kept in the static selectedImagePaths list that the grid adapter
 * shows. A tap on submit runs the checks in onClick and then submitApply, which sets RESULT_OK and
 * closes only when the server code is "000".
 */
package com.sylevo.mobileschool.repair;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.DealResponse;
import com.sylevo.mobileschool.common.communication.model.RepairSubjectResponse;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.common.util.Util;
import com.sylevo.mobileschool.common.view.ClipImageActivity;
import com.sylevo.mobileschool.databinding.RepairApplyActivityBinding;
import com.sylevo.mobileschool.lost.selectimage.GalleryActivity;
import com.sylevo.mobileschool.lost.selectimage.MultiImageSelectorActivity;
import com.sylevo.mobileschool.lost.selectimage.adapter.ImageSelectorAdapter;
import com.sylevo.mobileschool.repair.view.BetterSpinner;
import com.sylevo.mobileschool.repair.view.DoubleDatePickerDialog;
import com.sylevo.mobileschool.util.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 此活动用于电器维修、总务维修的申请
 */
public class RepairApplyActivity extends BaseActivityWithDataBinding implements View.OnClickListener {

    private ImageButton backButton;

    private TextView titleView;

    /**
     * The dropdown's list position is stored in selectedSubjectIndex and later picks the id from
     * the matching Constant id array.
     */
    private BetterSpinner purposeSpinner;

    private EditText placeEdit;

    private EditText phoneEdit;

    private TextView timeView;

    /**
     * Comes from the intent extra "type", or 1 when the extra is absent. It selects which subjects
     * are fetched and is sent with the application.
     */
    private int type;

    /**
     * Must be present in the intent, because it is compared with the electric-repair string
     * through equals to choose the subject cache, the icons and the button background.
     */
    private String title;

    private EditText reasonEdit;

    private EditText markEdit;

    private Button submitButton;

    /**
     * Taken once in initViews and sets the date the picker opens on.
     */
    private Calendar calendar;

    private LinearLayout timeLayout;

    private ImageSelectorAdapter seletorAdapter;

    /**
     * Stays -1 until the user picks a subject. onClick refuses to submit while it is -1.
     */
    private int selectedSubjectIndex = -1;

    private RepairApplyActivityBinding binding;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.repair_apply_activity);
        if (Constant.titleBarColor != null && !TextUtils.isEmpty(Constant.titleBarColor)) {
            binding.titlebar.rootLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            binding.titlebar.titleTextView.setTextColor(getResources().getColor(R.color.bg_white));
        } else {
            binding.titlebar.rootLayout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        }
        // initImageSelector replaces this list again, and the grid adapter is built on that second
        // list.
        selectedImagePaths = new ArrayList<>();
        initViews();
        setTitleText();
        initImageSelector();

    }

    private void initImageSelector() {
        // A fully transparent selector hides the default press highlight on grid cells.
        binding.noScrollGridView.setSelector(new ColorDrawable(0));
        selectedImagePaths = new ArrayList<>();
        binding.noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the number of selected images, or one past it, is a cell
                // after the thumbnails and starts picking. A lower position opens the gallery at
                // that image. With two photos, positions 2 and 3 start the picker, and 0 or 1 open
                // the gallery.
                if (selectedImagePaths.size() == position ||position==selectedImagePaths.size()+1) {
                    if (ContextCompat.checkSelfPermission(RepairApplyActivity.this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        // When a rationale is due, a toast is shown before the request.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(RepairApplyActivity.this, Manifest.permission.CAMERA)) {
                            Toast.makeText(RepairApplyActivity.this,getString( R.string.camera_use_permission), Toast.LENGTH_SHORT).show();
                        }
                        // Request code 10 is matched in onRequestPermissionsResult. Granting the
                        // permission does not open the picker, so the user has to tap again.
                        ActivityCompat.requestPermissions(RepairApplyActivity.this, new String[]{Manifest.permission.CAMERA}, 10);
                    } else {
                        Intent intent = new Intent(RepairApplyActivity.this, MultiImageSelectorActivity.class);
                        if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                            // Existing paths are handed to the picker so they start out selected.
                            // The picker's result then replaces the whole list.
                            intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, selectedImagePaths);
                        }
                        // Request code 0x02 is the one onActivityResult handles.
                        startActivityForResult(intent, 0x02);
                    }
                } else {
                    Intent intent = new Intent(RepairApplyActivity.this, GalleryActivity.class);
                    // The gallery receives the tapped index as "ID" and the current paths as
                    // "mSelectPath".
                    intent.putExtra("ID", position);
                    if (selectedImagePaths.size() > 0) {
                        intent.putStringArrayListExtra("mSelectPath", selectedImagePaths);
                    }
                    startActivity(intent);
                }

            }
        });
        seletorAdapter = new ImageSelectorAdapter(RepairApplyActivity.this, selectedImagePaths);
        binding.noScrollGridView.setAdapter(seletorAdapter);
    }

    /**
     * Fetches the subject list for the current type and caches its names and ids in Constant,
     * choosing the electric or general arrays by title.
     */
    private void loadSubjects() {
        Util.startProgressDialog(this);
        ServiceGenerator.getTokenService().getRepairSubject(type).enqueue(new Callback<RepairSubjectResponse>() {
            @Override
            public void onResponse(Call<RepairSubjectResponse> call, Response<RepairSubjectResponse> response) {
                Util.stopProgressDialog();
                RepairSubjectResponse responseBean = response.body();
                // A missing or empty list is handled as a failure and leaves the dropdown without
                // entries.
                if (responseBean != null && responseBean.list != null && responseBean.list.size() > 0) {
                    if (title.equals(getString(R.string.ele_repair))) {
                        // Names and ids are stored at the same index, so a dropdown position maps
                        // straight to its id in submitApply. The arrays are static, so a later
                        // opening of this screen finds them filled and sends no request.
                        Constant.eleRepairSubjectNames = new String[responseBean.list.size()];
                        Constant.eleRepairSubjectIds = new String[responseBean.list.size()];
                        int i = 0;
                        for (RepairSubjectResponse.ListBean item : responseBean.list) {
                            Constant.eleRepairSubjectNames[i] = item.name;
                            Constant.eleRepairSubjectIds[i] = String.valueOf(item.id);
                            i++;
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(RepairApplyActivity.this, R.layout.simple_dropdown_item, Constant.eleRepairSubjectNames);
                        purposeSpinner.setAdapter(adapter);
                    } else {
                        Constant.repairSubjectNames = new String[responseBean.list.size()];
                        Constant.repairSubjectIds = new String[responseBean.list.size()];
                        int i = 0;
                        for (RepairSubjectResponse.ListBean item : responseBean.list) {
                            Constant.repairSubjectNames[i] = item.name;
                            Constant.repairSubjectIds[i] = String.valueOf(item.id);
                            i++;
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(RepairApplyActivity.this, R.layout.simple_dropdown_item, Constant.repairSubjectNames);
                        purposeSpinner.setAdapter(adapter);
                    }
                } else {
                    Toast.makeText(RepairApplyActivity.this,getString( R.string.fetch_repair_theme_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RepairSubjectResponse> call, Throwable t) {
                Util.stopProgressDialog();
                Toast.makeText(RepairApplyActivity.this,getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initViews() {
        type = getIntent().getIntExtra("type", 1);
        title = getIntent().getStringExtra("title");
        title_bg_bar = (RelativeLayout) findViewById(R.id.title_bg_bar);
        calendar = Calendar.getInstance();
        backButton = (ImageButton) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.title_tv);
        backButton.setOnClickListener(this);
        // With a custom title bar color the back icon turns white to match the bar colored in
        // onCreate.
        if (Constant.titleBarColor != null && !TextUtils.isEmpty(Constant.titleBarColor)) {

            backButton.setImageDrawable(getResources().getDrawable(R.mipmap.back_btn_white));
        }

        placeEdit = (EditText) findViewById(R.id.repair_place_tv);
        timeView = (TextView) findViewById(R.id.apply_time);
        phoneEdit = (EditText) findViewById(R.id.apply_phone);
        reasonEdit = (EditText) findViewById(R.id.apply_reason_et);
        markEdit = (EditText) findViewById(R.id.apply_mark_et);
        timeLayout = (LinearLayout) findViewById(R.id.repair_time_ll);
        timeLayout.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.create_search_btn);
        submitButton.setOnClickListener(this);


        timeView = (TextView) findViewById(R.id.apply_time);
        purposeSpinner = (BetterSpinner) findViewById(R.id.spinner_waiting_purpose);
        purposeSpinner.setEnabled(false);

        // A cached, non-empty subject list fills the dropdown at once and no request is sent.
        // Otherwise loadSubjects fetches the list and fills the dropdown when it arrives.
        if (title.equals(getString(R.string.ele_repair))) {
            if (Constant.eleRepairSubjectNames != null && Constant.eleRepairSubjectNames.length > 0) {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_dropdown_item, Constant.eleRepairSubjectNames);
                purposeSpinner.setAdapter(adapter);
            } else {
                loadSubjects();
            }

        } else {
            if (Constant.repairSubjectNames != null && Constant.repairSubjectNames.length > 0) {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_dropdown_item, Constant.repairSubjectNames);
                purposeSpinner.setAdapter(adapter);
            } else {
                loadSubjects();
            }
        }
        if (title.equals(getString(R.string.ele_repair))) {
            binding.createSearchBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ele_repair_btn_bg));
        } else {
            binding.createSearchBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.zong_repair_btn_bg));
        }
        // Submission relies on this recorded index rather than on the dropdown's text.
        purposeSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                selectedSubjectIndex = index;
            }
        });
    }



    private void setTitleText() {
        titleView.setText(getString(R.string.repair_apply_title));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Handles only a successful pick with request code 0x02. The returned list replaces
            // the previous selection instead of adding to it.
            if (requestCode == 0x02) {
                // Get the result list of select image paths
                selectedImagePaths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                updateImages(selectedImagePaths);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.create_search_btn:
                // The checks run in this order, and the first one that fails shows its toast and
                // stops the submission: date, subject, place present, place length, phone, reason,
                // remark length.
                if (TextUtils.isEmpty(timeView.getText().toString().trim())) {
                    Toast.makeText(this, getResources().getString(R.string.repair_time_not_null), Toast.LENGTH_SHORT).show();
                } else if (purposeSpinner.getText().toString().equals(getResources().getString(R.string.ma_print_persion)) || selectedSubjectIndex == -1) {
                    Toast.makeText(this, getResources().getString(R.string.repair_subject_not_null), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(placeEdit.getText().toString().trim())) {
                    Toast.makeText(this, getResources().getString(R.string.repair_place_not_null), Toast.LENGTH_SHORT).show();
                } else if (placeEdit.getText().toString().length() > 40) {
                    Toast.makeText(this, getResources().getString(R.string.repair_place_too_long), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    Toast.makeText(this, getResources().getString(R.string.repair_tel_not_null), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(reasonEdit.getText().toString().trim())) {
                    Toast.makeText(this, getResources().getString(R.string.repair_reason_not_null), Toast.LENGTH_SHORT).show();
                } else if (markEdit.getText().toString().length() > 200) {
                    Toast.makeText(this, getResources().getString(R.string.content_too_long), Toast.LENGTH_SHORT).show();
                } else {
                    submitApply();
                }
                break;

            case R.id.repair_time_ll:
                // The picker opens on the date read when the screen was set up.
                DoubleDatePickerDialog datePickerDialog = new DoubleDatePickerDialog(RepairApplyActivity.this, 0, new DoubleDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String[] time = new String[1];
                        // The picker's month is zero-based, so month index 2 and day 5 give
                        // year-3-5, with no zero padding.
                        time[0] = String.format("%d-%d-%d", year, monthOfYear + 1, dayOfMonth, 1);
                        timeView.setText(time[0]);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
                datePickerDialog.show();

                break;
        }
    }


    /**
     * Sends the checked form. selectedSubjectIndex must be a valid index into the chosen id array,
     * which the checks in onClick and the shared cache provide.
     */
    private void submitApply() {
        String reason = reasonEdit.getText().toString();
        String place = placeEdit.getText().toString();
        String stuPhone = phoneEdit.getText().toString();
        String time = timeView.getText().toString();
        // An empty remark is sent as the literal text "null".
        String mark = TextUtils.isEmpty(markEdit.getText()) ? "null" : markEdit.getText().toString();
        // Remark, place and reason must pass hasInvalidChars. Phone and date are not checked here.
        if (hasInvalidChars(mark) || hasInvalidChars(place) || hasInvalidChars(reason)) {
            showToast(getString(R.string.contain_not_normal_charater));
        } else {
            Util.startProgressDialog(this);
            String subjectId;
            if (title.equals(getString(R.string.ele_repair))) {
                // The index comes from the dropdown, which was filled from the same cache, so it
                // lines up with this id array.
                subjectId = Constant.eleRepairSubjectIds[selectedSubjectIndex];
            } else {
                subjectId = Constant.repairSubjectIds[selectedSubjectIndex];
            }
            Map<String, RequestBody> stringRequestBodyMap = new HashMap<>();
            if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                for (int i = 0; i < selectedImagePaths.size(); i++) {
                    String originPath = selectedImagePaths.get(i);
                    String compressedPath = new StringBuilder(originPath).append("compressed").toString();
                    // Each image is decoded and saved again through ClipImageActivity to its own
                    // path with "compressed" appended, and the upload reads that new file.
                    ClipImageActivity.saveBitmap(ClipImageActivity.decodeBitmap(originPath), compressedPath);
                    File photoFile = new File(compressedPath);
                    RequestBody photoBody = RequestBody.create(MediaType.parse("image/*"), photoFile);
                    // 键名中带上文件名，作为 multipart 文件上传
                    stringRequestBodyMap.put("photos" + i + "\"; filename=\"icon" + i + ".png", photoBody);
                }
            } else {
                // Without photos, a single part with an empty name and an empty body is sent in
                // place of the photo parts.
                stringRequestBodyMap.put("", RequestBody.create(null, ""));
            }
            // Arguments follow the service's order: type, subject id, place, date, phone, reason,
            // remark, parts.
            ServiceGenerator.getTokenService().applyRepair(type, subjectId, place, time, stuPhone, reason, mark, stringRequestBodyMap).enqueue(new Callback<DealResponse>() {
                @Override
                public void onResponse(Call<DealResponse> call, Response<DealResponse> response) {
                    Util.stopProgressDialog();
                    DealResponse resultBean = response.body();
                    // Only code "000" counts as success, as for every other repair call.
                    if (resultBean != null && "000".equals(resultBean.code)) {
                        Toast.makeText(RepairApplyActivity.this,getString( R.string.apply_success), Toast.LENGTH_SHORT).show();
                        // RESULT_OK tells the screen that opened this one that an application was
                        // created.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(RepairApplyActivity.this,getString( R.string.apply_fail), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<DealResponse> call, Throwable t) {
                    Util.stopProgressDialog();
                    Toast.makeText(RepairApplyActivity.this,getString( R.string.apply_fail), Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    public static boolean hasInvalidChars(String text) {
        final int length = text.length();
        char character;
        for (int offset = 0; offset < length; ) {
            character = text.charAt(offset);
            if (!isValidChar(character)) {
                return true;
            }
            offset += 1;
        }
        return false;
    }

    // 判断字符是否在允许的字符范围内
    private static boolean isValidChar(char c) {
        // Allows NUL, tab, line feed, carriage return, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. Other
        // control chars, surrogates, 0xFFFE and 0xFFFF are rejected.
        return (c == 0x0) ||
                (c == 0x9) ||
                (c == 0xA) ||
                (c == 0xD) ||
                (c >= 0x20 && c <= 0xD7FF) ||
                (c >= 0xE000 && c <= 0xFFFD) ||
                (c >= 0x10000 && c <= 0x10FFFF);
    }

    /**
     * Static, so one list is shared by every instance of this screen and outlives each of them.
     * onCreate and initImageSelector each assign a fresh list, and onActivityResult replaces it
     * with the picker's result.
     */
    private static ArrayList<String> selectedImagePaths;

    /**
     * On first use builds the adapter on the given list. After that it swaps in the new paths and
     * redraws the grid.
     */
    private void updateImages(ArrayList<String> imagePaths) {
        if (seletorAdapter == null) {
            seletorAdapter = new ImageSelectorAdapter(RepairApplyActivity.this, imagePaths);
            binding.noScrollGridView.setAdapter(seletorAdapter);
        } else {
            seletorAdapter.setPaths(imagePaths);
            seletorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles the camera request from the grid. From Android M on, if the camera permission is
        // still denied, it shows the dialog that leads to the app's settings.
        if (requestCode == 10) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                }
            }
        }
    }

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.camera_use_permission));
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton(getString(R.string.menu_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI opens the settings screen on this app's own details page.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        builder.create().show();
    }

}
