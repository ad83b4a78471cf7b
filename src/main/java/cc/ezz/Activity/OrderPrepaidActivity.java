/*
 * Runs the payment step for a game top-up order and offers three tabs: account balance, a 32 card,
 * and other payment channels. onCreate binds the views and takes the order beans from the Intent.
 * onResume reloads the order summary from the ORDERINFO preferences and redraws the selected tab
 * through payShow. payShow sets payType, which decides whether the single pay button logs in,
 * looks up a card balance, recharges the account from the card, or pays for the product. Network
 * calls run on plain threads and post their results back through a Handler created on the UI
 * thread, and LocationBiz records the order locally before payment and updates it after a card
 * recharge.
 */
package cc.ezz.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import cc.ezz.Activity.util.Util;
import cc.ezz.Activity.util.ExitListener;
import cc.ezz.bean.OrderBean;
import cc.ezz.bean.OrderReturnInfoVO;
import cc.ezz.bean.OrderVo;
import cc.ezz.bean.TempOrderVo;
import cc.ezz.sqllite.biz.LocationBiz;
import cc.ezz.syscontains.GenericBusinessException;
import cc.ezz.util.Convert;
import cc.ezz.util.GetHostIp;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.Loger;
import cc.ezz.util.MessageConver;
import cc.ezz.util.Msg_Status;
import cc.ezz.util.OrderToolServiceImpl;
import cc.ezz.util.StringTool;
import cc.ezz.webinteface.ServiceInteface_32carbalance;
import cc.ezz.webinteface.ServiceInteface_PayProduct;
import cc.ezz.webinteface.ServiceInteface_cardpayUser;
import cc.ezz.webinteface.ServiceInteface_Login;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class OrderPrepaidActivity extends MainActivity implements ExitListener {

	/**
	 * Ids are declared final with constant initializers so they are constant variables and can
	 * serve as case labels in the listener and updateLayoutCss switches.
	 */
	private final int yinhangLy = R.id.yinhang_layout;// 银行布局id
	private final int zhifubaoLy = R.id.zhifubao_layout;// 支付宝布局id
	private final int caifutongLy = R.id.caifutong_layout;// 财付通布局id

	private final int yinhangTxt = R.id.yinhang_text;// 银行文字id
	private final int zhifubaoTxt = R.id.zhifubao_text;// 支付宝文字id
	private final int caifutongTxt = R.id.caifutong_text;// 财付通文字id

	private final int yinhangImg = R.id.yinhang_image;// 银行图片id
	private final int zhifubaoImg = R.id.zhifubao_image;// 支付宝图片id
	private final int caifutongImg = R.id.caifutong_image;// 财付通图片id

	private RelativeLayout yinhangLayout;// 银行支付布局

	private RelativeLayout zhifubaoLayout;// 支付宝支付布局

	private RelativeLayout caifutongLayout;// 财付通支付布局

	private ImageView yinhangImage;// 银行logo

	private ImageView zhifubaoImage;// 支付宝logo

	private ImageView caifutongImage;// 财付通logo

	private TextView yinhangText;// 银行字

	private TextView zhifubaoText;// 支付字

	private TextView caifutongText;// 财付通字

	/**
	 * These panel ids are case labels in gone(), which shows exactly the panel matching the id it
	 * is given.
	 */
	private final int layoutid0 = R.id.orderprepaid2_1;// 登陆部分

	private final int layoutid0_1 = R.id.orderprepaid2_1_2;// 账户付款部分

	private final int layoutid1 = R.id.orderprepaid2_2;// 32卡付款部分

	private final int layoutid1_1 = R.id.orderprepaid2_2_2;// 32卡余额部分

	private final int layoutid2 = R.id.orderprepaid2_3;// 其他支付部分

	/**
	 * Tab button ids used as case labels in payShow and updateBtn; btnlist passes a tapped tab's
	 * view id straight to payShow.
	 */
	private final int btn0 = R.id.orderprepaid2_button_accountprepaid;// 账户付款按钮

	private final int btn1 = R.id.orderprepaid2_button_cardprepaid;// 32卡付款按钮

	private final int btn2 = R.id.orderprepaid2_button_otherprepaid;// 其他方式付款按钮

	/**
	 * Selected tab: 0 is account, 1 is 32 card, 2 is other payment. onResume uses it to redraw the
	 * same tab after returning from another screen, and doExit refreshes only when it is 0.
	 */
	private int btntg = 0;// 记录按钮状态

	/**
	 * Filled from the backend check in setOrderinfo for card types "1" and "3", and swapped for an
	 * empty map in proPrepaid when empty, so PayProduct always receives a map.
	 */
	private Map beforeValideGameInfo = new HashMap();// 记录后台验证过的GameInfo

	private String gamename;// 游戏名

	private String gameid;// 游戏id

	private String pruid;// 区id

	private String pruname;// 区名

	private String productid;// 商品id

	private String productname;// 商品名称

	private String productmoney;// 单价

	private String productnum;// 数量

	private String allmoney;// 总价

	private TextView gamenameTextView;

	private TextView prunameTextView;

	private TextView allmoneyTextView;

	private TextView productnameTextView;

	private TextView pronumTextView;

	private TextView usernameText;// 账户付款-登陆后的用户名

	private TextView userbalanceText;// 账户付款-用户余额

	private TextView paymoneyText;// 账户付款-应付

	private TextView cardnumText;// 32卡付款-卡号

	private TextView cardbalanceText;// 32卡付款-卡余额

	private TextView cardpayAllMoneyText;// 32卡付款-本次付款

	private Button accountprepaid_button;// 账号付款按钮

	private Button cardprepaid_button;// 32卡付款按钮

	private Button otherprepaid_button;// 其他支付按钮

	private LinearLayout viewUserlogin;// 用户登陆layout

	private LinearLayout viewUserinfo;// 登陆后用户信息layout

	private LinearLayout viewCardnum;// 输入卡信息layout

	private LinearLayout viewCardinfo;// 卡详细信息layout

	private LinearLayout viewOtherpay;// 其他支付layout

	private EditText usernameEdit;// 用户名editText

	private EditText passwordEdit;// 密码editText

	private Button pay_button;// 付款按钮

	private EditText cardnumEdit;// 卡号editText

	private EditText cardpassEdit;// 卡密editText

	private ProgressBar progress;

	private Map gameinfo;// 游戏区服商品信息

	private String logContent = "";// 游戏区服信息

	private String gameNumString = "";// 游戏账号

	/**
	 * Local order store: setOrderinfo inserts an order through addOrderInfo, and prepaidAccount
	 * updates one through updateTrading.
	 */
	LocationBiz biz = new LocationBiz(this);

	private OrderVo orderVo;// 上个游戏传过来的bean

	/**
	 * Only meaningful while payType is 1: 1 makes the pay button show the insufficient-balance
	 * toast instead of calling proPrepaid.
	 */
	private int btnClick = 0;// 0:可付款 1：不能付款

	private Double userbalance;// 用户余额

	private String password;// 密码

	private Double payMoney;// 付款金额

	private Double cardBalance;// 32卡卡余额

	private String cardNum;// 卡号

	private String cardPass;// 卡密

	private String proType;// 产品类型

	/**
	 * Read by btnlist when the pay button is tapped, so every payShow branch that shows the button
	 * sets the action it should trigger.
	 */
	private int payType;// 付款方式 0：32卡付款 1：账户付款 2：去登陆 3：获取32卡余额

	/**
	 * Saved to the ORDERINFO preferences by setOrderinfo as the payment method of the order being
	 * created.
	 */
	private int orderpayType;// 付款方式 0：账户付款 1:32卡付款

	/**
	 * Becomes 1 only after getCardinfofromService gets a successful reply. It is reset to 0 after
	 * a card recharge or a product payment, so the card tab falls back to asking for number and
	 * password.
	 */
	private int cardactivity;// 32卡 0：没有填写或则验证 1:验证成功

	private OrderBean orderbean = null;// 订单Bean

	/**
	 * Returned by biz.addOrderInfo in setOrderinfo, or by AccountOrderUtil in prepaidAccount, and
	 * then sent with the payment request.
	 */
	private String tranSeq = "";// 事务号--订单号

	private TempOrderVo tempOrderVo;// 验证后的bean

	/**
	 * Written on worker threads in proPrepaid and read in the Runnable posted back, so each
	 * request replaces the previous reply.
	 */
	Map map;// 付款返回map

	private ServiceInteface_PayProduct inteface;// 代充卡的支付接口

	private ServiceInteface_32carbalance cardbalnceInteface;// 32获取余额的借口

	private String templateLableInfoStr;// 模版标签信息

	ProgressDialog xh_pDialog;

	/**
	 * Registers this activity as the head's exit listener before inflating the layout, so doExit
	 * can refresh the account tab. It then reads tempOrderVo, OrderVo and the template label
	 * string from the Intent. payType and cardactivity start at 0 here; onResume and payShow
	 * choose the real action later.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head.setExitListener(this);
		head.gethead(this, R.layout.orderprepaid);
		getUserinfo();

		Intent intent = getIntent();
		tempOrderVo = intent.getParcelableExtra("tempOrderVo");
		orderVo = intent.getParcelableExtra("OrderVo");// 得到上个页面传来的数据
		templateLableInfoStr = intent.getStringExtra("templateLableInfoStr");// 模版标签
		payType = 0;
		cardactivity = 0;
		gamenameTextView = (TextView) findViewById(R.id.orderprepaid1_textView_gamename);
		prunameTextView = (TextView) findViewById(R.id.orderprepaid1_textView_pruname);
		allmoneyTextView = (TextView) findViewById(R.id.orderprepaid1_textView_allmoney);
		productnameTextView = (TextView) findViewById(R.id.orderprepaid1_textView_productname);
		pronumTextView = (TextView) findViewById(R.id.orderprepaid1_textView_pronum);

		accountprepaid_button = (Button) findViewById(R.id.orderprepaid2_button_accountprepaid);
		cardprepaid_button = (Button) findViewById(R.id.orderprepaid2_button_cardprepaid);
		otherprepaid_button = (Button) findViewById(R.id.orderprepaid2_button_otherprepaid);

		viewUserlogin = (LinearLayout) findViewById(R.id.orderprepaid2_1);
		viewUserinfo = (LinearLayout) findViewById(R.id.orderprepaid2_1_2);
		viewCardnum = (LinearLayout) findViewById(R.id.orderprepaid2_2);
		viewCardinfo = (LinearLayout) findViewById(R.id.orderprepaid2_2_2);
		viewOtherpay = (LinearLayout) findViewById(R.id.orderprepaid2_3);

		usernameEdit = (EditText) findViewById(R.id.orderprepaid2_1_editText_username);// 用户名EditText
		passwordEdit = (EditText) findViewById(R.id.orderprepaid2_1_editText_password);// 密码EditText
		passwordEdit = (EditText) findViewById(R.id.orderprepaid2_1_editText_password);// 密码EditText

		usernameText = (TextView) findViewById(R.id.orderprepaid2_1_2username);// 用户名
		userbalanceText = (TextView) findViewById(R.id.orderprepaid2_1_2userbalance);// 用户余额
		paymoneyText = (TextView) findViewById(R.id.orderprepaid2_1_2paymoney);// 付款金额

		cardnumEdit = (EditText) findViewById(R.id.orderprepaid2_2_editText_cardnum);// 32卡卡号
		cardpassEdit = (EditText) findViewById(R.id.orderprepaid2_2_editText_cardpwd);// 32卡卡密

		cardnumText = (TextView) findViewById(R.id.orderprepaid2_2_2_32carnum);// 32卡卡号
		cardbalanceText = (TextView) findViewById(R.id.orderprepaid2_2_2_32cardbalance);// 32卡余额
		cardpayAllMoneyText = (TextView) findViewById(R.id.orderprepaid2_2_2paymoney);// 32卡付款金额

		pay_button = (Button) findViewById(R.id.orderprepaid2_button_prepaid);// 付款按钮

		// //支付方式选择--start
		yinhangLayout = (RelativeLayout) findViewById(R.id.yinhang_layout);// 银行支付布局
		zhifubaoLayout = (RelativeLayout) findViewById(R.id.zhifubao_layout);// 支付宝支付布局
		caifutongLayout = (RelativeLayout) findViewById(R.id.caifutong_layout);// 财付通支付布局
		yinhangText = (TextView) findViewById(R.id.yinhang_text);// 银行字
		zhifubaoText = (TextView) findViewById(R.id.zhifubao_text);// 支付字
		caifutongText = (TextView) findViewById(R.id.caifutong_text);// 财付通字
		yinhangImage = (ImageView) findViewById(R.id.yinhang_image);// 银行logo
		zhifubaoImage = (ImageView) findViewById(R.id.zhifubao_image);// 支付宝logo
		caifutongImage = (ImageView) findViewById(R.id.caifutong_image);// 财付通logo
		// //支付方式选择--end

		progress = (ProgressBar) findViewById(R.id.orderprepaid2_progressBar);

		ImageView logo = (ImageView) findViewById(R.id.orderprepaid1_imageView_gamelogo);// logo
		// The game logo comes from the "bitmap" extra; getExtras() must be non-null, so the caller
		// has to pass extras.
		Bitmap bit = getIntent().getExtras().getParcelable("bitmap");
		logo.setBackgroundDrawable(new BitmapDrawable(bit));
		head.setTopBtn("确认支付");
	}

	/**
	 * Runs on the first show and on each return. The order summary is reloaded from preferences so
	 * edits made on earlier screens appear, and payShow rebuilds the panel for the remembered tab.
	 */
	protected void onResume() {
		super.onResume();

		getOrderInfo();// 得到上个页面传过来的数据
		gamenameTextView.setText(gamename);
		prunameTextView.setText(pruname);
		allmoneyTextView.setText(allmoney);
		productnameTextView.setText(productname);
		pronumTextView.setText(productnum);

		accountprepaid_button.setOnClickListener(btnlist);// 账户付款按钮
		cardprepaid_button.setOnClickListener(btnlist);// 32卡付款按钮
		otherprepaid_button.setOnClickListener(btnlist);// 其他支付付款按钮
		pay_button.setOnClickListener(btnlist);// 付款按钮
		// 支付方式选择--start
		yinhangLayout.setOnClickListener(listener);
		zhifubaoLayout.setOnClickListener(listener);
		caifutongLayout.setOnClickListener(listener);
		// 支付方式选择--end
		setPayText(uid);
		int btn = R.id.orderprepaid2_button_accountprepaid;
		if (btntg == 0) {// 第一次进来默认选择账户付款
			btn = R.id.orderprepaid2_button_accountprepaid;
		}
		if (btntg == 1) {
			btn = R.id.orderprepaid2_button_cardprepaid;
		}
		if (btntg == 2) {
			btn = R.id.orderprepaid2_button_otherprepaid;
		}
		payShow(btn);
	}

	// 设置按钮上写的字--start
	void setPayText(String userid) {
		if (userid.equals("")) {
			cardprepaid_button.setText("  32卡付费    ");
			otherprepaid_button.setText("其他方式付费");
		} else {
			cardprepaid_button.setText("  32卡充值    ");
			otherprepaid_button.setText("其他方式充值");
		}
	}

	// 设置按钮上写的字--end

	// 支付
	void payShow(int btn) {
		getUserinfo();
		switch (btn) {
		case btn0:// 账户付款
			updateBtn(R.id.orderprepaid2_button_accountprepaid);
			btntg = 0;
			setVisibe(View.VISIBLE);
			// A guest on the account tab sees the login panel; the pay button then runs userLogin
			// (payType 2).
			if (uid.equals("")) {
				updateBtnvisible(true);
				gone(layoutid0);
				pay_button.setText("登录/充值");
				payType = 2;
				btnClick = 0;
			} else {
				gone(layoutid0_1);
				pay_button.setText("付款");

				// balance and the total text are parsed as doubles, so both must hold numeric text
				// or parsing throws.
				userbalance = Double.valueOf(balance);

				String allmoneyTextVi = allmoneyTextView.getText().toString();

				payMoney = Double.parseDouble(allmoneyTextVi);

				usernameText.setText(username);
				userbalanceText.setText(StringTool.nullToString(userbalance));
				paymoneyText.setText(StringTool.nullToString(payMoney));

				// Example: balance 50.0 and total 80.0 greys the button and sets btnClick 1.
				// setClickable(true) keeps taps alive so btnlist can show the insufficient-balance
				// toast rather than ignoring the tap.
				if (userbalance < payMoney) {

					updateBtnvisible(false);
					pay_button.setClickable(true);
					btnClick = 1;
					payType = 1;
				} else {

					updateBtnvisible(true);
					orderpayType = 0;
					payType = 1;
					btnClick = 0;
				}

			}
			break;
		case btn1:// 32卡付款
			updateBtn(R.id.orderprepaid2_button_cardprepaid);
			btntg = 1;
			setVisibe(View.VISIBLE);
			if (uid.equals("")) {
				// 没有登陆
				cardprepaid_button.setText("32卡付费");
				// The card is not verified yet: the inputs are cleared and the button label and
				// payType 3 make the next tap query the balance.
				if (cardactivity == 0) {
					cardnumEdit.setText("");
					cardpassEdit.setText("");
					updateBtnvisible(true);
					gone(layoutid1);
					payType = 3;
					pay_button.setText("获得32卡余额");
				} else {
					// The card is verified: the number and balance are read back from the
					// CAR32INFO preferences. Payment is enabled only if the balance covers the
					// total, for example a balance of 30.0 against a total of 20.0 sets payType 1
					// with orderpayType 1.
					gone(layoutid1_1);
					getCardInfofromShare();
					cardnumText.setText(cardNum);
					cardbalanceText.setText(cardBalance + "");
					payMoney = Double.parseDouble(allmoneyTextView.getText()
							.toString());
					cardpayAllMoneyText.setText(StringTool
							.nullToString(payMoney));
					if (cardBalance < payMoney) {
						updateBtnvisible(false);
					} else {
						updateBtnvisible(true);
						payType = 1;
						orderpayType = 1;
					}
					pay_button.setText("付款");
				}

			} else {
				// 已经登陆
				cardprepaid_button.setText("32卡账户充值");
				// Logged-in users recharge their account with the card instead of paying for the
				// product, so the amount shown is the whole card balance.
				if (cardactivity == 0) {
					cardnumEdit.setText("");
					cardpassEdit.setText("");
					gone(layoutid1);
					payType = 3;
					updateBtnvisible(true);
					pay_button.setText("获得32卡余额");
				} else {
					updateBtnvisible(true);
					gone(layoutid1_1);
					getCardInfofromShare();
					cardnumText.setText(cardNum);
					cardbalanceText.setText(cardBalance + "");
					cardpayAllMoneyText.setText(cardBalance + "");
					// A zero or negative balance disables the button. Otherwise payType 0 routes
					// the tap to prepaidAccount.
					if (cardBalance <= 0) {
						updateBtnvisible(false);
					} else {
						updateBtnvisible(true);
						payType = 0;
					}
					pay_button.setText("   账户充值     ");
				}

			}
			break;
		// Other channels use the three layouts handled by listener, so the shared pay button is
		// hidden rather than assigned a payType.
		case btn2:// 其他方式付款
			updateBtn(R.id.orderprepaid2_button_otherprepaid);
			gone(layoutid2);
			btntg = 2;
			updateBtnvisible(true);
			setVisibe(View.GONE);
			if (uid.equals("")) {
				// 没有登陆
				otherprepaid_button.setText("其他方式付费");
			} else {
				// 已经登陆
				otherprepaid_button.setText("其他方式充值");
			}
			break;
		default:
			break;
		}
	}

	// 设置按钮的显示--start
	void setVisibe(int visible) {
		pay_button.setVisibility(visible);
	}

	// //设置按钮的显示--end

	// 得到上个页面的数据--start
	void getOrderInfo() {
		// Every order field defaults to "" except proType, which defaults to "0".
		SharedPreferences settings = getSharedPreferences(
				SharedPreferencesbean.ORDERINFO, MODE_PRIVATE);
		gamename = settings.getString(SharedPreferencesbean.ORDERINFO_GAMENAME,
				"");
		gameid = settings.getString(SharedPreferencesbean.ORDERINFO_GAMEID, "");
		pruid = settings.getString(SharedPreferencesbean.ORDERINFO_PRUID, "");
		pruname = settings
				.getString(SharedPreferencesbean.ORDERINFO_PRUNAME, "");
		productid = settings.getString(SharedPreferencesbean.ORDERINFO_PROID,
				"");
		productname = settings.getString(
				SharedPreferencesbean.ORDERINFO_PRONAME, "");
		productmoney = settings.getString(
				SharedPreferencesbean.ORDERINFO_PROMONEY, "");
		productnum = settings
				.getString(SharedPreferencesbean.ORDERINFO_PRONUM, "");
		allmoney = settings.getString(SharedPreferencesbean.ORDERINFO_ALLMONEY,
				"");
		proType = settings.getString(SharedPreferencesbean.ORDERINFO_proType,
				"0");
	}

	// 得到上个页面的数据--end

	// 得到提交的订单信息并存起来--start
	// 后台验证不通过时返回false，不生成订单
	boolean setOrderinfo() {

		String cardType = orderVo.getCardType();

		if (cardType.equals("1")
				|| cardType.equals("3")) {

			try {
				OrderToolServiceImpl orderservice = new OrderToolServiceImpl();
				tempOrderVo = orderservice.backdualEMRule(tempOrderVo);
				// 拿到后台验证的信息
				beforeValideGameInfo = tempOrderVo.getPlayerInfo();
				gameinfo = tempOrderVo.getGameinfomap();
				logContent = tempOrderVo.getLogContent();
				gameNumString = tempOrderVo.getGameNum();
				Loger.log("后台验证后" + tempOrderVo.getGameinfomap());
			} catch (GenericBusinessException e) {
				e.printStackTrace();
				return false;
			}
		}

		if (cardType.equals("2")) {

			gameinfo = tempOrderVo.getGameinfomap();
			logContent = tempOrderVo.getLogContent();
			gameNumString = tempOrderVo.getGameNum();
		}

		cardType.equals("0");

		// Refreshes cardNum, cardPass and cardBalance from the CAR32INFO preferences before they
		// are copied into ORDERINFO.
		getCardInfofromShare();
		SharedPreferences info = getSharedPreferences(
				SharedPreferencesbean.ORDERINFO, MODE_PRIVATE);
		SharedPreferences.Editor editor = info.edit();
		editor.putString(SharedPreferencesbean.ORDERINFO_payType, orderpayType
				+ "");// 付款方式
		editor.putString(SharedPreferencesbean.ORDERINFO_proType, proType);// 产品类型
		editor.putString(SharedPreferencesbean.CAR32INFO_carNum, cardNum);// 32卡卡号
		editor.putString(SharedPreferencesbean.CAR32INFO_carPass, cardPass);// 32卡卡密
		// Null balances are stored as "0" so later readers can parse them as numbers.
		editor.putString(
				SharedPreferencesbean.CAR32INFO_carBalance,
				StringTool.nullToString(cardBalance).equals("") ? "0"
						: StringTool.nullToString(cardBalance));
		// 32卡余额
		editor.putString(
				SharedPreferencesbean.USERINFO_BALANCE,
				StringTool.nullToString(userbalance).equals("") ? "0"
						: StringTool.nullToString(userbalance));
		editor.putString(SharedPreferencesbean.IPAddress,
				StringTool.nullToString(GetHostIp.GetNetIp()));

		String sid = Util.getIMEI(OrderPrepaidActivity.this);

		// 添加数据到表
		orderbean = new OrderBean();
		orderbean.setUserId(uid);// 用户id
		orderbean.setSid(sid);
		orderbean.setTranSeq("");// 事务号
		orderbean.setOrderId("");// 订单号。前台给个默认值
		orderbean.setOrderStatus("2");// 支付记录状态未支付
		orderbean.setOrderType("1");// 订单类型
		// The order fields are read from the stored file, so values staged in the editor above are
		// not visible here until commit() runs below.
		orderbean.setGameId(info.getString(
				SharedPreferencesbean.ORDERINFO_GAMEID, ""));// 游戏id
		orderbean.setGameName(info.getString(
				SharedPreferencesbean.ORDERINFO_GAMENAME, ""));// 游戏名称
		orderbean.setPruId(info.getString(SharedPreferencesbean.ORDERINFO_PRUID,
				""));// 区服id
		orderbean.setPruName(info.getString(
				SharedPreferencesbean.ORDERINFO_PRUNAME, ""));// 区服名称
		orderbean.setProId(info.getString(SharedPreferencesbean.ORDERINFO_PROID,
				""));// 商品id
		orderbean.setProName(info.getString(
				SharedPreferencesbean.ORDERINFO_PRONAME, ""));// 商品名称
		orderbean.setProType(info.getString(
				SharedPreferencesbean.ORDERINFO_proType, ""));// 商品类型
		orderbean.setProNum(info.getString(SharedPreferencesbean.ORDERINFO_PRONUM,
				""));// 商品数量
		orderbean.setTemplateLableInfo(templateLableInfoStr);// 模版标签
		orderbean.setVirtualCard("");// 虚拟货币
		// The pay time is the moment the local order row is created.
		orderbean.setPayTime(Convert.getTimeString(new Date()));// 充值时间等于订单生成时间
		orderbean.setGameNum(gameNumString);
		// The insert yields the transaction sequence that proPrepaid sends to PayProduct, so it
		// must run before the payment request.
		tranSeq = biz.addOrderInfo(orderbean);// 添加

		editor.commit();
		return true;
	}

	// 得到提交的订单信息并存起来--end

	// 得到输入的32卡卡号和密码--start
	void getCardNumandPass() {
		cardNum = cardnumEdit.getText().toString();
		cardPass = cardpassEdit.getText().toString();
	}

	// 得到输入的32卡卡号和密码--end
	// 从本地得到卡号卡密和余额
	void getCardInfofromShare() {
		SharedPreferences settings = getSharedPreferences(
				SharedPreferencesbean.CAR32INFO, MODE_PRIVATE);
		cardBalance = Double.parseDouble(settings.getString(
				SharedPreferencesbean.CAR32INFO_carBalance, "1"));
		cardNum = settings.getString(SharedPreferencesbean.CAR32INFO_carNum, "1");
		cardPass = settings.getString(SharedPreferencesbean.CAR32INFO_carPass, "1");
	}

	// 全部隐藏--start
	void gone(int layoutId) {
		viewUserlogin.setVisibility(View.GONE);
		viewUserinfo.setVisibility(View.GONE);
		viewCardnum.setVisibility(View.GONE);
		viewCardinfo.setVisibility(View.GONE);
		viewOtherpay.setVisibility(View.GONE);
		switch (layoutId) {
		case layoutid0:
			viewUserlogin.setVisibility(View.VISIBLE);
			break;
		case layoutid0_1:
			viewUserinfo.setVisibility(View.VISIBLE);
			break;
		case layoutid1:
			viewCardnum.setVisibility(View.VISIBLE);
			break;
		case layoutid1_1:
			viewCardinfo.setVisibility(View.VISIBLE);
			break;
		case layoutid2:
			viewOtherpay.setVisibility(View.VISIBLE);
			break;
		}
	}

	// 全部隐藏--end

	// 更新按钮颜色--start
	void updateBtn(int btnId) {
		accountprepaid_button
				.setBackgroundDrawable(getResources()
						.getDrawable(
								R.drawable.orderprepaid_paytab_l_bg_gray));
		accountprepaid_button
				.setTextColor(getResources().getColor(R.color.game_information_firm));
		cardprepaid_button
				.setBackgroundDrawable(getResources()
						.getDrawable(
								R.drawable.orderprepaid_paytab_m_bg_gray));
		cardprepaid_button
				.setTextColor(getResources().getColor(R.color.game_information_firm));
		otherprepaid_button
				.setBackgroundDrawable(getResources()
						.getDrawable(
								R.drawable.orderprepaid_paytab_r_bg_gray));
		otherprepaid_button
				.setTextColor(getResources().getColor(R.color.game_information_firm));

		switch (btnId) {
		case btn0:
			accountprepaid_button
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.orderprepaid_paytab_l_bg));
			accountprepaid_button.setTextColor(getResources().getColor(
					R.color.colors_white));
			break;
		case btn1:
			cardprepaid_button.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.orderprepaid_paytab_m_bg));
			cardprepaid_button.setTextColor(getResources().getColor(
					R.color.colors_white));
			break;
		case btn2:
			otherprepaid_button
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.orderprepaid_paytab_r_bg));
			otherprepaid_button.setTextColor(getResources().getColor(
					R.color.colors_white));
			break;

		default:
			break;
		}

	}

	// 更新按钮颜色--end

	// 更新付款按钮--start
	void updateBtnvisible(boolean view) {
		if (view) {
			pay_button.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.orderprepaid_paybtn));
			pay_button.setClickable(true);
			pay_button.setTextColor(getResources().getColor(R.color.colors_white));
		} else {
			pay_button.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.orderprepaid_unable_btn));
			pay_button.setClickable(false);
			pay_button.setTextColor(getResources().getColor(R.color.colors_gray3));
		}
	}

	// 更新付款按钮--end

	// 请求后台验证是否登陆--start
	void userLogin() {
		// Both fields must be non-empty, and the name must be an email or a 1 followed by ten
		// digits, before the login service is called. The progress bar is shown before the format
		// check and hidden again if the check fails.
		username = usernameEdit.getText().toString();
		password = passwordEdit.getText().toString();
		if (!(username.length() < 1) && !(password.length() < 1)) {
			// 进度条
			progress.setVisibility(View.VISIBLE);
			setVisibe(View.GONE);
			// 条件判断输入的是电子邮件格式还是手机号码
			if (isEmail(username) || username.matches("^1\\d{10}$")) {
				// The Handler is created here on the UI thread, so the posted Runnable can touch
				// views after the login call finishes on the worker thread.
				final Handler handler = new Handler();
				new Thread(new Runnable() { // 后台加载类
					public void run() {
						// 通过服务访问后台接口
						final ResultBean bean = (new ServiceInteface_Login())
								.accessService(OrderPrepaidActivity.this, username,
										password);
						handler.post(new Runnable() {
							public void run() {
								progress.setVisibility(View.GONE);
								setVisibe(View.VISIBLE);
								int flag = bean.getFlag();// 得到标识
								// flag is the transport result and ret is the service result. Only
								// flag 0 with ret 0 counts as logged in; the head and account tab
								// are then redrawn with the new user data.
								if (flag == 0) {
									int ret = bean.getRet();
									int msg = bean.getMsg();
									if (ret == 0) {
										// 如果成功
										head.setUserHead(getLayoutInflater());
										getUserinfo();
										payShow(R.id.orderprepaid2_button_accountprepaid);
									} else {
										// 提示错误提示框
										showToas(Msg_Status.getMessagebymsg(msg));
									}
								} else {
									showToas(Msg_Status.getMessagebymsg(flag));
								}
							}
						});
					}
				}).start();
			} else {
				progress.setVisibility(View.GONE);
				setVisibe(View.VISIBLE);
				showToas("会员名格式不正确只能为邮箱或电话号码");
			}
		} else {
			showToas("会员名密码为必填项");
		}
	}

	// 判断是否是email
	public static boolean isEmail(String strEmail) {
		String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}

	// 请求后台验证是否登陆--end

	// 账户付款--start
	void prepaidAccount() {
		final ServiceInteface_cardpayUser service = new ServiceInteface_cardpayUser();
		progress.setVisibility(View.VISIBLE);
		setVisibe(View.GONE);
		final Handler handler = new Handler();
		new Thread(new Runnable() { // 后台加载类
			@Override
			public void run() {
				tranSeq = AccountOrderUtil.setAccountOrderInfo(uid,
						OrderPrepaidActivity.this);
				final ResultBean bean = service.accessService(
						OrderPrepaidActivity.this, tranSeq, "2");
				handler.post(new Runnable() {
					public void run() {
						progress.setVisibility(View.GONE);
						setVisibe(View.VISIBLE);
						int flag = bean.getFlag();// 得到标识
						String payRecordId = "";
						String orderStatus = "";
						// A new OrderBean holds only the fields updateTrading needs, matched to
						// the stored row by tranSeq.
						OrderBean orderbean = new OrderBean();
						if (flag == 0) {
							int ret = bean.getRet();
							int msg = bean.getMsg();
							if (ret == 0) {
								// 如果成功
								map = (Map) bean.getArrayValue();
								payRecordId = (String) map.get("payRecordId");// 得到支付记录id
								orderStatus = (String) map.get("orderStatus");// 得到订单状态
								// Status "1" means the recharge finished: the account tab is
								// redrawn with the new balance and cardactivity is cleared. Status
								// "2" means it is still in progress.
								if (orderStatus.equals("1")) {
									// 充值成功,更新余额，跳到账户付款
									payShow(R.id.orderprepaid2_button_accountprepaid);
									head.setUserHead(getLayoutInflater());
									Msg_Status.showToast(OrderPrepaidActivity.this,
											"恭喜您充值成功");
									cardactivity = 0;// 32卡清除验证信息
								} else if (orderStatus.equals("2")) {
									// 未处理返回，充值中
									Msg_Status.showToast(OrderPrepaidActivity.this,
											Msg_Status.getMessagebymsg(msg));
								}
							} else {
								// 提示错误提示框
								Msg_Status.showToast(OrderPrepaidActivity.this,
										Msg_Status.getMessagebymsg(msg));
							}
						} else {
							Msg_Status.showToast(OrderPrepaidActivity.this,
									Msg_Status.getMessagebymsg(flag));

						}
						// The card number, password and balance are joined with ":" and saved as
						// the order's virtual card field.
						String virtualCardstr = cardNum + ":" + cardPass + ":"
								+ cardBalance;
						orderbean.setOrderId(payRecordId);
						orderbean.setOrderStatus(orderStatus);
						orderbean.setVirtualCard(virtualCardstr);
						orderbean.setTranSeq(tranSeq);
						orderbean.setOrderType("");
						orderbean.setProType(proType + "");
						biz.updateTrading(orderbean);
					}

				});

			}

		}).start();

	}

	// 账户付款--end

	// 商品支付--start
	void proPrepaid() {
		progress.setVisibility(View.VISIBLE);
		setVisibe(View.GONE);
		final Handler handler = new Handler();
		new Thread(new Runnable() { // 后台加载类
			public void run() {
				if (!setOrderinfo()) {
					handler.post(new Runnable() {
						public void run() {
							progress.setVisibility(View.GONE);
							setVisibe(View.VISIBLE);
							Msg_Status.showToast(OrderPrepaidActivity.this,
									MessageConver.ErrorMessage.ERROR_992.getName());
						}
					});
					return;
				}
				// 通过服务访问后台接口
				inteface = new ServiceInteface_PayProduct();
				try {
					if (!StringTool.isNotEmpty(gameinfo)) {
						gameinfo = new HashMap();
					}
					if (!StringTool.isNotEmpty(beforeValideGameInfo)) {// 如果后台验证玩家信息为空需要置空
						beforeValideGameInfo = new HashMap();
					}
					map = inteface.PayProduct(OrderPrepaidActivity.this,
							gameinfo, beforeValideGameInfo, logContent,
							tranSeq);
				} catch (JSONException e) {
					e.printStackTrace();
					map = new HashMap();
					map.put("flag", 1);// 请求失败
				}
				handler.post(new Runnable() {
					public void run() {
						progress.setVisibility(View.GONE);
						setVisibe(View.VISIBLE);
						// When flag is 0, the reply must contain Integer "ret" and "proType",
						// because both are unboxed without checks.
						int flag = (Integer) map.get("flag");// 得到标识
						if (flag == 0) {
							int ret = (Integer) map.get("ret");// 得到成功与否
							int protype = (Integer) map.get("proType");
							Intent intent = new Intent();
							intent.setClass(OrderPrepaidActivity.this,
									OrderStatusActivity.class);
							OrderReturnInfoVO vo = new OrderReturnInfoVO();
							vo.setMap(map);
							intent.putExtra("orderreturninfovo", vo);
							// Virtual card details are attached only for a successful reply with
							// product type 0. OrderStatusActivity opens for any flag-0 reply and
							// shows the returned map.
							if (ret == 0
									&& protype == 0) {
								// 如果成功
								intent.putParcelableArrayListExtra(
										"VirtualCardVOlist",
										(ArrayList) map.get("virtualCardlist"));// 得到虚拟卡列表
								cardactivity = 0;// 32卡清除验证信息
							}
							startActivity(intent);
							// The card verification is cleared after every flag-0 reply, so a
							// later visit to the card tab asks for the card again.
							cardactivity = 0;// 32卡清除验证信息
						} else {
							progress.setVisibility(View.GONE);
							Msg_Status.showToast(OrderPrepaidActivity.this,
									Msg_Status.getMessagebymsg(flag));
						}
					}
				});
			}
		}).start();
	}

	// 商品支付--end

	// 请求后台验证32卡账户余额--start
	void getCardinfofromService() {
		// Shows a toast for the first missing input only, and calls the service only when both the
		// number and the password are filled in.
		getCardNumandPass();// 得到输入的卡号密码
		if (cardNum.length() <= 0) {
			showToas("32卡卡号为必填项");
		} else if (cardPass.length() <= 0)
			showToas("32卡卡密为必填项");
		if (cardNum.length() > 0 && cardPass.length() > 0) {
			progress.setVisibility(View.VISIBLE);
			setVisibe(View.GONE);
			cardbalnceInteface = new ServiceInteface_32carbalance();
			final Handler handler = new Handler();
			new Thread(new Runnable() { // 后台加载类
				public void run() {
					final ResultBean bean = cardbalnceInteface.accessService(
							OrderPrepaidActivity.this, cardNum, cardPass);
					handler.post(new Runnable() {
						public void run() {
							progress.setVisibility(View.GONE);
							setVisibe(View.VISIBLE);
							int flag = bean.getFlag();// 得到标识
							if (flag == 0) {
								int ret = bean.getRet();
								int msg = bean.getMsg();
								if (ret == 0) {
									// 如果成功
									cardactivity = 1;
									payShow(R.id.orderprepaid2_button_cardprepaid);
								} else {
									// 提示错误提示框
									showToas(Msg_Status.getMessagebymsg(msg));
								}
							} else {
								showToas(Msg_Status.getMessagebymsg(flag));
							}
						}
					});
				}
			}).start();
		}
	}

	// 请求后台验证32卡账户余额--end

	public void doExit() {
		if (btntg == 0) {// 当前选中账户付款时刷新
			setPayText(uid);
			btnClick = 0;
			payShow(R.id.orderprepaid2_button_accountprepaid);
		}
	}

	// 按钮监听--start
	View.OnClickListener btnlist = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.orderprepaid2_button_prepaid) {
				// 如果是付款按钮，
				switch (payType) {
				case 0:// 32卡付款
					prepaidAccount();
					break;
				case 1:// 账户付款
					// btnClick 1 is set by payShow when the account balance is below the total.
					if (btnClick == 0) {
						proPrepaid();// 支付
					} else {
						Msg_Status.showToast(OrderPrepaidActivity.this,
								"用户余额不足,请充值");
					}
					break;
				case 2:// 登陆
					userLogin();
					break;
				case 3:// 32卡余额
					getCardinfofromService();
					break;
				}
			} else {
				// 如果是切换支付按钮（切换账户付款和32卡付款）
				payShow(v.getId());
			}

		}
	};

	// 按钮监听--end

	public void showDialog() {

		// Builds a cancelable spinner dialog and keeps it in xh_pDialog so the caller can dismiss
		// it later.
		xh_pDialog = new ProgressDialog(this);
		xh_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 样式，圆形进度条
		xh_pDialog.setTitle("提示");
		xh_pDialog.setMessage("这是一个圆形进度条对话框");
		xh_pDialog.setIndeterminate(false);// 是否模糊
		xh_pDialog.setCancelable(true);// 是否取消

		xh_pDialog.show();
	}

	// 支付方式选择--start
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			getUserinfo();
			if (uid.equals("")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						OrderPrepaidActivity.this);
				builder.setTitle("提示");
				builder.setMessage("请先登陆")
						.setNegativeButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent = new Intent();
										intent.setClass(
												OrderPrepaidActivity.this,
												LoginActivity.class);
										startActivity(intent);
									}

									public void onClick(View v) {
									}
								}).show();
			} else {
				// 其他支付 5:银行 3:支付宝 4:财付通
				// 把tempOrderVo传递下去
				int otherpaytype = 0;
				Intent intent = new Intent();
				switch (v.getId()) {
				case yinhangLy:// 银行支付
					updateLayoutCss(yinhangLy);
					otherpaytype = 5;
					intent.setClass(OrderPrepaidActivity.this,
							OtherPay1Activity.class);
					break;
				case zhifubaoLy:// 支付宝支付
					updateLayoutCss(zhifubaoLy);
					otherpaytype = 3;
					intent.setClass(OrderPrepaidActivity.this,
							OtherPay1Activity.class);
					break;
				case caifutongLy:// 财付通支付
					updateLayoutCss(caifutongLy);
					otherpaytype = 4;
					intent.setClass(OrderPrepaidActivity.this,
							OtherPay1Activity.class);
					break;
				}
				intent.putExtra("otherpaytype", otherpaytype);
				intent.putExtra("tempOrderVo", tempOrderVo);
				intent.putExtra("templateLableInfoStr", templateLableInfoStr);

				startActivity(intent);
			}

		}
	};

	// 支付方式选择--end

	// 修改支付布局--start
	void updateLayoutCss(int id) {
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
			yinhangImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tohover));
			break;
		case zhifubaoLy:
			zhifubaoLayout.setBackgroundResource(R.drawable.otherhover);
			zhifubaoText.setTextColor(getResources().getColor(R.color.colors_white));
			zhifubaoImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tohover));
			break;
		case caifutongLy:
			caifutongLayout.setBackgroundResource(R.drawable.otherhover);
			caifutongText.setTextColor(getResources().getColor(R.color.colors_white));
			caifutongImage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tohover));
			break;
		}
	}
	// 修改支付布局--end
}
