/*
 * Registers a new user. register copies the UserInfoVo fields into a request map, sends it as
 * remote function 2 when the network check passes, and hands the reply text to resultJson1.
 * resultJson1 parses the reply itself with JSONParser. On a successful function-2 result, it saves
 * the returned profile into USERINFO shared preferences, with the request email stored as the user
 * name. Both methods share the flag field, which register returns. checkNetWorkInfo is a separate
 * connectivity test based on the WiFi and mobile network states.
 */
package cc.ezz.webinteface;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cc.ezz.Activity.util.ActivityUtil;
import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.bean.UserInfoVo;
import cc.ezz.syscontains.Webservice;
import cc.ezz.util.CheckNetWorkInfo;
import cc.ezz.util.Convert;
import cc.ezz.util.JSONResult.JSONParser;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.StringTool;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceInteface_register extends ServiceInteface {

	private ActivityUtil util = new ActivityUtil();
	private String username;

	public int register(Activity act, UserInfoVo user) {
		System.out.println(flag);
		// A fresh map replaces any earlier request, so fields from a previous call are not sent
		// again.
		arrayValue = new HashMap<String, Object>();
		arrayValue.put("email", user.getEmail());
		// The email is remembered so resultJson1 can store it as USERINFO_UNAME, because that key
		// comes from the request rather than the reply.
		username = user.getEmail();
		arrayValue.put("password", user.getPassword());
		arrayValue.put("phone", StringTool.nullToString(user.getPhone()));
		arrayValue.put("sex", StringTool.nullToString(user.getSex()));
		arrayValue.put("edu", StringTool.nullToString(user.getEdu()));
		arrayValue.put("year", StringTool.nullToString(user.getYear()));
		arrayValue.put("name", StringTool.nullToString(user.getName()));
		JSONObject jsonObject = new JSONObject(arrayValue);
		if (CheckNetWorkInfo.checkNetWorkInfo(act)) {
			returnString = Webservice.getRemoteInfo(act, 2, jsonObject);
			try {
				flag = resultJson1(returnString, act);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			flag = 2;
		}
		// The result is 0 on success, 2 when offline, or the server's msg code on failure. An
		// empty reply or a thrown exception leaves flag at its previous value.
		return flag;
	}

	public int resultJson1(String returnString, Context ctx)
			throws JSONException {
		if (!(returnString.equals(""))) {
			// This local returnbean holds only this reply and is not shared with other methods.
			ResultBean returnbean = JSONParser.getJSONParserResult(returnString);
			// 如果成功
			if (returnbean.getRet() == 0 && returnbean.getFunc() == 2) {
				flag = 0;
				// 获取信息
				JSONObject rarrayValue = (JSONObject) returnbean.getArrayValue();
				String balance = StringTool.nullToString((String) rarrayValue.get("balance"));
				String email = StringTool.nullToString((String) rarrayValue.get("email"));
				String name = StringTool.nullToString((String) rarrayValue.get("name"));
				String year = StringTool.nullToString((String) rarrayValue.get("year"));
				String sex = StringTool.nullToString((String) rarrayValue.get("sex"));
				String edu = StringTool.nullToString((String) rarrayValue.get("edu"));
				String phone = StringTool.nullToString((String) rarrayValue.get("phone"));
				String uid = StringTool.nullToString(returnbean.getUid());
				// 保存信息
				SharedPreferences settingsuserinfo = ctx.getSharedPreferences(SharedPreferencesbean.USERINFO, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settingsuserinfo.edit();
				// A blank balance is stored as "0", so an empty string from the server becomes
				// "0".
				editor.putString(SharedPreferencesbean.USERINFO_BALANCE, balance.equals("") ? "0" : balance);
				editor.putString(SharedPreferencesbean.USERINFO_EDU, util.getEduByid(Convert.getint(edu)));
				editor.putString(SharedPreferencesbean.USERINFO_EMAIL, email);
				editor.putString(SharedPreferencesbean.USERINFO_NAME, name);
				editor.putString(SharedPreferencesbean.USERINFO_SEX, util.getSexByid(Convert.getint(sex)));
				editor.putString(SharedPreferencesbean.USERINFO_YEAR, Convert.getDateString(Convert.getDate(year)));
				editor.putString(SharedPreferencesbean.USERINFO_UID, uid);

				editor.putString(SharedPreferencesbean.USERINFO_PHONE, phone);
				editor.putString(SharedPreferencesbean.USERINFO_UNAME, username);

				editor.commit();

			} else {
				flag = returnbean.getMsg();
			}
		}
		return flag;
	}

	public boolean checkNetWorkInfo(Context act) {
		boolean result = true;
		ConnectivityManager conManager = (ConnectivityManager) act.getSystemService(act.CONNECTIVITY_SERVICE);
		// 先检查wifi连接，再检查移动网络
		NetworkInfo.State mobile = conManager.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI).getState();
		// The mobile state is checked only when the WiFi state is null. result is false only when
		// both states are null, so any non-null WiFi state, even DISCONNECTED, counts as
		// connected.
		if (mobile != null) {
			System.out.println(mobile);
		} else {
			mobile = conManager.getNetworkInfo(
					ConnectivityManager.TYPE_MOBILE).getState();
			if (mobile == null) {
				result = false;
			}
		}
		return result;
	}
}
