/*
 * Shows an order that earlier screens saved in the ORDERINFO preferences, then pays for it through
 * Alipay or Tenpay, as chosen by otherpaytype. On submit, a worker thread runs setOrderinfo, which
 * checks or copies the order data, stores payment fields and adds a local order row whose sequence
 * goes into tranSeq. The same thread then calls PayProduct, which fills the shared map. Back on
 * the UI thread, zhiFuBaoAbstract or caiFuTongAbstract reads map and hands off to the matching
 * client. The client's reply arrives in mmHandler or mHandler, which report it to the server with
 * tranSeq and open OrderStatusActivity on success.
 */
package cc.ezz.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.Activity.util.Util;
import cc.ezz.Activity.util.alipay.BaseHelper;
import cc.ezz.Activity.util.alipay.MobileSecurePayHelper;
import cc.ezz.Activity.util.alipay.MobileSecurePayer;
import cc.ezz.bean.OrderBean;
import cc.ezz.bean.OrderReturnInfoVO;
import cc.ezz.bean.TempOrderVo;
import cc.ezz.sqllite.biz.LocationBiz;
import cc.ezz.syscontains.GenericBusinessException;
import cc.ezz.util.Convert;
import cc.ezz.util.GetHostIp;
import cc.ezz.util.Loger;
import cc.ezz.util.MessageConver;
import cc.ezz.util.Msg_Status;
import cc.ezz.util.OrderToolServiceImpl;
import cc.ezz.util.StringTool;
import cc.ezz.webinteface.ServiceInteface_OtherPayProduct;
import cc.ezz.webinteface.ServiceInteface_otherPayProductResult;

import com.tenpay.android.service.TenpayServiceHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他支付
 *  */
public class OtherPay1Activity extends OtherPayActivity{

	static String TAG = "OtherPay1Activity";
	/**
	 * statusCode, info and result are static, so every instance of this activity shares them;
	 * mHandler fills them from the Tenpay reply, and its worker thread reads them back when
	 * reporting.
	 */
	static String statusCode=null;
	static String info=null;
	static String result=null;
	/**
	 * mmHandler's worker thread overwrites this with the status text cut from the Alipay reply
	 * before comparing it.
	 */
	private static String tradeStatus="4000";
	
	private String cardNum;
	private String cardPass;
	
	public  TextView gamename_TextView,pruname_TextView,promoney_TextView,proname_TextView;
	private String proType;
	
	private String gamename,gameid,pruid,pruname,productid,productname,productmoney,productnum,allmoney;
	/**
	 * Holds player info returned by backdualEMRule for proType "1" or "3"; in every other case it
	 * keeps its initial empty map, and PayProduct receives it either way.
	 */
	private Map beforeValideGameInfo = new HashMap();
	private String logContent = "";
	private String gameNumString = "";
	
	/**
	 * gameinfo is the game data sent to PayProduct; map holds PayProduct's response (flag, ret,
	 * info, token_id, payRecordId and more), and IntentOrderPage later passes it on to
	 * OrderStatusActivity.
	 */
	private Map gameinfo,map=null;

	private  TempOrderVo tempOrderVo;//点卡确认支付需要的订单信息
	private  String templateLableInfoStr;//点卡订单中的实际使用点卡信息
	
	ServiceInteface_OtherPayProduct inteface = new ServiceInteface_OtherPayProduct();
	
	private OrderBean orderbean=null;
	private String tranSeq="";//交易流水号
	LocationBiz biz = new LocationBiz(this);
	
	private ProgressDialog mProgress = null;
	/**
	 * Created while the activity is constructed, so it posts to the main thread; the worker
	 * threads in mHandler and mmHandler use it to get back to the UI.
	 */
	Handler Handler = new Handler();
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head.gethead(this, R.layout.otherpay);
		setTopBtn("确认支付");
		Intent intent=getIntent();
		// Defaults to 3 when the extra is missing; 3 checks the Alipay button, 4 the Tenpay one,
		// and submit picks the payment path by the same value.
		otherpaytype=intent.getIntExtra("otherpaytype", 3);
		tempOrderVo = (TempOrderVo) intent.getParcelableExtra("tempOrderVo");
		templateLableInfoStr = intent.getStringExtra("templateLableInfoStr");
		// Must run before the text views are filled, because it loads gamename, pruname, allmoney
		// and productname.
		getOrderInfo();
		
		gamename_TextView = (TextView) findViewById(R.id.orderpay1_gamename);
		pruname_TextView = (TextView) findViewById(R.id.orderpay1_pruname);
		promoney_TextView =(TextView) findViewById(R.id.orderpay1_promaney);
		proname_TextView =(TextView) findViewById(R.id.orderpay1_proname);
		// Must run before paymoney_TextView, payType_RadioGroup and submit_Button are used, since
		// it is what looks them up.
		initViewOtherPay();
		gamename_TextView.setText(gamename);
		pruname_TextView.setText(pruname);
		promoney_TextView.setText(allmoney);
		proname_TextView.setText(productname);
		
		paymoney_TextView.setText(allmoney);
		// The listener is attached before setChecked, so the programmatic check also goes through
		// it and writes the same otherpaytype back.
		payType_RadioGroup.setOnCheckedChangeListener(listenner);
		if(otherpaytype==3){
			zhifubao_RaRadioButton.setChecked(true);
		}
		if(otherpaytype==4){
			caifutong_RadioButton.setChecked(true);
		}
		submit_Button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//提交支付
				submit();
			}
		});
		
	}
	
	/**
	 * Makes the back button visible, wires it to finish the activity, and reuses the title text
	 * view for the given label at size 20.
	 */
	public void setTopBtn(String textstr) {
		Button button = (Button) findViewById(R.id.game_list_button_back);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				  finish();
		
			}
		});
		TextView text = (TextView) findViewById(R.id.typebutton_textview_typetext);
		text.setVisibility(View.VISIBLE);
		text.setText(textstr);
		text.setTextSize(20);
	}
	
	/**
	 * 生成订单数据，后台验证不通过时返回false，不生成订单
	 */
	
	boolean setOrderinfo(){
		String cardType = proType;
		// For "1" or "3", the order is revalidated by backdualEMRule and the returned TempOrderVo
		// replaces the one from the intent; a GenericBusinessException returns false, so submit
		// shows ERROR_992 and no local order row is created.
		if (cardType.equals("1")
				||(cardType.equals("3"))) {
			try {
				OrderToolServiceImpl orderservice =  new OrderToolServiceImpl();
				
				tempOrderVo = orderservice
				.backdualEMRule(tempOrderVo);
				beforeValideGameInfo = tempOrderVo.getPlayerInfo();
				gameinfo = tempOrderVo.getGameinfomap();
				logContent = tempOrderVo.getLogContent();
				gameNumString = tempOrderVo.getGameNum();
				
				Loger.log("后台验证后"+tempOrderVo.getGameinfomap());
			} catch (GenericBusinessException gbe) {
				gbe.printStackTrace();
				return false;
			}
		}
		// For "2" the intent's TempOrderVo is used without revalidation; for "0" or any other
		// value none of these fields are set here, and submit swaps a missing or empty gameinfo
		// for an empty map.
		if (cardType.equals("2")) {

			gameinfo = tempOrderVo.getGameinfomap();
			logContent = tempOrderVo.getLogContent();
			gameNumString = tempOrderVo.getGameNum();
		}
		if(cardType.equals("0")){
			
		}
		// Values are staged in the editor and written only by commit at the end, after
		// addOrderInfo has run.
		SharedPreferences settings = getSharedPreferences(
				SharedPreferencesbean.ORDERINFO, Context.MODE_PRIVATE);
		Editor editor = settings.edit();

		editor.putString(SharedPreferencesbean.ORDERINFO_payType, String.valueOf(otherpaytype));
		editor.putString(SharedPreferencesbean.ORDERINFO_proType, proType);

		editor.putString(SharedPreferencesbean.CAR32INFO_carNum,cardNum);
		editor.putString(SharedPreferencesbean.CAR32INFO_carPass,cardPass);
		editor.putString(SharedPreferencesbean.CAR32INFO_carBalance, "0");
		editor.putString(SharedPreferencesbean.USERINFO_BALANCE, balance);
		
		String IPAddress = StringTool.nullToString(GetHostIp.GetNetIp());
		editor.putString(SharedPreferencesbean.IPAddress, IPAddress);
		
		 String sid = Util.getIMEI(this);

		//生成交易流水号
		orderbean = new OrderBean();
		orderbean.setUserId(uid);
		orderbean.setSid(sid);
		// TranSeq and OrderId start empty; the sequence actually used is whatever addOrderInfo
		// returns into tranSeq, which the pay request and both result reports carry.
		orderbean.setTranSeq("");
		orderbean.setOrderId("");
		orderbean.setOrderStatus("2");
		orderbean.setOrderType("1");//1:其他支付；0：32点卡支付
		orderbean.setGameId(gameid);
		orderbean.setGameName(gamename);
		orderbean.setPruId(pruid);
		orderbean.setPruName(pruname);
		orderbean.setProId(productid);
		orderbean.setProName(productname);
		orderbean.setProType(proType);
		orderbean.setProNum(productnum);
		
		orderbean.setTemplateLableInfo(templateLableInfoStr);
		
		orderbean.setVirtualCard("");
		orderbean.setPayTime(Convert.getTimeString(new Date()));//下单时间
		orderbean.setGameNum(gameNumString);
		tranSeq= biz.addOrderInfo(orderbean);
		

		editor.commit();
		return true;
	}
	/**
	 * Loads the order saved by earlier screens; each missing key yields "", except proType, which
	 * defaults to "0", so setOrderinfo then skips both data-filling branches.
	 */
	void getOrderInfo() {
		SharedPreferences settings = getSharedPreferences(SharedPreferencesbean.ORDERINFO, Context.MODE_PRIVATE);
		gamename = settings.getString(SharedPreferencesbean.ORDERINFO_GAMENAME, "");
		gameid = settings.getString(SharedPreferencesbean.ORDERINFO_GAMEID, "");
		pruid = settings.getString(SharedPreferencesbean.ORDERINFO_PRUID, "");
		pruname = settings.getString(SharedPreferencesbean.ORDERINFO_PRUNAME, "");
		productid = settings.getString(SharedPreferencesbean.ORDERINFO_PROID, "");
		productname = settings.getString(SharedPreferencesbean.ORDERINFO_PRONAME, "");
		productmoney = settings.getString(SharedPreferencesbean.ORDERINFO_PROMONEY, "");
		productnum = settings.getString(SharedPreferencesbean.ORDERINFO_PRONUM, "");
		allmoney=settings.getString(SharedPreferencesbean.ORDERINFO_ALLMONEY, "");
		proType = settings.getString(SharedPreferencesbean.ORDERINFO_proType,
				"0");
	}
	
	/**
	 * Swaps the button for the progress bar and does the network work on a new thread; the Handler
	 * created here on the UI thread carries results back. setOrderinfo has to succeed first
	 * because it fills gameinfo, logContent and tranSeq for PayProduct.
	 */
	private void submit() {
		final Handler handler = new Handler();  
		
		setProgressVisble(View.GONE,  View.VISIBLE);
		new Thread(new Runnable() {  
			public void run() {  
				if(!setOrderinfo()){//生成订单数据
					handler.post(new Runnable() {  
						public void run() {  
							setProgressVisble(View.VISIBLE, View.GONE);
							Msg_Status.showToast(OtherPay1Activity.this,
									MessageConver.ErrorMessage.ERROR_992.getName());
						}
					});
					return;
				}
				try {
					// Both maps are replaced by empty ones when StringTool.isNotEmpty rejects
					// them, so PayProduct always receives map objects.
					if(!StringTool.isNotEmpty(gameinfo)){
						gameinfo = new HashMap();
					}
					if(!StringTool.isNotEmpty(beforeValideGameInfo)){
						beforeValideGameInfo = new HashMap();
					}
					map = inteface.PayProduct(OtherPay1Activity.this, gameinfo, beforeValideGameInfo,logContent,tranSeq);
					
				} catch (JSONException e) {
					e.printStackTrace();
					map = new HashMap();
					map.put("flag", 1);//请求失败
				}
				
				handler.post(new Runnable() {  
					public void run() {  
						//页面跳转支付
						setProgressVisble(View.VISIBLE, View.GONE);
						// otherpaytype is read when this runs, so a radio change made during the
						// request decides the path.
						if(otherpaytype==3){
							zhiFuBaoAbstract();
						}
						if(otherpaytype==4){
							caiFuTongAbstract();
						}
						
					}
				});
				}
		}).start(); 	
		
		
	}
	
	/**
	 * 支付宝支付
	 */
	private void zhiFuBaoAbstract(){
		// flag 0 and ret 0 mean the server accepted the order, and "info" is the string passed to
		// MobileSecurePayer.pay; if no Alipay client is detected, nothing further happens. If ret
		// is not 0, the order status page opens and the toast uses flag, which is 0 in that
		// branch.
		int flag = (Integer) map.get("flag");
		if (flag == 0) {//支付寶
			int ret = (Integer) map.get("ret");
			if (ret == 0) {
				int proType = (Integer) map.get("proType");
				String info = (String) map.get("info");
				int orderStatus = Integer.parseInt((String) map.get("orderStatus"));
				MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(this);
				boolean isMobile_spExist = mspHelper.detectMobile_sp();
				//如果支付宝客户端存在，则调取支付宝进行支付
				if (isMobile_spExist) {

					MobileSecurePayer msp = new MobileSecurePayer();
					// The 1 passed here is the msg.what that mmHandler handles in case 1.
					boolean bRet = msp.pay(info, mmHandler, 1, this);
					if (bRet) {
						setProgressVisble(View.VISIBLE, View.GONE);
						mProgress = BaseHelper.showProgress(this, null, "正在支付", false, true);
						}
				}
			} else {//支付宝支付创建订单失败，跳转到查看订单列表页面
				IntentOrderPage();
				Msg_Status.showToast(this,
						Msg_Status.getMessagebymsg(flag));
			}
		} else {
			Msg_Status.showToast(this,
					Msg_Status.getMessagebymsg(flag));
		}
	}
	/**
	 * 财付通支付
	 */
	private void caiFuTongAbstract(){
		// Payment proceeds only with a token_id of at least 32 characters; a shorter or missing
		// token restores the button and opens the order status page. If the Tenpay service is
		// missing, the install prompt is shown instead; its cancel listener toasts that payment
		// cannot continue. Otherwise the result comes back to mHandler as MSG_PAY_RESULT.
		int flag = (Integer) map.get("flag");
		if (flag == 0) {//财富通支付
			int ret = (Integer) map.get("ret");
			if (ret == 0) {
				int proType = (Integer) map.get("proType");
				String mTokenId = (String) map.get("token_id");
				String bargainor_id = (String) map.get("bargainor_id");
				int orderStatus = Integer.parseInt((String) map.get("orderStatus"));
				if (mTokenId != null && mTokenId.length() >= 32) {
					TenpayServiceHelper tenpayHelper = new TenpayServiceHelper(this);
					tenpayHelper.setLogEnabled(true);
					if (!tenpayHelper.isTenpayServiceInstalled(9))
					{
						tenpayHelper.installTenpayService(new DialogInterface.OnCancelListener() {
							
							@Override
							public void onCancel(DialogInterface dialog) {
								Toast.makeText(OtherPay1Activity.this,
										"用户取消了安装，暂时不能进行财付通支付，请确认安装财付通安全支付服务", Toast.LENGTH_LONG).show();
							}
						}, "/sdcard/test");
					}
					else {
						setProgressVisble(View.VISIBLE, View.GONE);
						HashMap<String, String> payInfo = new HashMap<String,String>();
						payInfo.put("token_id", mTokenId);
						payInfo.put("bargainor_id", bargainor_id);
						tenpayHelper.pay(payInfo, mHandler, MSG_PAY_RESULT);
					}
				
					
				}else{
					setProgressVisble(View.VISIBLE, View.GONE);
					//没有返回token号
					IntentOrderPage();
				}
			} else {
				IntentOrderPage();
				Msg_Status.showToast(this,
						Msg_Status.getMessagebymsg(flag));
			}
		} else {
			Msg_Status.showToast(this,
					Msg_Status.getMessagebymsg(flag));
		}
	}
	/**
	 * The message code passed to tenpayHelper.pay and matched in mHandler.
	 */
	static final int MSG_PAY_RESULT=100; 
	/**
	 * Parses the Tenpay JSON reply into the static fields, then a worker thread sends them with
	 * payRecordId from map, the pay type and tranSeq to the server before posting the outcome to
	 * the UI.
	 */
	protected Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PAY_RESULT:
				String strRet = (String) msg.obj;
				setProgressVisble(View.GONE, View.VISIBLE);
				statusCode = "-1";//读不到结果时按支付失败处理，不沿用上次支付的结果
				try {
					JSONObject jo = new JSONObject(strRet);
					if(jo!=null){
						statusCode = jo.getString("statusCode");
						info = jo.getString("info");
						result = jo.getString("result");
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				new Thread(new Runnable() {  
					public void run() {  
						ServiceInteface_otherPayProductResult intefaceResult = new ServiceInteface_otherPayProductResult();
						HashMap arrayValue = new HashMap();
						arrayValue.put("payRecordId", map.get("payRecordId"));
						arrayValue.put("statusCode", statusCode);
						arrayValue.put("info", info);
						arrayValue.put("result", result);
						arrayValue.put("payType", otherpaytype);
						intefaceResult.accessService(OtherPay1Activity.this,arrayValue,tranSeq);
						
						Handler.post(new Runnable() { 
							
						
							public void run() {  
								//支付界面隐藏
								setProgressVisble(View.VISIBLE, View.GONE);
								// A statusCode ending in "0" counts as success: map gets
								// orderStatus "4" and msg 604 before going to OrderStatusActivity.
								// Otherwise statusCode is parsed as an int to pick the toast text,
								// e.g. "-1" when the reply could not be read.
								if(statusCode.endsWith("0")){//成功
									map.put("orderStatus", "4");
									map.put("msg", 604);
									IntentOrderPage();
									
								}else{
									Msg_Status.showToast(OtherPay1Activity.this,
											Msg_Status.getMessagebyCaifutong(Integer.parseInt(statusCode)));
								}
				}
			});}
				}).start(); 
			default:
				break;
			}
		}
	};
	/**
	 * Handles the Alipay reply posted with what 1: it closes the progress dialog, then a worker
	 * thread extracts the status, reports the raw reply and posts the outcome back through the
	 * Handler field.
	 */
	private Handler mmHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				String strRet = (String) msg.obj;
				setProgressVisble(View.GONE, View.VISIBLE);
				Log.e(TAG, strRet);
				switch (msg.what) {
				case 1:
					closeProgress();
					BaseHelper.log(TAG, strRet);
						new Thread(new Runnable() {  
							public void run() {  
								// Example: for the reply
								// "resultStatus={9000};memo={x};result={y}", imemoStart = 0 + 14 =
								// 14 and imemoEnd = 18, so tradeStatus = "9000".
								tradeStatus = "resultStatus={";
								int imemoStart = strRet.indexOf("resultStatus={");
								imemoStart += tradeStatus.length();
								int imemoEnd = strRet.indexOf("};memo=");
								tradeStatus = strRet.substring(imemoStart, imemoEnd);
								
								
								// Takes everything after "result={" up to the last character,
								// dropping the closing brace; in the example above this gives "y".
								String traderesult = "result={";
								int resultStart = strRet.indexOf("result={");
								resultStart += traderesult.length();
								int resultEnd = strRet.length();
								traderesult = strRet.substring(resultStart, resultEnd-1);
								
								ServiceInteface_otherPayProductResult intefaceResult = new ServiceInteface_otherPayProductResult();
								HashMap arrayValue = new HashMap();
								arrayValue.put("payRecordId", map.get("payRecordId"));
								// Unlike the Tenpay path, statusCode and info go out empty and the
								// whole raw reply is sent as result.
								arrayValue.put("statusCode", "");
								arrayValue.put("info", "");
								arrayValue.put("result", strRet);
								arrayValue.put("payType", otherpaytype);
								intefaceResult.accessService(OtherPay1Activity.this,arrayValue,tranSeq);
								Handler.post(new Runnable() { 			
									public void run() {  
										//支付界面隐藏
										setProgressVisble(View.VISIBLE, View.GONE);
										// Success is a status ending in "9000", handled like the
										// Tenpay branch; any other status is parsed as an int to
										// choose the toast text.
										if(tradeStatus.endsWith("9000")){//成功
											map.put("orderStatus", "4");
											map.put("msg", 604);
											IntentOrderPage();
											
										}else{
											Msg_Status.showToast(OtherPay1Activity.this,
											Msg_Status.getMessagebyZhifubao(Integer.parseInt(tradeStatus)));//订单支付失败
										}
									}
								});
				}
			}).start(); 
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	
	/**
	 * 关闭正在加载条
	 * 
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
	  * The first argument goes to the submit button, the second to the progress bar: (GONE,
	  * VISIBLE) while waiting, (VISIBLE, GONE) to restore.
	  */
	 private void setProgressVisble(int visble,int gone){
		 submit_Button.setVisibility(visble);
		 submit_ProgressBar.setVisibility(gone);	
	 }
	/**
	 * Wraps the current map in an OrderReturnInfoVO for OrderStatusActivity; this activity stays
	 * on the back stack.
	 */
	private void IntentOrderPage(){
		Intent intent=new Intent();
		//跳转到订单状态页面
		intent.setClass(this, OrderStatusActivity.class);
		OrderReturnInfoVO vo= new OrderReturnInfoVO();
		vo.setMap(map);
		intent.putExtra("orderreturninfovo", vo);
		startActivity(intent);
	}
}
