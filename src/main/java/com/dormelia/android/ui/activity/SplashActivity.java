/*
 * Runs the launch screen: it makes the status bar translucent, starts the version check and the
 * download service, requests a temporary token, and opens the local database. It then records
 * emulator and root flags and either starts a countdown or, on a rooted device, asks whether to
 * continue. The static `myHandler` drives the flow with message 0 for a countdown tick and message
 * 1 for navigation. Message 1 picks the next screen from saved login state and user type. The
 * shared fields `count` and `isJump` tie the countdown, the skip button and the dialog to a single
 * navigation.
 */
package com.dormelia.android.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.db.DataBaseHelper;
import com.dormelia.android.dialog.TipMsgDialog;
import com.dormelia.android.service.DownloadService;
import com.dormelia.android.ui.busi.activity.MainActivity2;
import com.dormelia.android.utils.AppUtil;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.SimulatorUtil;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 启动页
 */

public class SplashActivity extends BasicActivity {

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private ImageView mSplashImageView = null;

    private Animation mRotateAnimation;
    static final int ROTATION_ANIMATION_DURATION = 1200;
    static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
    private SharedPreferences mShared;

    private LinearLayout mTiaoGuoLay;
    private TextView textView;
    private Animation animation;
    /**
     * Seconds left on the countdown label, starting at 1, so the label shows 0 once and navigation
     * follows about one second later.
     */
    private int count = 1;
    /**
     * Set by the first message 1 that is handled, so the skip button, the dialog and the countdown
     * can open the next screen only once.
     */
    private boolean isJump = false;
    private boolean isClick = false;
    private String mRequestTag = "";
    /**
     * 数据库帮助对象
     */
    private DataBaseHelper dataBaseHelper;
    @Override
    public void init() {

        // Below API 23 the status bar alpha is 100, otherwise 0; both branches use the same top
        // bar color.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            MbsConstans.ALPHA = 100;
            MbsConstans.TOP_BAR_COLOR = R.color.top_bar_bg;
            StatusBarUtil.setTranslucentForImageView(this, MbsConstans.ALPHA, null);
        } else {
            MbsConstans.ALPHA = 0;
            MbsConstans.TOP_BAR_COLOR = R.color.top_bar_bg;
            StatusBarUtil.setTranslucentForImageView(this, MbsConstans.ALPHA, null);
        }

        mShared = getSharedPreferences(MbsConstans.SharedInfoConstans.LOGIN_INFO, Context.MODE_PRIVATE);
        // Must run before `setupView` registers the skip listener and before `initView` posts
        // message 0, since both use `myHandler`.
        myHandler = new MyHandler(this);
        //获取版本控制信息
        AppUtil.getInstance(this).getAppVersion();
        startService(new Intent(this, DownloadService.class));// DownloadService.downNewFile needs the running service
        setupView();
        // The reply comes back through `loadDataSuccess` or `loadDataError` with the tag set
        // inside.
        getTemToken();
        initView();
    }

    /**
     * 获取临时token
     */
    private void getTemToken() {
        // Must match the case label in `loadDataSuccess`, or the returned token is ignored.
        mRequestTag = "getTempTokenId";
        HashMap<String, String> headerUrlMap = new HashMap<>();
        HashMap<String, String> dataMap = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headerUrlMap, mRequestTag, dataMap);
    }

    private ImageView mMainView;

    private void setupView() {
        mTiaoGuoLay = (LinearLayout) findViewById(R.id.tiaoguo_lay);
        textView = (TextView) findViewById(R.id.textView);
        animation = AnimationUtils.loadAnimation(this, R.anim.animation_text);

        mTiaoGuoLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops the pending tick first so the countdown cannot reschedule itself, then
                // navigates at once.
                myHandler.removeMessages(0);
                isClick = true;
                myHandler.sendEmptyMessage(1);
            }
        });

        mSplashImageView = (ImageView) findViewById(R.id.splash_loading_item);
        mMainView = (ImageView) findViewById(R.id.splash_view) ;
        mNameView = (TextView) findViewById(R.id.version_name);
        mNameView.setText(MbsConstans.UpdateAppConstans.VERSION_APP_NAME);
        // The version label gets its text but stays hidden.
        mNameView.setVisibility(View.GONE);

        // Shows the starting value before the first tick decrements it.
        textView.setText(count + "");
    }

    private TipMsgDialog mZhangDialog;
    private TextView mNameView;

    private void initView() {

        initSqlit();

        initAnimation();

        // Emulator and root results are kept as the strings "YES"/"NO" in global constants.
        if (SimulatorUtil.isSimulator()) {
            MbsConstans.IS_MONIQI = "YES";
        } else {
            MbsConstans.IS_MONIQI = "NO";
        }

        // On a rooted device no countdown is posted, and navigation waits for "继续使用" in the
        // dialog; otherwise message 0 starts the countdown right away.
        if (UtilTools.isRoot()) {
            MbsConstans.IS_ROOT = "YES";
            showDialogMsg2("尊敬的用户，检测到该设备已经被ROOT，可能存在安全隐患，是否继续访问本应用？如果继续访问，请检查是否有不安全程序运行。", true);
        } else {
            MbsConstans.IS_ROOT = "NO";
            myHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Opens or creates shop.db at schema version 1 through `getWritableDatabase`; the helper is
     * closed in `onDestroy`.
     */
    private void initSqlit(){


        //1) 创建数据库帮助实例
        dataBaseHelper=new DataBaseHelper(this,"shop.db",null,1);

        //2) 获取可读或可写的数据库
        dataBaseHelper.getWritableDatabase();

        //3) 检测数据库是否存在
        File file=getDatabasePath("shop.db");
        file.exists();
    }

    /**
     * Static, so `handleMessage` and the listeners reach it without holding an activity; each
     * `init` replaces it.
     */
    static private MyHandler myHandler;

    /**
     * One countdown step on screen: decrement, show the new value, replay the text animation.
     */
    private void getCount() {
        count--;
        textView.setText(count + "");
        animation.reset();
        textView.startAnimation(animation);
    }

    /**
     * Handles message 0 (countdown tick) and message 1 (go to the next screen), holding the
     * activity only weakly.
     */
    private static class MyHandler extends Handler {
        //弱引用持有页面,GC回收时会被回收掉.
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Can be null once the activity has been collected, so each case checks before
            // touching its fields.
            SplashActivity mainActivity = (SplashActivity) reference.get();
            switch (msg.what) {
                case 0:
                    if (mainActivity != null) {
                        // With count 1: the first tick sets it to 0, shows "0" and reposts itself
                        // after 1000 ms; the next tick sees 0 and posts message 1.
                        if (mainActivity.count == 0) {
                            myHandler.sendEmptyMessage(1);
                        } else {
                            mainActivity.count--;
                            mainActivity.textView.setText(mainActivity.count + "");
                            mainActivity.animation.reset();
                            mainActivity.textView.startAnimation(mainActivity.animation);
                            myHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }
                    break;
                case 1:
                    if (mainActivity != null && !mainActivity.isJump) {
                        mainActivity.isJump = true;

                        // With no stored flag the default true counts as logged out, which leads
                        // to MainActivity.
                        boolean isLoginOut = (boolean)SPUtils.get(mainActivity,  MbsConstans.SharedInfoConstans.LOGIN_OUT,  true);
                        //是否第一次登陆
                        String isFirstStart = SPUtils.get(mainActivity, "IS_FIRST_START1", "")+"";

                        if(isLoginOut){
                            mainActivity.startActivity(new Intent(mainActivity,MainActivity.class));
                            mainActivity.finish();
                        }else {
                            // Restores the saved tokens into the globals before a logged-in screen
                            // opens.
                            MbsConstans.ACCESS_TOKEN = SPUtils.get(mainActivity, MbsConstans.SharedInfoConstans.ACCESS_TOKEN, "")
                                    .toString();
                            MbsConstans.REFRESH_TOKEN=SPUtils.get(mainActivity,  MbsConstans.SharedInfoConstans.REFRESH_TOKEN , "")
                                    .toString();
                            MbsConstans.INTOKEN = SPUtils.get(mainActivity, MbsConstans.SharedInfoConstans.INTOKEN, "").toString();
                            String userInfo = SPUtils.get(mainActivity,  MbsConstans.SharedInfoConstans.LOGIN_INFO, "").toString();
                            MbsConstans.USER_MAP = JSONUtil.jsonMap(userInfo);

                            // Missing or empty saved user info is treated as not logged in.
                            if ( (MbsConstans.USER_MAP==null||MbsConstans.USER_MAP.isEmpty())) {
                                mainActivity.startActivity(new Intent(mainActivity, MainActivity.class));
                                mainActivity.finish();
                            } else {
                                MbsConstans.USER_MAP = JSONUtil.jsonMap(userInfo);

                                // The user type is compared as text: "4" opens MainActivity2, and
                                // any other value opens MainActivity, including a missing key,
                                // which becomes "null".
                                if((MbsConstans.USER_MAP.get("usertype")+"").equals("4")){
                                    mainActivity.startActivity(new Intent(mainActivity, MainActivity2.class));
                                    mainActivity.finish();
                                }else {
                                    mainActivity.startActivity(new Intent(mainActivity, MainActivity.class));
                                    mainActivity.finish();
                                }



                            }
                        }

                    }
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is static and outlives this activity, so pending ticks are dropped here and
        // a destroyed activity cannot navigate.
        if (myHandler != null) {
            myHandler.removeMessages(0);
            myHandler.removeMessages(1);
        }
        if (dataBaseHelper != null) {
            dataBaseHelper.close();
        }
    }

    /**
     * The dialog is built once and reused; its listeners keep the `isClose` value from the first
     * call.
     */
    public void showDialogMsg2(String msg, final boolean isClose) {
        if (mZhangDialog == null) {
            mZhangDialog = new TipMsgDialog(this, true);
            mZhangDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // The first back press (repeat count 0) is consumed; with `isClose` it closes
                    // every activity and ends the process.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        dialog.dismiss();
                        if (isClose){
                            closeAllActivity();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                        return true;
                    }
                    return false;
                }
            });

            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    switch (v.getId()) {
                        case R.id.cancel:
                            mZhangDialog.dismiss();
                            if (isClose){
                                closeAllActivity();
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }
                            break;

                        // "Continue" sends message 1 directly and skips the countdown.
                        case R.id.confirm:
                            mZhangDialog.dismiss();
                            myHandler.sendEmptyMessage(1);
                            break;

                        case R.id.tv_right:
                            mZhangDialog.dismiss();
                            if (isClose){
                                closeAllActivity();
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };

            // Outside touches cannot dismiss it, while back goes to the key listener above.
            mZhangDialog.setCanceledOnTouchOutside(false);
            mZhangDialog.setCancelable(true);
            mZhangDialog.setOnClickListener(listener);
        }
        mZhangDialog.initValue("温馨提示", msg);
        mZhangDialog.show();

        // Labels and button styling are applied after `show()`, on every call.
        mZhangDialog.tv_right.setVisibility(View.GONE);
        mZhangDialog.mContentTv.setGravity(Gravity.LEFT);
        mZhangDialog.tv_sure.setText("继续使用");
        mZhangDialog.tv_cancel.setText("退出应用");

        mZhangDialog.tv_sure.setTextColor(ContextCompat.getColor(this, R.color.white));
        mZhangDialog.tv_sure.setBackgroundResource(R.drawable.btn_trade_sure);
        mZhangDialog.tv_sure.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on this screen ends the whole process rather than just finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    public void loadDataSuccess(Map<String, Object> data, String requestTag) {

        switch (requestTag) {
            case "getTempTokenId":
                // Keeps the token as text ("null" if the key is absent) and saves it JSON-encoded
                // in preferences.
                MbsConstans.TEMP_TOKEN = data.get("tempTokenId")+"";
                SPUtils.put(this, MbsConstans.SharedInfoConstans.TEMP_TOKEN, JSONUtil.objectToJson(MbsConstans.TEMP_TOKEN));
                break;
            default:
                break;
        }


    }

    @Override
    public void loadDataError(Map<String, Object> data, String requestTag) {
        // Failures from every request go to the shared handler in the base class.
        dealFailInfo(data, requestTag);
    }

    /**
     * Empty; `initView` still calls it.
     */
    private void initAnimation() {
    }

}
