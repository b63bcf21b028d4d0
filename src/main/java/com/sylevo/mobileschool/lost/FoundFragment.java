/*
 * Shows the found-items tab of the lost-and-found screen, using the list handling of
 * LostAndFoundBaseFragment. initViews fixes the filter to Constant.foundType and paging to 20
 * items from offset 0 before the base setup runs. loadData requests that page with the current
 * token and hands the response to onListLoaded. Sending a reply posts a review for the chosen post
 * and, on success, hides the input and refreshes the list with the same filter.
 */
package com.sylevo.mobileschool.lost;

import android.text.TextUtils;
import android.view.View;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.LostFoundListBean;
import com.sylevo.mobileschool.common.communication.model.ReviewBean;
import com.sylevo.mobileschool.common.communication.model.ReviewListBean;
import com.sylevo.mobileschool.util.Constant;

import java.lang.reflect.Field;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拾获界面
 */
public class FoundFragment extends LostAndFoundBaseFragment {

    public String replyUserId;

    @Override
    protected void initViews() {
        // These must be set before super.initViews, which runs the base setup using them.
        loadMode = initialLoadMode;
        pageOffset = 0;
        pageSize = 20;
        listFilter = Constant.foundType;
        myLostFound = "";
        super.initViews();
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getStatusBarHeight() {
        // Reads the status bar height id from the platform's internal dimen class by reflection
        // and converts it to pixels. Any failure, or the fragment not being attached, yields 0.
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            if (isAdded()){
                result = getActivity().getResources().getDimensionPixelSize(x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result; // 获取状态栏高度
    }

    @Override
    public void onReplyClicked(int position, int index, ReviewListBean.ReviewList item) {
        // The text is taken from the shared comment box at send time.
        submitReview(commentEdit.getText().toString(), position, index);
    }

    @Override
    public void loadData() {
        // The spinner is shown only in the initial load mode, not for other load modes.
        if (loadMode == initialLoadMode) {
            // 转圈状态
            loadingProgress.setVisibility(View.VISIBLE);
        }

        Call<LostFoundListBean> call = ServiceGenerator.getPlainService().getGetLostFoundList
                (Constant.accessToken, pageOffset, pageSize, listFilter, myLostFound, 1);
        call.enqueue(new Callback<LostFoundListBean>() {
            @Override
            public void onFailure(Call<LostFoundListBean> call, Throwable t) {
                showToast(getString(R.string.load_fail));
                finishLoading();
            }

            @Override
            public void onResponse(Call<LostFoundListBean> call, Response<LostFoundListBean>
                    response) {
                // The response is passed on whatever its status; onListLoaded decides what to do
                // with it.
                if (response != null) {
                    onListLoaded(response);
                }
            }
        });
    }

    private void submitReview(String content, int position, int index) {


        String loseId = lostItems.get(position).id;
        //回复
        if (index == -1) {
            replyUserId = "";
        } else {
            if (lostItems.get(position) != null && lostItems.get(position).listReview != null
                    && lostItems.get(position).listReview
                    .size() > 0 && lostItems.get(position).listReview.get(index) != null &&
                    lostItems.get(position).listReview.get(
                    index).userId != null) {
                replyUserId = lostItems.get(position).listReview.get(index).userId;
            } else {
                replyUserId = "";
            }
        }

        Call<ReviewBean> call = ServiceGenerator.getPlainService().getGetReview(Constant.accessToken, loseId,
                content, replyUserId);
        call.enqueue(new Callback<ReviewBean>() {
            @Override
            public void onFailure(Call<ReviewBean> call, Throwable t) {
                finishLoading();
                showToast(getString(R.string.receive_fail));
            }

            @Override
            public void onResponse(Call<ReviewBean> call, Response<ReviewBean> response) {
                ReviewBean reviewBean = response.body();
                if (reviewBean != null) {
                    if (!TextUtils.isEmpty(reviewBean.result) && reviewBean.result.equals("1")) {
                        showCommentInput(View.GONE, null);
                        commentEdit.setText("");
                        // Filter and owner restrictions are reset before refresh so the reloaded
                        // list matches what initViews set up.
                        listFilter = Constant.foundType;
                        myLostFound = "";
                        refresh();
                    } else {
                        showToast(getString(R.string.receive_fail));
                    }
                }
            }
        });
    }
}
