/*
 * Fetches one category list (game types, attributes or products, chosen by a numeric type code)
 * from remote function 4 and replaces the local copy through UpdateVersoinServiceBiz. updateType
 * builds a one-key request and hands the raw reply to resultJson. resultJson checks for ret 0 and
 * func 4, then maps every entry of typeList into the bean class that matches the type echoed back
 * by the server. It passes that list and the type code to the biz layer. Any exception from
 * parsing is printed and swallowed in updateType, so callers get no signal of failure.
 */
package cc.ezz.webinteface;

import android.content.Context;

import cc.ezz.bean.AttributeVO;
import cc.ezz.bean.GameTypeVO;
import cc.ezz.bean.PruVO;
import cc.ezz.sqllite.biz.UpdateVersoinServiceBiz;
import cc.ezz.syscontains.Webservice;
import cc.ezz.util.JSONResult.JSONParser;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.StringTool;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新类型
 */
public class ServiceInteface_Type extends ServiceInteface {
    /**
     * Assigned anew on each successful resultJson call; it stays null until the first one.
     */
    public UpdateVersoinServiceBiz biz;

    public ServiceInteface_Type() {

    }

    public void updateType(Context context, String type) {

        // The request carries only "type"; the reply's own "type" field, not this argument,
        // decides how entries are mapped.
        arrayValue = new HashMap();
        arrayValue.put("type", type);
        JSONObject params = new JSONObject(arrayValue);
        // 4 is the function number that resultJson later requires from getFunc.
        returnString = Webservice.getRemoteInfo(context, 4, params);
        try {
            // JSONException, NumberFormatException from a non-numeric type and ClassCastException
            // all end up here and are only printed.
            resultJson(returnString, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressWarnings("unchecked")
    public void resultJson(String returnString, Context context)
            throws JSONException {
        ResultBean returnbean = JSONParser.getJSONParserResult(returnString);
        // Only a reply with ret 0 for function 4 changes anything; any other reply is ignored
        // without notice.
        if (returnbean.getRet() == 0 && returnbean.getFunc() == 4) {
            JSONObject rarrayValue = (JSONObject) returnbean.getArrayValue();
            // If type is absent or not numeric, Integer.parseInt below throws and the update is
            // abandoned before the biz call.
            String Type = StringTool.nullToString((String) rarrayValue
                    .get("type"));
            JSONArray typeList = (JSONArray) rarrayValue.get("typeList");
            ArrayList listbean = new ArrayList();
            for (int i = 0; i < typeList.length(); i++) {
                JSONObject obj = (JSONObject) typeList.get(i);
                // Code 0 builds GameTypeVO, 1 AttributeVO and 2 PruVO; any other code adds
                // nothing, so the biz call still runs with an empty list.
                switch (Integer.parseInt(Type)) {
                    case 0: {
                        GameTypeVO bean = new GameTypeVO();
                        // getString throws when any of the four keys is missing, which aborts the
                        // whole list, not just this entry.
                        bean.setId(obj.getString("id"));
                        bean.setLogo(obj.getString("logo"));
                        bean.setSummary(obj.getString("summary"));
                        bean.setTitle(obj.getString("title"));
                        listbean.add(bean);
                        break;
                    }
                    case 1: {
                        AttributeVO bean = new AttributeVO();
                        bean.setId(obj.getString("id"));
                        bean.setLogo(obj.getString("logo"));
                        bean.setSummary(obj.getString("summary"));
                        bean.setTitle(obj.getString("title"));
                        listbean.add(bean);
                        break;
                    }
                    case 2: {
                        PruVO bean = new PruVO();
                        bean.setId(obj.getString("id"));
                        bean.setLogo(obj.getString("logo"));
                        bean.setSummary(obj.getString("summary"));
                        bean.setTitle(obj.getString("title"));
                        listbean.add(bean);
                        break;
                    }
                }
            }
            // Runs even for an empty typeList, e.g. type "1" with [] passes an empty list with
            // code 1.
            biz = new UpdateVersoinServiceBiz(context);
            biz.updateType(listbean, Integer.parseInt(Type));
        }
    }

}
