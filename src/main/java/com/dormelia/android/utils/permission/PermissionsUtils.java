/*
 * Requests runtime permissions through AndPermission and reports the outcome to a
 * RePermissionResultBack. The library shows the RuntimeRationale when needed, then calls onGranted
 * or onDenied, which forward to requestSuccess or requestFailer; the lists of permission names are
 * not passed to the caller.
 */
package com.dormelia.android.utils.permission;

import android.app.Activity;

import com.dormelia.android.permission.RuntimeRationale;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 运行时权限申请(AndPermission)
 */
public class PermissionsUtils {

    /**
     * Each varargs element is one array of permission names, so several groups can be requested in
     * a single call.
     */
    public static void requsetRunPermission(Activity activity, final RePermissionResultBack back, String[]... groups) {
        AndPermission.with(activity)
                .runtime()
                .permission(groups)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        back.requestSuccess();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        back.requestFailer();
                    }
                })
                .start();
    }
}
