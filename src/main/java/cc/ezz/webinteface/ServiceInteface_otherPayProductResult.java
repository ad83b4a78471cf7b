/*
 * Reports a product payment. accessService sends the caller's map as remote function 22 and sets
 * flag 2 when offline, 1 on an empty reply and 0 otherwise. For a successful function-22 reply,
 * resultJson reads the order status, record id and product type, and builds a card string when the
 * type is 0. It then puts these values in the map it returns and writes them to the local trading
 * record through LocationBiz. Any other ret sets orderStatus to "2" and adds nothing to the map.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceInteface_otherPayProductResult extends ServiceInteface {
	private String payUrl;
	private String proType;
	private String orderStatus = "0";
	private String tranSeq;// 流水号
	private String payRecordId = "";
	private LocationBiz biz;
	private Map<String, Comparable> map = new HashMap<String, Comparable>();
	private String virtualCardstr = "";

	@Override
	public ResultBean accessService(Activity context, Object obj, Object _tranSeq) {
		super.accessService(context, obj, _tranSeq);
		// 创建一个序列化对象
		tranSeq = (String) _tranSeq;
		arrayValue = (Map<String, Object>) obj;
		JSONObject jsonObject = new JSONObject(arrayValue);
		if (CheckNetWorkInfo.checkNetWorkInfo(context)) {

			returnString = Webservice.getRemoteInfo(context, 22, jsonObject);
			if(returnString.equals("")){
				flag = 1;
			}else{
				flag = 0;
				try {
					parseData(returnString, context);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		} else {
			flag = 2;
		}

		returnbean.setFlag(flag);
		// The map is filled inside resultJson, so after an offline or empty reply it carries
		// nothing from this call.
		returnbean.setMapValue(map);
		return returnbean;
	}

	@Override
	public void resultJson(Context ctx) throws JSONException {
		super.resultJson(ctx);
		biz = new LocationBiz(ctx);
		OrderBean bean = new OrderBean();
		if ((returnbean.getRet() == 0)) {
			// 如果成功
			if (returnbean.getFunc() == 22) {
				JSONObject rarrayValue = (JSONObject)returnbean.getArrayValue();
				
				tranSeq = rarrayValue.getString("tranSeq");
				orderStatus =StringTool.nullToString(rarrayValue.getString("orderStatus"));
				payRecordId = StringTool.nullToString(rarrayValue.getString("payRecordId"));
				String proType1 = StringTool.nullToString(rarrayValue.getString("proType"));
				payUrl = StringTool.nullToString(rarrayValue.getString("rechargeUrl"));
				if (proType1 != null) {
					proType = proType1;
				}
				// The card branch runs only when proType is "0". An empty proType skips it, and a
				// non-numeric one makes Integer.valueOf throw NumberFormatException.
				if (!(proType.equals("")) && Integer.valueOf(proType) == 0) {

					JSONArray virtualCardlist = rarrayValue.getJSONArray("virtualCard");
					if (virtualCardlist.length() > 0) {
						String virtualCardNum, virtualCardPass;
						JSONObject virtualCard;
						// With cards A/a and B/b and rechargeUrl U, the string becomes
						// "A:a:U|B:b:U|". Entries are appended to the field, so entries from
						// earlier replies on the same object stay in front.
						for (int i = 0; i < virtualCardlist.length(); i++) {
							virtualCard = (JSONObject) virtualCardlist.get(i);
							virtualCardNum = virtualCard.getString("virtualCardNum");
							virtualCardPass = virtualCard.getString("virtualCardPass");
							// One "num:pass:url|" entry per card, as the payment call stores them.
							virtualCardstr = virtualCardstr + virtualCardNum + ":" + virtualCardPass + ":" + payUrl + "|";
						}
						map.put("virtualCardstr", virtualCardstr);

					}
				}
				map.put("proType", proType);
				map.put("payRecordId", payRecordId);
				map.put("orderStatus", orderStatus);

				bean.setOrderStatus(orderStatus);
				bean.setOrderId(payRecordId);
				// For products other than type 0, virtualCardstr keeps its current content, which
				// is "" on a fresh object.
				bean.setVirtualCard(virtualCardstr);
				bean.setTranSeq(tranSeq);
				bean.setProType("" + proType);
				biz.updateTrading(bean);
			}
		} else {
			orderStatus = "2";
		}
	}
}
