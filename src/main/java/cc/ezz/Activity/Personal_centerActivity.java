/*
 * Personal center screen: shows the username and balance from userInfo, routes taps to the
 * recharge, other-payment and record screens, and on exit goes to PhoneUserActivity.
 */
package cc.ezz.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cc.ezz.Activity.util.ExitListener;

/****
 * 
 * 个人中心页面
 *
 */
public class Personal_centerActivity extends MainActivity implements ExitListener{
	private TextView usernameText,balanceText,cardpayuserText,otherpayText,trading_recordText,recharge_recordText,update_pwdText,update_userinfoText;
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head.gethead(this, R.layout.personal_center);
		// Registers this activity so head calls doExit.
		head.setExitListener(this);
		head.setTopBtn(getResources().getString(R.string.personal_center_top));
		usernameText=(TextView)findViewById(R.id.personal_center_username);//用戶名
		balanceText=(TextView)findViewById(R.id.personal_center_balance);//帳戶余额
		cardpayuserText=(TextView)findViewById(R.id.personal_center_32cardpayuser);//32卡充值
		otherpayText=(TextView)findViewById(R.id.personal_center_otherpay);//其他支付
		trading_recordText=(TextView)findViewById(R.id.personal_center_trading_record);//消费记录
		recharge_recordText=(TextView)findViewById(R.id.personal_center_recharge_record);//充值记录
		update_pwdText=(TextView)findViewById(R.id.personal_center_update_pwd);//修改密码
		update_userinfoText=(TextView)findViewById(R.id.personal_center_update_userinfo);//修改用户信息
	}

	/**
	 * Text is refreshed on every resume, so a balance changed on another screen shows when the
	 * user comes back; the listeners are reattached each time as well.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		usernameText.setText(userInfo.getUsername());
		balanceText.setText(userInfo.getBalance());
		cardpayuserText.setOnClickListener(listrner);
		otherpayText.setOnClickListener(listrner);
		trading_recordText.setOnClickListener(listrner);
		recharge_recordText.setOnClickListener(listrner);
		update_pwdText.setOnClickListener(listrner);
		update_userinfoText.setOnClickListener(listrner);
	}
	/**
	 * The recharge and other-pay rows go through head.accountBtnlistenner with "0" or "1". The two
	 * record rows open Trading_Rechaege_RecordActivity with recordType 0 or 1. Clicks on the
	 * password and user-info rows fall to default and do nothing.
	 */
	View.OnClickListener listrner = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {

			case R.id.personal_center_32cardpayuser://充值
				//跳转到账户充值页面
				head.accountBtnlistenner(uid, "0");
				Log.e("tag", "账户充值");
				break;
			case R.id.personal_center_otherpay://其他支付
				head.accountBtnlistenner(uid, "1");
				 
				break;
			
			case R.id.personal_center_trading_record://交易记录
				Intent intent_trading_record=new Intent();
				intent_trading_record.setClass(Personal_centerActivity.this, Trading_Rechaege_RecordActivity.class);
				intent_trading_record.putExtra("recordType", 0);
				startActivity(intent_trading_record);
				 
				break;
			
			case R.id.personal_center_recharge_record://充值记录
				Intent intent_recharge_record=new Intent();
				intent_recharge_record.setClass(Personal_centerActivity.this, Trading_Rechaege_RecordActivity.class);
				intent_recharge_record.putExtra("recordType", 1);
				startActivity(intent_recharge_record);
				break;
			
			default:
				break;
			}
		}
	};
	

	
	
	@Override
	public void doExit() {
		startActivity(new Intent(this,PhoneUserActivity.class));
		finish();
	
}
}
