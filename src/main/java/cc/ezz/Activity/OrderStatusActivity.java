/*
 * Shows the result of a recharge order from the OrderReturnInfoVO extra, whose map supplies ret,
 * msg, proType and orderStatus, together with order details saved earlier in the ORDERINFO
 * preferences. getOrderInfo must run first, because the summary line and both result panels read
 * the fields it fills. Only ret 0 with orderStatus 1 shows the success panel, which for proType 0
 * also lists the virtual cards passed in the intent; every other case shows the failure panel. The
 * back button finishes the activity.
 */
package cc.ezz.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ezz.Activity.adapter.VirtualcardAdapter;
import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.bean.OrderReturnInfoVO;
import cc.ezz.bean.VirtualCardVO;
import cc.ezz.util.Msg_Status;

import java.util.ArrayList;

public class OrderStatusActivity extends MainActivity {

	private int ret;
	private int msg;
	private TextView typenametext;
	private Intent intent;
	private RelativeLayout orderfailure, ordersuccess;
	private OrderReturnInfoVO vo;
	private VirtualcardAdapter adapter;

	private TextView orderfailure_count_TextView, orderfailure_money_TextView,
			orderfailure_cuase_TextView, orderfailure_ordernum_TextView,
			orderfailure_textview;

	private TextView ordersuccess_count_TextView, ordersuccess_money_TextView,
			ordersuccess_ordernum_TextView;

	private ArrayList<VirtualCardVO> list;
	private ListView ordersuccess_listview;
	private int orderStatus;
	private String allmoney;
	private String count;
	private String ordernum;
	private String productname;
	private String pruname;
	private String msgstr;
	private String orderStatusSTR;
	private int protype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head.gethead(this, R.layout.orderstatus);
		orderfailure = (RelativeLayout) findViewById(R.id.orderfailure);
		ordersuccess = (RelativeLayout) findViewById(R.id.ordersuccess);
		typenametext = (TextView) findViewById(R.id.typebutton_textview_typetext);

		intent = getIntent();
		vo = (OrderReturnInfoVO) intent.getParcelableExtra("orderreturninfovo");
		// These casts unbox map values, so a missing ret, msg or proType throws a
		// NullPointerException.
		ret = (Integer) vo.getMap().get("ret");
		msg = (Integer) vo.getMap().get("msg");
		protype = (Integer) vo.getMap().get("proType");
		msgstr = Msg_Status.getMessagebymsg(msg);
		// Must come before count is built, since count uses pruname and productname read from
		// preferences.
		getOrderInfo();
		// Prefix only; ordersuccess or orderfailed appends the matching suffix.
		count = getResources().getString(R.string.paysuccesscount1) + pruname
				+ "-" + productname;
		if (ret == 0) {

			// The status arrives as a string; any value other than 1 or 2 becomes 4 before the
			// message lookup, so "3" shows the message for 4.
			orderStatus = Integer.parseInt((String) vo.getMap()
					.get("orderStatus"));
			if (orderStatus != 1 && orderStatus != 2)
				orderStatus = 4;
			orderStatusSTR = Msg_Status.getMessagebyOrderStatus(orderStatus);

			// Status 2 still goes to the failure panel, showing its own status message.
			if (orderStatus == 1) {
				ordersuccess();
				// The card list comes from the extra read in ordersuccess, so that call must come
				// before the adapter is filled.
				if (protype == 0) {
					RelativeLayout layout = (RelativeLayout) findViewById(R.id.cardnum_RelativeLayout);
					layout.setVisibility(View.VISIBLE);
					adapter = new VirtualcardAdapter(getLayoutInflater());
					adapter.addChild(list.toArray());
					ordersuccess_listview.setAdapter(adapter);
					typenametext.setText(getResources().getString(
							R.string.paysuccess_head));

				}
			} else {
				orderfailed();
			}
		} else {
			// With a nonzero ret, orderStatusSTR is never set and is still null when orderfailed
			// reads it.
			orderfailed();
		}
		Button button = (Button) findViewById(R.id.game_list_button_back);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderStatusActivity.this.finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 收到的是充值成功
	 */
	void ordersuccess() {
		ordersuccess.setVisibility(View.VISIBLE);
		orderfailure.setVisibility(View.GONE);
		list = intent.getParcelableArrayListExtra("VirtualCardVOlist");
		ordersuccess_count_TextView = (TextView) findViewById(R.id.ordersuccess_count);
		ordersuccess_money_TextView = (TextView) findViewById(R.id.ordersuccess_money);
		ordersuccess_ordernum_TextView = (TextView) findViewById(R.id.ordersuccess_ordernum);
		ordersuccess_listview = (ListView) findViewById(R.id.ordersuccess_listview);

		// Appends the success suffix to the shared prefix built in onCreate.
		count = count + getResources().getString(R.string.paysuccesscount2);
		ordersuccess_count_TextView.setText(count);
		ordersuccess_money_TextView.setText(allmoney);
		ordersuccess_ordernum_TextView.setText(ordernum);
	}

	/**
	 * 收到的是充值失败
	 */
	void orderfailed() {
		orderfailure.setVisibility(View.VISIBLE);
		ordersuccess.setVisibility(View.GONE);
		orderfailure_count_TextView = (TextView) findViewById(R.id.orderfailure_count);
		orderfailure_money_TextView = (TextView) findViewById(R.id.orderfailure_money);
		orderfailure_cuase_TextView = (TextView) findViewById(R.id.text_failure_cause);
		orderfailure_ordernum_TextView = (TextView) findViewById(R.id.orderfailure_ordernum);
		orderfailure_textview = (TextView) findViewById(R.id.orderfailure_textview);
		orderfailure_textview.setTextSize(20);
		count = count + getResources().getString(R.string.payfailurecount);
		// An empty order number, the default when none was saved, hides the number and its label
		// and shows a fixed failure text; otherwise the number and status message are shown.
		if (ordernum.equals("")) {
			orderfailure_ordernum_TextView.setVisibility(View.GONE);
			findViewById(R.id.orderfailure_textView5).setVisibility(View.GONE);
			orderfailure_textview.setText("充值失败");
		} else {
			orderfailure_ordernum_TextView.setVisibility(View.VISIBLE);
			orderfailure_ordernum_TextView.setText(ordernum);
			orderfailure_textview.setText(orderStatusSTR);
		}

		// The cause text is the message that Msg_Status maps from the msg code.
		orderfailure_cuase_TextView.setText(msgstr);
		orderfailure_count_TextView.setText(count);
		orderfailure_money_TextView.setText(allmoney);
		typenametext
				.setText(getResources().getString(R.string.payfailure_head));
	}

	/**
	 * Each value falls back to an empty string when its key is missing, so the later string use
	 * and the equals check on ordernum get an empty string rather than null for a missing key.
	 */
	void getOrderInfo() {
		SharedPreferences settings = getSharedPreferences(
				SharedPreferencesbean.ORDERINFO, MODE_PRIVATE);
		pruname = settings.getString(SharedPreferencesbean.ORDERINFO_PRUNAME,
				"");
		ordernum = settings.getString(
				SharedPreferencesbean.ORDERINFO_PAYRECORDID, "");
		productname = settings.getString(
				SharedPreferencesbean.ORDERINFO_PRONAME, "");
		allmoney = settings.getString(
				SharedPreferencesbean.ORDERINFO_ALLMONEY, "");

	}
}
