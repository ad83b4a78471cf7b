/*
 * Static helpers: a zoom transition, device id and version name lookups, and getUrl, which reduces
 * an image URL to a relative path.
 */
package cc.ezz.Activity.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import cc.ezz.Activity.R;
import cc.ezz.update.Config;

public class Util {

	/**
	 * 页面切换的缩放动画, 在 startActivity 之后调用
	 */
	public static void activityZoom(Activity act) {
		act.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	/**
	 * 机器唯一识别码
	 */
	public static String getIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * 当前应用的版本名
	 */
	public static String getAppVersionName(Context context) {
		return Config.getVerName(context);
	}

	/**
	 * 图片地址去掉协议和主机, 只留相对路径 (不带开头的"/"), 拼在 R.string.ImageAddress 之后
	 */
	public static String getUrl(String url) {
		// null gives "", so callers can concatenate without checking.
		if (url == null) {
			return "";
		}
		int i = url.indexOf("://");
		if (i != -1) {
			int j = url.indexOf("/", i + 3);
			url = j == -1 ? "" : url.substring(j);
		}
		if (url.startsWith("/")) {
			url = url.substring(1);
		}
		return url;
	}

}
