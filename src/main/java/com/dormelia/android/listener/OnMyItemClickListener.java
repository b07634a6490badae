/*
 * Callback for a list item click, carrying the clicked view, its position and the row's data map.
 */
package com.dormelia.android.listener;

import android.view.View;

import java.util.Map;

/**
 * 列表项点击
 */
public interface OnMyItemClickListener {

    void onMyItemClickListener(View view, int position, Map<String, Object> map);
}
