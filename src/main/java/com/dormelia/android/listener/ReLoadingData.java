/*
 * Single callback asking for data to be loaded again. PageView calls it when its error text is
 * tapped.
 */
package com.dormelia.android.listener;

/**
 * 加载失败后重新加载
 */
public interface ReLoadingData {

    void reLoadingData();
}
