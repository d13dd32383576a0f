package com.talnevel.dgj.core.base;

/**
 * What every screen contract's view can do.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showToast(String msg);
}
