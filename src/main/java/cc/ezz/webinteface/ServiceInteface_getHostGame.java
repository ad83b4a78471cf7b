/*
 * Fetches the ids of hot games from remote function 18 and returns them as a list of strings.
 * accessService forwards its two extra arguments only to the base call, sends no parameters, and
 * passes a non-empty reply to parseData. resultJson, on ret 0 and func 18, copies each element of
 * homeGameList into the list. Flag 1 means an empty reply, 2 no network.
 */
package cc.ezz.webinteface;

import android.app.Activity;
import android.content.Context;

import cc.ezz.syscontains.Webservice;
import cc.ezz.util.CheckNetWorkInfo;
import cc.ezz.util.JSONResult.ResultBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 *获取热点游戏Id
 ***
 */
public class ServiceInteface_getHostGame extends ServiceInteface {
    /**
     * Holds the game ids; it is never cleared, so repeated calls on one instance append to it.
     */
    private List bannerurlList = new ArrayList();

    public ResultBean accessService(Activity context,
                                           Object payRecordId2, Object payType2) {
        super.accessService(context, payRecordId2, payType2);
        // Function 18 takes no request parameters.
        JSONObject params = null;
        if (CheckNetWorkInfo.checkNetWorkInfo(context)) {

            returnString = Webservice.getRemoteInfo(context, 18, params);
            if (returnString.equals("")) {
                flag = 1;
            } else {
                try {
                    parseData(returnString, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            flag = 2;
        }
        returnbean.setFlag(flag);
        returnbean.setListValue(bannerurlList);
        return returnbean;
    }

    public void resultJson(Context context)
            throws JSONException {
        super.resultJson(context);
        if (returnbean.getRet() == 0 && returnbean.getFunc() == 18) {
            JSONArray bannerlist = ((JSONObject) (returnbean.getArrayValue()))
                    .getJSONArray("homeGameList");
            if (bannerlist.length() > 0) {
                for (int i = 0; i < bannerlist.length(); i++) {
                    // getString turns each element into text, so a numeric id such as 12 is stored
                    // as "12".
                    String gameid = bannerlist.getString(i);
                    bannerurlList.add(gameid);
                }

            }
        }

    }
}
