/*
 * Loads three lookup tables, game types, attributes and pru entries, from JSON arrays whose
 * elements each give id, logo, summary and title. insert stores the Activity and creates the
 * shared listbean, then runs the three parsers in a fixed order; each refills listbean and passes
 * it to a new UpdateVersoinServiceBiz with tag 0, 1 or 2. An exception stops the remaining
 * parsers, after the earlier updateType calls have already been made.
 */
package cc.ezz.insertdb;

import android.app.Activity;

import cc.ezz.bean.AttributeVO;
import cc.ezz.bean.GameTypeVO;
import cc.ezz.bean.PruVO;
import cc.ezz.sqllite.biz.UpdateVersoinServiceBiz;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InsertTypedata implements DataInsert {
	
	String gametype;
	
	
	String attribute;
	
	
	String pru;
	
	int type;
	/**
	 * Shared by all three parsers; each replaces it with a freshly parsed array.
	 */
	JSONArray typeList;

	/**
	 * Replaced by a new instance in every parser, so it holds the last one created.
	 */
	public UpdateVersoinServiceBiz biz;
	ArrayList<Object> listbean;

	Activity context;

	public void insert(Activity context) throws Exception {
		// Stored before parsing because each parser builds its service from this field.
		this.context = context;
		listbean = new ArrayList<Object>();
		parsJsonGameType();
		parsJsonAttribute();
		parsJsonPru();
	}

	// 解析游戏类型
	void parsJsonGameType() throws Exception {
		listbean.clear();
		// Fills gametype before it is parsed.
		getStringType();
		typeList = new JSONArray(gametype);
		for (int i = 0; i < typeList.length(); i++) {
			JSONObject obj = (JSONObject) typeList.get(i);
			GameTypeVO gameTypeVo = new GameTypeVO();
			gameTypeVo.setId(obj.getString("id"));
			gameTypeVo.setLogo(obj.getString("logo"));
			gameTypeVo.setSummary(obj.getString("summary"));
			gameTypeVo.setTitle(obj.getString("title"));
			listbean.add(gameTypeVo);
		}

		biz = new UpdateVersoinServiceBiz(context);
		biz.updateType(listbean, 0);

	}

	// 解析游戏属性
	void parsJsonAttribute() throws Exception {
		// listbean is shared, so it is cleared before refilling; without this the game types would
		// be sent again with tag 1.
		listbean.clear();
		getStringAttribute();
		typeList = new JSONArray(attribute);
		for (int i = 0; i < typeList.length(); i++) {
			JSONObject obj = (JSONObject) typeList.get(i);
			AttributeVO attributeVo = new AttributeVO();
			attributeVo.setId(obj.getString("id"));
			attributeVo.setLogo(obj.getString("logo"));
			attributeVo.setSummary(obj.getString("summary"));
			attributeVo.setTitle(obj.getString("title"));
			listbean.add(attributeVo);
		}
		biz = new UpdateVersoinServiceBiz(context);
		// Tag 1 goes with attributes, as 0 goes with game types and 2 with pru entries.
		biz.updateType(listbean, 1);

	}

	// 解析游戏档次；
	void parsJsonPru() throws Exception {
		listbean.clear();
		// Fills pru before it is parsed; each getString method sets only its own field.
		getStringPru();
		typeList = new JSONArray(pru);
		for (int i = 0; i < typeList.length(); i++) {
			JSONObject obj = (JSONObject) typeList.get(i);
			PruVO pruVo = new PruVO();
			pruVo.setId(obj.getString("id"));
			pruVo.setLogo(obj.getString("logo"));
			pruVo.setSummary(obj.getString("summary"));
			pruVo.setTitle(obj.getString("title"));
			listbean.add(pruVo);
		}
		biz = new UpdateVersoinServiceBiz(context);
		biz.updateType(listbean, 2);

	}

	void getStringType() {
		gametype = "";

	}

	void getStringPru() {
		pru = "";
	}

	void getStringAttribute() {
		attribute = "";
	}

}
