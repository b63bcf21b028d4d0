/*
 * Lets the user pick search filters for repair requests and returns them to the caller through
 * setResult. The filters are a start date, an end date, a subject and a status. Subject names and
 * ids are cached in static Constant arrays, with one pair for electric repair and one for
 * everything else, chosen by the "title" extra. loadSubjects fetches them only when the matching
 * names array is null. Each spinner puts an "all" entry at position 0, so subject position n maps
 * to id index n − 1. On confirm the date order is checked, and the status position is translated
 * into the code the server expects.
 */
package com.sylevo.mobileschool.repair;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.RepairSubjectResponse;
import com.sylevo.mobileschool.common.ui.BaseActivity;
import com.sylevo.mobileschool.common.util.Util;
import com.sylevo.mobileschool.repair.view.BetterSpinner;
import com.sylevo.mobileschool.repair.view.DoubleDatePickerDialog;
import com.sylevo.mobileschool.util.Constant;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairSearchActivity extends BaseActivity {

    private LinearLayout startLayout;
    private LinearLayout endLayout;
    private BetterSpinner titleSpinner;
    private BetterSpinner statusSpinner;
    private Button confirm;
    /**
     * Spinner positions. 0 means "all" in both spinners, and the values are updated only by item
     * clicks.
     */
    private int titleIndex = 0;
    private int statusIndex = 0;
    private TextView startText;
    private TextView endText;
    private TextView endTimeBackground;
    private TextView startTimeBackground;
    private String title;

    private void initViews() {

        titleView.setText(getResources().getString(R.string.repair_ele_search_title));
        // Expects the "title" extra to be present. Its value decides the theme and which subject
        // cache is used.
        title = getIntent().getStringExtra("title");
        confirm = (Button) findViewById(R.id.create_search_btn);

        if (Constant.titleBarColor != null && !TextUtils.isEmpty(Constant.titleBarColor)) {
            backButton.setImageDrawable(getResources().getDrawable(R.mipmap.back_btn_white));

            // The themed confirm background is applied only when a custom title-bar colour is set.
            if (title.equals(getString(R.string.ele_repair))) {
                confirm.setBackgroundDrawable(getResources().getDrawable(R.drawable
                        .ele_repair_btn_bg));
            } else {
                confirm.setBackgroundDrawable(getResources().getDrawable(R.drawable
                        .zong_repair_btn_bg));

            }

        }


        startTimeBackground = (TextView) findViewById(R.id.start_time_background);
        endTimeBackground = (TextView) findViewById(R.id.end_time_background);

        startLayout = (LinearLayout) findViewById(R.id.linelayout_start);
        // The two date rows and the confirm button all send their clicks to onClick below.
        startLayout.setOnClickListener(this);
        endLayout = (LinearLayout) findViewById(R.id.linelayout_end);
        endLayout.setOnClickListener(this);

        startText = (TextView) findViewById(R.id.elec_select_starttime);
        endText = (TextView) findViewById(R.id.elec_select_endtime);

        titleSpinner = (BetterSpinner) findViewById(R.id.repair_title_select);
        titleSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                titleIndex = position;
            }
        });
        statusSpinner = (BetterSpinner) findViewById(R.id.repair_status_select);
        statusSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                statusIndex = position;
            }
        });

        titleSpinner.setFocusable(false);
        statusSpinner.setFocusable(false);
        confirm.setOnClickListener(this);
        getIntent().getStringExtra("module");

    }


    @Override
    public void onClick(View view) {
        // The base class handles its own views first, then this switch handles the screen's own
        // buttons.
        super.onClick(view);
        String startMessage;
        String endMessage;
        Calendar ca = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.create_search_btn:
                // An empty date field becomes "", which the caller receives as "no limit".
                startMessage = TextUtils.isEmpty(startText.getText()) ? "" : startText
                        .getText().toString();
                endMessage = TextUtils.isEmpty(endText.getText()) ? "" : endText.getText
                        ().toString();
                try {
                    // Dates are compared only when both are set. A true result from the comparison
                    // means the start is later than the end, so a toast is shown and the screen
                    // stays open.
                    if (!TextUtils.isEmpty(startMessage) && !TextUtils.isEmpty
                            (endMessage)) {
                        //起始时间晚于结束时间时给出提示
                        boolean isRightTimeInterval = Util
                                .YEARDateCompare(startMessage, endMessage);
                        if (isRightTimeInterval) {
                            Toast.makeText(this, getString(R.string.start_time_bigger_end_time),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("type", getIntent().getIntExtra("type", 1));
                    intent.putExtra("status", getStatusCode());
                    // The "title" extra is read again here and must match the title used for the
                    // spinner.
                    if (getIntent().getStringExtra("title").equals(getString(R.string
                            .ele_repair))) {
                        // Position 0 sends "0" for all subjects. Other positions skip the "all"
                        // entry: position 3 sends Constant.eleRepairSubjectIds[2].
                        intent.putExtra("repairTitle", titleIndex == 0 ? "0" : Constant
                                .eleRepairSubjectIds[titleIndex - 1]);

                    } else {
                        intent.putExtra("repairTitle", titleIndex == 0 ? "0" : Constant
                                .repairSubjectIds[titleIndex - 1]);
                    }

                    intent.putExtra("endTime", endMessage);
                    intent.putExtra("startTime", startMessage);
                    // The caller receives type, status, repairTitle, startTime and endTime.
                    setResult(RESULT_OK, intent);
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.linelayout_end:
                // The row being edited is highlighted orange, and the other row is greyed.
                endTimeBackground.setBackgroundColor(getResources().getColor(R.color
                        .application_orange_bg_color));
                startTimeBackground.setBackgroundColor(getResources().getColor(R.color
                        .main_text_gray_color));
                new DoubleDatePickerDialog(RepairSearchActivity.this, 0, new
                        DoubleDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        String month;
                        // The picker reports months from 0, so 1 is added and single digits are
                        // padded: 2 becomes "03" and 10 becomes "11". Days are not padded, so day
                        // 5 stays "5".
                        if (i1 < 9) {
                            month = "0" + (i1 + 1);
                        } else {
                            month = String.valueOf(i1 + 1);
                        }
                        String date = String.format("%d-%s-%d", i, month, i2, 1);
                        endText.setText(date);
                    }
                }, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH),
                        ca.get(Calendar.DAY_OF_MONTH), false).show();
                break;
            case R.id.linelayout_start:
                // Mirrors the end-date branch but writes into the start field.
                startTimeBackground.setBackgroundColor(getResources().getColor(R.color
                        .application_orange_bg_color));
                endTimeBackground.setBackgroundColor(getResources().getColor(R.color
                        .main_text_gray_color));
                new DoubleDatePickerDialog(RepairSearchActivity.this, 0, new
                        DoubleDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        String month;
                        if (i1 < 9) {
                            month = "0" + (i1 + 1);
                        } else {
                            month = String.valueOf(i1 + 1);
                        }
                        String date = String.format("%d-%s-%d", i, month, i2, 1);
                        startText.setText(date);
                    }
                }, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH),
                        ca.get(Calendar.DAY_OF_MONTH), false).show();
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair_search_activity);
        if (Constant.titleBarColor != null && !TextUtils.isEmpty(Constant.titleBarColor)) {
            titleBarLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            titleView.setTextColor(getResources().getColor(R.color.bg_white));
        } else {
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));

        }
        initViews();
        // Runs after initViews because it needs `title` and both spinners.
        setupSpinners();
    }

    private void setupSpinners() {
        // Cached subject names are reused. Only a null cache triggers a network load, which later
        // fills the spinner from its callback.
        if (title.equals(getString(R.string.ele_repair))) {
            if (Constant.eleRepairSubjectNames != null) {
                populateTitleSpinner();
            } else {
                loadSubjects();

            }
        } else {
            if (Constant.repairSubjectNames != null) {
                populateTitleSpinner();
            } else {
                loadSubjects();

            }

        }

        // Status labels come from resources, and their positions are translated by getStatusCode.
        String[] detailStates = getResources().getStringArray(R.array.repair_search_status_list);
        statusSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_dropdown_item,
                detailStates));
    }

    private void populateTitleSpinner() {
        if (title.equals(getString(R.string.ele_repair))) {
            // One extra slot holds "all" at position 0. Names [A, B] become [all, A, B], which
            // keeps the titleIndex − 1 lookup in onClick aligned.
            String[] title = new String[Constant.eleRepairSubjectNames.length + 1];
            title[0] = getResources().getString(R.string.all);
            for (int i = 0; i < Constant.eleRepairSubjectNames.length; i++) {
                title[i + 1] = Constant.eleRepairSubjectNames[i];
            }
            titleSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_dropdown_item,
                    title));
        } else {
            String[] title = new String[Constant.repairSubjectNames.length + 1];
            title[0] = getResources().getString(R.string.all);
            for (int i = 0; i < Constant.repairSubjectNames.length; i++) {
                title[i + 1] = Constant.repairSubjectNames[i];
            }
            titleSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_dropdown_item,
                    title));

        }


    }

    // 将状态下拉框的位置转换为接口使用的状态码
    private String getStatusCode() {
        String code;
        // The mapping is not sequential: positions 0–2 give "0"–"2", 3 and 4 give "7" and "8", and
        // 5–7 give "3"–"5". Any other position falls back to "0".
        switch (statusIndex) {
            case 0:
            default:
                code = "0";
                break;
            case 1:
                code = "1";
                break;
            case 2:
                code = "2";
                break;
            case 3:
                code = "7";
                break;

            case 4:
                code = "8";
                break;

            case 5:
                code = "3";
                break;

            case 6:
                code = "4";
                break;

            case 7:
                code = "5";
        }

        return code;
    }

    /**
     * Loads subjects for the "type" extra, defaulting to 1. It fills the cached pair that matches
     * the title, then rebuilds the spinner.
     */
    private void loadSubjects() {
        Util.startProgressDialog(RepairSearchActivity.this);
        ServiceGenerator.getTokenService().getRepairSubject
                (getIntent().getIntExtra("type", 1)).enqueue
                (new Callback<RepairSubjectResponse>() {

                    @Override
                    public void onResponse(Call<RepairSubjectResponse> call, Response<RepairSubjectResponse> response) {
                        Util.stopProgressDialog();
                        RepairSubjectResponse repairSubjectResponse = response.body();
                        // A null body, a null list or an empty list leaves the cache untouched and
                        // shows a toast, so the subject spinner stays empty.
                        if (repairSubjectResponse != null && repairSubjectResponse.list != null && repairSubjectResponse.list.size() > 0) {
                            // One counter indexes both arrays, so each name and its id share a
                            // position.
                            int i = 0;
                            if (title.equals(getString(R.string.ele_repair))) {
                                Constant.eleRepairSubjectNames = new String[repairSubjectResponse.list.size()];
                                Constant.eleRepairSubjectIds = new String[repairSubjectResponse.list.size()];

                                for (RepairSubjectResponse.ListBean listBean : repairSubjectResponse.list) {
                                    Constant.eleRepairSubjectNames[i] = listBean.name;
                                    Constant.eleRepairSubjectIds[i] = String.valueOf(listBean.id);
                                    i++;
                                }
                            } else {
                                Constant.repairSubjectNames = new String[repairSubjectResponse.list.size()];
                                Constant.repairSubjectIds = new String[repairSubjectResponse.list.size()];
                                for (RepairSubjectResponse.ListBean listBean : repairSubjectResponse.list) {
                                    Constant.repairSubjectNames[i] = listBean.name;
                                    Constant.repairSubjectIds[i] = String.valueOf(listBean.id);
                                    i++;
                                }

                            }
                            // Rebuilds the spinner from the cache just written, adding "all" in
                            // front.
                            populateTitleSpinner();
                        } else {
                            Toast.makeText(RepairSearchActivity.this, getString(R.string.fetch_repair_theme_fail), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<RepairSubjectResponse> call, Throwable t) {
                        // On network failure the cache stays null, so the next visit to this
                        // screen tries the load again.
                        Util.stopProgressDialog();
                        Toast.makeText(RepairSearchActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                    }
                });


    }

}
