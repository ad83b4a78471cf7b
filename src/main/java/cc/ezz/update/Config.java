/*
 * Reads this app's installed versionCode and versionName from PackageManager using its own package
 * name. If the lookup fails, the error is logged and -1 or "" is returned.
 */
package cc.ezz.update;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

/**
 * 当前安装的版本信息
 */
public class Config {

	private static final String TAG = "Config";

	/**
	 * 当前版本号,取不到时返回-1
	 * @param context
	 * @return
	 */
	public static int getVerCode(Context context) {
		int verCode = -1;
		try {
			// The flags value 0 asks for basic package info only, which is enough for the version
			// fields.
			verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			Log.e(TAG, "getVerCode", e);
		}
		return verCode;
	}

	/**
	 * 当前版本名称,取不到时返回""
	 * @param context
	 * @return
	 */
	public static String getVerName(Context context) {
		String verName = "";
		try {
			// This assignment is the only source of the value that Util.getAppVersionName returns.
			verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			Log.e(TAG, "getVerName", e);
		}
		return verName;
	}
}
