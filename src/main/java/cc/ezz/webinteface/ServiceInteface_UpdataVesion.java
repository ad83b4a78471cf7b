/*
 * Asks remote function 0 what changed since the stored update id, applies deletions to the local
 * database, records the update and pending entries, and saves new ids and per-category flags in
 * the UPDATEINFO preferences. updateVersoin reads the stored id, sends it with the app version
 * name, and passes the reply to resultJson. resultJson stores the returned updateId, which the
 * next updateVersoin call sends back, so that preference works as a cursor across runs.
 */
package cc.ezz.webinteface;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.Activity.util.Util;
import cc.ezz.bean.UpdateVersoinListVO;
import cc.ezz.bean.UpdateVersoinVO;
import cc.ezz.insertdb.DataInsert;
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
import org.ksoap2.serialization.SoapObject;

/***
 *
 * 更新版本的更新
 */
public class ServiceInteface_UpdataVesion extends ServiceInteface {
    public static String nameSpace = "";

    protected String arrayValueJson;
    protected String versionName;
    protected String versionId;
    protected String returnmethodName;
    private DataInsert insert;

    public ServiceInteface_UpdataVesion() {
    }

    public SoapObject rpc;
    public String methodName = "";
    public String endPoint = "";
    public String soapAction = "";
    /**
     * Not changed anywhere in this class, so updateVersoin returns 0 unless the reply is empty.
     */
    private int msg = 0;

    /**
     * Returns 1 when the remote reply is an empty string, otherwise msg; parse errors are printed
     * and also lead to msg.
     */
    public int updateVersoin(Activity context) {
        SharedPreferences settings = context.getSharedPreferences(SharedPreferencesbean.UPDATEINFO, Context.MODE_PRIVATE);
        updateId = settings.getString(SharedPreferencesbean.UPDATEINFO_updateId, "");
        updateId = StringTool.nullToString(updateId);
        versionName = Util.getAppVersionName(context);
        arrayValue = new HashMap();
        try {
            // On a first run, or after the preferences are cleared, the empty id becomes "0" so
            // the request always carries a numeric starting point.
            if (updateId.equals("")) {
                updateId = "0";
            }
            arrayValue.put("updateId", updateId);
            // The key is "versionId" but the value is the version name from
            // Util.getAppVersionName.
            arrayValue.put("versionId", versionName);
            JSONObject params = new JSONObject(arrayValue);
            returnString = Webservice.getRemoteInfo(context, 0, params);
            if (returnString.equals("")) {
                return 1;
            }
            resultJson(returnString, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msg;
    }

    @SuppressWarnings("unchecked")
    protected void resultJson(String returnString, Context context)
            throws JSONException {
        UpdateVersoinServiceBiz biz = new UpdateVersoinServiceBiz(context);
        ResultBean returnbean = JSONParser.getJSONParserResult(returnString);
        // These fields are read before ret and func are checked, so a reply without them throws
        // here and nothing is stored.
        JSONObject rarrayValue = (JSONObject) returnbean.getArrayValue();
        String lastUpdateId = (String) rarrayValue.get("lastUpId");
        String rupdateId = (String) rarrayValue.get("updateId");
        versionId = (String) rarrayValue.get("versionId");
        // Each flag arrives as a string; a non-numeric value throws NumberFormatException, which
        // updateVersoin catches.
        int add = Integer.parseInt((String) rarrayValue.get("add"));
        int attributeup = Integer.parseInt((String) rarrayValue
                .get("attributeUp"));
        int pruup = Integer.parseInt((String) rarrayValue.get("pruUp"));
        int gametypeup = Integer.parseInt((String) rarrayValue
                .get("gameTypeUp"));

        if (returnbean.getRet() == 0 && returnbean.getFunc() == 0) {
            UpdateVersoinVO bean = new UpdateVersoinVO();
            bean.setSid(returnbean.getSid());
            bean.setUpdateId(rupdateId);
            bean.setLastUpdateId(lastUpdateId);
            bean.setVersionId(versionId);
            bean.setUpdatetime(returnbean.getTime());
            bean.setAdd(add);
            bean.setAttributeup(attributeup);
            bean.setGametypeup(gametypeup);
            bean.setPruup(pruup);
            JSONArray updatedelete = (JSONArray) rarrayValue
                    .get("updateDelete");
            ArrayList<UpdateVersoinListVO> updateList = new ArrayList<UpdateVersoinListVO>();
            // activity 1 means delete at once; any other activity is kept as a pending
            // UpdateVersoinListVO tagged with the new updateId.
            for (int i = 0; i < updatedelete.length(); i++) {

                JSONObject jsonobjitm = (JSONObject) updatedelete.get(i);
                String id = (String) jsonobjitm.get("id");
                String utime = (String) jsonobjitm.get("time");
                int Gidtype = Integer.parseInt((String) jsonobjitm
                        .get("gidType"));
                int activity = Integer.parseInt((String) jsonobjitm
                        .get("activity"));

                if (activity == 1) {
                    // gidType 0 passes the id as the first argument of deleteGameandProduct, 1 as
                    // the second; other types are neither deleted nor recorded.
                    switch (Gidtype) {
                        case 0: {
                            biz.deleteGameandProduct(id, null);
                            break;
                        }
                        case 1: {
                            biz.deleteGameandProduct(null, id);
                            break;
                        }
                    }

                } else {
                    UpdateVersoinListVO beanlist = new UpdateVersoinListVO();
                    beanlist.setActivity(activity);
                    beanlist.setGid(id);
                    beanlist.setGidtype(Gidtype);
                    beanlist.setTime(utime);
                    beanlist.setUpdateId(rupdateId);
                    updateList.add(beanlist);
                }

            }

            // The deletions above have already run, so they stay applied even if this call fails.
            biz.addUpdateVersoin(bean, updateList);
            SharedPreferences settings = context.getSharedPreferences(SharedPreferencesbean.UPDATEINFO, Context.MODE_PRIVATE);
            // Each stored flag defaults to 1 when it has never been written.
            int Gametype = settings.getInt(SharedPreferencesbean.UPDATEINFO_gametypeup, 1);
            int Attribut = settings.getInt(SharedPreferencesbean.UPDATEINFO_attributeup, 1);
            int Product = settings.getInt(SharedPreferencesbean.UPDATEINFO_pruup, 1);
            int Add = settings.getInt(SharedPreferencesbean.UPDATEINFO_add, 1);
            // A stored 0 wins over the server value, otherwise the server value is kept. E.g.
            // stored 0 and server 1 saves 0; stored 1 and server 0 saves 0; so in this code a
            // stored 0 is never turned back.
            if (Gametype != gametypeup) {
                if (Gametype == 0) {
                    gametypeup = Gametype;
                }
            }
            if (Attribut != attributeup) {
                if (Attribut == 0) {
                    attributeup = Attribut;
                }

            }
            if (Product != pruup) {
                if (Product == 0) {
                    pruup = Product;
                }

            }
            if (Add != add) {
                if (Add == 0) {
                    add = Add;
                }

            }
            // Saves the new cursor; the next updateVersoin sends this rupdateId.
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(SharedPreferencesbean.UPDATEINFO_updateId, rupdateId);
            editor.putString(SharedPreferencesbean.UPDATEINFO_lastUpdateId, lastUpdateId);
            editor.putInt(SharedPreferencesbean.UPDATEINFO_add, add);
            editor.putInt(SharedPreferencesbean.UPDATEINFO_attributeup, attributeup);
            editor.putInt(SharedPreferencesbean.UPDATEINFO_pruup, pruup);
            editor.putInt(SharedPreferencesbean.UPDATEINFO_gametypeup, gametypeup);
            // commit writes synchronously before resultJson returns.
            editor.commit();
        }

    }
}
