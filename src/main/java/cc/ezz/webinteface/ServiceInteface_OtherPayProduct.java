/*
 * Submits a third-party payment order through service function 21 and applies the result locally.
 * PayProduct builds the request from the ORDERINFO preferences plus the caller's game maps, log
 * text and tranSeq, then calls resultJson1. resultJson1 records ret, flag and msg and, on success,
 * the new balance and payment fields. PayProduct then saves payRecordId and, when ret is 0, writes
 * the new balance and updates the local order. The instance field map gathers both the payment
 * fields from resultJson1 and the status codes PayProduct adds, and it is what the caller
 * receives.
 */
package cc.ezz.webinteface;

import android.content.Context;
import android.content.SharedPreferences;

import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.bean.OrderBean;
import cc.ezz.sqllite.biz.LocationBiz;
import cc.ezz.syscontains.Webservice;
import cc.ezz.util.CheckNetWorkInfo;
import cc.ezz.util.JSONResult.JSONParser;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.StringTool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceInteface_OtherPayProduct extends ServiceInteface {
	private String rbalance;
	private String payRecordId = "";// 订单号
	private Map map = new HashMap();
	/**
	 * ret and msg start at 1, so an offline or empty reply never reads as a success.
	 */
	private int ret = 1;
	private int msg = 1;
	int proType = 0;
	private String virtualCardstr = "";
	private String token_id = "";
	private String bargainor_id = "";
	private String info = "";
	String orderStatus = "0";// 订单状态

	/**
	 * 提交第三方支付订单
	 */
	public Map PayProduct(Context context, Map gameInfo, Map beforeValideGameInfo, String logContent, String tranSeq) throws JSONException {
		SharedPreferences settings = context.getSharedPreferences(SharedPreferencesbean.ORDERINFO, Context.MODE_PRIVATE);
		arrayValue = new HashMap();
		// The payType parse and the three amount parses keep no result; they make the call throw
		// NumberFormatException before any request when a stored value is not numeric.
		Integer.parseInt(settings.getString(SharedPreferencesbean.ORDERINFO_payType, "1"));
		proType = Integer.parseInt(settings.getString(SharedPreferencesbean.ORDERINFO_proType, "1"));
		Double.parseDouble(settings.getString(SharedPreferencesbean.USERINFO_BALANCE, "1"));
		Double.parseDouble(settings.getString(SharedPreferencesbean.CAR32INFO_carBalance, "1"));
		Double.parseDouble(settings.getString(SharedPreferencesbean.ORDERINFO_ALLMONEY, "1"));
		arrayValue.put("payType", settings.getString(SharedPreferencesbean.ORDERINFO_payType, "1"));
		arrayValue.put("id", settings.getString(SharedPreferencesbean.ORDERINFO_GAMEID, "1"));
		arrayValue.put("title", settings.getString(SharedPreferencesbean.ORDERINFO_GAMENAME, "1"));
		arrayValue.put("pid", settings.getString(SharedPreferencesbean.ORDERINFO_PROID, "1"));
		arrayValue.put("ptitle", settings.getString(SharedPreferencesbean.ORDERINFO_PRONAME, "1"));
		arrayValue.put("proType", settings.getString(SharedPreferencesbean.ORDERINFO_proType, "1"));
		arrayValue.put("money", settings.getString(SharedPreferencesbean.ORDERINFO_PROMONEY, "1"));
		arrayValue.put("num", settings.getString(SharedPreferencesbean.ORDERINFO_PRONUM, "1"));
		// payOs is fixed to "3" for every request from this class.
		arrayValue.put("payOs", "3");
		arrayValue.put("payMoney", settings.getString(SharedPreferencesbean.ORDERINFO_ALLMONEY, "1"));
		arrayValue.put("ip", settings.getString(SharedPreferencesbean.IPAddress, "1"));

		arrayValue.put("balance", settings.getString(SharedPreferencesbean.USERINFO_BALANCE, "1"));
		// The two caller maps are nested as JSON objects rather than flattened into the request.
		arrayValue.put("gameInfo", new JSONObject(gameInfo));
		arrayValue.put("beforeValideGameInfo", new JSONObject(beforeValideGameInfo));
		arrayValue.put("logContent", logContent);
		arrayValue.put("tranSeq", tranSeq);

		JSONObject params = new JSONObject(arrayValue);

		if (CheckNetWorkInfo.checkNetWorkInfo(context)) {
			returnString = Webservice.getRemoteInfo(context, 21, params);

			try {
				resultJson1(returnString, context);
				SharedPreferences ordersp = context.getSharedPreferences(SharedPreferencesbean.ORDERINFO, Context.MODE_PRIVATE);
				SharedPreferences.Editor ordereditor = ordersp.edit();
				// payRecordId is committed whether or not the payment succeeded; after a failed
				// reply it still holds the empty start value or the id from an earlier call on
				// this instance.
				ordereditor.putString(SharedPreferencesbean.ORDERINFO_PAYRECORDID, payRecordId);// 订单号
				ordereditor.commit();
				// On ret 0 the server's balance replaces USERINFO_BALANCE in the USERINFO
				// preferences, and the order row is then updated with the reply's status and id.
				if (ret == 0) {
					double erbalance = Double.parseDouble(rbalance);// 充值成功后余额
					SharedPreferences shar2 = context.getSharedPreferences(SharedPreferencesbean.USERINFO, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor1 = shar2.edit();
					editor1.putString(SharedPreferencesbean.USERINFO_BALANCE, erbalance + "");
					editor1.commit();

					// 添加到订单数据为中
					LocationBiz biz = new LocationBiz(context);
					OrderBean orderbean = new OrderBean();
					orderbean.setTranSeq(tranSeq);
					orderbean.setOrderStatus(orderStatus);
					orderbean.setOrderId(payRecordId);
					orderbean.setVirtualCard(virtualCardstr);
					orderbean.setProType(proType + "");
					biz.updateTrading(orderbean);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// 2 marks that no network was available; ret and msg stay at 1.
			flag = 2;
		}
		// Example: when offline with a stored proType of "1", the map returns ret 1, flag 2, msg 1
		// and proType 1.
		map.put("ret", ret);
		map.put("flag", flag);
		map.put("msg", msg);
		map.put("proType", proType);
		return map;
	}

	/**
	 * 受理查询
	 */
	public void resultJson1(String returnString, Context context) throws JSONException {
		if (!returnString.equals("")) {

			ResultBean returnbean = JSONParser.getJSONParserResult(returnString);
			ret = returnbean.getRet();
			// flag 0 means a non-empty reply was parsed; it is replaced by msg when that reply is
			// not a success for function 21.
			flag = 0;
			msg = returnbean.getMsg();
			if (returnbean.getRet() == 0 && returnbean.getFunc() == 21) {// 如果成功
				JSONObject arrayValuearr1 = (JSONObject) returnbean.getArrayValue();
				// balance is read with getString and is not passed through StringTool, and
				// PayProduct later parses it as a double.
				rbalance = arrayValuearr1.getString("balance");

				payRecordId = StringTool.nullToString(arrayValuearr1.getString("payRecordId"));
				orderStatus = StringTool.nullToString(arrayValuearr1.getString("orderStatus"));
				token_id = StringTool.nullToString(arrayValuearr1.getString("token_id"));
				bargainor_id = StringTool.nullToString(arrayValuearr1.getString("bargainor_id"));
				info = StringTool.nullToString(arrayValuearr1.getString("info"));
				// On success only, these keys are added to the same map that PayProduct returns.
				map.put("orderStatus", orderStatus);
				map.put("token_id", token_id);
				map.put("bargainor_id", bargainor_id);
				map.put("payRecordId", payRecordId);
				map.put("info", info);
			} else {
				flag = returnbean.getMsg();
			}

		} else {
			// flag 1 marks an empty reply; ret and msg keep their previous values.
			flag = 1;
		}
	}
}
