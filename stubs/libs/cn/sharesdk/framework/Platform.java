// Stand-in for ShareSDK (cn.sharesdk.framework), a share and sign-in service that is NOT rebuilt here: no app is
// contacted. share() reports completion (with the share's fields) to the PlatformActionListener. showUser() answers
// with the user named by the system property
//     -Dsharesdk.user=OPENID,NICKNAME,HEADIMGURL    (comma-separated; nickname and headimgurl may be left out)
// as the map {openid, nickname, headimgurl}, or with onError when the property is not set. The platform's client
// counts as installed (isClientValid) only when the property is set. Listeners are called on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8, ACTION_SHARE = 9;
    private PlatformActionListener mListener;
    private final Db mDb = new Db();

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** Single sign-on through the client app: there is no client, so nothing changes. */
    public void SSOSetting(boolean disabled) {
    }

    public boolean isClientValid() {
        return userSetting() != null;
    }

    public boolean isAuthValid() {
        return mDb.userId != null;
    }

    public void removeAccount(boolean removeCookie) {
        mDb.userId = null;
    }

    public Db getDb() {
        return mDb;
    }

    public void share(ShareParams params) {
        report(ACTION_SHARE, new HashMap<>(params.toMap()), null);
    }

    /** account: whose profile to fetch; null means the signed-in (here: the configured) user. */
    public void showUser(String account) {
        String user = userSetting();
        if (user == null) {
            report(ACTION_USER_INFOR, null, new Throwable("no user: system property sharesdk.user is not set"));
            return;
        }
        String[] f = user.split(",", 3);
        HashMap<String, Object> map = new HashMap<>();
        map.put("openid", f[0].trim());
        map.put("nickname", f.length > 1 ? f[1].trim() : "");
        map.put("headimgurl", f.length > 2 ? f[2].trim() : "");
        mDb.userId = f[0].trim();
        report(ACTION_USER_INFOR, map, null);
    }

    private static String userSetting() {
        String s = System.getProperty("sharesdk.user");
        return s == null || s.trim().isEmpty() ? null : s;
    }

    private void report(final int action, final HashMap<String, Object> result, final Throwable error) {
        final PlatformActionListener l = mListener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) l.onError(Platform.this, action, error);
                else l.onComplete(Platform.this, action, result);
            }
        });
    }

    /** What the platform knows of the signed-in user. */
    public static class Db {
        private String userId;

        public String getUserId() {
            return userId;
        }
    }

    /** The fields of a share. */
    public static class ShareParams {
        private final HashMap<String, Object> mMap = new HashMap<>();

        public void setText(String text) { mMap.put("text", text); }
        public void setTitle(String title) { mMap.put("title", title); }
        public void setUrl(String url) { mMap.put("url", url); }
        public void setTitleUrl(String titleUrl) { mMap.put("titleUrl", titleUrl); }
        public void setImageUrl(String imageUrl) { mMap.put("imageUrl", imageUrl); }
        public void setImageData(Bitmap imageData) { mMap.put("imageData", imageData); }
        public void setShareType(int shareType) { mMap.put("shareType", shareType); }

        public HashMap<String, Object> toMap() {
            return mMap;
        }
    }
}
