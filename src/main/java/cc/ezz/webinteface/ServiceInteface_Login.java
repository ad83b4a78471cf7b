/*
 * Logs a user in. accessService packs the username and password into a JSON object. When a network
 * is present, it sends the object as remote function 3 and passes the reply text to the inherited
 * parseData. The resultJson override handles a successful function-3 reply by copying the reply's
 * profile fields into the USERINFO shared preferences. Callers get back returnbean, whose flag is
 * set to 2 when offline.
 */
package cc.ezz.webinteface;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cc.ezz.Activity.util.ActivityUtil;
import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.syscontains.Webservice;
import cc.ezz.util.CheckNetWorkInfo;
import cc.ezz.util.Convert;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.StringTool;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceInteface_Login extends ServiceInteface {

	private ActivityUtil util = new ActivityUtil();

	/**
	 * @param context
	 *            当前页面
	 * @param usrname
	 *            用户名
	 * @param password
	 *            密码
	 * @return ResultBean 返回相关值
	 */
	@Override
	public ResultBean accessService(Activity context, Object usrname,
			Object password) {
		super.accessService(context, usrname, password);
		// 创建一个序列化对象
		arrayValue.put("username", String.valueOf(usrname));
		arrayValue.put("password", String.valueOf(password));
		JSONObject jsonObject = new JSONObject(arrayValue);
		if (CheckNetWorkInfo.checkNetWorkInfo(context)) {
			// Function code 3 here must match the getFunc() check in resultJson, or the profile is
			// never saved.
			returnString = Webservice.getRemoteInfo(context, 3, jsonObject);
			try {
				parseData(returnString, context);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			flag = 2;
		}
		returnbean.setFlag(flag);
		// The payload is blanked so callers read only the flag, not the reply data.
		returnbean.setArrayValue("");
		return returnbean;
	}

	@Override
	public void resultJson(Context ctx) throws JSONException {
		super.resultJson(ctx);
		if ((returnbean.getRet() == 0)) {
			// 如果成功
			// 返回登录结果
			if (returnbean.getFunc() == 3) {
				// 获取信息
				JSONObject rarrayValue = (JSONObject)returnbean.getArrayValue();
				// Each field is cast to String, so a reply that sends a value such as balance as a
				// JSON number throws ClassCastException here.
				String username = StringTool.nullToString((String) rarrayValue.get("username"));
				String balance = StringTool.nullToString((String) rarrayValue.get("balance"));
				String email = StringTool.nullToString((String)rarrayValue.get("email"));
				String name = StringTool.nullToString((String) rarrayValue.get("name"));
				String year = StringTool.nullToString((String) rarrayValue.get("year"));
				String sex = StringTool.nullToString((String) rarrayValue.get("sex"));
				String edu = StringTool.nullToString((String) rarrayValue.get("edu"));
				String phone = StringTool.nullToString((String) rarrayValue.get("phone"));
				String uid = StringTool.nullToString(returnbean.getUid());
				// 保存信息
				SharedPreferences settingsuserinfo = ctx.getSharedPreferences(SharedPreferencesbean.USERINFO, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settingsuserinfo.edit();
				editor.putString(SharedPreferencesbean.USERINFO_BALANCE, balance);
				// Edu and sex arrive as numeric ids and are stored as the text ActivityUtil maps
				// them to, while the year is parsed and reformatted through Convert.
				editor.putString(SharedPreferencesbean.USERINFO_EDU,util.getEduByid(Convert.getint(edu)));
				editor.putString(SharedPreferencesbean.USERINFO_EMAIL, email);
				editor.putString(SharedPreferencesbean.USERINFO_NAME, name);
				editor.putString(SharedPreferencesbean.USERINFO_SEX,util.getSexByid(Convert.getint(sex)));
				editor.putString(SharedPreferencesbean.USERINFO_YEAR,Convert.getDateString(Convert.getDate(year)));
				editor.putString(SharedPreferencesbean.USERINFO_UID, uid);
				editor.putString(SharedPreferencesbean.USERINFO_PHONE, phone);
				editor.putString(SharedPreferencesbean.USERINFO_UNAME, username);
				editor.commit();

			}
		}
	}
}
