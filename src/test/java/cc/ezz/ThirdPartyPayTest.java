/*
 * Drives the third-party payment screens end to end under Robolectric. Each test logs in through
 * LoginActivity to a service account that starts with 5.00, opens the order or recharge screen,
 * picks the Alipay, Tenpay or bank row and presses submit. The payment SDK classes answer
 * according to static paid flags. A test sets a flag before it submits, and unpaid() clears both
 * flags after every test. Results are checked in three places: the activity the click starts, the
 * service's order status and balance, and the local order records that lastOrder reads back
 * through LocationBiz.
 */
package cc.ezz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.ezz.Activity.AccountPrepaidActivity;
import cc.ezz.Activity.AccountPrepaidEndActivity;
import cc.ezz.Activity.LoginActivity;
import cc.ezz.Activity.OrderPrepaidActivity;
import cc.ezz.Activity.OrderStatusActivity;
import cc.ezz.Activity.OtherAccountPayActivity;
import cc.ezz.Activity.OtherPay1Activity;
import cc.ezz.Activity.R;
import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.Activity.util.alipay.MobileSecurePayer;
import cc.ezz.bean.OrderBean;
import cc.ezz.bean.OrderVo;
import cc.ezz.bean.TempOrderVo;
import cc.ezz.sqllite.biz.LocationBiz;
import cc.ezz.util.MessageConver;

import com.tenpay.android.service.TenpayServiceHelper;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** J13: pay an order by Alipay / Tenpay / bank; J15: recharge the account the same ways. */
public class ThirdPartyPayTest extends AppTestBase {
	/**
	 * Every test's account uses this login, and the recharge tests look its balance up again by
	 * this e-mail.
	 */
	static final String EMAIL = "pay@ezz.cc";
	static final String PASS = "abc123";

	/**
	 * The flags are static, so without this reset a test that sets one would carry a successful
	 * payment into the tests that run after it.
	 */
	@After
	public void unpaid() {
		MobileSecurePayer.paid = false;
		TenpayServiceHelper.paid = false;
	}

	// ---- J13: game order ----

	@Test
	public void alipayPaidOrderShowsPendingPageWithTheServiceOrderNumber() throws Exception {
		String uid = login();
		MobileSecurePayer.paid = true;
		// orderPay asserts that this row starts the pay screen with otherpaytype 3 before it opens
		// that screen.
		OtherPay1Activity pay = orderPay(R.id.zhifubao_layout, 3);
		assertEquals("QQ币", text(pay, R.id.orderpay1_gamename));
		// 20 is the ORDERINFO_ALLMONEY that orderScreen stored: 2 cards at 10 each.
		assertEquals("20", text(pay, R.id.orderpay2_paymoney));
		pay.findViewById(R.id.orderpay2_submit).performClick();
		// openNext fails unless the intent started by the click names OrderStatusActivity, so an
		// answer that leaves the pay screen in place fails here.
		OrderStatusActivity status = openNext(pay, OrderStatusActivity.class);
		// Type "1" selects the game orders, and lastOrder takes the last element of that list as
		// the newest.
		OrderBean order = lastOrder(uid, "1");
		// A status of "1" on the service means the paid report reached it; the unpaid tests expect
		// "2" for the same step.
		assertEquals("1", service.orderStatus(order.getTranSeq()));
		assertEquals("1", order.getOrderStatus());
		assertEquals(2, order.getVirtualCard().split("\\|").length); // the two cards func 22 answered
		// the SDK reported success: the page says "pending" with the func 21 order number
		assertEquals(order.getOrderId(), text(status, R.id.orderfailure_ordernum));
		assertEquals("待充值", text(status, R.id.orderfailure_textview));
		assertEquals("请保留您的订单号并稍后于您的游戏官方账号查看充值金额是否到帐", text(status, R.id.text_failure_cause));
		assertEquals("20", text(status, R.id.orderfailure_money));
	}

	@Test
	public void alipayNotPaidShowsAlipayMessage() throws Exception {
		String uid = login();
		OtherPay1Activity pay = orderPay(R.id.zhifubao_layout, 3);
		pay.findViewById(R.id.orderpay2_submit).performClick();
		// With paid left false, MobileSecurePayer answers resultStatus 4000 with this memo, and
		// the test expects the memo to be the toast text.
		waitFor(() -> "用户中途取消支付操作。".equals(toast()));
		// A cancelled payment must not start any activity.
		assertNull(shadowOf(pay).getNextStartedActivity());
		// The order was still placed and then reported unpaid, so the service holds status "2"
		// rather than having no record.
		assertEquals("2", service.orderStatus(lastOrder(uid, "1").getTranSeq()));
	}

	@Test
	public void tenpayPaidOrderShowsPendingPage() throws Exception {
		String uid = login();
		TenpayServiceHelper.paid = true;
		OtherPay1Activity pay = orderPay(R.id.caifutong_layout, 4);
		pay.findViewById(R.id.orderpay2_submit).performClick();
		OrderStatusActivity status = openNext(pay, OrderStatusActivity.class);
		OrderBean order = lastOrder(uid, "1");
		assertEquals("1", service.orderStatus(order.getTranSeq()));
		assertEquals(order.getOrderId(), text(status, R.id.orderfailure_ordernum));
		assertEquals("待充值", text(status, R.id.orderfailure_textview));
	}

	@Test
	public void tenpayNotPaidShowsTenpayMessage() throws Exception {
		String uid = login();
		OtherPay1Activity pay = orderPay(R.id.caifutong_layout, 4);
		pay.findViewById(R.id.orderpay2_submit).performClick();
		// The expected text starts with a space, and equals() compares exactly, so that space must
		// stay.
		waitFor(() -> " 用户主动放弃本次支付操作".equals(toast()));
		assertEquals("2", service.orderStatus(lastOrder(uid, "1").getTranSeq()));
	}

	@Test
	public void tenpayAnswerWithoutAStatusIsNotTakenForTheLastOne() throws Exception {
		login();
		TenpayServiceHelper.paid = true;
		OtherPay1Activity pay = orderPay(R.id.caifutong_layout, 4);
		pay.findViewById(R.id.orderpay2_submit).performClick();
		// Taking this intent out of the queue means the null check further down sees only what the
		// second answer starts.
		openNext(pay, OrderStatusActivity.class); // paid: statusCode "0"
		((Handler) ReflectionHelpers.getField(pay, "mHandler")).obtainMessage(100, "{\"info\":\"\"}").sendToTarget();
		// The second answer sent to mHandler carries only an empty info and no status. It must
		// give this toast, whose trailing space is part of the text, and start nothing.
		waitFor(() -> "系统异常 ".equals(toast()));
		assertNull(shadowOf(pay).getNextStartedActivity());
	}

	@Test
	public void orderFailingTheRulesIsNotPlaced() throws Exception {
		String uid = login();
		new LocationBiz(RuntimeEnvironment.getApplication()).Init();
		OrderPrepaidActivity order = PaymentJobsTest.qqOrder(this, "0123"); // not a QQ number: the EAccount rule fails
		order.findViewById(R.id.orderprepaid2_button_otherprepaid).performClick();
		order.findViewById(R.id.zhifubao_layout).performClick();
		OtherPay1Activity pay = openNext(order, OtherPay1Activity.class);
		pay.findViewById(R.id.orderpay2_submit).performClick();
		// The toast must be MessageConver's ERROR_992 text, so the message is not written out in
		// the test.
		waitFor(() -> MessageConver.ErrorMessage.ERROR_992.getName().equals(toast()));
		// No local game record may exist for the user, which shows the order was refused before it
		// was placed.
		assertTrue(new LocationBiz(RuntimeEnvironment.getApplication()).getTradingsByuserId(uid, 0, 10, "1").isEmpty());
	}

	@Test
	public void bankOrderIsPlacedAndTheScreenStays() throws Exception {
		String uid = login();
		final OtherPay1Activity pay = orderPay(R.id.yinhang_layout, 5);
		pay.findViewById(R.id.orderpay2_submit).performClick();
		// The bank row starts no next activity, so the test waits until the submit button is
		// visible again before it reads any results.
		waitFor(() -> pay.findViewById(R.id.orderpay2_submit).getVisibility() == View.VISIBLE);
		OrderBean order = lastOrder(uid, "1");
		// Status "0" is the status of a placed order that no paid or unpaid report has changed.
		assertEquals("0", service.orderStatus(order.getTranSeq()));
		assertEquals("0", order.getOrderStatus());
		assertNull(shadowOf(pay).getNextStartedActivity());
	}

	@Test
	public void orderPayWithoutLoginAsksToLogIn() throws Exception {
		// login() is never called, so no uid is stored when the row is clicked.
		OrderPrepaidActivity order = orderScreen();
		order.findViewById(R.id.zhifubao_layout).performClick();
		// Reads the dialog the row click opened.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("请先登陆", shadowOf(dialog).getMessage());
		// The test clicks the negative button and checks that the intent it started opens
		// LoginActivity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(LoginActivity.class.getName(), next(order).getComponent().getClassName());
	}

	// ---- J15: account recharge ----

	@Test
	public void alipayPaidRechargeShowsSuccessPage() throws Exception {
		login();
		MobileSecurePayer.paid = true;
		OtherAccountPayActivity pay = rechargePay(R.id.zhifubao_layout, 3);
		((EditText) pay.findViewById(R.id.orderpay2_paymoney_Edite)).setText("12.50");
		pay.findViewById(R.id.orderpay2_submit).performClick();
		// The end screen is reached only when the next intent names AccountPrepaidEndActivity.
		AccountPrepaidEndActivity end = openNext(pay, AccountPrepaidEndActivity.class);
		assertEquals("恭喜，充值成功", text(end, R.id.accountprepaidStatus_textview));
		assertEquals("12.50", text(end, R.id.accountprepaidstatus_money));
		assertEquals(EMAIL, text(end, R.id.accountprepaidstatus_uname));
		// The starting 5.00 plus the 12.50 recharge gives the 17.50 that both the service and the
		// end screen must show.
		assertEquals("17.50", service.balance(EMAIL));
		assertEquals("17.50", text(end, R.id.login_balance));
		// A null uid makes lastOrder use the uid the app stored at login, and type "2" selects the
		// recharge records.
		assertEquals(lastOrder(null, "2").getOrderId(), text(end, R.id.accountprepaidstatus_ordernum));
	}

	@Test
	public void tenpayPaidRechargeShowsSuccessPage() throws Exception {
		login();
		TenpayServiceHelper.paid = true;
		OtherAccountPayActivity pay = rechargePay(R.id.caifutong_layout, 4);
		((EditText) pay.findViewById(R.id.orderpay2_paymoney_Edite)).setText("3");
		pay.findViewById(R.id.orderpay2_submit).performClick();
		AccountPrepaidEndActivity end = openNext(pay, AccountPrepaidEndActivity.class);
		assertEquals("恭喜，充值成功", text(end, R.id.accountprepaidStatus_textview));
		// 5.00 + 3 = 8.00; the service's balance string always has two decimals.
		assertEquals("8.00", service.balance(EMAIL));
	}

	@Test
	public void rechargeNotPaidShowsAlipayMessageAndKeepsBalance() throws Exception {
		login();
		OtherAccountPayActivity pay = rechargePay(R.id.zhifubao_layout, 3);
		((EditText) pay.findViewById(R.id.orderpay2_paymoney_Edite)).setText("12");
		pay.findViewById(R.id.orderpay2_submit).performClick();
		waitFor(() -> "用户中途取消支付操作。".equals(toast()));
		assertNull(shadowOf(pay).getNextStartedActivity());
		// The unpaid recharge leaves the 5.00 that login() gave the account.
		assertEquals("5.00", service.balance(EMAIL));
		assertEquals("2", service.orderStatus(lastOrder(null, "2").getTranSeq()));
	}

	@Test
	public void rechargeWithoutAmountShowsMessage() throws Exception {
		login();
		OtherAccountPayActivity pay = rechargePay(R.id.zhifubao_layout, 3);
		pay.findViewById(R.id.orderpay2_submit).performClick();
		// There is no waitFor here, so the empty-amount toast must already be showing as soon as
		// the click returns.
		assertEquals("请填写充值金额！", toast());
	}

	@Test
	public void rechargeAmountWithALetterIsRefused() throws Exception {
		login();
		OtherAccountPayActivity pay = rechargePay(R.id.zhifubao_layout, 3);
		((EditText) pay.findViewById(R.id.orderpay2_paymoney_Edite)).setText("12a5");
		pay.findViewById(R.id.orderpay2_submit).performClick();
		// A malformed amount gives this toast at once, and the submit button stays visible.
		assertEquals("充值金额输入格式不正确", toast());
		assertEquals(View.VISIBLE, pay.findViewById(R.id.orderpay2_submit).getVisibility());
	}

	@Test
	public void bankRechargeIsPlacedAndTheScreenStays() throws Exception {
		login();
		final OtherAccountPayActivity pay = rechargePay(R.id.yinhang_layout, 5);
		((EditText) pay.findViewById(R.id.orderpay2_paymoney_Edite)).setText("10");
		pay.findViewById(R.id.orderpay2_submit).performClick();
		// As in the bank order test, the visible submit button is the only sign that the request
		// has finished.
		waitFor(() -> pay.findViewById(R.id.orderpay2_submit).getVisibility() == View.VISIBLE);
		assertEquals("0", service.orderStatus(lastOrder(null, "2").getTranSeq()));
		assertNull(shadowOf(pay).getNextStartedActivity());
		// The bank recharge is placed but never reported paid, so the balance keeps its 5.00.
		assertEquals("5.00", service.balance(EMAIL));
	}

	// ---- helpers ----

	/** Logs in through LoginActivity; returns the uid. */
	private String login() {
		// The account exists on the service before the UI login. Its 5.00 is the base that the
		// recharge tests add to.
		String uid = service.addAccount(EMAIL, PASS, "5.00");
		LoginActivity login = open(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_editText_uname)).setText(EMAIL);
		((EditText) login.findViewById(R.id.login_editText_pwd)).setText(PASS);
		login.findViewById(R.id.login_button_login).performClick();
		// The test takes a finishing LoginActivity as the sign that the login succeeded.
		assertTrue(login.isFinishing());
		return uid;
	}

	/** The order screen as GameCount1Activity opens it: two Q币10元卡 of QQ币. */
	private OrderPrepaidActivity orderScreen() {
		// These ORDERINFO values describe the chosen game and product. ALLMONEY 20 is PRONUM 2
		// times PROMONEY 10, and it is the amount the pay screen must show.
		RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesbean.ORDERINFO, 0).edit()
				.putString(SharedPreferencesbean.ORDERINFO_GAMEID, "101")
				.putString(SharedPreferencesbean.ORDERINFO_GAMENAME, "QQ币")
				.putString(SharedPreferencesbean.ORDERINFO_PRUID, "21")
				.putString(SharedPreferencesbean.ORDERINFO_PRUNAME, "腾讯游戏")
				.putString(SharedPreferencesbean.ORDERINFO_PROID, "501")
				.putString(SharedPreferencesbean.ORDERINFO_proType, "0")
				.putString(SharedPreferencesbean.ORDERINFO_PRONAME, "Q币10元卡")
				.putString(SharedPreferencesbean.ORDERINFO_PRONUM, "2")
				.putString(SharedPreferencesbean.ORDERINFO_PROMONEY, "10")
				.putString(SharedPreferencesbean.ORDERINFO_ALLMONEY, "20").commit();
		TempOrderVo vo = new TempOrderVo();
		vo.setGameId("101");
		vo.setCommidtyId("501");
		vo.setGameinfomap(new HashMap());
		vo.setPlayerInfo(new HashMap());
		vo.setLogContent("");
		vo.setGameNum("");
		// These are the extras the order screen is opened with; the bitmap is a blank 8 x 8 image.
		Intent intent = new Intent().putExtra("tempOrderVo", vo).putExtra("OrderVo", new OrderVo())
				.putExtra("bitmap", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
				.putExtra("templateLableInfoStr", "");
		OrderPrepaidActivity order = open(OrderPrepaidActivity.class, intent);
		// Opens the third-party rows, which orderPay and the no-login test then click.
		order.findViewById(R.id.orderprepaid2_button_otherprepaid).performClick();
		return order;
	}

	/** Chooses a third-party row on the order screen and opens the payment screen it starts. */
	private OtherPay1Activity orderPay(int row, int otherpaytype) throws Exception {
		OrderPrepaidActivity order = orderScreen();
		// The row must be shown, not only present, so a click on a hidden view cannot pass.
		assertTrue(order.findViewById(row).isShown());
		order.findViewById(row).performClick();
		Intent next = next(order);
		// With 0 as the default, a missing extra fails the assert, because every caller expects 3,
		// 4 or 5.
		assertEquals(otherpaytype, next.getIntExtra("otherpaytype", 0));
		return open(OtherPay1Activity.class, next);
	}

	/** Chooses a row of 其他方式充值 and opens the recharge screen it starts. */
	private OtherAccountPayActivity rechargePay(int row, int otherpaytype) throws Exception {
		// The recharge screen is opened with the uid stored at login and a payType of "1".
		Intent intent = new Intent().putExtra("uid", uid()).putExtra("payType", "1");
		AccountPrepaidActivity account = open(AccountPrepaidActivity.class, intent);
		assertTrue(account.findViewById(row).isShown());
		account.findViewById(row).performClick();
		Intent next = next(account);
		assertEquals(otherpaytype, next.getIntExtra("otherpaytype", 0));
		return open(OtherAccountPayActivity.class, next);
	}

	private <T extends Activity> T openNext(Activity activity, Class<T> type) throws Exception {
		Intent next = next(activity);
		// The comparison uses the component's class name, so an intent for any other screen fails
		// here before it is opened.
		assertEquals(type.getName(), next.getComponent().getClassName());
		return open(type, next);
	}

	/** The newest local record of this user (null: the logged-in one) and order type. */
	private static OrderBean lastOrder(String uid, String orderType) {
		List<OrderBean> orders = new LocationBiz(RuntimeEnvironment.getApplication())
				.getTradingsByuserId(uid == null ? uid() : uid, 0, 10, orderType);
		// An empty list throws IndexOutOfBoundsException here, which fails the test.
		return orders.get(orders.size() - 1);
	}

	/** The uid the app stored at login. */
	private static String uid() {
		// Gives "" when nothing has been stored yet, that is, before login().
		return RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesbean.USERINFO, 0)
				.getString(SharedPreferencesbean.USERINFO_UID, "");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
