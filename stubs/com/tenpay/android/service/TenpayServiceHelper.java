// Stand-in for the Tenpay (财付通) Android SDK's com.tenpay.android.service.TenpayServiceHelper,
// written from the app's calls in OtherPay1Activity and OtherAccountPayActivity. There is no
// Tenpay service here: it counts as installed, and pay() answers through the caller's Handler.
package com.tenpay.android.service;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

public class TenpayServiceHelper {

	/**
	 * Set only by tests: when true, pay() answers a successful payment (statusCode "0");
	 * otherwise it answers "66200003", the user gave up the payment.
	 */
	public static boolean paid = false;

	private static final String TAG = "TenpayServiceHelper";

	private Context context;
	private boolean logEnabled = false;

	public TenpayServiceHelper(Context context) {
		this.context = context;
	}

	public void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	/**
	 * The stand-in service is always present, whatever version is asked for.
	 */
	public boolean isTenpayServiceInstalled(int version) {
		if (logEnabled) {
			Log.d(TAG, "isTenpayServiceInstalled(" + version + "): stand-in service present");
		}
		return true;
	}

	/**
	 * Asks to install the service package at apkPath; there is nothing to install here, so the
	 * dialog can only be cancelled, which calls cancelListener.
	 */
	public void installTenpayService(DialogInterface.OnCancelListener cancelListener, String apkPath) {
		new AlertDialog.Builder(context)
				.setTitle("安装提示")
				.setMessage("无法安装财付通安全支付服务：" + apkPath)
				.setOnCancelListener(cancelListener)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
				.show();
	}

	/**
	 * Answers with handler message what = msgWhat, obj = a JSON string
	 * {"statusCode":..,"info":..,"result":..}.
	 */
	public boolean pay(Map<String, String> payInfo, Handler handler, int msgWhat) {
		String tokenId = payInfo.get("token_id");
		if (logEnabled) {
			Log.d(TAG, "pay token_id=" + tokenId + " bargainor_id=" + payInfo.get("bargainor_id"));
		}
		JSONObject ret = new JSONObject();
		try {
			if (paid) {
				ret.put("statusCode", "0");
				ret.put("info", "操作成功");
				ret.put("result", "token_id=" + tokenId);
			} else {
				ret.put("statusCode", "66200003");
				ret.put("info", "用户主动放弃本次支付操作");
				ret.put("result", "");
			}
		} catch (JSONException e) {
			return false;
		}
		return handler.sendMessage(handler.obtainMessage(msgWhat, ret.toString()));
	}
}
