/*
 * Receives share results from ShareSDK and reports failure or cancellation to the user with short
 * toasts. Each callback moves onto the UI thread of the Activity passed to the constructor, so
 * that context must be an Activity or the cast throws ClassCastException. The toasts themselves
 * are built on MobSDK.getContext(). Errors are logged first, and then the toast text is chosen by
 * platform name and WeChat client state.
 */
package com.dormelia.android.share;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.dormelia.android.utils.LogUtil;
import com.mob.MobSDK;

import java.util.HashMap;

/**
 * 分享授权监听回调
 */
public class MyPlatformActionListener implements PlatformActionListener {

    /**
     * Used only as the Activity whose UI thread runs each callback; it is never used to build the
     * toasts.
     */
    private Context mContext;

    public MyPlatformActionListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onComplete(final Platform platform, int action,
                           HashMap<String, Object> hashMap) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (platform.getName().equals(Wechat.NAME)) {
                    // 分享成功，不做额外处理
                }
            }
        });
    }

    @Override
    public void onError(final Platform platform, int action, final Throwable throwable) {
        // thromsg keeps the throwable's toString(), which is the type plus the message, for the
        // generic failure toasts below.
        throwable.printStackTrace();
        final String thromsg = throwable.toString();
        LogUtil.i("show", "onError ---->  失败" + throwable.getStackTrace());
        LogUtil.i("show", "onError ---->  失败" + throwable.getMessage());
        LogUtil.i("show", "onError ---->  失败" + action);
        LogUtil.i("show", "onError ---->  失败" + platform.getName());
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (platform.getName().equals("Wechat")) {

                    // Client validity is tested first, so a missing or unusable WeChat app gives
                    // the install toast whatever the error message says; the null check on
                    // getMessage() keeps contains() from failing.
                    if (!platform.isClientValid()) {
                        Toast.makeText(MobSDK.getContext(), "目前您的微信版本过低或未安装微信，需要安装微信才能使用", Toast.LENGTH_SHORT).show();
                    } else if (throwable.getMessage() != null && throwable.getMessage().contains("-6")) {
                        Toast.makeText(MobSDK.getContext(), "微信签名授权失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MobSDK.getContext(), "微信分享失败，错误信息：" + thromsg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MobSDK.getContext(), "分享失败,错误信息：" + thromsg, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MobSDK.getContext(), "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
