/*
 * Lists a user's occupational qualifications, following the same load-and-bind pattern as the
 * other record screens. loadData asks for "zyzginfo" records with the intent's "keys" and
 * "username" extras, or with Constant.mdKeys and Constant.userName when username is missing or
 * empty. initAdapter builds professionalAdapter and calls loadData again. The progress bar shows
 * on every load, and onCreate here neither sets loadState nor checks it. A null body and a code
 * other than "0" lead to the same empty-image-and-message branch.
 */
package com.sylevo.mobileschool.home.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.ProfessionalListBean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 职业资格
 */
public class ProfessionalActivity extends BaseMainRecyclerviewActivity {
    /**
     * Rows of ProfessionalBean; the callback refills it, and outside load-more it is cleared
     * first.
     */
    private QuickAdapter<ProfessionalListBean.ProfessionalBean> professionalAdapter;

    private Call<ProfessionalListBean> professionalCall;
    @Override
    public void loadData() {
        // Shown on every call, unlike the sibling screens that show it only on the first load.
        binding.progressBar.setVisibility(View.VISIBLE);
        // A non-empty "username" extra selects that user; MyArchiveActivity passes none, so the
        // Constant values apply.
        if(getIntent().getStringExtra("username")!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("username"))){
            professionalCall = ServiceBaseGenerator.getService().getGetProfessionalList(getIntent().getStringExtra("keys"),getIntent().getStringExtra("username"),"zyzginfo");
        }else {
            professionalCall = ServiceBaseGenerator.getService().getGetProfessionalList(Constant.mdKeys, Constant.userName,"zyzginfo");
        }
        professionalCall.enqueue(new Callback<ProfessionalListBean>() {
            @Override
            public void onResponse(Call<ProfessionalListBean> call, Response<ProfessionalListBean> response) {
                stopLoading();
                ProfessionalListBean professionalListBean = response.body();
                // Null body and non-"0" code share the else branch here, so both show the empty
                // image and the failure message.
                if (professionalListBean != null && professionalListBean.code.equals("0")) {
                    binding.hideImageView.setVisibility(View.GONE);
                    // Only the reply clears rows here, because loadData does no clearing before
                    // the request.
                    if(loadState != STATE_LOAD_MORE && professionalAdapter!=null){
                        if(professionalAdapter.getData()!=null&&professionalAdapter.getData().size()>0){
                            professionalAdapter.clear();
                        }
                    }
                    // An empty data list shows the empty image and leaves the adapter without a
                    // redraw.
                    if (professionalListBean.data != null && professionalListBean.data.size()>0) {
                        professionalAdapter.addAll(professionalListBean.data);
                        professionalAdapter.notifyDataSetChanged();
                    }else {
                        binding.hideImageView.setVisibility(View.VISIBLE);
                    }
                    // The request takes no page, so the answer holds every row: there is no more to load.
                    binding.recyclerView.setLoadingMoreEnabled(false);
                }else {
                    binding.hideImageView.setVisibility(View.VISIBLE);
                    Toast.makeText(ProfessionalActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProfessionalListBean> call, Throwable t) {
                stopLoading();
                Toast.makeText(ProfessionalActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        // The title is set in onCreate here, while the other list screens set it in initAdapter.
        setTitle(R.string.occupational_qualifications);
        loadData();
    }

    @Override
    public void initAdapter() {
        professionalAdapter = new QuickAdapter<ProfessionalListBean.ProfessionalBean>(this, R.layout.mine_professional_activity) {
            @Override
            protected void convert(BaseAdapterHelper helper, final ProfessionalListBean.ProfessionalBean item) {
                // Each row shows four fields of one qualification, set by the helper on the
                // recycled item view.
                helper.setText(R.id.tea_title_tv, item.ZYGZ); //职业资格证书名称
                helper.setText(R.id.get_times_tv, item.FZSJ);//发证时间
                helper.setText(R.id.rating_certificates_tv, item.ZSDJ);//证书等级
                helper.setText(R.id.units_issueds_tv, item.BFDW);//颁发单位
            }
        };
        binding.recyclerView.setAdapter(professionalAdapter);
        loadData();
    }

}
