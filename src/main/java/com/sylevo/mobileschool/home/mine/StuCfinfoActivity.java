/*
 * Lists a student's records from the cfinfo request in a recycler view and labels each row as one
 * of two kinds by its JCLX field. initAdapter builds and binds the adapter, and loadData fetches
 * the list for either the signed-in user or the student named in the intent extras. The callback
 * then fills the adapter. loadData reads the adapter without a null check, so initAdapter must
 * have run first. The shared load state decides whether old rows are cleared and whether the
 * first-load progress bar shows.
 */
package com.sylevo.mobileschool.home.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.StuCfinfoBean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuCfinfoActivity extends BaseMainRecyclerviewActivity {
    private QuickAdapter<StuCfinfoBean.StuCfinfoListBean> adapter;
    private Call<StuCfinfoBean> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the next loadData as a first load so it shows the progress bar.
        loadState = STATE_FIRST_LOAD;//第一次加载
        initTitleBar();
        loadData();
    }

    @Override
    public void loadData() {
        // Anything but a load-more empties the list at once, so a refresh starts blank while the
        // request runs.
        if (loadState != STATE_LOAD_MORE && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.clear();
        }
        if (loadState == STATE_FIRST_LOAD) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        //根据不同情况   服务调用不同方法
        if (getIntent().getStringExtra("username") == null || TextUtils.isEmpty(getIntent().getStringExtra("username"))) {
            call = ServiceBaseGenerator.getService().getGetCf(Constant.mdKeys, Constant.userName, "cfinfo");
        } else {
            call = ServiceBaseGenerator.getService().getGetCf(getIntent().getStringExtra("keys"), getIntent().getStringExtra("username"), "cfinfo");
        }
        call.enqueue(new Callback<StuCfinfoBean>() {
            @Override
            public void onResponse(Call<StuCfinfoBean> call, Response<StuCfinfoBean> response) {
                stopLoading();
                StuCfinfoBean bean = response.body();
                // A missing body shows the empty-list image and a failure message. A code other
                // than "0" changes nothing on screen beyond stopping the loading.
                if (bean == null) {
                    binding.hideImageView.setVisibility(View.VISIBLE);
                    Toast.makeText(StuCfinfoActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                } else if (bean.code.equals("0")) {
                    binding.hideImageView.setVisibility(View.GONE);
                    // Cleared again on arrival so that, except when loading more, the list ends up
                    // holding only this answer's rows.
                    if (loadState != STATE_LOAD_MORE && adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                        adapter.clear();
                    }
                    // An empty or missing data list keeps the empty-list image visible instead of
                    // adding rows.
                    if (!(bean.data == null || bean.data.size() <= 0)) {
                        adapter.addAll(bean.data);
                    }else {
                        binding.hideImageView.setVisibility(View.VISIBLE);
                    }
                     adapter.notifyDataSetChanged();
                    // The request takes no page, so the answer holds every row: there is no more to load.
                    binding.recyclerView.setLoadingMoreEnabled(false);
                }
            }
            @Override
            public void onFailure(Call<StuCfinfoBean> call, Throwable t) {
                stopLoading();
                Toast.makeText(StuCfinfoActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initAdapter() {
        setTitle(R.string.cfinfo);
        adapter = new QuickAdapter<StuCfinfoBean.StuCfinfoListBean>(StuCfinfoActivity.this, R.layout.mine_stu_jl_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, StuCfinfoBean.StuCfinfoListBean bean) {
                helper.setText(R.id.rq_tv, bean.RQ);
                helper.setText(R.id.wh_tv, bean.WH);
                helper.setText(R.id.xh_tv, bean.XH);
                helper.setText(R.id.jb_tv, bean.JB);
                helper.setText(R.id.bz_tv, bean.BZ);
                helper.setText(R.id.mc_tv, bean.MC);
                TextView jclxTv = helper.getView(R.id.jclx_tv);
                // Only a JCLX of exactly "0" gets the cf label; null, empty or any other value
                // such as "1" falls to jl.
                if (bean.JCLX != null && !TextUtils.isEmpty(bean.JCLX) && bean.JCLX.equals("0")) {
                    jclxTv.setText(getResources().getString(R.string.cf));
                } else {
                    jclxTv.setText(getResources().getString(R.string.jl));
                }
            }
        };
        binding.recyclerView.setAdapter(adapter);
        loadData();
    }
}
