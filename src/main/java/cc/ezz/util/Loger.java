/*
 * Both methods log at info level under fixed tags, errors included.
 */
package cc.ezz.util;

import android.util.Log;

/**
*
*输出记录
*/

public   class Loger {

	public static void log(String s){
		Log.i("@@@@@@@@@",s);
	}
	public static void error(String s1){
		Log.i("error", s1);
	}
}
