/*
 * Shows one game's commodities, lets the user pick a commodity and a quantity, builds an input
 * form from that commodity's template, checks what was entered and opens OrderPrepaidActivity with
 * the order. onCreate loads the commodity list on a worker thread, first refreshing it through
 * ServiceInteface_Gamecount when the stored game flag is "0", then posts back to fill the
 * commodity spinner. Picking a commodity sets mCommodityType and calls initCommodityViews: type 0
 * shows only a quantity spinner, types 1 and 3 fetch an automatic template for initViewByType1,
 * and type 2 fetches a manual template for initViewByType2 and addView. Fields are found again
 * later by their view tags, while listeners write choices into playerInfo (types 1 and 3) or
 * gameInfo (type 2) and label/value pairs into the log maps through getlogContent. submit reads
 * the tagged inputs back, checks them and passes TempOrderVo, OrderVo, the logo bitmap and a label
 * string on in an Intent and in SharedPreferences.
 */
package cc.ezz.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cc.ezz.Activity.adapter.SpinnerAdapter;
import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.bean.AutomaticTemplate;
import cc.ezz.bean.AutomaticTemplateInfo;
import cc.ezz.bean.CommodityVO;
import cc.ezz.bean.ManualTemplate;
import cc.ezz.bean.OrderVo;
import cc.ezz.bean.SelectOption;
import cc.ezz.bean.TempHelpVo;
import cc.ezz.bean.TempOrderVo;
import cc.ezz.sqllite.biz.LocationBiz;
import cc.ezz.sqllite.biz.UpdateVersoinServiceBiz;
import cc.ezz.syscontains.GenericBusinessException;
import cc.ezz.syscontains.SystemConfig;
import cc.ezz.util.CommStatusEnum;
import cc.ezz.util.Convert;
import cc.ezz.util.Loger;
import cc.ezz.util.Msg_Status;
import cc.ezz.util.RegexUtils;
import cc.ezz.util.StringTool;
import cc.ezz.util.TypeEnum;
import cc.ezz.webinteface.ServiceInteface_Commodity;
import cc.ezz.webinteface.ServiceInteface_Gamecount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameCount1Activity extends MainActivity{

	private final int MARGIN_LEFT = 22;

	private LayoutInflater mLayoutInflater;

	private Spinner mSpinnerNumList;
	private Spinner mSpinnerCommodityList;
	private SpinnerAdapter mCommodityAdapter;
	private SpinnerAdapter mNumAdapter;

	private LinearLayout mLayoutCommodity;

	private TextView mTextNumList;

	private Button submitButton;
	
	private ProgressBar progressBtn;

	private ProgressBar mProgressBar;

	private CommodityVO[] CommodityVOarray;// 所有的商品，用于获取商品模板id
	/**
	 * Quantity choices for each commodity, indexed as num[commodity position][quantity position],
	 * made by splitting CommodityVO.getNum() on commas; addSelectHtml can replace one row.
	 */
	private String[][] num; // 商品数量
	/**
	 * Manual template set on the UI thread once the type 2 fetch returns; initViewByType2 builds
	 * the form from it and getAllMt walks the same five custom fields again to check them.
	 */
	ManualTemplate tempVo;

	/**
	 * Commodity type codes matched against mCommodityType: type 0 prices quantity times unit
	 * price, types 1 and 3 share the automatic template path, type 2 uses the manual template with
	 * a price per quantity.
	 */
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2; // 手工，面值计算
	public static final int TYPE_3 = 3;

	/**
	 * Parsed from the selected CommodityVO's type string; every switch in this class branches on
	 * it, so it must be set before initCommodityViews or submit run.
	 */
	private int mCommodityType;

	/**
	 * Type 2 field values, keyed by tags such as "param1" or "param1selcetvalue". initViewByType2
	 * hands this map to tempOrderVo, and getOneMt reads it back from there, so both names refer to
	 * one map.
	 */
	private Map<String, String> gameInfo;
	/**
	 * Type 1 and 3 field values keyed by the template's element names; initViewByType1 stores this
	 * map in tempOrderVo and submit reads it back from there before adding the typed text.
	 */
	private HashMap<String, String> playerInfo;
	private String gid;

	private ArrayList<CommodityVO> commditylist;

	private ServiceInteface_Commodity mInterface;
	/**
	 * Stays true until the commodity spinner first reports a selection. The posted runnable in
	 * onCreate already builds the form, so the first callback only flips this flag and does not
	 * rebuild a second time.
	 */
	private boolean isFirst = true;
	/**
	 * Automatic template from the last type 1 or 3 fetch; read by initViewByType1 to build the
	 * form and by submit to walk the same elements again.
	 */
	private AutomaticTemplate at;

	/**
	 * Adapter, captions and option arrays for the first level of a three-level select; getOption1
	 * refills valueArray1 and atSpinner1 reads optionArray1 by position.
	 */
	private SpinnerAdapter optionAdapter1;
	private String[] valueArray1;
	private SelectOption[] optionArray1;
	private List<SelectOption> count;

	/**
	 * Second level of the three-level select: getOption2 rebuilds these arrays with the children
	 * of the first-level key, and atSpinner2 reads optionArray2 by position.
	 */
	private SpinnerAdapter optionAdapter2;
	private String[] valueArray2;
	private SelectOption[] optionArray2;
	private List<SelectOption> count2;

	/**
	 * Third level of the three-level select, rebuilt by getOption3 from the second-level key and
	 * read by atSpinner3.
	 */
	private SpinnerAdapter optionAdapter3;
	private String[] valueArray3;
	private SelectOption[] optionArray3;
	private List<SelectOption> count3;

	private SharedPreferences settings;

	private UpdateVersoinServiceBiz biz;

	private String updateId;

	private String gamename;

	private String pruname;

	private String pruid;

	private LocationBiz lbiz;

	/**
	 * Result of getGamecountInfo for this game; its "game" entry decides whether a refresh is
	 * requested and its "product" entry is passed to that request.
	 */
	private Map map;

	private List<AutomaticTemplateInfo> typeList;

	private String promoney;

	private String proid;

	private String proname;

	/**
	 * Price string for each quantity entry of a type 2 commodity, in the same order as num[pos];
	 * addSelectHtml fills it and the quantity listener shows the entry at the chosen position.
	 */
	private String[] promoneyArray;
	/**
	 * Quantity string taken from num[pos] at the chosen quantity position; submit stores it as the
	 * order count.
	 */
	private String pronum;

	private TextView promoneytext;
	/**
	 * Total shown in promoneytext; submit reads the total back from that text, so whatever a
	 * listener last displayed becomes the order amount.
	 */
	private String proallmoney;

	private Bitmap bit;

	private String payurl;

	private TempHelpVo temphelpvo;
	private TempOrderVo tempOrderVo=null;
	private OrderVo orderVo = null;
	/**
	 * Error marker for initViewByType1: reset to 0 each build and set to 1 when an element has no
	 * label, in which case the form is cleared instead of getting a submit button.
	 */
	private int temp = 0;

	private String logContent="";
	/**
	 * Label to chosen or typed value, filled by getlogContent; submit turns it into the log string
	 * stored on tempOrderVo.
	 */
	private HashMap logContentmap2= new HashMap();
	private HashMap<String, Object>templateLableInfo = new HashMap<String,Object>();//模板标签（key：标签名  value:值:附加标识）
	private HashMap gameNUm = new HashMap();//需确认的输入项（key：标签名  value:填写的值）

	/**
	 * View tag to field label, written while the form is built, so that submit and getOneMt can
	 * name a field in their messages after finding its view by tag.
	 */
	private Map <String,String>logContentmap=new HashMap<String,String>();
	String mapkey ="";
	/**
	 * Second-level options of the two-level selects (select2 and setSelect2), rebuilt on each
	 * first-level choice and read by position in the second spinner's listener.
	 */
	public SelectOption[] optionArray2child = null;
	/**
	 * Reads the game id, names and logo from the Intent, prepares the spinners and their adapters,
	 * then loads data on a worker thread and builds the first form on the main thread through the
	 * Handler. The extras "gid", "gname", "pruname", "pruid" and "bitmap" are read without checks.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head.gethead(this, R.layout.gamecount1);
		mLayoutInflater = getLayoutInflater();
		settings = getSharedPreferences(SharedPreferencesbean.UPDATEINFO, MODE_PRIVATE);
		// The stored update id travels with gid into getGamecountInfo; it falls back to "" when
		// nothing is stored.
		updateId = settings.getString(SharedPreferencesbean.UPDATEINFO_updateId, "");
		Bundle bundle = getIntent().getExtras();
		gid = bundle.getString("gid");

		gamename = bundle.getString("gname");
		// The "by " prefix stays on pruname, so that prefixed text is also what submit writes into
		// OrderVo and SharedPreferences.
		pruname ="by " + bundle.getString("pruname");
		pruid = bundle.getString("pruid");

		TextView textGameName = (TextView) findViewById(R.id.text_game_information_name);
		textGameName.setText(gamename);

		TextView textFirm = (TextView) findViewById(R.id.text_game_information_firm);
		textFirm.setText(pruname);
		
		promoneytext = (TextView) findViewById(R.id.text_game_information_number);
		head.setTopBtn(getResources().getString(R.string.confirm_payment));
		
		ImageView logo = (ImageView) findViewById(R.id.image_game_information_logo);
        bit = (Bitmap)bundle.getParcelable("bitmap");         
        logo.setBackgroundDrawable(new BitmapDrawable(bit));
		
		// Created on the main thread, so runnables posted to it from the worker run where views
		// may be changed.
		final Handler handler = new Handler();

		mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);

		mLayoutCommodity = (LinearLayout) findViewById(R.id.layout_information_server);
		mSpinnerCommodityList = (Spinner) findViewById(R.id.item_commodity_spinner);
		///////////////////初始化商品下拉列表控件//////////////////////////////////////////////////
		mCommodityAdapter = new SpinnerAdapter(getLayoutInflater());
		mSpinnerCommodityList.setAdapter(mCommodityAdapter);

		///////////////////初始化商品数量列表控件/////////////////////////////////////////////////
		mTextNumList = (TextView) mLayoutInflater.inflate(R.layout.item_commodity_textview, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 2, 0, 0);
		mTextNumList.setLayoutParams(lp);

		mSpinnerNumList = (Spinner) mLayoutInflater.inflate(R.layout.item_commodity_spinner, null);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.setMargins(0, 2, 0, 0);
		mSpinnerNumList.setLayoutParams(lp1);
		mNumAdapter = new SpinnerAdapter(getLayoutInflater());
		mSpinnerNumList.setAdapter(mNumAdapter);

		optionAdapter1 = new SpinnerAdapter(getLayoutInflater());
		optionAdapter2 = new SpinnerAdapter(getLayoutInflater());
		optionAdapter3 = new SpinnerAdapter(getLayoutInflater());

		mSpinnerCommodityList.setOnItemSelectedListener(SpinnerCommodityList);
		mSpinnerNumList.setOnItemSelectedListener(SpinnerNumList);
		tempOrderVo = new TempOrderVo();
		playerInfo = new HashMap<String, String>();
		gameInfo = new HashMap<String, String>();
		// Database reads and the optional network refresh run off the UI thread; only the posted
		// runnable touches the adapters.
		new Thread(new Runnable() {

			@Override
			public void run() {
				setChangeVisibile(View.VISIBLE, View.GONE);
				lbiz = new LocationBiz(GameCount1Activity.this);
				biz = new UpdateVersoinServiceBiz(GameCount1Activity.this);
				mInterface = new ServiceInteface_Commodity();
				map = biz.getGamecountInfo(gid, updateId);
				if (map != null) {
					String game = (String) map.get("game");
					String products = (String) map.get("product");
					// A game flag of "0" triggers the product refresh before getdata reads the
					// local table, so the list read next reflects that request.
					if (game.equals("0")) {
						new ServiceInteface_Gamecount().accessService(GameCount1Activity.this, gid, products);
					}
				}
				// Fills commditylist, CommodityVOarray, num and the initial mCommodityType; the
				// posted runnable below depends on all four.
				getdata();
				
				handler.post(new Runnable() {
					@Override
					public void run() {
						// On first load the commodity adapter is filled and row 0 selected; that
						// selection later reaches SpinnerCommodityList, which only clears isFirst
						// because the form is built right below.
						if(isFirst){
							setChangeVisibile(View.GONE, View.VISIBLE);
	                    	mCommodityAdapter.addChild(CommodityVOarray);
	                    	mCommodityAdapter.notifyDataSetChanged();
							mSpinnerCommodityList.setSelection(0);
						}
						// Builds the form for the type read from the first commodity in getdata.
						initCommodityViews();
					}
				});
			}
		}).start();
	}
	/**
	 * Handles a commodity choice: updates type and pos, rebuilds the form unless this is the first
	 * callback, shows the price for quantity position 0, then reloads the quantity spinner with
	 * that commodity's quantities.
	 */
	AdapterView.OnItemSelectedListener SpinnerCommodityList = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			CommodityVO vo = commditylist.get(position);
			String type = vo.getType();
			// new Integer throws NumberFormatException when the type string is not a whole number.
			mCommodityType = new Integer(type);
			Loger.log("onItemSelected mCommodityType = "+mCommodityType);
			// pos must be set before initCommodityViews, because the template fetch and
			// addSelectHtml index CommodityVOarray and num with it.
			pos = position;
			if(!isFirst){
				Loger.log("  !isFirst  ");
				initCommodityViews();
			}
			else{
				Loger.log("  isFirst  ");
				isFirst = false;
			}
			mCommodityAdapter.setSelectPosition(pos);
			promoney = CommodityVOarray[pos].getMoney();// 商品的金额
			proid = CommodityVOarray[pos].getId();
			proname = CommodityVOarray[pos].getTitle();
			// Type 0 total is quantity times unit price in whole numbers; with num[pos]
			// {"1","2","5"} and money "10", pronum is "1" and "10" is shown.
			if(mCommodityType == TYPE_0){
				pronum = num[pos][0];
				proallmoney = String.valueOf(Integer.parseInt(pronum)*Integer.parseInt(promoney));
				promoneytext.setText(proallmoney);
			}
			if(mCommodityType == TYPE_1 ){
				promoneytext.setText(promoney);
			}
			if(mCommodityType == TYPE_3 ){
				promoneytext.setText(promoney);
			}
			int productnumSelection = mSpinnerNumList.getSelectedItemPosition();
			// Only position 0 of the quantity spinner is handled here, because the quantity list
			// is reset to its first entry right below. Type 2 shows the precomputed price for
			// that entry only when promoneyArray has entries to match num[pos]; type 1 has no such
			// list (addSelectHtml builds it for type 2 only) and shows its own price.
			switch (productnumSelection) {
			case 0:
				if(mCommodityType == TYPE_0){
					pronum = num[pos][0];
					proallmoney = String.valueOf(Integer.parseInt(pronum)*Integer.parseInt(promoney));
					promoneytext.setText(proallmoney);
				}
				if(mCommodityType == TYPE_1 ){
					if(num[pos].length>1){
						pronum = num[pos][0];
						promoneytext.setText(promoney);	
					}else{
						promoneytext.setText(promoney);	
					}
				}
				if(mCommodityType == TYPE_2  ){
					if(num[pos].length>1 && promoneyArray != null){
						pronum = num[pos][0];
						Loger.log(pronum);
						Loger.log((num[pos].length)+"");
						Loger.log((promoneyArray.length)+"");
						promoneytext.setText(promoneyArray[0]);	
					}else{
						promoneytext.setText(promoney);	
					}
					
				}
				break;
			}
			// Resets the quantity list to this commodity's raw quantities; for type 2 the posted
			// initViewByType2 runs later and addSelectHtml replaces this list with price labels.
			mNumAdapter.clear();
			mNumAdapter.addChild(num[position]);
			mNumAdapter.notifyDataSetChanged();
			mSpinnerNumList.setSelection(0);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};
	/**
	 * Handles a quantity choice: records pronum from num[pos] and updates the shown price for the
	 * current type.
	 */
	AdapterView.OnItemSelectedListener SpinnerNumList = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			int Position = mSpinnerNumList.getSelectedItemPosition();
			mNumAdapter.setSelectPosition(Position);
			// The spinner position doubles as the index into num[pos] and promoneyArray, so both
			// arrays must list the quantities in the spinner's order.
			pronum = num[pos][Position];
			if(mCommodityType == TYPE_0){
				proallmoney = String.valueOf(Integer.parseInt(pronum)*Integer.parseInt(promoney));
				promoneytext.setText(proallmoney);
			}
			if(mCommodityType == TYPE_1 || mCommodityType == TYPE_3){
				promoneytext.setText(promoneyArray[Position]);	
				
			}
			// Type 2 shows the precomputed price for the position; with quantities {"1","2"} and
			// money "50", picking position 1 shows "100.0" and makes it the total.
			if(mCommodityType == TYPE_2 ){
				promoneytext.setText(promoneyArray[Position]);	
				proallmoney = promoneyArray[Position];
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};
	/**
	 * Index of the selected commodity, shared by commditylist, CommodityVOarray and num.
	 */
	public int pos;

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Reads this game's commodities from LocationBiz into parallel arrays and takes the initial
	 * type from the first entry. An empty list gives zero-length arrays and leaves mCommodityType
	 * at its default of 0.
	 */
	private void getdata() {
		commditylist = lbiz.getGamepro(gid);
		CommodityVOarray = new CommodityVO[commditylist.size()];
		num = new String[commditylist.size()][];
		if(commditylist.size() > 0){
			CommodityVO vo = commditylist.get(0);
			String type = vo.getType();
			mCommodityType = new Integer(type);
			Loger.log("mCommodityType = "+mCommodityType);
		}
		for (int i = 0; i < commditylist.size(); i++) {
			CommodityVO commodityVO = commditylist.get(i);
			Loger.log("i = "+i);
			Loger.log("name = "+commodityVO.getTitle());
			Loger.log("getTemplateId = "+commodityVO.getTemplateId());
			Loger.log("getType = "+commodityVO.getType());
			CommodityVOarray[i] = commodityVO;
			// A quantity string such as "1,2,5" becomes {"1","2","5"}, one spinner row per entry.
			String[] pnum = commodityVO.getNum().split(",");
			num[i] = pnum;
		}
	}

	/**
	 * Clears the form and every per-form map, then builds the fields for the current type. Type 0
	 * is built at once; types 1, 3 and 2 fetch their template on a worker thread and build on the
	 * main thread through a Handler, with the progress bar shown meanwhile.
	 */
	private void initCommodityViews() {
		mLayoutCommodity.removeAllViews();
		logContent="";
		logContentmap2.clear();
		templateLableInfo.clear();
		gameNUm.clear();
		switch (mCommodityType) {
		case TYPE_0:
			setChangeVisibile(View.GONE, View.VISIBLE);
			initViewByType0();
			break;
		case TYPE_1:
		case TYPE_3:
			// 联网请求自动化模版
			final Handler handler = new Handler();
			// Without a network the template is not requested, a toast for status 2 is shown and
			// the form stays empty.
			if (checkNetWorkInfo()) {
				setChangeVisibile(View.VISIBLE, View.GONE);
				new Thread(new Runnable() {
					@Override
					public void run() {
						// getCommodityInfo returns either the template object or an Integer status
						// code; the posted runnable tells them apart by class name.
						final Object obj = mInterface.getCommodityInfo(GameCount1Activity.this, mCommodityType, CommodityVOarray[pos].getTemplateId());
						Loger.log(obj.toString());
						handler.post(new Runnable() {
							@Override
							public void run() {
								setChangeVisibile(View.GONE, View.VISIBLE);
								if (obj.getClass().getName().equals("cc.ezz.bean.AutomaticTemplate")) {
									at = (AutomaticTemplate) obj;
									initViewByType1();
								} else {
									// Any result other than the template is treated as an Integer
									// code and turned into a message by Msg_Status.
									int flag = (Integer) obj;
									showToas(Msg_Status.getMessagebymsg(flag));
								}
							}
						});
					}
				}).start();
			} else {
				showToas(Msg_Status.getMessagebymsg(2));
			}
			break;
		case TYPE_2:
			// 联网请求手工模版
			final Handler handler2 = new Handler();
			if (checkNetWorkInfo()) {
				setChangeVisibile(View.VISIBLE, View.GONE);
				new Thread(new Runnable() {
					@Override
					public void run() {
						final Object obj = mInterface.getCommodityInfo(GameCount1Activity.this, mCommodityType, CommodityVOarray[pos].getTemplateId());
						Loger.log(obj.getClass().getName());
						handler2.post(new Runnable() {
							@Override
							public void run() {
								setChangeVisibile(View.GONE, View.VISIBLE);
								if (obj.getClass().getName().equals("cc.ezz.bean.ManualTemplate")) {
									tempVo = (ManualTemplate) obj;
									initViewByType2();
									setChangeVisibile(View.GONE, View.VISIBLE);
								} else {
									int flag = (Integer) obj;
									showToas(Msg_Status.getMessagebymsg(flag));
								}
							}
						});
					}
				}).start();
			} else {
				showToas(Msg_Status.getMessagebymsg(2));
			}
			break;
		}
	}

	/**
	 * Type 0 needs no template: only the quantity caption, the quantity spinner and the submit
	 * button.
	 */
	private void initViewByType0() {
		mTextNumList.setText(R.string.select_game_server);
		mLayoutCommodity.addView(mTextNumList);
		mLayoutCommodity.addView(mSpinnerNumList);
		addBtn();
		
	}
	/**
	 * A fresh submit button is made on every build because removeAllViews dropped the old one;
	 * addProgress then places the hidden progress bar that submit shows while it works.
	 */
	private void addBtn(){
		submitButton = (Button) mLayoutInflater.inflate(R.layout.item_commodity_button, null);
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				submit(); // 提交数据
			}
		});
		LinearLayout.LayoutParams lpbutton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lpbutton.setMargins(1, 30, 1, 0);
		submitButton.setLayoutParams(lpbutton);
		mLayoutCommodity.addView(submitButton);
		addProgress();
	}
	/**
	 * Adds a progress bar under the button, hidden until submit swaps it with the button.
	 */
	private void addProgress(){
		progressBtn = new ProgressBar(this);
		progressBtn.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar_style_color));
		LinearLayout.LayoutParams lpbutton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lpbutton.setMargins(1, 30, 1, 0);
		progressBtn.setLayoutParams(lpbutton);
		mLayoutCommodity.addView(progressBtn);
		progressBtn.setVisibility(View.GONE);
	}
	
	/**
	 * Gives a field caption the shared caption colour resource.
	 */
	private void setTextViewColor(TextView view){
		view.setTextColor(getResources().getColor(R.color.game_information_firm));
	}

	/*
	 * 自动化模版
	 */
	private void initViewByType1() {
		// Builds the automatic template form, one block of views per AutomaticTemplateInfo in list
		// order, dispatching on its type string: text, password, radio, select3, select, select2
		// or queryText. Any of these types with an empty label sets temp and leaves the loop,
		// after which the form is cleared and no button is added.
		logContent="";
		logContentmap.clear();
		temp = 0;
		
		if (at == null || at.equals("null")) {
			return;
		}
		playerInfo.clear();
		
		String vcdeurl = at.getPayPassword();
		String ecdeurl = at.getTrainIP();
		String mdtrainurl = at.getPassword();
		String zenhuckurl = at.getBuyNumber();
		String traingamapkey = at.getTrainKey();
		String changetoken = at.getAccount();
		String paymentType = at.getTemplateContent();
		
		mLayoutCommodity.removeAllViews();
		typeList = at.getList_type();// 获得
		for (int i = 0; i < typeList.size(); i++) {
			for (int j = 0; j < typeList.size() - i - 1; j++) {
				AutomaticTemplateInfo info1 = typeList.get(j);
				AutomaticTemplateInfo info2 = typeList.get(j + 1);
				int info1Score = Integer.parseInt(info1.getScore());
				int info2Score = Integer.parseInt(info2.getScore());
			}
		}
		///////////////////////自动化模版信息////////////////////////////////
		for (AutomaticTemplateInfo info : typeList) {
			String type = info.getType();
			if (type.equals("text")) {
				
				
				if (info.getLabelName() == null || info.getLabelName().equals("")) {
					 temp = 1;
					break;
				} 
				// Each text input is tagged with the element name so submit can find it again with
				// findViewWithTag.
				String lable = StringTool.nullToString(info.getLabelName());
				String tag = info.getEleName();
				TextView textView = new TextView(GameCount1Activity.this);
				textView.setText(lable);
				setTextViewColor(textView);
				EditText editText = new EditText(GameCount1Activity.this);
				editText.setSingleLine(true);
				editText.setTag(tag);
				editText.setBackgroundResource(R.drawable.edite_bg);
				setlp(textView, editText);
				// Tag-to-label entry that submit uses to name this field in its empty or format
				// messages.
				logContentmap.put(tag, lable);
				mLayoutCommodity.addView(textView);
				mLayoutCommodity.addView(editText);
			}

			if (type.equals("password")) {
				
				if (info.getLabelName() == null || info.getLabelName().equals("")) {
					 temp = 1;
					break;
				}
				String lable = StringTool.nullToString(info.getLabelName());
				String tag = info.getEleName();
				TextView textView = new TextView(GameCount1Activity.this);
				textView.setText(lable);
				setTextViewColor(textView);
				EditText editText = new EditText(GameCount1Activity.this);
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				editText.setSingleLine(true);
				editText.setTag(tag);
				setlp(textView, editText);
				logContentmap.put(tag, lable);
				mLayoutCommodity.addView(textView);
				mLayoutCommodity.addView(editText);
			}
			if (type.equals("radio")) {
				StringBuffer strRadio = new StringBuffer();
				String description = info.getLabelName();
				if (description == null || "".equals(description)) {
					temp = 1;
					break;
				}
				// A radio label has the form "caption:key#text#value;key#text#value", e.g.
				// "Server:s#North#1;s#South#2" gives caption "Server" and buttons "North" and
				// "South" storing "1" or "2".
				String[] rules = description.split("\\:");
				if (rules != null) {
					if (rules.length > 1) {
						String name = rules[0];
						final RadioGroup group = new RadioGroup(GameCount1Activity.this);
						TextView textView = new TextView(GameCount1Activity.this);
						textView.setText(name);
						setTextViewColor(textView);
						String[] rule = rules[1].split("\\;");
						if (rule != null && rule.length > 0) {
							
							final String[] arrayradio = new String[rule.length];
							final String[] arrayradiolable = new String[rule.length];
							for (int i = 0; i < rule.length; i++) {
								String r = rule[i];
								if (r != null) {
									String[] idandDescriptions = r.split("\\#");
									mapkey = idandDescriptions[0];
									RadioButton radio = new RadioButton(GameCount1Activity.this);
									if (idandDescriptions != null && idandDescriptions.length > 1) {
										radio.setText(idandDescriptions[1]);
										radio.setTextColor(Color.BLACK);
										if (i == 0) {
											/**
											 * 默认选中第一个
											 */
											radio.setChecked(true);
											// The first button starts checked and its value is
											// written at once, so playerInfo holds a choice even
											// when the user never touches the group.
											playerInfo.put(mapkey,  idandDescriptions[2]);
											getlogContent(name, idandDescriptions[1], info.getScore());
										}
										arrayradio[i] = idandDescriptions[2];
										arrayradiolable[i] = idandDescriptions[1];
										// The button id equals its index, which lets the change
										// listener use checkedId to index arrayradio and
										// arrayradiolable.
										radio.setId(i);
										group.addView(radio);
									}
								}
							}

							
								group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

									@Override
									public void onCheckedChanged(RadioGroup group, int checkedId) {

										playerInfo.put(mapkey, arrayradio[checkedId]);
										getlogContent(name, arrayradiolable[checkedId], info.getScore());

									}
								});
								setRadiolpGroup(textView, group);
								mLayoutCommodity.addView(textView);
								mLayoutCommodity.addView(group);

						}
					}
				}
			}
			if (type.equals("select3")) {

					// select3 points the shared element-name fields at this element, so the shared
					// atSpinner listeners write under these keys.
					EleName = info.getEleName();
					EleName2 = info.getEleId2();
					EleName3 = info.getEleId3();
				
				
				
				if (info.getLabelName() == null || info.getLabelName().equals("")) {
					temp = 1;
					break;
				}  
				// The label holds three captions separated by commas, one for each level, e.g.
				// "Region,Server,Zone".
				String[] str = info.getLabelName().split(",");
				selectlable1 = StringTool.nullToString(str[0]);
				selectlable2 = StringTool.nullToString(str[1]);
				selectlable3 = StringTool.nullToString(str[2]);
				TextView textView = new TextView(GameCount1Activity.this);
				textView.setText(selectlable1);
				setTextViewColor(textView);
				
				spiner1 = new Spinner(GameCount1Activity.this);
				spiner1.setBackgroundResource(R.drawable.selector_spinner_bg);
				spiner1.setTag(info.getEleName());

				// getOption1 also fills valueArray1, which setAdapterSpinner1 needs next; the
				// second and third spinners get their adapters only when a choice is made above
				// them.
				count = info.getContent();
				optionArray1 = getOption1(count);
				setAdapterSpinner1();
				
				TextView textView2 = new TextView(GameCount1Activity.this);
				textView2.setText(selectlable2);
				setTextViewColor(textView2);
				
				spiner2 = new Spinner(GameCount1Activity.this);
				spiner2.setBackgroundResource(R.drawable.selector_spinner_bg);
				spiner2.setTag(info.getEleId2());

				count2 = info.getContent2();
				setAdapterSpinner2();
				
				
				
				TextView textView3 = new TextView(GameCount1Activity.this);
				textView3.setText(selectlable3);
				setTextViewColor(textView3);
				
				spiner3 = new Spinner(GameCount1Activity.this);
				spiner3.setBackgroundResource(R.drawable.selector_spinner_bg);
				spiner3.setTag(info.getEleId3());

				count3 = info.getContent3();
				setAdapterSpinner3();
				
				setlp(textView, spiner1);	
				setlp(textView2, spiner2);	
				setlp(textView3, spiner3);
				mLayoutCommodity.addView(textView);	
				mLayoutCommodity.addView(spiner1);
				mLayoutCommodity.addView(textView2);	
				mLayoutCommodity.addView(spiner2);	
				mLayoutCommodity.addView(textView3);
				mLayoutCommodity.addView(spiner3);
			}
			// Single-level select: each row shows an option's value, and the option's key is what
			// gets stored under the element name.
			if(type.equals("select")){
				
				 if (info.getLabelName() == null || info.getLabelName().equals("")) {
						temp = 1;
						break;
					}
				 	
				 	TextView textView = new TextView(GameCount1Activity.this);
				 	String lable = StringTool.nullToString(info.getLabelName());
					textView.setText(lable);
					setTextViewColor(textView);
					Spinner spiner1 = new Spinner(GameCount1Activity.this);
					spiner1.setBackgroundResource(R.drawable.selector_spinner_bg);
					spiner1.setTag(info.getEleName());
					
					final List<SelectOption> count = info.getContent();
					SelectOption[] 	optionArray1 = new SelectOption[count.size()];
				
					String[] valueArray1 = new String[count.size()];
					for (int i = 0; i < count.size(); i++) {
						SelectOption option = count.get(i);
						optionArray1[i] = option;
						valueArray1[i] = option.getValue();
					}

					final SpinnerAdapter	optionAdapter1 = new SpinnerAdapter(getLayoutInflater());
					
						optionAdapter1.clear();
						optionAdapter1.addChild(valueArray1);
						spiner1.setAdapter(optionAdapter1);
						
					
				final String lable_num = lable;
				spiner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
						int atPosition1 = position;
						optionAdapter1.setSelectPosition(atPosition1);
						SelectOption option = optionArray1[atPosition1];
						String value = option.getValue();
						String key = option.getKey();
						option.getParentid();
						// For the element named "number32card" the chosen key also becomes the
						// displayed total, and submit later reads that total back.
						if(info.getEleName().equals("number32card")){
							proallmoney = key;
							promoneytext.setText(proallmoney);
						}
						playerInfo.put(info.getEleName(),key);
						getlogContent(lable_num, value, info.getScore());
						logContentmap.put(info.getEleName(), lable_num);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
					setlp(textView, spiner1);	
					mLayoutCommodity.addView(textView);
					mLayoutCommodity.addView(spiner1);
					
			}
			if(type.equals("select2")){
				
				String[] str = new String[2];
Loger.log("info.getLabelName()"+info.getLabelName());
				 if (info.getLabelName() == null || info.getLabelName().equals("")) {
						temp = 1;
						break;
					}else{
						
						 // A label without a comma splits on "及" when it contains it, e.g.
						 // "Region及Server" gives two captions; otherwise the whole label is the
						 // first caption and the second is empty.
						 if(info.getLabelName().split(",").length==1){
							  if(info.getLabelName().contains("及")){
								  str = info.getLabelName().split("及");
							  }else{
								  str[0] = info.getLabelName();
								  str[1] = "";
							  }
						 }
						
					}
				if(info.getLabelName().equals("")){
					str[0] = "";
					str[1] = "";
				}else if(info.getLabelName().split(",").length>1){
					// A label with a comma is split on commas; one without keeps the parts the
					// branches above made from "及" or the whole label.
					str = info.getLabelName().split(",");	
				}
				// For a label with commas, such as "Region,Server", the two captions come from the
				// comma split done above.
				final String lable2 = StringTool.nullToString(str[1]);
				final String lable1 = StringTool.nullToString(str[0]);
				TextView textView = new TextView(GameCount1Activity.this);
				textView.setText(lable1);
				setTextViewColor(textView);
				Spinner spiner1 = new Spinner(GameCount1Activity.this);
				spiner1.setBackgroundResource(R.drawable.selector_spinner_bg);
				spiner1.setTag(info.getEleName());
				
				TextView textView2 = new TextView(GameCount1Activity.this);
				textView2.setText(lable2);
				setTextViewColor(textView2);
				Spinner spiner2 = new Spinner(GameCount1Activity.this);
				spiner2.setBackgroundResource(R.drawable.selector_spinner_bg);
				spiner2.setTag(info.getEleId2());
				
				final List<SelectOption> count = info.getContent();
				final List<SelectOption> count2 = info.getContent2();
				SelectOption[] 	optionArray1 = new SelectOption[count.size()];
				
				String[] valueArray1 = new String[count.size()];
				for (int i = 0; i < count.size(); i++) {
					SelectOption option = count.get(i);
					optionArray1[i] = option;
					valueArray1[i] = option.getValue();
				}

				final SpinnerAdapter	optionAdapter1 = new SpinnerAdapter(getLayoutInflater());
				final SpinnerAdapter  optionAdapter2 = new SpinnerAdapter(getLayoutInflater());
				
				optionAdapter1.clear();
						optionAdapter1.addChild(valueArray1);
						spiner1.setAdapter(optionAdapter1);
						
					
				final String lable_num = lable1;
				final String lable_num2 = lable2;
				spiner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
						int atPosition1 = position;
						optionAdapter1.setSelectPosition(atPosition1);
						SelectOption option = optionArray1[atPosition1];
						String value = option.getValue();
						String key = option.getKey();
						option.getParentid();
						// Second-level rows are the options whose parent id equals the chosen
						// first-level key; the list is rebuilt on every first-level choice.
						if (count2 != null) {
							List<SelectOption> listOption = new ArrayList<SelectOption>();
							for (int i = 0; i < count2.size(); i++) {
								SelectOption soption = count2.get(i);
								if (key.equals(soption.getParentid())) {
									listOption.add(soption);
								}
							}
							optionArray2child = new SelectOption[listOption.size()];
							String[] valueArray2 = new String[listOption.size()];
							for (int i = 0; i < listOption.size(); i++) {
								SelectOption soption = listOption.get(i);
								optionArray2child[i] = soption;
								valueArray2[i] = soption.getValue();
							}
							// With no children the second spinner shows one blank row, which its
							// listener skips.
							if (valueArray2.length > 0) {
								optionAdapter2.clear();
								optionAdapter2.addChild(valueArray2);
								optionAdapter2.notifyDataSetChanged();
								spiner2.setSelection(0);
							} else {
								optionAdapter2.clear();
								optionAdapter2.notifyDataSetChanged();
								optionAdapter2.addChild(new String[] { "" });
							}
							// The adapter is set again after filling, so the second spinner shows
							// the new list.
							spiner2.setAdapter(optionAdapter2);
						}
						playerInfo.put(info.getEleName(), key);
						getlogContent(lable_num, value, info.getScore());
						logContentmap.put(info.getEleName(), lable1);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
				spiner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
						int atPosition2= position;
						optionAdapter2.setSelectPosition(atPosition2);
						// The blank row shown when the first choice has no children has no option.
						if (atPosition2 >= optionArray2child.length) {
							return;
						}
						SelectOption option = optionArray2child[atPosition2];
						String value = option.getValue();
						String key = option.getKey();
						option.getParentid();
						playerInfo.put(info.getEleName2(), key);
						getlogContent(lable_num2, value, info.getScore());
						logContentmap.put(info.getEleName(), lable1);
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
					setlp(textView, spiner1);	
					setlp(textView2, spiner2);	
					mLayoutCommodity.addView(textView);
					mLayoutCommodity.addView(spiner1);
					mLayoutCommodity.addView(textView2);
					mLayoutCommodity.addView(spiner2);
			}
			
			
					if(type.equals("queryText")){
						
						Loger.log("info.getLabelName()"+info.getLabelName());
						if (info.getLabelName() == null || info.getLabelName().equals("")) {
							temp = 1;
							break;
						}
							// queryText shows an entry field and a confirmation field; captions
							// come from a comma split, or from a "及" split when there is no comma,
							// and two captions are read.
							String[] str = info.getLabelName().split(",");
					
						 if(str.length==1){
							  if(info.getLabelName().contains("及")){
								  str = info.getLabelName().split("及");
							  }
						 }
						
						// The two fields use the fixed tags "account32card" and "confirm32card",
						// which submit looks up to compare them.
						String tag = "account32card";
						String lable = str[0];
						TextView textView = new TextView(GameCount1Activity.this);
						textView.setText(str[0]);
						setTextViewColor(textView);
						EditText editText = new EditText(GameCount1Activity.this);
						editText.setSingleLine(true);
						editText.setTag(tag);
						editText.setBackgroundResource(R.drawable.edite_bg);
						logContentmap.put(tag, lable);
						
							tag = "confirm32card";
							lable = str[1];
							TextView textViewconfirm = new TextView(GameCount1Activity.this);
							textViewconfirm.setText(lable);
							setTextViewColor(textViewconfirm);
							EditText editTextconfirm = new EditText(GameCount1Activity.this);
							editTextconfirm.setSingleLine(true);
							editTextconfirm.setTag(tag);
							editTextconfirm.setBackgroundResource(R.drawable.edite_bg);
							logContentmap.put(tag, lable);
						
						setlp(textView, editText);	
						setlp(textViewconfirm, editTextconfirm);
						mLayoutCommodity.addView(textView);	
						mLayoutCommodity.addView(editText);
						mLayoutCommodity.addView(textViewconfirm);
						mLayoutCommodity.addView(editTextconfirm);
						
						
					}

			// Stores playerInfo and the element list on tempOrderVo on each pass; the same objects
			// are stored each time.
			tempOrderVo.setPlayerInfo(playerInfo);
			tempOrderVo.setAutotypelist(typeList);
		}
		
		
		
		// Only a form with no missing labels gets a submit button; otherwise it is cleared and a
		// toast asks the user to top up later.
		if(temp==0){
			addBtn();
		}else{
			mLayoutCommodity.removeAllViews();
			showToas("商品异常请稍后充值！");
		}
	}
	/*
	 * 手工模版
	 */
	private void initViewByType2() {

		// Builds the manual template form: the price spinner from addSelectHtml first, then each
		// of up to five custom fields whose status equals the enabled key, each drawn by addView
		// from one shared TempHelpVo that is refilled before every call.
		if (tempVo == null || tempVo.equals("null")) {
			return;
		}
		mLayoutCommodity.removeAllViews();
		gameInfo.clear();// 每次加载新的页面时需要清楚之前的信息
		try {
			if (mCommodityType == TYPE_2) {
				addSelectHtml(CommodityVOarray[pos], tempVo);
			}
		} catch (GenericBusinessException e1) {
			e1.printStackTrace();
		}
		// 获取模版高级一信息
		temphelpvo = new TempHelpVo();
		if (StringTool.nullToString(tempVo.getCustomOneStatus()).equals(CommStatusEnum.ManualTemplateStatusEnum.type1.getKey())) {
			String selectname = StringTool.nullToString(tempVo.getCustomOneName());
			String selectname2 = StringTool.nullToString(tempVo.getCustomOneName2());
			String selectname3 = StringTool.nullToString(tempVo.getCustomOneName3());
			List<SelectOption> selcetvalue = tempVo.getCustomOneSelect();
			List<SelectOption> selcetvalue2 = tempVo.getCustomOneSelect2();
			List<SelectOption> selcetvalue3 = tempVo.getCustomOneSelect3();
			String cloumtype = StringTool.nullToString(tempVo.getCustomOneType());

			temphelpvo.setCustomType(cloumtype);
			temphelpvo.setHiddenparaname("nameparam1");
			temphelpvo.setSelcetvalue(selcetvalue);
			temphelpvo.setSelcetvalue2(selcetvalue2);
			temphelpvo.setSelcetvalue3(selcetvalue3);
			temphelpvo.setSelectname(selectname);
			temphelpvo.setSelectname2(selectname2);
			temphelpvo.setSelectname3(selectname3);
			temphelpvo.setParamstatusNum("1");
			temphelpvo.setTempid(tempVo.getId());
			addView(temphelpvo);
		}
		if (StringTool.nullToString(tempVo.getCustomTwoStatus()).equals(CommStatusEnum.ManualTemplateStatusEnum.type1.getKey())) {
			// 模版二
			String selectname = StringTool.nullToString(tempVo.getCustomTwoName());
			String selectname2 = StringTool.nullToString(tempVo.getCustomTwoName2());
			String selectname3 = StringTool.nullToString(tempVo.getCustomTwoName3());
			List<SelectOption> selcetvalue = tempVo.getCustomTwoselect();
			List<SelectOption> selcetvalue2 = tempVo.getCustomTwoselect2();
			List<SelectOption> selcetvalue3 = tempVo.getCustomTwoselect3();
			String cloumtype = StringTool.nullToString(tempVo.getCustomTwoType());

			temphelpvo.setCustomType(cloumtype);
			temphelpvo.setHiddenparaname("nameparam2");
			temphelpvo.setSelcetvalue(selcetvalue);
			temphelpvo.setSelcetvalue2(selcetvalue2);
			temphelpvo.setSelcetvalue3(selcetvalue3);
			temphelpvo.setSelectname(selectname);
			temphelpvo.setSelectname2(selectname2);
			temphelpvo.setSelectname3(selectname3);

			temphelpvo.setParamstatusNum("2");
			temphelpvo.setTempid(tempVo.getId());
			addView(temphelpvo);
		}
		if (StringTool.nullToString(tempVo.getCustomThreeStatus()).equals(CommStatusEnum.ManualTemplateStatusEnum.type1.getKey())) {
			// 模版三
			String selectname = StringTool.nullToString(tempVo.getCustomThreeName());
			String selectname2 = StringTool.nullToString(tempVo.getCustomThreeName2());
			String selectname3 = StringTool.nullToString(tempVo.getCustomThreeName3());
			List<SelectOption> selcetvalue = tempVo.getCustomThreeSelect();
			List<SelectOption> selcetvalue2 = tempVo.getCustomThreeSelect2();
			List<SelectOption> selcetvalue3 = tempVo.getCustomThreeSelect3();
			String cloumtype = StringTool.nullToString(tempVo.getCustomThreeType());

			temphelpvo.setCustomType(cloumtype);
			temphelpvo.setHiddenparaname("nameparam3");
			temphelpvo.setSelcetvalue(selcetvalue);
			temphelpvo.setSelcetvalue2(selcetvalue2);
			temphelpvo.setSelcetvalue3(selcetvalue3);
			temphelpvo.setSelectname(selectname);
			temphelpvo.setSelectname2(selectname2);
			temphelpvo.setSelectname3(selectname3);
			temphelpvo.setParamstatusNum("3");
			temphelpvo.setTempid(tempVo.getId());
			addView(temphelpvo);
		}
		if (StringTool.nullToString(tempVo.getCustomFourStatus()).equals(CommStatusEnum.ManualTemplateStatusEnum.type1.getKey())) {
			// 模版四
			String selectname = StringTool.nullToString(tempVo.getCustomFourName());
			String selectname2 = StringTool.nullToString(tempVo.getCustomFourName2());
			String selectname3 = StringTool.nullToString(tempVo.getCustomFourName3());
			List<SelectOption> selcetvalue = tempVo.getCustomFourSelect();
			List<SelectOption> selcetvalue2 = tempVo.getCustomFourSelect2();
			List<SelectOption> selcetvalue3 = tempVo.getCustomFourSelect3();
			String cloumtype = StringTool.nullToString(tempVo.getCustomFourType());

			temphelpvo.setCustomType(cloumtype);
			temphelpvo.setHiddenparaname("nameparam4");
			temphelpvo.setSelcetvalue(selcetvalue);
			temphelpvo.setSelcetvalue2(selcetvalue2);
			temphelpvo.setSelcetvalue3(selcetvalue3);
			temphelpvo.setSelectname(selectname);
			temphelpvo.setSelectname2(selectname2);
			temphelpvo.setSelectname3(selectname3);
			temphelpvo.setParamstatusNum("4");
			temphelpvo.setTempid(tempVo.getId());
			addView(temphelpvo);
		}
		if (StringTool.nullToString(tempVo.getCustomFiveStatus()).equals(CommStatusEnum.ManualTemplateStatusEnum.type1.getKey())) {
			// 模版五
			String selectname = StringTool.nullToString(tempVo.getCustomFiveName());
			String selectname2 = StringTool.nullToString(tempVo.getCustomFiveName2());
			String selectname3 = StringTool.nullToString(tempVo.getCustomFiveName3());
			List<SelectOption> selcetvalue = tempVo.getCustomFiveSelect();
			List<SelectOption> selcetvalue2 = tempVo.getCustomFiveSelect2();
			List<SelectOption> selcetvalue3 = tempVo.getCustomFiveSelect3();
			String cloumtype = StringTool.nullToString(tempVo.getCustomFiveType());

			temphelpvo.setCustomType(cloumtype);
			temphelpvo.setHiddenparaname("nameparam5");
			temphelpvo.setSelcetvalue(selcetvalue);
			temphelpvo.setSelcetvalue2(selcetvalue2);
			temphelpvo.setSelcetvalue3(selcetvalue3);
			temphelpvo.setSelectname(selectname);
			temphelpvo.setSelectname2(selectname2);
			temphelpvo.setSelectname3(selectname3);
			temphelpvo.setParamstatusNum("5");
			temphelpvo.setTempid(tempVo.getId());
			addView(temphelpvo);
		}
		// tempOrderVo keeps this same gameInfo map, so getOneMt reads the values the listeners
		// wrote.
		tempOrderVo.setGameinfomap(gameInfo);
		
		addBtn();
	}

	/**
	 * Element keys and spinners shared by the three-level listeners atSpinner1 to atSpinner3;
	 * select3 or setSelect3 set them, and an empty key makes a listener record nothing.
	 */
	String EleName = "";
	String EleName2 = "";
	String EleName3 = "";
	private Spinner spiner1;

	private Spinner spiner2;

	private Spinner spiner3;
		/*
		 * 创建view
		 */
	private void addView(TempHelpVo temphelpvo) {
		// Field number 1 to 5, used to build tags such as "param2", "param2radio" and
		// "param2_queren" that getOneMt looks up again.
		final String countnum = temphelpvo.getParamstatusNum();

		if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type0.getKey())) {
			// 此类型不显示输入项
		} else if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type1.getKey())) {
			if (StringTool.isNotEmpty(temphelpvo.getSelectname())) {
				TextView textView = new TextView(GameCount1Activity.this);
				String lable = StringTool.nullToString(temphelpvo.getSelectname());
				String tag = "param" + countnum;
				textView.setText(lable);
				setTextViewColor(textView);
				EditText editText = new EditText(GameCount1Activity.this);
				editText.setSingleLine(true);
				editText.setTag(tag);
				logContentmap.put(tag, lable);
				setlp(textView, editText);
				mLayoutCommodity.addView(textView);
				mLayoutCommodity.addView(editText);
			}
		} else if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type2.getKey())) {
			if (StringTool.isNotEmpty(temphelpvo.getSelectname())) {
				TextView textView = new TextView(GameCount1Activity.this);
				setTextViewColor(textView);
				String lable = StringTool.nullToString(temphelpvo.getSelectname());
				String tag = "param" + countnum;
				textView.setText(lable);
				EditText editText = new EditText(GameCount1Activity.this);
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				editText.setSingleLine(true);
				editText.setTag(tag);
				logContentmap.put(tag, lable);
				setlp(textView, editText);
				mLayoutCommodity.addView(textView);
				mLayoutCommodity.addView(editText);
			}
		} else if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type3.getKey())) {
			final String radioName;
			final String[] array;

			// A radio label has the form "caption#a,b,c", e.g. "Gender#M,F" gives caption "Gender"
			// and buttons "M" and "F"; the label must contain "#" or substring throws.
			int tag = temphelpvo.getSelectname().indexOf("#");

			radioName = temphelpvo.getSelectname().substring(0, tag);

			// split with limit -1 keeps trailing empty entries, so "a,b," yields three buttons,
			// the last with empty text.
			array = temphelpvo.getSelectname().substring(tag + 1, temphelpvo.getSelectname().length()).split(",", -1);
			if (array.length > 0) {
				final RadioGroup group = new RadioGroup(GameCount1Activity.this);
				// The group tag is also the gameInfo key under which the checked button's text is
				// stored.
				String EleNamegroup = "param" + countnum + "radio";
				group.setOrientation(LinearLayout.HORIZONTAL);
				group.setTag(EleNamegroup);
				
				 TextView textView = new TextView(GameCount1Activity.this);
				 textView.setText(radioName);
				setTextViewColor(textView);
				for (int i = 0; i < array.length; i++) {
					String v = array[i];
					final String lable = v;
					RadioButton radio = new RadioButton(GameCount1Activity.this);
					radio.setText(lable);
					radio.setTextColor(Color.BLACK);
					radio.setId(i);

					// A local name, so the shared EleName2 that the three-level select listeners
					// write under is left alone.
					String EleName2 = "param" + countnum + "radio" + i;
					radio.setTag(EleName2);
					if (i == 0) {
						/**
						 * 默认选中第一个
						 */
						radio.setChecked(true);
						// The first button is checked and recorded at once, so gameInfo holds a
						// value even when the user never changes the group.
						gameInfo.put(EleNamegroup, array[i]);
						getlogContent(radioName, lable, temphelpvo.getCustomType());
					}
					group.addView(radio);
				}
				group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId <= array.length) {
							Loger.log("选中的单选按钮----》" + array[checkedId]);
							Loger.log("选中的单选按钮----》param" + countnum + "radio" + checkedId);

							gameInfo.put(EleNamegroup, array[checkedId]);
							getlogContent(radioName, array[checkedId], temphelpvo.getCustomType());
						}

					}
				});
				
				setRadiolpGroup(textView, group);
				mLayoutCommodity.addView(textView);
				mLayoutCommodity.addView(group);
			}

		} else if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type4.getKey())) {
			   setSelect1(temphelpvo);
		} else if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type5.getKey())) {
			setSelect2(temphelpvo);
		} else if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type6.getKey())) {
			setSelect3(temphelpvo);
		} else if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type7.getKey())) {
			if (StringTool.isNotEmpty(temphelpvo.getSelectname())) {
				final String lable;
				final String tag = "param" + countnum;
				
				lable = StringTool.nullToString(temphelpvo.getSelectname());
				
				TextView textView = new TextView(GameCount1Activity.this);
				textView.setText(lable);
				setTextViewColor(textView);
				EditText editText = new EditText(GameCount1Activity.this);
				editText.setSingleLine(true);
				editText.setTag(tag);
				logContentmap.put(tag, lable);
				setlp(textView, editText);
				mLayoutCommodity.addView(textView);
				mLayoutCommodity.addView(editText);
			}
		} else if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type8.getKey())) {
			
			if (StringTool.isNotEmpty(temphelpvo.getSelectname())) {
				final String lable;
				final String tag = "param" + countnum;
				
				lable = StringTool.nullToString(temphelpvo.getSelectname());

				TextView textView = new TextView(GameCount1Activity.this);
				textView.setText(lable);
				setTextViewColor(textView);
				EditText editText = new EditText(GameCount1Activity.this);
				editText.setSingleLine(true);
				editText.setTag(tag);
				logContentmap.put(tag, lable);
				setlp(textView, editText);
				mLayoutCommodity.addView(textView);
				mLayoutCommodity.addView(editText);
				
				// The confirmation field reuses the caption with "确认" in front and takes the tag
				// suffix "_queren", which getOneMt compares against the main field.
				final String lable2 = "确认" + temphelpvo.getSelectname();
				final String tag1 = "param" + countnum + "_queren";
				
				TextView textView2 = new TextView(GameCount1Activity.this);
				textView2.setText(lable2);
				setTextViewColor(textView2);
				EditText editText2 = new EditText(GameCount1Activity.this);
				editText2.setTag(tag1);
				editText2.setSingleLine(true);
				setlp(textView2, editText2);
				logContentmap.put(tag1, lable2);
				mLayoutCommodity.addView(textView2);
				mLayoutCommodity.addView(editText2);
			}
		}

	}

	/**
	 * One-level select for a manual field: the spinner is tagged "param<n>selcetvalue" and each
	 * choice stores the option key in gameInfo under that tag and logs its value under the
	 * caption.
	 */
	public void setSelect1(TempHelpVo temphelpvo) {
		final SpinnerAdapter optionAdapterfirst;
		
		TextView textView = new TextView(GameCount1Activity.this);
		final String lable = StringTool.nullToString(temphelpvo.getSelectname());
		textView.setText(lable);
		setTextViewColor(textView);
		
		Spinner spiner1 = new Spinner(GameCount1Activity.this);
		final String EleNamefirst = "param" + temphelpvo.getParamstatusNum() + "selcetvalue";
		spiner1.setTag(EleNamefirst);
		spiner1.setId(spiner1.getId());
		spiner1.setBackgroundResource(R.drawable.selector_spinner_bg);
		final List<SelectOption> count = temphelpvo.getSelcetvalue();
		
		SelectOption[] optionArray1 = new SelectOption[count.size()];
		String[] valueArray1 = new String[count.size()];
		for (int i = 0; i < count.size(); i++) {
			SelectOption option = count.get(i);

			optionArray1[i] = option;
			valueArray1[i] = option.getValue();
		}
		optionAdapterfirst = new SpinnerAdapter(getLayoutInflater());
		if (valueArray1 != null) {
			optionAdapterfirst.clear();
			optionAdapterfirst.addChild(optionArray1);
			spiner1.setAdapter(optionAdapterfirst);

			optionAdapterfirst.notifyDataSetChanged();
			final String lable_num = lable;
			spiner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
					int atPosition1 = position;
					optionAdapterfirst.setSelectPosition(atPosition1);
					SelectOption option = optionArray1[atPosition1];
					String value = option.getValue();
					String key = option.getKey();
					option.getParentid();
					gameInfo.put(EleNamefirst, key);
					getlogContent(lable_num, value, temphelpvo.getCustomType());
					Loger.log("一级下拉框选中项------》" + EleNamefirst + "----------------" + key);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
			
			setlp(textView, spiner1);
			mLayoutCommodity.addView(textView);
			mLayoutCommodity.addView(spiner1);
			
		}
	}

	/**
	 * Two-level select for a manual field: choosing in the first spinner stores its key, then
	 * refills the second spinner with the options whose parent id equals that key; the second
	 * spinner's choice is stored under "param<n>selcetvalue2".
	 */
	public void setSelect2(TempHelpVo temphelpvo) {
		final List<SelectOption> count2;
		final SpinnerAdapter optionAdapterfirst;
		final SpinnerAdapter optionAdaptertwo;
		String EleNamefirst = "param" + temphelpvo.getParamstatusNum() + "selcetvalue";
		String EleNametwo2 = "param" + temphelpvo.getParamstatusNum() + "selcetvalue2";
		
		TextView textView1 = new TextView(GameCount1Activity.this);
		setTextViewColor(textView1);
		final String lable = StringTool.nullToString(temphelpvo.getSelectname());
		final String lable2 = StringTool.nullToString(temphelpvo.getSelectname2());
		textView1.setText(lable);
		Spinner spiner1 = new Spinner(GameCount1Activity.this);
		spiner1.setTag(EleNamefirst);
		spiner1.setBackgroundResource(R.drawable.selector_spinner_bg);
		
		TextView textView2 = new TextView(GameCount1Activity.this);
		textView2.setText(lable2);
		setTextViewColor(textView2);
		Spinner spiner2 = new Spinner(GameCount1Activity.this);
		spiner2.setTag(EleNametwo2);
		spiner2.setBackgroundResource(R.drawable.selector_spinner_bg);
		
		
		final List<SelectOption> count = temphelpvo.getSelcetvalue();
		count2 = temphelpvo.getSelcetvalue2();
		SelectOption[] optionArray1 = new SelectOption[count.size()];
		String[] valueArray1 = new String[count.size()];
		for (int i = 0; i < count.size(); i++) {
			SelectOption option = count.get(i);
			optionArray1[i] = option;
			valueArray1[i] = option.getValue();

		}
		optionAdapterfirst = new SpinnerAdapter(getLayoutInflater());
		optionAdaptertwo = new SpinnerAdapter(getLayoutInflater());
		optionAdapterfirst.clear();
		optionAdapterfirst.addChild(valueArray1);
		spiner1.setAdapter(optionAdapterfirst);

		final String lable_num = lable;
		final String EleNamefirst_num = EleNamefirst;

		spiner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				int atPosition1 = position;
				optionAdapterfirst.setSelectPosition(atPosition1);
				SelectOption option = optionArray1[atPosition1];
				String value = option.getValue();
				String key = option.getKey();
				option.getParentid();
				gameInfo.put(EleNamefirst_num, key);
				getlogContent(lable, value, temphelpvo.getCustomType());
				logContentmap.put(EleNamefirst_num, value);
				Loger.log("二级下拉框选中项------》" + EleNamefirst_num + "----------------" + key);
				if(count2 != null){
					// getOption2 also rebuilds the shared optionArray2 and valueArray2 used by the
					// three-level listeners, while this spinner reads optionArray2child.
					getOption2(count2, key);
					List<SelectOption> listOption = new ArrayList<SelectOption>();
					for(int i=0;i<count2.size();i++){
						SelectOption soption = count2.get(i);
						if(key.equals(soption.getParentid())){
							listOption.add(soption);
						}
					}
					optionArray2child = new SelectOption[listOption.size()];
					String[] valueArray2 = new String[listOption.size()];
					for (int i = 0; i < listOption.size(); i++) {
						SelectOption soption = listOption.get(i);
						optionArray2child[i] = soption;
						valueArray2[i] = soption.getValue();
					}
					if(valueArray2.length>0){
						optionAdaptertwo.clear();
						optionAdaptertwo.addChild(valueArray2);
						optionAdaptertwo.notifyDataSetChanged();
					    spiner2.setSelection(0); 
					}else{
						optionAdaptertwo.clear();
						optionAdaptertwo.notifyDataSetChanged();
						optionAdaptertwo.addChild(new String[]{""});
					}
					spiner2.setAdapter(optionAdaptertwo);	
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		spiner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				int atPosition2 = position;
				optionAdaptertwo.setSelectPosition(atPosition2);
				// The blank row shown when the first choice has no children has no option.
				if (atPosition2 >= optionArray2child.length) {
					return;
				}
				SelectOption option = optionArray2child[atPosition2];
				String value = option.getValue();
				String key = option.getKey();
				option.getParentid();
				gameInfo.put(EleNametwo2, key);
				getlogContent(lable2, value, temphelpvo.getCustomType());
				logContentmap.put(EleNametwo2, value);
				
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});

			setlp(textView1, spiner1);
			setlp(textView2, spiner2);

		mLayoutCommodity.addView(textView1);
		mLayoutCommodity.addView(spiner1);		
		mLayoutCommodity.addView(textView2);
		mLayoutCommodity.addView(spiner2);
			
	}

	/**
	 * Three-level select for a manual field, built on the shared spinners, adapters and listeners
	 * atSpinner1 to atSpinner3. The element keys and captions are set first because those
	 * listeners read them from fields.
	 */
	public void setSelect3(TempHelpVo temphelpvo) {
		
		TextView textView = new TextView(GameCount1Activity.this);

		 selectlable1 = StringTool.nullToString(temphelpvo.getSelectname());
		 selectlable2 = StringTool.nullToString(temphelpvo.getSelectname2());
		 selectlable3 = StringTool.nullToString(temphelpvo.getSelectname3());
		textView.setText(selectlable1);
		setTextViewColor(textView);
		
		spiner1 = new Spinner(GameCount1Activity.this);
		
		 EleName = "param" + temphelpvo.getParamstatusNum() + "selcetvalue";
		 EleName2 = "param" + temphelpvo.getParamstatusNum() + "selcetvalue2";
		 EleName3 = "param" + temphelpvo.getParamstatusNum() + "selcetvalue3";
		 
		spiner1.setTag(EleName);
		spiner1.setBackgroundResource(R.drawable.selector_spinner_bg);

		 // getOption1 fills valueArray1 before setAdapterSpinner1 reads it.
		 count = temphelpvo.getSelcetvalue();
		optionArray1 = getOption1(count);

		setAdapterSpinner1();
		
		TextView textView2 = new TextView(GameCount1Activity.this);
		setTextViewColor(textView2);
		textView2.setText(selectlable2);
		
		 spiner2 = new Spinner(GameCount1Activity.this);
		 spiner2.setTag(EleName2);
		 spiner2.setBackgroundResource(R.drawable.selector_spinner_bg);
		
		 count2 = temphelpvo.getSelcetvalue2();
		setAdapterSpinner2();
	
		TextView textView3 = new TextView(GameCount1Activity.this);
		textView3.setText(selectlable3);
		setTextViewColor(textView3);
		spiner3 = new Spinner(GameCount1Activity.this);
		spiner3.setTag(EleName);	
		spiner3.setBackgroundResource(R.drawable.selector_spinner_bg);
		
		count3 = temphelpvo.getSelcetvalue3();
		setAdapterSpinner3();

		setlp(textView, spiner1);
		setlp(textView2, spiner2);
		setlp(textView3, spiner3);
		mLayoutCommodity.addView(textView);	
		mLayoutCommodity.addView(spiner1);
		mLayoutCommodity.addView(textView2);	
		mLayoutCommodity.addView(spiner2);
		mLayoutCommodity.addView(textView3);	
		mLayoutCommodity.addView(spiner3);
	}

	/**
	 * Needs valueArray1 filled by getOption1; setting the listener here lets a first choice
	 * cascade into the second spinner.
	 */
	private void setAdapterSpinner1() {
		optionAdapter1.clear();
		optionAdapter1.addChild(valueArray1);
		spiner1.setAdapter(optionAdapter1);
		spiner1.setOnItemSelectedListener(atSpinner1);
	}

	/**
	 * Only the listener is set here; atSpinner1 gives the second spinner its adapter once a
	 * first-level choice exists.
	 */
	private void setAdapterSpinner2() {
		spiner2.setOnItemSelectedListener(atSpinner2);
	}

	private void setAdapterSpinner3() {
		spiner3.setOnItemSelectedListener(atSpinner3);
	}
	public int atPosition1;
	/**
	 * First-level choice of a three-level select: stores the option key under EleName in
	 * playerInfo for types 1 and 3 or in gameInfo for type 2, then rebuilds the second level from
	 * the options whose parent id equals that key.
	 */
	AdapterView.OnItemSelectedListener atSpinner1 = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
			atPosition1 = position;
			optionAdapter1.setSelectPosition(atPosition1);
			SelectOption option = optionArray1[atPosition1];
			String value = option.getValue();
			String key = option.getKey();
			option.getParentid();
			switch(mCommodityType){
				case TYPE_1:
				case TYPE_3:
					if(!EleName.equals("")){
						playerInfo.put(EleName,key);
						getlogContent(selectlable1, value, "2");
						logContentmap.put(EleName, selectlable1);
					}
					break;
				case TYPE_2:
					if(!EleName.equals("")){
						gameInfo.put(EleName,key);
						getlogContent(selectlable1, value, "4");
						logContentmap.put(EleName, selectlable1);
					}
					break;
			}
			// With no second-level list at all the adapter keeps its old rows; with a list but no
			// children for the key it gets one blank row.
			if(count2 != null){
			getOption2(count2, key);
				if(valueArray2.length>0){
					optionAdapter2.clear();
					optionAdapter2.addChild(valueArray2);
					optionAdapter2.notifyDataSetChanged();
				    spiner2.setSelection(0); 
				}else{
					optionAdapter2.clear();
					optionAdapter2.notifyDataSetChanged();
					optionAdapter2.addChild(new String[]{""});
				}
			}
			spiner2.setAdapter(optionAdapter2);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};
	public int atPosition2;
	/**
	 * Second-level choice: the blank row is skipped, otherwise the key is stored under EleName2
	 * and the third level is rebuilt from the children of that key.
	 */
	AdapterView.OnItemSelectedListener atSpinner2 = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

			atPosition2 = position;
			optionAdapter2.setSelectPosition(atPosition2);
			// The blank row shown when the first choice has no children has no option.
			if (atPosition2 >= optionArray2.length) {
				return;
			}
			SelectOption option = optionArray2[atPosition2];
			String value = option.getValue();
			String key = option.getKey();
			option.getParentid();
			
			switch(mCommodityType){
				case TYPE_1:
				case TYPE_3:
					if(!EleName2.equals("")){
						playerInfo.put(EleName2,key);
						getlogContent(selectlable2, value, "3");
						logContentmap.put(EleName2, selectlable2);
					}
					break;
				case TYPE_2:
					if(!EleName2.equals("")){
						gameInfo.put(EleName2, key);
						logContentmap.put(EleName2, selectlable2);
						getlogContent(selectlable2, value, "5");
					}
					break;
			}
			if(count3 != null){
			getOption3(count3, key);
				if(valueArray3.length>0){
					optionAdapter3.clear();
					optionAdapter3.addChild(valueArray3);
					optionAdapter3.notifyDataSetChanged();
				    spiner3.setSelection(0); 
				}else{
					optionAdapter3.clear();
					optionAdapter3.notifyDataSetChanged();
					optionAdapter3.addChild(new String[]{""});
				}
			}				
			spiner3.setAdapter(optionAdapter3);
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	};
	public int atPosition3;
	/**
	 * Third-level choice: the blank row is skipped, otherwise the key is stored under EleName3 in
	 * the map for the current commodity type.
	 */
	AdapterView.OnItemSelectedListener atSpinner3 = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

			atPosition3 = position;
			optionAdapter3.setSelectPosition(atPosition3);
			// The blank row shown when the second choice has no children has no option.
			if (atPosition3 >= optionArray3.length) {
				return;
			}
			SelectOption option = optionArray3[atPosition3];
			String value = option.getValue();
			String key = option.getKey();
			option.getParentid();
			
			switch(mCommodityType){
			case TYPE_1:
			case TYPE_3:
				if(!EleName3.equals("")){
					playerInfo.put(EleName3,key);
					getlogContent(selectlable3, value, "4");
					logContentmap.put(EleName3, selectlable3);
				}
				break;
			case TYPE_2:
				if(!EleName3.equals("")){
					gameInfo.put(EleName3, key);
					logContentmap.put(EleName3, selectlable3);
					getlogContent(selectlable3, value, temphelpvo.getCustomType());
				}
				break;
			}
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	};
	/**
	 * Captions of the three levels, set by select3 or setSelect3 and used by the listeners as log
	 * labels.
	 */
	String selectlable1 = "";
	String selectlable2 = "";
	String selectlable3 = "";
	
	/**
	 * Returns the options in list order and, as a side effect, refills the shared valueArray1 with
	 * their display values.
	 */
	private SelectOption[] getOption1(List<SelectOption> count) {
		SelectOption[] 	optionArray1 = new SelectOption[count.size()];
		valueArray1 = new String[count.size()];
		for (int i = 0; i < count.size(); i++) {
			SelectOption option = count.get(i);
			optionArray1[i] = option;
			valueArray1[i] = option.getValue();
		}
		return optionArray1;
	}
	/**
	 * Keeps the options whose parent id equals pId, e.g. pId "10" keeps only children of option
	 * "10", and refills the shared optionArray2 and valueArray2; no match gives zero-length
	 * arrays.
	 */
	private SelectOption[] getOption2(List<SelectOption> count,String pId) {
		List<SelectOption> listOption = new ArrayList<SelectOption>();
		for(int i=0;i<count.size();i++){
			SelectOption option = count.get(i);
			if(pId.equals(option.getParentid())){
				listOption.add(option);
			}
		}
		optionArray2 = new SelectOption[listOption.size()];
		valueArray2 = new String[listOption.size()];
		for (int i = 0; i < listOption.size(); i++) {
			SelectOption option = listOption.get(i);
			optionArray2[i] = option;
			valueArray2[i] = option.getValue();
		}
		return optionArray2;
	}
	/**
	 * Same filter for the third level, refilling optionArray3 and valueArray3 from the children of
	 * the second-level key.
	 */
	private SelectOption[] getOption3(List<SelectOption> count,String pId) {
		List<SelectOption> listOption = new ArrayList<SelectOption>();
		for(int i=0;i<count.size();i++){
			SelectOption option = count.get(i);
			if(pId.equals(option.getParentid())){
				listOption.add(option);
			}
		}
		optionArray3 = new SelectOption[listOption.size()];
		valueArray3 = new String[listOption.size()];
		for (int i = 0; i < listOption.size(); i++) {
			SelectOption option = listOption.get(i);
			optionArray3[i] = option;
			valueArray3[i] = option.getValue();
		}
		return optionArray3;
	}
	
	/**
	 * Caption wraps its content; the input spans the width with a fixed height of 70, given in
	 * pixels as LayoutParams takes them.
	 */
	private void setlp(View viewText,View view){ //配置布局
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 2, 0, 0);
		viewText.setLayoutParams(lp);
		
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 70);
		lp1.setMargins(0, 2, 0, 0);
		view.setLayoutParams(lp1);
	}

	/**
	 * Like setlp, but the group's height wraps its buttons instead of being fixed.
	 */
	private void setRadiolpGroup(View viewText,View view){ //配置布局
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 2, 0, 0);
		viewText.setLayoutParams(lp);
		
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.setMargins(0, 2, 0, 0);
		view.setLayoutParams(lp1);
	}
	
	
	private void setRadiolp(View view){ //配置布局

		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.setMargins(0, 2, 0, 0);
		
		view.setLayoutParams(lp1);
	}
	/**
	 * Shows either the progress bar or the form; callers pass the two visibilities as opposites.
	 */
	private void setChangeVisibile(int progressBarVis,int layoutCommodityVis){
		mProgressBar.setVisibility(progressBarVis);
		mLayoutCommodity.setVisibility(layoutCommodityVis);
	}
	
	
	
	/*
	 * 点击提交  准备参数
	 */
	void submit() {
		
		// The button is hidden while the order is put together and shown again at the end, whether
		// or not checks passed.
		progressBtn.setVisibility(View.VISIBLE);
		submitButton.setVisibility(View.GONE);
		
		boolean flag = true;
		orderVo = new OrderVo();
		SharedPreferences settings = this.getSharedPreferences(SharedPreferencesbean.ORDERINFO, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		Intent intent = new Intent();
		intent.setClass(this, OrderPrepaidActivity.class);
		Map m = new HashMap();
		switch (mCommodityType) {
		case TYPE_1:
		case TYPE_3:
			if (at != null && !at.equals("null")) {
			
			// tempOrderVo holds the same playerInfo map stored by initViewByType1, so choices from
			// the listeners are kept and typed values are added to them.
			playerInfo = tempOrderVo.getPlayerInfo();
			typeList = at.getList_type();// 获得
			for (AutomaticTemplateInfo info : typeList) {
				String type = info.getType();
				String EleName = info.getEleName();
				String beforRule = info.getBeforeWebRule();
				String key;
				String value;
				String lable;
				// Text fields must not be empty and must also pass the element's before-web rule;
				// a break leaves the element loop at the first failure with flag false.
				if (type.equals("text")) {
					key = EleName;
					EditText view = ((EditText) mLayoutCommodity.findViewWithTag(EleName));
					Loger.log(view.getText().toString());
					value = view.getText().toString();
					playerInfo.put(key, value);
					lable = logContentmap.get(key);
					getlogContent(lable, value, info.getScore());
					if (value.length() < 1) {
						flag = false;
						showToas(lable+"不能为空");
						break;
					}else{
						if(!checkEmial(beforRule,lable,value)){
							flag = false;
							break;
						}
					}
				}
				if (type.equals("password")) {
					key = EleName;
					EditText view = ((EditText) mLayoutCommodity.findViewWithTag(EleName));
					value = view.getText().toString();
					playerInfo.put(key, value);
					lable = logContentmap.get(key);
					getlogContent(lable, value, info.getScore());
					if (value.length() < 1) {
						flag = false;
						showToas(lable+"不能为空");
						break;
					}
				}
				// Radio and multi-level select values were already stored by their listeners, so
				// nothing is read here.
				if (type.equals("radio")) {
					
				}
				if (type.equals("select3")) {
						
				}
				if(type.equals("select")){
					key = EleName;
					lable = logContentmap.get(key);
					
					// A select may name a confirmation element in its rule; checkSelect compares
					// the two stored keys.
					if(!checkSelect(beforRule,lable,key)){
						flag = false;
						break;
					}
				}
				if(type.equals("select2")){
					
				}
				if(type.equals("queryText")){
							String lable_num;
							String lable_num2;
	
								key = "account32card";
								EditText es = ((EditText) mLayoutCommodity.findViewWithTag(key));
								Loger.log(es.getText().toString());
								value = es.getText().toString();
								lable = logContentmap.get(key);
								getlogContent(lable, value, info.getScore());
								getgameNum(lable, value);
								lable_num = lable;
								String value1 = value;
								
								 key = "confirm32card";
							    es = ((EditText) mLayoutCommodity.findViewWithTag(key));
								Loger.log(es.getText().toString());
								 value = es.getText().toString();
								
								lable = logContentmap.get(key);
								// The confirmation entry is logged with the element's score plus
								// one, e.g. score "3" logs "4", keeping the two entries apart.
								getlogContent(lable, value, (Integer.parseInt(info.getScore()) + 1) + "");
								getgameNum(lable, value);
								lable_num2 = lable;
								
						 String value2 = value;
								if (value1.length() < 1) {
									flag = false;
									showToas(lable_num+"为必填项！！！");
									break;
								}else{
									if(!checkEmial(beforRule,lable_num,value1)){
										flag = false;
										break;
									}
								}
								if(value2.length() < 1){
									flag = false;
									showToas(lable_num2+"为必填项！！！");
									break;
								}else{
									if(!checkEmial(beforRule,lable_num2,value2)){
										flag = false;
										break;
									}
								}
								
								// Both values are stored only when they match exactly; otherwise a
								// mismatch toast stops the order.
								if(value1.equals(value2)){
									playerInfo.put("account32card", value1);
									playerInfo.put("confirm32card",value2); 
								}else{
									flag = false;
									showToas(lable_num+"与"+lable_num2+"不一致");
									break;
								}
				}
			}	
			}

			break;
		case TYPE_2:
			 flag = getAllMt();
			break;

		}
		
		// Only a form that passed every check is turned into an order and the next screen is
		// opened.
		if (flag == true) {
			
			tempOrderVo.setCommidtyId(proid);
			tempOrderVo.setCommodityVo(null);
			tempOrderVo.setGameId(gid);
			tempOrderVo.setGameinfomap(gameInfo);
			tempOrderVo.setPlayerInfo(playerInfo);
			 // The label/value log and the confirmed entries are turned into strings by Convert
			 // and stored on the order objects.
			 logContent=Convert.transMapToString(logContentmap2);
			tempOrderVo.setLogContent(logContent);
			tempOrderVo.setGameNum(Convert.transMapToString(gameNUm));
			intent.putExtra("tempOrderVo", tempOrderVo);

			Loger.log(tempOrderVo.getPlayerInfo().size() +"");
			 Loger.log(tempOrderVo.getPlayerInfo().keySet()+"");
			 Loger.log(tempOrderVo.getGameinfomap().keySet()+"");
			// The total comes from the visible text, so it matches whatever the price listeners
			// last showed.
			proallmoney = promoneytext.getText().toString();

			orderVo.setGameId(gid);
			orderVo.setGameName(gamename);
			orderVo.setGoodsId(pruid);
			orderVo.setGoodsName(pruname);
			orderVo.setCommodityId(proid);
			orderVo.setCardName(proname);
			orderVo.setCardType(String.valueOf(mCommodityType));
			orderVo.setFaceValue(promoney);
			orderVo.setCount(pronum);
			orderVo.setAllfaceValue(proallmoney);
		    orderVo.setGameNum(Convert.transMapToString(gameNUm));
		    String templateLableInfoStr = Convert.transMapToString(templateLableInfo);
			intent.putExtra("OrderVo", orderVo);
			intent.putExtra("bitmap", bit);
			intent.putExtra("templateLableInfoStr", templateLableInfoStr);
			
			editor.putString( SharedPreferencesbean.ORDERINFO_GAMEID, gid);
			editor.putString( SharedPreferencesbean.ORDERINFO_GAMENAME, gamename);
			editor.putString( SharedPreferencesbean.ORDERINFO_PRUID, pruid);
			editor.putString( SharedPreferencesbean.ORDERINFO_PRUNAME, pruname);
			editor.putString( SharedPreferencesbean.ORDERINFO_PROID, proid);
			editor.putString( SharedPreferencesbean.ORDERINFO_proType, String.valueOf(mCommodityType));
			editor.putString( SharedPreferencesbean.ORDERINFO_PRONAME, proname);
			editor.putString( SharedPreferencesbean.ORDERINFO_PRONUM, pronum);
			editor.putString( SharedPreferencesbean.ORDERINFO_PROMONEY, promoney);
			editor.putString( SharedPreferencesbean.ORDERINFO_ALLMONEY, proallmoney);
			editor.putString( SharedPreferencesbean.PAYURL, payurl);
			editor.commit();
			
			
			startActivity(intent);	
		}
		progressBtn.setVisibility(View.GONE);
		submitButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds the type 2 price spinner. Each quantity is multiplied by the unit price as doubles,
	 * e.g. quantities "1,2" and money "50" give labels "50.0元 " and "100.0元 " and prices "50.0"
	 * and "100.0". num[pos] is replaced by this split so it lines up with promoneyArray. An empty
	 * quantity string throws instead.
	 */
	private void addSelectHtml(CommodityVO commodityVo, ManualTemplate tempVo) throws GenericBusinessException {
		String typename = TypeEnum.valueOf(Integer.valueOf(Integer.parseInt(commodityVo.getType()))).toString();
		if (StringTool.isNotEmpty(commodityVo.getNum())) {
			// Split with the configured separator and limit -1, so trailing empty entries are kept
			// and reach Double.parseDouble.
			String[] str = commodityVo.getNum().split(SystemConfig.SysConfigEnum.SPLITSTR.getKey(), -1);
			String[] unitstrS = new String[str.length];
			promoneyArray = new String[str.length];
			for (int i = 0; i < str.length; i++) {
				String pricecountnum = String.valueOf((Double.parseDouble(str[i])) * Double.parseDouble((commodityVo.getMoney())));
				String namevales = StringTool.nullToString(gamename) + pricecountnum + "元  " + typename;
				// Labels and prices are filled only for commodities whose type equals the shougong
				// value; for other types the entries stay null.
				if (commodityVo.getType().equals(TypeEnum.shougong.toValue().toString())) {
					pricecountnum = String.valueOf((Double.parseDouble(str[i])) * Double.parseDouble((commodityVo.getMoney())));
					namevales = StringTool.nullToString(pricecountnum) + "元 ";
					unitstrS[i] = namevales;
					promoneyArray[i] = pricecountnum;
				}

			}
			mNumAdapter.clear();
			num[pos] = str;
			mNumAdapter.addChild(unitstrS);
			mNumAdapter.notifyDataSetChanged();
			mSpinnerNumList.setSelection(0);
		} else {
			throw new GenericBusinessException("SORRY 没有对应的信息!");
		}
		
		mTextNumList.setText(R.string.select_game_money);
		mLayoutCommodity.addView(mTextNumList);
		mLayoutCommodity.addView(mSpinnerNumList);

	}
	/**
	 * Checks the manual form by walking the same five custom fields as initViewByType2 and calling
	 * getOneMt on each enabled one. It stops at the first failing field; with a template but no
	 * enabled fields it returns true.
	 */
	private boolean getAllMt() {
		boolean flagshougong = false;
		if (tempVo == null || tempVo.equals("null")) {
			return false;
		}else{
			flagshougong = true;
		}
		// 获取模版高级一信息
		temphelpvo = new TempHelpVo();
		if (StringTool.nullToString(tempVo.getCustomOneStatus()).equals(CommStatusEnum.ManualTemplateStatusEnum.type1.getKey())) {
			String selectname = StringTool.nullToString(tempVo.getCustomOneName());
			String selectname2 = StringTool.nullToString(tempVo.getCustomOneName2());
			String selectname3 = StringTool.nullToString(tempVo.getCustomOneName3());
			List<SelectOption> selcetvalue = tempVo.getCustomOneSelect();
			List<SelectOption> selcetvalue2 = tempVo.getCustomOneSelect2();
			List<SelectOption> selcetvalue3 = tempVo.getCustomOneSelect3();
			String cloumtype = StringTool.nullToString(tempVo.getCustomOneType());

			temphelpvo.setCustomType(cloumtype);
			temphelpvo.setHiddenparaname("nameparam1");
			temphelpvo.setSelcetvalue(selcetvalue);
			temphelpvo.setSelcetvalue2(selcetvalue2);
			temphelpvo.setSelcetvalue3(selcetvalue3);
			temphelpvo.setSelectname(selectname);
			temphelpvo.setSelectname2(selectname2);
			temphelpvo.setSelectname3(selectname3);
			temphelpvo.setParamstatusNum("1");
			temphelpvo.setTempid(tempVo.getId());
			flagshougong = getOneMt(temphelpvo);
			if(!flagshougong)
				return flagshougong;
		}
		if (StringTool.nullToString(tempVo.getCustomTwoStatus()).equals(CommStatusEnum.ManualTemplateStatusEnum.type1.getKey())) {
			// 模版二
			String selectname = StringTool.nullToString(tempVo.getCustomTwoName());
			String selectname2 = StringTool.nullToString(tempVo.getCustomTwoName2());
			String selectname3 = StringTool.nullToString(tempVo.getCustomTwoName3());
			List<SelectOption> selcetvalue = tempVo.getCustomTwoselect();
			List<SelectOption> selcetvalue2 = tempVo.getCustomTwoselect2();
			List<SelectOption> selcetvalue3 = tempVo.getCustomTwoselect3();
			String cloumtype = StringTool.nullToString(tempVo.getCustomTwoType());

			temphelpvo.setCustomType(cloumtype);
			temphelpvo.setHiddenparaname("nameparam2");
			temphelpvo.setSelcetvalue(selcetvalue);
			temphelpvo.setSelcetvalue2(selcetvalue2);
			temphelpvo.setSelcetvalue3(selcetvalue3);
			temphelpvo.setSelectname(selectname);
			temphelpvo.setSelectname2(selectname2);
			temphelpvo.setSelectname3(selectname3);

			temphelpvo.setParamstatusNum("2");
			temphelpvo.setTempid(tempVo.getId());
			flagshougong = getOneMt(temphelpvo);
			if(!flagshougong)
				return flagshougong;
		}
		if (StringTool.nullToString(tempVo.getCustomThreeStatus()).equals(CommStatusEnum.ManualTemplateStatusEnum.type1.getKey())) {
			// 模版三
			String selectname = StringTool.nullToString(tempVo.getCustomThreeName());
			String selectname2 = StringTool.nullToString(tempVo.getCustomThreeName2());
			String selectname3 = StringTool.nullToString(tempVo.getCustomThreeName3());
			List<SelectOption> selcetvalue = tempVo.getCustomThreeSelect();
			List<SelectOption> selcetvalue2 = tempVo.getCustomThreeSelect2();
			List<SelectOption> selcetvalue3 = tempVo.getCustomThreeSelect3();
			String cloumtype = StringTool.nullToString(tempVo.getCustomThreeType());

			temphelpvo.setCustomType(cloumtype);
			temphelpvo.setHiddenparaname("nameparam3");
			temphelpvo.setSelcetvalue(selcetvalue);
			temphelpvo.setSelcetvalue2(selcetvalue2);
			temphelpvo.setSelcetvalue3(selcetvalue3);
			temphelpvo.setSelectname(selectname);
			temphelpvo.setSelectname2(selectname2);
			temphelpvo.setSelectname3(selectname3);
			temphelpvo.setParamstatusNum("3");
			temphelpvo.setTempid(tempVo.getId());
			flagshougong = getOneMt(temphelpvo);
			if(!flagshougong)
				return flagshougong;
		}
		if (StringTool.nullToString(tempVo.getCustomFourStatus()).equals(CommStatusEnum.ManualTemplateStatusEnum.type1.getKey())) {
			// 模版四
			String selectname = StringTool.nullToString(tempVo.getCustomFourName());
			String selectname2 = StringTool.nullToString(tempVo.getCustomFourName2());
			String selectname3 = StringTool.nullToString(tempVo.getCustomFourName3());
			List<SelectOption> selcetvalue = tempVo.getCustomFourSelect();
			List<SelectOption> selcetvalue2 = tempVo.getCustomFourSelect2();
			List<SelectOption> selcetvalue3 = tempVo.getCustomFourSelect3();
			String cloumtype = StringTool.nullToString(tempVo.getCustomFourType());

			temphelpvo.setCustomType(cloumtype);
			temphelpvo.setHiddenparaname("nameparam4");
			temphelpvo.setSelcetvalue(selcetvalue);
			temphelpvo.setSelcetvalue2(selcetvalue2);
			temphelpvo.setSelcetvalue3(selcetvalue3);
			temphelpvo.setSelectname(selectname);
			temphelpvo.setSelectname2(selectname2);
			temphelpvo.setSelectname3(selectname3);
			temphelpvo.setParamstatusNum("4");
			temphelpvo.setTempid(tempVo.getId());
			flagshougong = getOneMt(temphelpvo);
			if(!flagshougong)
				return flagshougong;
		}
		if (StringTool.nullToString(tempVo.getCustomFiveStatus()).equals(CommStatusEnum.ManualTemplateStatusEnum.type1.getKey())) {
			// 模版五
			String selectname = StringTool.nullToString(tempVo.getCustomFiveName());
			String selectname2 = StringTool.nullToString(tempVo.getCustomFiveName2());
			String selectname3 = StringTool.nullToString(tempVo.getCustomFiveName3());
			List<SelectOption> selcetvalue = tempVo.getCustomFiveSelect();
			List<SelectOption> selcetvalue2 = tempVo.getCustomFiveSelect2();
			List<SelectOption> selcetvalue3 = tempVo.getCustomFiveSelect3();
			String cloumtype = StringTool.nullToString(tempVo.getCustomFiveType());

				temphelpvo.setCustomType(cloumtype);
				temphelpvo.setHiddenparaname("nameparam5");
				temphelpvo.setSelcetvalue(selcetvalue);
				temphelpvo.setSelcetvalue2(selcetvalue2);
				temphelpvo.setSelcetvalue3(selcetvalue3);
				temphelpvo.setSelectname(selectname);
				temphelpvo.setSelectname2(selectname2);
				temphelpvo.setSelectname3(selectname3);
				temphelpvo.setParamstatusNum("5");
				temphelpvo.setTempid(tempVo.getId());
				flagshougong = getOneMt(temphelpvo);
			if(!flagshougong)
				return flagshougong;
		}
		
		return flagshougong;
	}
	private boolean getOneMt(TempHelpVo temphelpvo) {
		
		// Points gameInfo at tempOrderVo's map, the one initViewByType2 stored, so typed values
		// join the listener choices.
		gameInfo = tempOrderVo.getGameinfomap();
		String countnum = temphelpvo.getParamstatusNum();
		String key;
		String value;
		boolean flagshougong = true;
		// Only text (1), password (2), type 7 and type 8 fields are read back; radio and select
		// types were stored by their listeners, and type 7 may be left empty.
		if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type0.getKey())) {
			// 此类型无需校验
		} else if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type1.getKey())) {
			if (StringTool.isNotEmpty(temphelpvo.getSelectname())) {
				key = "param" + countnum;
				EditText view = ((EditText) mLayoutCommodity.findViewWithTag(key));
				Loger.log(view.getText().toString());
				value = view.getText().toString();
				gameInfo.put(key, value);
				String lable = logContentmap.get(key);
				getlogContent(lable, value, temphelpvo.getCustomType());
				if (value.length() < 1) {
					flagshougong = false;
					showToas(lable+"不能为空");
					
				}
			}
		} else if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type2.getKey())) {
			if (StringTool.isNotEmpty(temphelpvo.getSelectname())) {
				key = "param" + countnum;
				EditText view = ((EditText) mLayoutCommodity.findViewWithTag(key));
				value = view.getText().toString();
				gameInfo.put(key, value);
				String lable = logContentmap.get(key);
				getlogContent(lable, value, temphelpvo.getCustomType());
				if (value.length() < 1) {
					flagshougong = false;
					showToas(lable+"不能为空");
				}
			}
		} else if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type3.getKey())) {
			
				
		} else if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type4.getKey())) {
		} else if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type5.getKey())) {
		} else if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type6.getKey())) {
		} else if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type7.getKey())) {
			if (StringTool.isNotEmpty(temphelpvo.getSelectname())) {
				key = "param" + countnum;
				EditText view = ((EditText) mLayoutCommodity.findViewWithTag(key));
				Loger.log(view.getText().toString());
				value = view.getText().toString();
				gameInfo.put(key, value);
				String lable = logContentmap.get(key);
				getlogContent(lable, value, temphelpvo.getCustomType());
			}
		} else if (temphelpvo.getCustomType().equals(CommStatusEnum.ManualTemplateTypeEnum.type8.getKey())) {
			// Type 8 needs both fields filled and equal; each failing case shows its own toast and
			// returns false.
			if (StringTool.isNotEmpty(temphelpvo.getSelectname())) {
				key = "param" + countnum;
				EditText view = ((EditText) mLayoutCommodity.findViewWithTag(key));
				Loger.log(view.getText().toString());
				value = view.getText().toString();
				gameInfo.put(key,value);
				String lable = logContentmap.get(key);
				getlogContent(lable, value, temphelpvo.getCustomType());
				getgameNum(lable, value);
				String lable1 = lable;
				String value1 = value;
				
				key = "param"+countnum+"_queren";
				EditText view1 = ((EditText) mLayoutCommodity.findViewWithTag(key));
				Loger.log(view1.getText().toString());
				value = view1.getText().toString();
				gameInfo.put(key, value);
				lable = logContentmap.get(key);
				getlogContent(lable, value, temphelpvo.getCustomType());
				getgameNum(lable, value);
				String lable2 = lable;
				String value2 = value;
				if(value1.length()<1){
					flagshougong = false;
					showToas(lable1+"不能为空");
				}else if(value2.length()<1){
					flagshougong=false;
					showToas(lable2+"不能为空");
				}else if(!value1.equals(value2)){
					flagshougong = false;
					showToas(lable1+"与"+lable2+"填写不一致");
				}
				
			}
		}
		
		return flagshougong;

	}

	/**
	 * Records one field in both log maps under its caption: the plain value in logContentmap2 and
	 * "value:third argument" in templateLableInfo, e.g. ("Server", "North", "2") stores "North:2".
	 * A repeated caption replaces the earlier entry.
	 */
	private void getlogContent(String lable,String value,String num){
		logContentmap2.put(lable, value);
		templateLableInfo.put(lable, value+":"+num);
		
	}
	/**
	 * Collects entries that must be confirmed, keyed by caption; submit turns them into a string
	 * for the order.
	 */
	private void getgameNum(String lable,String value){
		gameNUm.put(lable, value);
		
	}
	
	/**
	 * Only the rule "CheckEmail" is checked, through RegexUtils.checkEmail; any other rule passes.
	 */
	private boolean checkEmial(String beforeWebRule,String lable,String value){
		if(beforeWebRule.equals("CheckEmail")){
			if(!RegexUtils.checkEmail(value)){
			showToas(lable+"应为邮箱格式");
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Handles rules of the form "CheckConfirm#otherId": the keys stored in playerInfo under id1
	 * and otherId must be equal. An empty rule or any other rule passes.
	 */
	private boolean checkSelect(String beforeWebRule,String lable,String id1){
		String key1,key2;
		if(!beforeWebRule.equals("")){
			if(beforeWebRule.contains("CheckConfirm")){
				String[] beforeWebRuleArray = beforeWebRule.split("#");
				String rule = beforeWebRuleArray[0];
				String id2 = beforeWebRuleArray[1];
				if(rule.equals("CheckConfirm")){
					key1 = playerInfo.get(id1);
					key2 = playerInfo.get(id2);
					
					if(!key1.equals(key2)){
						showToas(lable+"与确认"+lable+"不一致");
						return false;
					}
				}
			}
		}
		return true;
	}

}
