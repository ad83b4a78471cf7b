/*
 * Base for the other-payment screens: it holds the pay-type radio group, amount views and submit
 * controls, and keeps the chosen method in otherpaytype for subclasses to read.
 */
package cc.ezz.Activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class OtherPayActivity extends MainActivity{


	
	public RadioGroup payType_RadioGroup;//支付方式
	public RadioButton zhifubao_RaRadioButton;//支付宝
	public RadioButton caifutong_RadioButton;//财富通
	public TextView paymoney_TextView;
	public EditText paymoney_eEditText;
	public Button submit_Button;
	public ProgressBar submit_ProgressBar;
	/**
	 * Starts at 3; the listener sets 3 for the Alipay button and 4 for the Tenpay one.
	 */
	int otherpaytype= 3;
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	/**
	 * Compares ids against the button fields, so initViewOtherPay must have run before any check
	 * change.
	 */
	RadioGroup.OnCheckedChangeListener listenner = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId==zhifubao_RaRadioButton.getId()){
				otherpaytype=3;
			}
			if(checkedId==caifutong_RadioButton.getId()){
				otherpaytype=4;
			}
		}
	};
	
	
	/**
	 * Looks up the views in the current content, so call it after the subclass has set its layout.
	 */
	public void initViewOtherPay(){
		payType_RadioGroup = (RadioGroup) findViewById(R.id.orderpay2_payType);
		zhifubao_RaRadioButton = (RadioButton) findViewById(R.id.orderpay2_zhifubao);//支付宝
		caifutong_RadioButton= (RadioButton)findViewById(R.id.orderpay2_caifutong);//财富通
		paymoney_TextView= (TextView)findViewById(R.id.orderpay2_paymoney);
		paymoney_eEditText=(EditText)findViewById(R.id.orderpay2_paymoney_Edite);
		submit_Button=(Button)findViewById(R.id.orderpay2_submit);
		submit_ProgressBar= (ProgressBar)findViewById(R.id.otherpayprogress);
	}
	

}
