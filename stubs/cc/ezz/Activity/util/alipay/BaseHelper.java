// Stand-in for the BaseHelper of Alipay's "MobileSecurePay" demo SDK, written from the app's calls
// in OtherPay1Activity and OtherAccountPayActivity.
package cc.ezz.Activity.util.alipay;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

public class BaseHelper {

	public static void log(String tag, String info) {
		Log.i(tag, info);
	}

	/**
	 * 显示进度框
	 */
	public static ProgressDialog showProgress(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}
}
