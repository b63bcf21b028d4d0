package com.sylevo.mobileschool.lost.presenter;

/**
 * Presenter side of the circle contract; adds nothing to BasePresenter.
 */
public interface CircleContract$Presenter extends BasePresenter {
}
