// Stand-in for the MobileSecurePayHelper of Alipay's "MobileSecurePay" demo SDK, written from the
// app's calls in OtherPay1Activity and OtherAccountPayActivity. There is no Alipay client here.
package cc.ezz.Activity.util.alipay;

import android.content.Context;

public class MobileSecurePayHelper {

	private Context mContext;

	public MobileSecurePayHelper(Context context) {
		mContext = context;
	}

	/**
	 * 检测安全支付服务是否安装: the stand-in payer (MobileSecurePayer) is always present.
	 */
	public boolean detectMobile_sp() {
		BaseHelper.log("MobileSecurePayHelper", "stand-in secure pay service present for " + mContext);
		return true;
	}
}
