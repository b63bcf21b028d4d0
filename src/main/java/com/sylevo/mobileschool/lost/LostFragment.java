/*
 * Serves the general lost-and-found list and the comments sent from it, built on the base
 * fragment's paging and comment bar. initViews sets the paging fields before the base starts the
 * first load, loadData sends them to the list service and passes the response back to
 * onListLoaded, and a successful comment closes the bar and refreshes from the first page. The
 * status bar height for keyboard measuring is read from a platform dimension by reflection.
 */
package com.sylevo.mobileschool.lost;

import android.text.TextUtils;
import android.view.View;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.LostFoundListBean;
import com.sylevo.mobileschool.common.communication.model.ReviewBean;
import com.sylevo.mobileschool.common.communication.model.ReviewListBean;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.util.Constant;

import java.lang.reflect.Field;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LostFragment extends LostAndFoundBaseFragment {

    /**
     * Set on every send: the author id of the review being replied to, or "" for a plain comment.
     */
    public String replyToUserId;

    @Override
    protected void initViews() {
        // These are set before the super call because the base class's initViews calls loadData at
        // its end.
        loadMode = initialLoadMode;
        pageOffset = 0;
        pageSize = 20;
        listFilter = Constant.lostType;
        myLostFound = "";
        super.initViews();
    }

    @Override
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = CrashApplication.getAppContext().getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    @Override
    public void loadData() {
        if (loadMode == LostAndFoundBaseFragment.initialLoadMode) {
            loadingProgress.setVisibility(View.VISIBLE);
        }

        Call<LostFoundListBean> call = ServiceGenerator.getPlainService()
                .getGetLostFoundList(Constant.accessToken, pageOffset, pageSize, listFilter, myLostFound, 1);
        call.enqueue(new Callback<LostFoundListBean>() {
            @Override
            public void onResponse(Call<LostFoundListBean> call, Response<LostFoundListBean> response) {
                // A response with a null body still reaches onListLoaded, which reports the load
                // error and stops the indicators.
                if (response != null) {
                    onListLoaded(response);
                }
            }

            @Override
            public void onFailure(Call<LostFoundListBean> call, Throwable t) {
                // Network failure shows an error and stops the indicator for the current mode. The
                // list is kept as it was.
                showToast(getString(R.string.load_fail));
                finishLoading();
            }

        });
    }


    @Override
    public void onReplyClicked(int position, int replyPosition, ReviewListBean.ReviewList reviewList) {
        // The text is read from the comment field at click time.
        sendReview(commentEdit.getText().toString(), position, replyPosition);
    }

    private void sendReview(String review, final int position, int replyPosition) {
        // position indexes lostItems, and replyPosition indexes that post's review list.
        final String postId = lostItems.get(position).id;

        // replyPosition -1 means a plain comment. A reply goes to the author of that review.
        if (replyPosition != -1 && lostItems.get(position) != null
                && lostItems.get(position).listReview != null && lostItems.get(position).listReview.size() > 0
                && lostItems.get(position).listReview.get(replyPosition) != null
                && lostItems.get(position).listReview.get(replyPosition).userId != null) {

            replyToUserId = lostItems.get(position).listReview.get(replyPosition).userId;
        } else {
            replyToUserId = "";
        }
        Call<ReviewBean> call = ServiceGenerator.getPlainService()
                .getGetReview(Constant.accessToken, postId, review, replyToUserId);
        call.enqueue(new Callback<ReviewBean>() {
            @Override
            public void onResponse(Call<ReviewBean> call, Response<ReviewBean> response) {
                ReviewBean reviewBean = response.body();
                if (null != reviewBean) {
                    if (!TextUtils.isEmpty(reviewBean.result) && reviewBean.result.equals("1")) {
                        // On success the bar is closed, the text cleared and the first page
                        // reloaded as a refresh, replacing the list.
                        showCommentInput(View.GONE, null);
                        commentEdit.setText("");
                        listFilter = Constant.lostType;
                        myLostFound = "";
                        refresh();
                    } else {
                        showToast(getString(R.string.receive_fail));
                    }
                }
            }

            @Override
            public void onFailure(Call<ReviewBean> call, Throwable t) {
                // Stops the indicator for whatever loadMode is current, then reports that the send
                // failed.
                finishLoading();
                showToast(getString(R.string.receive_fail));
            }

        });
    }

    @Override
    protected void initData() {
    }

}
