/*
 * Callback a list row fires with an image, its on-screen start coordinates and the row's data map.
 */
package com.dormelia.android.listener;

import android.graphics.drawable.Drawable;

import java.util.Map;

/**
 * 列表项里的按钮点击(加入购物车动画用：图片、起点坐标、数据)
 */
public interface HolderClickListener {

    void onHolderClick(Drawable drawable, int[] startLocation, Map<String, Object> conten);
}
