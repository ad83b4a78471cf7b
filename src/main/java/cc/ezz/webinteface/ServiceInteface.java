/*
 * Base for service calls: accessService resets the request map and the result bean. Given
 * non-empty response text, parseData sets flag to 0, parses the text into returnbean and then
 * calls the resultJson hook, which subclasses override to read the payload. The fields carry
 * shared state between these steps.
 */
package cc.ezz.webinteface;

import android.app.Activity;
import android.content.Context;

import cc.ezz.util.JSONResult.JSONParser;
import cc.ezz.util.JSONResult.ResultBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ServiceInteface {
	public int flag = 1;
	public int ret = 1;
	public int Msg =1;
	protected Map arrayValue;
	protected String updateId;
	protected String lastUpdateId;
	protected String returnString;
	ResultBean returnbean;

	public ResultBean accessService(Activity context, Object parse1,
			Object parse2) {
		
		arrayValue = new HashMap();
		returnbean= new ResultBean();
		return returnbean;
	}

	public void parseData(String returnString,Context context) throws Exception {
		if (!returnString.equals("")){
			flag = 0;
			returnbean = JSONParser
					.getJSONParserResult(returnString);
			
			resultJson( context);
		}
		
	}

	public void resultJson(Context context) throws JSONException {
		
	}
}
