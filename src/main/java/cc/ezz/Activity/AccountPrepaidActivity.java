/*
 * Runs the account top-up screen, with two tabs: recharge with a 32 card number and password, or
 * pick one of three other pay layouts. A card recharge first checks the card through
 * ServiceInteface_32carbalance on the click thread. It then reads the balance and card data back
 * from the CAR32INFO SharedPreferences. If the balance is above zero, prepaidAccount records an
 * order, calls ServiceInteface_cardpayUser on a worker thread and posts the result back through a
 * Handler. A successful recharge updates the local trading record and passes the result map to
 * AccountPrepaidEndActivity. Picking another pay layout requires a non-empty uid and opens
 * OtherAccountPayActivity with a numeric pay type.
 */
package cc.ezz.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ezz.Activity.util.AccountOrderUtil;
import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.Activity.util.ExitListener;
import cc.ezz.bean.OrderBean;
import cc.ezz.bean.OrderReturnInfoVO;
import cc.ezz.sqllite.biz.LocationBiz;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.Msg_Status;
import cc.ezz.webinteface.ServiceInteface_32carbalance;
import cc.ezz.webinteface.ServiceInteface_cardpayUser;

import java.util.Map;

public class AccountPrepaidActivity extends OtherPayActivity implements ExitListener {
	
	
	
	private   EditText  cardnumEdit;					//卡号编辑框
	private   EditText  cardpassEdit;				//卡密码编辑框
	
	private   Button    pay_button;						//充值按钮
	private   ServiceInteface_32carbalance cardbalnceInteface; //32卡点
	/**
	 * Filled from the two edit boxes before validation, then replaced by the stored CAR32INFO
	 * values once validation passes.
	 */
	private     String cardNum;
	private     String cardPass;
	private	ProgressBar progress; 						//进度条 
	/**
	 * Set only by getCardInfofromShare; the recharge click needs it to be above zero before
	 * prepaidAccount runs.
	 */
	private    Double  cardBalance;						//余额
	
	
	/**
	 * These final ints are set from R.id constants, which lets the click listener's switch use
	 * them as case labels.
	 */
	private final int btn0 = R.id.trading_recharge_tradbtn; 
	private final int btn2 = R.id.trading_recharge_rechargedbtn;
	private  Button  cardAccountPrepaidBtn;				//32卡账户充值
	private Button   otherPrepaidAccountBtn;				//其他方式充值
	private LinearLayout accountPrepaid32ka;				//32卡菜单内容
	private LinearLayout accountPrepaidother;			//其他方式菜单内容 
	
	
	private final int  yinhangLy = R.id.yinhang_layout;
	private final int  zhifubaoLy = R.id.zhifubao_layout;
	private final int  caifutongLy = R.id.caifutong_layout;
	
	private final int  yinhangTxt = R.id.yinhang_text;
	private final int  zhifubaoTxt = R.id.zhifubao_text;
	private final int  caifutongTxt = R.id.caifutong_text;
	
	private final int  yinhangImg = R.id.yinhang_image;
	private final int  zhifubaoImg = R.id.zhifubao_image;
	private final int  caifutongImg = R.id.caifutong_image;
	
	
	private RelativeLayout   yinhangLayout;  //银行
	private TextView   yinhangText;
	private ImageView  yinhangImage;
	private RelativeLayout   zhifubaoLayout;//支付宝
	private TextView   zhifubaoText;
	private ImageView  zhifubaoImage;
	private RelativeLayout   caifutongLayout;//财富通
	private TextView   caifutongText;
	private ImageView  caifutongImage;
	
	
	/**
	 * Written on the worker thread in prepaidAccount and read again in the posted UI runnable,
	 * which writes it into the OrderBean so updateTrading can find the order row.
	 */
	private String tranSeq ="";  //订单号
	private LocationBiz biz;
	/**
	 * The default "0" from the constructor is replaced in onCreate by the launching intent's
	 * "payType" extra.
	 */
	private String payType;	//支付类型  0,卡 1其他支付 默认为0
	
	/**
	 * LocationBiz is built with the activity before onCreate runs, so it holds the instance but
	 * not a fully created context.
	 */
	public  AccountPrepaidActivity(){
		biz = new LocationBiz(this);
		payType="0";
	}
	
	/**
	 * Handles the two tab buttons and the pay button; all three are attached to it in onResume.
	 */
	View.OnClickListener listener = new View.OnClickListener(){
		
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) { //触发事件
			case btn0:				
				accountPrepaid32ka.setVisibility(View.VISIBLE);
				accountPrepaidother.setVisibility(View.GONE);
				updateBtn(btn0);
				break;
			case btn2:
				accountPrepaid32ka.setVisibility(View.GONE);
				accountPrepaidother.setVisibility(View.VISIBLE);
				updateBtn(btn2);
				updateLayoutCss(yinhangLy);
				break;
			case R.id.accountprepaid_button_prepaid:
				getCardNumandPass();
				// A return of 0 means both fields were filled and the balance service answered
				// with flag 0 and ret 0; any other value stops the recharge here.
				if(0==getCardinfofromService()) //先验证，在点击充值
				{	
						// Replaces cardNum, cardPass and cardBalance with the values kept in the
						// CAR32INFO preferences, so the recharge uses the stored card data rather
						// than the raw edit text.
						getCardInfofromShare();	 //更新后从线程传输参数
						Double  money =cardBalance.doubleValue();
						if(money>0){ 
							prepaidAccount();
						}
				}
				break;
			default:
				break;
			}
			
		}
	
	};
	
	/**
	 * 其他方式充值 监听
	 */
	View.OnClickListener listenerOther = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			
				// uid must be filled by this call; an empty uid shows a dialog whose button opens
				// LoginActivity instead of any pay screen.
				getUserinfo();
				if(uid.equals("")){
					//提示请先登陆，跳转登陆页
					AlertDialog.Builder builder = new AlertDialog.Builder(AccountPrepaidActivity.this);
					builder.setTitle("提示");
					builder.setMessage("请先登陆").setNegativeButton("确定", new DialogInterface.OnClickListener() {
		                public void onClick(View v) {}
		                @Override
		                public void onClick(DialogInterface dialog, int which) {
		                    Intent intent = new Intent();
		                    intent.setClass(AccountPrepaidActivity.this, LoginActivity.class);
		                    startActivity(intent);
		                }
		            }).show();
				} else {
					// The three registered layouts give type 5 for yinhangLy, 3 for zhifubaoLy and
					// 4 for caifutongLy; the value travels to OtherAccountPayActivity as the
					// "otherpaytype" extra.
					int  otherpaytype=0;
					Intent intent = new Intent();
					switch (v.getId()) {
					case yinhangLy:				
						updateLayoutCss(yinhangLy);
						otherpaytype = 5;
						intent.setClass(AccountPrepaidActivity.this, OtherAccountPayActivity.class);
						break;
					case zhifubaoLy:
						updateLayoutCss(zhifubaoLy);
						otherpaytype = 3;
						intent.setClass(AccountPrepaidActivity.this, OtherAccountPayActivity.class);
						break;
					case caifutongLy:
						updateLayoutCss(caifutongLy);
						otherpaytype = 4;
						intent.setClass(AccountPrepaidActivity.this, OtherAccountPayActivity.class);
						break;
					default:
						break;
					}
					intent.putExtra("otherpaytype", otherpaytype);
					// An empty tempOrderVo goes with this account top-up, in place of a serialized
					// order.
					intent.putExtra("tempOrderVo", "");
					startActivity(intent);
				}
			
		}
	}; 
	
	/**
	 * Holds the result map of the last successful recharge, with ret and msg added, and is handed
	 * to the end screen inside OrderReturnInfoVO.
	 */
	Map map = null;
	
	/***********
	 * 初始化页面控件
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head.gethead(this, R.layout.accountprepaid);
		head.setExitListener(this);
		initUserBaseInfoView();
		     //获取传参
		Intent intent = this.getIntent();
		// onResume compares this value with equals, so the launching intent needs a non-null
		// "payType" string in its extras.
		payType =intent.getExtras().getString("payType");
		cardAccountPrepaidBtn = (Button)this.findViewById(R.id.trading_recharge_tradbtn); //32卡充值
		otherPrepaidAccountBtn = (Button)this.findViewById(R.id.trading_recharge_rechargedbtn); //其他方式充值
   
		cardnumEdit  = (EditText)this.findViewById(R.id.accountprepaid_editText_cardnum);
		cardpassEdit = (EditText)this.findViewById(R.id.accountprepaid_editText_cardpwd);
		
		pay_button = (Button)this.findViewById(R.id.accountprepaid_button_prepaid);      //充值按钮
		progress = (ProgressBar) findViewById(R.id.accountprepaid_progressBar);          //进度条
		       
		cardAccountPrepaidBtn.setText("32卡账户充值");
		otherPrepaidAccountBtn.setText("其他方式充值");
		accountPrepaid32ka = (LinearLayout)this.findViewById(R.id.accountprepaid32ka); 
		accountPrepaidother = (LinearLayout)this.findViewById(R.id.accountprepaidother);  
		         //布局设置 textview
		yinhangLayout = (RelativeLayout) this.findViewById(yinhangLy);
		zhifubaoLayout = (RelativeLayout) this.findViewById(zhifubaoLy);
		caifutongLayout = (RelativeLayout) this.findViewById(caifutongLy);
		
		yinhangText = (TextView) this.findViewById(yinhangTxt);
		zhifubaoText = (TextView) this.findViewById(zhifubaoTxt);
		caifutongText = (TextView) this.findViewById(caifutongTxt);
		
		yinhangImage = (ImageView) this.findViewById(yinhangImg);
		zhifubaoImage = (ImageView) this.findViewById(zhifubaoImg);
		caifutongImage = (ImageView) this.findViewById(caifutongImg);
		
	}



	@Override
	protected void onResume() {
		super.onResume();
		head.setTopBtn("账户充值");
		usernameText.setText(username);
		balanceText.setText(balance);
		
		// The listeners are attached here, not in onCreate, so they are set again each time the
		// screen returns to the foreground.
		pay_button.setOnClickListener(listener);
		cardAccountPrepaidBtn.setOnClickListener(listener); 
		otherPrepaidAccountBtn.setOnClickListener(listener);
		yinhangLayout.setOnClickListener(listenerOther);
		zhifubaoLayout.setOnClickListener(listenerOther);
		caifutongLayout.setOnClickListener(listenerOther);
		
		
		// Any focus change in either field, gained or lost, makes the pay button clickable again
		// after a failed check.
		cardnumEdit.setOnFocusChangeListener(changeListener);
		cardpassEdit.setOnFocusChangeListener(changeListener);
		
		
		
		// "0" shows the card tab and "1" shows the other-pay tab with yinhangLy highlighted; any
		// other value leaves layout visibility unchanged but still highlights the card tab button.
		int  btn = R.id.trading_recharge_tradbtn;
		if(payType.equals("0")){
			btn=R.id.trading_recharge_tradbtn;
			accountPrepaid32ka.setVisibility(View.VISIBLE);
			accountPrepaidother.setVisibility(View.GONE);
		} 
		if (payType.equals("1")) {
			// 默认是其它方式充值
			btn = R.id.trading_recharge_rechargedbtn;
			accountPrepaid32ka.setVisibility(View.GONE);
			accountPrepaidother.setVisibility(View.VISIBLE);
			updateLayoutCss(yinhangLy);
		}
		
		updateBtn(btn);
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**************
	 * 跳转到用户页面并关闭当前页
	 */
	@Override
	public void doExit() {
		
		// Unlike a plain finish, this opens PhoneUserActivity first, so leaving the screen through
		// the header goes to the user page.
		Intent  intent = new Intent(this, PhoneUserActivity.class);  
		startActivity(intent);	
		finish();
	}

	/**
	 * 切换充值 按钮样式
	 * @param id0
	 */
	void updateBtn(int id0){
		// Both tabs are first reset to the gray left and right backgrounds; the switch then
		// highlights only the id passed in, and an unknown id leaves both gray.
		cardAccountPrepaidBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.orderprepaid_paytab_l_bg_gray)); 
		cardAccountPrepaidBtn.setTextColor(getResources().getColor(R.color.game_information_firm));
		
		otherPrepaidAccountBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.orderprepaid_paytab_r_bg_gray));
		otherPrepaidAccountBtn.setTextColor(getResources().getColor(R.color.game_information_firm));
		switch (id0) {
		case btn0:
			cardAccountPrepaidBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.orderprepaid_paytab_l_bg));
			cardAccountPrepaidBtn.setTextColor(getResources().getColor(R.color.colors_white));
			break;
		case btn2:
			otherPrepaidAccountBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.orderprepaid_paytab_r_bg));
			otherPrepaidAccountBtn.setTextColor(getResources().getColor(R.color.colors_white));
			break;
		default:
			break;
		}
	}
	
	/**
	 * 切换其他支付方式样式
	 * @param id
	 */
	void updateLayoutCss(int id) { 
		
		// All three pay layouts are reset to the inactive look first, so only the matched id is
		// highlighted; an id that matches none leaves all three inactive.
		yinhangLayout.setBackgroundResource(R.drawable.otheractive);
		zhifubaoLayout.setBackgroundResource(R.drawable.otheractive);
		caifutongLayout.setBackgroundResource(R.drawable.otheractive);
		
		yinhangText.setTextColor(getResources().getColor(R.color.colors_gray3));
		zhifubaoText.setTextColor(getResources().getColor(R.color.colors_gray3));
		caifutongText.setTextColor(getResources().getColor(R.color.colors_gray3));
		
		yinhangImage.setBackgroundResource(R.drawable.toactive);
		zhifubaoImage.setBackgroundResource(R.drawable.toactive);
		caifutongImage.setBackgroundResource(R.drawable.toactive);

		switch (id) {
		case yinhangLy:
			yinhangLayout.setBackgroundResource(R.drawable.otherhover);
			yinhangText.setTextColor(getResources().getColor(R.color.colors_white));
			yinhangImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.tohover));
			break;
		case zhifubaoLy:
			zhifubaoLayout.setBackgroundResource(R.drawable.otherhover);
			zhifubaoText.setTextColor(getResources().getColor(R.color.colors_white));
			zhifubaoImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.tohover));
			break;
		case caifutongLy:
			caifutongLayout.setBackgroundResource(R.drawable.otherhover);
			caifutongText.setTextColor(getResources().getColor(R.color.colors_white));
			caifutongImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.tohover));
			break;
		}
	}
	
	/**
	 * 获取32卡号密码
	 */
	void getCardNumandPass() { 
		cardNum = cardnumEdit.getText().toString();
		cardPass = cardpassEdit.getText().toString();
		
	}
	
	/**
	 * 获取32卡余额
	 * @return
	 */
	int getCardinfofromService(){
		
		// Reads the edit boxes again, so the check always sees the current text even when the
		// caller has already read it.
		getCardNumandPass();
		// Starts at 1 so that an empty card number or password returns non-zero without calling
		// the service; with an empty card number only the card number toast appears.
		int   flag = 1;
		if(cardNum.length()<=0){
			showToas("32卡卡号为必填项");
			updateBtnvisible(false);
		}
		else if(cardPass.length()<=0){
			showToas("32卡卡密为必填项");
			updateBtnvisible(false);
		} 
		
		if(cardNum.length()>0 && cardPass.length()>0){  //卡号和卡密都已填写
			cardbalnceInteface = new  ServiceInteface_32carbalance();
			
			ResultBean  bean  = cardbalnceInteface.accessService(this, cardNum, cardPass);
			flag = bean.getFlag();
        	
			// flag reports whether the call itself worked, and ret reports whether the card query
			// succeeded; both must be 0 to allow the recharge.
			if(flag==0){
				int ret = bean.getRet();
				int msg = bean.getMsg();
				if(ret==0){  //查询成功
					updateBtnvisible(true);
				} else {
					
					updateBtnvisible(false);
					showToas(Msg_Status.getMessagebymsg(msg));
					// Returning ret keeps the result non-zero: for example ret 2 returns 2, and
					// the click handler skips the recharge.
					flag = ret; //查询失败时不充值
				}
			
				} else{
					// The pay button stays disabled until the focus listener re-enables it.
					updateBtnvisible(false);
			     showToas(Msg_Status.getMessagebymsg(flag));
			} 
		}
		return   flag;
	}
	/**
	 * 改变充值按钮是否可点击
	 */
	void updateBtnvisible(boolean view){
		
		// Clickability and background change together, so a gray button also ignores taps.
		if(view){
			pay_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.orderprepaid_paybtn)); 
			pay_button.setClickable(true);
		} else {
			pay_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.orderprepaid_unable_btn)); 
			pay_button.setClickable(false);
		} 
	}
	
	/****
	 * 输入框焦点变化时恢复充值按钮可点击
	 */
	View.OnFocusChangeListener changeListener 
	= new  View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			updateBtnvisible(true);
		}
	};
	
	
	void setVisibe(int visible){
		pay_button.setVisibility(visible); 
	}
	/**
	 * 32卡账户充值
	 */
	void  prepaidAccount(){
		
		// The pay button is hidden and the progress bar shown before the thread starts, so the
		// recharge cannot be started twice while it runs.
		ServiceInteface_cardpayUser  service =  new  ServiceInteface_cardpayUser();
		     //设置进度条
		progress.setVisibility(View.VISIBLE);
		setVisibe(View.GONE);
		
		// Created on the UI thread, so runnables posted to it touch views on that thread and not
		// on the worker.
		Handler handler = new Handler();
    	new Thread(new Runnable() {
			public void run() {
		    // Stores a new order for the current uid and returns its sequence number, which the
		    // pay service then uses to identify the order.
		    tranSeq   = AccountOrderUtil.setAccountOrderInfo(uid,AccountPrepaidActivity.this); //初始化交易订单信息入库
		    ResultBean bean =   service.accessService(AccountPrepaidActivity.this,tranSeq, "2"); //结果bean
           
		    handler.post(new Runnable() {
				
				@Override
				public void run() {
					int flag = bean.getFlag();
					if(flag==0){
						int ret = bean.getRet();
						int msg = bean.getMsg();
						
						if(ret==0){  //充值成功
							// The service returns a map that must contain payRecordId and
							// orderStatus as strings; ret and msg are added so the end screen can
							// read them as Integers.
							map = (Map) bean.getArrayValue();
							map.put("ret", ret);
							map.put("msg", msg);
							String payRecordId = (String) map.get("payRecordId");
							String orderStatus =  (String)  map.get("orderStatus");
							//账户充值成功 记录VirtualCard記錄卡片信息 獲取到当前余额以及卡片数字
							//保存订单入库
							OrderBean	orderbean = new OrderBean();  
							// Card data joined with colons: card "1001", password "p" and balance
							// 50.0 give "1001:p:50.0".
							String  virtualCardstr = cardNum+":"+cardPass+":"+cardBalance;
							orderbean.setOrderId(payRecordId);
							orderbean.setOrderStatus(orderStatus);
							orderbean.setVirtualCard(virtualCardstr);
							
							orderbean.setProType("");
							orderbean.setTranSeq(tranSeq);
							//更新交易记录
							   biz.updateTrading(orderbean); //更新交易订单表
							
							OrderReturnInfoVO  vo = new OrderReturnInfoVO();
							
							SharedPreferences settings = getSharedPreferences(SharedPreferencesbean.CAR32INFO,Context.MODE_PRIVATE);
							// Takes the balance from CAR32INFO, defaulting to "0.00", so the end
							// screen shows the stored balance and not the value in cardBalance.
							map.put("cardbalance", settings.getString(SharedPreferencesbean.CAR32INFO_carBalance, "0.00")); 
							
							vo.setMap(map);
							Intent   intent = new Intent();
							// OrderReturnInfoVO goes as a Parcelable, and
							// AccountPrepaidEndActivity reads it with getParcelableExtra under the
							// same key.
							intent.putExtra("orderreturninfovo", vo);
							intent.setClass(AccountPrepaidActivity.this, AccountPrepaidEndActivity.class); 
							startActivity(intent);			 
							finish();
						
						} else { 
							
							Msg_Status.showToast(AccountPrepaidActivity.this,Msg_Status.getMessagebymsg(msg));
						}
					} else { 
						
						Msg_Status.showToast(AccountPrepaidActivity.this,
								Msg_Status.getMessagebymsg(flag));
					}
					// Runs on every branch, including after finish, so a failed recharge restores
					// the pay button.
					progress.setVisibility(View.GONE);
					setVisibe(View.VISIBLE); 
				}
			});
			
			}
		}).start();
    	
    	
		
		
	};
	
	/////获取卡号、密码和余额
	void getCardInfofromShare() { 
		SharedPreferences      settings = 
			getSharedPreferences(SharedPreferencesbean.CAR32INFO,Context.MODE_PRIVATE); //私有访问
		
		// A missing key gives the default "1", so an absent balance reads as 1.0 and passes the
		// above-zero check; a stored text that is not a number makes parseDouble throw
		// NumberFormatException.
		cardBalance = Double.parseDouble(settings.getString(SharedPreferencesbean.CAR32INFO_carBalance, "1"));
		cardNum= settings.getString(SharedPreferencesbean.CAR32INFO_carNum, "1");
		cardPass= settings.getString(SharedPreferencesbean.CAR32INFO_carPass, "1");
		
	}
}
