/*
 * Lists the lost-and-found posts belonging to the current user and lets them reply to comments on
 * those posts. initViews fixes the base fragment's query fields before the base setup runs.
 * loadData sends those fields with the stored access token and passes the response to the base
 * class's onListLoaded. A reply typed into the comment box is posted for the chosen post,
 * addressed to the chosen comment's author when there is one. A successful reply refreshes the
 * list.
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

public class MyReleasedFragment extends LostAndFoundBaseFragment {


    @Override
    protected void initData() {

    }

    @Override
    public void onReplyClicked(int circlePosition, int commentPosition, ReviewListBean.ReviewList reviewItem) {
        // The reply target is looked up from lostItems by the two positions. The text is whatever
        // the comment input holds when the click arrives.
        sendReply(commentEdit.getText().toString(), circlePosition, commentPosition);
    }

    @Override
    protected void initViews() {
        // The query fields are assigned before super.initViews() runs, so the base setup finds
        // this fragment's values: offset 0, 20 items per page, an empty filter and the myLostFound
        // flag.
        super.loadMode = initialLoadMode;
        super.pageOffset = 0;
        super.pageSize = 20;
        super.listFilter = "";
        super.myLostFound = "myLostFound";
        super.initViews();
    }


    @Override
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            // Reads the status bar height by reflection. It loads the platform's internal dimen
            // class, reads the integer id in its status_bar_height field and resolves that id to
            // pixels. Any failure is printed and 0 is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getActivity().getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    @Override
    public void loadData() {

        if (initialLoadMode == loadMode) {
            loadingProgress.setVisibility(View.VISIBLE);
        }

        // A failed call only ends the loading state. Any non-null response, including an error
        // status, goes to onListLoaded.
        ServiceGenerator.getPlainService().getGetLostFoundList(Constant.accessToken, pageOffset, pageSize, listFilter,myLostFound,1)
                .enqueue(new Callback<LostFoundListBean>() {
                    @Override
                    public void onFailure(Call<LostFoundListBean> call, Throwable t) {
                        finishLoading();
                    }

                    @Override
                    public void onResponse(Call<LostFoundListBean> call, Response<LostFoundListBean> response) {
                        if (null != response) {
                            onListLoaded(response);
                        }
                    }
                });
    }

    public String replyUserId ;

    private void sendReply(final String commentText, int itemPosition, int replyItemPosition) {

        String token = Constant.accessToken;
        String lostfoundid = lostItems.get(itemPosition).id;
        // replyUserId takes a comment author's id only when replyItemPosition is not -1 and the
        // post, its review list, the review and its userId are all present. Otherwise it is sent
        // as an empty string.
        if(replyItemPosition != -1 && null != lostItems.get(itemPosition) && null != lostItems.get(itemPosition).listReview && lostItems.get(itemPosition).listReview.size() > 0
                && null != lostItems.get(itemPosition).listReview.get(replyItemPosition) && null != lostItems.get(itemPosition).listReview.get(replyItemPosition).userId){
            replyUserId = lostItems.get(itemPosition).listReview.get(replyItemPosition).userId;
        }else{
            replyUserId = "";
        }
        ServiceGenerator.getPlainService().getGetReview(token, lostfoundid,commentText,replyUserId)
                .enqueue(new Callback<ReviewBean>() {
                    @Override
                    public void onFailure(Call<ReviewBean> call, Throwable t) {
                        finishLoading();
                        showToast(getString(R.string.receive_fail));
                    }

                    @Override
                    public void onResponse(Call<ReviewBean> call, Response<ReviewBean> response) {
                        ReviewBean receiveResponse = response.body();
                        if (receiveResponse != null) {
                            // Only result "1" counts as success. The input is then closed and
                            // cleared, and the list reloads from page 0 with the same query, as a
                            // refresh replacing it, so the new reply appears.
                            if (!TextUtils.isEmpty(receiveResponse.result) && receiveResponse.result.equals("1") ) {
                                showCommentInput(View.GONE, null);
                                commentEdit.setText("");
                                listFilter = "";
                                myLostFound = "myLostFound";
                                refresh();
                            } else {
                                showToast(getString(R.string.receive_fail));
                            }
                        }
                    }
                });
    }
}
