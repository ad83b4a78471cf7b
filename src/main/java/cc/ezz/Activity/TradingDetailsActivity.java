/*
 * Shows the details of one order passed in through the launching Intent as an OrderBean, and can
 * re-query its status from a service. onCreate copies the bean's fields into activity state and
 * binds views. onResume picks one of two screens by order type: "1" shows the purchase record
 * through initView1, and "2" shows the account top-up summary through initview2. The refresh
 * buttons run ServiceInteface_getOrderstatus on a background thread, post the result back through
 * a Handler, overwrite the shared status fields and redraw the same screen. Buttons and progress
 * bars are swapped in pairs, so that only one of each pair shows while a query runs.
 */
package cc.ezz.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.ezz.Activity.adapter.VirtualcardAdapter;
import cc.ezz.bean.OrderBean;
import cc.ezz.bean.VirtualCardVO;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.Msg_Status;
import cc.ezz.webinteface.ServiceInteface_getOrderstatus;

import java.util.Map;

public class TradingDetailsActivity extends MainActivity {
	/**
	 * Created again on every refresh click and used from the worker thread that the click starts.
	 */
	private ServiceInteface_getOrderstatus service;
	/**
	 * Status texts shown on the purchase screen: success, failure and still processing.
	 */
	private String ORDERSTATUS_S = "成功";
	private String ORDERSTATUS_F = "失败";
	private String ORDERSTATUS_N = "处理中......";
	private ImageView orderImage;
	private String orderStatus;
	private LinearLayout orderRelativeLayout;
	private String templateLableInfo;
	private VirtualcardAdapter adapter;
	private ListView virtualCardListView;
	/**
	 * Raw card data from the order, in more than one format. On the purchase screen it is a
	 * "|"-separated list of "number:password:payurl" entries. On the top-up screen it is
	 * ":"-separated, with the card number first and the amount third. It is also sent to the
	 * status service and can be replaced by its answer.
	 */
	private String virtualCard;
	private VirtualCardVO[] virtualCardArray;
	private TextView orderstatusText;
	private TextView orderstatuslableText;

	private TextView ordernumText;
	private String orderNum;
	private TextView gnameText;
	private String gameName;
	private TextView protypeText;
	private String proType;
	private String proName;
	private String proNum;
	private String gamenum;
	private TextView ordertimeText;
	private String orderTime;
	private TextView pronameText;
	private TextView paynumText;

	private Button checkBtn;
	private ProgressBar checkPro;
	private Button checkBtn2;
	private ProgressBar checkPro2;
	
	/**
	 * Filled from the Intent extra "orderBean"; onCreate reads its fields right away, so the
	 * activity expects this extra to be present.
	 */
	private OrderBean orderbean;
	/**
	 * "1" selects the purchase-record screen and "2" the account top-up screen; onResume draws
	 * neither for any other value.
	 */
	private String orderType = "1";
	private String tranSeq;

	private ScrollView tradingrecordLayout;
	private RelativeLayout accountprepaidLayout;
	private TextView prepaidaccountText;
	private TextView prepaidmoneyText;
	private TextView prepaidtujingText;
	private TextView prepaidpingtaiText;
	private TextView prepaidcardnumText;
	private TextView gameAccount;
	private TextView gameAccount2;
	private Handler handler;
	/**
	 * Key/value answer of the last successful status query; only the orderStatus, proType,
	 * payRecordId and virtualCardstr keys are read from it.
	 */
	private Map<String, Comparable> map;

	/**
	 * Copies every order field into activity fields before any view is drawn, because the display
	 * methods and the refresh callback read and overwrite these fields rather than the bean.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head.gethead(this, R.layout.trading_record_info);
		orderbean = (OrderBean) getIntent().getParcelableExtra("orderBean");
		orderType = orderbean.getOrderType();
		orderStatus = orderbean.getOrderStatus();
		orderNum = orderbean.getOrderId();
		orderTime = orderbean.getPayTime();
		gameName = orderbean.getGameName();
		proType = orderbean.getProType();
		proName = orderbean.getProName();
		proNum = orderbean.getProNum();
		tranSeq = orderbean.getTranSeq();
		templateLableInfo = orderbean.getTemplateLableInfo();
		virtualCard = orderbean.getVirtualCard();
		gamenum = orderbean.getGameNum();
		orderRelativeLayout = (LinearLayout) findViewById(R.id.trading_ordercount_layout);
		virtualCardListView = (ListView) findViewById(R.id.trading_record_virtualCard_listview);
		orderImage = (ImageView) findViewById(R.id.trading_record_orderImage);
		orderstatuslableText = (TextView) findViewById(R.id.trading_record_orderstatus_lable);
		ordernumText = (TextView) findViewById(R.id.trading_record_info_ordernum);
		ordertimeText = (TextView) findViewById(R.id.trading_record_ordertime);
		gnameText = (TextView) findViewById(R.id.trading_gname);
		protypeText = (TextView) findViewById(R.id.trading_protype);
		orderstatusText = (TextView) findViewById(R.id.trading_orderstatus);
		checkBtn = (Button) findViewById(R.id.serch_btn);
		checkPro = (ProgressBar) findViewById(R.id.serch_progressBar1);
		checkBtn2 = (Button) findViewById(R.id.btn_getStatus);
		checkPro2 = (ProgressBar) findViewById(R.id.pros_getStatus);
		pronameText = (TextView) findViewById(R.id.trading_record_proname);
		paynumText = (TextView) findViewById(R.id.trading_paynum);

		/*
		 * 账户预充
		 */
		tradingrecordLayout = (ScrollView) findViewById(R.id.scrollView1);
		accountprepaidLayout = (RelativeLayout) findViewById(R.id.trading_usercountinfo_layout2);
		prepaidaccountText = (TextView) findViewById(R.id.trading_prepaidaccount_accountnum);
		prepaidmoneyText = (TextView) findViewById(R.id.trading_prepaidaccount_money);
		prepaidtujingText = (TextView) findViewById(R.id.trading_prepaidaccount_tujing);
		prepaidpingtaiText = (TextView) findViewById(R.id.trading_prepaidaccount_pingtai);
		prepaidcardnumText = (TextView) findViewById(R.id.trading_prepaidaccount_cadnum);
		gameAccount = (TextView) findViewById(R.id.trading_gamenum_1);
		gameAccount2 = (TextView) findViewById(R.id.trading_gamenum_2);

		// One listener serves both refresh buttons and tells them apart by view id.
		checkBtn.setOnClickListener(listenner);
		checkBtn2.setOnClickListener(listenner);

	}

	/**
	 * Drawing happens here rather than in onCreate, so the screen is rebuilt each time the
	 * activity returns to the foreground. Repeating it is harmless because the dynamic sections
	 * first remove their old rows.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (orderType.equals("1")) {
			tradingrecordLayout.setVisibility(View.VISIBLE);
			accountprepaidLayout.setVisibility(View.GONE);
			head.setTopBtn(getResources().getString(
					R.string.trading_recharge_record_topdetail1));
			initView1();

		}
		if (orderType.equals("2")) {
			tradingrecordLayout.setVisibility(View.GONE);
			accountprepaidLayout.setVisibility(View.VISIBLE);
			head.setTopBtn(getResources().getString(
					R.string.trading_recharge_record_topdetail2));
			initview2();
		}
	}

	/*
	 * 订单详情界面
	 */
	private void initView1() {
		// Status "1" is success and "2" is failure; any other value counts as still processing.
		// Only in that last case is the refresh button shown, with its progress bar hidden, so a
		// finished order offers no refresh.
		if (orderStatus.equals("1")) {
			orderImage.setImageResource(R.drawable.orderstatus_iconsuccess);
			orderstatuslableText.setText(R.string.paysuccesstext);
			orderstatuslableText.setTextColor(getResources().getColor(
					R.color.ordersuccesscolors_green));
			orderstatusText.setTextColor(getResources().getColor(
					R.color.ordersuccesscolors_green));
			orderstatusText.setText(ORDERSTATUS_S);
		} else if (orderStatus.equals("2")) {
			orderImage.setImageResource(R.drawable.orderstatus_iconfailure);
			orderstatuslableText.setText(R.string.trading_record_f);
			orderstatuslableText.setTextColor(getResources().getColor(
					R.color.ordersuccesscolors_gray));
			orderstatusText.setText(ORDERSTATUS_F);
			orderstatusText.setTextColor(getResources().getColor(
					R.color.ordersuccesscolors_red));
		} else {
			orderImage.setImageResource(R.drawable.orderstatus_iconfailure);
			orderstatuslableText.setText(R.string.ordering);
			orderstatuslableText.setTextColor(getResources().getColor(
					R.color.ordersuccesscolors_gray));
			orderstatusText.setText(ORDERSTATUS_N);
			setVisible(View.VISIBLE, View.GONE);
			orderstatusText.setTextColor(getResources().getColor(
					R.color.ordersuccesscolors_gray));

		}
		// An empty order number hides its text view instead of showing a blank line.
		if (orderNum.equals(""))
			ordernumText.setVisibility(View.GONE);
		else {
			ordernumText.setVisibility(View.VISIBLE);
			ordernumText.setText(orderNum);
		}
		ordertimeText.setText(orderTime);
		gnameText.setText(gameName);
		// Product type selects the detail section: "0" draws the virtual card rows, while "1", "2"
		// and "3" draw the template label rows. Other values leave the section and the type text
		// unchanged.
		if (proType.equals("0")) {
			protypeText.setText("虚拟卡密");
			setVirtualCardListView();
		}
		if (proType.equals("1")) {
			protypeText.setText("卡密直储");
			setOrderInfoView();
		}
		if (proType.equals("2")) {
			protypeText.setText("手工充值");
			setOrderInfoView();
		}
		if (proType.equals("3")) {
			protypeText.setText("在线充值");
			setOrderInfoView();
		}
		pronameText.setText(proName);
		if (proNum.equals(""))
			paynumText.setVisibility(View.GONE);
		else {
			paynumText.setVisibility(View.VISIBLE);
			paynumText.setText(proNum);
		}
		// For example "server:S1|account:abc" fills the first account field with "S1" and the
		// second with "abc". With no "|", or a segment without ":", the fields keep their current
		// text.
		if (!gamenum.equals("")) {
			// 格式: 名称:值|名称:值
			String[] gamecount = gamenum.split("\\|");
			if (gamecount.length > 1) {
				String[] gamecount1 = gamecount[0].split(":");
				String[] gamecount2 = gamecount[1].split(":");
				if (gamecount1.length > 1) {
					gameAccount.setText(gamecount1[1]);
				}
				if (gamecount2.length > 1) {
					gameAccount2.setText(gamecount2[1]);
				}
			}
		}
	}

	/**
	 * Draws the top-up summary from the same fields as the purchase screen. The amount and card
	 * number come from virtualCard, and the account shown is the username inherited from the
	 * parent activity.
	 */
	private void initview2() {
		if (orderStatus.equals("1")) {

			orderImage.setImageResource(R.drawable.orderstatus_iconsuccess);
			orderstatuslableText.setText(R.string.paysuccesstext);
			orderstatusText.setTextColor(getResources().getColor(
					R.color.ordersuccesscolors_green));
			// This literal text replaces the resource text set two lines above, so the label ends
			// up reading the literal.
			orderstatuslableText.setText("充值成功");
		} else if (orderStatus.equals("2")) {
			orderImage.setImageResource(R.drawable.orderstatus_iconfailure);
			orderstatuslableText.setText(R.string.trading_record_f);
			orderstatusText.setText("充值失败");
			orderstatuslableText.setTextColor(getResources().getColor(
					R.color.ordersuccesscolors_red));
		} else {
			orderImage.setImageResource(R.drawable.orderstatus_iconfailure);
			orderstatuslableText.setText(R.string.ordering);
			orderstatusText.setText("处理中");
			// As on the purchase screen, only an unfinished order gets the second refresh button
			// back.
			setVisible2(View.VISIBLE, View.GONE);
			orderstatuslableText.setTextColor(getResources().getColor(
					R.color.ordersuccesscolors_gray));

		}
		if (orderNum.equals(""))
			ordernumText.setVisibility(View.GONE);
		else {
			ordernumText.setVisibility(View.VISIBLE);
			ordernumText.setText(orderNum);
		}
		// The card string is split on ":". The first segment is shown as the card number, and the
		// amount is taken from the third segment when one exists.
		String[] Card32Array = virtualCard.split(":");
		if(Card32Array.length>2){
			prepaidmoneyText.setText(Card32Array[2]);
		}else{
			prepaidmoneyText.setText(virtualCard);
		}
		ordertimeText.setText(orderTime);
		prepaidaccountText.setText(username);
		// Type "3", or any type ending in "4", is shown as an online-banking top-up; every other
		// type is shown as a top-up by recharge card.
		if (proType.equals("3")||proType.endsWith("4")) {
			prepaidtujingText.setText("网银充值");
		} else {

			prepaidtujingText.setText("充值卡充值");
		}
		prepaidpingtaiText.setText("安卓APP");
		prepaidcardnumText.setText(Card32Array[0]);

	}

	/**
	 * Runs on the main thread. It swaps the clicked button for its progress bar, queries the
	 * service on a new thread and applies the result back on the main thread.
	 */
	View.OnClickListener listenner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Kept final so the posted callback can tell which screen to redraw after the query
			// returns.
			final int viewId = v.getId();
			switch (viewId) {
			case R.id.serch_btn:
				setVisible(View.GONE, View.VISIBLE);
				break;
			case R.id.btn_getStatus:
				setVisible2(View.GONE, View.VISIBLE);
				break;
			default:
				break;
			}
			service = new ServiceInteface_getOrderstatus();
			// Created inside the click handler on the main thread, so the Handler is bound to the
			// main looper and the runnables it posts can touch views.
			handler = new Handler();
			new Thread(new Runnable() {

				@Override
				public void run() {
					 // Blocking network call, kept off the main thread. It sends the transaction
					 // sequence, product type and card data of the current order.
					 final ResultBean bean = service
							.accessService(TradingDetailsActivity.this,
									tranSeq, proType, virtualCard);
					handler.post(new Runnable() {
						@Override
						public void run() {
							int flag = bean.getFlag();
							// A flag of 0 means the call itself went through; any other flag is
							// turned into an error message.
							if (flag == 0) {
								int ret = bean.getRet();
								bean.getMsg();
								map = bean.getMapValue();
								// ret 0 carries fresh order data, ret 1 marks the order failed,
								// and any other ret keeps the current fields but still redraws.
								if (ret == 0) {
									orderStatus = (String) map
											.get("orderStatus");
									proType = (String) map.get("proType");
									orderNum = (String) map.get("payRecordId");
									// New card data is read only for virtual card products,
									// because only that screen path parses virtualCard as a card
									// list.
									if (proType.equals("0")) {
										virtualCard = (String) map
												.get("virtualCardstr");
									}
								} else if (ret == 1) {

									orderStatus = "2";
								}
								// Both the button and its progress bar are hidden before
								// redrawing; the redraw shows the button again only if the order
								// is still processing.
								switch (viewId) {
								case R.id.serch_btn:
									setVisible(View.GONE, View.GONE);
									initView1();
									break;
								case R.id.btn_getStatus:
									setVisible2(View.GONE, View.GONE);
									initview2();
									break;
								default:
									break;
								}
							} else {
								// When the call fails, the button comes back and the spinner goes
								// away, so the user can try again.
								switch (viewId) {
								case R.id.btn_getStatus:
									setVisible2(View.VISIBLE, View.GONE);
									break;
								case R.id.serch_btn:
									setVisible(View.VISIBLE, View.GONE);
									break;
								default:
									break;
								}
								showToas(Msg_Status.getMessagebymsg(flag));
							}
						}
					});
				}
			}).start();
		}
	};

	/**
	 * Shows or hides the purchase screen's refresh button and its progress bar; callers always
	 * pass opposite visibilities, or GONE twice while a redraw decides.
	 */
	private void setVisible(int vidible, int gone) {
		checkBtn.setVisibility(vidible);
		checkPro.setVisibility(gone);

	}

	/**
	 * Same pairing as setVisible, but for the top-up screen's button and progress bar.
	 */
	private void setVisible2(int vidible, int gone) {
		checkBtn2.setVisibility(vidible);
		checkPro2.setVisibility(gone);

	}

	/**
	 * Controls the container that holds the generated rows and the card list view together; both
	 * detail sections show the container and hide the list view.
	 */
	private void setVisibleOrder(int vidible, int gone) {
		orderRelativeLayout.setVisibility(vidible);
		virtualCardListView.setVisibility(gone);

	}

	/**
	 * Builds one row per template entry of the form "name:value:order", sorted by the numeric
	 * third segment.
	 */
	private void setOrderInfoView() {
		setVisibleOrder(View.VISIBLE, View.GONE);
		// Clearing first keeps repeated calls from onResume or a refresh from stacking duplicate
		// rows.
		orderRelativeLayout.removeAllViews();
		if (!templateLableInfo.equals("")) {
			String[] templateLableArray = templateLableInfo.split("\\|");
			// 按每项第三段的序号排序
			for (int i = 0; i < templateLableArray.length - 1; i++) {
				// Exchange sort: each slot i is compared with every later entry and swapped
				// whenever the later one has a smaller order number. For example
				// "Server:S1:2|Account:abc:1" becomes "Account:abc:1", "Server:S1:2". Every entry
				// needs an integer third segment here, or parseInt throws.
				for (int j = i; j < templateLableArray.length - 1; j++) {
					String one = templateLableArray[i];
					String two = templateLableArray[j + 1];
					int tagA = Integer.parseInt(one.split(":")[2]);
					int tagB = Integer.parseInt(two.split(":")[2]);
					if (tagA > tagB) {
						String tag = one;
						one = two;
						two = tag;
						templateLableArray[i] = one;
						templateLableArray[j + 1] = two;
					}
				}
			}
			// Each row is the name with a trailing ":" followed by the value indented by two
			// spaces; an entry with no value gets an empty value text.
			for (int i = 0; i < templateLableArray.length; i++) {
				String one = templateLableArray[i];
				String[] ones = one.split(":");
				LinearLayout oneCountLayout = new LinearLayout(this);
				LinearLayout.LayoutParams lp11 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				TextView nameText = new TextView(this);
				LinearLayout.LayoutParams namelp11 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				nameText.setText(ones[0] + ":");
				nameText.setTextColor(getResources().getColor(
						R.color.ordersuccesscolors_gray));
				// Row views get ids i and i+2, so ids from neighbouring rows can match; the ids
				// are not used for lookups anywhere in this activity.
				nameText.setId(i);
				oneCountLayout.addView(nameText, namelp11);
				TextView valueText = new TextView(this);
				LinearLayout.LayoutParams valuelp11 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				if (ones.length > 1) {
					valueText.setText("  " + ones[1]);
					valueText.setId(i + 2);
					valueText.setTextColor(getResources().getColor(
							R.color.ordersuccesscolors_gray));
				}
				oneCountLayout.addView(valueText, valuelp11);
				orderRelativeLayout.addView(oneCountLayout, lp11);

			}
		}
	}

	/**
	 * Each "|"-separated card is expected as "number:password:rest". The segments after the first
	 * two are joined again with ":" and shown as the pay URL.
	 */
	private void setVirtualCardListView() {
		// The cards are drawn as rows inside the container and not through the list view, which
		// stays hidden.
		setVisibleOrder(View.VISIBLE, View.GONE);
		orderRelativeLayout.removeAllViews();
		if (!virtualCard.equals("")) {
			String[] VirtualCardArray = virtualCard.split("\\|");
			virtualCardArray = new VirtualCardVO[VirtualCardArray.length];
			for (int i = 0; i < VirtualCardArray.length; i++) {
				VirtualCardVO virtualbean = new VirtualCardVO();
				String one = VirtualCardArray[i];
				String[] ones = one.split(":");
				virtualbean.setVirtualCardNum(ones[0]);
				virtualbean.setVirtualCardPass(ones[1]);
				String ones3 = "";
				for (String str : ones) {
					if (str != ones[0] && str != ones[1]){
						ones3 += (ones3.equals("") ? "" : ":") + str;
					}
				}
				// The rejoined URL is written back into the third slot, which is what the URL row
				// below displays.
				ones[2] = ones3;
				virtualbean.setPayurl(ones3);
				// Each card adds up to five rows to the container: a number row, a password row, a
				// pay URL label row, a pay URL value row and a separator image.
				LinearLayout oneCountLayout = new LinearLayout(this);
				LinearLayout.LayoutParams lp11 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				TextView nameText = new TextView(this);
				LinearLayout.LayoutParams namelp11 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				nameText.setText("卡号:");
				nameText.setTextColor(getResources().getColor(
						R.color.ordersuccesscolors_black));
				nameText.setTag(i);
				oneCountLayout.addView(nameText, namelp11);

				TextView valueText = new TextView(this);
				LinearLayout.LayoutParams valuelp11 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				valueText.setText("  " + ones[0]);
				valueText.setTextColor(getResources().getColor(
						R.color.ordersuccesscolors_blue));
				valueText.setTag(ones[0] + i);
				oneCountLayout.addView(valueText, valuelp11);

				LinearLayout oneCountLayout2 = new LinearLayout(this);
				LinearLayout.LayoutParams lp12 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				TextView nameText2 = new TextView(this);
				LinearLayout.LayoutParams namelp12 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				nameText2.setText("卡密:");
				nameText2.setTextColor(getResources().getColor(
						R.color.ordersuccesscolors_black));
				nameText2.setTag(i + "car");
				oneCountLayout2.addView(nameText2, namelp12);

				TextView valueText2 = new TextView(this);
				LinearLayout.LayoutParams valuelp12 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				valueText2.setText("  " + ones[1]);
				valueText2.setTextColor(getResources().getColor(
						R.color.ordersuccesscolors_blue));
				valueText2.setTag(ones[1] + i + "mi");
				oneCountLayout2.addView(valueText2, valuelp12);

				LinearLayout oneCountLayout3 = new LinearLayout(this);
				LinearLayout.LayoutParams lp13 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				TextView nameText3 = new TextView(this);
				LinearLayout.LayoutParams namelp13 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				nameText3.setText(getResources().getString(R.string.payurl));
				nameText3.setTextColor(getResources().getColor(
						R.color.ordersuccesscolors_black));
				oneCountLayout3.addView(nameText3, namelp13);
				LinearLayout oneCountLayout4 = new LinearLayout(this);
				LinearLayout.LayoutParams lp14 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				TextView valueText4 = new TextView(this);
				LinearLayout.LayoutParams valuelp14 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				valueText4.setText(ones[2]);
				valueText4.setTextColor(getResources().getColor(
						R.color.ordersuccesscolors_green2));
				oneCountLayout4.addView(valueText4, valuelp14);

				LinearLayout oneCountLayout5 = new LinearLayout(this);
				LinearLayout.LayoutParams lp15 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				ImageView image = new ImageView(this);
				LinearLayout.LayoutParams ImageViewpl5 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.orderprepaid_online));
				image.setBackgroundResource(R.drawable.orderprepaid_online);
				image.setTag("image" + i);
				oneCountLayout5.addView(image, ImageViewpl5);

				orderRelativeLayout.addView(oneCountLayout, lp11);
				orderRelativeLayout.addView(oneCountLayout2, lp12);
				orderRelativeLayout.addView(oneCountLayout3, lp13);
				orderRelativeLayout.addView(oneCountLayout4, lp14);
				// The separator image goes between cards only, so none is added after the last
				// one.
				if (i != VirtualCardArray.length - 1) {
					orderRelativeLayout.addView(oneCountLayout5, lp15);
				}
			}
		}
	}

	/**
	 * Sets a ListView's height to the sum of its item heights plus its dividers, so the whole list
	 * shows without scrolling inside an outer scroll view.
	 */
	static class Utility {
		public static void setListViewHeightBasedOnChildren(ListView listView) {
			// 获取ListView对应的Adapter
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter == null) {
				return;
			}

			// Each item view is built through the adapter and measured with unspecified size specs
			// (0, 0), so its height is its own preferred height.
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// count minus 1 dividers sit between the items; for example 3 items of 40 px with a 2
			// px divider give 124 px.
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
	}

}
