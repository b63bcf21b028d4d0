/*
 * Shows one staff member's profile in a data-bound layout. onCreate colours the title bar from
 * Constant.titleBarColor and then starts two independent Retrofit requests: one for the main
 * profile and one for political status and home address. Both requests choose their credentials
 * the same way, taking them from the intent when a non-empty "username" extra is present and from
 * Constant otherwise. Each callback writes straight into views of the binding, so the binding must
 * exist before either request starts. Only the main-profile request shows and hides the progress
 * bar.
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
import com.sylevo.mobileschool.common.communication.model.BaseInfoBean;
import com.sylevo.mobileschool.common.communication.model.UserOtherInfoBean;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.databinding.TeaBaseinfoActivityBinding;
import com.sylevo.mobileschool.util.Constant;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 基本信息页面
 */

public class TeaBaseInfoActivity extends BaseActivityWithDataBinding {

    //定义数据绑定变量
    private TeaBaseinfoActivityBinding binding;
    //接口请求相关
    private Call<BaseInfoBean> baseInfoCall;//请求调用
    private Call<UserOtherInfoBean> otherInfoCall;//请求调用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //用户个人信息界面数据绑定
        binding = DataBindingUtil.setContentView(this, R.layout.tea_baseinfo_activity);
        //初始化标题栏
        if (Constant.titleBarColor != null&&!TextUtils.isEmpty(Constant.titleBarColor)) {
            // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB"; the check above
            // rules out only null and empty.
            binding.titlebar.rootLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            //判断字体颜色
            if (!Constant.titleBarColor.equals("#F8F8F8")&&!Constant.titleBarColor.equals("#f8f8f8")){
                // Any stored colour other than the light grey #F8F8F8, written all upper- or all
                // lower-case, gets white title text and white icons so they contrast with the
                // background; for that grey the layout's default text and icons stay.
                binding.titlebar.titleTextView.setTextColor(getResources().getColor(R.color.bg_white));
                binding.titlebar.backButton.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                // The right button gets the search icon only on this coloured-background path.
                binding.titlebar.rightButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        } else {
            // With no stored colour the title bar uses the title_bar_bg_color resource and keeps
            // its default text and icons.
            binding.titlebar.rootLayout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        }

        initTitleBar();
        setTitle(R.string.base_info);
        // Both requests start only after setContentView has filled binding, because their
        // callbacks write into its views.
        loadBaseInfo();
        loadOtherInfo();
    }
    private void loadBaseInfo() {
        //显示加载动画
        binding.progressBar.setVisibility(View.VISIBLE);
        // A non-empty "username" extra means the caller chose whose data to show, and "keys" is
        // then taken from the intent too. Otherwise the request uses Constant.mdKeys and
        // Constant.userName. Every request on these pages repeats this same choice.
        if (getIntent().getStringExtra("username") != null&&!TextUtils.isEmpty(getIntent().getStringExtra("username"))) {
            // getStringExtra returns null for an absent "keys" extra, and that null is passed on
            // unchanged.
            baseInfoCall = ServiceBaseGenerator.getService().getGetBaseInfo(getIntent().getStringExtra("keys"), getIntent().getStringExtra("username"), "baseinfo");
        } else {
            baseInfoCall = ServiceBaseGenerator.getService().getGetBaseInfo(Constant.mdKeys, Constant.userName, "baseinfo");
        }
        // enqueue returns at once; on Android, Retrofit delivers the callbacks on the main thread,
        // so they may touch views directly.
        baseInfoCall.enqueue(new Callback<BaseInfoBean>() {

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                //隐藏加载动画
                hideLoading();
                // onFailure covers errors such as no network or a body that cannot be converted;
                // the page keeps its empty views and only the toast is shown.
                Toast.makeText(TeaBaseInfoActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                //隐藏加载动画
                hideLoading();
                // body() is null for a non-2xx HTTP status, so a server error ends in the toast of
                // the else branch.
                BaseInfoBean bean = response.body();
                // Success means code "0" in the body with its data, not just HTTP success.
                // bean.code must be non-null here, or equals throws.
                if (bean != null && bean.code.equals("0") && bean.data != null) {
                    //教工号
                    binding.titleTv.setText(bean.data.JGH);
                    //单位名称
                    binding.departmentTv.setText(bean.data.DWMC);
                    //姓名
                    binding.nameTv.setText(bean.data.XM);
                    //移动电话
                    binding.phoneTv.setText(bean.data.YDDH);
                    //电子邮箱
                    binding.emailTv.setText(bean.data.DZXX);
                    //年龄
                    binding.degreeTv.setText(bean.data.NL);
                    //民族
                    binding.ethnicityTv.setText(bean.data.MZ);
                    //婚姻状况
                    binding.remarkTv.setText(bean.data.HYZK);
                    binding.contentTv.setText(bean.data.LXGL);
                    binding.noteTv.setText(bean.data.BXGL);
                    //身份证号
                    binding.idNumberTv.setText(bean.data.SFZJH);
                    //户口性质
                    binding.idTypeTv.setText(bean.data.HKXZ);
                    if (bean.data != null) {
                        //出生日期
                        String birthday = bean.data.CSRQ;
                        if (birthday != null&&!TextUtils.isEmpty(birthday)) {
                            // The three date fields share one conversion: the server's "yyyyMMdd"
                            // text is parsed and then printed as "yyyy-MM-dd", so "19850312"
                            // becomes "1985-03-12". Both formats use the default time zone, so the
                            // calendar day does not shift. A null or empty value leaves the view
                            // as the layout defines it.
                            DateFormat df = new SimpleDateFormat("yyyyMMdd");
                            try {
                                Date date = df.parse(bean.data.CSRQ);
                                SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
                                binding.birthdayTv.setText(ft.format(date));
                            } catch (ParseException e) {
                                // On a ParseException the birthday view keeps its layout text and
                                // only a stack trace is printed; no toast is shown.
                                e.printStackTrace();
                            }
                        }

                        //参加工作年月
                        String gzny = bean.data.CJGZNY;
                        if (gzny != null&&!TextUtils.isEmpty(gzny)) {
                            // The work-start date goes through the same conversion, e.g.
                            // "20070901" is shown as "2007-09-01".
                            DateFormat df = new SimpleDateFormat("yyyyMMdd");
                            try {
                                Date date = df.parse(bean.data.CJGZNY);
                                SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
                                binding.workDateTv.setText(ft.format(date));
                            } catch (ParseException e) {
                                // An unparseable work-start date leaves workDateTv unchanged, and
                                // the remaining dates are still filled.
                                e.printStackTrace();
                            }
                        }


                        //来校日期
                        String lxsj = bean.data.LXRQ;
                        if (lxsj != null&&!TextUtils.isEmpty(lxsj)) {
                            DateFormat df = new SimpleDateFormat("yyyyMMdd");
                            try {
                                Date date = df.parse(bean.data.LXRQ);
                                SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
                                // The arrival-at-school date LXRQ lands in hireDateTv in the same
                                // "yyyy-MM-dd" form.
                                binding.hireDateTv.setText(ft.format(date));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Reached for a null body, any code other than "0" or no data.
                    Toast.makeText(TeaBaseInfoActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs alongside loadBaseInfo without touching the progress bar, so the spinner shows only
     * while the main profile is loading.
     */
    private void loadOtherInfo() {
        if (getIntent().getStringExtra("username") != null&&!TextUtils.isEmpty(getIntent().getStringExtra("username"))) {
            // Uses the same credential choice as loadBaseInfo and also passes "baseinfo" as its
            // third argument.
            otherInfoCall = ServiceBaseGenerator.getService().getOtherInfos(getIntent().getStringExtra("keys"), getIntent().getStringExtra("username"), "baseinfo");
        } else {
            otherInfoCall = ServiceBaseGenerator.getService().getOtherInfos(Constant.mdKeys, Constant.userName, "baseinfo");
        }
        otherInfoCall.enqueue(new Callback<UserOtherInfoBean>() {

            @Override
            public void onFailure(Call<UserOtherInfoBean> call, Throwable t) {
                Toast.makeText(TeaBaseInfoActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<UserOtherInfoBean> call, Response<UserOtherInfoBean> response) {
                UserOtherInfoBean bean = response.body();
                // A code of "0" with null data changes nothing and shows no toast, unlike
                // loadBaseInfo, which shows the load_fail toast in that case.
                if (bean != null && bean.code.equals("0")) {
                    if (bean.data != null) {
                        //政治面貌
                        binding.positionTv.setText(bean.data.ZZMM);
                        //家庭住址
                        binding.addressTv.setText(bean.data.JTZZ);
                    }
                } else {
                    // When both requests fail, the user sees two load_fail toasts, one from each
                    // request.
                    Toast.makeText(TeaBaseInfoActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called from both callbacks of loadBaseInfo, so the spinner goes away whether that request
     * succeeds or fails.
     */
    public void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
    }
}
