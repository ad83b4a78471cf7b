/*
 * Places a third-party payment order through service function 23 and reports the result in a
 * ResultBean. accessService takes the request map from parse1 and sends it when a network is
 * available. It then copies payRecordId, orderStatus, tranSeq, token_id, bargainor_id and info
 * into the returned bean, so callers get these keys even when the request failed and the fields
 * kept their starting values. resultJson fills those fields from a successful reply and updates
 * the matching local order through LocationBiz.
 */
package cc.ezz.webinteface;

import android.app.Activity;
import android.content.Context;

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

/**
 * 第三方支付账户下单
 */
public class ServiceInteface_OtherPayAccount extends ServiceInteface {
	private Map<String, String> map = new HashMap<String, String>();
	private String tranSeq;
	/**
	 * This is the status reported when no successful reply arrives; tranSeq starts null rather
	 * than empty.
	 */
	private String orderStatus = "0";
	private String payRecordId = "";
	private String token_id = "";
	private String bargainor_id = "";
	private String info = "";
	private LocationBiz biz;

	@Override
	public ResultBean accessService(Activity context, Object parse1, Object parse2) {
		super.accessService(context, parse1, parse2);
		// parse1 must be a Map; resultJson later reads "payType" from it as an Integer and
		// "payMoney" as a String, so values of other types fail with ClassCastException.
		arrayValue = (Map) parse1;
		JSONObject params = new JSONObject(arrayValue);
		if (CheckNetWorkInfo.checkNetWorkInfo(context)) {
			returnString = Webservice.getRemoteInfo(context, 23, params);
			try {
				parseData(returnString, context);
			} catch (Exception e) {

				e.printStackTrace();
			}

		} else {
			// 2 marks that no network was available, and in that case the request is not sent.
			flag = 2;
		}
		map.put("payRecordId", payRecordId);
		map.put("orderStatus", orderStatus);
		map.put("tranSeq", tranSeq);
		map.put("token_id", token_id);
		map.put("bargainor_id", bargainor_id);
		map.put("info", info);
		returnbean.setFlag(flag);
		returnbean.setArrayValue(map);
		return returnbean;

	}

	@Override
	public void resultJson(Context context) throws JSONException {
		super.resultJson(context);
		// An empty reply sets flag to 1; a reply that is not a success for function 23 sets flag
		// to the server's msg code.
		if (!returnString.equals("")) {
			if (returnbean.getRet() == 0 && returnbean.getFunc() == 23) {

				tranSeq = StringTool.nullToString(((JSONObject) returnbean.getArrayValue()).getString("tranSeq"));
				payRecordId = StringTool.nullToString(((JSONObject) returnbean.getArrayValue()).getString("payRecordId"));
				orderStatus = StringTool.nullToString(((JSONObject) returnbean.getArrayValue()).getString("orderStatus"));
				token_id = StringTool.nullToString(((JSONObject) returnbean.getArrayValue()).getString("token_id"));
				bargainor_id = StringTool.nullToString(((JSONObject) returnbean.getArrayValue()).getString("bargainor_id"));
				info = StringTool.nullToString(((JSONObject) returnbean.getArrayValue()).getString("info"));

				OrderBean orderbean = new OrderBean();
				orderbean.setOrderId(payRecordId);
				// Concatenating with "" turns the Integer payType into its decimal text, for
				// example 3 becomes "3".
				orderbean.setProType("" + (Integer) arrayValue.get("payType"));

				orderbean.setOrderStatus(orderStatus);
				orderbean.setVirtualCard((String) arrayValue.get("payMoney"));
				orderbean.setTranSeq(tranSeq);
				biz = new LocationBiz(context);
				biz.updateTrading(orderbean);

			} else {

				flag = returnbean.getMsg();
			}
		} else {
			flag = 1;
		}
	}

}
