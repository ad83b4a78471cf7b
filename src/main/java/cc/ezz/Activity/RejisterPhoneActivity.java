/*
 * Phone-number registration on the same form as RegisterActivity, with the username box holding
 * the phone number. onCreate checks the phone radio button and puts phoneList on the submit
 * button. On each click phoneList hands off to the parent's email listener when phone is not
 * selected. Otherwise it validates the inputs, builds a UserInfoVo and sends it to
 * ServiceInteface_register, whose integer result selects either a success dialog or an error
 * toast.
 */
package cc.ezz.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import cc.ezz.bean.UserInfoVo;
import cc.ezz.util.Msg_Status;
import cc.ezz.webinteface.ServiceInteface_register;

/**
 * 手机注册: 与 RegisterActivity 同一界面 (rejister1), 用户名一栏填手机号码
 */
public class RejisterPhoneActivity extends RegisterActivity {
	private RadioButton phoneradio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first: the parent sets up the layout, so the findViewById calls below would
		// find nothing before it.
		super.onCreate(savedInstanceState);
		phoneradio = (RadioButton) findViewById(R.id.phoneradio);
		phoneradio.setChecked(true);
		// Any listener the parent put on the submit button is replaced, so every submit now enters
		// phoneList first.
		findViewById(R.id.register_button_submit).setOnClickListener(phoneList);
	}

	View.OnClickListener phoneList = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 选了邮箱就按 RegisterActivity 的邮箱注册处理
			if (!phoneradio.isChecked()) {
				// The return keeps the phone checks from also running after the parent's email
				// handling.
				list.onClick(v);
				return;
			}
			String phone = ((EditText) findViewById(R.id.register_editText_username)).getText().toString();
			String pass = ((EditText) findViewById(R.id.register_editText_pwd)).getText().toString();
			String pass2 = ((EditText) findViewById(R.id.register_editText_pwd1)).getText().toString();
			// Only the first failing check shows a toast; for example, "12345"/"12345" stops at
			// the length check and "123456"/"123457" stops at the mismatch check.
			if (phone.equals("")) {
				showToas("请输入手机号码！");
			} else if (pass.equals("") || pass2.equals("")) {
				showToas("请确认输入登录密码！");
			} else if (pass.length() < 6 || pass2.length() < 6) {
				showToas("登录密码不得小于6位！");
			} else if (!pass.equals(pass2)) {
				showToas("设置登录密码与确认登录密码不一致！");
			} else {
				UserInfoVo user = new UserInfoVo();
				// Email is sent empty, the account travels in phone, and name gets a fixed
				// default.
				user.setEmail("");
				user.setPhone(phone);
				user.setPassword(pass);
				user.setName("会员朋友");
				// A result of 0 opens a dialog leading on to PhoneUserActivity; any other code is
				// turned into text by Msg_Status.getMessagebymsg.
				int flag = new ServiceInteface_register().register(RejisterPhoneActivity.this, user);
				if (flag == 0) {
					Msg_Status.showDialog(RejisterPhoneActivity.this, PhoneUserActivity.class, getResources().getString(R.string.registerok_title), getResources().getString(R.string.registerok_message));
				} else {
					Msg_Status.showToast(RejisterPhoneActivity.this, Msg_Status.getMessagebymsg(flag));
				}
			}
		}
	};

}
