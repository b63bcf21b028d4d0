/*
 * Lists a staff member's training records in the recycler view of BaseMainRecyclerviewActivity,
 * following the same load flow as the evaluation page. loadData clears stale rows, shows the
 * progress bar on a first load and sends one "pxinfo" request. A successful answer fills the
 * adapter or shows the empty-state image. initAdapter sets the title, builds the train_list_item
 * rows and then calls loadData.
 */
package com.sylevo.mobileschool.home.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.TrainListBean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrainActivity extends BaseMainRecyclerviewActivity {

    private Call<TrainListBean> trainCall;

    private QuickAdapter<TrainListBean.TrainBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadState = STATE_FIRST_LOAD;
        //初始化标题栏
        initTitleBar();
        loadData();
    }

    @Override
    public void loadData() {
        // adapter is used here without a null check, so initAdapter must have assigned it before
        // loadData runs.
        if (loadState != STATE_LOAD_MORE && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.clear();
        }
        if (loadState == STATE_FIRST_LOAD) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        if (getIntent().getStringExtra("username") != null&&!TextUtils.isEmpty(getIntent().getStringExtra("username"))) {
            // The credentials come from the intent when a non-empty "username" extra is given, and
            // from Constant otherwise.
            trainCall = ServiceBaseGenerator.getService().getPxInfo(getIntent().getStringExtra("keys"), getIntent().getStringExtra("username"), "pxinfo");
        } else {
            trainCall = ServiceBaseGenerator.getService().getPxInfo(Constant.mdKeys, Constant.userName, "pxinfo");
        }
        trainCall.enqueue(new Callback<TrainListBean>() {

            @Override
            public void onFailure(Call<TrainListBean> call, Throwable t) {
                stopLoading();
                Toast.makeText(TrainActivity.this,getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<TrainListBean> call, Response<TrainListBean> response) {
                stopLoading();
                TrainListBean bean = response.body();
                // A null body shows the placeholder and a toast. A non-null body with a code other
                // than "0" changes nothing on screen and shows no toast.
                if(bean!=null){
                    if(bean.code.equals("0")){
                        binding.hideImageView.setVisibility(View.GONE);
                        // The callback clears again, so a refresh ends up with only this answer's
                        // rows.
                        if (loadState != STATE_LOAD_MORE &&adapter!= null && adapter.getData() != null && adapter.getData().size() > 0) {
                            adapter.clear();
                        }
                        if(bean.data!=null&&bean.data.size()>0){
                            adapter.addAll(bean.data);
                            adapter.notifyDataSetChanged();
                        }else{
                            binding.hideImageView.setVisibility(View.VISIBLE);
                        }
                        // The request takes no page, so the answer holds every row: there is no more to load.
                        binding.recyclerView.setLoadingMoreEnabled(false);
                    }
                }else{
                    binding.hideImageView.setVisibility(View.VISIBLE);
                    Toast.makeText(TrainActivity.this,getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initAdapter() {
        setTitle(R.string.mine_training);
        adapter = new QuickAdapter<TrainListBean.TrainBean>(this, R.layout.train_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, TrainListBean.TrainBean item) {
                //培训主题
                helper.setText(R.id.train_title_tv, item.PXZT);
                //培训时间
                helper.setText(R.id.train_time_tv, item.PXSJ);
                //培训地点
                helper.setText(R.id.train_location_tv, item.PXDD);
                // PXJF is written to train_money_tv as given text.
                helper.setText(R.id.train_money_tv, item.PXJF);
                //培训内容
                helper.setText(R.id.train_content_tv, item.PXNR);
            }
        };
        binding.recyclerView.setAdapter(adapter);
        // Calls loadData once the adapter is attached, so the answer has a list to fill.
        loadData();
    }
}
