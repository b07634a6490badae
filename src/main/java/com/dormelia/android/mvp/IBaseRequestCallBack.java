package com.dormelia.android.mvp;

import java.util.Map;

/**
 * Callback a model calls for one request; url is the request tag.
 */
public interface IBaseRequestCallBack<T> {
    void beforeRequest();

    void requestComplete();

    void requestSuccess(T t, String url);

    void requestError(Map<String, Object> errorMap, String url);
}
