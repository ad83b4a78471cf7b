/*
 * Card recharge screen. Reset clears both fields and restores their hints. Submit first validates
 * the card with its number and password, and only if that succeeds does it charge the stored
 * user's account. A toast then reports the result of the last call made.
 */
package cc.ezz.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cc.ezz.Activity.util.AccountOrderUtil;
import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.util.Msg_Status;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.webinteface.ServiceInteface_32carbalance;
import cc.ezz.webinteface.ServiceInteface_cardpayUser;

/**
 *主要实现点卡充值的实现 
 */
public class PrepaidActivity extends Activity {
	private EditText cardnumEdit,cardpwdEdit;
	private Button resetbtn,sunmitbtn;

	private String cardnum, cardpwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.prepaid); //加载XML文件
		//控件关联
		cardnumEdit =(EditText)findViewById(R.id.prepaid_editText_cardnum);
		cardpwdEdit = (EditText)findViewById(R.id.prepaid_editText_cardpwd);
		resetbtn =(Button)findViewById(R.id.prepaid_button_reset);
		sunmitbtn = (Button)findViewById(R.id.prepaid_button_submit);
		// These are read once at creation, when both fields are still empty; submit reads them again.
		cardnum = cardnumEdit.getText().toString();
		cardpwd = cardpwdEdit.getText().toString();
		
		//button点击事件
		resetbtn.setOnClickListener(btnlis);
		sunmitbtn.setOnClickListener(btnlis);
		
	}
	
	View.OnClickListener btnlis = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.prepaid_button_reset:
					reset();
					break;
				case R.id.prepaid_button_submit:
					submit();
					break;
			}
		}
	};
	//清空卡号密码输入
	void reset(){
		cardnumEdit.setText("");
		cardpwdEdit.setText("");
		cardnumEdit.setHint(R.string.prepaid_EditText_cardnum);
		cardpwdEdit.setHint(R.string.prepaid_EditText_cardpwd);
	}
	
	/**
	 * Both service calls run from the click handler on the main thread. The second call replaces
	 * bean, so the toast reports the charge result whenever that call is made.
	 */
	void submit(){
		cardnum = cardnumEdit.getText().toString();
		cardpwd = cardpwdEdit.getText().toString();
		ResultBean bean = new ServiceInteface_32carbalance().accessService(this, cardnum, cardpwd);
		// A card counts as valid only when both flag and ret are 0.
		if (bean.getFlag() == 0 && bean.getRet() == 0) {
			// Falls back to an empty uid when no user is stored.
			String uid = getSharedPreferences(SharedPreferencesbean.USERINFO, MODE_PRIVATE).getString(SharedPreferencesbean.USERINFO_UID, "");
			bean = new ServiceInteface_cardpayUser().accessService(this, AccountOrderUtil.setAccountOrderInfo(uid, this), "2");
		}
		// A nonzero flag shows the message for that flag. Otherwise ret 0 shows the success text,
		// and any other ret shows the message mapped from msg.
		Msg_Status.showToast(this, bean.getFlag() != 0 ? Msg_Status.getMessagebymsg(bean.getFlag())
				: bean.getRet() == 0 ? "充值成功" : Msg_Status.getMessagebymsg(bean.getMsg()));
	}
	
	
}
