/*
 * Empty marker interface with no methods, for presenters to implement.
 */
package com.sylevo.mobileschool.lost.presenter;

public interface BasePresenter {
}
