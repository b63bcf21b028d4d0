/*
 * Lists the papers a user has published. initAdapter creates paperAdapter, attaches it and loads.
 * loadData takes the "keys" and "username" extras when username is non-empty, or Constant.mdKeys
 * and Constant.userName otherwise, and asks for "lwfbinfo" records. loadState controls clearing
 * and the progress bar. Unlike its sibling screens, it redraws the list on every successful
 * answer, even an empty one.
 */
package com.sylevo.mobileschool.home.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.PaperListBean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 论文
 */
public class PaperActivity extends BaseMainRecyclerviewActivity{

    /**
     * Rows of PaperBean; loadData reads it without a guard, so initAdapter must create it before
     * any load.
     */
    private QuickAdapter<PaperListBean.PaperBean> paperAdapter;
    private Call<PaperListBean> paperCall;

    @Override
    public void loadData() {

        // Outside load-more, old rows are dropped before the request so that a refresh starts
        // empty.
        if(loadState != STATE_LOAD_MORE){
            if(paperAdapter.getData()!=null && paperAdapter.getData().size()>0){
                paperAdapter.clear();
            }
        }

        if (loadState == STATE_FIRST_LOAD) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        // A non-empty "username" extra shows that user's papers; without it the signed-in user's
        // Constant values are sent.
        if(getIntent().getStringExtra("username")!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("username"))){
            paperCall = ServiceBaseGenerator.getService().getGetPaperList(getIntent().getStringExtra("keys"),getIntent().getStringExtra("username"),"lwfbinfo");
        }else {
            paperCall = ServiceBaseGenerator.getService().getGetPaperList(Constant.mdKeys, Constant.userName,"lwfbinfo");
        }
        paperCall.enqueue(new Callback<PaperListBean>() {
            @Override
            public void onResponse(Call<PaperListBean> call, final Response<PaperListBean> response) {
                stopLoading();
                PaperListBean paperListBean = response.body();
                if (paperListBean != null) {
                    // Only code "0" changes the list; a body with another code stops loading and
                    // shows nothing.
                    if(paperListBean.code.equals("0")){
                        binding.hideImageView.setVisibility(View.GONE);

                        // Cleared again on reply so that, outside load-more, only this answer's
                        // rows remain.
                        if(loadState != STATE_LOAD_MORE && paperAdapter!=null){
                            if(paperAdapter.getData()!=null&&paperAdapter.getData().size()>0){
                                paperAdapter.clear();
                            }
                        }
                        // An empty answer shows the empty image; outside load-more the old rows
                        // were already removed.
                        if (paperListBean.data != null && paperListBean.data.size()>0) {
                            paperAdapter.addAll(paperListBean.data);
                        }else {
                            binding.hideImageView.setVisibility(View.VISIBLE);
                        }
                        // Placed outside the if, so an empty answer also redraws and the cleared
                        // rows leave the screen.
                        paperAdapter.notifyDataSetChanged();
                        // The request takes no page, so the answer holds every row: there is no more to load.
                        binding.recyclerView.setLoadingMoreEnabled(false);
                    }
                }else {
                    // A null body, as Retrofit gives for error statuses, shows the empty image and
                    // the failure message.
                    binding.hideImageView.setVisibility(View.VISIBLE);
                    Toast.makeText(PaperActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PaperListBean> call, Throwable t) {
                stopLoading();
                Toast.makeText(PaperActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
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
        setTitle(R.string.mine_paper);
        paperAdapter = new QuickAdapter<PaperListBean.PaperBean>(this, R.layout.paper_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final PaperListBean.PaperBean item) {
                // Four fields of one paper are shown; the helper sets each on the recycled item
                // view.
                helper.setText(R.id.paper_title_tv, item.FBLWMC); //论文标题
                helper.setText(R.id.public_time_tv, item.FBRQ);//出版日期
                helper.setText(R.id.published_journals_tv, item.KWMC);//发表杂志名
                helper.setText(R.id.award_winning_level_tv, item.LWHJJB);//论文获奖级别
            }
        };
        binding.recyclerView.setAdapter(paperAdapter);
        loadData();
    }

}
