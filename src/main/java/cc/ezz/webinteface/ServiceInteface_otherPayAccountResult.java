/*
 * Reports an account payment. accessService sends the caller's map as remote function 24 and sets
 * flag 2 when offline, 1 when the reply is empty and 0 otherwise. On a successful function-24
 * reply, resultJson stores the new balance in USERINFO preferences and updates the local trading
 * record through LocationBiz. The payRecordId, orderStatus and tranSeq values it sets are then put
 * into the returned map.
 */
package cc.ezz.webinteface;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.bean.OrderBean;
import cc.ezz.sqllite.biz.LocationBiz;
import cc.ezz.syscontains.Webservice;
import cc.ezz.util.CheckNetWorkInfo;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.StringTool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceInteface_otherPayAccountResult extends ServiceInteface {

	private String payUrl;
	private String payType;
	/**
	 * These are the values returned when no successful reply sets them: orderStatus "0",
	 * payRecordId "" and tranSeq null.
	 */
	private String orderStatus = "0";
	private String tranSeq;// 流水号
	private String payRecordId = "";
	private LocationBiz biz;
	private Map<String, Comparable> map = new HashMap<String, Comparable>();
	private String virtualCardstr = "";
	private String payMoney = "0.01";

	@Override
	public ResultBean accessService(Activity context, Object obj, Object _payMoney) {
		super.accessService(context, obj, _payMoney);
		// 创建一个序列化对象
		payMoney = (String) _payMoney;
		arrayValue = (Map<String, Object>) obj;
		JSONObject jsonObject = new JSONObject(arrayValue);
		if (CheckNetWorkInfo.checkNetWorkInfo(context)) {
			returnString = Webservice.getRemoteInfo(context, 24, jsonObject);
			if(returnString.equals("")){
				flag = 1;
			}else{
				flag = 0;
				try {
					parseData(returnString, context);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		} else {
			flag = 2;
		}
		// The map is filled after the call, so it carries the values resultJson set when it ran,
		// or else the defaults.
		map.put("payRecordId", payRecordId);
		map.put("orderStatus", orderStatus);
		map.put("tranSeq", tranSeq);
		returnbean.setFlag(flag);
		returnbean.setMapValue(map);
		return returnbean;
	}

	@Override
	public void resultJson(Context ctx) throws JSONException {
		super.resultJson(ctx);
		if ((returnbean.getRet() == 0)) {
			// 如果成功
			if (returnbean.getFunc() == 24) {
				// getString throws JSONException when a key is absent, so all four keys must be
				// present in the reply.
				String balance = ((JSONObject) returnbean.getArrayValue()).getString("balance");
				tranSeq = StringTool.nullToString(((JSONObject) returnbean.getArrayValue()).getString("tranSeq"));
				payRecordId = StringTool.nullToString(((JSONObject) returnbean.getArrayValue()).getString("payRecordId"));
				orderStatus = StringTool.nullToString(((JSONObject) returnbean.getArrayValue()).getString("orderStatus"));
				SharedPreferences settingsuserinfo = ctx.getSharedPreferences(SharedPreferencesbean.USERINFO, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settingsuserinfo.edit();
				editor.putString(SharedPreferencesbean.USERINFO_BALANCE, balance);
				editor.commit();
				OrderBean orderbean = new OrderBean();
				orderbean.setOrderId(payRecordId);
				orderbean.setOrderStatus(orderStatus);
				orderbean.setVirtualCard(payMoney);
				orderbean.setTranSeq(tranSeq);
				// The request map must hold payType as an Integer: any other type throws
				// ClassCastException, and a missing key gives the text "null".
				orderbean.setProType("" + (Integer) arrayValue.get("payType"));
				biz = new LocationBiz(ctx);
				biz.updateTrading(orderbean);
			}

		}
	}
}
