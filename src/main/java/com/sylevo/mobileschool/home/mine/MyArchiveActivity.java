/*
 * Menu of a user's archive sections, where each tapped row opens the matching record screen.
 * onCreate tints the title bar from Constant.titleBarColor, then runs initTitleBar and initView.
 * initView registers this activity as the click listener of the rows. onClick maps view ids to
 * screens and routes the basic-info row by Constant.userType.
 */
package com.sylevo.mobileschool.home.mine;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.databinding.MyArchiveActivityBinding;
import com.sylevo.mobileschool.util.Constant;

/* 我的档案
 * */
public class MyArchiveActivity extends BaseActivityWithDataBinding implements View.OnClickListener {
    /**
     * Set from my_archive_activity in onCreate; the title bar code and initView both need it set
     * first.
     */
    private MyArchiveActivityBinding binding;

    private void initView() {
        binding.phoneRl.setOnClickListener(this);//基础信息
        binding.familyRl.setOnClickListener(this);//家庭信息
        binding.learnRl.setOnClickListener(this);//进修学习
        binding.trainingRl.setOnClickListener(this);//培训经历
        binding.honorRl.setOnClickListener(this);//荣誉
        binding.paperRl.setOnClickListener(this);//论文
        binding.teacherRl.setOnClickListener(this);//教师资格证
        binding.professionalRl.setOnClickListener(this);//职业资格
        binding.skinfoRl.setOnClickListener(this);//授课信息
        binding.pjinfoRl.setOnClickListener(this);//教研评价


    }

    /**
     * Adds no extras, so list screens such as HonorActivity or GiveLessonsActivity find no
     * "username" extra and fall back to Constant.mdKeys and Constant.userName, showing the
     * signed-in user's own records.
     */
    private void jumpToActivity(Class clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The base class's handling runs first, then the id switch picks the screen; an id with no
        // case does nothing here.
        super.onClick(v);
        switch (v.getId()) {
            // Only userType "1" opens the teacher screen. Any other value opens the student
            // screen.
            case R.id.phone_rl://基础信息
                // 判断用户角色 -> 学生、教师
                if (Constant.userType.equals("1")) {
                    // 教师
                    jumpToActivity(TeaBaseInfoActivity.class);
                } else {
                    // 学生
                    jumpToActivity(StuBaseInfoActivity.class);
                }
                break;
            case R.id.mine_learn_rl:   //进修学习
                jumpToActivity(StudyActivity.class);
                break;
            case R.id.mine_training_rl:     //培训经历
                jumpToActivity(TrainActivity.class);
                break;
            case R.id.mine_honor_rl:        //荣誉
                jumpToActivity(HonorActivity.class);
                break;
            case R.id.mine_paper_rl:        //论文
                jumpToActivity(PaperActivity.class);
                break;
            case R.id.mine_teacher_rl:        //教师资格证
                jumpToActivity(TeacherActivity.class);
                break;
            case R.id.mine_professional_rl:        //职业资格
                jumpToActivity(ProfessionalActivity.class);
                break;
            case R.id.mine_family_rl:        //家庭信息
                jumpToActivity(FamilyActivity.class);
                break;
            case R.id.mine_skinfo_rl:        //授课信息
                jumpToActivity(GiveLessonsActivity.class);
                break;
            case R.id.mine_pjinfo_rl:        //教研评价
                jumpToActivity(TeachingEvaluationActivity.class);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.my_archive_activity);
        // A non-empty Constant.titleBarColor is parsed with Color.parseColor, which throws
        // IllegalArgumentException on text it cannot read as a color.
        if (Constant.titleBarColor != null && !TextUtils.isEmpty(Constant.titleBarColor)) {
            binding.layoutTitlebar.rootLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            // Any color other than the light #F8F8F8 gets white title text and light icons for
            // contrast: "#1E90FF" turns white, while "#F8F8F8" or "#f8f8f8" keeps the layout
            // defaults. Only those two spellings are matched.
            if (!Constant.titleBarColor.equals("#F8F8F8") && !Constant.titleBarColor.equals("#f8f8f8")) {
                binding.layoutTitlebar.titleTextView.setTextColor(getResources().getColor(R.color.bg_white));
                binding.layoutTitlebar.backButton.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                binding.layoutTitlebar.rightButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        } else {
            // Without a configured color the resource default background is used, and the title
            // text and icons stay as in the layout.
            binding.layoutTitlebar.rootLayout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        }
        initTitleBar();
        setTitle(R.string.my_archive);
        initView();
    }

}
