/*
 * Turns service response text into result objects with org.json. The static parser reads an
 * envelope of func, time, ret, msg, uid and sid, plus a nested arrayValue object, into a
 * ResultBean. The instance method flattens a NewDataSet.Table array into maps that hold only the
 * keys the caller asks for. Both catch JSONException, print it and return whatever was filled
 * before the failure.
 */
package cc.ezz.util.JSONResult;

import cc.ezz.util.StringTool;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	public static ResultBean getJSONParserResult(String JSONString) {
		ResultBean bean = new ResultBean();
		try {
			JSONObject jsonobj = new JSONObject(JSONString);
			System.out.println();
			// Each envelope field must be a JSON string; a missing key makes get throw
			// JSONException, so later setters are skipped and the bean stays partly filled.
			bean.setFunc(Integer.parseInt(StringTool
					.nullToString((String) jsonobj.get("func"))));
			bean.setTime(StringTool.nullToString((String) jsonobj.get("time")));
			bean.setRet(Integer.parseInt(StringTool.nullToString((String) jsonobj.get("ret"))));
			if(!StringTool.nullToString((String) jsonobj.get("msg")).equals("")){bean.setMsg(Integer.parseInt(StringTool.nullToString((String) jsonobj.get("msg"))));};
			bean.setUid(StringTool.nullToString((String) jsonobj.get("uid")));
			bean.setSid(StringTool.nullToString((String) jsonobj.get("sid")));
			bean.setArrayValue((JSONObject) jsonobj.get("arrayValue"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return bean;
	}

	public ArrayList<HashMap<String, Object>> getJSONParserResultArray(
			String JSONString, String[] key) {
		ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
		try {
			JSONArray resultArray = new JSONObject(JSONString).getJSONObject("NewDataSet").getJSONArray("Table");
			for (int i = 0; i < resultArray.length(); i++) {
				JSONObject resultTemp = (JSONObject) resultArray.opt(i);
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				// Only requested keys that are present in the row are copied: keys {"a","b"} over
				// row {"a":1,"c":2} give {a=1}.
				for (int j = 0; j < key.length; j++) {
					if (resultTemp.has(key[j]))
						hashMap.put(key[j], resultTemp.get(key[j]));
				}
				arrayList.add(hashMap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arrayList;
	}
}
