/*
 * Screen that shows the current user's contact details, fetched by two independent requests
 * started together in onCreate. loadBaseInfo fills phonesTv and emailsTv, and loadOtherInfo fills
 * homeLocationTv. Both send Constant.mdKeys and Constant.userName with a different info-type
 * string. One shared progress bar is shown by loadOtherInfo and hidden by whichever callback runs
 * first, so it can disappear while the other request is still pending.
 */
package com.sylevo.mobileschool.home.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.BaseInfoBean;
import com.sylevo.mobileschool.common.communication.model.BaseOtherInfoBean;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.databinding.ContactActivityBinding;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 联系方式
 */
public class ContactActivity extends BaseActivityWithDataBinding {

    private ContactActivityBinding contactBinding;

    private void loadBaseInfo() {
        // The "baseinfo" type string selects this request's data set. loadOtherInfo uses
        // "otherinfo" on the same service.
        Call<BaseInfoBean> call = ServiceBaseGenerator.getService().getGetBaseInfo(Constant.mdKeys, Constant.userName, "baseinfo");
        call.enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {

                // Hides the shared progress bar whether or not the reply is usable.
                hideLoading();
                BaseInfoBean baseInfoBean = response.body();
                // Code "0" is success. A null body or any other code shows the failure toast. A
                // success with null data leaves the fields blank and shows no toast.
                if (baseInfoBean != null && baseInfoBean.code.equals("0")) {
                    if (baseInfoBean != null) {
                        if (baseInfoBean.data != null) {
                            contactBinding.phonesTv.setText(baseInfoBean.data.YDDH);
                            contactBinding.emailsTv.setText(baseInfoBean.data.DZXX);
                        }
                    }
                } else {
                    Toast.makeText(ContactActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                hideLoading();
                Toast.makeText(ContactActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void loadOtherInfo() {

        // This is the only place the progress bar is shown. Retrofit callbacks arrive later on the
        // main thread, so it is visible before either reply's hideLoading runs.
        contactBinding.progressBar.setVisibility(View.VISIBLE);
        Call<BaseOtherInfoBean> call = ServiceBaseGenerator.getService().getOtherInfo(Constant.mdKeys, Constant.userName, "otherinfo");
        call.enqueue(new Callback<BaseOtherInfoBean>() {
            @Override
            public void onResponse(Call<BaseOtherInfoBean> call, Response<BaseOtherInfoBean> response) {
                hideLoading();
                BaseOtherInfoBean baseOtherInfoBean = response.body();
                // Same success rule as loadBaseInfo: code "0" fills the address, and anything else
                // or a null body shows the failure toast.
                if (baseOtherInfoBean != null && baseOtherInfoBean.code.equals("0")) {
                    if (baseOtherInfoBean != null) {
                        if (baseOtherInfoBean.data != null) {
                            contactBinding.homeLocationTv.setText(baseOtherInfoBean.data.JTZZ);
                        }
                    }
                } else {
                    Toast.makeText(ContactActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseOtherInfoBean> call, Throwable t) {
                hideLoading();
                Toast.makeText(ContactActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactBinding = DataBindingUtil.setContentView(this, R.layout.mine_constant_activity);
        initTitleBar();
        setTitle(R.string.phone);
        loadBaseInfo();
        loadOtherInfo();
    }

    /**
     * Shared by both request callbacks and their failure paths.
     */
    public void hideLoading() {
        contactBinding.progressBar.setVisibility(View.GONE);
    }

}
