// Stand-in for ShareSDK (cn.sharesdk.framework): hands out one Platform per name (QQ, WechatMoments, else Wechat); see Platform.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform p = PLATFORMS.get(name);
        if (p == null) {
            p = QQ.NAME.equals(name) ? new QQ() : WechatMoments.NAME.equals(name) ? new WechatMoments() : new Wechat();
            PLATFORMS.put(name, p);
        }
        return p;
    }
}
