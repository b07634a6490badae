/*
 * Adapts a model's request callbacks to a RequestView. Request start and end show and hide
 * progress, and success or error pass the map and request tag straight to the view. The view given
 * at construction is kept for the presenter's whole life.
 */
package com.dormelia.android.mvp;

import com.dormelia.android.mvp.view.RequestView;

import java.util.Map;

/**
 * Forwards the model's callbacks to the view.
 */
public class BasePresenterImp<V extends RequestView, T extends Map<String, Object>> implements IBaseRequestCallBack<T> {
    /**
     * Every callback dereferences this, so it must be non-null.
     */
    private V mBaseView;

    public BasePresenterImp(V view) {
        this.mBaseView = view;
    }

    @Override
    public void beforeRequest() {
        mBaseView.showProgress();
    }

    @Override
    public void requestComplete() {
        mBaseView.disimissProgress();
    }

    @Override
    public void requestSuccess(T t, String url) {
        mBaseView.loadDataSuccess(t, url);
    }

    @Override
    public void requestError(Map<String, Object> errorMap, String url) {
        mBaseView.loadDataError(errorMap, url);
    }
}
