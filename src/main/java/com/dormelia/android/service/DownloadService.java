/*
 * Downloads an installation package on a pool thread, shows its progress in a notification and
 * optional on-screen views, checks the file against an expected MD5 and then asks to install it.
 * downNewFile runs on the caller's thread: it builds the notification, marks the task in the
 * shared download map and passes the URL to downFile. The worker thread never touches views
 * itself; it posts messages to MyHandler with what 2 (finished), 3 (progress) or 4 (failure), and
 * the handler updates the UI and removes the task. The handler, notification manager and context
 * are static fields set in onCreate, so the service must be created before downNewFile is called.
 */
package com.dormelia.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.dormelia.android.R;
import com.dormelia.android.permission.InstallRationale;
import com.dormelia.android.secret.MD5;
import com.dormelia.android.ui.activity.MainActivity;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadService extends Service {


    /**
     * At most five downloads run at once; further tasks wait in the pool's queue.
     */
    private static ExecutorService executorService = Executors.newFixedThreadPool(5);

    /**
     * Maps a task id to the last progress percentage reported for it; a present key means the task
     * is running, so downNewFile ignores a repeated request. It is written both from pool threads
     * and from the handler's thread.
     */
    public static Map<Integer, Integer> download = new HashMap<Integer, Integer>();


    /**
     * Checked on every read of the download loop and again afterwards; when true the loop stops
     * and the partial file is deleted instead of verified.
     */
    private static boolean cancelUpdate = false;
    /**
     * Set to the service instance in onCreate; used to build notifications and to resolve the
     * download directory.
     */
    public static Context context;

    /**
     * Optional progress bar and label that the handler updates only when both are non-null.
     */
    public static ProgressBar mProgressBar;
    public static TextView mTextView;
    /**
     * Last context passed to downNewFile; install uses it for the permission request and its
     * toast.
     */
    public static Context mActivity;

    /**
     * One notification and one RemoteViews are shared by all tasks, and each downNewFile call
     * replaces them, so progress for any id updates the one built last.
     */
    private static Notification notification;
    private static NotificationManager nm;
    private static RemoteViews views;
    private static MyHandler myHandler;



    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);


    }

    @Override
    public void onCreate() {
        super.onCreate();
        nm = (NotificationManager)
                getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Bound to the looper of the thread running onCreate, so handleMessage runs there and may
        // show toasts and update views.
        myHandler = new MyHandler(Looper.myLooper(),this);
        context=this;
    }



    /**
     * Returning null makes the service unbindable; callers use the static methods instead.
     */
    public IBinder onBind(Intent arg0) {

        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 下载新版本
     *
     * @param path            下载地址
     * @param id              下载任务id，同时作为通知id
     * @param code            应用名称
     * @param md5             校验码
     * @param mActivity       mActivity
     */
    public static void downNewFile(String path, int id, String code, String md5, Context mActivity) {
        // Stored statically so install can use it later on the handler's thread.
        DownloadService.mActivity = mActivity;
        // 如果任务已在下载，则直接返回
        if (download.containsKey(id)) {
            return;
        }
        // The channel id is the same for every task; on Android 8.0 and later the channel is
        // created again with the app name as its label.
        String CHANNEL_ID="my_channel_01";// 通知渠道的id
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){// 8.0之后需要创建通知渠道，并取消震动和声音
            int importance = NotificationManager.IMPORTANCE_DEFAULT; //重要程度

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, code, importance);

            notificationChannel.enableVibration(false); //去掉震动
            notificationChannel.setVibrationPattern(new long[]{0});

            notificationChannel.setSound(null,null);
            nm.createNotificationChannel(notificationChannel);
            // The constructor's channel id is overridden by setChannelId, so the notification ends
            // up on CHANNEL_ID.
            Notification.Builder notificationBuilder = new Notification.Builder(context, "title")
                    .setChannelId(CHANNEL_ID)
                    .setContentTitle("5 new messages")
                    .setContentText("hahaha")
                    .setSmallIcon(R.mipmap.ic_launcher);
             notification = notificationBuilder.build();
        }else{
              // Without channels, sound and vibration are cleared on the built notification
              // itself.
              notification = new NotificationCompat.Builder(context, "title")
                    .setContentTitle("5 new messages")
                    .setContentText("hahaha")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOngoing(true)
                    .setChannelId(CHANNEL_ID)
                    .build();

            notification.sound = null;
            notification.vibrate = null;
        }
         // FLAG_NO_CLEAR stops the user's clear-all action from removing the notification while
         // the download runs.
         notification.flags |= Notification.FLAG_NO_CLEAR;
        nm.notify(id, notification);
        // The custom layout is attached after the first notify, so it appears only from the second
        // notify onward.
        views = new RemoteViews(context.getPackageName(),
                R.layout.apkupdate);

        notification.contentView = views;

        Intent backIntent = new Intent(Intent.ACTION_MAIN);

        backIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // The tap target is the component of MainActivity.mInstance, which therefore must exist
        // when a download starts.
        backIntent.setComponent(new ComponentName(MainActivity.mInstance.getPackageName(), MainActivity.mInstance.getLocalClassName()));
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Using id as the request code gives each task its own PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                id, backIntent, 0);
        notification.contentIntent = contentIntent;
        // Recording 0% before the worker starts blocks duplicate requests and gives the loop's
        // download.get(id) a value to compare with.
        download.put(id, 0);
        nm.notify(id, notification);
        downFile(path, id, code, md5);
    }

    /**
     * 下载程序
     *
     * @param url       地址
     * @param id        下载任务id
     * @param name      应用名称
     * @param md5Code   校验码
     */
    private static void downFile(final String url, final int id, final String name,
                                 final String md5Code) {

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                InputStream instream = null;
                FileOutputStream writer = null;
                HttpClient client = null;
                File file = null;
                long lenghtOfFile = 0;
                try {
                    client = new DefaultHttpClient();
                    HttpGet get = new HttpGet(url);
                    HttpResponse response;
                    response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    // Used only as the denominator for the percentage.
                    lenghtOfFile = entity.getContentLength();
                    instream = entity.getContent();
                    if (instream != null) {
                        // The download directory is resolved again for every task and stored in
                        // the shared constant.
                        MbsConstans.APP_DOWN_PATH = UtilTools.getAppDownPath(context);
                        File fileDown = new File(MbsConstans.APP_DOWN_PATH);
                        if (!fileDown.exists() && !fileDown.isDirectory()) {
                            fileDown.mkdirs();
                        }
                        // The local name is everything after the last slash of the URL, e.g.
                        // ".../files/app.apk" gives app.apk.
                        file = new File(MbsConstans.APP_DOWN_PATH + "/" + url.substring(url.lastIndexOf("/") + 1));
                        // An empty file is created if none exists, so the following check normally
                        // sees a file and the MD5 comparison decides between reuse and overwrite.
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        if (file.exists()) {
                            // 已有文件且校验码一致时直接安装，否则删除后重新下载
                            if (md5Code.equals(MD5.md5File(file))) {
                                // A matching existing file is reported as finished straight away,
                                // without downloading, and the handler then installs it.
                                Message msg = myHandler.obtainMessage(2, file);
                                msg.arg1 = id;
                                myHandler.sendMessage(msg);
                                return;
                            } else {
                                file.delete();
                            }
                        }
                        BufferedInputStream in = new BufferedInputStream(instream);
                        writer = new FileOutputStream(file);
                        BufferedOutputStream out = new BufferedOutputStream(writer);
                        byte[] buffer = new byte[1024];
                        long total = 0;
                        int count;
                        // Reads 1 KB at a time until end of stream or until cancelUpdate is set.
                        while ((count = in.read(buffer)) != -1 && !cancelUpdate) {
                            total += count;
                            out.write(buffer, 0, count);
                            // Example: 52,000 of 1,000,000 bytes gives 5.2, truncated to 5.
                            int progress = (int) ((total / (double) lenghtOfFile) * 100);
                            // A message is sent only when the percentage rises by at least one
                            // point over the stored value: stored 5 and new 5 is skipped, new 6 is
                            // sent and stored.
                            if (progress - download.get(id) >= 1) {
                                download.put(id, progress);
                                // The handler reads the percentage from the map rather than from
                                // obj, so it may show a value newer than this message.
                                Message msg = myHandler.obtainMessage(3, progress);
                                Bundle data = new Bundle();
                                data.putString("name", name);
                                msg.setData(data);
                                msg.arg1 = id;
                                myHandler.sendMessage(msg);
                            }
                        }
                        out.flush();
                        out.close();
                        writer.flush();
                        writer.close();
                        instream.close();
                        in.close();
                    }
                    // The finished file is hashed again; a mismatch deletes it and reports
                    // failure, a match reports completion with the app name.
                    if (!cancelUpdate) {
                        if (file != null && !md5Code.equals(MD5.md5File(file))) {
                            file.delete();
                            Message failMsg = myHandler.obtainMessage(4, name + "下载失败：文件校验失败");
                            failMsg.arg1 = id;
                            myHandler.sendMessage(failMsg);
                            return;
                        }
                        Message msg = myHandler.obtainMessage(2, file);
                        msg.arg1 = id;
                        Bundle data = new Bundle();
                        data.putString("name", name);
                        msg.setData(data);
                        myHandler.sendMessage(msg);
                    } else {
                        // On cancellation the partial file is removed and no message is posted.
                        file.delete();
                    }
                } catch (ClientProtocolException e) {
                    // Each failure path deletes any partial file and posts what 4 with a reason,
                    // which cancels the notification and ends the task.
                    e.printStackTrace();
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    Message msg = myHandler.obtainMessage(4, name + "下载失败：网络异常！");
                    msg.arg1 = id;
                    myHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    Message msg = myHandler.obtainMessage(4, name + "下载失败：文件传输异常");
                    msg.arg1 = id;
                    myHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    Message msg = myHandler.obtainMessage(4, name + "下载失败," + e.getMessage());
                    msg.arg1 = id;
                    myHandler.sendMessage(msg);
                } finally {
                    // Closing again here covers early returns and exceptions; close errors are
                    // ignored because the streams may already be closed.
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (client != null) {
                        client.getConnectionManager().shutdown();
                    }
                    if (instream != null) {
                        try {
                            instream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        });
    }

    /**
     * 安装APK
     *
     * @param file 安装包
     */
    private void install(File file, Context context) {
        // The request starts from the stored mActivity rather than the context parameter; on
        // denial only a toast is shown.
        AndPermission.with(mActivity)
                .install()
                .file(file)
                .rationale(new InstallRationale())
                .onGranted(new Action<File>() {
                    @Override
                    public void onAction(File data) {
                    }
                })
                .onDenied(new Action<File>() {
                    @Override
                    public void onAction(File data) {
                        Toast.makeText(mActivity, "未能获取安装权限", Toast.LENGTH_SHORT).show();

                    }
                })
                .start();
    }

    /*
     *       下载处理
     * */
    class MyHandler extends Handler {
        /**
         * The service instance, used for toasts and passed to install.
         */
        private Context context;

        public MyHandler(Looper looper, Context context) {
            super(looper);
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                // Shows obj as text and ends the task without touching the notification.
                case 0:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    download.remove(msg.arg1);
                    break;
                // Resets the on-screen bar, shows the reason, frees the id for a new attempt and
                // removes the notification.
                case 4:
                    if (mProgressBar != null && mTextView != null) {
                        mProgressBar.setMax(100);
                        mProgressBar.setProgress(0);
                        mTextView.setText("下载失败");
                    }
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    download.remove(msg.arg1);
                    nm.cancel(msg.arg1);
                    break;
                // Shows 100%, then removes the task and cancels the notification right away before
                // starting installation with the file in obj.
                case 2:
                    if (mProgressBar != null && mTextView != null) {
                        mProgressBar.setMax(100);
                        mProgressBar.setProgress(100);
                        mTextView.setText("已下载100%");
                    }
                    views.setTextViewText(R.id.apkDownTextView, "已下载100%");
                    views.setProgressBar(R.id.apkDownProgressBar, 100, 100, false);
                    nm.notify(msg.arg1, notification);
                    download.remove(msg.arg1);
                    nm.cancel(msg.arg1);
                    install((File) msg.obj, context);
                    break;
                // Percentage is read from the map by task id.
                case 3:
                    if (mProgressBar != null && mTextView != null) {
                        mProgressBar.setMax(100);
                        mProgressBar.setProgress(download.get(msg.arg1));
                        mTextView.setText("已下载" + String.valueOf(download.get(msg.arg1)) + "%");
                    }
                    views.setTextViewText(R.id.apkDownTextView, "已下载" + String.valueOf(download.get(msg.arg1)) + "%");
                    views.setProgressBar(R.id.apkDownProgressBar, 100, download.get(msg.arg1), false);
                    // Reassigning the views and notifying again is what pushes the RemoteViews
                    // changes to the shown notification.
                    notification.contentView = views;

                    nm.notify(msg.arg1, notification);
                    break;
                default:
                    break;
            }
        }
    }
}
