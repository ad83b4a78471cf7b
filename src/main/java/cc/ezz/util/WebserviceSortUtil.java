/*
 * Copies a JSONObject's entries into a TreeMap so they come out in ascending key order. Both
 * public methods delegate to the same private sortJSON and differ only in name.
 */
package cc.ezz.util;

import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成md5Info时把玩家信息按key排序
 */
public class WebserviceSortUtil {

	/**
	 * 验证前的玩家信息按key排序
	 * @param json
	 * @return json为null时返回null
	 * @throws JSONException
	 */
	public static TreeMap<String, String> getTempbeforeValideGameInfo(JSONObject json) throws JSONException {
		return sortJSON(json);
	}

	/**
	 * 提交的玩家信息按key排序
	 * @param json
	 * @return json为null时返回null
	 * @throws JSONException
	 */
	public static TreeMap<String, String> getTempgameInfo(JSONObject json) throws JSONException {
		return sortJSON(json);
	}

	/**
	 * Keys sort by String.compareTo, so an upper-case key such as "Zone" comes before "gid".
	 */
	private static TreeMap<String, String> sortJSON(JSONObject json) throws JSONException {
		if (json == null) {
			return null;
		}
		TreeMap<String, String> map = new TreeMap<String, String>();
		Iterator it = json.keys();
		while (it.hasNext()) {
			String key = (String) it.next();
			// keys() gives each key once, so put never overwrites an earlier entry.
			map.put(key, json.getString(key));
		}
		return map;
	}
}
