/*
 * Loads a user's study records in one request and shows them in a recycler view, turning compact
 * date fields into dashed dates. initAdapter sets the title, builds the adapter, sets it on the
 * list and starts a load, and onCreate sets the first-load state, sets up the title bar and loads
 * too. loadData takes the account from the intent or Constant, enqueues the request and fills the
 * adapter from bean.data in the callback. loadState, binding and stopLoading come from the parent
 * class.
 */
package com.sylevo.mobileschool.home.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.StudyListBean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.util.Constant;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudyActivity extends BaseMainRecyclerviewActivity {
    private Call<StudyListBean> call;
    private QuickAdapter<StudyListBean.StudyBean> adapter;
    @Override
    public void loadData() {
        // The adapter is read without a null check, so initAdapter must have run first; any state
        // but load-more starts from an empty list.
        if (loadState != STATE_LOAD_MORE) {
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                adapter.clear();
            }
        }
        if (loadState == STATE_FIRST_LOAD) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        // A non-empty "username" extra loads that account with its "keys" extra; a missing or ""
        // extra uses the values in Constant.
        if (this.getIntent().getStringExtra("username") != null && !TextUtils.isEmpty(this.getIntent().getStringExtra("username"))) {
            call = ServiceBaseGenerator.getService().getStudyList(getIntent().getStringExtra("keys"), getIntent().getStringExtra("username"), "studyinfo");
        } else {
            call = ServiceBaseGenerator.getService().getStudyList(Constant.mdKeys, Constant.userName, "studyinfo");
        }
        call.enqueue(new Callback<StudyListBean>() {
            @Override
            public void onResponse(Call<StudyListBean> call, Response<StudyListBean> response) {
                // Indicators stop first, whatever the answer holds.
                stopLoading();
                StudyListBean bean = response.body();
                if (bean != null) {
                    // Only code "0" changes the list; any other code leaves everything as it was,
                    // with no message.
                    if (bean.code.equals("0")) {
                        binding.hideImageView.setVisibility(View.GONE);
                        // Cleared again at answer time, so a refresh replaces the rows present
                        // when the answer arrives.
                        if (loadState != STATE_LOAD_MORE) {
                            if (adapter != null) {
                                if (adapter.getData() != null && adapter.getData().size() > 0) {
                                    adapter.clear();
                                }
                            }
                        }
                        if (bean.data != null && bean.data.size() > 0) {
                            adapter.addAll(bean.data);
                        } else {
                            // A null or empty list shows the empty image.
                            binding.hideImageView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // The request takes no page, so the answer holds every row: there is no more to load.
                        binding.recyclerView.setLoadingMoreEnabled(false);
                    }
                } else {
                    // A null body, which Retrofit gives for an unsuccessful HTTP status, shows the
                    // empty image and a load-failure toast.
                    binding.hideImageView.setVisibility(View.VISIBLE);
                    Toast.makeText(StudyActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StudyListBean> call, Throwable t) {
                // A failure only stops the indicators and shows a toast, leaving rows and the
                // empty image as they were.
                stopLoading();
                Toast.makeText(StudyActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadState = STATE_FIRST_LOAD;
        initTitleBar();
        loadData();

    }

    @Override
    public void initAdapter() {
        setTitle(R.string.mine_learn);
        // Six fields are written straight into text views; three date fields are parsed and
        // reformatted below, each on its own.
        adapter = new QuickAdapter<StudyListBean.StudyBean>(this, R.layout.study_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, StudyListBean.StudyBean item) {
                helper.setText(R.id.learn_name_tv,item.XLM);
                helper.setText(R.id.learn_xw_tv,item.XWM);
                helper.setText(R.id.school_of_graduation_tv,item.BYYXXDW);
                helper.setText(R.id.major_tv,item.SXZYM);
                helper.setText(R.id.forms_of_learning_tv,item.XXXSM);
                helper.setText(R.id.length_of_schooling_tv,item.XZ);
                // RXNY is read as year then month: "201709" is shown as "2017-09"; a null or empty
                // value leaves the enrolment view unset.
                if (item.RXNY != null && !TextUtils.isEmpty(item.RXNY)) {
                    DateFormat format1 = new SimpleDateFormat("yyyyMM");
                    Date date1 = null;
                    // SimpleDateFormat is lenient by default, so an out-of-range month rolls over:
                    // "201713" is shown as "2018-01".
                    try {
                        date1 = format1.parse(item.RXNY);
                        format1 = new SimpleDateFormat("yyyy-MM");
                        helper.setText(R.id.time_of_enrollment_tv,format1.format(date1));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
                // BYNY follows the same year-month rule for the graduation view, e.g. "202106"
                // becomes "2021-06".
                if (item.BYNY != null && !TextUtils.isEmpty(item.BYNY)) {
                    DateFormat format1 = new SimpleDateFormat("yyyyMM");
                    Date date1 = null;
                    try {
                        date1 = format1.parse(item.BYNY);
                        format1 = new SimpleDateFormat("yyyy-MM");
                        helper.setText(R.id.time_of_graduation_tv,format1.format(date1));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // XWSYRQ needs a full date: "20210630" becomes "2021-06-30", while "202106" has no
                // day digits, throws ParseException and leaves the view unset.
                if (item.XWSYRQ != null && !TextUtils.isEmpty(item.XWSYRQ)) {
                    DateFormat format1 = new SimpleDateFormat("yyyyMMdd");
                    Date date1 = null;
                    try {
                        date1 = format1.parse(item.XWSYRQ);
                        format1 = new SimpleDateFormat("yyyy-MM-dd");
                        helper.setText(R.id.degree_conferring_time_tv,format1.format(date1));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        binding.recyclerView.setAdapter(adapter);

        loadData();
    }
}
