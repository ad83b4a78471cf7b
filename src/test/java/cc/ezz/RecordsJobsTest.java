/*
 * Checks the personal centre's consumption and recharge record lists and their detail screen. The
 * records come from orders and recharges made through PaymentJobsTest's helpers, or are written
 * straight into the local store with AccountOrderUtil and LocationBiz. records opens a list from
 * the centre and waits until it is shown, and details clicks a row and opens the detail screen the
 * list starts. texts flattens a row or layout into its visible strings so a whole row can be
 * compared in one assertion. The last test runs the detail screen's status query before and after
 * the test service marks the order done.
 */
package cc.ezz;

import static cc.ezz.PaymentJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cc.ezz.Activity.OrderPrepaidActivity;
import cc.ezz.Activity.OtherPay1Activity;
import cc.ezz.Activity.Personal_centerActivity;
import cc.ezz.Activity.R;
import cc.ezz.Activity.TradingDetailsActivity;
import cc.ezz.Activity.Trading_Rechaege_RecordActivity;
import cc.ezz.Activity.adapter.TradingRecordAdapter;
import cc.ezz.Activity.util.AccountOrderUtil;
import cc.ezz.bean.OrderBean;
import cc.ezz.sqllite.biz.LocationBiz;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J16: personal centre -> consumption / recharge records (SQLite) -> details -> status query (func 15). */
public class RecordsJobsTest extends AppTestBase {

	/**
	 * Initialises the local store before each test, since the record screens and AccountOrderUtil
	 * read and write through it.
	 */
	@Before
	public void loadCatalogue() throws Exception {
		new LocationBiz(RuntimeEnvironment.getApplication()).Init();
	}

	/** Opens the records list from the personal centre (0 消费记录, 1 充值记录) and waits for its rows. */
	Trading_Rechaege_RecordActivity records(int id) throws Exception {
		// id is the view id of the centre button to click: the trading record button for purchases
		// or the recharge record button for recharges.
		Personal_centerActivity centre = open(Personal_centerActivity.class);
		centre.findViewById(id).performClick();
		Trading_Rechaege_RecordActivity records = open(Trading_Rechaege_RecordActivity.class, next(centre));
		final View list = records.findViewById(R.id.layout_list_view);
		// The list layout only becomes visible once the records are loaded, so waiting on it means
		// the rows are ready.
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		return records;
	}

	/** The visible texts under a view, in order. */
	static List<String> texts(View view, List<String> out) {
		// Walks the tree depth first and adds each visible TextView's trimmed text. A hidden view
		// is skipped along with all its children, so text in gone sections never appears.
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView) {
				out.add(((TextView) view).getText().toString().trim());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					texts(((ViewGroup) view).getChildAt(i), out);
				}
			}
		}
		return out;
	}

	TradingDetailsActivity details(Trading_Rechaege_RecordActivity records, int row) throws Exception {
		ListView list = (ListView) records.findViewById(R.id.listview_list);
		// list.getChildAt(row) counts from the first row on screen, so row matches the adapter
		// position only while the list is unscrolled. row is passed as both position and id.
		list.performItemClick(list.getChildAt(row), row, row);
		return open(TradingDetailsActivity.class, next(records));
	}

	@Test
	public void consumptionRecordShowsPaidOrderAndItsCards() throws Exception {
		service.addAccount("rec@ezz.cc", "abc123", "100.00");
		PaymentJobsTest.login(this, "rec@ezz.cc", "abc123");
		// This pays one Q币10元卡 from the balance. next(pay) takes the started status screen without
		// opening it, so only the stored record is checked.
		OrderPrepaidActivity pay = PaymentJobsTest.order(this, 0);
		pay.findViewById(R.id.orderprepaid2_button_prepaid).performClick();
		next(pay);
		Trading_Rechaege_RecordActivity records = records(R.id.personal_center_trading_record);
		ListView list = (ListView) records.findViewById(R.id.listview_list);
		assertEquals("[QQ币, -by 腾讯游戏, Q币10元卡]", texts(list.getChildAt(0), new ArrayList<String>()).toString());
		TradingDetailsActivity details = details(records, 0);
		String order = text(details, R.id.trading_record_info_ordernum);
		assertEquals("成功", text(details, R.id.trading_orderstatus));
		assertEquals("虚拟卡密", text(details, R.id.trading_protype));
		assertEquals("Q币10元卡", text(details, R.id.trading_record_proname));
		// The status-query button is hidden for an order that already succeeded.
		assertEquals(View.GONE, details.findViewById(R.id.serch_btn).getVisibility());
		List<String> cards = texts(details.findViewById(R.id.trading_ordercount_layout), new ArrayList<String>());
		// The card block starts with the number label, the first card's number (order number plus
		// "01") and the password label.
		assertEquals("[卡号:, " + order + "01, 卡密:]", cards.subList(0, 3).toString());
	}

	@Test
	public void rechargeRecordsListOnlyRechargesTheServiceAccepted() throws Exception {
		service.addAccount("rec@ezz.cc", "abc123", "0.00");
		PaymentJobsTest.login(this, "rec@ezz.cc", "abc123");
		// The failed recharge comes first so the list is shown to leave it out. Only the accepted
		// one appears, and footer views are subtracted from the count.
		PaymentJobsTest.accountRecharge(this, PaymentJobsTest.CARD, "111111");
		waitFor(() -> "卡密不对".equals(toast()));
		PaymentJobsTest.accountRecharge(this, PaymentJobsTest.CARD, "654321");
		waitFor(() -> "50.00".equals(service.balance("rec@ezz.cc")));
		Trading_Rechaege_RecordActivity records = records(R.id.personal_center_recharge_record);
		ListView list = (ListView) records.findViewById(R.id.listview_list);
		assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertEquals("50.0", text(records, R.id.trading_prepaid_model_money));
		TradingDetailsActivity details = details(records, 0);
		assertEquals(text(records, R.id.trading_prepaid_model_ordernum), text(details, R.id.trading_record_info_ordernum));
		assertEquals("充值成功", text(details, R.id.trading_record_orderstatus_lable));
		assertEquals(PaymentJobsTest.CARD, text(details, R.id.trading_prepaidaccount_cadnum));
		assertEquals("50.0", text(details, R.id.trading_prepaidaccount_money));
		assertEquals("充值卡充值", text(details, R.id.trading_prepaidaccount_tujing));
	}

	@Test
	public void rechargeRecordsPageThroughRowsWithoutAnOrderNumber() throws Exception {
		String uid = service.addAccount("rec@ezz.cc", "abc123", "0.00");
		PaymentJobsTest.login(this, "rec@ezz.cc", "abc123");
		LocationBiz biz = new LocationBiz(RuntimeEnvironment.getApplication());
		for (int i = 0; i < 12; i++) {
			// Twelve local recharge records are made. Records 6 and 8 never get an order id or
			// status, and record 0's card entry has no amount part.
			String tranSeq = AccountOrderUtil.setAccountOrderInfo(uid, RuntimeEnvironment.getApplication());
			if (i != 6 && i != 8) { // two recharges on the second page were never accepted
				OrderBean bean = new OrderBean();
				bean.setTranSeq(tranSeq);
				bean.setOrderId("R" + i);
				bean.setOrderStatus("1");
				bean.setProType("");
				bean.setVirtualCard(i == 0 ? PaymentJobsTest.CARD + ":654321" : PaymentJobsTest.CARD + ":654321:50.0");
				biz.updateTrading(bean);
			}
		}
		Trading_Rechaege_RecordActivity records = records(R.id.personal_center_recharge_record);
		final ListView list = (ListView) records.findViewById(R.id.listview_list);
		for (int page = 1; page < 3; page++) { // scrolled to the end of the list twice
			final int shown = list.getAdapter().getCount();
			// Reports the last row as visible, which makes the screen load the next page. The wait
			// then checks that the count grew before the next round.
			records.onScroll(list, 0, shown, shown);
			waitFor(() -> list.getAdapter().getCount() > shown);
		}
		// 12 records minus the 2 unaccepted ones leave 10 rows: R0–R5, R7, R9, R10 and R11, so R11
		// sits at index 9.
		assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertEquals("R11", ((OrderBean) list.getAdapter().getItem(9)).getOrderId());
		TradingDetailsActivity details = details(records, 0);
		// Row 0 is R0, whose card entry has no amount, yet its card number still shows.
		assertEquals(PaymentJobsTest.CARD, text(details, R.id.trading_prepaidaccount_cadnum));

		// a recharge row handed the recycled row of a bought order
		TradingRecordAdapter adapter = new TradingRecordAdapter(LayoutInflater.from(details));
		OrderBean bought = new OrderBean();
		bought.setOrderType("1");
		bought.setGameName("QQ币");
		bought.setPruName("腾讯游戏");
		bought.setProName("Q币10元卡");
		adapter.addChild(bought);
		adapter.addChild(list.getAdapter().getItem(1));
		View row = adapter.getView(1, adapter.getView(0, null, list), list);
		assertEquals("R1", ((TextView) row.findViewById(R.id.trading_prepaid_model_ordernum)).getText().toString());
	}

	@Test
	public void statusQueryOfPendingOrderShowsItsCardsOnceDone() throws Exception {
		service.addAccount("rec@ezz.cc", "abc123", "100.00");
		PaymentJobsTest.login(this, "rec@ezz.cc", "abc123");
		// Quantity position 1 buys two cards, so the status query later has two card numbers to
		// show.
		OrderPrepaidActivity pay = PaymentJobsTest.order(this, 1); // two cards
		pay.findViewById(R.id.orderprepaid2_button_otherprepaid).performClick();
		pay.findViewById(R.id.yinhang_layout).performClick(); // bank: the order stays unpaid ("0")
		OtherPay1Activity bank = open(OtherPay1Activity.class, next(pay));
		bank.submit_Button.performClick();
		// The submit button shows again once the bank request has finished.
		waitFor(() -> bank.submit_Button.getVisibility() == View.VISIBLE);
		final TradingDetailsActivity details = details(records(R.id.personal_center_trading_record), 0);
		// The detail screen's orderBean extra gives the transaction sequence the service needs to
		// change the status.
		OrderBean order = details.getIntent().getParcelableExtra("orderBean");
		assertEquals("处理中......", text(details, R.id.trading_orderstatus));
		final View query = details.findViewById(R.id.serch_btn);
		// While the service still reports the order unpaid, a query keeps the processing status.
		query.performClick();
		waitFor(() -> query.getVisibility() == View.VISIBLE);
		assertEquals("处理中......", text(details, R.id.trading_orderstatus));
		service.setOrderStatus(order.getTranSeq(), "1");
		query.performClick();
		waitFor(() -> "成功".equals(text(details, R.id.trading_orderstatus)));
		List<String> cards = texts(details.findViewById(R.id.trading_ordercount_layout), new ArrayList<String>());
		String num = text(details, R.id.trading_record_info_ordernum);
		assertEquals(num + "01", cards.get(1));
		// The last number label belongs to the second card, and the entry after it is the order
		// number plus "02".
		assertEquals(num + "02", cards.get(cards.lastIndexOf("卡号:") + 1));
		assertTrue(cards.contains("http://127.0.0.1:8090/ezz/recharge"));
		assertEquals(View.GONE, query.getVisibility());
	}
}
