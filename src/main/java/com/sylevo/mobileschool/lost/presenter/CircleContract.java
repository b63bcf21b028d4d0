/*
 * Declares the two sides of the circle screen's contract: a presenter with no methods of its own,
 * and a view that answers reply taps and sets the comment input's visibility together with its
 * config.
 */
package com.sylevo.mobileschool.lost.presenter;

import com.sylevo.mobileschool.common.communication.model.ReviewListBean;
import com.sylevo.mobileschool.common.widget.CommentConfig;

public interface CircleContract {

    /**
     * Presenter side of the circle contract; adds nothing to BasePresenter.
     */
    interface Presenter extends BasePresenter {
    }

    interface View {

    /**
     * Implementations must accept a null reviewItem; CirclePresenter passes null.
     */
    void onReplyClicked(int circlePosition, int commentPosition, ReviewListBean.ReviewList reviewItem);

    void showCommentInput(int visibility, CommentConfig config);
}
}
