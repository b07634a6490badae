/*
 * Wraps the Retrofit service so that each request reports back through an IBaseRequestCallBack.
 * Each method except downFile builds the address from a fixed base plus the given path; downFile
 * takes a full address. Each request runs on the io scheduler and calls back on the Android main
 * thread. Each call gets its own CompositeDisposable, registered with RxApiManager under the
 * model's context before the subscription is added; the model itself is registered once at
 * construction. Callbacks run beforeRequest, then requestComplete and requestSuccess or
 * requestError, tagged with the address given. JSON calls pass the service's map through; text
 * calls wrap the trimmed body in a new map.
 */
package com.dormelia.android.mvp.model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.dormelia.android.api.ApiManagerService;
import com.dormelia.android.api.ErrorHandler;
import com.dormelia.android.api.RxApiManager;
import com.dormelia.android.mvp.BaseModel;
import com.dormelia.android.mvp.IBaseRequestCallBack;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.LogUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 子类，实现数据加载并回调
 */
public class RequestModelImp extends BaseModel implements RequestModel<Map<String, Object>> {
    /**
     * Retrofit service proxy taken from the inherited retrofitManager in the constructor; every
     * request method dereferences it directly, and no method replaces it afterwards.
     */
    private ApiManagerService mApiManagerService;
    /**
     * Context used as the key for every RxApiManager registration made by this model, and by the
     * token refresh branches as the SPUtils storage context; it is kept for the model's whole
     * lifetime.
     */
    private Context context=null;

    public RequestModelImp(Context context) {
        this.context=context;
        // The service must be set here, before any load method can run, because none of the
        // request methods checks it for null.
        mApiManagerService = retrofitManager.getService();
        // Registers the model itself with RxApiManager under the same context that each per-call
        // CompositeDisposable is later added under.
        RxApiManager.get().add(context,this);
    }


    /**
     * Uploads a list of multipart file parts together with named RequestBody parts in one request.
     * The first map goes to the service in the same position as the signature maps of the other
     * methods, and the service's result map reaches the callback unchanged.
     */
    @Override
    public void loadMorePic(Map<String, String> map, String url, Map<String, RequestBody> mPartMap, List<MultipartBody.Part> mPartList, IBaseRequestCallBack<Map<String, Object>> iBaseRequestCallBack) {
        // A fresh container per call, so each request can be disposed on its own. It is registered
        // with RxApiManager before the subscription is added, so RxApiManager already holds it by
        // the time the request starts.
        CompositeDisposable mCompositeSubscription= new CompositeDisposable();
        RxApiManager.get().addCompositeDisposable(context, mCompositeSubscription);
        // The url is appended to a fixed base address, e.g. "user/info" becomes the base followed
        // by "user/info". The same relative url string is what the callbacks receive, so callers
        // can tell responses apart by it.
        mCompositeSubscription.add(mApiManagerService.uploadMorPic(map, "http://api.example/appser/" + url, mPartMap, mPartList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<Map<String, Object>>() {
                    // Called when subscribeWith subscribes, on the caller's thread, so
                    // beforeRequest runs before the io scheduler starts the request.
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Runs on whatever thread called loadMorePic, not necessarily the main
                        // thread, unlike the other callbacks here, which arrive through observeOn.
                        iBaseRequestCallBack.beforeRequest();
                    }
                    @Override
                    public void onNext(Map<String, Object> resultData) {
                        // requestComplete is signalled before requestSuccess, so a callback that
                        // ends a loading state in requestComplete has done so before the data is
                        // handled.
                        iBaseRequestCallBack.requestComplete();
                        iBaseRequestCallBack.requestSuccess(resultData,url);
                        // Logging comes after delivery, so a callback that changes resultData
                        // changes what gets logged.
                        LogUtil.i("打印log日志",url+"------------------获取请求结果-----------------"+resultData);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // requestComplete is also signalled on failure, so it is reached on both
                        // the success and the error path, before requestError.
                        iBaseRequestCallBack.requestComplete();
                        e.printStackTrace();
                        // ErrorHandler turns the throwable into a map for the callback. The raw
                        // Map is passed on as returned, and a null is not replaced here, unlike in
                        // uploadFile.
                        Map errorMap=ErrorHandler.handleException(e);
                        iBaseRequestCallBack.requestError(errorMap,url);
                        LogUtil.i("打印log日志",url+errorMap+"------------------获取请求异常信息--------------"+e);
                    }
                    // Left empty because all callback work for this single-response request is
                    // done in onNext or onError.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 加载数据，返回类型为json
     * @param url   请求name
     * @param objectParam   请求参数
     * @param iBaseRequestCallBack   请求回调
     */
    @Override
    public void loadDataObject(Map<String, String> map, String url, Map<String, Object> objectParam,
                           final IBaseRequestCallBack<Map<String, Object>> iBaseRequestCallBack) {
        // The anonymous observer reads this container's isDisposed in its error log, which
        // requires the local to be final or effectively final.
        final CompositeDisposable mCompositeSubscription= new CompositeDisposable();
        RxApiManager.get().addCompositeDisposable(context, mCompositeSubscription);
        // objectParam carries Object values, unlike the string-only maps of loadGetData. The
        // service's map result goes to the callback unchanged.
        mCompositeSubscription.add(mApiManagerService.getInfoObject(map,"http://api.example/appser/" + url,objectParam)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<Map<String, Object>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Runs on the calling thread during subscribeWith, before any network work
                        // begins.
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the request on the error path, before requestError is delivered.
                        iBaseRequestCallBack.requestComplete();
                        e.printStackTrace();
                        // Logs whether this call's container was already disposed when the error
                        // arrived.
                        LogUtil.i("打印log日志","################################################"+mCompositeSubscription.isDisposed());
                        // The map returned here is handed to requestError without a null check.
                        Map errorMap=  ErrorHandler.handleException(e);
                        iBaseRequestCallBack.requestError(errorMap,url);
                        LogUtil.i("打印log日志",url+"   "+errorMap+"------------------获取请求异常信息--------------"+e);
                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        // Same order as the other JSON methods: requestComplete, then
                        // requestSuccess, then the log line.
                        iBaseRequestCallBack.requestComplete();
                        iBaseRequestCallBack.requestSuccess(result,url);
                        LogUtil.i("打印log日志", url+"------------------获取请求结果-----------------" + result);

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * post请求,返回类型为json
     *
     * @param url         请求name
     * @param map         请求param
     * @param loginPostEV 实体请求参数
     * @param iBaseRequestCallBack
     */
    @Override
    public void loadPostMapData(Map<String, String> map, String url, RequestBody loginPostEV,
                                IBaseRequestCallBack<Map<String, Object>> iBaseRequestCallBack) {
        // One container per POST call, registered under the model's context before the request is
        // subscribed.
        final CompositeDisposable mCompositeSubscription= new CompositeDisposable();
        RxApiManager.get().addCompositeDisposable(context, mCompositeSubscription);
        // The prepared RequestBody is sent as is; its content type and encoding come from the
        // caller.
        mCompositeSubscription.add(mApiManagerService.postMapInfo(map,"http://api.example/appser/" + url,loginPostEV)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<Map<String, Object>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Signals the start of the POST request from the subscribing thread.
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // requestComplete precedes requestError, matching the success path's
                        // ordering.
                        iBaseRequestCallBack.requestComplete();
                        e.printStackTrace();
                        LogUtil.i("打印log日志","################################################"+mCompositeSubscription.isDisposed());
                        // The error map comes from ErrorHandler and is passed on without a null
                        // check.
                        Map errorMap=   ErrorHandler.handleException(e);
                        iBaseRequestCallBack.requestError(errorMap,url);
                        LogUtil.i("打印log日志",url+"   "+errorMap+"------------------获取请求异常信息--------------"+e);
                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        // requestComplete is signalled before the result is delivered.
                        iBaseRequestCallBack.requestComplete();
                        iBaseRequestCallBack.requestSuccess(result,url);
                    // Only for the exact path "token/refresh", a value from MbsConstans is saved
                    // under the REFRESH_TOKEN key. This happens after requestSuccess has run, so
                    // the callback sees the response before the stored value changes. The match is
                    // case-sensitive, so a url with a leading slash or a query string skips this
                    // step.
                    if (url.equals("token/refresh")){
                        SPUtils.put(context, MbsConstans.SharedInfoConstans.REFRESH_TOKEN, MbsConstans.REFRESH_TOKEN);
                    }
                        // Logs the result after both the callback and the optional token write
                        // have run.
                        LogUtil.i("打印log日志",url+"------------------获取请求结果-----------------"+result);
                    }
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * post请求,返回类型为json，结果中以backCon带回mConMap
     *
     * @param url  请求name
     * @param sigMap   请求param
     * @param loginPostEV 实体请求参数
     * @param iBaseRequestCallBack
     * @param mConMap 随结果带回的数据
     */
    @Override
    public void loadPostMapDataBack(Map<String, String> sigMap, final String url, RequestBody loginPostEV, final IBaseRequestCallBack<Map<String, Object>> iBaseRequestCallBack, final Map<String, Object> mConMap) {
        // Not declared final but never reassigned, so the anonymous observer can still read it for
        // its error log.
        CompositeDisposable mCompositeSubscription= new CompositeDisposable();
        RxApiManager.get().addCompositeDisposable(context, mCompositeSubscription);
        // Same service call as loadPostMapData; only the handling of the result differs.
        mCompositeSubscription.add(mApiManagerService.postMapInfo(sigMap, "http://api.example/appser/" + url,loginPostEV)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<Map<String, Object>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Signals the start of the request from the subscribing thread.
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // requestComplete is called first on failure as well.
                        iBaseRequestCallBack.requestComplete();
                        e.printStackTrace();
                        LogUtil.i("打印log日志","################################################"+mCompositeSubscription.isDisposed());
                        Map errorMap=   ErrorHandler.handleException(e);
                        // The error map does not carry backCon; only the success path attaches the
                        // caller's data.
                        iBaseRequestCallBack.requestError(errorMap,url);
                        LogUtil.i("打印log日志",url+"   "+errorMap+"------------------获取请求异常信息--------------"+e);
                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        // Attaches the caller's mConMap under backCon before any callback. For
                        // example, a result {"code":0} with mConMap {"pos":3} reaches
                        // requestSuccess as {"code":0, "backCon":{"pos":3}}. A server field named
                        // backCon is overwritten, and the map from the service must accept put.
                        result.put("backCon",mConMap);
                        iBaseRequestCallBack.requestComplete();
                        iBaseRequestCallBack.requestSuccess(result,url);
                        // Same token refresh step as in loadPostMapData, again running after
                        // requestSuccess.
                        if (url.equals("token/refresh")){
                            SPUtils.put(context, MbsConstans.SharedInfoConstans.REFRESH_TOKEN, MbsConstans.REFRESH_TOKEN);
                        }
                        LogUtil.i("打印log日志",url+"------------------获取请求结果-----------------"+result);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
    /**
     * post请求,返回类型为String
     *
     * @param sigMap   请求param
     * @param url  请求name
     * @param loginPostEV 实体请求参数
     * @param iBaseRequestCallBack
     */
    @Override
    public void loadPostStringData(Map<String, String> sigMap, String url, RequestBody loginPostEV, final IBaseRequestCallBack<Map<String, Object>> iBaseRequestCallBack) {
        // A fresh container for this text POST, registered before subscribing.
        CompositeDisposable mCompositeSubscription= new CompositeDisposable();
        RxApiManager.get().addCompositeDisposable(context, mCompositeSubscription);
        // The service yields a raw ResponseBody here, so the text is read and wrapped locally
        // instead of being converted to a map.
        mCompositeSubscription.add(mApiManagerService.postStringInfo(sigMap, "http://api.example/appser/" + url,loginPostEV)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Signals the start before the request is dispatched on the io scheduler.
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure requestComplete comes first, then the ErrorHandler map is
                        // delivered.
                        iBaseRequestCallBack.requestComplete();
                        e.printStackTrace();
                        LogUtil.i("打印log日志","################################################"+mCompositeSubscription.isDisposed());
                        // ErrorHandler's map goes to requestError unchecked.
                        Map errorMap=    ErrorHandler.handleException(e);
                        iBaseRequestCallBack.requestError(errorMap,url);
                        LogUtil.i("打印log日志",url+"   "+errorMap+"------------------获取请求异常信息--------------"+e);

                    }
                    @Override
                    public void onNext(ResponseBody result){
                        // 请求成功
                        iBaseRequestCallBack.requestComplete();
                        // A new map is built for each response, so the callback receives a map
                        // that no other code holds.
                        Map<String, Object> resultMap=new HashMap<>();
                        try {
                            // ResponseBody.string reads the whole body and closes it, so the body
                            // can be read only once. Here it runs in onNext, which observeOn puts
                            // on the main thread.
                            String s = result.string();
                            // Trimming strips surrounding whitespace and line breaks, e.g. "  ok
                            // \n" becomes "ok".
                            s=s.trim();
                            LogUtil.i("打印log日志",url+"------------------获取get请求结果json字符串-----------------"+s);
                            // Text that is empty after trimming yields {"msg":""} instead of a
                            // result entry, so callers must check both keys. For example, "ok"
                            // becomes {"result":"ok"}, while "   " becomes {"msg":""}.
                            if (!TextUtils.isEmpty(s)){
                                resultMap.put("result",s);
                            }else {
                                resultMap.put("msg","");
                            }
                            iBaseRequestCallBack.requestSuccess(resultMap,url);
                        } catch (IOException e) {
                            // If reading fails, only the stack trace is printed: neither
                            // requestSuccess nor requestError is called, although requestComplete
                            // already was.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * put请求,返回类型为json
     *
     * @param sigMap   请求param
     * @param url  请求name
     * @param putEV 实体请求参数
     * @param iBaseRequestCallBack
     */
    @Override
    public void loadPutMapData(Map<String, String> sigMap, String url, RequestBody putEV,
                               final IBaseRequestCallBack<Map<String, Object>> iBaseRequestCallBack) {
        // Per-call container for the PUT request, registered before the subscription.
        CompositeDisposable mCompositeSubscription= new CompositeDisposable();
        RxApiManager.get().addCompositeDisposable(context, mCompositeSubscription);
        // putInfo is sent the caller's RequestBody unchanged, and its map result is passed
        // straight to the callback.
        mCompositeSubscription.add(mApiManagerService.putInfo(sigMap, "http://api.example/appser/" + url,putEV)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<Map<String, Object>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // requestComplete is signalled before the error map is delivered.
                        iBaseRequestCallBack.requestComplete();
                        e.printStackTrace();
                        LogUtil.i("打印log日志","################################################"+mCompositeSubscription.isDisposed());
                        Map errorMap=  ErrorHandler.handleException(e);
                        iBaseRequestCallBack.requestError(errorMap,url);
                        LogUtil.i("打印log日志",url+"   "+errorMap+"------------------获取请求异常信息--------------"+e);

                    }
                    @Override
                    public void onNext(Map<String, Object> result) {
                        // requestComplete precedes requestSuccess, as in the other JSON methods.
                        iBaseRequestCallBack.requestComplete();
                        iBaseRequestCallBack.requestSuccess(result,url);
                        LogUtil.i("打印log日志",url+"------------------获取请求结果-----------------"+result);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * put请求,返回类型为String
     *
     * @param sigMap   请求param
     * @param url  请求name
     * @param loginPostEV 实体请求参数
     * @param iBaseRequestCallBack
     */
    @Override
    public void loadPutStringData(Map<String, String> sigMap, String url, RequestBody loginPostEV, final IBaseRequestCallBack<Map<String, Object>> iBaseRequestCallBack) {
        // Per-call container, final because the error log reads it from inside the observer.
        final CompositeDisposable mCompositeSubscription= new CompositeDisposable();
        RxApiManager.get().addCompositeDisposable(context, mCompositeSubscription);
        // Uses the text variant of the PUT call, so the body is read by hand in onNext.
        mCompositeSubscription.add(mApiManagerService.putStringInfo(sigMap, "http://api.example/appser/" + url,loginPostEV)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure path: requestComplete, then requestError with the ErrorHandler
                        // map.
                        iBaseRequestCallBack.requestComplete();
                        e.printStackTrace();
                        LogUtil.i("打印log日志","################################################"+mCompositeSubscription.isDisposed());
                        Map errorMap=    ErrorHandler.handleException(e);
                        iBaseRequestCallBack.requestError(errorMap,url);
                        LogUtil.i("打印log日志",url+"   "+errorMap+"------------------获取请求异常信息--------------"+e);

                    }
                    @Override
                    public void onNext(ResponseBody result){
                        // 请求成功
                        iBaseRequestCallBack.requestComplete();
                        // A new map is built for each response.
                        Map<String, Object> resultMap=new HashMap<>();
                        try {
                            // Reading consumes and closes the body.
                            String s = result.string();
                            s=s.trim();
                            LogUtil.i("打印log日志",url+"------------------获取put请求结果json字符串-----------------"+s);
                            // Unlike the GET and POST text variants, non-empty text is stored
                            // under msg rather than result, so the text is always under msg. For
                            // example, " done" gives {"msg":"done"} and "  " gives {"msg":""}.
                            if (!TextUtils.isEmpty(s)){
                                resultMap.put("msg",s);
                            }else {
                                resultMap.put("msg","");
                            }
                            iBaseRequestCallBack.requestSuccess(resultMap,url);
                        } catch (IOException e) {
                            // An IOException here ends the request without requestSuccess or
                            // requestError after requestComplete.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * get请求,返回类型为json
     *
     * @param sigMap   请求param
     * @param url  请求name
     * @param bodyMap 实体请求参数
     * @param iBaseRequestCallBack
     */
    @Override
    public void loadGetData(Map<String, String> sigMap, String url, Map<String, String> bodyMap,
                            final IBaseRequestCallBack<Map<String, Object>> iBaseRequestCallBack) {
        // Per-call container for the GET request, registered under the model's context first.
        final CompositeDisposable mCompositeSubscription= new CompositeDisposable();
        RxApiManager.get().addCompositeDisposable(context, mCompositeSubscription);
        // bodyMap holds string values only and goes to the service as its third argument; the map
        // result reaches the callback unchanged.
        mCompositeSubscription.add(mApiManagerService.getInfo(sigMap,"http://api.example/appser/" + url,bodyMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<Map<String, Object>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iBaseRequestCallBack.requestComplete();
                        e.printStackTrace();
                        // The method name in the log prefix keeps this error log apart from those
                        // of the other methods.
                        LogUtil.i("打印log日志","loadGetData################################################"+mCompositeSubscription.isDisposed());
                        Map errorMap=    ErrorHandler.handleException(e);
                        iBaseRequestCallBack.requestError(errorMap,url);
                        LogUtil.i("打印log日志",url+"   "+errorMap+"------------------获取请求异常信息--------------"+e);
                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        // requestComplete comes before the result is delivered.
                        iBaseRequestCallBack.requestComplete();
                        iBaseRequestCallBack.requestSuccess(result,url);
                        LogUtil.i("打印log日志",url+"------------------获取请求结果-----------------"+result);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * get请求,返回类型为String
     *
     * @param sigMap   请求param
     * @param url  请求name
     * @param postStr 实体请求参数
     * @param iBaseRequestCallBack
     */
    @Override
    public void loadGetStringData(Map<String, String> sigMap, final String url, Map<String, String> postStr,
                                  final IBaseRequestCallBack<Map<String, Object>> iBaseRequestCallBack) {
        // Per-call container for the text GET, registered before subscribing.
        final CompositeDisposable mCompositeSubscription= new CompositeDisposable();
        RxApiManager.get().addCompositeDisposable(context, mCompositeSubscription);
        // getStringInfo yields a raw body, which is read and wrapped by hand in onNext.
        mCompositeSubscription.add(mApiManagerService.getStringInfo(sigMap,"http://api.example/appser/" + url,postStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iBaseRequestCallBack.requestComplete();
                        e.printStackTrace();
                        // The method name in the log prefix identifies which request failed.
                        LogUtil.i("打印log日志","loadGetStringData################################################"+mCompositeSubscription.isDisposed());
                        Map errorMap=    ErrorHandler.handleException(e);
                        iBaseRequestCallBack.requestError(errorMap,url);
                        LogUtil.i("打印log日志",url+"   "+errorMap+"------------------获取请求异常信息--------------"+e+"   ");
                    }

                    @Override
                    public void onNext(ResponseBody result){
                        // 请求成功
                        iBaseRequestCallBack.requestComplete();

                            // A new map per response, filled under result or msg depending on the
                            // text.
                            Map<String, Object> resultMap=new HashMap<>();
                            try {
                                // The whole body is read as text, which also closes it.
                                String s = result.string();
                                s=s.trim();
                                LogUtil.i("打印log日志",url+"------------------获取get请求结果json字符串-----------------"+s);
                                // Same rule as loadPostStringData: non-empty trimmed text goes
                                // under result, and empty text gives {"msg":""}.
                                if (!TextUtils.isEmpty(s)){
                                    resultMap.put("result",s);
                                }else {
                                    resultMap.put("msg","");
                                }
                                iBaseRequestCallBack.requestSuccess(resultMap,url);
                            } catch (IOException e) {
                                // A read failure prints the trace and skips both requestSuccess
                                // and requestError.
                                e.printStackTrace();
                            }




                    }
                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * 下载图片，成功时以img带回解码后的bitmap
     *
     * @param sigMap   请求param
     * @param url  请求name
     * @param bodyMap 实体请求参数
     * @param iBaseRequestCallBack
     */
    @Override
    public void loadGetByteData(Map<String, String> sigMap, String url, Map<String, String> bodyMap,
                                final IBaseRequestCallBack<Map<String, Object>> iBaseRequestCallBack) {
        // Per-call container for the image download.
        final CompositeDisposable mCompositeSubscription= new CompositeDisposable();
        RxApiManager.get().addCompositeDisposable(context, mCompositeSubscription);
        // getStringInfoByte emits a Retrofit Response wrapper, so HTTP error statuses arrive in
        // onNext, with isSuccessful false, instead of in onError.
        mCompositeSubscription.add(mApiManagerService.getStringInfoByte(sigMap, "http://api.example/appser/" + url,bodyMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<Response<ResponseBody>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        iBaseRequestCallBack.beforeRequest();
                    }

                    // Here requestComplete is signalled from onComplete, which follows onNext, so
                    // callers get requestSuccess or requestError before requestComplete. That is
                    // the reverse of the other methods; on a thrown error, onError signals it
                    // instead.
                    @Override
                    public void onComplete() {
                        // 请求成功
                        iBaseRequestCallBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iBaseRequestCallBack.requestComplete();
                        // Error logs in this method use the tag "show" rather than the tag used
                        // elsewhere in the class.
                        LogUtil.i("show","################################################"+mCompositeSubscription.isDisposed());
                        Log.i("show","result:请求失败"+e);
                        // Network or conversion failures reach here; HTTP error statuses are
                        // handled in onNext.
                        Map errorMap=  ErrorHandler.handleException(e);
                        iBaseRequestCallBack.requestError(errorMap,url);
                        LogUtil.i("show",errorMap+"------------------获取请求异常信息--------------"+e+"   ");
                    }

                    @Override
                    public void onNext(Response<ResponseBody> ebResultEntityResponse){
                        // A new map that holds either the decoded image or the parsed error
                        // content.
                        Map<String, Object> result=new HashMap<>();
                        // isSuccessful is true for status codes 200 through 299.
                        if (ebResultEntityResponse.isSuccessful()) {
                            ResponseBody body = ebResultEntityResponse.body();
                            // decodeStream returns null when the bytes are not a decodable image,
                            // so img may be null even on success. The body is closed only after
                            // decoding, because decoding consumes its stream.
                            result.put("img",BitmapFactory.decodeStream(body.byteStream()));
                            body.close();
                            iBaseRequestCallBack.requestSuccess(result,url);
                        }else {
                            try {
                                // Any exception from reading or parsing the error body is caught,
                                // leaving result as the empty map created above, so requestError
                                // still fires, with {} in that case.
                                String s = ebResultEntityResponse.errorBody().string();
                                LogUtil.i("获取图片流失败信息",s);
                                result = JSONUtil.jsonMap(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // requestError receives the parsed server error map, or the empty map
                            // if parsing failed.
                            iBaseRequestCallBack.requestError(result,url);
                        }
                    }
                }));
    }

    /**
     * 上传单张文件
     * @param sigMap        签名等参数
     * @param url           请求链接地址
     * @param postStr       除文件外的请求参数
     * @param part          文件
     * @param iBaseRequestCallBack      请求回调
     */
    @Override
    public void uploadPic(Map<String, String> sigMap, String url, Map<String, RequestBody> postStr, MultipartBody.Part part, IBaseRequestCallBack<Map<String, Object>> iBaseRequestCallBack) {
        // Per-call container for the single-file upload.
        final CompositeDisposable mCompositeSubscription= new CompositeDisposable();
        RxApiManager.get().addCompositeDisposable(context, mCompositeSubscription);
        // Sends one file part with its text parts through uploadOnePic, the same service call that
        // uploadFile uses.
        mCompositeSubscription.add(mApiManagerService.uploadOnePic(sigMap, "http://api.example/appser/" + url, postStr, part)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<Map<String, Object>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        iBaseRequestCallBack.beforeRequest();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // requestComplete is signalled before requestError on failure.
                        iBaseRequestCallBack.requestComplete();
                        e.printStackTrace();
                        LogUtil.i("打印log日志","################################################"+mCompositeSubscription.isDisposed());
                        Map errorMap=  ErrorHandler.handleException(e);
                        iBaseRequestCallBack.requestError(errorMap,url);
                        LogUtil.i("打印log日志",url+"   "+errorMap+"------------------获取请求异常信息--------------"+e);
                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        // The service's map is passed to requestSuccess unchanged.
                        iBaseRequestCallBack.requestComplete();
                        iBaseRequestCallBack.requestSuccess(result,url);
                        LogUtil.i("打印log日志",url+"------------------获取请求结果-----------------"+result);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 上传单张文件，成功和失败结果中都带回mSignMap
     * @param sigMap        签名等参数
     * @param url           请求链接地址
     * @param postStr       除文件外的请求参数
     * @param part          文件
     * @param mSignMap      随结果带回的数据
     * @param iBaseRequestCallBack      请求回调
     */
    @Override
    public void uploadFile(Map<String, String> sigMap, String url, Map<String, RequestBody> postStr, MultipartBody.Part part,final Map<String, Object> mSignMap, IBaseRequestCallBack<Map<String, Object>> iBaseRequestCallBack) {
        // Per-call container for the upload whose results carry the caller's data back.
        final CompositeDisposable mCompositeSubscription= new CompositeDisposable();
        RxApiManager.get().addCompositeDisposable(context, mCompositeSubscription);
        // Same service call as uploadPic; the difference lies in merging mSignMap into both
        // outcomes.
        mCompositeSubscription.add(mApiManagerService.uploadOnePic(sigMap, "http://api.example/appser/" + url, postStr, part)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<Map<String, Object>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        iBaseRequestCallBack.beforeRequest();
                    }
                    @Override
                    public void onError(Throwable e) {
                        iBaseRequestCallBack.requestComplete();
                        e.printStackTrace();
                        LogUtil.i("打印log日志","################################################"+mCompositeSubscription.isDisposed());
                        Map errorMap=  ErrorHandler.handleException(e);
                        // ErrorHandler may return null here, so an empty map is created before
                        // mSignMap is merged into it.
                        if (errorMap==null){
                            errorMap=new HashMap<>();
                        }
                        // mSignMap is merged into the error map, so the caller gets its own data
                        // back on failure too; on a key clash, mSignMap's value wins. mSignMap
                        // must not be null, or putAll throws.
                        errorMap.putAll(mSignMap);
                        iBaseRequestCallBack.requestError(errorMap,url);
                        LogUtil.i("打印log日志",url+"   "+errorMap+"------------------获取请求异常信息--------------"+e);
                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        iBaseRequestCallBack.requestComplete();
                        // Merges the caller's data into the server result. For example, {"code":0}
                        // with mSignMap {"index":2} becomes {"code":0, "index":2}, and a shared
                        // key takes mSignMap's value. The map from the service must accept putAll.
                        result.putAll(mSignMap);
                        iBaseRequestCallBack.requestSuccess(result,url);
                        LogUtil.i("打印log日志",url+"------------------获取请求结果-----------------"+result);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 不带请求参数的get请求,返回类型为String
     *
     * @param sigMap   请求param
     * @param url  请求name
     * @param iBaseRequestCallBack
     */
    @Override
    public void loadGetDataNoParam(Map<String, String> sigMap, String url,
                                   final IBaseRequestCallBack<Map<String, Object>> iBaseRequestCallBack) {
        // Per-call container for the parameterless GET.
        final CompositeDisposable mCompositeSubscription= new CompositeDisposable();
        RxApiManager.get().addCompositeDisposable(context, mCompositeSubscription);
        // getWorkInfo takes only the signature map and the address, and yields raw text that is
        // wrapped below.
        mCompositeSubscription.add(mApiManagerService.getWorkInfo(sigMap,"http://api.example/appser/" + url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure requestComplete comes before requestError.
                        iBaseRequestCallBack.requestComplete();
                        e.printStackTrace();
                        LogUtil.i("打印log日志","################################################"+mCompositeSubscription.isDisposed());
                        Map errorMap=    ErrorHandler.handleException(e);
                        iBaseRequestCallBack.requestError(errorMap,url);
                        LogUtil.i("打印log日志",url+"   "+errorMap+"------------------获取请求异常信息--------------"+e+"   ");
                    }

                    @Override
                    public void onNext(ResponseBody result){
                        // 请求成功
                        iBaseRequestCallBack.requestComplete();
                        // A new map per response.
                        Map<String, Object> resultMap=new HashMap<>();
                        try {
                            String s = result.string();
                            s=s.trim();
                            LogUtil.i("打印log日志",url+"------------------获取get请求结果json字符串-----------------"+s);
                            // Non-empty trimmed text goes under result; otherwise {"msg":""} is
                            // delivered.
                            if (!TextUtils.isEmpty(s)){
                                resultMap.put("result",s);
                            }else {
                                resultMap.put("msg","");
                            }
                            iBaseRequestCallBack.requestSuccess(resultMap,url);
                        } catch (IOException e) {
                            // A read failure skips both requestSuccess and requestError.
                            e.printStackTrace();
                        }



                    }
                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * delete请求,返回类型为json
     *
     * @param sigMap   请求param
     * @param url  请求name
     * @param loginPostEV 实体请求参数（未发送）
     * @param iBaseRequestCallBack
     */
    @Override
    public void loadDeleteData(Map<String, String> sigMap, String url, RequestBody loginPostEV, final IBaseRequestCallBack<Map<String, Object>> iBaseRequestCallBack) {
        // Per-call container for the DELETE request.
        final CompositeDisposable mCompositeSubscription= new CompositeDisposable();
        RxApiManager.get().addCompositeDisposable(context, mCompositeSubscription);
        // deleteInfo receives only the signature map and the address, and its map result reaches
        // the callback unchanged.
        mCompositeSubscription.add(mApiManagerService.deleteInfo(sigMap, "http://api.example/appser/" + url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<Map<String, Object>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        iBaseRequestCallBack.beforeRequest();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // requestComplete is signalled before the error map is delivered.
                        iBaseRequestCallBack.requestComplete();
                        e.printStackTrace();
                        LogUtil.i("打印log日志","################################################"+mCompositeSubscription.isDisposed());
                        Map errorMap=    ErrorHandler.handleException(e);
                        iBaseRequestCallBack.requestError(errorMap,url);
                        LogUtil.i("打印log日志",url+"   "+errorMap+"------------------获取请求异常信息--------------"+e);

                    }
                    @Override
                    public void onNext(Map<String, Object> result) {
                        // 请求成功
                        iBaseRequestCallBack.requestComplete();
                        // The service's map is passed through unchanged after requestComplete.
                        iBaseRequestCallBack.requestSuccess(result,url);
                        LogUtil.i("打印log日志",url+"------------------获取请求结果-----------------"+result);

                    }
                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * 下载文件，完整地址由调用方传入
     * @param sigMap
     * @param normalUrl
     * @param postStr
     * @param iBaseRequestCallBack
     */
    @Override
    public void downFile(Map<String, String> sigMap, final String normalUrl, Map<String, String> postStr,
                         final IBaseRequestCallBack<Map<String, Object>> iBaseRequestCallBack) {
        // Per-call container for the download, registered under the model's context before
        // subscribing.
        final CompositeDisposable mCompositeSubscription= new CompositeDisposable();
        RxApiManager.get().addCompositeDisposable(context, mCompositeSubscription);
        // normalUrl is used as given, without the fixed base address the other methods prepend, so
        // it must be a complete address.
        mCompositeSubscription.add(mApiManagerService.downloadFile(sigMap,normalUrl,postStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<Response<ResponseBody>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        iBaseRequestCallBack.beforeRequest();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Thrown failures end the request here; HTTP error statuses arrive through
                        // onNext instead.
                        iBaseRequestCallBack.requestComplete();
                        e.printStackTrace();
                        LogUtil.i("打印log日志","################################################"+mCompositeSubscription.isDisposed());
                        Map errorMap=    ErrorHandler.handleException(e);
                        iBaseRequestCallBack.requestError(errorMap,normalUrl);
                        LogUtil.i("打印log日志",normalUrl+"   "+errorMap+"------------------获取请求异常信息--------------"+e);
                    }
                    @Override
                    public void onNext(Response<ResponseBody> result) {
                        // 请求成功
                        Map<String, Object> map = new HashMap<>();
                        // The whole Retrofit Response is stored under file without reading its
                        // body, so the callback owns the body and must read or close it. The
                        // status is not checked here, so an HTTP error response also arrives
                        // through requestSuccess.
                        map.put("file",result);
                        iBaseRequestCallBack.requestComplete();
                        // Both outcomes are tagged with normalUrl, the full address, rather than a
                        // relative path as in the other methods.
                        iBaseRequestCallBack.requestSuccess(map,normalUrl);
                        LogUtil.i("打印log日志",normalUrl+"------------------获取请求结果-----------------"+result);
                    }

                    @Override
                    public void onComplete() {

                    }


                }));
    }

}
