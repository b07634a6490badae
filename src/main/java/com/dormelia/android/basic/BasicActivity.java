/*
 * Abstract base activity behind the app's screens. onCreate registers the screen with
 * AppActivityManager, sets the swipe flag, inflates getContentView(), binds views with
 * ButterKnife, creates the RequestPresenterImp with this screen as its RequestView, runs the
 * setBarTextColor hook and finally calls init(). Request failures reach loadDataError and then
 * dealFailInfo, where errcode 1006 wipes the login tokens from memory and SharedPreferences and
 * opens LoginActivity. Any other code just toasts errmsg. The navigation helpers rely on CLEAR_TOP
 * and SINGLE_TOP to return to a screen already on the stack.
 */
package com.dormelia.android.basic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dormelia.android.R;
import com.dormelia.android.dialog.LoadingDialog;
import com.dormelia.android.mvp.presenter.RequestPresenterImp;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.ui.activity.LoginActivity;
import com.dormelia.android.ui.activity.MainActivity;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds the views, makes the request presenter, then
 * calls init(). Also the shared progress, toast, login and navigation helpers.
 */
public abstract class BasicActivity extends AppCompatActivity implements RequestView {
    /**
     * Created in onCreate before init(), so subclasses can send requests from init onwards.
     */
    public RequestPresenterImp mRequestPresenterImp;
    /** A token/refresh request is under way. */
    public boolean mIsRefreshToken = false;
    /** Set by backTo(cls, true): the screen reloads its data on resume. */
    public boolean mIsRefresh = false;
    /** Request tags to send again after token/refresh. */
    public List<String> mRequestTagList = new ArrayList<>();
    public int mPageSize = 10;
    public AppActivityManager activityManager = AppActivityManager.getInstance();
    public SwipeBackHelper mSwipeBackHelper = new SwipeBackHelper();
    private LoadingDialog mLoadingDialog;

    public abstract int getContentView();

    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so AppActivityManager lists only screens that
        // are alive.
        activityManager.addActivity(this);
        mSwipeBackHelper.setSwipeBackEnable(isSupportSwipeBack());
        // The layout must be set before ButterKnife.bind, which looks views up in it. init() runs
        // last, so it sees the bound views and the presenter.
        setContentView(getContentView());
        ButterKnife.bind(this);
        mRequestPresenterImp = new RequestPresenterImp(this, this);
        setBarTextColor();
        init();
    }

    @Override
    protected void onDestroy() {
        activityManager.removeActivity(this);
        // Closes the loading dialog while the window still exists; a dialog left showing on a
        // destroyed activity leaks its window.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Subclasses return false to turn swipe-to-close off; the value is read once, in onCreate.
     */
    public boolean isSupportSwipeBack() {
        return true;
    }

    public void setBarTextColor() {
    }

    /** Called when the loading dialog is closed with the back key: screens re-enable their buttons. */
    public void viewEnable() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void disimissProgress() {
    }

    @Override
    public void loadDataSuccess(Map<String, Object> tData, String mType) {
    }

    @Override
    public void loadDataError(Map<String, Object> map, String mType) {
        // The default error path. An override that does not call super loses the toast and the
        // login-expired handling.
        dealFailInfo(map, mType);
    }

    public void showProgressDialog() {
        // A finishing screen gets no dialog. The dialog is created once, on first use, and reused
        // after that.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, R.style.Dialog);
        }
        // The isShowing check keeps overlapping requests from calling showView again on a dialog
        // already shown.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.showView();
        }
    }

    public void dismissProgressDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancleView();
        }
    }

    public void showToastMsg(String msg) {
        showToastMsg(msg, Toast.LENGTH_SHORT);
    }

    public void showToastMsg(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    public void showToastMsg(int resId) {
        showToastMsg(getString(resId));
    }

    /** Toasts the error; errcode 1006 (login expired) also clears the login and opens the login screen. */
    public void dealFailInfo(Map<String, Object> map, String tag) {
        int errcode = -1;
        try {
            // Going through the string form accepts any number type: an Integer 1006 and a Double
            // that prints as 1006.0 both become 1006. A missing key prints as "null", fails to
            // parse and leaves -1.
            errcode = (int) Double.parseDouble(map.get("errcode") + "");
        } catch (Exception e) {
            errcode = -1;
        }
        if (errcode == 1006) {
            showToastMsg(R.string.toast_login_again);
            clearLogin(this);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            showToastMsg(map.get("errmsg") + "");
        }
    }

    /**
     * Static and package-private so BasicFragment can use it too. It clears both the in-memory
     * tokens and the stored copies, and marks LOGIN_OUT as true.
     */
    static void clearLogin(android.content.Context context) {
        MbsConstans.USER_MAP = null;
        MbsConstans.ACCESS_TOKEN = "";
        MbsConstans.REFRESH_TOKEN = "";
        MbsConstans.INTOKEN = "";
        SPUtils.remove(context, MbsConstans.SharedInfoConstans.ACCESS_TOKEN);
        SPUtils.remove(context, MbsConstans.SharedInfoConstans.REFRESH_TOKEN);
        SPUtils.remove(context, MbsConstans.SharedInfoConstans.INTOKEN);
        SPUtils.remove(context, MbsConstans.SharedInfoConstans.LOGIN_INFO);
        SPUtils.put(context, MbsConstans.SharedInfoConstans.LOGIN_OUT, true);
    }

    /** True when a login token is held; otherwise opens the login screen. */
    public boolean isLogin() {
        return isLogin(this);
    }

    static boolean isLogin(android.content.Context context) {
        // Either token is enough to count as logged in. Only when both are empty does it open
        // LoginActivity from the given context and return false, so the caller should stop its
        // action.
        if (UtilTools.empty(MbsConstans.INTOKEN) && UtilTools.empty(MbsConstans.ACCESS_TOKEN)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }

    public void getUserInfoAction() {
        Map<String, Object> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData2(headers, "custInfo", params);
    }

    public void getRefreshToken() {
        // Set before the request goes out, so the response handlers can tell that a refresh is
        // under way. The current ACCESS_TOKEN is sent.
        mIsRefreshToken = true;
        Map<String, String> map = new HashMap<>();
        map.put("access_token", MbsConstans.ACCESS_TOKEN);
        Map<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headers, "token/refresh", map);
    }

    /** Shows clearView while editText has text; tapping it empties the field. */
    public void addMyTextListener(final EditText editText, final ImageView clearView) {
        // Sets the starting visibility, because the watcher only reacts to later edits.
        clearView.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with length 0, which hides clearView
                // again.
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void closeActivity() {
        finish();
    }

    public void closeAllActivity() {
        activityManager.finishAllActivity();
    }

    /** Returns to the open screen of class cls (closing those above it); refresh sets its mIsRefresh. */
    public void backTo(Class<?> cls, boolean refresh) {
        // Sets the flag on each open instance of cls (isInstance also matches subclasses) before
        // navigating, so the returning screen sees it when it resumes.
        for (BasicActivity activity : activityManager.openActivities()) {
            if (cls.isInstance(activity)) {
                activity.mIsRefresh = refresh;
            }
        }
        Intent intent = new Intent(this, cls);
        // CLEAR_TOP finishes the screens above an existing cls instance, and SINGLE_TOP hands the
        // intent to that instance rather than recreating it. If no instance is open, a new one
        // starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /** Back to the main screen on tab (0 home, 2 cart). */
    public void backToMainActivity(Class<?> cls, int tab) {
        if (MainActivity.mInstance != null) {
            // The tab is switched directly on the live MainActivity before navigating. With no
            // MainActivity alive, no tab is set.
            MainActivity.mInstance.setChange(tab);
        }
        Intent intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
