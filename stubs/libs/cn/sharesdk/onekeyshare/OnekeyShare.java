// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): the share panel is not rebuilt. show() shows
// nothing: it shares to WeChat as if picked there (the customize callback fills the fields) and reports
// completion to the callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
    private ShareContentCustomizeCallback mCustomizeCallback;
    private PlatformActionListener mCallback;

    /** Sign-in through the client app is off; there is no client here, so nothing changes. */
    public void disableSSOWhenAuthorize() {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        mCustomizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void show(Context context) {
        Platform platform = new Wechat();
        Platform.ShareParams params = new Platform.ShareParams();
        if (mCustomizeCallback != null) mCustomizeCallback.onShare(platform, params);
        platform.setPlatformActionListener(mCallback);
        platform.share(params);
    }
}
