/*
 * Collects a feedback text and a category, then posts them to the server. Tapping the category row
 * opens ClassifyActivity with request code 1, and onActivityResult stores the returned id and
 * shows the returned name. Tapping the title bar's right text runs checkInput. If that passes,
 * submitFeedback sends the text, categoryId and Constant.accessToken. A result of "1" shows the
 * success message and closes the screen; anything else shows the failure message.
 */
package com.sylevo.mobileschool.home.mine;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.FeedBackBean;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.databinding.FeedBackActivityBinding;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivityWithDataBinding implements View.OnClickListener{
    /**
     * Views of fees_back_activity, set in onCreate before initView runs; every handler here reads
     * it.
     */
    private FeedBackActivityBinding binding;
    /**
     * Id picked in ClassifyActivity; null until a pick returns, and sent as is with the feedback.
     */
    public String categoryId;
    public String categoryName;
    public String content;

    /**
     * 提交反馈意见
     */
    private void submitFeedback() {
        // Read again at submit time, so this replaces the value taken in initView with what the
        // user typed.
        content = binding.feedbackEt.getText().toString();
        // The call runs asynchronously, and onResponse and onFailure both hide the progress bar,
        // so it does not stay on after a reply or an error.
        ServiceGenerator.getPlainService().GetOpinion(Constant.accessToken,"",content,categoryId,"").enqueue(new Callback<FeedBackBean>() {
            @Override
            public void onResponse(Call<FeedBackBean> call, Response<FeedBackBean> response) {
                FeedBackBean feedBackBean = response.body();
                // A null body, which Retrofit gives for error HTTP statuses, counts as failure, as
                // does any result other than "1"; the screen stays open so the user can send
                // again.
                if(feedBackBean!=null&&feedBackBean.result.equals("1")){
                    Toast.makeText(FeedBackActivity.this,getString(R.string.add_scenery_success), Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    Toast.makeText(FeedBackActivity.this,getString(R.string.add_scenery_fail), Toast.LENGTH_SHORT).show();
                }
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<FeedBackBean> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(FeedBackActivity.this,getString(R.string.add_scenery_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void initView() {
        binding.titlebarLayout.rightTextView.setText(R.string.commit);
        binding.titlebarLayout.rightTextView.setVisibility(View.VISIBLE);
        binding.flLayout.setOnClickListener(this);
        content = binding.feedbackEt.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks are needed: the code must match the 1 passed to startActivityForResult, and
        // a cancelled pick (not RESULT_OK) keeps the earlier category.
        if(resultCode == RESULT_OK && requestCode == 1){
            categoryId = data.getStringExtra("id");
            categoryName = data.getStringExtra("categoryName");

            binding.leixTv.setText(categoryName);

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.right_tv:
                if(checkInput()){//条件满足
                    submitFeedback();
                }
                break;
            case R.id.fl_rl:
                Intent intent = new Intent(FeedBackActivity.this, ClassifyActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fees_back_activity);
        initTitleBar();
        setTitle(R.string.mine_feedback);
        initView();
    }

    private boolean checkInput(){
        // The text is checked first, so with both empty only the text prompt shows; the category
        // check reads the label that onActivityResult fills, not categoryId.
        if (TextUtils.isEmpty(binding.feedbackEt.getText().toString())) {
            showToast(getResources().getString(R.string.input_yj));
            return false;
        }
        if (TextUtils.isEmpty(binding.leixTv.getText().toString())) {
            showToast(getResources().getString(R.string.change_fl));
            return false;
        }
        return true;
    }
}
