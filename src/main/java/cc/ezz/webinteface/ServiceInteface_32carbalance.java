/*
 * Queries the balance for a card number and password. The pair goes to remote function 7, and the
 * inherited parseData fills returnbean and calls resultJson, which stores a returned balance in
 * private preferences. The pair itself is stored afterwards, and only when the call succeeded. The
 * caller gets returnbean with flag set and its payload replaced by an empty string.
 */
package cc.ezz.webinteface;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.syscontains.Webservice;
import cc.ezz.util.CheckNetWorkInfo;
import cc.ezz.util.JSONResult.ResultBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceInteface_32carbalance extends ServiceInteface {
	public ResultBean accessService(Activity context, Object parse1,
			Object parse2) {
		super.accessService(context, parse1, parse2);
		// 获取activity传来的数据
		String carNum = String.valueOf(parse1);
		String carPass = String.valueOf(parse2);

		//装填webservice需要的参数
		arrayValue.put("cardNum", carNum);
		arrayValue.put("cardPass", carPass);
		JSONObject o2 = new JSONObject(arrayValue);
		//检测是否有网络
		if (CheckNetWorkInfo.checkNetWorkInfo(context)) {
			//发送webservice请求
			returnString = Webservice.getRemoteInfo(context, 7, o2);
				try {
					//解析返回的json格式数据
					parseData(returnString, context);
					// resultJson has already run inside parseData, so the balance is saved before
					// the card credentials; an empty response skips parseData and leaves flag at
					// its prior value.
					if (flag == 0 && returnbean.getRet() == 0) {
						//保存有用的数据
						SharedPreferences settings = context.getSharedPreferences(
								SharedPreferencesbean.CAR32INFO, Context.MODE_PRIVATE);
						SharedPreferences.Editor edit = settings.edit();
						edit.putString(SharedPreferencesbean.CAR32INFO_carNum,
								carNum);
						edit.putString(SharedPreferencesbean.CAR32INFO_carPass,
								carPass);
						edit.commit();
					}
				} catch (Exception e) {
					// Any failure, including a missing balance key, marks flag as 1.
					flag = 1;
					e.printStackTrace();
				}
		} else {
			flag = 2;
		}
		returnbean.setFlag(flag);
		returnbean.setArrayValue("");
		return returnbean;

	}
	
	public void parseData(String returnString,Context context) throws Exception {
		super.parseData(returnString, context);
	}
	
	public void resultJson(Context context) throws JSONException {
		super.resultJson(context);
		if (returnbean.getRet() == 0 && returnbean.getFunc() == 7) {
			//判断返回的格式是正确的数据
			JSONObject o = ((JSONObject) returnbean.getArrayValue());
			String balance = o.getString("balance");
			//如果接收到余额数据则保存余额的数据
			if (!balance.equals("") && !balance.equals(null) && !balance.equals("null")) {
				SharedPreferences settings = context.getSharedPreferences(
						SharedPreferencesbean.CAR32INFO, Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = settings.edit();
				edit.putString(SharedPreferencesbean.CAR32INFO_carBalance,
						balance);
				edit.commit();
			}
		}
	}
}
