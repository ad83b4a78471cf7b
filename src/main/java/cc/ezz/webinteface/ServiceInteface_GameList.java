/*
 * Refreshes locally stored games: updateType sends a gIds string to remote function 5, and
 * resultJson1 turns the returned game array into GameVO records passed to updateGame. It makes the
 * request without checking the network first.
 */
package cc.ezz.webinteface;

import android.content.Context;

import cc.ezz.bean.GameVO;
import cc.ezz.sqllite.biz.UpdateVersoinServiceBiz;
import cc.ezz.syscontains.Webservice;
import cc.ezz.util.JSONResult.JSONParser;
import cc.ezz.util.JSONResult.ResultBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceInteface_GameList extends ServiceInteface {
	private ArrayList<GameVO> object1;

	public int updateType(Context context, String gids) {
		arrayValue = new HashMap();
		arrayValue.put("gIds", gids);
		JSONObject o1 = new JSONObject(arrayValue);
		returnString = Webservice.getRemoteInfo(context, 5, o1);
		try {
			// Any exception is only printed, leaving flag at its previous value.
			flag = resultJson1(returnString, context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	

	protected int resultJson1(String returnString, Context context)
			throws JSONException {
		UpdateVersoinServiceBiz biz = new UpdateVersoinServiceBiz(context);
		ResultBean returnbean = JSONParser
				.getJSONParserResult(returnString);
		JSONObject rarrayValue = (JSONObject) returnbean.getArrayValue();
		// On success flag is returned unchanged, since only the failure branch assigns it; an
		// empty game array skips the database update.
		if (returnbean.getRet() == 0 && returnbean.getFunc() == 5) {
			JSONArray games = (JSONArray) rarrayValue.get("game");
			if (games.length() > 0) {
				object1 = new ArrayList<GameVO>();
				for (int i = 0; i < games.length(); i++) {
					JSONObject obj = (JSONObject) games.get(i);
					GameVO gamevo = new GameVO();
					// Field mapping: title to gname, id to gid, logo to logo, and time to
					// ctime_last.
					gamevo.setGname(obj.getString("title"));
					gamevo.setGid(obj.getString("id"));
					gamevo.setLogo(obj.getString("logo"));
					gamevo.setCtime_last(obj.getString("time"));
					object1.add(gamevo);
				}
				// 更新数据库
				biz.updateGame(object1);
			}

		} else {
			flag = returnbean.getMsg();
		}
		return flag;
	}
}
