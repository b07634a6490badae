/*
 * Starts content sharing through ShareSDK in two ways. showShare opens the OnekeyShare picker and
 * fills in each platform's parameters once the user picks one. weXinShare, weXinShare2 and qqShare
 * share straight to WeChat friends, WeChat Moments or QQ without a picker. The direct methods
 * build a ShareParams, attach the caller's MyPlatformActionListener to the platform and then call
 * share, so their results reach that listener's toasts; the picker path only writes results to the
 * log.
 */
package com.dormelia.android.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * 分享工具类
 */
public class ShareUtil {

    /**
     * 分享工具类，整合了各大平台
     */
    public static void showShare(Context context, final String shareTitle, final String shareText, final String shareUrl) {
        // Each call creates its own OnekeyShare, so the customize callback and the result callback
        // set below apply only to this one picker.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // onShare runs after a platform is chosen and matches its name against fixed strings; each
        // if is independent, so a platform that matches none gets no values from this callback.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                // SinaWeibo, Facebook and Twitter ignore the method arguments and always get fixed
                // text and a fixed image URL.
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setText("玩美夏日，护肤也要肆意玩酷！www.mob.com");
                    paramsToShare.setImageUrl("https://cdn.example/share/9.png");
                }
                //微信好友
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareText);
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    Log.d("ShareSDK", paramsToShare.toMap().toString());
                }
                //微信朋友圈
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareText);
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                //qq分享
                if ("QQ".equals(platform.getName())) {
                    // QQ takes the link through setTitleUrl rather than setUrl, and no share type
                    // is set for it here.
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareText);
                }

                if ("Facebook".equals(platform.getName())) {
                    paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
                    paramsToShare.setImageUrl("https://cdn.example/share/9.png");
                }

                if ("Twitter".equals(platform.getName())) {
                    paramsToShare.setText("我是共用的参数，这几个平台都有text参数要求，提取出来啦");
                    paramsToShare.setImageUrl("https://cdn.example/share/9.png");
                }
                //短信
                if ("ShortMessage".equals(platform.getName())) {
                    // SMS and email carry the link inside the body: shareText "Hi" with shareUrl
                    // "u" gives the text "Hi\nu".
                    paramsToShare.setText(shareText + "\n" + shareUrl);
                    paramsToShare.setTitle(shareTitle);
                }
                //邮箱
                if ("Email".equals(platform.getName())) {
                    paramsToShare.setText(shareText + "\n" + shareUrl);
                    paramsToShare.setTitle(shareTitle);
                }

            }

        });
        //分享结果回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                Log.d("ShareLogin", "onComplete ---->  分享成功");

                String platname = platform.getName();

            }

            // Failures in the picker path are only logged, with nothing shown to the user, unlike
            // the toasts of MyPlatformActionListener.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareLogin", "onError ---->  失败" + throwable.getStackTrace());
                Log.d("ShareLogin", "onError ---->  失败" + throwable.getMessage());
                Log.d("ShareLogin", "onError ---->  失败" + i);
                Log.d("ShareLogin", "onError ---->  失败" + platform);
                throwable.printStackTrace();


            }

            @Override
            public void onCancel(Platform platform, int i) {

                Log.d("ShareLogin", "onCancel ---->  分享取消");
            }
        });
        //启动分享GUI
        oks.show(context);
    }

    /**
     * Shares a web page to WeChat friends, passing both the in-memory bitmap and the image URL;
     * the listener is attached before share() so the result callbacks reach it.
     */
    public static void weXinShare(String text, String title, String url, Bitmap bitmap,
                                  String assetFileUrl, MyPlatformActionListener myPlatformActionListener) {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        sp.setTitle(title);
        sp.setUrl(url);
        sp.setImageData(bitmap);
        sp.setImageUrl(assetFileUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        wechat.setPlatformActionListener(myPlatformActionListener);
        wechat.share(sp);
    }

    /**
     * Takes the same parameters as weXinShare but sends them to the WechatMoments platform instead
     * of WeChat friends.
     */
    public static void weXinShare2(String text, String title, String url, Bitmap bitmap,
                                   String assetFileUrl, MyPlatformActionListener myPlatformActionListener) {
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        sp.setTitle(title);
        sp.setUrl(url);
        sp.setImageData(bitmap);
        sp.setImageUrl(assetFileUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        wechat.setPlatformActionListener(myPlatformActionListener);
        wechat.share(sp);
    }

    /**
     * QQ version of the direct share: it takes no bitmap, and the link goes through setTitleUrl as
     * in the picker's QQ branch.
     */
    public static void qqShare(String text, String title, String url, String assetFileUrl, MyPlatformActionListener myPlatformActionListener) {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        sp.setTitle(title);
        sp.setTitleUrl(url);
        sp.setImageUrl(assetFileUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        qq.setPlatformActionListener(myPlatformActionListener);
        qq.share(sp);
    }
}
