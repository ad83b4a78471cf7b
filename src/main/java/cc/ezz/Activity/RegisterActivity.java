/*
 * Registration screen with a phone or email choice. If phone is chosen, the button opens the phone
 * registration screen. If email is chosen, the button checks the email, then the passwords, then
 * calls the register service. Success shows a dialog that leads to PhoneUserActivity, and failure
 * shows a toast for the returned flag.
 */
package cc.ezz.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cc.ezz.bean.UserInfoVo;
import cc.ezz.util.Msg_Status;
import cc.ezz.webinteface.ServiceInteface_register;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends MainActivity {
	private RadioGroup register_RadioGroup;
	private RadioButton phoneradio, emailradio;
	private Button Button_register;
	private EditText EditText_email, EditText_pass, EditText_pass2;
	/**
	 * Start empty and are read again from the fields on each click.
	 */
	private String email = "", pass = "", pass2 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head.gethead(this, R.layout.rejister1);

		register_RadioGroup = (RadioGroup) findViewById(R.id.register_RadioGroup);
		phoneradio = (RadioButton) findViewById(R.id.phoneradio);
		emailradio = (RadioButton) findViewById(R.id.emailradio);
		EditText_email = (EditText) findViewById(R.id.register_editText_username);
		EditText_pass = (EditText) findViewById(R.id.register_editText_pwd);
		EditText_pass2 = (EditText) findViewById(R.id.register_editText_pwd1);
		Button_register = (Button) findViewById(R.id.register_button_submit);
		Button_register.setOnClickListener(list);
		TextView tv = (TextView) findViewById(R.id.registor_textView);
		tv.setMovementMethod(ScrollingMovementMethod.getInstance());

		register_RadioGroup.setOnCheckedChangeListener(mChangeRadio);

	}

	/**
	 * The switch has no cases, so changing the radio does nothing on its own. The choice is read
	 * through isChecked when the button is clicked.
	 */
	private RadioGroup.OnCheckedChangeListener mChangeRadio = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {

			}
		}

	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	View.OnClickListener list = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The two checks are independent ifs, each tested on every click.
			if (phoneradio.isChecked()) {
				Intent intent = new Intent(RegisterActivity.this, RejisterPhoneActivity.class);
				startActivity(intent);
			}
			if (emailradio.isChecked()) {
				email = EditText_email.getText().toString();
				pass = EditText_pass.getText().toString();
				pass2 = EditText_pass2.getText().toString();

				if (email.equals("")) {
					showToas("请输入E—mail！");
				} else if (isEmail(email)) {
					if (pass.equals("") || pass2.equals("")) {
						showToas("请确认输入登录密码！");
					} else if (pass.length() < 6 || pass2.length() < 6) {
						showToas("登录密码不得小于6位！");
					} else {

						// The previous branch already rejected lengths under 6, so this condition
						// always holds here.
						if (pass.length() >= 6 && pass2.length() >= 6) {
							if (pass.equals(pass2)) {
								UserInfoVo  user = new UserInfoVo();
								user.setEmail(email);
								user.setPassword(pass);
								// Every account registered here gets the same display name.
								user.setName("会员朋友");
								ServiceInteface_register inteface = new ServiceInteface_register();
								// A flag of 0 means the registration succeeded. Any other value is
								// turned into a message by Msg_Status.
								int flag = inteface.register(RegisterActivity.this, user);
								if(flag==0){
									Msg_Status.showDialog(RegisterActivity.this, PhoneUserActivity.class, getResources().getString(R.string.registerok_title), getResources().getString(R.string.registerok_message));
								}else{
									Msg_Status.showToast(RegisterActivity.this, Msg_Status.getMessagebymsg(flag));
								}
							} else {
								showToas("设置登录密码与确认登录密码不一致！");
							}
						}
					}
				} else {
					showToas("邮箱格式不正确！");
				}
			}
		}
	};

	public static boolean isEmail(String strEmail) {
		String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}

}
