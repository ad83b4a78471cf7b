/*
 * Base activity for these screens: onCreate builds the ActivityUtil held in head, which subclasses
 * use for layout and header setup, and onResume refreshes the user header and copies uid, balance
 * and username from head's user info. It also offers a toast helper that drops messages arriving
 * within 3 seconds of the previous showToas call.
 */
package cc.ezz.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.ezz.Activity.util.ActivityUtil;
import cc.ezz.bean.UserInfoVo;
import cc.ezz.util.CheckNetWorkInfo;
import cc.ezz.util.Msg_Status;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

public class MainActivity extends Activity {
	
	protected ActivityUtil head;
	protected UserInfoVo userInfo;
	
	protected  String uid;
	protected  String username;
	protected  String balance;
	
	public TextView usernameText,balanceText;
	public ListView mListView;
	public PopupWindow window;
	public ImageView unlogin_image;
	
	@Override
	protected void onResume() {
		super.onResume();
		head.setUserHead(getLayoutInflater());
		getUserinfo();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head=new ActivityUtil(this);
	}
	
	
	/**
	 * Returns goToNetWork's result when CheckNetWorkInfo.checkNetWorkInfo is true, otherwise
	 * false.
	 */
	protected boolean checkNetWorkInfo(){
		if (CheckNetWorkInfo.checkNetWorkInfo(this)) {
			return CheckNetWorkInfo.goToNetWork(this);
		}
		return false;
	}
	
	/**
	 * 获取登录用户的信息
	 */
	 protected void getUserinfo() {
		
		try {
			userInfo=head.getUserInfo();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If getUserInfo threw, userInfo keeps the value from the previous call.
		uid=userInfo.getUid();
		balance=userInfo.getBalance();
		username=userInfo.getUsername();
	}
	
	
	/**
	 * 获取当前时间
	 * @return str
	 */
	public static String getCurTime(SimpleDateFormat dateFormate){
		Date date = new Date(System.currentTimeMillis());
		return dateFormate.format(date);
	}
	
    protected  long beginTime=0;
	/**
	 * 判断距上次调用是否超过3000毫秒，并记录本次时间
	 * @return 超过3000毫秒返回true
	 */
		public boolean getTime()
		{
			
			// Round-trips the current time through a seconds-resolution format, so endtime drops
			// the milliseconds; beginTime is then overwritten with it on every call.
			SimpleDateFormat sDate =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String end =getCurTime(sDate);
			Date date1 = null;
			try {
				date1 = sDate.parse(end);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long endtime=date1.getTime(); //获取结束时间
			    //毫秒ms
			long time=(endtime-beginTime);
			beginTime=endtime;
			return time>3000;
		 }	

		
	public void showToas(String str) {
		// The first message is always shown. Every later call resets the reference time whether or
		// not it shows, and the gap must exceed 3000 ms, so with calls at 0s, 2s, 4s and 8s only
		// the first and last appear.
		if (beginTime==0) {
			Msg_Status.showToast(this, str);
			getTime();
		} else {
			if (getTime()) {
				Msg_Status.showToast(this, str);
			}	
		}
	}

	/**
	 * 初始化基本信息
	 */
	public void initUserBaseInfoView() {
		usernameText=(TextView) findViewById(R.id.accountprepaid_username);
		balanceText=(TextView) findViewById(R.id.accountprepaid_balance);
	}

}
