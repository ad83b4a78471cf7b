// Stand-in for the MobileSecurePayer of Alipay's "MobileSecurePay" demo SDK, written from the app's
// calls in OtherPay1Activity and OtherAccountPayActivity. There is no Alipay client here: pay()
// answers through the caller's Handler.
package cc.ezz.Activity.util.alipay;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {

	/**
	 * Set only by tests: when true, pay() answers a successful payment (resultStatus 9000);
	 * otherwise it answers 4000, the user cancelled the payment.
	 */
	public static boolean paid = false;

	/**
	 * Answers with callback message what = myWhat, obj = the result string
	 * "resultStatus={..};memo={..};result={..}".
	 */
	public boolean pay(String strOrderInfo, Handler callback, int myWhat, Activity activity) {
		BaseHelper.log("MobileSecurePayer", "pay " + strOrderInfo + " from " + activity);
		String strRet;
		if (paid) {
			strRet = "resultStatus={9000};memo={操作成功};result={" + strOrderInfo + "}";
		} else {
			strRet = "resultStatus={4000};memo={用户中途取消支付操作。};result={}";
		}
		return callback.sendMessage(callback.obtainMessage(myWhat, strRet));
	}
}
