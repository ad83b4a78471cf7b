/*
 * Reports network availability in two ways. goToNetWork checks the active network and always posts
 * a notification with the result text. checkNetWorkInfo checks the mobile and Wi-Fi states without
 * notifying. notiFation builds the notification shared by goToNetWork.
 */
package cc.ezz.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import cc.ezz.Activity.R;

/**
 * 
 *检查活动网络 是wifi连接并启用 还是mobile连接并启用 启用这两者中的一个就视为成功
 */
public class CheckNetWorkInfo {

	/**
	 * True only when an active network exists and reports itself available; no active network
	 * gives false. Either branch posts a notification.
	 */
	public static boolean goToNetWork(Context act){
		ConnectivityManager connectivityManager = (ConnectivityManager) act
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			notiFation(act,"网络可用");
			return true;
		}else{
			notiFation(act,"网络不可用");
			return false;
		}
	}
	/**
	 * A connecting state counts as success. A network type with no info is treated as UNKNOWN, so
	 * a device without a mobile radio still passes on Wi-Fi.
	 */
	public static boolean checkNetWorkInfo(Context act) {
		boolean mark = false;
		ConnectivityManager conMan = (ConnectivityManager)act.getSystemService(Context.CONNECTIVITY_SERVICE);
		// mobile 3G Data Network 
		NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		State mobile = mobileInfo == null ? State.UNKNOWN : mobileInfo.getState(); 
		// wifi 
		NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		State wifi = wifiInfo == null ? State.UNKNOWN : wifiInfo.getState(); 
		if(mobile == State.CONNECTED||mobile == State.CONNECTING){
			mark=true;
		}else if(wifi == State.CONNECTED||wifi == State.CONNECTING){
			mark=true;
		}
		return mark;
	}

	public static void notiFation(Context act,String tickerText1){
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager)act.getSystemService(ns);
		int icon = R.drawable.iamge28;
		CharSequence tickerText = tickerText1;
		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, tickerText, when);
		// Removed automatically when the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Context context = act.getApplicationContext();
		CharSequence contentTitle = "";
		CharSequence contentText = "";
		Intent notificationIntent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(act, 0, notificationIntent, 0);                

		// recoverBuilder turns the notification built from icon, ticker and time into a builder so
		// the title, text and intent can be set. The title and text are empty, so the ticker
		// carries the message.
		notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent).build();

		// A fixed id makes each call replace the previous notification instead of adding another.
		final int SIMPLE_NOTFICATION_ID = 1;
		mNotificationManager.notify(SIMPLE_NOTFICATION_ID, notification);

	}

}
