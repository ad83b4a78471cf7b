/*
 * Parses game and product JSON arrays into value objects and hands them, with an update id, to
 * UpdateVersoinServiceBiz in a single addGameProduct call. Each game yields a GameVO, one
 * GameCommVO per non-empty entry of its "#"-separated proIds, and one GameCommsVO; each product
 * yields a CommodityVO. A JSONException from parsing or from a missing required key propagates
 * before anything is passed on for storage.
 */
package cc.ezz.insertdb;

import android.app.Activity;

import cc.ezz.bean.CommodityVO;
import cc.ezz.bean.GameCommVO;
import cc.ezz.bean.GameCommsVO;
import cc.ezz.bean.GameVO;
import cc.ezz.sqllite.biz.UpdateVersoinServiceBiz;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsertGamedata implements DataInsert {
	private	String game;
	private	String product;
	private	String updateId;

	public void insert(Activity context) throws JSONException {
		// getString must run first: it assigns the game, product and updateId fields that
		// everything below reads.
		getString();
		JSONArray games = new JSONArray(game);
		JSONArray cardpros = new JSONArray(product);
		ArrayList<GameVO> gameList = new ArrayList<GameVO>();
		ArrayList<CommodityVO> commodityList = new ArrayList<CommodityVO>();
		ArrayList<GameCommVO> gameCommList = new ArrayList<GameCommVO>();
		ArrayList<GameCommsVO> gameCommsList = new ArrayList<GameCommsVO>();

		if (games.length() > 0) {
			for (int i = 0; i < games.length(); i++) {
				// The cast throws ClassCastException if an array element is not a JSON object.
				JSONObject obj = (JSONObject) games.get(i);
				GameVO gamevo = new GameVO();
				gamevo.setGname(obj.getString("title"));
				gamevo.setUrl(obj.getString("url"));
				// optString, unlike the getString calls, does not throw when payUrl is absent.
				gamevo.setPayurl(obj.optString("payUrl"));
				gamevo.setCount(obj.getString("count"));
				gamevo.setGid(obj.getString("id"));
				gamevo.setLogo(obj.getString("logo"));
				gamevo.setCtime_last(obj.getString("time"));
				gamevo.setGameCode(obj.getString("gameCode"));
				gameList.add(gamevo);
				String cardids = obj.getString("proIds");
				System.out.println(obj.getString("id") + "  " + cardids);
				// split drops trailing empty pieces but keeps leading and middle ones, which the
				// check below skips; e.g. "#3##5" gives "", "3", "", "5", so two links are kept, 3
				// and 5.
				String[] proids = cardids.split("#");
				for (String cid : proids) {
					GameCommVO gameCommVO = new GameCommVO();
					gameCommVO.setCid(cid);
					gameCommVO.setGid(obj.getString("id"));
					if (!cid.equals("")) {
						gameCommList.add(gameCommVO);
					}
				}

				GameCommsVO gameCommsVO = new GameCommsVO();
				gameCommsVO.setAttrid(obj.getString("attribute"));
				gameCommsVO.setGid(obj.getString("id"));
				gameCommsVO.setPruid(obj.getString("pru"));
				gameCommsVO.setTypeid(obj.getString("gameType"));
				gameCommsList.add(gameCommsVO);
			}
		}

		if (cardpros.length() > 0) {
			for (int i = 0; i < cardpros.length(); i++) {
				JSONObject obj = (JSONObject) cardpros.get(i);
				CommodityVO commodityVO = new CommodityVO();
				commodityVO.setId(obj.getString("pid"));
				commodityVO.setMoney(obj.getString("money"));
				commodityVO.setNum(obj.getString("num"));
				commodityVO.setTitle(obj.getString("ptitle"));
				commodityList.add(commodityVO);
			}

		}
		// Runs even when both arrays are empty, passing empty lists along.
		UpdateVersoinServiceBiz biz = new UpdateVersoinServiceBiz(context);
		biz.addGameProduct(updateId, gameList, commodityList, gameCommList,
				gameCommsList);
	}

	void getString() {
		game = "";

		product = "";

		updateId = "";
	}

}
