/*
 * Callback returning a chosen item's map plus an int telling which picker sent it.
 */
package com.dormelia.android.listener;

import java.util.Map;

/**
 * 选择框选中后回传数据，type 区分是哪个选择框
 */
public interface SelectBackListener {

    void onSelectBackListener(Map<String, Object> map, int type);
}
