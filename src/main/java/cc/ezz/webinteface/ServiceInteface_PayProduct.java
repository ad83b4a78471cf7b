/*
 * Pays for a product through service function 8 and applies the outcome to local state. PayProduct
 * builds the request from the ORDERINFO preferences, including card number, password and card
 * balance, plus the caller's game maps, log text and tranSeq. resultJson1 then parses the reply
 * into the shared map and the fields. On ret 0, the returned balance is written either to the user
 * account or to the card, depending on the stored payType. resultJson1 reads proType, so
 * PayProduct must set it first.
 */
package cc.ezz.webinteface;

import android.content.Context;
import android.content.SharedPreferences;

import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.bean.OrderBean;
import cc.ezz.bean.VirtualCardVO;
import cc.ezz.sqllite.biz.LocationBiz;
import cc.ezz.syscontains.Webservice;
import cc.ezz.util.CheckNetWorkInfo;
import cc.ezz.util.JSONResult.JSONParser;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.StringTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值操作
 */

public class ServiceInteface_PayProduct extends ServiceInteface {
	/**
	 * This is set only by a successful reply, and PayProduct parses it as a double.
	 */
	private String rbalance;// 充值成功后余额
	private String payRecordId = "";// 订单号
	private Map map = new HashMap();
	private int ret = 1;
	private int msg = 1;
	int proType = 0;
	/**
	 * Each virtual card appends one "num:pass:url|" segment, and the string is stored on the local
	 * order record.
	 */
	private String virtualCardstr = "";
	String orderStatus = "0";// 订单状态
	private String payUrl;

	/**
	 * 一键支付
	 */
	public Map PayProduct(Context context, Map gameInfo, Map beforeValideGameInfo, String logContent, String tranSeq) throws JSONException {
		SharedPreferences settings = context.getSharedPreferences(SharedPreferencesbean.ORDERINFO, Context.MODE_PRIVATE);
		arrayValue = new HashMap();
		// payType picks which balance is updated after a success; proType decides in resultJson1
		// whether virtual cards are read.
		int payType = Integer.parseInt(settings.getString(SharedPreferencesbean.ORDERINFO_payType, "1"));
		proType = Integer.parseInt(settings.getString(SharedPreferencesbean.ORDERINFO_proType, "1"));
		// 赋值
		Double.parseDouble(settings.getString(SharedPreferencesbean.USERINFO_BALANCE, "1"));
		// These parses keep no result; a non-numeric stored value throws NumberFormatException
		// before the request is built.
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
		arrayValue.put("payOs", "3");
		arrayValue.put("payMoney", settings.getString(SharedPreferencesbean.ORDERINFO_ALLMONEY, "1"));
		arrayValue.put("cardNum", settings.getString(SharedPreferencesbean.CAR32INFO_carNum, "1"));
		arrayValue.put("cardPass", settings.getString(SharedPreferencesbean.CAR32INFO_carPass, "1"));
		arrayValue.put("cardBalance", settings.getString(SharedPreferencesbean.CAR32INFO_carBalance, "1"));
		arrayValue.put("ip", settings.getString(SharedPreferencesbean.IPAddress, "1"));

		arrayValue.put("balance", settings.getString(SharedPreferencesbean.USERINFO_BALANCE, "1"));
		arrayValue.put("gameInfo", new JSONObject(gameInfo));
		arrayValue.put("beforeValideGameInfo", new JSONObject(beforeValideGameInfo));
		arrayValue.put("logContent", logContent);
		arrayValue.put("tranSeq", tranSeq);
		JSONObject params = new JSONObject(arrayValue);
		if (CheckNetWorkInfo.checkNetWorkInfo(context)) {
			returnString = Webservice.getRemoteInfo(context, 8, params);

			try {
				resultJson1(returnString, context);
				SharedPreferences ordersp = context.getSharedPreferences(SharedPreferencesbean.ORDERINFO, Context.MODE_PRIVATE);
				SharedPreferences.Editor ordereditor = ordersp.edit();
				// payRecordId is committed even when the reply reported a failure.
				ordereditor.putString(SharedPreferencesbean.ORDERINFO_PAYRECORDID, payRecordId);// 订单号
				ordereditor.commit();
				if (ret == 0) {
					double erbalance = Double.parseDouble(rbalance);// 充值成功后余额
					// A payType of 0 updates the user balance and the local order record, 1
					// updates only the stored card balance, and any other payType changes nothing
					// locally.
					switch (payType) {
					case 0:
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
						break;
					case 1:
						SharedPreferences shar = context.getSharedPreferences(SharedPreferencesbean.CAR32INFO, Context.MODE_PRIVATE);
						SharedPreferences.Editor edit = shar.edit();
						// Example: a returned balance of "12.5" is stored as "12.5", and "12" as
						// "12.0", because the double is concatenated back to text.
						edit.putString(SharedPreferencesbean.CAR32INFO_carBalance, erbalance + "");
						edit.commit();

						break;
					}
				}

			} catch (Exception e) {
				// Exceptions are printed, and the map is still returned with the codes set so far.
				e.printStackTrace();
			}
		} else {
			// 2 marks that no network was available; ret and msg stay at 1.
			flag = 2;
		}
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
			// flag 0 marks a parsed reply; unlike the third-party order class, a failing reply
			// does not move msg into flag, so callers must check ret.
			flag = 0;
			if (returnbean.getRet() == 0 && returnbean.getFunc() == 8) {// 如果成功
				JSONObject arrayValuearr1 = (JSONObject) returnbean.getArrayValue();
				rbalance = arrayValuearr1.getString("balance");
				payUrl = StringTool.nullToString(arrayValuearr1.getString("rechargeUrl"));
				payRecordId = StringTool.nullToString(arrayValuearr1.getString("payRecordId"));
				orderStatus = StringTool.nullToString(arrayValuearr1.getString("orderStatus"));
				// Virtual cards are read only for proType 0 with orderStatus "1"; in that case a
				// missing virtualCard array throws JSONException.
				if (proType == 0 && orderStatus.equals("1")) {
					JSONArray virtualCardlist = arrayValuearr1.getJSONArray("virtualCard");
					if (virtualCardlist.length() > 0) {
						ArrayList<VirtualCardVO> list = new ArrayList<VirtualCardVO>();
						for (int i = 0; i < virtualCardlist.length(); i++) {
							JSONObject json = (JSONObject) virtualCardlist.get(i);
							String virtualCardNum = json.getString("virtualCardNum");
							String virtualCardPass = json.getString("virtualCardPass");
							VirtualCardVO vo = new VirtualCardVO();
							vo.setVirtualCardNum(virtualCardNum);
							vo.setVirtualCardPass(virtualCardPass);
							vo.setPayurl(payUrl);
							// Example: cards A/a and B/b with payUrl u give "A:a:u|B:b:u|".
							virtualCardstr = virtualCardstr + virtualCardNum + ":" + virtualCardPass + ":" + payUrl + "|";
							list.add(vo);
						}
						// The list is added to the map only when at least one card is returned.
						map.put("virtualCardlist", list);
					}
				}
				map.put("orderStatus", orderStatus);
			}
			// msg is taken from every non-empty reply, whether or not it reports success.
			msg = returnbean.getMsg();

		}

	}
}
