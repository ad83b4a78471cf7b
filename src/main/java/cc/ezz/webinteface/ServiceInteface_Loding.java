/*
 * Downloads the game and product catalogue and stores it locally. Loding reads the saved update
 * ids from the UPDATEINFO preferences, sends them as service function 1, and hands the reply to
 * resultJson1. resultJson1 turns the "game" and "cardPro" arrays into four lists: games, products,
 * game-to-product links and game attributes. It saves updateId and passes all four lists to
 * UpdateVersoinServiceBiz in a single call only after every entry has parsed, so a malformed entry
 * stores nothing.
 */
package cc.ezz.webinteface;

import android.content.Context;
import android.content.SharedPreferences;

import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.bean.CommodityVO;
import cc.ezz.bean.GameCommVO;
import cc.ezz.bean.GameCommsVO;
import cc.ezz.bean.GameVO;
import cc.ezz.sqllite.biz.UpdateVersoinServiceBiz;
import cc.ezz.syscontains.Webservice;
import cc.ezz.util.JSONResult.JSONParser;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.Loger;
import cc.ezz.util.StringTool;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏列表更新
 */
public class ServiceInteface_Loding extends ServiceInteface {
	/**
	 * 游戏列表更新
	 */
	public int Loding(Context context) {
		SharedPreferences settings = context.getSharedPreferences(SharedPreferencesbean.UPDATEINFO, Context.MODE_PRIVATE);
		updateId = settings.getString(SharedPreferencesbean.UPDATEINFO_updateId, "");
		lastUpdateId = settings.getString(SharedPreferencesbean.UPDATEINFO_lastUpdateId, "");
		updateId = StringTool.nullToString(updateId);
		lastUpdateId = StringTool.nullToString(lastUpdateId);
		arrayValue = new HashMap<>();
		arrayValue.put("updateId", updateId);
		arrayValue.put("lastUpId", lastUpdateId);
		// The request keys differ from the preference names: lastUpdateId is sent as "lastUpId".
		JSONObject params = new JSONObject(arrayValue);
		returnString = Webservice.getRemoteInfo(context, 1, params);
		try {
			// resultJson1 assigns flag only when the reply reports a failure; on success, or when
			// a JSONException is caught below, the value already held in flag is returned.
			flag = resultJson1(updateId, returnString, context);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 解析游戏列表更新
	 */
	public int resultJson1(String updateId, String returnString, Context context) throws JSONException {

		ResultBean returnbean = JSONParser.getJSONParserResult(returnString);
		// Both checks must pass: ret 0 marks success, and func must echo 1, the function this
		// class requested; otherwise the server's msg code becomes flag.
		if (returnbean.getRet() == 0 && returnbean.getFunc() == 1) {

			JSONObject arrayValuearr = (JSONObject) returnbean.getArrayValue();

			// Both arrays must be present: get throws JSONException on a missing key, and the
			// casts expect JSON arrays.
			JSONArray jsonarr = (JSONArray) arrayValuearr.get("game");
			JSONArray jsonpro = (JSONArray) arrayValuearr.get("cardPro");

			ArrayList<GameVO> gameList = new ArrayList<GameVO>();
			ArrayList<CommodityVO> commodityList = new ArrayList<CommodityVO>();
			ArrayList<GameCommVO> gameCommList = new ArrayList<GameCommVO>();
			ArrayList<GameCommsVO> gameCommsList = new ArrayList<GameCommsVO>();

			if (jsonarr.length() > 0) {
				for (int i = 0; i < jsonarr.length(); i++) {
					JSONObject json = (JSONObject) jsonarr.get(i);
					GameVO gamevo = new GameVO();
					gamevo.setGname(json.getString("title"));// 游戏名称
					gamevo.setUrl(json.getString("url"));// 下载地址
					// optString lets a game without payUrl through as an empty value, while every
					// other field here uses getString and rejects the whole reply when the field
					// is absent.
					gamevo.setPayurl(json.optString("payUrl"));
					gamevo.setCount(json.getString("count"));
					gamevo.setGid(json.getString("id"));
					gamevo.setLogo(json.getString("logo"));
					gamevo.setCtime_last(json.getString("time"));
					gamevo.setGameCode(json.getString("gameCode"));
					gameList.add(gamevo);

					String cardids = json.getString("proIds");
					System.out.println(json.getString("id") + "  " + cardids);
					// Splitting "12#34#" gives ["12","34"] because String.split drops trailing
					// empty strings, while "#12" gives ["","12"]; empty ids are filtered below, so
					// a game whose proIds is "" adds no link rows.
					String[] proids = cardids.split("#");
					for (String cid : proids) {

						GameCommVO gameCommVO = new GameCommVO();
						gameCommVO.setCid(cid);
						gameCommVO.setGid(json.getString("id"));
						if (!cid.equals("")) {
							gameCommList.add(gameCommVO);
						}

					}

					// One attribute row is added per game, however many product ids that game
					// links.
					GameCommsVO gameCommsVO = new GameCommsVO();
					gameCommsVO.setAttrid(json.getString("attribute"));
					gameCommsVO.setGid(json.getString("id"));
					gameCommsVO.setPruid(json.getString("pru"));
					gameCommsVO.setTypeid(json.getString("gameType"));
					gameCommsList.add(gameCommsVO);

				}
			}

			// 商品数量
			Loger.log("商品数量----" + jsonpro.length());

			// Products are parsed separately from games and are tied to them only through the ids
			// gathered from proIds.
			if (jsonpro.length() > 0) {
				for (int i = 0; i < jsonpro.length(); i++) {
					JSONObject json = (JSONObject) jsonpro.get(i);
					CommodityVO commodityVO = new CommodityVO();
					commodityVO.setId(json.getString("pid"));
					commodityVO.setMoney(json.getString("money"));
					commodityVO.setNum(json.getString("num"));
					commodityVO.setTitle(json.getString("ptitle"));

					commodityVO.setType(json.getString("type"));
					Loger.log("商品type----" + json.getString("type"));
					commodityVO.setTemplateId(json.getString("templateId"));
					commodityList.add(commodityVO);
				}
			}
			UpdateVersoinServiceBiz biz = new UpdateVersoinServiceBiz(context);
			SharedPreferences settings = context.getSharedPreferences(SharedPreferencesbean.UPDATEINFO, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			// Stores the same updateId that was sent; the commit is synchronous and happens before
			// the catalogue reaches the database.
			editor.putString(SharedPreferencesbean.UPDATEINFO_updateId, updateId);
			editor.commit();

			biz.addGameProduct(updateId, gameList, commodityList, gameCommList, gameCommsList);
		}
		else
		{
			flag=returnbean.getMsg();
		}

		return flag;
	}
}
