/*
 * Fetches the current user's account data from remote function 16 and keeps the balance in the
 * USERINFO preferences. getUserinfo checks the network, sends an empty parameter object and hands
 * a non-empty reply to resultJson1. The returned code is 2 with no network, 1 for an empty reply,
 * and otherwise whatever resultJson1 left in the inherited flag.
 */
package cc.ezz.webinteface;

import android.content.Context;
import android.content.SharedPreferences;

import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.syscontains.Webservice;
import cc.ezz.util.CheckNetWorkInfo;
import cc.ezz.util.JSONResult.JSONParser;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.StringTool;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户信息
 */
public class ServiceInteface_Userinfo extends ServiceInteface {

    /***
     * 获取一卡付用户信息
     */
    public int getUserinfo(Context context) throws JSONException {
        // Function 16 takes no parameters, so the request is an empty JSON object.
        arrayValue = new HashMap();
        JSONObject params = new JSONObject(arrayValue);
        if (CheckNetWorkInfo.checkNetWorkInfo(context)) {
            returnString = Webservice.getRemoteInfo(context, 16, params);
            if (returnString.equals("")) {
                flag = 1;
            } else {
                // resultJson1 writes flag itself, so its return value is not needed here.
                resultJson1(returnString, context);
            }
        } else {
            flag = 2;
        }
        return flag;

    }

    public int resultJson1(String returnString, Context context)
            throws JSONException {
        ResultBean returnbean = JSONParser.getJSONParserResult(returnString);
        // flag starts as the server's ret, 0 on success.
        flag = returnbean.getRet();
        if (returnbean.getRet() == 0 && returnbean.getFunc() == 16) {
            JSONObject rarrayValue = (JSONObject) returnbean.getArrayValue();
            // get throws JSONException for any absent key, so every one of these fields must be
            // present in a successful reply.
            String username = StringTool.nullToString((String) rarrayValue
                    .get("username"));
            String balance = StringTool.nullToString((String) rarrayValue
                    .get("balance"));
            String email = StringTool.nullToString((String) rarrayValue
                    .get("email"));
            String name = StringTool.nullToString((String) rarrayValue
                    .get("name"));
            String year = StringTool.nullToString((String) rarrayValue
                    .get("year"));
            String sex = StringTool.nullToString((String) rarrayValue.get("sex"));
            String edu = StringTool.nullToString((String) rarrayValue.get("edu"));
            String phone = StringTool.nullToString((String) rarrayValue
                    .get("phone"));
            String ecardcode = StringTool.nullToString(returnbean.getUid());
            // The balance is saved only when it is not empty and not the literal text "null";
            // otherwise the previously stored balance stays.
            if (!balance.equals("") && !balance.equals(null)
                    && !balance.equals("null")) {
                SharedPreferences settingsuserinfo = context
                        .getSharedPreferences(
                                SharedPreferencesbean.USERINFO,
                                Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settingsuserinfo.edit();
                editor.putString(SharedPreferencesbean.USERINFO_BALANCE, balance);
                editor.commit();
            }

        } else {
            // On failure the returned code comes from the reply's msg value instead of ret.
            flag = returnbean.getMsg();
        }
        return flag;
    }
}
