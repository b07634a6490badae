/*
 * Receives the outcome of PermissionsUtils.requsetRunPermission: success for the granted outcome,
 * failure for the denied one.
 */
package com.dormelia.android.utils.permission;

/**
 * 运行时权限申请结果
 */
public interface RePermissionResultBack {

    void requestSuccess();

    void requestFailer();
}
