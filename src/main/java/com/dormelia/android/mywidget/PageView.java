/*
 * Switches a content view between its normal display and a full-size state TextView layered in the
 * same frame. showLoading, showEmpty and showNetworkError hide the content and show text with an
 * optional top icon. showContent reverses this. setContentView only stores the reference without
 * adding the view to this layout, and it must be called before any show method. Only the network
 * error state is clickable, and a tap calls the ReLoadingData listener if one is set.
 */
package com.dormelia.android.mywidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormelia.android.listener.ReLoadingData;

/**
 * Page state switcher around a content view: loading, content, empty or network error. Tapping
 * the error text asks the ReLoadingData listener to load again.
 */
public class PageView extends FrameLayout {
    private View mContentView;
    private TextView mStateTv;
    private String mEmptyText = "暂无数据";
    /**
     * 0 means no icon, because setCompoundDrawablesWithIntrinsicBounds treats resource id 0 as
     * none.
     */
    private int mEmptyIcon = 0;
    private ReLoadingData mReLoadingData;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStateTv = new TextView(context);
        mStateTv.setGravity(Gravity.CENTER);
        mStateTv.setVisibility(GONE);
        // Starts hidden and is visible only while a state is shown and the content view is hidden.
        addView(mStateTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    public void setReLoadingData(ReLoadingData reLoadingData) {
        mReLoadingData = reLoadingData;
    }

    public void setEmptyText(String emptyText) {
        mEmptyText = emptyText;
    }

    public void setEmptyIcon(int emptyIcon) {
        mEmptyIcon = emptyIcon;
    }

    public void showLoading() {
        showState("加载中…", 0, null);
    }

    public void showEmpty() {
        showState(mEmptyText, mEmptyIcon, null);
    }

    public void showNetworkError() {
        showState("网络不给力，点击重新加载", 0, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReLoadingData != null) {
                    mReLoadingData.reLoadingData();
                }
            }
        });
    }

    public void showContent() {
        mStateTv.setVisibility(GONE);
        // Throws if setContentView has not been called.
        mContentView.setVisibility(VISIBLE);
    }

    private void showState(String text, int icon, OnClickListener listener) {
        mContentView.setVisibility(GONE);
        mStateTv.setText(text);
        // The icon is drawn above the text.
        mStateTv.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        mStateTv.setOnClickListener(listener);
        // setOnClickListener(null) would leave the view clickable from an earlier error state, so
        // clickability is reset explicitly.
        mStateTv.setClickable(listener != null);
        mStateTv.setVisibility(VISIBLE);
    }
}
