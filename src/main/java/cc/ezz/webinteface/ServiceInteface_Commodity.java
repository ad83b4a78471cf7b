/*
 * Fetches a commodity template through remote function 14 and maps the payload onto bean objects.
 * getCommodityInfo sends type and tId, then picks the parser by type: 1 and 3 build an
 * AutomaticTemplate in field at, 2 builds a ManualTemplate in field mt, and that object is
 * returned. Any other outcome returns flag as an Integer: 2 with no network, 1 on an empty
 * response, the response msg when ret or func is wrong, and its previous value for a successful
 * call with another type. Both parsers catch JSONException, so a returned template may be partly
 * filled.
 */
package cc.ezz.webinteface;

import android.content.Context;

import cc.ezz.bean.AutomaticTemplate;
import cc.ezz.bean.AutomaticTemplateInfo;
import cc.ezz.bean.ManualTemplate;
import cc.ezz.bean.SelectOption;
import cc.ezz.syscontains.Webservice;
import cc.ezz.util.CheckNetWorkInfo;
import cc.ezz.util.JSONResult.JSONParser;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceInteface_Commodity extends
		ServiceInteface {
	/**
	 * Each parse assigns a new object here, so templates returned by earlier calls are not altered
	 * by later ones.
	 */
	AutomaticTemplate at = null;
	ManualTemplate mt = null;
	public Object getCommodityInfo(Context context, int type, String tId) {
		arrayValue = new HashMap();
		arrayValue.put("type", String.valueOf(type));
		arrayValue.put("tId", tId);
		// type is sent as a string, so 1 becomes "1" in the request.
		JSONObject json = new JSONObject(arrayValue);
		if (CheckNetWorkInfo.checkNetWorkInfo(context)) {
			returnString = Webservice.getRemoteInfo(context, 14, json);
			if (!returnString.equals("")) {
				Loger.log("returnString 14 = "+returnString);
				ResultBean returnbean = JSONParser
						.getJSONParserResult(returnString);
				// This local JSONObject shadows the inherited request map of the same name.
				JSONObject arrayValue = (JSONObject) returnbean
						.getArrayValue();
				// Success needs both ret 0 and func 14; otherwise msg becomes the flag, so ret 1
				// with msg "3" returns 3.
				if (!(returnbean.getRet() == 0 && returnbean.getFunc() == 14)) {
					flag = returnbean.getMsg();
				}
				else{
					switch (type) {
					case 1:
						parserResult_1(returnbean, arrayValue);
						return at;
					case 3:
						parserResult_1(returnbean, arrayValue);
						return at;
					case 2:
						// Returns the mt field, so the caller must cast the Object result
						// according to the type it passed.
						parserResult_2(returnbean, arrayValue);
						return mt;
					}
				}
				
			} else {
				flag = 1;
			}
		} else {
			flag = 2;
		}
		return flag;

	}

	private void parserResult_1(ResultBean returnbean,
			JSONObject arrayValue) {
		// Created before parsing, so if a key is missing the fields set so far remain and later
		// ones, including list_type, stay unset.
		at = new AutomaticTemplate();
		try {
			at.setId(arrayValue.getString("templateId"));
			at.setTemplateName(arrayValue.getString("templateName"));
			at.setEndTime(arrayValue.getString("endTime"));
			at.setStatus(arrayValue.getString("status"));
			at.setPayPassword(arrayValue.getString("payPassword"));
			at.setTrainIP(arrayValue.getString("trainIP"));
			at.setPassword(arrayValue.getString("password"));
			at.setBuyNumber(arrayValue.getString("buyNumber"));
			at.setTrainKey(arrayValue.getString("trainKey"));
			at.setAccount(arrayValue.getString("account"));
			at.setCode(arrayValue.getString("code"));
			at.setPayNumber(arrayValue.getString("payNumber"));
			// type is read as an int, so a non-numeric value throws and skips the rest, including
			// typeList.
			at.setType(arrayValue.getInt("type"));
			at.setFaceValue(arrayValue.getString("faceValue"));
			at.setTemplateContent(arrayValue.getString("templateContent"));
			at.setUnit(arrayValue.getString("unit"));
			
			// Each typeList entry carries three option arrays (content, content2, content3)
			// converted by getcount; a missing key in any entry stops the whole loop.
			JSONArray ja = arrayValue.getJSONArray("typeList");
			List<AutomaticTemplateInfo> list_type = new ArrayList<AutomaticTemplateInfo>();
			for (int i=0;i<ja.length();i++) {
				AutomaticTemplateInfo info = new AutomaticTemplateInfo();
				// Each element must be a JSON object for this cast to succeed.
				JSONObject type = (JSONObject) ja.get(i);
				
				info.setId(type.getString("id"));
				info.setContent(getcount(type.getJSONArray("content")));
				info.setContent2(getcount(type.getJSONArray("content2")));
				info.setContent3(getcount(type.getJSONArray("content3")));
				info.setEleId(type.getString("eleId"));
				info.setEleId2(type.getString("eleId2"));
				info.setEleId3(type.getString("eleId3"));
				info.setElementsId(type.getString("elementsId"));
				info.setEleName(type.getString("eleName"));
				info.setEleName2(type.getString("eleName2"));
				info.setEleName3(type.getString("eleName3"));
				info.setLabelName(type.getString("labelName"));
				info.setNullInfo(type.getString("nullInfo"));
				info.setScore(type.getString("score"));
				info.setTemplateId(type.getString("templateId"));
				info.setType(type.getString("type"));
				info.setBackWebRule(type.getString("backWebRule"));
				info.setBeforeWebRule(type.getString("beforeWebRule"));
				info.setConfirmTextId(type.getString("confirmTextId"));
				info.setConfirmTextName(type.getString("confirmTextName"));
				info.setMark(type.getString("mark"));
				list_type.add(info);
			}
			at.setList_type(list_type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Converts an array of {value, parentid, key} objects to SelectOption items in order, so
	 * [{"value":"1","parentid":"0","key":"A"}] gives one option. An empty array gives an empty
	 * list. It throws on a missing key, and the caller's catch then stops parsing.
	 */
	List<SelectOption> getcount(JSONArray arr) throws JSONException{
		List<SelectOption> count = new ArrayList<SelectOption>();
		for (int i = 0; i < arr.length(); i++) {
			JSONObject obj = (JSONObject) arr.get(i);
			SelectOption option = new SelectOption();
			option.setValue(obj.getString("value"));
			option.setParentid(obj.getString("parentid"));
			option.setKey(obj.getString("key"));
			count.add(option);
		}
		return count;
	}
	/**
	 * Reads customshare plus five groups, One to Five, each with an int Type and Status, three
	 * SelectOption lists and three names. getInt throws on a non-numeric value, which, like a
	 * missing key, ends parsing with mt partly filled.
	 */
	private void parserResult_2(ResultBean returnbean,
			JSONObject arrayValue) {
		mt = new ManualTemplate();
		try {
			mt.setTemplateName(arrayValue.getString("templateName"));
			mt.setId(arrayValue.getString("id"));
			mt.setEndTime(arrayValue.getString("endTime"));
			mt.setCustomTwoType(arrayValue.getInt("customTwoType"));
			mt.setCustomTwoStatus(arrayValue.getInt("customTwoStatus"));
			mt.setCustomTwoselect3(getcount(arrayValue.getJSONArray("customTwoselect3")));
			mt.setCustomTwoselect2(getcount(arrayValue.getJSONArray("customTwoselect2")));
			mt.setCustomTwoselect(getcount(arrayValue.getJSONArray("customTwoselect")));
			mt.setCustomTwoName3(arrayValue.getString("customTwoName3"));
			mt.setCustomTwoName2(arrayValue.getString("customTwoName2"));
			mt.setCustomTwoName(arrayValue.getString("customTwoName"));
			mt.setCustomThreeType(arrayValue.getInt("customThreeType"));
			mt.setCustomThreeStatus(arrayValue.getInt("customThreeStatus"));
			mt.setCustomThreeSelect3(getcount(arrayValue.getJSONArray("customThreeSelect3")));
			mt.setCustomThreeSelect2(getcount(arrayValue.getJSONArray("customThreeSelect2")));
			mt.setCustomThreeSelect(getcount(arrayValue.getJSONArray("customThreeSelect")));
			mt.setCustomThreeName3(arrayValue.getString("customThreeName3"));
			mt.setCustomThreeName2(arrayValue.getString("customThreeName2"));
			mt.setCustomThreeName(arrayValue.getString("customThreeName"));
			mt.setCustomshare(arrayValue.getInt("customshare"));
			mt.setCustomOneType(arrayValue.getInt("customOneType"));
			mt.setCustomOneStatus(arrayValue.getInt("customOneStatus"));
			mt.setCustomOneSelect3(getcount(arrayValue.getJSONArray("customOneSelect3")));
			mt.setCustomOneSelect2(getcount(arrayValue.getJSONArray("customOneSelect2")));
			mt.setCustomOneSelect(getcount(arrayValue.getJSONArray("customOneSelect")));
			mt.setCustomOneName3(arrayValue.getString("customOneName3"));
			mt.setCustomOneName2(arrayValue.getString("customOneName2"));
			mt.setCustomOneName(arrayValue.getString("customOneName"));
			mt.setCustomFourType(arrayValue.getInt("customFourType"));
			mt.setCustomFourStatus(arrayValue.getInt("customFourStatus"));
			mt.setCustomFourSelect3(getcount(arrayValue.getJSONArray("customFourSelect3")));
			mt.setCustomFourSelect2(getcount(arrayValue.getJSONArray("customFourSelect2")));
			mt.setCustomFourSelect(getcount(arrayValue.getJSONArray("customFourSelect")));
			mt.setCustomFourName3(arrayValue.getString("customFourName3"));
			mt.setCustomFourName2(arrayValue.getString("customFourName2"));
			mt.setCustomFourName(arrayValue.getString("customFourName"));
			mt.setCustomFiveType(arrayValue.getInt("customFiveType"));
			mt.setCustomFiveStatus(arrayValue.getInt("customFiveStatus"));
			mt.setCustomFiveSelect3(getcount(arrayValue.getJSONArray("customFiveSelect3")));
			mt.setCustomFiveSelect2(getcount(arrayValue.getJSONArray("customFiveSelect2")));
			mt.setCustomFiveSelect(getcount(arrayValue.getJSONArray("customFiveSelect")));
			mt.setCustomFiveName3(arrayValue.getString("customFiveName3"));
			mt.setCustomFiveName2(arrayValue.getString("customFiveName2"));
			mt.setCustomFiveName(arrayValue.getString("customFiveName"));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
