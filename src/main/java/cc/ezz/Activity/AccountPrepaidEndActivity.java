/*
 * Shows the result of an account top-up from the OrderReturnInfoVO map passed in by
 * AccountPrepaidActivity. onCreate unpacks ret, msg, orderStatus, payRecordId and cardbalance and
 * finds the views. onResume then picks the title, icon, colors and text from ret and orderStatus,
 * and fills in the order number, username and balance. Leaving through the header only closes the
 * screen.
 */
package cc.ezz.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ezz.Activity.util.ExitListener;
import cc.ezz.bean.OrderReturnInfoVO;
import cc.ezz.util.Msg_Status;

public class AccountPrepaidEndActivity extends MainActivity implements ExitListener {
	
	private Intent  intent;
	private OrderReturnInfoVO vo;
	 
	private int ret;
	private int msg;
	private String orderStatus="0";
	private String  payRecordId=""; //订单号
	private String  msgstr; //提示信息
	
	private String cardbalance="0.00";//卡内余额
	private ImageView orderStatusImage; //状态icon
	private TextView  orderstatusText;//状态 标题
	private TextView orderstatuscountText;//充值状态文本
	
	private TextView  ordernumText;//订单号
	private TextView  usernameText;//用户名
	private TextView  prepaidbalanceText;
	private int payType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head.gethead(this, R.layout.accountprepaidstatus);
		head.setExitListener(this);
		
		    //获取传参
		intent = this.getIntent();
		// The extra must be present, and its map must hold ret and msg as Integer values, which
		// are unboxed here; AccountPrepaidActivity stores both that way.
		vo = (OrderReturnInfoVO) intent.getParcelableExtra("orderreturninfovo");  
		ret = (Integer) vo.getMap().get("ret");
		 msg  = (Integer) vo.getMap().get("msg");
		orderStatus = (String) vo.getMap().get("orderStatus");
		payRecordId = (String) vo.getMap().get("payRecordId");
		cardbalance = (String) vo.getMap().get("cardbalance");
		 msgstr = Msg_Status.getMessagebymsg(msg);
		
		 
		orderStatusImage= (ImageView) this.findViewById(R.id.accountPrepaidStatus_ImageView);
		orderstatusText = (TextView) this.findViewById(R.id.accountprepaidStatus_textview);
		orderstatuscountText= (TextView) this.findViewById(R.id.accountprepaidstatus_count);
	
		 ordernumText = (TextView) this.findViewById(R.id.accountprepaidstatus_ordernum);
		 usernameText = (TextView) this.findViewById(R.id.accountprepaidstatus_uname);
		 prepaidbalanceText = (TextView) this.findViewById(R.id.accountprepaidstatus_money);
	
	}
	/*********
	 * 根据充值结果显示状态
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// With ret 0, orderStatus "1" means success, "2" means failure and any other string shows
		// the processing state. ret 1 also shows processing, and any other ret leaves the layout's
		// default title, icon and text.
		if(ret==0){ //成功
			if(orderStatus.equals("1")){ //成功
				head.setTopBtn("充值成功");
				orderStatusImage.setBackgroundResource(R.drawable.orderstatus_iconsuccess);
				orderstatusText.setText("恭喜，充值成功");
				orderstatusText.setTextColor(getResources().getColor(R.color.ordersuccesscolors_green));
				
				orderstatuscountText.setText("您本次给账户充值已成功");
				
				prepaidbalanceText.setTextColor(getResources().getColor(R.color.ordersuccesscolors_green));
			} else if(orderStatus.equals("2")) { //失败

				head.setTopBtn("充值失败");
				orderStatusImage.setBackgroundResource(R.drawable.orderstatus_iconfailure);
				orderstatusText.setText("很抱歉,充值失败");
				orderstatusText.setTextColor(getResources().getColor(R.color.ordersuccesscolors_gray));
				
				
				orderstatuscountText.setText("您本次给账户充值未成功");
				prepaidbalanceText.setTextColor(getResources().getColor(R.color.ordersuccesscolors_red));
			
			} else { // 其他状态 表示 处理中

				head.setTopBtn("充值处理中");
				orderStatusImage.setBackgroundResource(R.drawable.orderstatus_iconfailure);
				orderstatusText.setText("处理中");
				orderstatusText.setTextColor(getResources().getColor(R.color.ordersuccesscolors_gray));
				
				
				orderstatuscountText.setText("您本次给账户充值处理中");
				prepaidbalanceText.setTextColor(getResources().getColor(R.color.ordersuccesscolors_red));
			
			
			}
			
		} else if(ret==1) { //处理中
			head.setTopBtn("充值处理中");
			orderStatusImage.setBackgroundResource(R.drawable.orderstatus_iconfailure);
			orderstatusText.setText("处理中");
			orderstatusText.setTextColor(getResources().getColor(R.color.ordersuccesscolors_gray));
			
			
			orderstatuscountText.setText("您本次给账户充值未处理中");
			prepaidbalanceText.setTextColor(getResources().getColor(R.color.ordersuccesscolors_red));
		}
		
		
		// Set after the status branches, so the order number, username and balance appear whatever
		// ret and orderStatus are.
		ordernumText.setText(payRecordId);
		usernameText.setText(username);
		prepaidbalanceText.setText(cardbalance);
		
	}
	

	@Override
	protected void onRestart() {
		super.onRestart();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	/****
	 * 关闭当前页面
	 */
	@Override
	public void finish() {
		
		super.finish();
	}
 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	/************
	 * 关闭当前页面
	 */
	@Override
	public void doExit() {
	
		// Only closes this screen and opens no other page.
		finish(); 
	}
 
}
