/*
 * Declares the requests a view can make: multipart uploads, JSON bodies for POST, PUT and DELETE,
 * GET calls and a file download. Each method takes a header map and a URL. The implementation in
 * this document adds auth headers to the header map before handing the request to its model.
 */
package com.dormelia.android.mvp.presenter;

import java.util.Map;

public interface RequestPresenter {


    /**
     * The implementation turns each params entry into a text part, and each fileMap value into a
     * file part whose form field is that entry's key.
     */
    void requestMorePic(Map<String,String> headmap,String url, Map<String, Object> params,Map<String, Object> fileMap);

    void requestOnePic(Map<String,String> headmap,String url, Map<String,String> bodyMap);

    void requestOneFile(Map<String,String> headmap,String url, Map<String,String> bodyMap,Map<String, Object> params);

    void requestPostMapData(Map<String,String> headmap,String url, Map<String,?> bodyMap);

    /**
     * In the implementation only the third map is serialized to JSON, while the fourth is passed
     * to the model unchanged.
     */
    void requestPostMapDataBack(Map<String,String> headmap,String url, Map<String,Object> bodyMap,Map<String, Object> params);

    void requestPostMapData2(Map<String,String> headmap,String url, Map<String,?> bodyMap);

    void requestPostStringData(Map<String,String> headmap,String url, Map<String,String> bodyMap);

    void requestGetData(Map<String,String> headmap,String url, Map<String,String> bodyMap);

    void requestGetStringData(Map<String,String> headmap,String url, Map<String,String> bodyMap);

    void requestGetByteData(Map<String,String> headmap,String url, Map<String,String> bodyMap);

    void requestPutData(Map<String,String> headmap,String url, Map<String,String> bodyMap);

    void requestPutStringData(Map<String,String> headmap,String url, Map<String,String> bodyMap);

    void requestgetDataNoParam(Map<String,String> headmap,String url);

    void requestDeleteData(Map<String,String> headmap,String url,Map<String,String> bodyMap);
    void requestDownFile(Map<String, String> headmap,String url, Map<String, String> bodyMap);
}
