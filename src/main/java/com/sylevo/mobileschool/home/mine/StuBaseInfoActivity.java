/*
 * Shows one student's basic information by tinting the title bar from a shared colour setting,
 * requesting the record asynchronously, and binding the answer to the layout through data binding.
 * onCreate sets up the view and title before loadBaseInfo runs, because the callbacks write to the
 * binding and its progress bar. The record is for the signed-in account or for the student named
 * by the launching intent's extras.
 */
package com.sylevo.mobileschool.home.mine;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.StuBaseInfoBean;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.databinding.StuBaseInfoActivityBinding;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuBaseInfoActivity extends BaseActivityWithDataBinding {

    private StuBaseInfoActivityBinding binding;
    /**
     * Latest request; replaced each time loadBaseInfo runs.
     */
    private Call<StuBaseInfoBean> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.stu_base_info_activity);
        //判断导航栏背景色
        if (Constant.titleBarColor != null && !TextUtils.isEmpty(Constant.titleBarColor)) {
            binding.titlebar.rootLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            // Any colour other than #F8F8F8 gets white title text and the white icon variants.
            if (!Constant.titleBarColor.equals("#F8F8F8") && !Constant.titleBarColor.equals("#f8f8f8")) {
                binding.titlebar.titleTextView.setTextColor(getResources().getColor(R.color.bg_white));
                binding.titlebar.backButton.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                binding.titlebar.rightButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        } else {
            binding.titlebar.rootLayout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        }
        initTitleBar();
        setTitle(R.string.base_info);
        loadBaseInfo();

    }

    private void loadBaseInfo() {
        binding.progressBar.setVisibility(View.VISIBLE);
        //根据不同情况   服务调用不同方法
        if (getIntent().getStringExtra("username") == null || TextUtils.isEmpty(getIntent().getStringExtra("username"))) {
            call = ServiceBaseGenerator.getService().getGetStuBaseInfo(Constant.mdKeys, Constant.userName, "baseinfo");
        } else {
            call = ServiceBaseGenerator.getService().getGetStuBaseInfo(getIntent().getStringExtra("keys"), getIntent().getStringExtra("username"), "baseinfo");
        }
        call.enqueue(new Callback<StuBaseInfoBean>() {
            @Override
            public void onResponse(Call<StuBaseInfoBean> call, Response<StuBaseInfoBean> response) {
                // Progress is hidden on every outcome, before the result is checked.
                hideProgress();
                StuBaseInfoBean bean = response.body();
                // A missing body or any code other than "0" shows the failure toast and leaves the
                // layout unbound.
                if (bean == null || !bean.code.equals("0")) {
                    Toast.makeText(StuBaseInfoActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                } else {
                    binding.setInfo(bean);
                }
            }

            @Override
            public void onFailure(Call<StuBaseInfoBean> call, Throwable t) {
                hideProgress();
                Toast.makeText(StuBaseInfoActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }
}
