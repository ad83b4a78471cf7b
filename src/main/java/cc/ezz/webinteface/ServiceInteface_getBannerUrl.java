/*
 * Collects banner image URLs from remote function 17. accessService calls it with no parameters
 * when the network is up and hands a non-empty reply to parseData. resultJson, on ret 0 and func
 * 17, walks bannerlist and takes each entry's image path. The returned ResultBean carries flag (1
 * for an empty reply, 2 for no network) and the URL list.
 */
package cc.ezz.webinteface;

import android.app.Activity;
import android.content.Context;

import cc.ezz.syscontains.Webservice;
import cc.ezz.util.CheckNetWorkInfo;
import cc.ezz.util.JSONResult.ResultBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 *获取广告栏目
 ***
 */
public class ServiceInteface_getBannerUrl extends ServiceInteface {
    /**
     * Never cleared, so a second accessService on the same instance appends to the URLs of the
     * first.
     */
    private ArrayList<String> bannerurlList = new ArrayList<String>();

    public ResultBean accessService(Activity context) {
        super.accessService(context, "", "");

        if (CheckNetWorkInfo.checkNetWorkInfo(context)) {
            // Function 17 is called with null parameters.
            returnString = Webservice.getRemoteInfo(context, 17, null);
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

    public void parseData(String returnString, Context context) throws Exception {
        super.parseData(returnString, context);
    }

    public void resultJson(Context context)
            throws JSONException {
        super.resultJson(context);
        // Any other reply leaves the list unchanged.
        if (returnbean.getRet() == 0 && returnbean.getFunc() == 17) {
            JSONArray bannerlist = ((JSONObject) (returnbean.getArrayValue()))
                    .getJSONArray("bannerlist");
            if (bannerlist.length() > 0) {
                for (int i = 0; i < bannerlist.length(); i++) {
                    JSONObject jobj = bannerlist.getJSONObject(i);
                    // getString throws when smallPath is missing, ending the loop and dropping the
                    // remaining entries; bigPath is only required when smallPath is blank.
                    String bannerUrl = jobj.getString("smallPath");
                    // smallPath is used first and bigPath second. A banner with neither path is
                    // skipped.
                    if (bannerUrl.equals("null") || bannerUrl.equals("")) {
                        bannerUrl = jobj.getString("bigPath");
                        if (bannerUrl.equals("") || bannerUrl.equals("null")) {
                            continue;
                        }
                    }
                    bannerurlList.add(bannerUrl);
                }
            }
        }

    }
}
