/*
 * Shared helper that an Activity creates (passing itself, or setting act later) to build the
 * custom title bar, keep a per-instance copy of the user profile read from the USERINFO
 * SharedPreferences, and route navigation between screens. gethead and setUserHead load that
 * profile on a background thread, then post back through a Handler to show either the logged-in or
 * the logged-out title layout. Title-bar clicks go through lis, and the right-hand icon opens a
 * PopupWindow that is built once while its items are rebuilt from the cached uid on every show.
 * Logging out from that menu clears the fields, writes them back to preferences and then calls an
 * optional ExitListener. Nearly every method dereferences act, so it must be set before any of
 * them runs.
 */
package cc.ezz.Activity.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import cc.ezz.Activity.AccountPrepaidActivity;
import cc.ezz.Activity.GameListActivity;
import cc.ezz.Activity.HelpCenterActivity;
import cc.ezz.Activity.LoginActivity;
import cc.ezz.Activity.MainTypeActivity;
import cc.ezz.Activity.Personal_centerActivity;
import cc.ezz.Activity.PhoneUserActivity;
import cc.ezz.Activity.R;
import cc.ezz.Activity.adapter.TopMenu_Adapter;
import cc.ezz.bean.UserInfoVo;
import cc.ezz.util.Convert;
import cc.ezz.webinteface.ServiceInteface_Userinfo;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Activity 通用 设定 类
 * 
 * 在 需要共用的 Activity调此类中方法
 * */
@SuppressWarnings("deprecation")
public class ActivityUtil {
	/**
	 * 查看用户帐户信息
	 * 
	 * 此处查看帐户信息
	 * */
	private TextView userbalanceview;
	/**
	 * 未登录背景
	 * */
	public ImageView unlogin_image;
	/**
	 * 未登录文字
	 * */
	private TextView unlogin_text;
	/**
	 * 用户左侧头像图标
	 * */
	private ImageView left_image;
	/**
	 * 右侧菜单
	 * */
	private ImageView topMenuImage;
	/**
	 * 右侧按钮触发点击方法，触发菜单
	 * */
	OnClickListener lis = new OnClickListener() {
		// Dispatches by view id; gethead is what attaches this listener to all four ids, so these
		// branches only fire after gethead has run.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.right_image:	//判断是不是右侧 弹出菜单
				// The icon is swapped before the menu opens; the popup's dismiss listener sets it
				// back to the other drawable.
				topMenuImage.setImageResource(R.drawable.iamge24);
				showPopupWindow(v); //弹出 菜单
				break;
			case R.id.left_image:	//此处为用户中心
				// Skips navigation when the current screen already is the user centre, so it is
				// not stacked on top of itself.
				if(!(act instanceof PhoneUserActivity)){ //判断是否为用户中心，不是则可进入该页面
					Intent intent = new Intent();
					intent.setClass(act, PhoneUserActivity.class);
					act.startActivity(intent);
				}
				break;
			case R.id.unlogin_text://未登录则需要进入登陆页面。此时为文字按钮
				if(!(act instanceof LoginActivity)){//判断此时的界面是否为登陆页面
					String uid = "";
					// An empty uid makes accountBtnlistenner open LoginActivity instead of the
					// recharge screen.
					accountBtnlistenner(uid,"0");//uid 为空，进入登陆页面
				}
				break;
			case R.id.unlogin_image: //此处为 头像按钮， 与此上 文字按钮同理
				if(!(act instanceof LoginActivity)){
					String uid = "";
					accountBtnlistenner(uid,"0");
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 游戏类型列表点击，进入对应游戏列表
	 * */
	public OnItemClickListener listviewitenm = new OnItemClickListener() {
		// Reads the type name from the clicked row's text view, restyles that view, and passes the
		// name plus a fixed id string to GameListActivity.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView content = (TextView) view.findViewById(R.id.maintypelistmodel_gamename);
			content.setTextSize(12);
			content.setTextColor(Color.BLUE);
			String gameTypeName = (String) content.getText();
			Intent intent = new Intent();
			intent.setClass(act, GameListActivity.class);
			intent.putExtra("gametypename", gameTypeName);
			intent.putExtra("gametypeid", "1321354321");
			act.startActivity(intent);
		}
	};
	/**
	 * 是否登陆 中心ID值
	 * */
	private int unloginid = R.id.cutom_title_1_unloginlayout;
	/**
	 * 是否登陆 布局id值
	 * */
	private int loginid = R.id.cutom_title_1_loginlayout;
	/**
	 * 此为非页面显示的方法，所以需在外部定义变量。此时Activity由外部传入。
	 * */
	public Activity act;
	
	/**
	 * 无参构造，Activity 由外部设置
	 * */
	public ActivityUtil(){
		
	}
	/**
	 * 用户id
	 * */
	private String uid;
	/**
	 * 用户余额
	 * */
	private String balance;
	/**
	 * 用户邮箱
	 * */
	private String email;
	/**
	 * 用户名字
	 * */
	private String name;
	/**
	 * 用户密码
	 * */
	private String password;
	/**
	 * 用户性别
	 * */
	private String sex;
	/**
	 * 用户年龄
	 * */
	private String year;
	/**
	 * 用户学历
	 * */
	private String edu;
	/**
	 * 用户电话
	 * */
	private String phone;
	/**
	 * 用户名
	 * */
	private String username;
	/**
	 * 弹出窗口的显示Layout
	 * */
	public PopupWindow window;
	/**
	 * 顶部 菜单的字符常量
	 * */
	public static final String POPUP_MENU_BUY = "游戏充值";
	public static final String POPUP_MENU_RECHARGE = "账户充值";
	public static final String POPUP_MENU_USER = "个人中心";
	public static final String POPUP_MENU_HELP = "帮助中心";
	public static final String POPUP_MENU_EXIT = "安全退出";
	/**
	 * 弹出菜单 列表
	 * */
	public ListView mListView;
	public TextView text;
	/**
	 * Stores the Activity that every later findViewById, startActivity and preferences call goes
	 * through.
	 */
	public ActivityUtil(Activity activity){

		act = activity;
	}
	/**
	 * 初始化Layout 的方法。包含有Layout里的控件
	 * 		通过SharedPreferences的值来判断已经显示未登录，还是登陆，然后根据id 显示隐藏控件
	 * 
	 * @param activity 需要显示的Activity
	 * @param layoutid 显示Activity的xml布局
	 * */
	public void gethead(Activity activity,int layoutid){
		// The Handler binds to the calling thread's looper, so gethead must be called on the UI
		// thread for the posted view updates to land there.
		final Handler handler =new Handler(); 
		final Activity act = activity;
		// requestWindowFeature has to come before setContentView and setFeatureInt after it;
		// Android throws if a feature is requested once content is set.
		act.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.act = act;
		act.setContentView(layoutid);
		act.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_1);
		
		 // These views belong to custom_title_1, so they can only be found after setFeatureInt has
		 // installed that title.
		 userbalanceview =(TextView) act.findViewById(R.id.login_balance); //此处为 显示用户金额。
		
		 unlogin_image = (ImageView) act.findViewById(R.id.unlogin_image);//未登录时候的 头像背景
		 unlogin_text = (TextView) act.findViewById(R.id.unlogin_text);  //未登录时候的文字显示
		 left_image = (ImageView) act.findViewById(R.id.left_image); //左侧 用户 头像框
		 topMenuImage = (ImageView)act.findViewById(R.id.right_image); //顶部菜单 图像按钮
		 topMenuImage.setOnClickListener(lis);  //设置此图片监听器
		 
			// Preferences are read off the UI thread and the view changes are handed back with
			// handler.post, because views may only be touched on the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						getUserInfoL();			// 此处获取 SharedPreferences数据并显示
					} catch (JSONException e) {
						e.printStackTrace();
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							// An empty uid, which is also the default when nothing is stored,
							// means logged out: the unlogin layout is shown and the login one
							// hidden; otherwise the reverse, plus the cached balance.
							if(uid.equals("")){
								visible(unloginid,loginid);
							}else{
								visible(loginid,unloginid);
								userbalanceview.setText(balance);
							}
						}
					});
				}
			}).start();
		
		 // Both logged-out widgets lead to the same login path in lis.
		 unlogin_text.setOnClickListener(lis);	// 逻辑为 Layout文字点击则登陆事件执行
		 unlogin_image.setOnClickListener(lis);	// Layout 图形点击则登陆事件执行
		 left_image.setOnClickListener(lis);	// 响应逻辑为。进入用户信息中心
	}
	/**
	 * 顶部工具条 层的显示
	 * */
	public void setUserHead(LayoutInflater inflater){
		// Used after logout to redraw the header of an Activity whose custom title was already
		// installed by gethead.
		inflater.inflate(R.layout.custom_title_1,null);
		userbalanceview =(TextView) act.findViewById(R.id.login_balance); //此处为 显示用户金额。
		
		final Handler handler =new Handler(); 

			// Same load-then-post sequence as in gethead.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						getUserInfoL();			// 此处获取 SharedPreferences数据并显示
					} catch (JSONException e) {
						e.printStackTrace();
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							if(uid.equals("")){
								visible(unloginid,loginid);
							}else{
								visible(loginid,unloginid);
								userbalanceview.setText(balance);
							}
						}
					});
				}
			}).start();
		
		// Runs at once with whatever balance the fields hold now, before the thread has reloaded
		// it; the posted runnable sets the text again afterwards.
		userbalanceview.setText(balance);
		
	}
	

	/**
	 * 获取用户信息  用于外部获取  填充的是 SharedPreferences 的数据。不刷新数据
	 * */
	public UserInfoVo getUserInfoL() throws JSONException{
		// Each getString defaults to "", so a missing key gives an empty field. The values also
		// land in the instance fields that ListView, the menu clicks and setUserinfo read later.
		SharedPreferences settings =act.getSharedPreferences(SharedPreferencesbean.USERINFO, Context.MODE_PRIVATE);
		uid = settings.getString(SharedPreferencesbean.USERINFO_UID, "");
		balance = settings.getString(SharedPreferencesbean.USERINFO_BALANCE, "");
		email = settings.getString(SharedPreferencesbean.USERINFO_EMAIL, "");
		
		name = settings.getString(SharedPreferencesbean.USERINFO_NAME, "");
		sex = settings.getString(SharedPreferencesbean.USERINFO_SEX, "");
		year = settings.getString(SharedPreferencesbean.USERINFO_YEAR, "");
		edu = settings.getString(SharedPreferencesbean.USERINFO_EDU, "");
		phone = settings.getString(SharedPreferencesbean.USERINFO_PHONE, "");
		 username = settings.getString(SharedPreferencesbean.USERINFO_UNAME, "");
		 UserInfoVo user = new UserInfoVo();
		 user.setBalance(balance);
		 user.setEdu(edu);
		 user.setEmail(email);
		 user.setName(name);
		 user.setPhone(phone);
		 user.setSex(sex);
		 user.setUid(uid);
		 user.setUsername(username);
		 user.setYear(year);
		return user;
	}
	
	
	
	/**
	 * 获取用户信息  用于外部获取  填充的是最新数据。  通过 webservice 重新获取
	 * */
	public UserInfoVo getUserInfo() throws JSONException{
		// Starts from the same cached preference values as getUserInfoL before trying the web
		// service refresh.
		SharedPreferences settings =act.getSharedPreferences(SharedPreferencesbean.USERINFO, Context.MODE_PRIVATE);
		uid = settings.getString(SharedPreferencesbean.USERINFO_UID, "");
		balance = settings.getString(SharedPreferencesbean.USERINFO_BALANCE, "");
		email = settings.getString(SharedPreferencesbean.USERINFO_EMAIL, "");
		
		name = settings.getString(SharedPreferencesbean.USERINFO_NAME, "");
		sex = settings.getString(SharedPreferencesbean.USERINFO_SEX, "");
		year = settings.getString(SharedPreferencesbean.USERINFO_YEAR, "");
		edu = settings.getString(SharedPreferencesbean.USERINFO_EDU, "");
		phone = settings.getString(SharedPreferencesbean.USERINFO_PHONE, "");
		 username = settings.getString(SharedPreferencesbean.USERINFO_UNAME, "");
		 // The network refresh runs only for a logged-in user, and only a flag of 0 makes the
		 // balance be read again from preferences. The other fields keep their cached values
		 // either way. An answer that cannot be parsed counts as a failed refresh, so the caller
		 // still gets the stored user info.
		 if(!uid.equals("")){
			    // Starts at 1 so that an exception from the service leaves the flag non-zero and
			    // the cached balance is kept.
			    int flag = 1;
			    try {
			    	flag = new ServiceInteface_Userinfo().getUserinfo(act);
			    } catch (JSONException e) {
			    	e.printStackTrace();
			    }
			    if(flag==0){
			    	SharedPreferences settingu =act.getSharedPreferences(SharedPreferencesbean.USERINFO, Context.MODE_PRIVATE);
					balance = settingu.getString(SharedPreferencesbean.USERINFO_BALANCE, "");
			    }
		 }
		 UserInfoVo user = new UserInfoVo();
		 user.setBalance(balance);
		 user.setEdu(edu);
		 user.setEmail(email);
		 user.setName(name);
		 user.setPhone(phone);
		 user.setSex(sex);
		 user.setUid(uid);
		 user.setUsername(username);
		 user.setYear(year);
		return user;
	}
	/**
	 * 显示控件的方法
	 * */
	void visible(int visible,int gone){
		// The first id is shown and the second set to GONE, so the hidden layout also gives up its
		// space.
		act.findViewById(visible).setVisibility(View.VISIBLE);
		act.findViewById(gone).setVisibility(View.GONE);
	}
	/**
	 * 显示 POPUP 弹出窗体 方法
	 * */
	void showPopupWindow(View v) {
		// The window and its list view are created only once and reused; later calls only refresh
		// the list contents.
		if(window == null){
			// 一个自定义的布局，作为显示的内容
			View contentView = ((LayoutInflater)act.getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
	                .inflate(R.layout.topmenu, null);
			mListView = (ListView) contentView.findViewById(R.id.topmenulist);
			
			// Fixed width of 230 pixels, with the height wrapping the list.
			window = new PopupWindow(contentView,230, LinearLayout.LayoutParams.WRAP_CONTENT);  
			
			window.update();
			window.setFocusable(true);
			window.setTouchable(true);
			window.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					topMenuImage.setImageResource(R.drawable.iamge23);
				}
			});
			// 点击外部区域可使其消失
			window.setOutsideTouchable(true);
			// On older Android releases the outside-touch dismissal set above only works when the
			// window has a background drawable.
			window.setBackgroundDrawable(new BitmapDrawable());
		}
		// Items are rebuilt on every show so the exit entry follows the current login state.
		ListView();
		// The offsets shift the dropdown 149 pixels left of and 7 pixels below the anchor icon.
		window.showAsDropDown(v,-149, 7);
	}
	/**
	 * 初始化 弹出菜单
	 * */
	void ListView() {    
		// The first four entries are always present; the exit entry is added only for a non-empty
		// uid, so uid "" gives a four-item menu.
		ArrayList<String> data = new ArrayList<String>();
        data.add(POPUP_MENU_BUY);
        data.add(POPUP_MENU_RECHARGE);
        data.add(POPUP_MENU_USER);
        data.add(POPUP_MENU_HELP);
        if(uid !=null)
	        if(!uid.equals("")){
	        	data.add(POPUP_MENU_EXIT); 
	        }
        TopMenu_Adapter adapter = new TopMenu_Adapter(act,data,uid);
        
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Items are matched by their displayed text against the POPUP_MENU constants, so
				// the adapter must show these strings unchanged.
				TextView tv = (TextView)view.findViewById(R.id.topmenumodel_text);
				String str = tv.getText().toString();
				if (str.equals(POPUP_MENU_BUY)) {
					// Each branch skips navigation when already on the target screen, and finishes
					// the current Activity unless it is PhoneUserActivity, which stays on the back
					// stack.
					if(!(act instanceof MainTypeActivity)){
						Intent intent = new Intent();
						intent.setClass(act, MainTypeActivity.class);
						act.startActivity(intent);
						if(!(act instanceof PhoneUserActivity)){
							act.finish();
						}
					}
					
				} else if (str.equals(POPUP_MENU_RECHARGE)) {
					if(!(act instanceof AccountPrepaidActivity)){
						// With a non-empty uid and payType "0" this opens the recharge screen.
						accountBtnlistenner(uid,"0");
						if(!(act instanceof PhoneUserActivity)){
							act.finish();
						}
					}
				} else if (str.equals(POPUP_MENU_USER)) {
					Intent intent = new Intent();
					// A logged-out user is sent to login instead of the personal centre.
					if(uid.equals("")){
						if(!(act instanceof LoginActivity)){
							intent.setClass(act, LoginActivity.class);
							intent.putExtra("uid", uid);
							act.startActivity(intent);
							if(!(act instanceof PhoneUserActivity)){
								act.finish();
							}
						}
					}else{
						if(!(act instanceof Personal_centerActivity)){
							intent.setClass(act, Personal_centerActivity.class);
							intent.putExtra("uid", uid);
							act.startActivity(intent);
							if(!(act instanceof PhoneUserActivity)){
								act.finish();
							}
						}
					}
				} else if (str.equals(POPUP_MENU_HELP)) {
					Log.e("tag", "帮助中心");
					Intent intenth = new Intent();
					intenth.setClass(act, HelpCenterActivity.class);
					act.startActivity(intenth);
					if(!(act instanceof PhoneUserActivity)){
						act.finish();
					}
				} else if (str.equals(POPUP_MENU_EXIT)) {
					// The user is cleared and the cleared values persisted before the header is
					// redrawn as logged out; the host callback fires last.
					setundoUser();
					setUserHead(act.getLayoutInflater());
					if(exitListener!=null){
						exitListener.doExit();
					}
				}
				// Every item click closes the menu, including ones that have just started another
				// Activity.
				window.dismiss();
			}
		});

		
		
		
	}
	/**
	 * Clears the profile and writes it through setUserinfo; sex, year and edu become null rather
	 * than "" and then go through Convert's parsing there.
	 */
	public void setundoUser(){
		uid = "";
		balance = "";
		 email ="";
		
		name ="";
		sex = null;
		year = null;
		edu = null;
		 phone = "";
		 username = "";
		 setUserinfo();
	}
	/**
	 * Maps index 0 to 4 to an education label; any other value, e.g. 7, returns "".
	 */
	public String getEduByid(int id){
		String Edu ="";
		switch (id){
		case 0:
			Edu = "初中";
			break;
		case 1:
			Edu = "高中";
			break;
		case 2:
			Edu = "大专";
			break;
		case 3:
			Edu = "本科";
			break;
		case 4:
			Edu = "保密";
			break;
		}
		return Edu;
	}
	/**
	 * Inverse of getEduByid, giving the index as a string, or "" when no label matches; edu must
	 * not be null.
	 */
	public String getIdByEdu(String edu){
		String Eduid ="";
		if(edu.equals("初中")){
			Eduid = "0";
		}
		if(edu.equals("高中")){
			Eduid = "1";
		}
		if(edu.equals("大专")){
			Eduid = "2";
		}
		if(edu.equals("本科")){
			Eduid = "3";
		}
		if(edu.equals("保密")){
			Eduid = "4";
		}
		return Eduid;
	}
	/**
	 * Maps 0 to 2 to a form of address; any other value returns "".
	 */
	public String getSexByid(int sexid){
		String sex ="";
		switch (sexid){
		case 0:
			sex = "女士";
			break;
		case 1:
			sex = "男士";
			break;
		case 2:
			sex = "保密";
			break;
		}
		return sex;
	}
	/**
	 * Inverse of getSexByid, returning "" for an unknown label; sex must not be null.
	 */
	public String getIdBysex(String sex){
		String sexid ="";
		if(sex.equals("女士")){
			sexid = "0";
		}
		if(sex.equals("男士")){
			sexid = "1";
		}
		if(sex.equals("保密")){
			sexid = "2";
		}
		return sexid;
	}
	/**
	 * 安全退出时的回调
	 * */
	ExitListener exitListener=null;
	/**
	 * Lets the host be told after a logout chosen from the popup menu.
	 */
	public	void setExitListener(ExitListener s){
		exitListener=s;
	}
	/**
	 * 设置帐户信息
	 * */
	void setUserinfo(){
		// Writes every cached field; edu and sex are stored as labels converted from numeric ids,
		// and year is parsed and reformatted through Convert. commit writes synchronously before
		// returning.
		SharedPreferences	settingsuserinfo = act.getSharedPreferences(SharedPreferencesbean.USERINFO, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settingsuserinfo.edit();
		editor.putString(SharedPreferencesbean.USERINFO_BALANCE,balance);
		editor.putString(SharedPreferencesbean.USERINFO_EDU, getEduByid(Convert.getint(edu)));//传ID
		editor.putString(SharedPreferencesbean.USERINFO_EMAIL, email);
		editor.putString(SharedPreferencesbean.USERINFO_NAME,name);
		editor.putString(SharedPreferencesbean.USERINFO_SEX, getSexByid(Convert.getint(sex)));//传ID
		editor.putString(SharedPreferencesbean.USERINFO_YEAR, Convert.getDateString(Convert.getDate(year)));
		editor.putString(SharedPreferencesbean.USERINFO_UID, uid);
		editor.putString(SharedPreferencesbean.USERINFO_PHONE, phone);
		editor.putString(SharedPreferencesbean.USERINFO_UNAME, username);
		editor.commit();
	}
	/**
	 * 游戏列表头部管理的通用接口
	 * */
	public void setTopBtn(String textstr){
		// Shows the back button and title text on the game list header; the back button only
		// finishes the current Activity.
		Button button = (Button)act.findViewById(R.id.game_list_button_back);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				act.finish();
			}});
		TextView text = (TextView)act.findViewById(R.id.typebutton_textview_typetext);
		text.setVisibility(View.VISIBLE);
		text.setText(textstr);
		text.setTextSize(20);
	}
	/**
	 * 账户信息核准功能
	 * uid 为空时进入登陆页面，否则进入账户充值页面
	 * @param uid 用户UID
	 * @param payType 支付类型
	 * */
	public void accountBtnlistenner(String uid,String payType){
				// paytype stays "0" unless a non-empty payType is given, e.g. ("u1","") still
				// sends "0"; an empty uid goes to login with uid "" and no payType extra.
				Intent intent = new Intent();
				String paytype = "0";
				if(uid.equals("")){
					intent.setClass(act, LoginActivity.class);
					intent.putExtra("uid", uid); 
				}else{
					if(!payType.equals("")){
						paytype = payType;
					}
					intent.setClass(act, AccountPrepaidActivity.class);
					intent.putExtra("uid", uid); 
					intent.putExtra("payType", paytype); 
				}

				act.startActivity(intent);
				Util.activityZoom(act);
	}
	/**
	 * 进入系统浏览器的方法
	 * */
	public void startIE(String url){
		// ACTION_VIEW lets the system pick a handler for the URL, such as a browser; if none
		// matches, startActivity throws ActivityNotFoundException.
		Intent viewIntent = new Intent("android.intent.action.VIEW",Uri.parse(url));

        act.startActivity(viewIntent);

	}
}
