/*
 * Model with one operation, addComment, that keeps no state between calls.
 */
package com.sylevo.mobileschool.common.communication.model;

import com.sylevo.mobileschool.lost.model.IDataRequestListener;

/**
 * Model behind CirclePresenter. Adding a comment holds no local state: the request itself is sent
 * by the view when the listener completes, so completion is reported at once.
 */
public class CircleModel {

    /**
     * The result passed to onComplete is always null, and a null listener makes the call do
     * nothing.
     */
    public void addComment(IDataRequestListener listener) {
        if (listener != null) {
            listener.onComplete(null);
        }
    }
}
