/*
 * Activity base that puts a shared title bar above each screen's content. onCreate replaces the
 * children of android.R.id.content with a vertical LinearLayout, inflates layout_titlebar into it
 * and wires the title bar views. The setContentView overloads then append the caller's layout
 * below that bar instead of replacing the whole window content. The back button finishes the
 * activity.
 */
package com.sylevo.mobileschool.common.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.util.Constant;

/**
 * Activity基类
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context context;
    private LinearLayout contentLayout;
    protected RelativeLayout titleBarLayout;
    protected TextView rightTextView, titleView;
    protected ImageButton backButton, rightButton;

    /**
     * Does not call the framework setContentView; contentLayout is only created in onCreate, so
     * subclasses must call this after super.onCreate.
     */
    public void setContentView(int layoutResID) {
        LayoutInflater.from(this)
                .inflate(layoutResID, contentLayout, true);

    }

    /**
     * Writes only to the title bar text view found by initTitleBar; titleView is null until
     * onCreate has run.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setContentView(View view) {
        contentLayout.addView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentLayout.addView(view, params);
    }

    private void inflateContent(int layoutResID) {
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        // Clears whatever the window content already held, so the title bar is always the first
        // child of the new LinearLayout.
        rootView.removeAllViews();

        // 将android.R.id.content分为titlebar和content两部分
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(contentLayout);

        LayoutInflater.from(this)
                .inflate(layoutResID, contentLayout, true);
    }


    public void initTitleBar() {
        titleView = (TextView) findViewById(R.id.title_tv);
        rightTextView = (TextView) findViewById(R.id.right_tv);
        // This activity is the click listener for the right text, right button and back button;
        // onClick here handles only the back button, so subclasses override it for the others.
        rightTextView.setOnClickListener(this);
        titleBarLayout = (RelativeLayout) findViewById(R.id.title_bg_bar);
        backButton = (ImageButton) findViewById(R.id.back_btn);
        rightButton = (ImageButton) findViewById(R.id.right_btn);
        rightButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        inflateContent(R.layout.layout_titlebar);
        initTitleBar();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        //获取登录用户名
        String username = "";
        if (TextUtils.isEmpty(Constant.userName)) {
            SharedPreferences sharedPreferences = getSharedPreferences("login_set", MODE_PRIVATE);
            username = sharedPreferences.getString(Constant.userNameKey, null);
        }
    }

}
