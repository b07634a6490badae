/*
 * Turns view-layer request calls into OkHttp request bodies and passes them to a RequestModelImp
 * built from the same Context. Each public request method first runs checkSysToken, which may
 * reload the token globals through SPUtils and then writes them into the caller's header map.
 * Methods that send a body then either serialize a map to JSON with Gson or build multipart text
 * and file parts through the private helpers. Each one ends by calling the matching model method
 * and passing this presenter along. Token state lives in static MbsConstans fields that are shared
 * beyond this class.
 */
package com.dormelia.android.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dormelia.android.R;
import com.dormelia.android.mvp.BasePresenterImp;
import com.dormelia.android.mvp.model.RequestModelImp;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.LogUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestPresenterImp extends BasePresenterImp<RequestView,Map<String,Object>>  implements RequestPresenter {
    /**
     * Used for the SPUtils reads in checkSysToken and for the resource lookup in netErrorBack,
     * which calls getResources on it, so a null context would fail there.
     */
    private Context context=null;
    private RequestModelImp mRequestModelImp=null;
    public RequestPresenterImp(RequestView mBaseview, Context context) {
        super(mBaseview);
        this.context=context;
        // Created once per presenter, and every request method below routes through this single
        // model instance.
        mRequestModelImp=new RequestModelImp(context);
    }
    /**
     * Changes the map the caller passed and returns that same map. Callers must therefore supply a
     * mutable map, because an immutable one would throw on put, and they will see the added
     * headers in it afterwards.
     */
    private Map<String, String> checkSysToken(Map<String, String> headmap){
        // Reloads all four tokens and the login info from storage when either the access token or
        // the refresh token is empty in memory. If both are present the reload is skipped, and
        // TEMP_TOKEN and INTOKEN are used as they already stand.
        if(UtilTools.empty(MbsConstans.ACCESS_TOKEN)
                || UtilTools.empty(MbsConstans.REFRESH_TOKEN) ){
            MbsConstans.ACCESS_TOKEN = SPUtils.get(context, MbsConstans.SharedInfoConstans.ACCESS_TOKEN, "").toString();
            MbsConstans.REFRESH_TOKEN = SPUtils.get(context,MbsConstans.SharedInfoConstans.REFRESH_TOKEN, "").toString();
            LogUtil.i("###################################################################################","temp token loaded");
            MbsConstans.TEMP_TOKEN = SPUtils.get(context,MbsConstans.SharedInfoConstans.TEMP_TOKEN, "").toString();
            MbsConstans.INTOKEN = SPUtils.get(context,MbsConstans.SharedInfoConstans.INTOKEN, "").toString();
            // The cached login info map is rebuilt here by parsing the stored JSON string.
            MbsConstans.USER_MAP=JSONUtil.jsonMap(SPUtils.get(context, MbsConstans.SharedInfoConstans.LOGIN_INFO, "").toString());
        }
        // A header is added only when its value is non-null, non-empty and not the literal string
        // "null". For example, ACCESS_TOKEN "abc" with TEMP_TOKEN "null" adds access-token but no
        // tempTokenId.
        if(MbsConstans.ACCESS_TOKEN  != null && !MbsConstans.ACCESS_TOKEN.equals("") && !MbsConstans.ACCESS_TOKEN.equals("null")){
            headmap.put("access-token",MbsConstans.ACCESS_TOKEN);
        }
        if(MbsConstans.REFRESH_TOKEN != null && !MbsConstans.REFRESH_TOKEN.equals("") && !MbsConstans.REFRESH_TOKEN.equals("null")){
            headmap.put("refresh-token",MbsConstans.REFRESH_TOKEN);
        }
        if(MbsConstans.TEMP_TOKEN != null && !MbsConstans.TEMP_TOKEN.equals("") && !MbsConstans.TEMP_TOKEN.equals("null")){
            headmap.put("tempTokenId",MbsConstans.TEMP_TOKEN);
        }
        if(MbsConstans.INTOKEN != null && !MbsConstans.INTOKEN.equals("") && !MbsConstans.INTOKEN.equals("null")){
            headmap.put("intoken",MbsConstans.INTOKEN);
        }
        return  headmap;
    };

    /**
     * 返回网络错误信息，根据自己的业务，转变成json结构
     * @return
     */
    private Map<String, Object> netErrorBack() {
        // Returns errcode 10002 and the text of the bank_jiaoyan string resource, whatever the
        // actual failure was.
        Map<String,Object>  result_map=new HashMap<>();
        int errcode=0;
        String errmsg="";
        errcode=10002;
        errmsg= context.getResources().getString(R.string.bank_jiaoyan);
        result_map.put("errcode",errcode);
        result_map.put("errmsg",errmsg);
        return  result_map;
    }
    @Override
    public void requestMorePic(Map<String, String> headmap,String url, Map<String, Object> params,Map<String, Object> fileMap) {
        // Files and text fields are built separately: each fileMap entry becomes a file part named
        // by its key, each params entry becomes a text/plain body, and both go to loadMorePic
        // together.
        headmap=checkSysToken(headmap);
        List<MultipartBody.Part> parts=getRequestBodyFileMap(fileMap);
        Map<String, RequestBody> paramsMap = getRequestBodyMap2(params);
        mRequestModelImp.loadMorePic(headmap,url, paramsMap,parts,RequestPresenterImp.this);
    }

    @Override
    public void requestOnePic(Map<String, String> headmap,String url, Map<String, String> bodyMap)  {
        headmap=checkSysToken(headmap);
        // The file path travels inside bodyMap under "imagePath", and a missing key gives the path
        // "null" through string concatenation. The key is removed before the rest of bodyMap
        // becomes text parts, so the path is not sent as a form field.
        File file = new File(bodyMap.get("imagePath")+"");
        bodyMap.remove("imagePath");
        Map<String, RequestBody> paramsMap = getRequestBodyMap(bodyMap);
        okhttp3.MediaType MEDIA_TYPE = okhttp3.MediaType .parse("multipart/form-data");
        RequestBody requestFile = RequestBody.Companion.create(file,MEDIA_TYPE);
        // The form field is always "image". The sent filename gets a millisecond timestamp prefix,
        // so a.jpg at time 1234 becomes 1234_a.jpg.
        MultipartBody.Part bodyPart = MultipartBody.Part.createFormData("image", System.currentTimeMillis() + "_"+file.getName(), requestFile);
        mRequestModelImp.uploadPic(headmap,url, paramsMap,bodyPart,RequestPresenterImp.this);
    }

    @Override
    public void requestOneFile(Map<String, String> headmap,String url, Map<String, String> bodyMap,Map<String,Object>params) {
        headmap=checkSysToken(headmap);
        LogUtil.i("上传文件请求参数",bodyMap);
        LogUtil.i("上传文件  文件body参数",params);
        // Follows the same steps as requestOnePic, but here the path key and the form field are
        // both "file". params is passed to the model unchanged rather than encoded.
        File file = new File(bodyMap.get("file")+"");
        bodyMap.remove("file");
        Map<String, RequestBody> paramsMap = getRequestBodyMap(bodyMap);
        okhttp3.MediaType MEDIA_TYPE = okhttp3.MediaType .parse("multipart/form-data");
        RequestBody requestFile = RequestBody.Companion.create(file,MEDIA_TYPE);
        MultipartBody.Part bodyPart = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + "_"+file.getName(), requestFile);
        LogUtil.i("上传文件名字---------------------------------------",System.currentTimeMillis() + "_"+file.getName());
        mRequestModelImp.uploadFile(headmap,url, paramsMap,bodyPart,params,RequestPresenterImp.this);
    }

    @Override
    public void requestPostMapData(Map<String, String> headmap,String url, Map<String, ?> params){
        headmap=checkSysToken(headmap);
        Gson gson=new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(params);
        LogUtil.i("打印log日志","请求的参数"+json);
        // This media type string has a space before charset, while the other JSON methods here
        // omit it.
        okhttp3.MediaType JSONTYPE = okhttp3.MediaType .parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.Companion.create(json, JSONTYPE);
        mRequestModelImp.loadPostMapData(headmap,url, requestBody,RequestPresenterImp.this);
    }

    @Override
    public void requestPostMapDataBack(Map<String, String> headmap,String url, Map<String, Object> params,Map<String, Object> bodyMap){
        headmap=checkSysToken(headmap);
        Gson gson=new GsonBuilder().disableHtmlEscaping().create();
        // Only params is serialized into the JSON body. bodyMap goes to loadPostMapDataBack as it
        // is, placed after the presenter argument.
        String json = gson.toJson(params);
        LogUtil.i("打印log日志","请求的参数"+json);
        okhttp3.MediaType JSONTYPE = okhttp3.MediaType .parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.Companion.create(json, JSONTYPE);
        mRequestModelImp.loadPostMapDataBack(headmap,url, requestBody,RequestPresenterImp.this,bodyMap);
    }


    /**
     * Builds the body the same way as requestPostMapData and calls the same model method,
     * loadPostMapData. Only the media type string differs.
     */
    public void requestPostMapData2(Map<String, String> headmap,String url, Map<String,?> params) {
        headmap=checkSysToken(headmap);
        Gson gson=new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(params);
        LogUtil.i("打印log日志","请求的参数"+json);
        okhttp3.MediaType JSONTYPE = okhttp3.MediaType .parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.Companion.create(json, JSONTYPE);
        mRequestModelImp.loadPostMapData(headmap,url, requestBody,RequestPresenterImp.this);
    }


    @Override
    public void requestPostStringData(Map<String, String> headmap,String url, Map<String, String> body) {
        headmap=checkSysToken(headmap);
        if(MbsConstans.ACCESS_TOKEN  != null && !MbsConstans.ACCESS_TOKEN.equals("") && !MbsConstans.ACCESS_TOKEN.equals("null")){
            headmap.put("access-token",MbsConstans.ACCESS_TOKEN);
        }
        if(MbsConstans.REFRESH_TOKEN != null && !MbsConstans.REFRESH_TOKEN.equals("") && !MbsConstans.REFRESH_TOKEN.equals("null")){
            headmap.put("refresh-token",MbsConstans.REFRESH_TOKEN);
        }
        if(MbsConstans.TEMP_TOKEN != null && !MbsConstans.TEMP_TOKEN.equals("") && !MbsConstans.TEMP_TOKEN.equals("null")){
            headmap.put("tempTokenId",MbsConstans.TEMP_TOKEN);
        }
        // The body is a flat String map serialized to JSON and sent through loadPostStringData.
        Gson gson=new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(body);
        LogUtil.i("打印log日志","请求的参数"+json);
        okhttp3.MediaType JSONTYPE = okhttp3.MediaType .parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.Companion.create(json, JSONTYPE);
        mRequestModelImp.loadPostStringData(headmap,url, requestBody,RequestPresenterImp.this);
    }


    @Override
    public void requestGetData(Map<String, String> headmap,String url, Map<String, String> params) {
        headmap=checkSysToken(headmap);
        // No body is built here, and params is passed to the model raw, with no encoding done in
        // this class.
        mRequestModelImp.loadGetData(headmap,url, params,RequestPresenterImp.this);
    }


    @Override
    public void requestGetStringData(Map<String,String> headmap,String url, Map<String,String> params) {
        headmap=checkSysToken(headmap);
        // Differs from requestGetData only in the model method it calls.
        mRequestModelImp.loadGetStringData(headmap,url,params,RequestPresenterImp.this);
    }


    @Override
    public void requestGetByteData(Map<String, String> headmap,String url, Map<String, String> params) {
        headmap=checkSysToken(headmap);
        // Same as requestGetData except that the model's byte-data loader is called.
        mRequestModelImp.loadGetByteData(headmap,url, params,RequestPresenterImp.this);
    }


    @Override
    public void requestPutData(Map<String, String> headmap,String url, Map<String, String> body) {
        // Uses the same JSON encoding as the POST methods, sent through loadPutMapData.
        headmap=checkSysToken(headmap);
        Gson gson=new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(body);
        LogUtil.i("打印log日志","请求的参数"+json);
        okhttp3.MediaType JSONTYPE = okhttp3.MediaType .parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.Companion.create(json, JSONTYPE);
        mRequestModelImp.loadPutMapData(headmap,url, requestBody,RequestPresenterImp.this);
    }

    @Override
    public void requestPutStringData(Map<String, String> headmap,String url, Map<String, String> body) {
        headmap=checkSysToken(headmap);
        Gson gson=new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(body);
        LogUtil.i("打印log日志","请求的参数"+json);
        okhttp3.MediaType JSONTYPE = okhttp3.MediaType .parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.Companion.create(json, JSONTYPE);
        // Its only difference from requestPutData is the model method, loadPutStringData.
        mRequestModelImp.loadPutStringData(headmap,url, requestBody,RequestPresenterImp.this);
    }



    @Override
    public void requestgetDataNoParam(Map<String, String> headmap,String url){
        headmap=checkSysToken(headmap);
        // Sends only headers and the URL; no parameter map is read or built.
        mRequestModelImp.loadGetDataNoParam(headmap,url,RequestPresenterImp.this);
    }

    @Override
    public void requestDeleteData(Map<String, String> headmap,String url,Map<String, String> params) {
        headmap=checkSysToken(headmap);
        // The parameters go as a JSON request body even for DELETE, not as query parameters.
        Gson gson=new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(params);
        LogUtil.i("打印log日志","请求的参数"+json);
        okhttp3.MediaType JSONTYPE = okhttp3.MediaType .parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.Companion.create(json, JSONTYPE);
        mRequestModelImp.loadDeleteData(headmap,url, requestBody,RequestPresenterImp.this);
    }

    @Override
    public void requestDownFile(Map<String, String> headmap,String url, Map<String, String> bodyMap) {
        headmap=checkSysToken(headmap);
        // bodyMap is passed to downFile unencoded.
        mRequestModelImp.downFile(headmap,url, bodyMap,RequestPresenterImp.this);
    }

    /**
     *
     * @param fileMap 文件路径
     * @return
     */
    private List<MultipartBody.Part> getRequestBodyFileMap(Map<String, Object> fileMap) {
         List<MultipartBody.Part> parts = new ArrayList<>();
        // 遍历fileMap,取出key和value，包装成MultipartBody.Part 对象添加到parts中
        Map<String, RequestBody> filePaths = new HashMap<>();
        // Parts are added in fileMap's keySet iteration order. Each value is stringified, so a
        // null value becomes the path "null". File existence is not checked here.
        for (String key: fileMap.keySet()) {
            String file_path=""+fileMap.get(key);

            File file = new File(file_path);
            // Every file is given the generic multipart/form-data type, whatever its extension.
            RequestBody requestBody = RequestBody.Companion.create(file,  okhttp3.MediaType .parse("multipart/form-data"));
            // Uses the same timestamp-prefixed naming as requestOnePic, so several files in one
            // call can share a prefix when built within the same millisecond.
            MultipartBody.Part part = MultipartBody.Part.createFormData(key,System.currentTimeMillis() + "_"+file.getName(), requestBody); //把文件与文件名封装到 key 对应的表单字段中，后台根据此字段获取文件
            parts.add(part);
        }
        return parts;
    }
    /**
     * 封装requestBody对象
     * @param params 参数对象
     * @return
     */
    private Map<String, RequestBody> getRequestBodyMap(Map<String, String> params) {
        Map<String, RequestBody> paramsMap = new HashMap<>();
        // Each value becomes its own text/plain body keyed by its field name. The result is a
        // HashMap, so field order is not kept.
        for (String key: params.keySet()) {
            String value = params.get(key);
            LogUtil.i("打印log日志",key+"     "+value);
            RequestBody requestBody = RequestBody.Companion.create(value, okhttp3.MediaType .parse("text/plain"));
            paramsMap.put(key, requestBody);// 要添加的键值对
        }
        return paramsMap;
    }

    private Map<String, RequestBody> getRequestBodyMap2(Map<String, Object> params) {
        Map<String, RequestBody> paramsMap = new HashMap<>();
        for (String key: params.keySet()) {
            // Unlike getRequestBodyMap, the values are Objects stringified by concatenation, so 5
            // becomes "5" and null becomes "null".
            String value = params.get(key)+"";
            LogUtil.i("打印log日志",key+"     "+value);
            RequestBody requestBody = RequestBody.Companion.create(value, okhttp3.MediaType .parse("text/plain"));
            paramsMap.put(key, requestBody);// 要添加的键值对
        }
        return paramsMap;
    }

}
