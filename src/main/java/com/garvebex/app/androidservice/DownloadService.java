/*
 * Downloads a file from the "url" extra of the start intent into the garvebex/apk folder under
 * external storage, shows a progress notification while it runs, then opens the finished file with
 * the package installer. onStartCommand starts two threads that share the progress, isCmplete and
 * hasError fields. One runs down_file, which writes those fields as bytes arrive. The other
 * reposts notification 0 every 500 ms until the download completes or fails, then cancels it and
 * stops the service. A failure is posted to the handler, which shows a toast on the thread that
 * created the service.
 */
package com.garvebex.app.androidservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.RemoteViews;

import com.garvebex.app.R;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadService extends Service {
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the service, so the
	 * worker thread can show a toast through it; what 0 means the download failed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				Utils.showToast("下载出错啦！");
			}
		}
	};

	/**
	 * This class only ever clears the flag, when the notification loop ends.
	 */
	public  static boolean isRunning=false;
	private NotificationManager nm;
	private Notification notification;
	private PendingIntent pendingIntent;
	private Thread myThread;
	/**
	 * Percentage from 0 to 100, written by the download thread and read by the notification
	 * thread.
	 */
	private int progress;// notification的进度条
	private int fileSize;// 文件大小
	private int downLoadFileSize;// 下载了多少文件
	private String filename;
	private Context context;
	
	/**
	 * Either this flag or isCmplete ends the notification loop.
	 */
	private boolean hasError=false;
	// 判断是否下载完毕
	private boolean isCmplete = false;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restart by the system gives no URL, so any leftover notification is removed and the
		// service stops without downloading.
		if (intent==null) {//服务重启回来intent 为null
			nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			nm.cancel(0);
			stopSelf();
			return 0;
		}
		// Reset on each start so that flags left by an earlier run cannot end the new notification
		// loop at once.
		hasError=false;// 设置为未出错
		isCmplete = false;
		String url = intent.getStringExtra("url");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					down_file(url, "apk");
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
					e.printStackTrace();
					hasError=true;// 只有在出错的时候才复制
				}
			}
		}).start();

		myThread = new Thread(new Runnable() {
			@Override
			public void run() {
				AppLogger.e("====="+ progress);
				nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				 // Tapping the notification opens MainTabActivity; FLAG_CANCEL_CURRENT replaces
				 // any PendingIntent left from an earlier start.
				 Intent intent_download = new Intent(context, MainTabActivity.class);
					pendingIntent = PendingIntent.getActivity(context,
							0, intent_download,
							PendingIntent.FLAG_CANCEL_CURRENT);

				notification = new Notification();
				notification.icon = R.drawable.ic_launcher;
				notification.contentView = new RemoteViews(getPackageName(),
						R.layout.download_notification);
				notification.contentView.setTextViewText(R.id.title, "正在下载新版apk:已完成"+ progress + "%");
				notification.contentView.setProgressBar(R.id.progress, 100, 0,false);
				notification.contentIntent = pendingIntent;
				nm.notify(0, notification);
				// Because this is a do-while, the notification is updated at least once, after 500
				// ms, even if the download has already finished.
				do {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					notification.contentView.setProgressBar(R.id.progress, 100,
							progress, false);
					notification.contentView.setTextViewText(R.id.title,
							"正在下载新版apk:已完成" + progress + "%");
					nm.notify(0, notification);
				} while ((!isCmplete) && (!hasError));
				nm.cancel(0);
				AppLogger.e("=====完成了");
				isRunning = false;
				stopSelf();
			}
		});
		myThread.start();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		AppLogger.e("======ondestroy!");
		super.onDestroy();
	}

	/***
	 * 
	 * @param url
	 *            下载地址
	 * @param dirName
	 *            存储目录名
	 * @throws Exception
	 */

	public void down_file(String url, String dirName) throws Exception {
		// 下载函数
		String sdCardPath = Environment.getExternalStorageDirectory() + "";

		// For a URL ending in "/files/app.apk", filename is "app.apk" and the file is saved as
		// <external storage>/garvebex/apk/app.apk.
		String pathName = sdCardPath + "/garvebex/" + dirName + "/";// 文件存储路径
		filename = url.substring(url.lastIndexOf("/") + 1);
		// 获得文件名
		URL myURL = new URL(url);
		URLConnection conn = myURL.openConnection();
		conn.connect();
		InputStream is = conn.getInputStream();
		// getContentLength returns -1 when the server sends no length, so the download stops here
		// before any file is created.
		this.fileSize = conn.getContentLength();// 根据响应获取文件大小
		if (this.fileSize <= 0)
			throw new RuntimeException("无法获知文件大小 ");
		if (is == null)
			throw new RuntimeException("stream is null");
		File dirfile = new File(pathName);
		File file = new File(pathName + filename);
		if (!dirfile.exists()) {
			dirfile.mkdirs();
		}

		if (!file.exists())
			file.createNewFile();
		// FileOutputStream truncates an existing file with the same name, so a repeat download
		// overwrites it.
		FileOutputStream fos = new FileOutputStream(pathName + filename);
		byte[] buf = new byte[1024];
		downLoadFileSize = 0;
		int numRead = 0;
		try {
			while ((numRead = is.read(buf)) != -1) {
				fos.write(buf, 0, numRead);
				downLoadFileSize += numRead;
				// The division is done in double, because int division would give 0 until the end;
				// for example, 512000 of 1024000 bytes gives 0.5 × 100 = 50.
				progress = (int) ((double) ((double) downLoadFileSize / fileSize) * 100);
			}
		} catch (Exception e) {
			try {
				is.close();
			} catch (Exception ignored) {
			}
			// Rethrowing lets the thread in onStartCommand report the error, and the finally block
			// still closes the output file.
			throw e;
		} finally {
			fos.close();
		}

		// Set before the installer is launched, so the notification loop ends on its next 500 ms
		// check.
		isCmplete = true;
		openFile(file);
		try {
			is.close();
		} catch (Exception e) {
			Log.e("tag", "error: " + e.getMessage(), e);
		}
	}

	/** 打开下载好的apk进行安装 */
	private void openFile(File f) {
		Log.e("OpenFile", f.getName());
		Intent intent = new Intent();
		// A service has no activity task, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.fromFile(f);

		intent.setDataAndType(uri, "application/vnd.android.package-archive");

		startActivity(intent);

	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

}
