/*
 * Robolectric tests for the account screens: the title bar and menu, registering by e-mail and by
 * phone, logging in, refreshing the balance, and the personal centre. Each test seeds the fresh
 * service with addAccount or setBalance. It then types into fields and clicks views on real
 * activities. It checks the started intents, toasts, dialogs and the USERINFO shared preferences
 * the app writes. Logging in goes through the real LoginActivity, so later screens see the same
 * stored state the app would.
 */
package cc.ezz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.ezz.Activity.AccountPrepaidActivity;
import cc.ezz.Activity.HelpCenterActivity;
import cc.ezz.Activity.LoginActivity;
import cc.ezz.Activity.MainTypeActivity;
import cc.ezz.Activity.OrderPrepaidActivity;
import cc.ezz.Activity.Personal_centerActivity;
import cc.ezz.Activity.PhoneUserActivity;
import cc.ezz.Activity.R;
import cc.ezz.Activity.RegisterActivity;
import cc.ezz.Activity.RejisterPhoneActivity;
import cc.ezz.Activity.Trading_Rechaege_RecordActivity;
import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.bean.OrderVo;
import cc.ezz.bean.TempOrderVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class AccountJobsTest extends AppTestBase {

	/**
	 * Credentials reused by the tests. The service is new for each test, so every test that needs
	 * the account adds it first.
	 */
	private static final String EMAIL = "ann@example.com";
	private static final String PASSWORD = "abc123";

	// ---- J5 title bar and menu ----

	@Test
	public void titleBarPromptsLoginThenShowsBalance() throws Exception {
		// The account exists but nobody is logged in, so home has to show the logged-out title.
		service.addAccount(EMAIL, PASSWORD, "20.00");
		final PhoneUserActivity home = open(PhoneUserActivity.class);
		// isShown is polled because the title layout may switch after open has returned.
		waitFor(() -> home.findViewById(R.id.cutom_title_1_unloginlayout).isShown());
		assertEquals("您好，请登录", text(home, R.id.unlogin_text));
		home.findViewById(R.id.unlogin_text).performClick();
		// Tapping the prompt only starts LoginActivity and logs nobody in.
		assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());

		// A successful login finishes the login screen. A new home screen then reads the logged-in
		// state.
		assertTrue(logIn(EMAIL, PASSWORD).isFinishing());
		final PhoneUserActivity again = open(PhoneUserActivity.class);
		waitFor(() -> again.findViewById(R.id.cutom_title_1_loginlayout).isShown());
		assertFalse(again.findViewById(R.id.cutom_title_1_unloginlayout).isShown());
		// The title shows the seeded balance string exactly as given.
		assertEquals("20.00", text(again, R.id.login_balance));
	}

	@Test
	public void menuLeadsToEachScreenAndOffersExitOnlyWhenLoggedIn() throws Exception {
		PhoneUserActivity home = open(PhoneUserActivity.class);
		// Logged out, the menu has 4 entries. After login it has 5, the extra one being the exit
		// entry.
		assertEquals(4, openMenu(home).getAdapter().getCount());
		clickMenu(home, "游戏充值");
		assertEquals(MainTypeActivity.class.getName(), next(home).getComponent().getClassName());
		clickMenu(home, "账户充值");
		// Account recharge and the personal centre both redirect to login while nobody is logged
		// in.
		assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
		clickMenu(home, "个人中心");
		assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
		clickMenu(home, "帮助中心");
		assertEquals(HelpCenterActivity.class.getName(), next(home).getComponent().getClassName());
		// Menu entries only start other screens; home itself stays open.
		assertFalse(home.isFinishing());

		service.addAccount(EMAIL, PASSWORD, "20.00");
		logIn(EMAIL, PASSWORD);
		home = open(PhoneUserActivity.class);
		assertEquals(5, openMenu(home).getAdapter().getCount());
		clickMenu(home, "账户充值");
		Intent recharge = next(home);
		assertEquals(AccountPrepaidActivity.class.getName(), recharge.getComponent().getClassName());
		// The menu's recharge sends payType "0", while the personal centre's other-pay link sends
		// "1".
		assertEquals("0", recharge.getStringExtra("payType"));
		clickMenu(home, "个人中心");
		assertEquals(Personal_centerActivity.class.getName(), next(home).getComponent().getClassName());
	}

	@Test
	public void safeExitLogsOutAndLeavesTheCentreForHome() throws Exception {
		service.addAccount(EMAIL, PASSWORD, "20.00");
		logIn(EMAIL, PASSWORD);
		final Personal_centerActivity centre = open(Personal_centerActivity.class);
		clickMenu(centre, "安全退出");
		// The null default proves the UID key is kept with an empty value rather than removed.
		assertEquals("", userInfo().getString(SharedPreferencesbean.USERINFO_UID, null));
		assertEquals(PhoneUserActivity.class.getName(), next(centre).getComponent().getClassName());
		assertTrue(centre.isFinishing());
		// The centre is finishing, yet it still switches its own title to the logged-out layout.
		waitFor(() -> centre.findViewById(R.id.cutom_title_1_unloginlayout).isShown());
	}

	// ---- J6 register by e-mail ----

	@Test
	public void registerByEmailCreatesTheAccountAndGoesHome() throws Exception {
		RegisterActivity register = open(RegisterActivity.class);
		fill(register, "bob@example.com", "secret1", "secret1");
		register.findViewById(R.id.register_button_submit).performClick();
		// Success is reported in a dialog, and its negative button is the one that carries on to
		// home.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("恭喜您注册成功！", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(PhoneUserActivity.class.getName(), next(register).getComponent().getClassName());
		// New accounts start at 0.00 on the service.
		assertEquals("0.00", service.balance("bob@example.com"));
		assertEquals("bob@example.com", userInfo().getString(SharedPreferencesbean.USERINFO_UNAME, null));
		// A non-empty UID is what the other tests treat as logged in.
		assertFalse(userInfo().getString(SharedPreferencesbean.USERINFO_UID, "").equals(""));
	}

	@Test
	public void registerByEmailShowsTheScreensAndTheServicesMessages() throws Exception {
		RegisterActivity register = open(RegisterActivity.class);
		// A fresh RegisterActivity is opened for each case so no earlier input carries over. The
		// address lacks a dot after the @, so the screen rejects it.
		fill(register, "bob@example", "secret1", "secret1");
		register.findViewById(R.id.register_button_submit).performClick();
		assertEquals("邮箱格式不正确！", toast());

		register = open(RegisterActivity.class);
		fill(register, "bob@example.com", "secret1", "secret2");
		register.findViewById(R.id.register_button_submit).performClick();
		assertEquals("设置登录密码与确认登录密码不一致！", toast());

		// With the format and passwords valid, the taken address is refused by the service and its
		// message shows.
		service.addAccount("bob@example.com", PASSWORD, "0.00");
		register = open(RegisterActivity.class);
		fill(register, "bob@example.com", "secret1", "secret1");
		register.findViewById(R.id.register_button_submit).performClick();
		assertEquals("邮箱已经注册", toast());
	}

	// ---- J7 register by phone ----

	@Test
	public void registerByPhoneOpensThePhoneScreenAndCreatesTheAccount() throws Exception {
		RegisterActivity register = open(RegisterActivity.class);
		// With the phone radio chosen, submit opens RejisterPhoneActivity instead of registering.
		register.findViewById(R.id.phoneradio).performClick();
		register.findViewById(R.id.register_button_submit).performClick();
		Intent next = next(register);
		assertEquals(RejisterPhoneActivity.class.getName(), next.getComponent().getClassName());

		// The started intent is opened as given, so the phone screen gets any extras it carries.
		RejisterPhoneActivity phone = open(RejisterPhoneActivity.class, next);
		// fill works here because the phone screen uses the same field ids as the e-mail screen.
		fill(phone, "13800138000", "secret1", "secret1");
		phone.findViewById(R.id.register_button_submit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(PhoneUserActivity.class.getName(), next(phone).getComponent().getClassName());
		assertEquals("0.00", service.balance("13800138000"));
		// A phone sign-up is stored under USERINFO_PHONE.
		assertEquals("13800138000", userInfo().getString(SharedPreferencesbean.USERINFO_PHONE, null));
	}

	@Test
	public void registerByPhoneShowsTheServicesMessageForABadNumber() throws Exception {
		RejisterPhoneActivity phone = open(RejisterPhoneActivity.class);
		fill(phone, "12345", "secret1", "secret1");
		phone.findViewById(R.id.register_button_submit).performClick();
		assertEquals("手机号格式不正确", toast());
		// balance returns null for an account the service never created, so the bad number made
		// none.
		assertEquals(null, service.balance("12345"));
	}

	// ---- J8 log in ----

	@Test
	public void loginRemembersNameAndPassword() throws Exception {
		service.addAccount(EMAIL, PASSWORD, "20.00");
		LoginActivity login = open(LoginActivity.class);
		((CheckBox) login.findViewById(R.id.login_checkbox_pass)).setChecked(true);
		type(login, R.id.login_editText_uname, EMAIL);
		type(login, R.id.login_editText_pwd, PASSWORD);
		login.findViewById(R.id.login_button_login).performClick();
		assertTrue(login.isFinishing());
		// The balance from the service is cached in USERINFO at login.
		assertEquals("20.00", userInfo().getString(SharedPreferencesbean.USERINFO_BALANCE, null));

		LoginActivity again = open(LoginActivity.class);
		assertEquals(EMAIL, text(again, R.id.login_editText_uname));
		assertEquals(PASSWORD, text(again, R.id.login_editText_pwd));
		assertTrue(((CheckBox) again.findViewById(R.id.login_checkbox_pass)).isChecked());
	}

	@Test
	public void wrongPasswordShowsTheServicesMessage() throws Exception {
		service.addAccount(EMAIL, PASSWORD, "20.00");
		LoginActivity login = logIn(EMAIL, "wrong1");
		assertEquals("用户名密码不对", toast());
		// A failed login leaves the screen open and stores no UID.
		assertFalse(login.isFinishing());
		assertEquals("", userInfo().getString(SharedPreferencesbean.USERINFO_UID, ""));
	}

	@Test
	public void inlineLoginOnTheOrderScreenShowsTheAccountPanel() throws Exception {
		service.addAccount(EMAIL, PASSWORD, "20.00");
		Context app = RuntimeEnvironment.getApplication();
		// The order screen reads the game name and total from ORDERINFO, so both are written
		// before it opens.
		app.getSharedPreferences(SharedPreferencesbean.ORDERINFO, 0).edit()
				.putString(SharedPreferencesbean.ORDERINFO_GAMENAME, "QQ币")
				.putString(SharedPreferencesbean.ORDERINFO_ALLMONEY, "30.0").commit();
		// Extras the screen reads: empty order beans, an empty label string and an 8x8 bitmap.
		Intent intent = new Intent().putExtra("OrderVo", new OrderVo()).putExtra("tempOrderVo", new TempOrderVo())
				.putExtra("templateLableInfoStr", "").putExtra("bitmap", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		OrderPrepaidActivity order = open(OrderPrepaidActivity.class, intent);
		TextView pay = (TextView) order.findViewById(R.id.orderprepaid2_button_prepaid);
		// Logged out, the pay button doubles as the login button.
		assertEquals("登录/充值", pay.getText().toString());

		type(order, R.id.orderprepaid2_1_editText_username, EMAIL);
		type(order, R.id.orderprepaid2_1_editText_password, "wrong1");
		pay.performClick();
		// The result arrives after the click returns, so the toast is polled.
		waitFor(() -> "用户名密码不对".equals(toast()));

		type(order, R.id.orderprepaid2_1_editText_password, PASSWORD);
		pay.performClick();
		// After the login the same button turns into 付款, and the account panel fills in.
		waitFor(() -> "付款".equals(pay.getText().toString()));
		assertEquals(EMAIL, text(order, R.id.orderprepaid2_1_2username));
		// The panel shows 20.0, not the seeded 20.00, so it renders the balance reformatted as a
		// number.
		assertEquals("20.0", text(order, R.id.orderprepaid2_1_2userbalance));
		pay.performClick();
		// 20.0 is below the seeded 30.0 total, so payment is refused with a toast.
		assertEquals("用户余额不足,请充值", toast());
	}

	// ---- J9 refresh on each screen ----

	@Test
	public void eachScreenRefreshesTheBalanceFromTheService() throws Exception {
		service.addAccount(EMAIL, PASSWORD, "20.00");
		logIn(EMAIL, PASSWORD);
		// The balance changes after login, so the cached 20.00 is stale until a screen refreshes
		// it.
		service.setBalance(EMAIL, "35.50");
		// buildActivity is called directly to keep the controller for the pause and resume below.
		ActivityController<HelpCenterActivity> screen = Robolectric.buildActivity(HelpCenterActivity.class).setup();
		idle();
		// Creating the screen already writes the new 35.50 into USERINFO.
		assertEquals("35.50", userInfo().getString(SharedPreferencesbean.USERINFO_BALANCE, null));
		// Pausing and resuming must bring the refreshed balance into the title bar.
		final HelpCenterActivity help = screen.pause().resume().get();
		waitFor(() -> "35.50".equals(text(help, R.id.login_balance)));
	}

	// ---- J18 personal centre ----

	@Test
	public void personalCentreShowsNameBalanceAndLinks() throws Exception {
		service.addAccount(EMAIL, PASSWORD, "20.00");
		logIn(EMAIL, PASSWORD);
		// Set after login, so the centre has to show the service's 12.30 rather than the cached
		// 20.00.
		service.setBalance(EMAIL, "12.30");
		Personal_centerActivity centre = open(Personal_centerActivity.class);
		assertEquals(EMAIL, text(centre, R.id.personal_center_username));
		assertEquals("12.30", text(centre, R.id.personal_center_balance));

		centre.findViewById(R.id.personal_center_otherpay).performClick();
		Intent other = next(centre);
		assertEquals(AccountPrepaidActivity.class.getName(), other.getComponent().getClassName());
		assertEquals("1", other.getStringExtra("payType"));
		centre.findViewById(R.id.personal_center_recharge_record).performClick();
		Intent records = next(centre);
		assertEquals(Trading_Rechaege_RecordActivity.class.getName(), records.getComponent().getClassName());
		// The -1 default makes a missing extra fail instead of passing by chance.
		assertEquals(1, records.getIntExtra("recordType", -1));
	}

	// ---- helpers ----

	private LoginActivity logIn(String name, String password) {
		// Nothing is awaited after the click. Callers check the toast, the preferences or
		// isFinishing themselves.
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.login_editText_uname, name);
		type(login, R.id.login_editText_pwd, password);
		login.findViewById(R.id.login_button_login).performClick();
		return login;
	}

	private static void fill(Activity register, String name, String password, String again) {
		type(register, R.id.register_editText_username, name);
		type(register, R.id.register_editText_pwd, password);
		type(register, R.id.register_editText_pwd1, again);
	}

	/**
	 * Waits for the title's right image, taps it and returns the list inside the latest popup.
	 * clickMenu calls this each time, so the menu is reopened for every entry.
	 */
	private static ListView openMenu(Activity activity) throws Exception {
		waitFor(() -> activity.findViewById(R.id.right_image) != null);
		activity.findViewById(R.id.right_image).performClick();
		idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(popup);
		assertTrue(popup.isShowing());
		return (ListView) popup.getContentView().findViewById(R.id.topmenulist);
	}

	private static void clickMenu(Activity activity, String entry) throws Exception {
		// Clicks the first row whose text contains the entry, then idles so the started intent is
		// recorded.
		shadowOf(openMenu(activity)).clickFirstItemContainingText(entry);
		idle();
	}

	private static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static SharedPreferences userInfo() {
		// Mode 0 is MODE_PRIVATE, matching the file the app writes.
		return RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesbean.USERINFO, 0);
	}
}
