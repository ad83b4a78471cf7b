/*
 * Queries remote function 15 for one order's state by its transaction sequence and writes the
 * result into the local trading record through LocationBiz. accessService keeps the caller's
 * product type and virtual-card string, then parses the reply. resultJson, on ret 0 and func 15,
 * overwrites those with the server's values, builds a card string for product type 0 and fills map
 * for the caller. Once resultJson runs it saves an OrderBean whatever the reply, with order status
 * "2" when the reply is not a success for function 15.
 */
package cc.ezz.webinteface;

import android.app.Activity;
import android.content.Context;

import cc.ezz.bean.OrderBean;
import cc.ezz.sqllite.biz.LocationBiz;
import cc.ezz.syscontains.Webservice;
import cc.ezz.util.CheckNetWorkInfo;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.StringTool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取订单状态
 */
public class ServiceInteface_getOrderstatus extends ServiceInteface {
    private int ret = 1;
    /**
     * Lives on the instance, so keys from earlier calls stay present on later ones.
     */
    private Map<String, Comparable> map = new HashMap<String, Comparable>();
    private String orderStatus = "0";
    private String payRecordId = "";
    private String proType = "";
    private LocationBiz biz;
    private String virtualCardstr = "";
    private String tranSeq;
    private String payUrl;

    /**
     * The caller's virtualCardstr is kept unless the reply lists virtual cards.
     */
    public ResultBean accessService(Activity context, Object tranSeqParam, Object proTypeParam, String virtualCardstr) {
        super.accessService(context, tranSeqParam, proTypeParam);
        this.virtualCardstr = virtualCardstr;
        String tranSeq = (String) tranSeqParam;
        proType = (String) proTypeParam;
        this.tranSeq = tranSeq;
        arrayValue = new HashMap();
        arrayValue.put("tranSeq", tranSeq);
        JSONObject params = new JSONObject(arrayValue);
        if (CheckNetWorkInfo.checkNetWorkInfo(context)) {
            returnString = Webservice.getRemoteInfo(context, 15, params);
            // With an empty reply nothing is parsed, so the local trading record is not touched.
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
        returnbean.setMapValue(map);
        return returnbean;
    }

    public void parseData(String returnString, Context context) throws Exception {
        super.parseData(returnString, context);
    }

    public void resultJson(Context context)
            throws JSONException {
        super.resultJson(context);
        // A new LocationBiz is created on every call.
        biz = new LocationBiz(context);
        OrderBean bean = new OrderBean();

        if (returnbean.getRet() == 0 && returnbean.getFunc() == 15) {
            JSONObject rarrayValue = (JSONObject) returnbean.getArrayValue();
            // The server's tranSeq replaces the one the caller passed.
            tranSeq = rarrayValue.getString("tranSeq");
            orderStatus = StringTool.nullToString(rarrayValue
                    .getString("orderStatus"));
            payRecordId = StringTool.nullToString(rarrayValue
                    .getString("payRecordId"));
            String proType1 = StringTool.nullToString(rarrayValue
                    .getString("proType"));
            payUrl = StringTool.nullToString(rarrayValue.getString("rechargeUrl"));
            // A blank proType from the server keeps the caller's value.
            if (!proType1.equals("")) {
                proType = proType1;
            }
            // Integer.valueOf throws for a non-numeric type, which skips updateTrading. For "0"
            // the virtualCard array is read; for "1" it is not, and map gets no virtualCardstr
            // key.
            if (!proType.equals("") && Integer.valueOf(proType) == 0) {
                JSONArray virtualCardlist = rarrayValue
                        .getJSONArray("virtualCard");
                // An empty array keeps the caller's string; a non-empty one replaces it
                // completely, e.g. cards A/a and B/b with url U give "A:a:U|B:b:U|".
                if (virtualCardlist.length() > 0) {
                    virtualCardstr = "";
                    for (int i = 0; i < virtualCardlist.length(); i++) {
                        JSONObject virtualCard = (JSONObject) virtualCardlist
                                .get(i);
                        String virtualCardNum = virtualCard
                                .getString("virtualCardNum");
                        String virtualCardPass = virtualCard
                                .getString("virtualCardPass");

                        // One "num:pass:url|" entry per card, as the payment call stores them.
                        virtualCardstr = virtualCardstr + virtualCardNum + ":" + virtualCardPass
                                + ":" + payUrl + "|";
                    }
                }
                map.put("virtualCardstr", virtualCardstr);
            }
            map.put("proType", proType);
            map.put("payRecordId", payRecordId);
            map.put("orderStatus", orderStatus);
        } else {
            // On failure payRecordId keeps its previous value, "" on a fresh instance.
            orderStatus = "2";
        }
        bean.setOrderStatus(orderStatus);
        bean.setOrderId(payRecordId);
        bean.setVirtualCard(virtualCardstr);
        bean.setTranSeq(tranSeq);
        bean.setProType(proType + "");
        // Reached on both branches, so a failed query still records status "2".
        biz.updateTrading(bean);
    }

}
