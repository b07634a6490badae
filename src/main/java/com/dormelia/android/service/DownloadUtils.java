/*
 * Downloads update files on a pool of worker threads, shows each download's progress in an ongoing
 * notification and, if set, in an on-screen bar and label, checks the file's MD5 and then asks to
 * install it. downNewFile builds the notification and records the id in the download map, then
 * downFile runs the HTTP GET on a pool thread. That thread posts DOWNING, DOWN_OK or DOWN_ERROR
 * messages to MyHandler, which updates the views, removes the id from the map, cancels the
 * notification and calls install on success. The download map is shared by the pool threads and
 * the handler, and an id already in it blocks a second start under the same id.
 */
package com.dormelia.android.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

public class DownloadUtils {

  /**
   * Set in init and used to post and cancel notifications, keyed by the download id.
   */
  public NotificationManager nm;
  private RemoteViews views;
  /**
   * Checked on each read and again after the copy; when true, copying stops and the partial file
   * is deleted.
   */
  private boolean cancelUpdate = false;
  public Context mContext;
  /**
   * Allows up to five downloads to run at the same time.
   */
  private ExecutorService executorService = Executors.newFixedThreadPool(5);
  /**
   * mTextView and mProgressBar are optional, and the handler updates them only when both are
   * non-null.
   */
  public TextView mTextView;
  public ProgressBar mProgressBar;
  /**
   * Maps each notification id to the last reported percent (0 to 100); an id being present marks
   * its download as active.
   */
  public Map<Integer, Integer> download = new HashMap<Integer, Integer>();
  private static final int DOWNING = 3;
  private static final int DOWN_ERROR = 4;
  private static final int DOWN_OK = 2;
  /**
   * Holds the notification built by the most recent downNewFile call, which the handler reuses for
   * whatever id a message carries.
   */
  private Notification notification;
  private MyHandler myHandler;
  public static DownloadUtils mInstance;

  /**
   * Double-checked locking, so the context only matters on the first call and later arguments are
   * ignored.
   */
  public static DownloadUtils getInstance(Context mContext) {
    if (mInstance == null) {
      synchronized (DownloadUtils.class) {
        if (mInstance == null) {
          mInstance = new DownloadUtils(mContext);
        }
      }
    }
    return mInstance;
  }

  public DownloadUtils(Context mContext) {
    this.mContext = mContext;
    init();
  }

  public void init() {
    nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    // Handler() binds to the Looper of the thread that runs init, so all progress and result
    // messages are handled there.
    myHandler = new MyHandler(mContext);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //Android 8.0以上设置
      // The "dowload" channel id created here must match the id passed to the builder in
      // downNewFile.
      createNotificationChannel("dowload", "下载更新", NotificationManager.IMPORTANCE_DEFAULT);
    }
  }

  /**
   * 创建通知通道
   */
  @TargetApi(26)
  private void createNotificationChannel(String channelID, String channelNAME, int level) {
    NotificationChannel channel = new NotificationChannel(channelID, channelNAME, level);
    channel.setShowBadge(true);
    // Vibration and sound are turned off so that frequent progress updates stay silent.
    channel.enableVibration(false);
    channel.setVibrationPattern(new long[]{0});
    channel.setSound(null, null);
    NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    manager.createNotificationChannel(channel);
  }

  /**
   * 下载新文件
   */
  public void downNewFile(final String url, final int id, final String name,
                          final String md5Code, Context context) {
    // Replaces the stored context, which downFile then uses for the download path and install uses
    // for the permission request.
    mContext = context;
    // Starting an id that is already downloading returns without touching the notification or
    // starting another thread.
    if (download.containsKey(id)) {
      return;
    }
    //渲染通知栏
    notification = new NotificationCompat.Builder(mContext, "dowload")//channelId
        .setContentTitle("下载更新")
        .setWhen(System.currentTimeMillis())//设置通知时间，默认为系统发出通知的时间，通常不用设置
        .setContentText("...")
        .setSmallIcon(R.mipmap.ic_launcher)
        .setOngoing(true).build();
    notification.sound = null;  //关闭通知声音
    notification.vibrate = null;
    // The ongoing flag keeps the user from swiping the notification away while the download runs.
    notification.flags |= Notification.FLAG_ONGOING_EVENT;

    // The first post shows the plain builder content before the custom layout is attached.
    nm.notify(id, notification);

    // The apkupdate layout holds the text and progress bar that MyHandler rewrites on each update.
    views = new RemoteViews(mContext.getPackageName(), R.layout.apkupdate);
    notification.contentView = views;
    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_LAUNCHER);
    // MainActivity.mInstance must already be set, because its package and class name build the
    // launch intent.
    intent.setComponent(new ComponentName(MainActivity.mInstance.getPackageName(), MainActivity.mInstance.getLocalClassName()));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    // Using the download id as the request code keeps one PendingIntent per download.
    PendingIntent contentIntent = PendingIntent.getActivity(mContext,
        id, intent, 0);
    notification.contentIntent = contentIntent;
    //将下载任务添加到下载列表中
    download.put(id, 0);
    // Posts again under the same id so the custom layout replaces the first content; the id now
    // maps to 0, the base value that the read loop compares against.
    nm.notify(id, notification);
    //启动线程开始执行下载任务
    downFile(url, id, name, md5Code);
  }

  //下载进度回调
  class MyHandler extends Handler {
    private Context context;

    public MyHandler(Context context) {
      this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg != null) {
        // Every message carries its download id in arg1, which is used both as the map key and as
        // the notification id.
        switch (msg.what) {
          case DOWNING:
            if (mProgressBar != null && mTextView != null) {
              mProgressBar.setMax(100);
              // The percent is read from the download map, not from msg.obj.
              mProgressBar.setProgress(download.get(msg.arg1));
              mTextView.setText("已下载" + String.valueOf(download.get(msg.arg1)) + "%");
            }
            views.setTextViewText(R.id.apkDownTextView,
                "已下载" + String.valueOf(download.get(msg.arg1)) + "%");
            views.setProgressBar(R.id.apkDownProgressBar, 100, download.get(msg.arg1), false);
            notification.contentView = views;
            nm.notify(msg.arg1, notification);
            break;
          // Shows 100 percent, then drops the id and cancels the notification before installing
          // the File passed in msg.obj.
          case DOWN_OK:
            if (mProgressBar != null && mTextView != null) {
              mProgressBar.setMax(100);
              mProgressBar.setProgress(100);
              mTextView.setText("已下载" + 100 + "%");
            }
            views.setTextViewText(R.id.apkDownTextView, "已下载" + 100 + "%");
            views.setProgressBar(R.id.apkDownProgressBar, 100, 100, false);
            nm.notify(msg.arg1, notification);
            download.remove(msg.arg1);
            nm.cancel(msg.arg1);
            File file = (File) msg.obj;
            install(file, context);
            break;
          // msg.obj is the failure text built in downFile, shown as a toast.
          case DOWN_ERROR:
            if (mProgressBar != null && mTextView != null) {
              mProgressBar.setMax(100);
              mProgressBar.setProgress(0);
              mTextView.setText("下载失败");
            }
            Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
            //删除该任务
            download.remove(msg.arg1);
            nm.cancel(msg.arg1);
            break;
          // Shows the text and frees the id but leaves the notification posted.
          case 0:
            Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
            download.remove(msg.arg1);
            break;
        }
      }
    }
  }

  /**
   * 在线程池中下载文件
   */
  private void downFile(final String url, final int notifyId, final String name, final String md5Code) {
    // 启动新线程下载更新文件
    executorService.execute(new Runnable() {
      @Override
      public void run() {
        // These stay null until created, so the catch and finally blocks act only on what exists.
        File file = null;
        HttpClient client = null;
        BufferedOutputStream bos = null;
        try {
          client = new DefaultHttpClient();
          HttpGet get = new HttpGet(url);
          HttpResponse response = client.execute(get);
          HttpEntity entity = response.getEntity();
          long length = entity.getContentLength();
          InputStream is = entity.getContent();
          if (null != is) {
            // Resolves the download directory each time and stores it in the shared MbsConstans
            // field.
            MbsConstans.APP_DOWN_PATH = UtilTools.getAppDownPath(mContext);
            File pu = new File(MbsConstans.APP_DOWN_PATH);
            if (!pu.exists() && !pu.isDirectory()) {
              pu.mkdirs();
            }
            // The local name is the URL's last path segment; a URL ending in /update.apk gives
            // update.apk in the download directory.
            file = new File(MbsConstans.APP_DOWN_PATH + "/" + url.substring(url.lastIndexOf("/") + 1));
            if (!file.exists()) {
              file.createNewFile();
            }

            if (file.exists()) {
              //如果文件存在，则校验MD5
              String fileMD5 = MD5.md5File(file);
              // If a file already on disk matches the expected MD5 (compared case-sensitively
              // here), it is reported as done without reading the response body.
              if (md5Code.equals(fileMD5)) {
                //文件已存在，无需下载了
                Message msg = myHandler.obtainMessage(DOWN_OK, file);
                msg.arg1 = notifyId;//文件下载完毕了
                myHandler.sendMessage(msg);
                // Returning here still runs the finally block, which shuts down the client's
                // connections.
                return;
              } else {
                //如果MD5不一致，则删除文件
                file.delete();
              }
            }
            BufferedInputStream bis = new BufferedInputStream(is);
            FileOutputStream fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            byte[] buffer = new byte[1024];
            int len;
            long total = 0;
            // Stops at end of stream or as soon as cancelUpdate is true.
            while ((len = bis.read(buffer)) != -1 && !cancelUpdate) {
              bos.write(buffer, 0, len);
              total += len;
              // Percent of the Content-Length; for example, 524288 of 2097152 bytes gives
              // (int)(0.25 * 100) = 25.
              int progress = (int) (((double) total / length) * 100);
              // Posts only when the percent has risen by at least one point: a stored 25 with a
              // computed 25 sends nothing, while 26 is stored and posted. This caps updates at
              // about one hundred per download.
              if ((progress - download.get(notifyId)) >= 1) {
                download.put(notifyId, progress);
                //只有进度增加至少1才会更新
                Message msg = myHandler.obtainMessage(DOWNING, Integer.valueOf(progress));
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                msg.setData(bundle);
                msg.arg1 = notifyId;
                myHandler.sendMessage(msg);
              }
            }
            bos.flush();
            bos.close();
            fos.flush();
            fos.close();
            is.close();
            bis.close();
          }

          // The final MD5 check ignores case, unlike the pre-check above, and a mismatch deletes
          // the file and reports a checksum error.
          if (!cancelUpdate) {
            if (file != null && !md5Code.equalsIgnoreCase(MD5.md5File(file))) {
              //下载完成后MD5不一致，删除文件
              file.delete();
              Message errMsg = myHandler.obtainMessage(DOWN_ERROR, name + "下载失败：文件校验异常");
              errMsg.arg1 = notifyId;
              myHandler.sendMessage(errMsg);
              return;
            }
            Message msg = myHandler.obtainMessage(DOWN_OK, file);
            msg.arg1 = notifyId;//文件下载完毕了
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            msg.setData(bundle);
            myHandler.sendMessage(msg);
          } else {
            // A cancelled download deletes its partial file and sends no message, so the handler
            // does not clear its id or notification.
            file.delete();
            return;
          }
        } catch (ClientProtocolException e) {
          e.printStackTrace();
          if (file != null && file.exists()) {
            file.delete();
          }
          Message msg = myHandler.obtainMessage(DOWN_ERROR, name + "下载失败：网络异常！");
          msg.arg1 = notifyId;
          myHandler.sendMessage(msg);
        } catch (IOException e) {
          e.printStackTrace();
          if (file != null && file.exists()) {
            file.delete();
          }
          Message msg = myHandler.obtainMessage(DOWN_ERROR, name + "下载失败：文件传输异常");
          msg.arg1 = notifyId;
          myHandler.sendMessage(msg);
        } catch (Exception e) {
          e.printStackTrace();
          if (file != null && file.exists()) {
            file.delete();
          }
          Message msg = myHandler.obtainMessage(DOWN_ERROR, name + "下载失败," + e.getMessage());
          msg.arg1 = notifyId;
          myHandler.sendMessage(msg);
        } finally {
          if (bos != null) {
            try {
              bos.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
          if (client != null) {
            client.getConnectionManager().shutdown();
          }
        }
      }
    });
  }

  /**
   * 安装文件
   */
  private void install(final File file, Context context) {

    // Asks through AndPermission to install the file with InstallRationale; a grant needs no extra
    // step here, and a denial shows a toast.
    AndPermission.with(mContext)
        .install()
        .file(file)
        .rationale(new InstallRationale())
        .onGranted(new Action<File>() {
          @Override
          public void onAction(File data) {
          }
        })
        //用户拒绝授权时
        .onDenied(new Action<File>() {
          @Override
          public void onAction(File data) {
            //提示未能获取安装权限
            Toast.makeText(mContext, "未能获取安装权限", Toast.LENGTH_SHORT).show();
          }
        })
        .start();
  }
}
