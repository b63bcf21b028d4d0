/*
 * Lists a user's honors from the server. initAdapter builds honorAdapter and binds it to the
 * recycler view. loadData uses the "keys" and "username" intent extras when username is non-empty,
 * and Constant.mdKeys and Constant.userName otherwise. The callback replaces or appends rows
 * depending on loadState. onCreate marks the state as a first load before calling loadData, so the
 * progress bar shows.
 */
package com.sylevo.mobileschool.home.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.HonorListBean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 荣誉
 */
public class HonorActivity extends BaseMainRecyclerviewActivity {

    /**
     * Holds the HonorBean rows; loadData reads it without a null check, so it must be created
     * before any load.
     */
    private QuickAdapter<HonorListBean.HonorBean> honorAdapter;
    private Call<HonorListBean> honorCall;

    @Override
    public void loadData() {
        // Refresh and first load start from an empty list; only load-more keeps the rows already
        // shown.
        if(loadState != STATE_LOAD_MORE){
            if(honorAdapter.getData()!=null && honorAdapter.getData().size()>0){
                honorAdapter.clear();
            }
        }

        if (loadState == STATE_FIRST_LOAD) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        // Opening this screen with a non-empty "username" extra shows that user's honors;
        // MyArchiveActivity opens it with no extras, so the signed-in user's Constant values are
        // used.
        if(getIntent().getStringExtra("username")!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("username"))){
            honorCall = ServiceBaseGenerator.getService().getGetHonorList(getIntent().getStringExtra("keys"),getIntent().getStringExtra("username"),"honorinfo");
        }else {
            honorCall = ServiceBaseGenerator.getService().getGetHonorList(Constant.mdKeys, Constant.userName,"honorinfo");
        }
        honorCall.enqueue(new Callback<HonorListBean>() {
            @Override
            public void onResponse(Call<HonorListBean> call, Response<HonorListBean> response) {
                stopLoading();
                HonorListBean honorListBean = response.body();
                if (honorListBean != null) {
                    // Code "0" is the only success: a body with another code leaves the list and
                    // the empty image as they were and shows no message.
                    if(honorListBean.code.equals("0")){
                        binding.hideImageView.setVisibility(View.GONE);
                        // Clearing again on reply keeps the list, outside load-more, to exactly
                        // this answer's rows.
                        if(loadState != STATE_LOAD_MORE && honorAdapter!=null){
                            if(honorAdapter.getData()!=null&&honorAdapter.getData().size()>0){
                                honorAdapter.clear();
                            }
                        }
                        if (honorListBean.data != null && honorListBean.data.size()>0) {
                            honorAdapter.addAll(honorListBean.data);
                            honorAdapter.notifyDataSetChanged();
                        }else {
                            binding.hideImageView.setVisibility(View.VISIBLE);
                        }
                        // The request takes no page, so the answer holds every row: there is no more to load.
                        binding.recyclerView.setLoadingMoreEnabled(false);
                    }
                }else {
                    // A null body shows the empty image and the failure message.
                    binding.hideImageView.setVisibility(View.VISIBLE);
                    Toast.makeText(HonorActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            // On a network or conversion failure only the message shows; unlike the null-body
            // case, the empty image is not changed.
            @Override
            public void onFailure(Call<HonorListBean> call, Throwable t) {
                stopLoading();
                Toast.makeText(HonorActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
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
        setTitle(R.string.mine_honor);
        honorAdapter = new QuickAdapter<HonorListBean.HonorBean>(this, R.layout.honor_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final HonorListBean.HonorBean item) {
                // Each row shows the text fields of one HonorBean, set by the helper on the
                // recycled item view.
                helper.setText(R.id.honor_title_tv, item.JLMC); //荣誉称号
                helper.setText(R.id.winning_time_tv, item.HRYRQ);//获奖日期
                helper.setText(R.id.winning_level_tv, item.JLJBM);//获奖等级
                helper.setText(R.id.honor_the_category_tv, item.JLJBM);//荣誉类别
                helper.setText(R.id.certificeringsinstantie_voor_tv, item.BJDW);//颁发单位
            }
        };
        binding.recyclerView.setAdapter(honorAdapter);
        loadData();
    }

}
