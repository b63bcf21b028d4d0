/*
 * Shows a searchable, paged list of school yellow-page departments with name and phone. The base
 * list activity supplies loadMode, keyword, pageOffset and pageLimit, and requestData turns them
 * into a Retrofit call that fills the QuickAdapter from the reply. initSubclassViews creates that
 * adapter, so it must run before the first requestData. onCreate issues that first request in
 * search mode after styling the title bar.
 */
package com.sylevo.mobileschool.home.schoolyellowpage;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.SchoolYellowPageAreaBean;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.ui.BaseRecyclerviewListActivity;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolYellowPageActivity extends BaseRecyclerviewListActivity {

    private QuickAdapter<SchoolYellowPageAreaBean.SchoolYellowPageDepartmentBean> adapter;

    /**
     * Any mode other than load-more starts from an empty list, so a new search or refresh replaces
     * rows instead of appending. Only search mode shows the centre progress bar.
     */
    @Override
    public void requestData() {
        if (loadMode != MODE_LOAD_MORE) {
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                adapter.clear();
            }
        }

        if (loadMode == MODE_SEARCH) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        // Copied at send time so the callbacks can compare it with the live keyword. Example:
        // typing "lib" then "library" sends two requests, and only the reply whose copy equals
        // "library" reaches the list.
        final String words = keyword;
        Call<SchoolYellowPageAreaBean> call = ServiceGenerator.getPlainService().getGetSchoolYellowPageArea(Constant.accessToken, pageOffset, pageLimit, keyword);
        call.enqueue(new Callback<SchoolYellowPageAreaBean>() {
            @Override
            public void onResponse(Call<SchoolYellowPageAreaBean> call, Response<SchoolYellowPageAreaBean> response) {
                // The box now holds other words: an older search's answer is dropped.
                if (!words.equals(keyword)) {
                    return;
                }
                finishLoading();
                SchoolYellowPageAreaBean schoolYellowPageAreaBean = response.body();
                // A result of "1" counts as success even with no data, and the list is refreshed
                // either way. The no-data toast shows only for the first page, so an empty later
                // page stays silent.
                if (schoolYellowPageAreaBean != null && schoolYellowPageAreaBean.getResult().equals("1")) {
                    if (schoolYellowPageAreaBean.getData() != null && schoolYellowPageAreaBean.getData().size() > 0) {
                        adapter.addAll(schoolYellowPageAreaBean.getData());
                    }
                    adapter.notifyDataSetChanged();
                    if (pageOffset == 0) {
                        if (schoolYellowPageAreaBean.getData() == null || schoolYellowPageAreaBean.getData().size() == 0) {
                            // 当前页面没有数据
                            Toast.makeText(SchoolYellowPageActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(SchoolYellowPageActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SchoolYellowPageAreaBean> call, Throwable t) {
                // Failures for an outdated keyword are dropped as well, so they neither end the
                // current loading state nor show a toast.
                if (!words.equals(keyword)) {
                    return;
                }
                finishLoading();
                Toast.makeText(SchoolYellowPageActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Search mode is set before the first request so that it clears the list and shows the
        // progress bar.
        loadMode = MODE_SEARCH;
        setTitle(R.string.school_yellow_page);
        if (Constant.titleBarColor != null && !TextUtils.isEmpty(Constant.titleBarColor)) {
            title_bg_bar.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            // Any bar colour other than the light #F8F8F8 (in either case) switches the title,
            // back and search icons to white. With no colour set, the default bar colour keeps the
            // default icons.
            if (!(Constant.titleBarColor.equals("#F8F8F8") || Constant.titleBarColor.equals("#f8f8f8"))) {
                title_tv.setTextColor(getResources().getColor(R.color.bg_white));
                back_btn.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                right_btn.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        } else {
            title_bg_bar.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        }
        binding.firstLayout.setVisibility(View.GONE);
        requestData();
    }

    @Override
    public void initSubclassViews() {
        // The adapter is assigned inside setAdapter so requestData can reuse it. Each row shows
        // the department name and telephone, and a null item leaves the row's views as they were.
        binding.recyclerView.setAdapter(adapter = new QuickAdapter<SchoolYellowPageAreaBean.SchoolYellowPageDepartmentBean>(CrashApplication.getAppContext(), R.layout.school_yellow_page_person_rv_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, SchoolYellowPageAreaBean.SchoolYellowPageDepartmentBean item) {
                if(null != item){
                    helper.setText(R.id.school_yellow_page_person_rv_item_tv, item.getName());
                    helper.setText(R.id.school_yellow_page_person_rv_phone_tv, item.getTelephone());
                }
            }
        });
    }
}
