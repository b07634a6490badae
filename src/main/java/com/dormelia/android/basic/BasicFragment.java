/*
 * Abstract base fragment. The first onCreateView inflates getLayoutId(), binds views, creates a
 * RequestPresenterImp (this fragment as its view, the host activity as its context), runs
 * setBarTextColor and calls init(). Later onCreateView calls return the cached view. The toast,
 * progress and error helpers forward to the host, which must be a BasicActivity, and do nothing
 * while the fragment is detached. isLogin and the token refresh follow the same rules as
 * BasicActivity's versions.
 */
package com.dormelia.android.basic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dormelia.android.mvp.presenter.RequestPresenterImp;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.utils.MbsConstans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab and page fragments: inflates getLayoutId(), binds the views, makes the request
 * presenter, then calls init(), once per fragment; a later onCreateView (a pager page coming back)
 * hands back the same view. The helpers go to the host BasicActivity.
 */
public abstract class BasicFragment extends Fragment implements RequestView {
    public RequestPresenterImp mRequestPresenterImp;
    public boolean mIsRefreshToken = false;
    public boolean mIsRefresh = false;
    public List<String> mRequestTagList = new ArrayList<>();
    public int mPageSize = 10;
    private Unbinder mUnbinder;
    private View mRootView;

    public abstract int getLayoutId();

    public abstract void init();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once per fragment object, so init() runs once even when a pager
        // destroys and recreates the view.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            mUnbinder = ButterKnife.bind(this, mRootView);
            mRequestPresenterImp = new RequestPresenterImp(this, getActivity());
            setBarTextColor();
            init();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void setBarTextColor() {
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
        dealFailInfo(map, mType);
    }

    private BasicActivity host() {
        // The cast throws ClassCastException if the host is not a BasicActivity.
        return (BasicActivity) getActivity();
    }

    public void showProgressDialog() {
        // getActivity() is null when the fragment is detached; the helpers then do nothing.
        if (getActivity() != null) {
            host().showProgressDialog();
        }
    }

    public void dismissProgressDialog() {
        if (getActivity() != null) {
            host().dismissProgressDialog();
        }
    }

    public void showToastMsg(String msg) {
        if (getActivity() != null) {
            host().showToastMsg(msg);
        }
    }

    public void showToastMsg(int resId) {
        showToastMsg(getString(resId));
    }

    public void dealFailInfo(Map<String, Object> map, String tag) {
        if (getActivity() != null) {
            host().dealFailInfo(map, tag);
        }
    }

    public boolean isLogin() {
        // Uses the shared static check, which opens LoginActivity from the host activity.
        return BasicActivity.isLogin(getActivity());
    }

    public void getUserInfoAction() {
        mRequestPresenterImp.requestPostMapData2(new HashMap<String, String>(), "custInfo", new HashMap<String, Object>());
    }

    public void getRefreshToken() {
        // Same request as BasicActivity.getRefreshToken, but the in-progress flag is kept on the
        // fragment.
        mIsRefreshToken = true;
        Map<String, String> map = new HashMap<>();
        map.put("access_token", MbsConstans.ACCESS_TOKEN);
        mRequestPresenterImp.requestPostMapData(new HashMap<String, String>(), "token/refresh", map);
    }
}
