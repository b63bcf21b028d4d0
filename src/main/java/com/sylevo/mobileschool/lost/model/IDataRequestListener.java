/*
 * Callback that receives a request's result as an untyped object when it completes.
 */
package com.sylevo.mobileschool.lost.model;

public interface IDataRequestListener {
    void onComplete(Object bundle);
}
