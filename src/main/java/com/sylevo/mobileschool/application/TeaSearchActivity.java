/*
 * Shows one person's profile menu, opened with "userId" and "username" extras. It colours the
 * title bar, shows the name as the title, loads the avatar from the server and opens a detail
 * screen for each menu row. infoKeys is an MD5 digest of userId joined with Constant.orgCode; it
 * is computed once in onCreate and passed with userId to every detail screen. Which base-info
 * screen the phone row opens depends on Constant.userType, not on the person shown.
 */
package com.sylevo.mobileschool.application;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.common.util.Util;
import com.sylevo.mobileschool.databinding.TeaSearchActivityBinding;
import com.sylevo.mobileschool.home.mine.FamilyActivity;
import com.sylevo.mobileschool.home.mine.GiveLessonsActivity;
import com.sylevo.mobileschool.home.mine.HonorActivity;
import com.sylevo.mobileschool.home.mine.PaperActivity;
import com.sylevo.mobileschool.home.mine.ProfessionalActivity;
import com.sylevo.mobileschool.home.mine.StuBaseInfoActivity;
import com.sylevo.mobileschool.home.mine.StudyActivity;
import com.sylevo.mobileschool.home.mine.TeaBaseInfoActivity;
import com.sylevo.mobileschool.home.mine.TeacherActivity;
import com.sylevo.mobileschool.home.mine.TeachingEvaluationActivity;
import com.sylevo.mobileschool.home.mine.TrainActivity;
import com.sylevo.mobileschool.util.Constant;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class TeaSearchActivity extends BaseActivityWithDataBinding implements View.OnClickListener{

    /**
     * Id of the person shown, read from the "userId" extra; it is null if the extra is missing.
     */
    public String userId;
    /**
     * MD5 of userId + Constant.orgCode, or empty when userId is null or empty; sent as the "keys"
     * extra.
     */
    public String infoKeys = "";
    public String userName;
    private TeaSearchActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.tea_search_activity);
        // Any custom colour other than #F8F8F8, in either letter case, gets white title text and
        // the white back and search icons; the default colour keeps the layout's own icons.
        if( Constant.titleBarColor!=null && !TextUtils.isEmpty(Constant.titleBarColor) ) {
            binding.titlebarBinding.rootLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            if( !Constant.titleBarColor.equals("#F8F8F8") && !Constant.titleBarColor.equals("#f8f8f8")){
                binding.titlebarBinding.titleTextView.setTextColor(getResources().getColor(R.color.bg_white));
                binding.titlebarBinding.backButton.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                binding.titlebarBinding.rightButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        }else {
            binding.titlebarBinding.rootLayout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        }
        initTitleBar();
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("username");
        setTitle(userName);
        if(this.userId != null && !TextUtils.isEmpty(this.userId)){
            // For example, userId "u1" with orgCode "X" hashes the string "u1X".
            infoKeys = Util.MD5(this.userId + Constant.orgCode);
        }else{
            infoKeys = "";
        }
        getTeacherImage();
        initView();
    }

    private void getTeacherImage() {
        // Fetches the avatar as raw bytes with the action name "getTeacherImage"; onFailure does
        // nothing, so a failed call leaves the avatar view as it was.
        ServiceBaseGenerator.getService().getTeacherImage(Constant.mdKeys, Constant.userName, "getTeacherImage", userId).
                enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if(null != response){
                    response.headers().get("Content-Type");
                    // 非成功响应没有响应体
                    if (response.body() != null) {
                        try {
                            // bytes() reads the whole body into memory; decodeByteArray returns
                            // null for data it cannot decode, and that value goes to setBitmap
                            // unchanged.
                            byte[] bytes = response.body().bytes();
                            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            binding.peoAvatarIv.setBitmap(bmp);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void initView() {
        binding.phoneLayout.setOnClickListener(this);
        binding.mineFamilyLayout.setOnClickListener(this);
        binding.mineLearnLayout.setOnClickListener(this);
        binding.mineTrainingLayout.setOnClickListener(this);
        binding.mineHonorLayout.setOnClickListener(this);
        binding.minePaperLayout.setOnClickListener(this);
        binding.mineTeacherLayout.setOnClickListener(this);
        binding.mineProfessionalLayout.setOnClickListener(this);
        binding.mineSkinfoLayout.setOnClickListener(this);
        binding.minePjinfoLayout.setOnClickListener(this);
    }

    /**
     * The "username" extra carries userId, not userName, so each detail screen receives the id and
     * the derived keys.
     */
    private void jumpToActivity(Class clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("username", userId);
        intent.putExtra("keys", infoKeys);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The base class's onClick runs first, then menu rows are dispatched by view id; ids not
        // listed do nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.phone_rl:
                // Constant.userType "1" opens the teacher base-info screen, and any other value
                // opens the student one.
                if(Constant.userType.equals("1")){
                    jumpToActivity(TeaBaseInfoActivity.class);
                }else{
                    jumpToActivity(StuBaseInfoActivity.class);
                }
                break;
            case R.id.mine_family_rl:
                jumpToActivity(FamilyActivity.class);
                break;
            case R.id.mine_learn_rl:
                jumpToActivity(StudyActivity.class);
                break;
            case R.id.mine_training_rl:
                jumpToActivity(TrainActivity.class);
                break;
            case R.id.mine_honor_rl:
                jumpToActivity(HonorActivity.class);
                break;
            case R.id.mine_teacher_rl:
                jumpToActivity(TeacherActivity.class);
                break;
            case R.id.mine_paper_rl:
                jumpToActivity(PaperActivity.class);
                break;
            case R.id.mine_professional_rl:
                jumpToActivity(ProfessionalActivity.class);
                break;
            case R.id.mine_skinfo_rl:
                jumpToActivity(GiveLessonsActivity.class);
                break;
            case R.id.mine_pjinfo_rl:
                jumpToActivity(TeachingEvaluationActivity.class);
                break;

        }
    }
}
