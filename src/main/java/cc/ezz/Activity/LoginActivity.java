/*
 * Handles sign-in: onCreate prefills the username and password fields from the LOGININFO shared
 * preferences, and one button listener routes to register, login or a "not available" toast. login
 * checks that the username is an email or an 11-digit number starting with 1, calls
 * ServiceInteface_Login, and on success updates the stored credentials according to the
 * remember-password checkbox before finishing. Registration is started for a result, and a
 * RESULT_OK from it closes this screen too.
 */
package cc.ezz.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.Msg_Status;
import cc.ezz.util.StringTool;
import cc.ezz.webinteface.ServiceInteface_Login;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends MainActivity {

	private EditText usernameEdit, passwordEdit;
	private Button registerbtn, submitbtn;
	private ProgressBar submitPrs;
	private String username, password;
	private TextView unpass;
	
	private CheckBox checkbox_pass;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		head.gethead(this,R.layout.login);

		// 获取保存的值
		SharedPreferences settings = getSharedPreferences(
				SharedPreferencesbean.LOGININFO, MODE_PRIVATE);
		String uname = settings.getString(SharedPreferencesbean.LOGIN_USERNAME,
				"");
		String pwd = settings.getString(SharedPreferencesbean.LOGIN_PASSWORD,
				"");
		// Both values are normalised here before the equals checks below.
		uname=StringTool.nullToString(uname);
		pwd=StringTool.nullToString(pwd);
		
		usernameEdit = (EditText) findViewById(R.id.login_editText_uname);
		InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(usernameEdit,0); 
		
		passwordEdit = (EditText) findViewById(R.id.login_editText_pwd);
		registerbtn = (Button) findViewById(R.id.login_button_register);
		submitbtn = (Button) findViewById(R.id.login_button_login);
		submitPrs = (ProgressBar) findViewById(R.id.login_progress_login);
		checkbox_pass=(CheckBox) findViewById(R.id.login_checkbox_pass);
		unpass=(TextView) findViewById(R.id.login_textview_unpass); 
		

		// The password is restored, and the checkbox ticked, only when a username was also saved.
		if (!uname.equals("")) {// 不等于空
			usernameEdit.setText(uname);
			if (!pwd.equals("")) {
				passwordEdit.setText(pwd);
				checkbox_pass.setChecked(true);
			}
		}
		username = usernameEdit.getText().toString();
		password = passwordEdit.getText().toString();
		unpass.setOnClickListener(btnlis);
		registerbtn.setOnClickListener(btnlis);
		submitbtn.setOnClickListener(btnlis);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
	};
	

	View.OnClickListener btnlis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.login_button_register:
				register();
				break;
			case R.id.login_button_login:
				login();
				break;
			case R.id.login_textview_unpass:
				showToas("该功能暂不开放");
				break;
			}

		}
	};

	void register() {
		Intent intent = new Intent();
		intent.setClass(LoginActivity.this, RegisterActivity.class);
		startActivityForResult(intent, 0);
	}

	/**
	 * Any RESULT_OK finishes this screen whatever the request code; other results leave the login
	 * screen open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			finish();
			break;
		}
	}

	/**
	 * Swaps the submit button with the progress bar; callers pass View.VISIBLE or View.GONE for
	 * each.
	 */
	private void setsubmitVisible(int btn, int progres) {
		submitbtn.setVisibility(btn);
		submitPrs.setVisibility(progres);
	}

	void login() {
		
		username = usernameEdit.getText().toString();
		password = passwordEdit.getText().toString();
		// 判断空值
		if (username.equals("")) {
			showToas("请输入用户名");
		}else{
			// 邮箱或手机号都可登录
			if (isEmail(username) || username.matches("^1\\d{10}$")) {
				if (password.equals("")) {
					showToas("用户名密码为必填项");
				}else{
					// The progress bar replaces the submit button only for the duration of the
					// accessService call, which returns its result directly.
					setsubmitVisible(View.GONE, View.VISIBLE);
					ResultBean bean=new ServiceInteface_Login().accessService(this, username, password);
					setsubmitVisible(View.VISIBLE, View.GONE);
					// A flag of 0 leads to checking ret, where 0 means success; otherwise msg, or
					// the flag itself, is turned into toast text by Msg_Status.getMessagebymsg.
					int flag=bean.getFlag();
					if (flag==0) {
						int ret=bean.getRet();
						int msg=bean.getMsg();
						if (ret==0) {
							if (checkbox_pass.isChecked()) {
								SharedPreferences settings = getSharedPreferences(SharedPreferencesbean.LOGININFO, MODE_PRIVATE);
								SharedPreferences.Editor editor = settings.edit(); 
								editor.putString(SharedPreferencesbean.LOGIN_USERNAME, username); 
								editor.putString(SharedPreferencesbean.LOGIN_PASSWORD, password); 
								editor.commit(); // 这里不commit()一下子存放不了数据的 
							} else {
								SharedPreferences settings = getSharedPreferences(SharedPreferencesbean.LOGININFO, MODE_PRIVATE);
								SharedPreferences.Editor editor = settings.edit(); 
								editor.putString(SharedPreferencesbean.LOGIN_PASSWORD, ""); 
								editor.commit(); // 这里不commit()一下子存放不了数据的 
							}
							finish();
						}else {
							showToas(Msg_Status.getMessagebymsg(msg));
						}
					}else {
						showToas(Msg_Status.getMessagebymsg(flag));
					}
				}
			}else {
				showToas("用户名格式不正确，必须为邮箱或者手机号");
			}
		}
	}

	public static boolean isEmail(String strEmail) {
		String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}
	
}
