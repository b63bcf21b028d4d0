/*
 * Connects a circle view to a CircleModel. Comment additions go to the model, and on completion
 * the view is told the affected positions. showComment asks the view to open the comment input.
 * detachView clears the view, so later callbacks do nothing.
 */
package com.sylevo.mobileschool.lost.presenter;

import android.view.View;

import com.sylevo.mobileschool.common.communication.model.CircleModel;
import com.sylevo.mobileschool.common.widget.CommentConfig;
import com.sylevo.mobileschool.lost.model.IDataRequestListener;

public class CirclePresenter implements CircleContract.Presenter {

    private CircleContract.View view;
    private CircleModel model;

    public CirclePresenter(CircleContract.View circleFragment) {
        model = new CircleModel();
        this.view = circleFragment;
    }

    public void addComment(String content, final int circlePosition, final int commentContentPosition) {

        model.addComment(new IDataRequestListener() {
            @Override
            public void onComplete(Object bundle) {
                // The view is checked when the request completes, because detachView may have
                // cleared it in the meantime.
                if (view != null) {
                    view.onReplyClicked(circlePosition,commentContentPosition,null);
                }
            }
        });
    }

    public void showComment(CommentConfig config) {
        if (view != null) {
            view.showCommentInput(View.VISIBLE, config);
        }
    }

    public void detachView(){
        this.view = null;
    }
}
