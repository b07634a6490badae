package com.dormelia.android.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 使用Retrifit网络请求的接口管理
 */
public interface ApiManagerService {

    /**
     * 通用的GET请求
     * @param headers 添加请求头信息
     * @param url 接口地址
     * @param params 请求参数
     */
    @GET
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<Map<String, Object>> getInfo(@HeaderMap Map<String, String> headers, @Url() String url, @QueryMap Map<String, String> params);


    /**
     * 通用的GET请求
     * @param headers 添加请求头信息
     * @param url 接口地址
     * @param params 请求参数
     */
    @GET
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<ResponseBody> getStringInfo(@HeaderMap Map<String, String> headers, @Url() String url, @QueryMap Map<String, String> params);

    /**
     * 通用的GET请求，请求返回原始Response，可以获取流
     * @param headers 添加请求头信息
     * @param url 接口地址
     * @param params 请求参数
     */
    @GET
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<retrofit2.Response<ResponseBody>> getStringInfoByte(@HeaderMap Map<String, String> headers, @Url() String url, @QueryMap Map<String, String> params);


    /**
     * 通用的GET请求,返回的的流
     * @param headers 添加请求头信息
     * @param url 接口地址
     */
    @GET
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<ResponseBody> getWorkInfo(@HeaderMap Map<String, String> headers, @Url() String url);

    /**
     * 通用的POST请求
     * @param headers 添加请求头信息
     * @param url 接口地址
     */
    @POST
    Observable<Map<String, Object>> getInfoObject(@HeaderMap Map<String, String> headers, @Url() String url,@QueryMap Map<String, Object> params);

    /**
     * 通用的POST请求
     * @param headers 添加请求头信息
     * @param url 接口地址
     */
    @POST
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<ResponseBody> postStringInfo(@HeaderMap Map<String, String> headers, @Url() String url,@Body RequestBody body);

    /**
     * 通用的PUT请求
     * @param headers 添加请求头信息
     * @param url 接口地址
     */
    @PUT
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<Map<String, Object>> putInfo(@HeaderMap Map<String, String> headers, @Url() String url,@Body RequestBody body);

    /**
     * 通用的PUT请求
     * @param headers 添加请求头信息
     * @param url 接口地址
     */
    @PUT
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<ResponseBody> putStringInfo(@HeaderMap Map<String, String> headers, @Url() String url,@Body RequestBody body);


    /**
     * 通用的post请求
     * @param headers 添加请求头信息
     * @param url 接口地址
     * @param body 请求参数
     */
    @POST
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<Map<String, Object>> postMapInfo(@HeaderMap Map<String, String> headers, @Url() String url,@Body RequestBody body);

    /**
     * 通用的delete请求
     * @param headers 添加请求头信息
     * @param url 接口地址
     */
    @DELETE
    Observable<Map<String, Object>> deleteInfo(@HeaderMap Map<String, String> headers, @Url() String url);

    /**
     * 单文件上传
     * @param headers 添加请求头信息
     * @param url 接口地址
     * @param params 请求参数
     * @param photo 文件
     */
    @Multipart
    @POST
    Observable<Map<String, Object>> uploadOnePic(@HeaderMap Map<String, String> headers, @Url() String url,@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part photo);


    /**多文件上传
     *
     * @param headers 添加请求头信息
     * @param url 接口地址
     * @param params 请求参数
     */
    @Multipart
    @POST
    Observable<Map<String, Object>> uploadMorPic(@HeaderMap Map<String, String> headers, @Url() String url, @PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> part);

    /**
     * 文件下载
     * @param headers 请求Headers
     * @param fileUrl 文件路径
     * @param params 请求参数
     * @return Observable<Response<ResponseBody>>
     */
    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFile(@HeaderMap Map<String,String> headers, @Url() String fileUrl, @QueryMap Map<String,String> params);
}
