/*
 * Submits a recharge with the stored card number and password to remote function 9 and reports the
 * outcome in a ResultBean. accessService reads the card from the CAR32INFO preferences and adds
 * the transaction sequence, pay type and network IP. When the network is up it passes the reply to
 * parseData. resultJson, on ret 0 and func 9, saves the new balance to USERINFO and puts
 * payRecordId and orderStatus into map. The returned bean carries flag and map, and map holds
 * payType after every call.
 */
package cc.ezz.webinteface;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.syscontains.Webservice;
import cc.ezz.util.CheckNetWorkInfo;
import cc.ezz.util.GetHostIp;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.StringTool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值接口
 *
 */
public class ServiceInteface_cardpayUser extends ServiceInteface {
    /**
     * An instance field, so entries put by an earlier successful call are still present on later
     * calls to the same object.
     */
    private Map map = new HashMap();
    private String payRecordId = "";
    private String orderStatus = "0";
    private String cardNum;
    private String cardPass;


    public ResultBean accessService(Activity context, Object tranSeqParam, Object payTypeParam) {
        super.accessService(context, tranSeqParam, payTypeParam);
        String tranSeq = (String) tranSeqParam;
        String payType = (String) payTypeParam;
        SharedPreferences settings = context.getSharedPreferences(SharedPreferencesbean.CAR32INFO, Context.MODE_PRIVATE);
        // Missing card values default to "1".
        cardNum = settings.getString(SharedPreferencesbean.CAR32INFO_carNum, "1");
        cardPass = settings.getString(SharedPreferencesbean.CAR32INFO_carPass, "1");
        arrayValue = new HashMap();
        arrayValue.put("cardNum", cardNum);
        arrayValue.put("cardPass", cardPass);
        arrayValue.put("tranSeq", tranSeq);
        // Sent as a number; a non-numeric payType throws NumberFormatException, which is not
        // caught in this method.
        arrayValue.put("payType", Integer.parseInt(payType));
        arrayValue.put("ip", StringTool.nullToString(GetHostIp.GetNetIp()));

        // The caller gets payType back in its original string form.
        map.put("payType", payType);
        JSONObject params = new JSONObject(arrayValue);
        if (CheckNetWorkInfo.checkNetWorkInfo(context)) {
            returnString = Webservice.getRemoteInfo(context, 9, params);
            try {
                // Parse errors are printed, and flag keeps whatever value it had before.
                parseData(returnString, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 2 marks a missing network, the same code the other calls use.
            flag = 2;
        }
        returnbean.setFlag(flag);
        returnbean.setArrayValue(map);
        return returnbean;
    }

    public void parseData(String returnString, Context context) throws Exception {
        super.parseData(returnString, context);
    }

    public void resultJson(Context context)
            throws JSONException {
        super.resultJson(context);

        if (returnbean.getRet() == 0 && returnbean.getFunc() == 9) {
            // getString throws if balance, payRecordId or orderStatus is absent; balance is read
            // first, so nothing is stored in that case.
            String balance = ((JSONObject) returnbean.getArrayValue()).getString("balance");
            payRecordId = StringTool.nullToString(((JSONObject) returnbean.getArrayValue()).getString("payRecordId"));
            orderStatus = StringTool.nullToString(((JSONObject) returnbean.getArrayValue()).getString("orderStatus"));

            SharedPreferences settingsuserinfo = context.getSharedPreferences(
                    SharedPreferencesbean.USERINFO, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = settingsuserinfo.edit();
            editor.putString(SharedPreferencesbean.USERINFO_BALANCE, balance);
            editor.commit();
            // These values also stay in the fields, where orderStatus starts as "0" and
            // payRecordId as "".
            map.put("payRecordId", payRecordId);
            map.put("orderStatus", orderStatus);

        }

    }

}
