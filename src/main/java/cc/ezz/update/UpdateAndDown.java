/*
 * Checks a version list on the update server against the installed version and, if the user
 * agrees, downloads the new package and hands it to the system installer. IsUpdate must run first:
 * it stores the activity in a static field and reads the installed version, and checkUpdate fills
 * newVersion from the server. doNewVersionUpdate asks the user; its confirm button creates the
 * shared progress dialog and starts downFile. downFile does the network and file work on its own
 * thread, then posts down or downFail to the static handler so the dialog and activity calls run
 * back on the handler's thread.
 */
package cc.ezz.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import cc.ezz.Activity.PhoneUserActivity;
import cc.ezz.Activity.R;
import cc.ezz.util.Msg_Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateAndDown {

	/**
	 * Created only by the dialog's confirm button; downFile, down and downFail all use it, so it
	 * must be set before downFile runs.
	 */
	public static ProgressDialog pBar;
	/**
	 * Set by checkUpdate; an entry whose fields cannot be read leaves newVersionCode -1 and
	 * newVersion "".
	 */
	private String newVersion; // 最新版本名称
	private int newVersionCode; // 最新版本号
	private String curVersion;
	private int curVersionCode;
	/**
	 * Set by IsUpdate and shared by the static download and install methods for resources and for
	 * starting the installer.
	 */
	private static Activity activity;
	/**
	 * Bound to the looper of the thread that first initializes this class; download results are
	 * posted there.
	 */
	static Handler handler = new Handler();

	//检查是否有新版本，有则返回0，否则返回1
	public int IsUpdate(Activity act){
		// Must come before checkUpdate, which reads its server address from this activity's
		// resources.
		activity=act;
		curVersion=Config.getVerName(activity);
		curVersionCode=Config.getVerCode(activity);
		// Any failure to fetch or parse also yields 1, since checkUpdate then returns false.
		if(checkUpdate()){
			return 0;
		}else{
			return 1;
			
		}
	}
	/**
	 * Fetches the version JSON synchronously from the server and reads only the first array
	 * element. Returns true only when its verCode parses and exceeds the installed code: installed
	 * 4 and server "5" gives true; server "4" gives false; server "abc" makes parseInt throw, so
	 * the fields are reset and the result is false.
	 */
	public boolean checkUpdate() {
		Boolean hasNewVersion = false;
			Log.i("@@@@@", ">>>>>>>>>>>>>>>>>>>>>>>>>>>getServerVerCode() ");
			try {
				String verjson = NetHelper.httpStringGet(activity.getResources().getString(R.string.UPDATE_SERVER)
						+activity.getResources().getString(R.string.UPDATE_VERJSON));
				Log.i("@@@@", verjson + "**************************************************");
				JSONArray array = new JSONArray(verjson);
				// An empty array leaves the result false and the version fields unchanged.
				if (array.length() > 0) {
					JSONObject obj = array.getJSONObject(0);
					try {
						newVersionCode = Integer.parseInt(obj.getString("verCode"));
						newVersion = obj.getString("verName");
						Log.i("newVerCode",newVersionCode+"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
						Log.i("newVerName",newVersion+"@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
						if (newVersionCode > curVersionCode) {
							hasNewVersion = true;
						}
					} catch (Exception e) {
						newVersionCode = -1;
						newVersion = "";
					}
				}
			} catch (Exception e) {
				Log.e("update", e.getMessage());
			}
		return hasNewVersion;
	}

	/**
	 * The message shows curVersion and newVersion, so IsUpdate must have run first. Declining
	 * opens PhoneUserActivity and closes this activity.
	 */
	public void doNewVersionUpdate(final Activity activity) {

		StringBuffer sb = new StringBuffer();
		sb.append("当前版本:");
		sb.append(curVersion+"\n");
		sb.append("发现新版:");
		sb.append(newVersion);
		sb.append(", 是否更新?");
		Dialog dialog = new AlertDialog.Builder(activity).setTitle("软件更新").setMessage(sb.toString())
				// 设置内容
				.setPositiveButton("更新",// 设置确定按钮
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Must be assigned before downFile, which shows it at once.
								pBar = new ProgressDialog(activity);
								pBar.setTitle("正在下载");
								pBar.setMessage("请稍...");
								pBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
								downFile(activity.getResources().getString(R.string.UPDATE_SERVER)
										+activity.getResources().getString(R.string.UPDATE_APKNAME));
							}

						})
				.setNegativeButton("暂不更新",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// 暂不更新时进入用户页面并关闭当前页面
								activity.startActivity(new Intent(activity, PhoneUserActivity.class));
								activity.finish();
							}
						}).create();// 创建
		// 显示对话框
		dialog.show();
	}

	/**
	 * Runs on the caller's thread only to show pBar; the HTTP request and file write happen on a
	 * new thread. A status other than 200 is turned into an IOException so it takes the same
	 * downFail path as network errors.
	 */
	static void downFile(final String url) {
		pBar.show();
		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
						throw new IOException(response.getStatusLine().toString());
					}
					HttpEntity entity = response.getEntity();
					entity.getContentLength();
					InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					if (is != null) {
						// The package goes to the external storage root under UPDATE_SAVENAME, the
						// same path update() opens, so both must read the same resource.
						File file = new File(Environment.getExternalStorageDirectory(),
								activity.getResources().getString(R.string.UPDATE_SAVENAME));
						fileOutputStream = new FileOutputStream(file);
						byte[] buf = new byte[1024];
						int ch = -1;
						int count = 0;
						// Copies in 1 KB chunks until read returns -1 at end of stream.
						while ((ch = is.read(buf)) != -1) {
							fileOutputStream.write(buf, 0, ch);
							count += ch;
						}
					}
					fileOutputStream.flush();
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					// Called only after the stream is closed, so the installer sees the whole
					// file.
					down();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					downFail();
				} catch (IOException e) {
					e.printStackTrace();
					downFail();
				}
			}
		}.start();
	}

	/**
	 * Posts to the handler thread because cancelling the dialog and starting the installer are UI
	 * work.
	 */
	static void down() {
		handler.post(new Runnable() {
			public void run() {
				pBar.cancel();
				update();
			}
		});
	}

	static void downFail() {
		handler.post(new Runnable() {
			public void run() {
				pBar.cancel();
				Msg_Status.showToast(activity, Msg_Status.getMessagebymsg(1));
			}
		});
	}

	/**
	 * Opens the saved file with the package-archive MIME type so the system installer handles it,
	 * then finishes the activity.
	 */
	static void update() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
						activity.getResources().getString(R.string.UPDATE_SAVENAME))),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
		activity.finish();
	}
}
