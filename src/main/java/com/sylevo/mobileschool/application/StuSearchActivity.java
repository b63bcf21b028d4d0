/*
 * Lists a student's information categories and opens the matching detail screen for each. onCreate
 * tints the title bar from Constant.titleBarColor, reads the student's id and name from the
 * intent, and derives a key from the id and Constant.orgCode. initView then wires every row to
 * onClick, which maps the row id to a target activity. jumpToActivity passes the id and the key to
 * every target in the same two extras.
 */
package com.sylevo.mobileschool.application;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.common.util.Util;
import com.sylevo.mobileschool.databinding.StuSearchActivityBinding;
import com.sylevo.mobileschool.home.mine.StuBaseInfoActivity;
import com.sylevo.mobileschool.home.mine.StuCfinfoActivity;
import com.sylevo.mobileschool.home.mine.StuCjinfoActivity;
import com.sylevo.mobileschool.home.mine.StuContactActivity;
import com.sylevo.mobileschool.home.mine.StuJlinfoActivity;
import com.sylevo.mobileschool.home.mine.StuParentActivity;
import com.sylevo.mobileschool.home.mine.StuQjinfoActivity;
import com.sylevo.mobileschool.home.mine.StuZsinfoActivity;
import com.sylevo.mobileschool.util.Constant;

/**
 * @fileName: com.sylevo.mobileschool.application
 * @description: StuSearchActivity
 */
public class StuSearchActivity extends BaseActivityWithDataBinding implements View.OnClickListener {
    private StuSearchActivityBinding binding;
    public String userId;
    /**
     * Stays empty when no userId was passed; otherwise it holds Util.MD5 of userId followed by
     * Constant.orgCode.
     */
    public String infoKeys = "";
    public String userName;

    /**
     * Must run after binding is set in onCreate, since every row view comes from it.
     */
    private void initView() {
        binding.phoneRl.setOnClickListener(this);
        binding.stuPhoneRl.setOnClickListener(this);
        binding.mineParentRl.setOnClickListener(this);
        binding.mineZsRl.setOnClickListener(this);
        binding.mineJlRl.setOnClickListener(this);
        binding.mineCfRl.setOnClickListener(this);
        binding.mineCjRl.setOnClickListener(this);
        binding.mineQjRl.setOnClickListener(this);
    }

    private void jumpToActivity(Class clazz) {
        Intent intent = new Intent(StuSearchActivity.this, clazz);
        // The student id travels under the key "username", not "userId", so targets read it by
        // that name.
        intent.putExtra("username", userId);
        intent.putExtra("keys", infoKeys);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.phone_rl:
                jumpToActivity(StuBaseInfoActivity.class);
                break;
            case R.id.stu_phone_rl:
                jumpToActivity(StuContactActivity.class);
                break;
            case R.id.mine_parent_rl:
                jumpToActivity(StuParentActivity.class);
                break;
            case R.id.mine_zs_rl:
                jumpToActivity(StuZsinfoActivity.class);
                break;
            case R.id.mine_jl_rl:
                jumpToActivity(StuJlinfoActivity.class);
                break;
            case R.id.mine_cf_rl:
                jumpToActivity(StuCfinfoActivity.class);
                break;
            case R.id.mine_cj_rl:
                jumpToActivity(StuCjinfoActivity.class);
                break;
            case R.id.mine_qj_rl:
                jumpToActivity(StuQjinfoActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.stu_search_activity);
        final String titlebar = Constant.titleBarColor;
        if (titlebar != null && !TextUtils.isEmpty(titlebar)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one missing the leading '#'.
            binding.titlebar.rootLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            // Only this exact light gray, in either letter case, keeps the default dark text and
            // icons. Any other color, including "#FFFFFF", switches to white text and the white
            // back and search icons.
            if (!Constant.titleBarColor.equals("#F8F8F8") && !Constant.titleBarColor.equals("#f8f8f8")) {
                binding.titlebar.titleTextView.setTextColor(getResources().getColor(R.color.bg_white));
                binding.titlebar.backButton.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                binding.titlebar.rightButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        } else {
            binding.titlebar.rootLayout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        }
        initTitleBar();
        // userId and username come from separate extras, and the name is only used as the title.
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("username");
        setTitle(userName);
        // TextUtils.isEmpty already returns true for null, so a missing id and an empty id both
        // lead to an empty key.
        if (TextUtils.isEmpty(userId) || userId == null) {
            infoKeys = "";
        } else {
            infoKeys = Util.MD5(userId + Constant.orgCode);
        }
        initView();
    }
}
