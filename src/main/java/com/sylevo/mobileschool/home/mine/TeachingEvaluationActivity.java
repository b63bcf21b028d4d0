/*
 * Lists a staff member's evaluation scores, one row for each academic term, in the recycler view
 * of BaseMainRecyclerviewActivity. loadData clears stale rows before sending the "reviewinfo"
 * request, and clears them again when the answer arrives. Each row shows the term, several partial
 * scores and the total. The page title is set in initAdapter rather than onCreate.
 */
package com.sylevo.mobileschool.home.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.TeachingEvaluationBean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeachingEvaluationActivity extends BaseMainRecyclerviewActivity {

    private Call<TeachingEvaluationBean> evaluationCall ;
    private QuickAdapter<TeachingEvaluationBean.TeaEvaListBean> adapter;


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
        // Here adapter is used with no null check, so loadData relies on initAdapter having
        // assigned the adapter before it runs.
        if (loadState != STATE_LOAD_MORE && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.clear();
        }
        // Only a first load shows the progress bar; both callbacks call stopLoading.
        if (loadState == STATE_FIRST_LOAD) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        if (getIntent().getStringExtra("username") != null&&!TextUtils.isEmpty(getIntent().getStringExtra("username"))) {
            // The credentials come from the intent when a non-empty "username" extra is given, and
            // from Constant otherwise.
            evaluationCall = ServiceBaseGenerator.getService().getReviewInfo(getIntent().getStringExtra("keys"), getIntent().getStringExtra("username"), "reviewinfo");
        } else {
            evaluationCall = ServiceBaseGenerator.getService().getReviewInfo(Constant.mdKeys, Constant.userName, "reviewinfo");
        }
        evaluationCall.enqueue(new Callback<TeachingEvaluationBean>() {

            @Override
            public void onFailure(Call<TeachingEvaluationBean> call, Throwable t) {
                stopLoading();
                Toast.makeText(TeachingEvaluationActivity.this,getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<TeachingEvaluationBean> call, Response<TeachingEvaluationBean> response) {
                stopLoading();
                TeachingEvaluationBean bean = response.body();
                // A null body shows the placeholder and a toast. A non-null body whose code is not
                // "0" matches neither branch, so the list and placeholder stay as they were and no
                // toast appears.
                if(bean!=null){
                    if(bean.code.equals("0")){
                        binding.hideImageView.setVisibility(View.GONE);
                        // The list is cleared a second time here, so a refresh shows only this
                        // answer even if rows were added while the request was running.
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
                    Toast.makeText(TeachingEvaluationActivity.this,getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initAdapter() {
        // The title is set together with the adapter, so a screen showing the list also has its
        // heading.
        setTitle(R.string.pj_info);
        adapter = new QuickAdapter<TeachingEvaluationBean.TeaEvaListBean>(this, R.layout.teaching_evaluation_activity) {

            @Override
            protected void convert(BaseAdapterHelper helper, TeachingEvaluationBean.TeaEvaListBean item) {
                //学年学期
                helper.setText(R.id.teaeva_title_tv, item.XNXQ);
                //学生评价得分
                helper.setText(R.id.stu_pjdfs_tv, item.XSPJDF);
                helper.setText(R.id.tea_zpdfs_tv, item.JSZPDF);
                helper.setText(R.id.jyzpjdfs_tv, item.JYZPJDF);
                helper.setText(R.id.yxpjdfs_tv, item.YXPJDF);
                helper.setText(R.id.zjpjdfs_tv, item.ZJPJDF);
                helper.setText(R.id.jxcwdfs_tv, item.JXCGDF);
                helper.setText(R.id.kyzpjdfs_tv, item.KYZPJDF);
                //总分
                helper.setText(R.id.zfs_tv, item.ZF);
            }
        };
        binding.recyclerView.setAdapter(adapter);
        // Calls loadData once the adapter is attached, so the answer has a list to fill.
        loadData();
    }
}
