/*
 * Single-method callback through which a caller is handed an integer progress value.
 */
package com.dormelia.android.imageload;

public interface ProgressListener {

    void onProgress(int progress);

}
