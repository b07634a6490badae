/*
 * Hosts the app's main screen: a bottom tab bar that swaps four fragments in one container, a
 * two-press back-to-exit gesture, and server calls for the app version, the code list and the
 * customer info. init registers a broadcast receiver (removed again in onDestroy), builds the tabs
 * and asks for the version. Request results come back through loadDataSuccess, which dispatches on
 * the request URL; a version reply can open an update dialog. Other screens can call setChange so
 * that the next onResume jumps to a given tab, and the static mInstance gives them a handle to
 * this activity once init has run.
 */
package com.dormelia.android.ui.activity;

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
import com.dormelia.android.ui.fragment.CartFragment;
import com.dormelia.android.ui.fragment.IndexFragment;
import com.dormelia.android.ui.fragment.OrderManagerFragment;
import com.dormelia.android.ui.fragment.PersonFragment;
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

public class MainActivity extends BasicActivity implements RequestView {

    private RelativeLayout mIndexBottomLay, mCartBottomLay;
    private IndexFragment mIndexFragment;
    private OrderManagerFragment mOrderManagerFragment;
    private PersonFragment mPersonFragment;
    /**
     * Indexed by tab position: 0 IndexFragment, 1 OrderManagerFragment, 2 PersonFragment, 3
     * CartFragment; mTabs and mTextViews use the same positions.
     */
    private Fragment[] fragments;
    private ImageView[] mTabs;
    private TextView[] mTextViews;
    /**
     * index is the tab being switched to and currentTabIndex the tab on screen; both start at 0,
     * which matches the tab that initView selects.
     */
    private int index, currentTabIndex;
    private TextView unreadLabel, unreadAddressLable;
    private long mExitTime;
    private IndexData mIndexData;
    private Handler mHandler;
    private UpdateDialog mUpdateDialog;
    /**
     * Overwritten by each request method, so it holds only the name of the most recent request.
     */
    private String mRequestTag = "";
    /**
     * -1 means no tab switch is pending; onResume acts on 0 or 2 and then resets it to -1.
     */
    private int isChange = -1;
    public static MainActivity mInstance;

    public int isChange() {
        return isChange;
    }

    public void setChange(int isChange) {
        this.isChange = isChange;
    }

    /**
     * A USER_INFO_UPDATE broadcast fetches customer info only when none is cached in
     * MbsConstans.USER_MAP, while TRADE_PASS_UPDATE always fetches it again.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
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
    public int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        // The receiver registered here is unregistered in onDestroy; the two calls must stay
        // paired.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE);
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.TRADE_PASS_UPDATE);
        registerReceiver(mBroadcastReceiver, intentFilter);

        Intent intent = new Intent();
        intent.setAction(MbsConstans.BroadcastReceiverAction.MAIN_ACTIVITY);
        sendBroadcast(intent);
        // Records that the user is not logged out now that the main screen has started.
        SPUtils.put(MainActivity.this, MbsConstans.SharedInfoConstans.LOGIN_OUT, false);

        StatusBarUtil.setTranslucentForImageView(this, MbsConstans.ALPHA, null);
        initView();
        // mHandler must exist before the back key is handled, because onKeyDown posts the
        // exit-timeout runnable on it.
        mIndexData = IndexData.getInstance();

        mHandler = new Handler(Looper.getMainLooper());//主线程发送消息
        mInstance = this;
        getAppVersion();
    }

    private void initView() {
        mIndexBottomLay = (RelativeLayout) findViewById(R.id.btn_container_index);
        mCartBottomLay = (RelativeLayout) findViewById(R.id.btn_container_cart);
        unreadLabel = (TextView) findViewById(R.id.unread_msg_number);
        unreadAddressLable = (TextView) findViewById(R.id.unread_address_number);
        mTabs = new ImageView[4];
        mTabs[0] = (ImageView) findViewById(R.id.btn_conversation);
        mTabs[1] = (ImageView) findViewById(R.id.btn_cart);
        mTabs[2] = (ImageView) findViewById(R.id.btn_setting);
        mTabs[3] = (ImageView) findViewById(R.id.btn_shop_cart);

        mTextViews = new TextView[4];
        mTextViews[0] = (TextView) findViewById(R.id.one_tv);
        mTextViews[1] = (TextView) findViewById(R.id.three_tv);
        mTextViews[2] = (TextView) findViewById(R.id.four_tv);
        mTextViews[3] = (TextView) findViewById(R.id.two_tv);
        // 把第一个tab设为选中状态
        mTabs[0].setSelected(true);
        mTextViews[0].setSelected(true);

        mIndexFragment = new IndexFragment();
        mOrderManagerFragment = new OrderManagerFragment();
        mPersonFragment = new PersonFragment();
        // Only IndexFragment is added here; the other three are added the first time their tab is
        // chosen in onTabClicked.
        fragments = new Fragment[]{mIndexFragment, mOrderManagerFragment, mPersonFragment, new CartFragment()};
        // 添加fragment
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // After a recreation the fragment manager may already hold fragments restored into the
        // container, so they are removed first and the new IndexFragment is not stacked on top of
        // them.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.fragment_container) {
                trx.remove(restored);
            }
        }
        // commitAllowingStateLoss does not throw if the activity's state is already saved, at the
        // cost of the change possibly being lost on restore.
        trx.add(R.id.fragment_container, mIndexFragment).show(mIndexFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays a tab click so the normal switching path runs: 0 opens the home tab and 2 opens
        // the cart tab; any other value does nothing.
        switch (isChange) {
            case 0:
                mIndexBottomLay.performClick();
                break;
            case 2:
                mCartBottomLay.performClick();
                break;
        }
        // Reset so the requested switch happens only on the first resume after it was set.
        isChange = -1;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void getUserInfoAction() {
        mRequestTag = "custInfo";
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, String> headParams = new HashMap<>();
        // The params and header maps are empty; the reply arrives in loadDataSuccess under the tag
        // "custInfo".
        mRequestPresenterImp.requestPostMapData2(headParams, "custInfo", params);
    }

    public void getNameCodeInfo() {
        mRequestTag = "code/all";
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> headParams = new HashMap<>();
        mRequestPresenterImp.requestGetStringData(headParams, "code/all", params);
    }

    public void getAppVersion() {
        mRequestTag = "version";
        Map<String, String> params = new HashMap<String, String>();
        params.put("appCode", "yxgj");
        params.put("ostype", "android");
        Map<String, String> headParams = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headParams, "version", params);
    }

    /**
     * Maps the tapped container to a tab position; every tab except home returns early when
     * isLogin() is false, leaving the current tab unchanged, and an id not in the switch keeps the
     * previous index. Example: on home (0), a logged-in tap on the cart container sets index 3,
     * hides fragments[0], adds CartFragment if needed, shows it, moves the selected state from
     * icon and label 0 to 3, and stores 3 in currentTabIndex.
     */
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_container_index:
                index = 0;
                break;
            case R.id.btn_container_person:
                if (!isLogin()) {
                    return;
                }
                index = 2;
                break;
            case R.id.btn_container_return:
                if (!isLogin()) {
                    return;
                }
                index = 1;
                break;
            case R.id.btn_container_cart:
                if (!isLogin()) {
                    return;
                }
                index = 3;
                break;
        }
        // Tapping the tab already shown skips the transaction but still runs the selection updates
        // below.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            } else {
                // setBarTextColor runs only for a fragment that was added earlier, so a tab shown
                // again refreshes its bar text colour; CartFragment (3) has no case here.
                switch (index) {
                    case 0:
                        ((IndexFragment) fragments[index]).setBarTextColor();
                        break;
                    case 1:
                        ((OrderManagerFragment) fragments[index]).setBarTextColor();
                        break;
                    case 2:
                        ((PersonFragment) fragments[index]).setBarTextColor();
                        break;
                }
            }
            trx.show(fragments[index]).commitAllowingStateLoss();
        }
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        mTextViews[currentTabIndex].setSelected(false);
        mTextViews[index].setSelected(true);
        currentTabIndex = index;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    private boolean isOnKeyBacking;
    /**
     * Ends the two-second window in which a second back press exits, and hides the prompt.
     */
    private Runnable onBackTimeRunnable = new Runnable() {

        @Override
        public void run() {
            isOnKeyBacking = false;
            if (null != snackbar) {
                snackbar.dismiss();
            }
        }

    };

    private Snackbar snackbar;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed. On any tab other than home it returns to the home tab
        // instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentTabIndex != 0) {
                mIndexBottomLay.performClick();
            } else {
                // A second back press on home within two seconds of the first cancels the pending
                // timeout, closes all activities and ends the process. Example: a press at 0 ms
                // sets isOnKeyBacking and posts the timeout for 2000 ms; a press at 1500 ms exits,
                // while a press at 2500 ms finds the flag cleared and starts a new window.
                if (isOnKeyBacking) {
                    mHandler.removeCallbacks(onBackTimeRunnable);
                    if (snackbar != null) {
                        snackbar.dismiss();
                    }
                    closeAllActivity();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                } else {
                    isOnKeyBacking = true;
                    // The snackbar is created once and reused for later prompts; its indefinite
                    // duration means only the timeout runnable or an exit dismisses it.
                    if (null == snackbar) {
                        snackbar = Snackbar.make(findViewById(R.id.fragment_container), "再次点击退出应用", Snackbar.LENGTH_SHORT);
                        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
                    }
                    snackbar.show();
                    mHandler.postDelayed(onBackTimeRunnable, 2000);
                }
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
    public void loadDataSuccess(Map<String, Object> data, String requestURL) {
        int type = -1;
        // Turns the request URL into a number so the second switch can dispatch on it; an unknown
        // URL leaves type at -1 and nothing is done.
        switch (requestURL) {
            case "version":
                type = 0;
                break;
            case "code/all":
                type = 1;
                break;
            case "custInfo":
                type = 2;
                break;
            case "token/refresh":
                type = 3;
                break;
        }
        switch (type) {
            case 0:
                Map<String, Object> infoMap = (Map<String, Object>) data.get("info");
                if (!infoMap.isEmpty()) {
                    showUpdateDialog(infoMap);
                }
                break;
            case 1:
                // Appending "" turns the result into a string before it is saved to shared
                // preferences.
                String nameCodeData = data.get("result") + "";
                SPUtils.put(MainActivity.this, MbsConstans.SharedInfoConstans.NAME_CODE_DATA, nameCodeData);
                break;
            case 2:
                // The customer info is kept both in the static USER_MAP and in shared preferences
                // as JSON.
                MbsConstans.USER_MAP = (Map<String, Object>) data.get("custInfo");
                SPUtils.put(MainActivity.this, MbsConstans.SharedInfoConstans.LOGIN_INFO, JSONUtil.objectToJson(MbsConstans.USER_MAP));
                break;
            case 3:
                MbsConstans.REFRESH_TOKEN = "" + data.get("refresh-token");
                // mIsRefreshToken and mRequestTagList are inherited; clearing the flag marks the
                // refresh as finished before the queued requests are sent again.
                mIsRefreshToken = false;
                // all pending requests are retried after the token refresh
                for (String url : mRequestTagList) {
                    // Only queued "custInfo" and "code/all" tags are sent again; other tags in the
                    // list are dropped when it is replaced by an empty list.
                    switch (url) {
                        case "custInfo":
                            getUserInfoAction();
                            break;
                        case "code/all":
                            getNameCodeInfo();
                            break;
                    }
                }
                mRequestTagList = new ArrayList<>();
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> data, String requestURL) {
        switch (requestURL) {
            case "version":
                break;
        }
        // All error replies, including "version", go to the inherited dealFailInfo.
        dealFailInfo(data, requestURL);
    }

    private void showUpdateDialog(Map<String, Object> infoMap) {
        // Each value is built by string concatenation, so a missing key turns into the text
        // "null"; ver_code must parse as an integer or Integer.valueOf throws.
        int verCode = Integer.valueOf("" + infoMap.get("ver_code"));
        final String netIsMust = "" + infoMap.get("is_must");
        final String netUrl = "" + infoMap.get("down_url");
        final String netMD5Code = "" + infoMap.get("md5_code");
        final String netFileName = "" + infoMap.get("file_name");
        final String verUpdateMsg = "" + infoMap.get("ver_update_msg");
        // compare against the installed version code
        if (verCode > AppUtil.getInstance(BaseApplication.getContext()).getAppVersion()) {
            mUpdateDialog = new UpdateDialog(this, true);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.cancel:
                            // For a mandatory update ("1") cancel shows a toast and leaves the
                            // dialog open.
                            if (netIsMust.equals("1")) {
                                showToastMsg("本次升级为必须更新，请您更新！");
                            } else {
                                mUpdateDialog.dismiss();
                            }
                            break;

                        case R.id.confirm:
                            // The download starts only after the storage permission group is
                            // granted; on refusal a failure toast is shown.
                            PermissionsUtils.requsetRunPermission(MainActivity.this, new RePermissionResultBack() {
                                @Override
                                public void requestSuccess() {
                                    mUpdateDialog.getProgressLay().setVisibility(View.VISIBLE);
                                    DownloadUtils.getInstance(MainActivity.this).downNewFile(netUrl, 1003, netFileName, netMD5Code, MainActivity.this);
                                }

                                @Override
                                public void requestFailer() {
                                    Toast.makeText(MainActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
                                }
                            }, new String[][]{Permission.Group.STORAGE});
                            // An optional update dismisses the dialog right away, while the
                            // permission request and download may continue; a mandatory one keeps
                            // it open so its progress area stays visible.
                            if (!netIsMust.equals("1")) {
                                mUpdateDialog.dismiss();
                            }
                            break;
                    }
                }
            };
            mUpdateDialog.setCanceledOnTouchOutside(false);
            mUpdateDialog.setCancelable(false);
            // The title says the update is mandatory only when is_must is exactly "1".
            String title = netIsMust.equals("1") ? "必须更新" : "建议更新";
            mUpdateDialog.setOnClickListener(listener);
            mUpdateDialog.initValue("检查新版本(" + title + ")", "更新内容:\n" + verUpdateMsg);
            mUpdateDialog.show();
            // Any is_must other than "0" hides and disables the cancel button and shows the
            // progress area; only "0" allows cancelling and hides progress.
            if (!netIsMust.equals("0")) {
                mUpdateDialog.setCancelable(false);
                mUpdateDialog.tv_cancel.setEnabled(false);
                mUpdateDialog.tv_cancel.setVisibility(View.GONE);
                mUpdateDialog.getProgressLay().setVisibility(View.VISIBLE);
            } else {
                mUpdateDialog.setCancelable(true);
                mUpdateDialog.tv_cancel.setEnabled(true);
                mUpdateDialog.tv_cancel.setVisibility(View.VISIBLE);
                mUpdateDialog.getProgressLay().setVisibility(View.GONE);
            }
            // Hands the dialog's progress bar and text view to the DownloadUtils instance, set as
            // fields before any download starts.
            DownloadUtils.getInstance(this).mProgressBar = mUpdateDialog.getProgressBar();
            DownloadUtils.getInstance(this).mTextView = mUpdateDialog.getPrgText();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10011) {
            Toast.makeText(this, R.string.message_setting_comeback, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mIsRefresh is inherited and is cleared each time the activity pauses.
        mIsRefresh = false;
    }
}
