/*
 * Lists a student's records from the jlinfo request in a recycler view and labels each row with
 * either the jl or the cf string by its JCLX field. initAdapter creates and binds the adapter.
 * loadData then sends the request for either the stored user or the intent's student, and the
 * callback fills the rows. Because loadData touches the adapter unguarded, it depends on
 * initAdapter having run. The shared loadState decides whether rows are cleared and whether the
 * progress bar is shown.
 */
package com.sylevo.mobileschool.home.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.StuJlinfoBean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuJlinfoActivity extends BaseMainRecyclerviewActivity {
    private QuickAdapter<StuJlinfoBean.StuJlinfoList> adapter;
    private Call<StuJlinfoBean> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first loadData after this shows the progress bar.
        loadState = STATE_FIRST_LOAD;//第一次加载
        initTitleBar();
        loadData();
    }

    @Override
    public void loadData() {
        // Anything other than load-more clears the visible rows before the request.
        if (loadState != STATE_LOAD_MORE && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.clear();
        }
        if (loadState == STATE_FIRST_LOAD) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        //根据不同情况   服务调用不同方法
        if (getIntent().getStringExtra("username") == null || TextUtils.isEmpty(getIntent().getStringExtra("username"))) {
            call = ServiceBaseGenerator.getService().getGetJlInfo(Constant.mdKeys, Constant.userName, "jlinfo");
        } else {
            call = ServiceBaseGenerator.getService().getGetJlInfo(getIntent().getStringExtra("keys"), getIntent().getStringExtra("username"), "jlinfo");
        }
        call.enqueue(new Callback<StuJlinfoBean>() {
            @Override
            public void onResponse(Call<StuJlinfoBean> call, Response<StuJlinfoBean> response) {
                stopLoading();
                StuJlinfoBean bean = response.body();
                // No body means the empty image and a failure toast. A code other than "0" stops
                // loading and changes nothing else.
                if (bean == null) {
                    binding.hideImageView.setVisibility(View.VISIBLE);
                    Toast.makeText(StuJlinfoActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                } else if (bean.code.equals("0")) {
                    binding.hideImageView.setVisibility(View.GONE);
                    if (loadState != STATE_LOAD_MORE && adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                        adapter.clear();
                    }
                    // An empty or missing data list shows the empty image, and the adapter is
                    // still notified so any cleared rows disappear.
                    if (!(bean.data == null || bean.data.size() <= 0)) {
                        adapter.addAll(bean.data);
                    } else {
                        binding.hideImageView.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    // The request takes no page, so the answer holds every row: there is no more to load.
                    binding.recyclerView.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFailure(Call<StuJlinfoBean> call, Throwable t) {
                stopLoading();
                Toast.makeText(StuJlinfoActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initAdapter() {

        setTitle(R.string.jlinfo);
        adapter = new QuickAdapter<StuJlinfoBean.StuJlinfoList>(StuJlinfoActivity.this, R.layout.mine_stu_jl_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, StuJlinfoBean.StuJlinfoList bean) {
                helper.setText(R.id.rq_tv, bean.RQ);
                helper.setText(R.id.wh_tv, bean.WH);
                helper.setText(R.id.xh_tv, bean.XH);
                helper.setText(R.id.jb_tv, bean.JB);
                helper.setText(R.id.bz_tv, bean.BZ);
                helper.setText(R.id.mc_tv, bean.MC);

                TextView jclxTv = helper.getView(R.id.jclx_tv);
                // The condition is inverted, but only JCLX exactly "0" gives cf; null, empty or a
                // value such as "1" gives jl.
                if (bean.JCLX == null || TextUtils.isEmpty(bean.JCLX) || !bean.JCLX.equals("0")) {
                    jclxTv.setText(getResources().getString(R.string.jl));
                } else {
                    jclxTv.setText(getResources().getString(R.string.cf));
                }
            }
        };
        binding.recyclerView.setAdapter(adapter);
        loadData();
    }

}
