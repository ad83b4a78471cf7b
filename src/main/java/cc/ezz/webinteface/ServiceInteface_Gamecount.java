/*
 * Fetches details for one game and its products through remote function 6 and writes them to the
 * local database. accessService sends id and product, then the inherited parseData sets flag to 0
 * and calls resultJson. resultJson stores the game's title, id, url, payUrl and count, then its
 * cardPro products, then calls deleteUpdateInfo with the game id and the collected product ids.
 */
package cc.ezz.webinteface;

import android.app.Activity;
import android.content.Context;

import cc.ezz.bean.CommodityVO;
import cc.ezz.bean.GameVO;
import cc.ezz.sqllite.biz.UpdateVersoinServiceBiz;
import cc.ezz.syscontains.Webservice;
import cc.ezz.util.CheckNetWorkInfo;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.StringTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceInteface_Gamecount extends ServiceInteface {

	public ResultBean accessService(Activity context, Object parse1,
			Object parse2) {
		super.accessService(context, parse1, parse2);
		// Both parameters are cast, so they must be Strings or null.
		String gid = (String) parse1;
		String pro = (String) parse2;
		arrayValue.put("id", gid);
		arrayValue.put("product", pro);
		JSONObject o2 = new JSONObject(arrayValue);
		if (CheckNetWorkInfo.checkNetWorkInfo(context)) {
			returnString = Webservice.getRemoteInfo(context, 6, o2);
			if (returnString.equals("")) {
				flag = 1;
			} else {
				try {
					// Exceptions here are only printed; because parseData set flag to 0 before
					// resultJson ran, a JSON error while reading the payload still returns flag 0.
					parseData(returnString, context);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else {
			flag = 2;
		}
		returnbean.setFlag(flag);
		returnbean.setArrayValue("");
		return returnbean;

	}

	public void parseData(String returnString, Context context)
			throws Exception {
		super.parseData(returnString, context);
	}

	public void resultJson(Context context) throws JSONException {
		super.resultJson( context);
		UpdateVersoinServiceBiz biz = new UpdateVersoinServiceBiz(context);
		if ( returnbean.getRet() == 0 && returnbean.getFunc() == 6) {
			JSONObject rarrayValue = (JSONObject) returnbean.getArrayValue();
			GameVO gamevo = new GameVO();
			gamevo.setGname(rarrayValue.getString("title"));
			gamevo.setGid(rarrayValue.getString("id"));
			gamevo.setUrl(rarrayValue.getString("url"));
			gamevo.setPayurl(rarrayValue.getString("payUrl"));
			gamevo.setCount(rarrayValue.getString("count"));
			// The game record is written before cardPro is read, so a bad product list still
			// leaves the count stored.
			biz.updateGameCount(gamevo);
			JSONArray carPros = (JSONArray) rarrayValue.get("cardPro");
			ArrayList<String> cids = new ArrayList<String>();
			if (carPros.length() > 0) {
				ArrayList<CommodityVO> list = new ArrayList<CommodityVO>();

				for (int i = 0; i < carPros.length(); i++) {
					JSONObject carPro = (JSONObject) carPros.get(i);
					CommodityVO carvo = new CommodityVO();
					carvo.setId(StringTool.nullToString(carPro.getString("pid")));
					carvo.setMoney(StringTool.nullToString(carPro.getString("money")));
					carvo.setNum(StringTool.nullToString(carPro.getString("num")));
					carvo.setTitle(StringTool.nullToString(carPro.getString("ptitle")));
					carvo.setType(carPro.getString("type"));
					carvo.setTemplateId(carPro.getString("templateId"));
					list.add(carvo);
					cids.add(StringTool.nullToString(carPro.getString("pid")));
				}
				biz.updatePro(list, rarrayValue.getString("id"));
			}
			// Called even when cardPro is empty, in which case cids is an empty list.
			biz.deleteUpdateInfo(rarrayValue.getString("id"), cids);
		}
	}
}
