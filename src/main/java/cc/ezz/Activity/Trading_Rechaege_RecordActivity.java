/*
 * Shows the signed-in user's name and balance above one paged list that holds either trade records
 * (orderType "1") or recharge records (orderType "2"), picked by the "recordType" intent extra and
 * by two tab buttons. Each load sets or advances mPage and calls getData, which on a new thread
 * reads the stored total and then one page from LocationBiz. It then posts the rows through the
 * Handler to the main thread, which appends them, advances mPage and removes the footer once every
 * page is read. onScroll asks for the next page when the last item shows, guarded by isLoading; a
 * row click opens TradingDetailsActivity with that OrderBean.
 */
package cc.ezz.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cc.ezz.Activity.adapter.TradingRecordAdapter;
import cc.ezz.Activity.util.ExitListener;
import cc.ezz.bean.OrderBean;
import cc.ezz.sqllite.biz.LocationBiz;

import java.util.ArrayList;
import java.util.List;

public class Trading_Rechaege_RecordActivity extends MainActivity implements OnScrollListener,ExitListener{
	/**
	 * Page size: each query asks LocationBiz for at most five rows, and the end test compares
	 * mPage * REQUEST_NUM with the stored total.
	 */
	private final int REQUEST_NUM=5;
	private TextView usernameText;
	private TextView balanceText;
	private Button payBtn;
	private Button tradBtn;
	private Button rechargeBtn;
private ListView tradingListView;
private ListView rechargeListView;
private Intent intent;
private LocationBiz biz;
private List<OrderBean> beanArray;
private Handler handler;
private TradingRecordAdapter tradAdapter;
/**
 * Set in onScroll before a next-page load and cleared in the posted runnable, so scrolling during
 * a load does not start a second one.
 */
private boolean isLoading = false;
private View mOnScrollLoad;
private View mLayoutload;
private View mLayoutList;
private int recordType;		//0是交易记录；1是充值记录
/**
 * Total stored rows for the current orderType, written on the worker thread before each page
 * query; both tabs share it.
 */
private int allTradCount;
private int allRechargeCount;
/**
 * Number of pages already shown; 0 means the next result is the first page, so the loading layout
 * is swapped for the list.
 */
private int mPage = 0;
private String orderType;

/**
 * Kept as constant fields so updateBtn can use them as switch labels.
 */
private final int btn0=R.id.trading_recharge_tradbtn;
private final int btn2=R.id.trading_recharge_rechargedbtn;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	head.setExitListener(this);
	head.gethead(this, R.layout.trading_recharge_record);
	intent=getIntent();
	// A missing extra gives 0, which opens the trade tab.
	recordType=intent.getIntExtra("recordType", 0);
	head.setTopBtn(getResources().getString(R.string.trading_recharge_record_top));
	usernameText=(TextView)findViewById(R.id.trading_recharge_record_username);
	balanceText=(TextView)findViewById(R.id.trading_recharge_record_balance);
	payBtn=(Button)findViewById(R.id.trading_recharge_record_userpay);
	tradBtn=(Button)findViewById(btn0);
	rechargeBtn=(Button)findViewById(btn2);
	tradingListView=(ListView)findViewById(R.id.listview_list);
	rechargeListView=(ListView)findViewById(R.id.recharge_record);
	biz=new LocationBiz(this);
	beanArray=new ArrayList<OrderBean>();
	tradAdapter=new TradingRecordAdapter(getLayoutInflater());
	{
		// The footer is added before setAdapter, which older Android versions require for ListView
		// footers; it stays hidden until a next-page load shows it.
		mOnScrollLoad = getLayoutInflater().inflate(R.layout.layout_onscroll_loading,null );
		tradingListView.addFooterView(mOnScrollLoad);
		tradingListView.setAdapter(tradAdapter);
		mOnScrollLoad.setVisibility(View.GONE);
		tradingListView.setOnItemClickListener(gamelistviewitenm);
		tradingListView.setOnScrollListener(this);
	}
	mLayoutload = findViewById(R.id.layout_list_load);
	mLayoutList = findViewById(R.id.layout_list_view);
	handler=new Handler();
}



@Override    
protected void onResume() {
	super.onResume();
	tradBtn.setOnClickListener(listener);
	rechargeBtn.setOnClickListener(listener);
	payBtn.setOnClickListener(listener);
	usernameText.setText(userInfo.getUsername());
	balanceText.setText(userInfo.getBalance());
	
		// Every resume restarts the current tab from page 0 with an emptied adapter, so returning
		// from the detail or recharge screen reloads the list.
		if(recordType==0){
			orderType="1";
			mPage=0;
			tradAdapter.clear();
			updateBtn(btn0);
		getData();
		}
		
		if(recordType==1){
			orderType="2";
			mPage=0;
			tradAdapter.clear();
			updateBtn(btn2);
		getData();
		}	
}



OnClickListener listener=new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch(id){
		
		case R.id.trading_recharge_tradbtn:
			// recordType is stored so that a later onResume reloads this same tab.
			recordType=0;
			orderType="1";
			mPage=0;
			tradAdapter.clear();
			updateBtn(btn0);
			getData();
			break;
		case R.id.trading_recharge_rechargedbtn:
			recordType=1;
			orderType="2";
			mPage=0;
			tradAdapter.clear();
			updateBtn(btn2);
			getData();
			break;
		case R.id.trading_recharge_record_userpay:
			head.accountBtnlistenner(uid, "0");
			Log.e("tag", "账户充值");
			break;
		}
		
	}
};

/**
 * Paints both tabs gray, then highlights only the one whose id matches tag; any other id leaves
 * both gray.
 */
void updateBtn(int tag){
	tradBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.orderprepaid_paytab_l_bg_gray));
	tradBtn.setTextColor(getResources().getColor(R.color.game_information_firm));
	rechargeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.orderprepaid_paytab_r_bg_gray));
	rechargeBtn.setTextColor(getResources().getColor(R.color.game_information_firm));
	switch(tag){
	case btn0:
		tradBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.orderprepaid_paytab_l_bg));
		tradBtn.setTextColor(getResources().getColor(R.color.colors_white));
		break;
	case btn2:
		rechargeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.orderprepaid_paytab_r_bg));
		rechargeBtn.setTextColor(getResources().getColor(R.color.colors_white));
		break;
	}
}

public OnItemClickListener gamelistviewitenm=new OnItemClickListener() {//listview子项被点击事件处理函数
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if(beanArray.size()>0){
			Intent intent=new Intent();
			intent.setClass(Trading_Rechaege_RecordActivity.this, TradingDetailsActivity.class);
			// The item comes from the list view, not beanArray, since beanArray holds only the
			// most recently fetched page.
			OrderBean bean=(OrderBean)tradingListView.getItemAtPosition(position);
			intent.putExtra("orderBean", bean);
			startActivity(intent);
		}
	}
};

private void getData()
{
		// The count is read before the page so the posted end test sees the total for the current
		// orderType.
		new Thread(new Runnable() {
			public void run() {
				getAllTradCount();
				getDataBase();
			}
		}).start();
}
void getAllTradCount(){
	allTradCount=biz.getAllorderCount(userInfo.getUid(), orderType);
}
private void getDataBase(){
	// beanArray is replaced by each page's result rather than added to.
	beanArray=biz.getTradingsByuserId(uid, mPage, REQUEST_NUM,orderType);
	final ArrayList<OrderBean> rows=new ArrayList<OrderBean>();
	for(int i=0;i<beanArray.size();i++){
		OrderBean bean=beanArray.get(i);
		if(orderType.equals("1")){
			rows.add(bean);
			System.out.println("getDataBase------------>"+bean.getGameName());
		}
		if(orderType.equals("2")){
			if(bean.getOrderId().equals("")){
				beanArray.remove(bean);
				// Recharge rows with an empty orderId are not shown. They stay in the total, since
				// the end test in the handler counts pages of stored rows.
				// the next record has moved into this index
				i--;
			}
			else{
				rows.add(bean);
			}
			System.out.println("getDataBase------------>"+bean.getOrderId());
		}
	}
	
		// The adapter and the list views are touched only here, on the thread that owns the
		// Handler, because getDataBase runs on a worker thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				tradAdapter.addChild(rows.toArray());
				// Only the first page swaps the loading layout for the list; later pages just hide
				// the footer.
				if(mPage == 0) {
					setViewVisibility(View.VISIBLE, View.GONE);
					mOnScrollLoad.setVisibility(View.GONE);
				} else {
					mOnScrollLoad.setVisibility(View.GONE);
				}
				mPage++;
				// Example with 12 stored rows: after the second page 2*5=10 < 12 keeps the footer;
				// after the third 15 >= 12 removes it.
				if(mPage * REQUEST_NUM >= allTradCount) {
					System.out.println("tradingListView----------"+String.valueOf(tradingListView));
					System.out.println("mOnScrollLoad----------"+String.valueOf(mOnScrollLoad));
					mOnScrollLoad.setVisibility(View.GONE);
					tradingListView.removeFooterView(mOnScrollLoad);
				}
				isLoading=false;
				tradingListView.setAdapter(tradAdapter);
				// Scrolls to the first row of the page just added: after the second page mPage is
				// 2, so the selection is row 5.
				tradingListView.setSelection((mPage-1)*REQUEST_NUM);
			}
		});

}

@Override
public void onScrollStateChanged(AbsListView view, int scrollState) {
	
}

@Override
public void onScroll(AbsListView view, int firstVisibleItem,
		int visibleItemCount, int totalItemCount) {
	// The footer counts as an item, so this fires when it comes into view.
	if(firstVisibleItem + visibleItemCount == totalItemCount) {
		{
			if(mPage * REQUEST_NUM < allTradCount){
				// mPage > 0 keeps this from starting a load while the first page, started by
				// onResume or a tab, is still pending.
				if(!isLoading&&mPage>0) {
					isLoading = true;
					mOnScrollLoad.setVisibility(View.VISIBLE);
					getData();
				}
			}
			
		}
	}
}

private void setViewVisibility(int i, int j) 
{
	mLayoutList.setVisibility(i);
	mLayoutload.setVisibility(j);
}

/**
 * Returns a new array with every element of arrayA followed by every element of arrayB, printing
 * each game name as it goes.
 */
public OrderBean[] getArray(OrderBean[] arrayA ,OrderBean[] arrayB){
	OrderBean[] arrayC = new OrderBean[arrayA.length + arrayB.length];
	System.arraycopy(arrayA,0,arrayC,0,arrayA.length);
	System.arraycopy(arrayB,0,arrayC,arrayA.length,arrayB.length);
	for(OrderBean bean:arrayC){
		System.out.println(bean.getGameName());
	}
	return arrayC;
}

@Override
public void doExit() {
	// Finishing this activity after starting PhoneUserActivity keeps Back from returning here.
	Intent intent=new Intent(this,PhoneUserActivity.class);
	startActivity(intent);
	finish();
	
}
}
