/*
 * Hosts the app's main screen. On init it adds a single personal-info fragment to the bottom-tab
 * container, registers a receiver for user-info and trade-password broadcasts, and asks the server
 * for the latest app version. Each network call goes through the inherited presenter under a
 * request tag, and the reply returns to loadDataSuccess or loadDataError under that same tag. The
 * tag decides whether to cache user info, store the code table, replay queued requests after a
 * token refresh, or show the update dialog. Back presses on the first tab need two taps within two
 * seconds to end the process.
 */
package com.dormelia.android.ui.busi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.dormelia.android.R;
import com.dormelia.android.basic.BaseApplication;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.db.IndexData;
import com.dormelia.android.dialog.UpdateDialog;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.service.DownloadUtils;
import com.dormelia.android.ui.busi.fragment.PersonFragment2;
import com.dormelia.android.utils.AppUtil;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.permission.PermissionsUtils;
import com.dormelia.android.utils.permission.RePermissionResultBack;
import com.jaeger.library.StatusBarUtil;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用主界面入口
 */
public class MainActivity2 extends BasicActivity implements RequestView {

    /**
     * Tab picked by the latest click in onTabClicked; compared with currentTabIndex to decide
     * whether a fragment switch is needed.
     */
    private int index;

    /**
     * Tab whose fragment is showing; starts at 0 to match the fragment added in initView, and the
     * back-key handler branches on it.
     */
    private int currentTabIndex;

    /**
     * Fragments indexed by tab position; initView fills it with one entry, so the only valid index
     * is 0.
     */
    private Fragment[] fragments;

    /**
     * Created on the first back press and reused on later ones.
     */
    private Snackbar snackbar;

    private ImageView[] mTabs;

    private TextView[] mTextViews;

    private TextView unreadLabel;
    private TextView unreadAddressLable;

    private RelativeLayout mIndexBottomLay;

    private RelativeLayout mCartBottomLay;


    private long mExitTime;

    private PersonFragment2 mPersonFragment;

    /**
     * Tag of the most recent outgoing request; each request method overwrites it before calling
     * the presenter.
     */
    private String mRequestTag = "";

    /**
     * Set in init and cleared in onDestroy only while it still points at this instance, so a newer
     * instance that registered itself first keeps its reference.
     */
    public static MainActivity2 mInstance;

    /**
     * Pending tab switch set through setChange; onResume consumes it once and resets it to -1, so
     * -1 means nothing is pending.
     */
    private int isChange = -1;


    public int isChange() {
        return isChange;
    }

    public void setChange(int isChange) {
        this.isChange = isChange;
    }

    /**
     * 初始化视图
     */
    @Override
    public void init() {
        // Resets the logged-out flag in shared preferences each time the main screen initialises.
        SPUtils.put(MainActivity2.this, MbsConstans.SharedInfoConstans.LOGIN_OUT, false);
        // 调用状态栏所需要的方法
        StatusBarUtil.setTranslucentForImageView(MainActivity2.this, MbsConstans.ALPHA, null);
        // Must run before any tab or back-key handling, because those read mTabs, fragments and
        // the bottom layouts that initView assigns.
        initView();
        mIndexData = IndexData.getInstance();
        // Main-looper handler that runs the two-second back-press reset.
        mHandler = new Handler(Looper.getMainLooper());
        mInstance = this;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE);
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.TRADE_PASS_UPDATE);
        // Paired with unregisterReceiver in onDestroy; both actions can trigger a new user-info
        // request.
        registerReceiver(mBroadcastReceiver, intentFilter);
        // The only request fired at startup; its reply may open the update dialog.
        getAppVersion();
    }

    private void initView() {

        mIndexBottomLay = (RelativeLayout) findViewById(R.id.btn_container_index);
        mCartBottomLay = (RelativeLayout) findViewById(R.id.btn_container_return);

        unreadLabel = (TextView) findViewById(R.id.unread_msg_number);
        unreadAddressLable = (TextView) findViewById(R.id.unread_address_number);

        mTabs = new ImageView[4];
        mTabs[0] = findViewById(R.id.btn_setting);

        mTextViews = new TextView[4];
        mTextViews[0] = findViewById(R.id.four_tv);

        mTabs[0].setSelected(true);
        mTextViews[0].setSelected(true);

        mPersonFragment = new PersonFragment2();

        fragments = new Fragment[]{mPersonFragment};

        // commitAllowingStateLoss lets the add proceed even after state has been saved, at the
        // cost of the change not being kept in that saved state.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, mPersonFragment)
                .show(mPersonFragment).commitAllowingStateLoss();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the value 2 acts, by simulating a click on the return-tab layout; any other value
        // is dropped by the reset below.
        if (isChange >= 0) {
            if (isChange == 2) {
                mCartBottomLay.performClick();
            }
        }
        isChange = -1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the inherited refresh flag whenever the screen leaves the foreground.
        mIsRefresh = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
        if (mInstance == this) {
            mInstance = null;
        }
    }

    private IndexData mIndexData;

    /**
     * 获取基本信息
     */
    @Override
    public void getUserInfoAction() {
        // The "custInfo" tag routes the reply to the branch that stores the user map; both body
        // and header are sent empty.
        mRequestTag = "custInfo";
        HashMap<String, Object> bodyMap = new HashMap<>();
        HashMap<String, String> headerMap = new HashMap<>();
        this.mRequestPresenterImp.requestPostMapData2(headerMap, mRequestTag, bodyMap);
    }

    /**
     * 名称代码表所有信息
     */
    public void getNameCodeInfo() {
        // Fetched with a GET, unlike the two POST requests; the reply's "result" value is stored
        // as a string.
        mRequestTag = "code/all";
        HashMap<String, String> bodyMap = new HashMap<>();
        HashMap<String, String> headerMap = new HashMap<>();
        this.mRequestPresenterImp.requestGetStringData(headerMap, mRequestTag, bodyMap);
    }

    /**
     * 检查App版本信息
     */
    public void getAppVersion() {
        mRequestTag = "version";
        Map<String, String> bodyMap = new HashMap<>();
        // The reply's "info" map feeds showUpdateDialog.
        bodyMap.put("ostype", "android");
        HashMap<String, String> headerMap = new HashMap<>();
        this.mRequestPresenterImp.requestPostMapData(headerMap, mRequestTag,
                bodyMap);
    }

    /**
     * 定义底部点击效果
     */
    public void onTabClicked(View view) {
        // Only the person container maps to a tab; a click from any other view leaves index
        // unchanged, so no transaction runs but the selection state is still reapplied.
        switch (view.getId()) {
            case R.id.btn_container_person: {
                index = 0;
            }
            break;
        }

        // Hides the current fragment and adds the target only on its first show; if it is already
        // added and is tab 0, setBarTextColor refreshes the bar text colour instead.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager()
                    .beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            } else {
                if (index == 0) {
                    ((PersonFragment2) fragments[index]).setBarTextColor();
                }
            }
            trx.show(fragments[index]).commitAllowingStateLoss();
        }

        // Deselect comes before select, so when index equals currentTabIndex the final
        // setSelected(true) wins and the tab stays highlighted.
        mTabs[currentTabIndex].setSelected(false);
        // 把当前tab设为选中状态
        mTabs[index].setSelected(true);
        mTextViews[currentTabIndex].setSelected(false);
        // 把当前tab设为选中状态
        mTextViews[index].setSelected(true);
        currentTabIndex = index;
    }

    private Handler mHandler;
    private boolean isOnKeyBacking;
    /**
     * Posted 2000 ms after a first back press; ends the exit window and hides the prompt.
     */
    private Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isOnKeyBacking = false;
            if (snackbar != null)
                snackbar.dismiss();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Away from the first tab, back returns to it by clicking the index layout instead
                // of starting the exit sequence.
                if (currentTabIndex != 0) {
                    mIndexBottomLay.performClick();
                    return true;
                } else {
                    // Second press inside the window: cancels the pending reset, closes all
                    // activities and kills the process.
                    if (isOnKeyBacking) {
                        mHandler.removeCallbacks(onBackTimeRunnable);
                        if (snackbar != null)
                            snackbar.dismiss();
                        closeAllActivity();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                        return true;
                    }
                    // Opens the exit window. Example: a press at t=0 shows the prompt and a press
                    // at t=1.5 s exits; a press at t=2.5 s only reopens the window, because the
                    // runnable cleared the flag at t=2 s.
                    isOnKeyBacking = true;

                    if (snackbar == null) {
                        snackbar = Snackbar.make(findViewById(R.id.fragment_container), "再次点击退出应用", Snackbar.LENGTH_SHORT);
                        // Indefinite duration keeps the prompt up until the runnable or the exit
                        // path dismisses it, so its visibility matches the window.
                        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
                    }
                    snackbar.show();
                    mHandler.postDelayed(onBackTimeRunnable, 2000);
                    return true;
                }
            // The menu key is consumed so it has no effect.
            case KeyEvent.KEYCODE_MENU://此处屏蔽menu按键
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_main2;
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Turns off the swipe-back gesture for this screen.
        return false;
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void disimissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void loadDataSuccess(Map<String, Object> result, String o) {
        switch (o) {
            case "version":
                // An empty "info" map means there is no release to offer, so no dialog appears.
                Map<String, Object> personBean = (Map<String, Object>) result.get("info");
                if (!personBean.isEmpty()) {
                    showUpdateDialog(personBean);
                }
                break;
            case "custInfo":
                // Kept both in memory and as JSON in shared preferences.
                MbsConstans.USER_MAP = (Map<String, Object>) result.get("custInfo");
                SPUtils.put(this, MbsConstans.SharedInfoConstans.LOGIN_INFO,
                        JSONUtil.objectToJson(MbsConstans.USER_MAP));
                break;
            case "code/all":
                // Concatenating with "" turns the value into a string, which is "null" when the
                // key is absent.
                String tempNameCode = "" + result.get("result");
                SPUtils.put(this, MbsConstans.SharedInfoConstans.NAME_CODE_DATA, tempNameCode);
                break;
            // Stores the new refresh token, clears the inherited refreshing flag and replays every
            // tag queued in mRequestTagList; only custInfo and code/all are re-sent, and any other
            // queued tag is dropped.
            case "token/refresh":
                MbsConstans.REFRESH_TOKEN = "" + result.get("refresh-token");
                mIsRefreshToken = false;
                // 重发所有挂起的请求，并清空列表
                for (String itemStr : mRequestTagList) {
                    switch (itemStr) {
                        case "custInfo":
                            //重走获取用户信息
                            getUserInfoAction();
                            break;
                        case "code/all":
                            getNameCodeInfo();
                            break;
                    }
                }
                // A fresh empty list replaces the queue after the loop, so the tags just replayed
                // are not sent again by a later refresh.
                mRequestTagList = new ArrayList<>();
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> mapData, String o) {
        switch (o) {
            case "version":
                break;
        }
        // Every failure, including the version check, is passed on to the inherited dealFailInfo;
        // the version case adds no handling of its own.
        this.dealFailInfo(mapData, o);
    }

    //升级对话框
    private UpdateDialog mUpdateDialog;

    private void showUpdateDialog(Map<String, Object> peronBean) {
        // ver_code is parsed through a string, so a missing or non-numeric value throws
        // NumberFormatException; the other fields become "null" when absent.
        final int verCode = Integer.valueOf("" + peronBean.get("ver_code"));
        final String isMust = "" + peronBean.get("is_must");
        final String netUrl = "" + peronBean.get("down_url");
        final String netMD5Code = "" + peronBean.get("md5_code");
        final String netFileName = "" + peronBean.get("file_name");
        // The dialog opens only when the server code is higher than the installed one: 12 against
        // 11 shows it, 11 against 11 does not.
        if (verCode > AppUtil.getInstance(BaseApplication.getContext())
                .getAppVersion()) {
            mUpdateDialog = new UpdateDialog(MainActivity2.this, true);
            android.view.View.OnClickListener listener = new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View v) {
                    switch (v.getId()) {
                        case R.id.cancel: {
                            // The cancel button's behaviour follows the global
                            // VERSION_UPDATE_FORCE flag, not the is_must field from the reply.
                            if (MbsConstans.UpdateAppConstans.VERSION_UPDATE_FORCE) {
                                showToastMsg("本次升级为必须更新，请您更新！");
                            } else {
                                mUpdateDialog.dismiss();
                            }
                        }
                        break;
                        case R.id.confirm: {
                            //开始获取权限
                            PermissionsUtils.requsetRunPermission(
                                    MainActivity2.this, new RePermissionResultBack() {
                                        @Override
                                        public void requestSuccess() {
                                            mUpdateDialog.getProgressLay().setVisibility(View.VISIBLE);
                                            DownloadUtils.getInstance(MainActivity2.this).downNewFile(netUrl, 1003, netFileName, netMD5Code, MainActivity2.this);
                                        }

                                        @Override
                                        public void requestFailer() {

                                        }
                                    }, new String[][]{Permission.Group.STORAGE});
                            // When the update is not forced, the dialog closes as soon as the
                            // permission request is issued, before its callback runs.
                            if (!MbsConstans.UpdateAppConstans.VERSION_UPDATE_FORCE) {
                                mUpdateDialog.dismiss();
                            }
                        }
                        break;
                    }
                }
            };
            // Touch-outside and back cannot close the dialog at first; the is_must branch below
            // may re-enable back cancelling.
            mUpdateDialog.setCanceledOnTouchOutside(false);
            mUpdateDialog.setCancelable(false);
            String titleEnd = MbsConstans.UpdateAppConstans.VERSION_UPDATE_FORCE ? "必须更新" : "建议更新";
            mUpdateDialog.setOnClickListener(listener);
            mUpdateDialog.initValue("检查新版本(" + titleEnd + ")", "更新内容:" + "\n" + MbsConstans.UpdateAppConstans.VERSION_NET_UPDATE_MSG);
            mUpdateDialog.show();
            // Any is_must other than "0", including "null" when the field is missing, hides cancel
            // and shows the progress area; "0" does the reverse.
            if (!"0".equals(isMust)) {
                mUpdateDialog.setCancelable(false);
                mUpdateDialog.tv_cancel.setEnabled(false);
                mUpdateDialog.tv_cancel.setVisibility(android.view.View.GONE);
                mUpdateDialog.getProgressLay().setVisibility(View.VISIBLE);
            } else {
                mUpdateDialog.setCancelable(true);
                mUpdateDialog.tv_cancel.setEnabled(true);
                mUpdateDialog.tv_cancel.setVisibility(android.view.View.VISIBLE);
                mUpdateDialog.getProgressLay().setVisibility(View.GONE);
            }
            // Hands this dialog's progress bar and text to the DownloadUtils instance so the
            // download reports its progress here.
            DownloadUtils.getInstance(this).mProgressBar = mUpdateDialog.getProgressBar();
            DownloadUtils.getInstance(this).mTextView = mUpdateDialog.getPrgText();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with request code 10011 shows a toast, whatever the result code.
        if (requestCode == 10011) {
            Toast.makeText(MainActivity2.this, R.string.message_setting_comeback,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // USER_INFO_UPDATE fetches user info only when none is cached, while TRADE_PASS_UPDATE
            // always fetches it again.
            if (action.equals(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE)) {
                if (MbsConstans.USER_MAP == null) {
                    getUserInfoAction();
                }
            } else if (action.equals(MbsConstans.BroadcastReceiverAction.TRADE_PASS_UPDATE)) {
                getUserInfoAction();
            }
        }
    };

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
