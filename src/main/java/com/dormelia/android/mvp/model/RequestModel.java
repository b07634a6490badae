package com.dormelia.android.mvp.model;

import com.dormelia.android.mvp.IBaseRequestCallBack;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Contract for the request layer. Every method returns void, so a result or failure reaches the
 * caller only through the IBaseRequestCallBack<T>. T is fixed per implementation, so one model
 * instance serves callbacks of a single type. Headers are passed with each call rather than held
 * by the model. GET-style methods take query parameters as a String map, while POST, PUT and
 * DELETE take an already built RequestBody, so encoding the payload is up to the caller. Upload
 * methods take text fields as a map of RequestBody plus one MultipartBody.Part or a list of them.
 * loadPostMapDataBack and uploadFile also carry an Object map of extra values. Their argument
 * order differs: params comes after the callback in loadPostMapDataBack and before it in
 * uploadFile.
 */
public interface RequestModel<T> {

    /**
     * get 请求方式 返回数据为 String 类型的数据
     * @param headers 头信息
     * @param url url
     * @param param 参数
     * @param iBaseRequestCallBack 接口回调
     */
    void loadGetStringData(Map<String,String> headers, String url, Map<String, String> param, IBaseRequestCallBack<T> iBaseRequestCallBack);

    /**
     * post 请求方式，返回数据的类型为 String类型
     * @param headers 请求头
     * @param url 链接
     * @param body 参数
     * @param iBaseRequestCallBack 接口回调
     */
    void loadPostStringData(Map<String,String> headers, String url, RequestBody body, IBaseRequestCallBack<T> iBaseRequestCallBack);

    /**
     * post 传递map 类型的数据
     * @param headers 头部
     * @param url 链接
     * @param body 参数
     * @param iBaseRequestCallBack 接口回调
     */
    void loadPostMapData(Map<String,String> headers, String url, RequestBody body, IBaseRequestCallBack<T> iBaseRequestCallBack);

    /**
     * post 传递map 类型的数据
     * @param headers 头部
     * @param url 链接
     * @param body 参数
     * @param iBaseRequestCallBack 接口回调
     * @param params 获取参数
     */
    void loadPostMapDataBack(Map<String,String> headers, String url, RequestBody body, IBaseRequestCallBack<T> iBaseRequestCallBack, Map<String, Object> params);

    /**
     * 删除数据
     * @param headers 头部
     * @param url 链接
     * @param body 参数
     * @param iBaseRequestCallBack 接口回调
     */
    void loadDeleteData(Map<String,String> headers, String url, RequestBody body, IBaseRequestCallBack<T> iBaseRequestCallBack);

    /**
     * 请求 数据类型为字节数组
     * @param headers 头部
     * @param url 链接
     * @param param 参数
     * @param iBaseRequestCallBack 接口回调
     */
    void loadGetByteData(Map<String,String> headers, String url, Map<String, String> param, IBaseRequestCallBack<T> iBaseRequestCallBack);

    /**
     * put 传递字符串
     * @param headers 头部
     * @param url 链接
     * @param body 请求参数body
     * @param iBaseRequestCallBack 接口回调
     */
    void loadPutStringData(Map<String,String> headers, String url, RequestBody body, IBaseRequestCallBack<T> iBaseRequestCallBack);

    /**
     * put 传递map类型的数据
     * @param headers 头部
     * @param url 链接
     * @param body 请求参数
     * @param iBaseRequestCallBack 接口回调
     */
    void loadPutMapData(Map<String,String> headers, String url, RequestBody body, IBaseRequestCallBack<T> iBaseRequestCallBack);

    /**
     * 上传图片
     * @param headers 头部
     * @param url 链接
     * @param body 参数
     * @param file 文件
     * @param iBaseRequestCallBack 接收参数的回调
     */
    void uploadPic(Map<String,String> headers, String url, Map<String, RequestBody> body, MultipartBody.Part file, IBaseRequestCallBack<T> iBaseRequestCallBack);

    /**
     * 上传多张图片
     * @param headers 头部
     * @param url 链接
     * @param body 参数
     * @param files [文件]
     * @param iBaseRequestCallBack 接收参数的回调
     */
    void loadMorePic(Map<String,String> headers, String url, Map<String, RequestBody> body, List<MultipartBody.Part> files, IBaseRequestCallBack<T> iBaseRequestCallBack);

    /**
     * 上传文件
     * @param headers 请求头
     * @param url 链接
     * @param body 字符串的 body
     * @param file 文件
     * @param iBaseRequestCallBack 回调
     * @param params 参数
     */
    void uploadFile(Map<String,String> headers, String url, Map<String, RequestBody> body, MultipartBody.Part file, Map<String, Object> params, IBaseRequestCallBack<T> iBaseRequestCallBack);


    /**
     * get 请求，没有参数
     * @param headers 头部
     * @param url 链接
     * @param iBaseRequestCallBack 接口回调
     */
    void loadGetDataNoParam(Map<String,String> headers, String url, IBaseRequestCallBack<T> iBaseRequestCallBack);

    /**
     * 请求数据
     * @param headers 头部
     * @param url 链接
     * @param params 参数
     * @param iBaseRequestCallBack 回调
     */
    void loadDataObject(Map<String,String> headers, String url, Map<String, Object> params, IBaseRequestCallBack<T> iBaseRequestCallBack);

    /**
     * 普通数据
     * @param headers 头部
     * @param url 链接
     * @param params 参数
     * @param iBaseRequestCallBack 回调
     */
    void loadGetData(Map<String,String> headers, String url, Map<String, String> params, IBaseRequestCallBack<T> iBaseRequestCallBack);

    /**
     * 文件下载
     * @param headers 头部
     * @param downFileUrl 下载地址
     * @param params 参数
     * @param iBaseRequestCallBack 回调
     */
    void downFile(Map<String,String> headers, String downFileUrl, Map<String,String> params, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
