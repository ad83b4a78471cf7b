/*
 * Lets the user enter a recharge amount and pay it through Alipay (type 3) or Tenpay (type 4). On
 * submit, a worker thread fills arrayValue with order fields and calls the pre-payment service.
 * The result bean is posted back to the UI thread, which reads the token or signed info from it
 * and starts the chosen payment SDK. The SDK result arrives on mHandler (Tenpay) or mmHandler
 * (Alipay), which report it to the result service on another thread and, on a success code, open
 * AccountPrepaidEndActivity with map. bean, map and arrayValue are shared by all these stages and
 * threads, so they depend on that call order.
 */
package cc.ezz.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cc.ezz.Activity.util.AccountOrderUtil;
import cc.ezz.Activity.util.alipay.BaseHelper;
import cc.ezz.Activity.util.alipay.MobileSecurePayHelper;
import cc.ezz.Activity.util.alipay.MobileSecurePayer;
import cc.ezz.bean.OrderReturnInfoVO;
import cc.ezz.sqllite.biz.LocationBiz;
import cc.ezz.util.GetHostIp;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.Loger;
import cc.ezz.util.Msg_Status;
import cc.ezz.util.RegexUtils;
import cc.ezz.util.StringTool;
import cc.ezz.webinteface.ServiceInteface_OtherPayAccount;
import cc.ezz.webinteface.ServiceInteface_otherPayAccountResult;

import com.tenpay.android.service.TenpayServiceHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方支付账户充值界面
 */
public class OtherAccountPayActivity extends OtherPayActivity{
	
	/**
	 * 财付通支付结果消息标识
	 */
	static final int MSG_PAY_RESULT = 100;
	
	/**
	 * 系统Log日志TAG
	 */
	static String TAG = "otherAccountPayActivity";
	
	/**
	 * Last service response: set first by the pre-payment call and then by the result call, and
	 * getPayOrderInfo reads whichever was written last.
	 */
	private ResultBean bean;
	/**
	 * Filled from the pre-payment response in getInitPayInfo, then extended with result fields in
	 * getPayOrderInfo and passed to the end page.
	 */
	private HashMap<String, Object> map = new HashMap<String, Object>();
	/**
	 * Pre-payment request parameters; the Alipay callback reuses this same map, so its result
	 * request also carries tranSeq, payMoney, ip and payOs.
	 */
	private Map<String, Object> arrayValue = new HashMap<String, Object>();
	private String payMoney = "";
	private String tranSeq = "";
	LocationBiz biz = new LocationBiz(this);
	private String mTokenId = "";
	private String bargainor_id = "";
	private String infoBao = "";
	private int orderStatus = 4;
	private ProgressDialog mProgress = null;
	/**
	 * Created during construction on the main thread, so its posts run there; the field name
	 * shadows the class, so Handler.post below means this field.
	 */
	Handler Handler = new Handler();
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the user name and balance each time the screen comes back to the front.
		usernameText.setText(username);
		balanceText.setText(balance);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head.gethead(this, R.layout.otheraccountpay);
		head.setTopBtn("确认充值");
		initUserBaseInfoView();
		initViewOtherPay();
		// 3：支付宝，4：财付通
		otherpaytype = getIntent().getIntExtra("otherpaytype", 3);
		paymoney_TextView.setVisibility(View.GONE);
		paymoney_eEditText.setVisibility(View.VISIBLE);
		payType_RadioGroup.setOnCheckedChangeListener(listenner);
		
		if (otherpaytype == 3) {
			zhifubao_RaRadioButton.setChecked(true);
		}
		if (otherpaytype == 4) {
			caifutong_RadioButton.setChecked(true);
		}
		//点击确认充值
		submit_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				payMoney = paymoney_eEditText.getText().toString();
				//空判断
				Loger.error("OtherAccountPayActivity_onCreate_payMoney"+payMoney);
				if (payMoney == null || payMoney.equals("")) {
					Msg_Status.showToast(OtherAccountPayActivity.this, "请填写充值金额！");
				}else{
					// submit only runs once the amount is non-empty and passes the format check.
					if(RegexUtils.isDoubleWithTwoNum(payMoney)){
						submit();
					}else{
						Msg_Status.showToast(OtherAccountPayActivity.this, "充值金额输入格式不正确");
					}
				}
			}
			
		});
		
	}
	/**
	 * 提交支付金额
	 */
	private void submit(){
		// Made on the main thread (submit runs from onClick), so the posted runnable updates views
		// safely.
		final Handler handler = new Handler();
		// Hides the submit button and shows the progress bar while the request is in flight.
		setProgressVisble(View.GONE, View.VISIBLE);
		final ServiceInteface_OtherPayAccount serive = new ServiceInteface_OtherPayAccount();	
		/**
		 * 支付前交易接口
		 */
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Reads payMoney, which onClick set before calling submit.
				setOrderinfo();
				try {
					// If the call throws, bean becomes a failed result (flag 1), so the posted UI
					// code shows the connection message instead of reading an earlier order.
					bean = serive.accessService(OtherAccountPayActivity.this,arrayValue,"");
				} catch (Exception e) {
					e.printStackTrace();
					bean = new ResultBean();// 默认flag为1：请求失败
				}
			    handler.post(new Runnable() {
					
					@Override
					public void run() {
						// Brings the submit button back before handing off to the payment SDK.
						setProgressVisble(View.VISIBLE, View.GONE);
						
						//支付宝
						if (otherpaytype == 3) {
			        		zhiFuBaoAbstract();
			        	}
						//财付通
						if (otherpaytype == 4) {
			        		caiFuTongAbstract();
			        	}
					}
				});
			}
		});
		thread.start();
	}
	
	/**
	 * 切换提交按钮与进度条的显示状态
	 */
	private void setProgressVisble(int visble, int gone){
		submit_Button.setVisibility(visble);
		submit_ProgressBar.setVisibility(gone);
	}
	
	/**
	 * 设置交易信息
	 */
	void setOrderinfo(){
		// A new transaction sequence is generated from uid for each submit.
		tranSeq = AccountOrderUtil.setAccountOrderInfo(uid,OtherAccountPayActivity.this);
		arrayValue.put("tranSeq", tranSeq);
		arrayValue.put("payType", otherpaytype);
		arrayValue.put("payMoney", payMoney);
		arrayValue.put("ip", StringTool.nullToString(GetHostIp.GetNetIp()));
		arrayValue.put("payOs", "3");
	}
	
	/**
	 * 初始化部分支付参数
	 */
	void getInitPayInfo(){
		// Requires the response to hold a HashMap with orderStatus as a numeric string; parseInt
		// throws otherwise.
		map = (HashMap<String, Object>) bean.getArrayValue();
		mTokenId = (String) map.get("token_id");
		bargainor_id = (String) map.get("bargainor_id");
		orderStatus  = Integer.parseInt((String) map.get("orderStatus"));	
		infoBao  = (String) map.get("info");	
		tranSeq = (String) map.get("tranSeq");
	}
	
	/**
	 * 记录充值的订单信息并跳转到结果页面
	 */
	void getPayOrderInfo(){
		// flag 0 means the service answered; ret 0 means it accepted the request.
		int flag = bean.getFlag();
		String orderStatus = "4";
		String payRecordId = "";
		if (flag == 0) {// 网络访问有返回值时
			int msg = bean.getMsg();
			int ret = bean.getRet();
			if (ret == 0) {
				// Record id and status come from getMapValue, not from the array value used in
				// getInitPayInfo.
				payRecordId = (String) bean.getMapValue().get("payRecordId");
				orderStatus = (String) bean.getMapValue().get("orderStatus");
			}
			map.put("ret", ret);
			map.put("flag", flag);
			map.put("msg", msg);
			map.put("orderStatus", orderStatus);
			map.put("payRecordId", payRecordId);
			// The end page receives the entered amount under cardbalance.
			map.put("cardbalance", payMoney);
			IntentOrderPage();
		}else {
			Msg_Status.showToast(OtherAccountPayActivity.this, "链接超时");
		}
	}
	
	/**
	 * 用财付通支付
	 */
	private void caiFuTongAbstract(){
		int flag = Integer.valueOf(bean.getFlag());
		if (flag == 0) {
			int ret = bean.getRet();
			if (ret == 0) {
				//获取财付通请求参数
				getInitPayInfo();
				// A token under 32 characters is treated as invalid: the button is restored and
				// payment stops without a message.
				if (mTokenId == null || mTokenId.length() < 32) {
					setProgressVisble(View.VISIBLE, View.GONE);
					return;
				}
				
				// 1.2 创建财付通支付工具类
				TenpayServiceHelper tenpayHelper = new TenpayServiceHelper(OtherAccountPayActivity.this);

				// 2.1 设置打印log
				tenpayHelper.setLogEnabled(true);
				
				// 2.2 检查财付通安全支付服务是否安装
				if (!tenpayHelper.isTenpayServiceInstalled(9)) {
					// 2.3 如果没有安装，直接安装财付通安全支付安装包
					tenpayHelper.installTenpayService(new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {
									Toast.makeText(OtherAccountPayActivity.this,"用户取消了安装，暂时不能进行财付通支付，请确认安装财付通安全支付服务",Toast.LENGTH_LONG).show();
								}
							}, "/sdcard/test");

					// After the install prompt, this attempt ends; the user has to submit again
					// once the service is installed.
					return;
				}
				setProgressVisble(View.VISIBLE, View.GONE);
				// 2.4 调起支付，结果通过mHandler回调
				HashMap<String, String> payInfo = new HashMap<String, String>();
				payInfo.put("token_id", mTokenId);// 立即支付需要的token_id
				payInfo.put("bargainor_id", bargainor_id); // 商 户 号
				// The SDK delivers the result to mHandler with what equal to MSG_PAY_RESULT.
				tenpayHelper.pay(payInfo, mHandler, MSG_PAY_RESULT);

			}else {
				Msg_Status.showToast(OtherAccountPayActivity.this, Msg_Status.getMessagebymsg(bean.getMsg()));
			}
		}else {
			Msg_Status.showToast(OtherAccountPayActivity.this, Msg_Status.getMessagebymsg(flag));
		}
	}
	
	/**
	 * 用支付宝支付
	 */
	private void zhiFuBaoAbstract(){
		int flag = Integer.valueOf(bean.getFlag());
		if (flag == 0) {
			int ret = bean.getRet();
			if (ret == 0) {
				//获取支付宝请求参数
				getInitPayInfo();
				// 1.2 创建支付宝工具类 
				MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(OtherAccountPayActivity.this);
				// Payment stops here when the Alipay secure payment service is missing or
				// unsupported.
				boolean isMobile_spExist = mspHelper.detectMobile_sp();

				// 2.1 没有安装或支付宝版本不支持时不继续支付
				if (!isMobile_spExist)
					return;

				// 2.2 调用支付宝支付接口
				MobileSecurePayer msp = new MobileSecurePayer();
				// infoBao is the server's info field; the result comes back to mmHandler with what
				// 1.
				boolean bRet = msp.pay(infoBao, mmHandler,
						1, OtherAccountPayActivity.this);
				// The "paying" dialog appears only if the SDK accepted the call.
				if (bRet) {
					// 支付宝交易
					setProgressVisble(View.VISIBLE, View.GONE);
					// 显示"正在支付"进度条
					mProgress = BaseHelper.showProgress(OtherAccountPayActivity.this, null, "正在支付", false,
							true);
				}
			}

		} else {
			Msg_Status.showToast(OtherAccountPayActivity.this, Msg_Status.getMessagebymsg(flag));
		}
	}

	/**
	 * 处理财付通支付结果
	 */
	protected Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PAY_RESULT:
				// Parsed values go into the static fields, which the worker thread and the posted
				// runnable read later.
				String strRet = (String) msg.obj;
				setProgressVisble(View.GONE, View.VISIBLE);
				try {
					JSONObject jo = new JSONObject(strRet);
					if (jo != null) {
						statusCode = jo.getString("statusCode");
						info = jo.getString("info");
						result = jo.getString("result");
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// The result service call runs off the main thread; its UI follow-up is posted
				// through the Handler field.
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						final ServiceInteface_otherPayAccountResult intefaceResult = new ServiceInteface_otherPayAccountResult();
						// This local map shadows the field, so the Tenpay report carries only
						// these five keys.
						final HashMap arrayValue = new HashMap();
						arrayValue.put("payRecordId", map.get("payRecordId"));
						arrayValue.put("statusCode", statusCode);
						arrayValue.put("info", info);
						arrayValue.put("result", result);
						arrayValue.put("payType", otherpaytype);
						bean = intefaceResult.accessService(OtherAccountPayActivity.this, arrayValue, payMoney);
						Handler.post(new Runnable() {
							@Override
							public void run() {
								setProgressVisble(View.VISIBLE, View.GONE);
								// A status ending in 0 counts as success; any other value is
								// parsed as an int to look up the Tenpay message.
								if (statusCode.endsWith("0")) {
									getPayOrderInfo();
								} else {
									Msg_Status.showToast(OtherAccountPayActivity.this, Msg_Status
											.getMessagebyCaifutong(Integer
													.parseInt(statusCode)));
								}
							}
						});
					}

				});
				thread.start();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 支付结果信息
	 */
	static String statusCode = "66200000";
	static String info = null;
	static String result = null;
	/**
	 * Overwritten with the parsed resultStatus in the Alipay callback.
	 */
	private static String tradeStatus = "4000";
	private static String memo = "操作未成功";
	


	/**
	 * 处理支付宝支付结果
	 */
	private Handler mmHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				String strRet = (String) msg.obj;
				setProgressVisble(View.GONE, View.VISIBLE);
				Log.e(TAG, strRet);
				switch (msg.what) {
				case 1: {
					closeProgress();
					BaseHelper.log(TAG, strRet);
					
					new Thread(new Runnable() {
						@Override
						public void run() {

							// Used first as the marker text, so its length (14) gives the offset
							// where the status value starts.
							tradeStatus="resultStatus={";
							// E.g. for "resultStatus={9000};memo=...", the start is 0 + 14 = 14
							// and "};memo=" is at 18, so substring(14, 18) gives "9000".
							int imemoStart = strRet.indexOf("resultStatus={");
							imemoStart += tradeStatus.length();
							int imemoEnd = strRet.indexOf("};memo=");
							tradeStatus = strRet.substring(imemoStart, imemoEnd);
							String traderesult="result={";
							int resultStart = strRet.indexOf("result={");
							resultStart += traderesult.length();
							// The substring ends one character before the end, which drops the
							// closing brace of result={...}.
							int resultEnd = strRet.length();
							traderesult = strRet.substring(resultStart,
									resultEnd-1);
							
							//充值完调用充值成功接口
							ServiceInteface_otherPayAccountResult intefaceResult = new ServiceInteface_otherPayAccountResult();
							arrayValue.put("payRecordId", map.get("payRecordId"));
							arrayValue.put("statusCode", "");
							arrayValue.put("info", "");
							// The full raw SDK string goes to the server, with statusCode and info
							// left empty.
							arrayValue.put("result", strRet);
							arrayValue.put("payType", otherpaytype);
							bean = intefaceResult.accessService(OtherAccountPayActivity.this,arrayValue,payMoney);
							
							
							Handler.post(new Runnable() {
								@Override
								public void run() {
									setProgressVisble(View.VISIBLE, View.GONE);
									// Only a status ending in 9000 goes to the order page; other
									// values are parsed as an int for the Alipay message.
									if (tradeStatus.endsWith("9000")) {
										getPayOrderInfo();
									} else {
										Msg_Status.showToast(OtherAccountPayActivity.this, Msg_Status
												.getMessagebyZhifubao(Integer
														.parseInt(tradeStatus)));
									}
								}
							});
						}
					}).start();
			}
				break;
			default:
				break;
			}

			// Any exception while reading or dispatching the message is caught and only printed.
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	};
	
	/**
	 * Sets mProgress to null after dismissing, so a later call does nothing.
	 */
	void closeProgress() {
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 跳转到支付成功后的页面
	 */
	private void IntentOrderPage(){
		// map travels to the end page inside the VO; finish removes this screen so Back does not
		// return to it.
		OrderReturnInfoVO vo = new OrderReturnInfoVO();
		vo.setMap(map);
		Intent intent = new Intent();
		intent.putExtra("orderreturninfovo", vo);
		intent.setClass(OtherAccountPayActivity.this, AccountPrepaidEndActivity.class);
		startActivity(intent);
		finish();
	}
}
