/*
 * Drives the payment screens end to end under Robolectric. Each test seeds accounts in the test
 * service and, where needed, logs in through the login screen. It then builds an order on the game
 * form and pays for it, recharges an account or checks a prepaid card, asserting the screen texts
 * and the balances the service reports afterwards. The static helpers login, order, checkCard,
 * qqOrder, accountRecharge and text are shared with RecordsJobsTest. Each helper takes the running
 * test so it can open screens through that test's open and next methods.
 */
package cc.ezz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cc.ezz.Activity.AccountPrepaidActivity;
import cc.ezz.Activity.AccountPrepaidEndActivity;
import cc.ezz.Activity.GameCount1Activity;
import cc.ezz.Activity.LoginActivity;
import cc.ezz.Activity.OrderPrepaidActivity;
import cc.ezz.Activity.OrderStatusActivity;
import cc.ezz.Activity.Personal_centerActivity;
import cc.ezz.Activity.PrepaidActivity;
import cc.ezz.Activity.R;
import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.bean.OrderReturnInfoVO;
import cc.ezz.bean.VirtualCardVO;
import cc.ezz.sqllite.biz.LocationBiz;
import cc.ezz.util.MessageConver;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J12 (pay an order with the balance or a 32-card, recharge from a card on the order screen), J14, J19. */
public class PaymentJobsTest extends AppTestBase {
	/**
	 * The test service knows this card. Tests that spend it in full expect 50.00 to move and the
	 * card to end at 0.00, while paying one 10-yuan card leaves 40.00.
	 */
	static final String CARD = "3200000000000002"; // 654321, 50.00

	/**
	 * Initialises the local store through LocationBiz before each test, because the helpers open
	 * the game form and record screens straight after it.
	 */
	@Before
	public void loadCatalogue() throws Exception {
		new LocationBiz(RuntimeEnvironment.getApplication()).Init();
	}

	/** Logs in through LoginActivity. */
	static void login(AppTestBase t, String user, String password) {
		// The login screen is opened, filled and clicked in place. idle() after the click lets the
		// queued login work run before the caller opens its next screen.
		LoginActivity login = t.open(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_editText_uname)).setText(user);
		((EditText) login.findViewById(R.id.login_editText_pwd)).setText(password);
		login.findViewById(R.id.login_button_login).performClick();
		idle();
	}

	/** The order screen GameCount1Activity opens for game 101, first product 501 (Q币10元卡), quantity at the given spinner position. */
	static OrderPrepaidActivity order(AppTestBase t, int quantity) throws Exception {
		// These are the extras the game form is opened with: game 101, provider 21 and their
		// display names, plus a small bitmap for the bitmap extra.
		Intent game = new Intent().putExtra("gid", "101").putExtra("gname", "QQ币").putExtra("pruid", "21")
				.putExtra("pruname", "腾讯游戏").putExtra("gametypename", "热门游戏")
				.putExtra("bitmap", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		GameCount1Activity form = t.open(GameCount1Activity.class, game);
		final ViewGroup fields = (ViewGroup) form.findViewById(R.id.layout_information_server);
		// The form fills layout_information_server after it opens, so the scan below would find
		// nothing without this wait.
		waitFor(() -> fields.getChildCount() > 0);
		Button submit = null;
		// Every Spinner among the fields gets the quantity position, and the last Button found
		// becomes submit. Position 0 is one card and position 1 is two, which gives the 20 yuan
		// checked below. If no Button is found, submit stays null and the click throws.
		for (int i = 0; i < fields.getChildCount(); i++) {
			if (fields.getChildAt(i) instanceof Spinner) {
				((Spinner) fields.getChildAt(i)).setSelection(quantity);
				// Idling after each selection lets the spinner's listener update the form before
				// the next field is looked at.
				idle();
			} else if (fields.getChildAt(i) instanceof Button) {
				submit = (Button) fields.getChildAt(i);
			}
		}
		submit.performClick();
		// next(form) gives the intent the form started on submit, and the order screen is built
		// from it.
		return t.open(OrderPrepaidActivity.class, next(form));
	}

	/**
	 * Reads a TextView's text as a String. It throws ClassCastException if the id names a view
	 * that is not a TextView.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	/** Opens the 32-card tab, enters the card and asks for its balance (func 7). */
	static void checkCard(OrderPrepaidActivity pay, String card, String password) throws Exception {
		// Switching to the card tab first matters: on the account tab the same prepaid button pays
		// or logs in instead of asking for a card balance.
		pay.findViewById(R.id.orderprepaid2_button_cardprepaid).performClick();
		type(pay, R.id.orderprepaid2_2_editText_cardnum, card);
		type(pay, R.id.orderprepaid2_2_editText_cardpwd, password);
		pay.findViewById(R.id.orderprepaid2_button_prepaid).performClick();
		// The progress bar goes back to GONE whether the query succeeded or failed, so callers
		// check the toast or the card fields afterwards.
		waitFor(() -> pay.findViewById(R.id.orderprepaid2_progressBar).getVisibility() == View.GONE);
	}

	@Test
	public void payOrderWithAccountBalance() throws Exception {
		// Worked case: balance 100.00 and quantity 2 at 10 each give a total of "20". The screen
		// shows the balance as "100.0" and the charge as "20.0", and after payment the service
		// holds 100.00 − 20.00 = 80.00.
		service.addAccount("pay@ezz.cc", "abc123", "100.00");
		login(this, "pay@ezz.cc", "abc123");
		OrderPrepaidActivity pay = order(this, 1); // quantity 2: 20 yuan
		assertEquals("20", text(pay, R.id.orderprepaid1_textView_allmoney));
		assertEquals("100.0", text(pay, R.id.orderprepaid2_1_2userbalance));
		assertEquals("20.0", text(pay, R.id.orderprepaid2_1_2paymoney));
		// With a logged-in account that can cover the total, the action button reads 付款.
		assertEquals("付款", text(pay, R.id.orderprepaid2_button_prepaid));
		pay.findViewById(R.id.orderprepaid2_button_prepaid).performClick();
		OrderStatusActivity done = open(OrderStatusActivity.class, next(pay));
		assertEquals(View.VISIBLE, done.findViewById(R.id.ordersuccess).getVisibility());
		assertEquals("您充值的by 腾讯游戏-Q币10元卡已充值成功！", text(done, R.id.ordersuccess_count));
		assertEquals("20", text(done, R.id.ordersuccess_money));
		String order = text(done, R.id.ordersuccess_ordernum);
		ListView cards = (ListView) done.findViewById(R.id.ordersuccess_listview);
		// Two cards were bought. Each card number is the order number followed by a two-digit
		// index, so the second one ends in 02.
		assertEquals(2, cards.getAdapter().getCount());
		assertEquals(order + "02", ((VirtualCardVO) cards.getAdapter().getItem(1)).getVirtualCardNum());
		assertEquals("80.00", service.balance("pay@ezz.cc"));
	}

	@Test
	public void accountBalanceTooLowAsksForRecharge() throws Exception {
		// A balance of 5.00 is below the 10-yuan order, so payment stops with a toast, starts no
		// screen and leaves the balance at 5.00.
		service.addAccount("low@ezz.cc", "abc123", "5.00");
		login(this, "low@ezz.cc", "abc123");
		OrderPrepaidActivity pay = order(this, 0);
		pay.findViewById(R.id.orderprepaid2_button_prepaid).performClick();
		idle();
		assertEquals("用户余额不足,请充值", toast());
		assertNull(shadowOf(pay).getNextStartedActivity());
		assertEquals("5.00", service.balance("low@ezz.cc"));
	}

	@Test
	public void payOrderWithCardWhenLoggedOut() throws Exception {
		OrderPrepaidActivity pay = order(this, 0);
		// When logged out, the action button offers login or recharge instead of payment.
		assertEquals("登录/充值", text(pay, R.id.orderprepaid2_button_prepaid));
		checkCard(pay, CARD, "654321");
		assertEquals(CARD, text(pay, R.id.orderprepaid2_2_2_32carnum));
		assertEquals("50.0", text(pay, R.id.orderprepaid2_2_2_32cardbalance));
		// One 10-yuan card is paid from the card's 50, so the service leaves 40.00 on it and the
		// status list shows one card.
		assertEquals("10.0", text(pay, R.id.orderprepaid2_2_2paymoney));
		pay.findViewById(R.id.orderprepaid2_button_prepaid).performClick();
		OrderStatusActivity done = open(OrderStatusActivity.class, next(pay));
		assertEquals(View.VISIBLE, done.findViewById(R.id.ordersuccess).getVisibility());
		assertEquals(1, ((ListView) done.findViewById(R.id.ordersuccess_listview)).getAdapter().getCount());
		assertEquals("40.00", service.cardBalance(CARD));
	}

	@Test
	public void orderScreenAsksCardAndLoginOffTheMainThreadAndTakesAPhoneNumber() throws Exception {
		// The account name is a phone number, which the account tab's username field must accept.
		service.addAccount("13800000001", "abc123", "30.00");
		OrderPrepaidActivity pay = order(this, 0);
		View progress = pay.findViewById(R.id.orderprepaid2_progressBar);
		pay.findViewById(R.id.orderprepaid2_button_cardprepaid).performClick();
		type(pay, R.id.orderprepaid2_2_editText_cardnum, CARD);
		type(pay, R.id.orderprepaid2_2_editText_cardpwd, "654321");
		pay.findViewById(R.id.orderprepaid2_button_prepaid).performClick();
		// Checking the bar straight after the click, before any idle or wait, shows that the
		// balance query runs off the main thread.
		assertEquals(View.VISIBLE, progress.getVisibility()); // shown while the balance is asked
		waitFor(() -> progress.getVisibility() == View.GONE);
		assertEquals("50.0", text(pay, R.id.orderprepaid2_2_2_32cardbalance));

		pay.findViewById(R.id.orderprepaid2_button_accountprepaid).performClick();
		type(pay, R.id.orderprepaid2_1_editText_username, "13800000001");
		type(pay, R.id.orderprepaid2_1_editText_password, "abc123");
		pay.findViewById(R.id.orderprepaid2_button_prepaid).performClick();
		assertEquals(View.VISIBLE, progress.getVisibility()); // and while logging in
		waitFor(() -> progress.getVisibility() == View.GONE);
		assertEquals("30.0", text(pay, R.id.orderprepaid2_1_2userbalance));
	}

	/** The order screen for QQ会员's first product (QQ号码直充), the number entered twice on the form. */
	static OrderPrepaidActivity qqOrder(AppTestBase t, String qq) throws Exception {
		Intent game = new Intent().putExtra("gid", "102").putExtra("gname", "QQ会员").putExtra("pruid", "21")
				.putExtra("pruname", "腾讯游戏").putExtra("bitmap", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		// The property makes the form's spinners behave as on a device. It is cleared once the
		// form is built so later screens use the default.
		System.setProperty("robolectric.useRealSpinnerSelection", "true"); // spinners as on a device, see OrderFormTest
		GameCount1Activity form = t.open(GameCount1Activity.class, game);
		final ViewGroup fields = (ViewGroup) form.findViewById(R.id.layout_information_server);
		// The QQ-number fields are found by tag; once the confirm field exists, the form has built
		// its inputs.
		waitFor(() -> fields.findViewWithTag("confirm32card") != null);
		System.clearProperty("robolectric.useRealSpinnerSelection");
		((EditText) fields.findViewWithTag("account32card")).setText(qq);
		((EditText) fields.findViewWithTag("confirm32card")).setText(qq);
		// This relies on the layout order, where the submit button is the second-to-last child and
		// its progress bar is the last.
		fields.getChildAt(fields.getChildCount() - 2).performClick(); // the submit button, above its progress bar
		return t.open(OrderPrepaidActivity.class, next(form));
	}

	@Test
	public void orderFailingTheRulesIsNotPaid() throws Exception {
		service.addAccount("pay@ezz.cc", "abc123", "100.00");
		login(this, "pay@ezz.cc", "abc123");
		OrderPrepaidActivity pay = qqOrder(this, "0123"); // not a QQ number: the EAccount rule fails
		pay.findViewById(R.id.orderprepaid2_button_prepaid).performClick();
		// The order screen checks the number and rejects it with ERROR_992's text, so nothing is
		// charged and no status screen starts.
		waitFor(() -> MessageConver.ErrorMessage.ERROR_992.getName().equals(toast()));
		assertNull(shadowOf(pay).getNextStartedActivity());
		assertEquals("100.00", service.balance("pay@ezz.cc"));
	}

	@Test
	public void wrongCardPasswordShowsServiceMessage() throws Exception {
		OrderPrepaidActivity pay = order(this, 0);
		checkCard(pay, CARD, "111111");
		// The toast carries the service's own message for the wrong password.
		assertEquals("卡密不对", toast());
		// A failed check stores no card password in the CAR32INFO preferences.
		assertNull(pay.getSharedPreferences(SharedPreferencesbean.CAR32INFO, 0).getString(SharedPreferencesbean.CAR32INFO_carPass, null));
		// The card panel stays open and the button goes back to its balance-query label, so the
		// user can try again.
		assertEquals(View.VISIBLE, pay.findViewById(R.id.orderprepaid2_2).getVisibility());
		assertEquals("获得32卡余额", text(pay, R.id.orderprepaid2_button_prepaid));
	}

	@Test
	public void rechargeAccountFromCardOnOrderScreen() throws Exception {
		// With a zero balance and a card holding 50, the action button turns into account
		// recharge; the assertion below expects its exact padded label.
		service.addAccount("fill@ezz.cc", "abc123", "0.00");
		login(this, "fill@ezz.cc", "abc123");
		OrderPrepaidActivity pay = order(this, 0);
		checkCard(pay, CARD, "654321");
		assertEquals("50.0", text(pay, R.id.orderprepaid2_2_2_32cardbalance));
		assertEquals("   账户充值     ", text(pay, R.id.orderprepaid2_button_prepaid));
		pay.findViewById(R.id.orderprepaid2_button_prepaid).performClick();
		// Recharging moves the whole card balance, so the account ends at 50.00 and the card at
		// 0.00.
		waitFor(() -> "恭喜您充值成功".equals(toast()));
		assertEquals("50.0", text(pay, R.id.orderprepaid2_1_2userbalance));
		assertEquals("50.00", service.balance("fill@ezz.cc"));
		assertEquals("0.00", service.cardBalance(CARD));
	}

	/** J14: personal centre -> 32卡充值 -> AccountPrepaidActivity -> AccountPrepaidEndActivity. */
	static AccountPrepaidActivity accountRecharge(AppTestBase t, String card, String password) throws Exception {
		Personal_centerActivity centre = t.open(Personal_centerActivity.class);
		centre.findViewById(R.id.personal_center_32cardpayuser).performClick();
		AccountPrepaidActivity recharge = t.open(AccountPrepaidActivity.class, next(centre));
		type(recharge, R.id.accountprepaid_editText_cardnum, card);
		type(recharge, R.id.accountprepaid_editText_cardpwd, password);
		recharge.findViewById(R.id.accountprepaid_button_prepaid).performClick();
		return recharge;
	}

	@Test
	public void rechargeAccountWithCard() throws Exception {
		// Worked case: 10.00 + the card's 50.00 = 60.00 in the account, with the card left at
		// 0.00.
		service.addAccount("acc@ezz.cc", "abc123", "10.00");
		login(this, "acc@ezz.cc", "abc123");
		AccountPrepaidActivity recharge = accountRecharge(this, CARD, "654321");
		AccountPrepaidEndActivity end = open(AccountPrepaidEndActivity.class, next(recharge));
		assertEquals("恭喜，充值成功", text(end, R.id.accountprepaidStatus_textview));
		assertEquals("您本次给账户充值已成功", text(end, R.id.accountprepaidstatus_count));
		assertEquals("acc@ezz.cc", text(end, R.id.accountprepaidstatus_uname));
		assertEquals("50.00", text(end, R.id.accountprepaidstatus_money));
		assertFalse(text(end, R.id.accountprepaidstatus_ordernum).isEmpty());
		assertEquals("60.00", service.balance("acc@ezz.cc"));
		assertEquals("0.00", service.cardBalance(CARD));
	}

	@Test
	public void rechargeAccountWithWrongCardPassword() throws Exception {
		service.addAccount("acc@ezz.cc", "abc123", "10.00");
		login(this, "acc@ezz.cc", "abc123");
		AccountPrepaidActivity recharge = accountRecharge(this, CARD, "111111");
		waitFor(() -> "卡密不对".equals(toast()));
		assertNull(shadowOf(recharge).getNextStartedActivity());
		assertEquals("10.00", service.balance("acc@ezz.cc"));
	}

	@Test
	public void failedCardCheckStartsNoRecharge() throws Exception {
		service.addAccount("acc@ezz.cc", "abc123", "10.00");
		login(this, "acc@ezz.cc", "abc123");
		AccountPrepaidActivity recharge = accountRecharge(this, CARD, "111111");
		assertEquals("卡密不对", toast()); // from the balance check, before any recharge
		assertEquals(View.GONE, recharge.findViewById(R.id.accountprepaid_progressBar).getVisibility());
	}

	@Test
	public void rechargeStillProcessingIsHeadedSo() throws Exception {
		// The end screen is opened directly with a hand-built result, skipping the service. Both
		// pairs, ret 0 with status "0" and ret 1 with status "4", must show the processing heading
		// and label.
		for (Object[] result : new Object[][] { { 0, "0" }, { 1, "4" } }) { // ret, orderStatus
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ret", result[0]);
			map.put("msg", 0);
			map.put("orderStatus", result[1]);
			map.put("payRecordId", "201212120001");
			map.put("cardbalance", "10.00");
			OrderReturnInfoVO vo = new OrderReturnInfoVO();
			vo.setMap(map);
			AccountPrepaidEndActivity end = open(AccountPrepaidEndActivity.class, new Intent().putExtra("orderreturninfovo", vo));
			assertEquals("处理中", text(end, R.id.accountprepaidStatus_textview));
			assertEquals("充值处理中", text(end, R.id.typebutton_textview_typetext));
		}
	}

	@Test
	public void prepaidScreenResetClearsFields() {
		PrepaidActivity screen = open(PrepaidActivity.class);
		type(screen, R.id.prepaid_editText_cardnum, CARD);
		type(screen, R.id.prepaid_editText_cardpwd, "654321");
		// Reset empties both card fields.
		screen.findViewById(R.id.prepaid_button_reset).performClick();
		assertEquals("", text(screen, R.id.prepaid_editText_cardnum));
		assertEquals("", text(screen, R.id.prepaid_editText_cardpwd));
	}

	@Test
	public void prepaidScreenRechargesLoggedInAccount() {
		// Worked case: 1.00 + 50.00 = 51.00 after recharging from the prepaid screen.
		service.addAccount("pre@ezz.cc", "abc123", "1.00");
		login(this, "pre@ezz.cc", "abc123");
		PrepaidActivity screen = open(PrepaidActivity.class);
		type(screen, R.id.prepaid_editText_cardnum, CARD);
		type(screen, R.id.prepaid_editText_cardpwd, "654321");
		screen.findViewById(R.id.prepaid_button_submit).performClick();
		assertEquals("充值成功", toast());
		assertEquals("51.00", service.balance("pre@ezz.cc"));
		assertEquals("0.00", service.cardBalance(CARD));
	}

	@Test
	public void prepaidScreenWrongCardNumberShowsServiceMessage() {
		service.addAccount("pre@ezz.cc", "abc123", "1.00");
		login(this, "pre@ezz.cc", "abc123");
		PrepaidActivity screen = open(PrepaidActivity.class);
		// This card number is unknown to the service. The service's message is shown and the
		// balance stays at 1.00.
		type(screen, R.id.prepaid_editText_cardnum, "3200000000000999");
		type(screen, R.id.prepaid_editText_cardpwd, "654321");
		screen.findViewById(R.id.prepaid_button_submit).performClick();
		assertEquals("卡号不对", toast());
		assertEquals("1.00", service.balance("pre@ezz.cc"));
	}
}
