package com.dormelia.android.mvp.view;

import java.util.Map;

/**
 * What a screen gets back from a request: progress start/end, the reply map or the error map, with the request tag.
 */
public interface RequestView {
    void showProgress();

    void disimissProgress();

    void loadDataSuccess(Map<String, Object> tData, String mType);

    void loadDataError(Map<String, Object> map, String mType);
}
