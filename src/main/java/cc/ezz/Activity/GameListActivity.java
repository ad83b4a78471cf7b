/*
 * Shows a paged list of games read from the local database through LocationBiz, either for a game
 * type passed in the intent or for keywords typed into a search box. init resets the list and
 * paging state and calls getData, which counts the games on a new thread when needed and then runs
 * getDataBase to load one page and post it to the UI thread through handler. onScroll asks for the
 * next page once the last row is visible. Tapping a row opens GameCount1Activity with that row's
 * fields and bitmap. mPage, mSearchState, isSearching and needUpdate are read and written on both
 * threads.
 */
package cc.ezz.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cc.ezz.Activity.adapter.GameListAdapter;
import cc.ezz.Activity.util.Util;
import cc.ezz.bean.GameVO;
import cc.ezz.bean.PruVO;
import cc.ezz.sqllite.biz.LocationBiz;
import cc.ezz.util.StringTool;
import cc.ezz.webinteface.ServiceInteface_GameList;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GameListActivity extends MainActivity implements AbsListView.OnScrollListener {
	public ListView mListView;
	private GameListAdapter adapter;
	private ArrayList<HashMap<String, Object>> parentList;
	private ArrayList<String> gidsUpdate;
	private String gametypename, gametypeid;
	private int type;
	private LocationBiz biz;
	private Handler handler;
	/**
	 * Number of pages already shown, and so the index of the next page requested; it grows only
	 * after a non-empty page has been posted.
	 */
	private int mPage = 0;
	/**
	 * Rows per page: with mGamesNum 12, pages 0, 1 and 2 bring 5, 5 and 2 rows, and after the
	 * third page 3 * 5 = 15 >= 12 removes the footer.
	 */
	private final int REQUEST_NUM = 5;
	private boolean isLoading = false;
	private int mCurrentScrollState;
	/**
	 * Total rows expected. A search sets it to 0 and getData skips the count while isSearching is
	 * set, so a search loads a single page.
	 */
	private int mGamesNum;
	/**
	 * True from init so getData recounts the games; onScroll clears it so loading a further page
	 * does not recount.
	 */
	private boolean needUpdate = true;
	private boolean isSearching = false;
	/**
	 * 1 while a search page is pending; the search icon is ignored then, and getDataBase sets it
	 * back to 0.
	 */
	private int mSearchState = 0;
	private EditText mEditSearch;
	private ImageView mImageSearch;
	private String keywords;
	// 显示得加载文件
	private View mLayoutList, mLayoutload;
	private TextView noinfomationTextview;
	private View mOnScrollLoad;
	private TextView typenametext;
	Map<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	private int mPullRefreshState = 0;
	private static final int NONE_PULL_REFRESH = 0;
	private static final int ENTER_PULL_REFRESH = 1;
	private static final int OVER_PULL_REFRESH = 2;
	private static final int EXIT_PULL_REFRESH = 3;
	private ServiceInteface_GameList inteface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head.gethead(this, R.layout.gamelist);
		Bundle bundle = this.getIntent().getExtras();
		// For type -1, gametypeid carries the search text rather than a type id.
		type = bundle.getInt("typeType");
		gametypename = bundle.getString("gametypename");
		gametypeid = bundle.getString("gametypeid");
		mListView = (ListView) findViewById(R.id.listview_list);
		noinfomationTextview = (TextView) findViewById(R.id.noinfometion_text);
		parentList = new ArrayList<HashMap<String, Object>>();
		head.setTopBtn(gametypename);
		adapter = new GameListAdapter(GameListActivity.this, parentList, mListView);
		mOnScrollLoad = getLayoutInflater().inflate(R.layout.layout_onscroll_loading, null);
		mListView.addFooterView(mOnScrollLoad);
		mOnScrollLoad.setVisibility(View.GONE);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(gamelistviewitenm);
		mListView.setOnScrollListener(this);
		handler = new Handler();
		biz = new LocationBiz(this);
		mLayoutload = (View) findViewById(R.id.layout_list_load);
		mLayoutList = (View) findViewById(R.id.layout_list_view);
		setViewVisibility(View.GONE, View.VISIBLE);

		mEditSearch = (EditText) findViewById(R.id.seach_editText);
		mImageSearch = (ImageView) findViewById(R.id.search_image);
		mImageSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// init runs only when no search is pending and getTime returns true.
				if (!(mSearchState == 1)) {
					boolean time = getTime();
					if (time)
						init();
				}
			}
		});

		// A type -1 screen opened with text starts as a search, so the footer is removed before
		// any page loads.
		if (type == -1) {
			if (!gametypeid.equals("")) {
				mListView.removeFooterView(mOnScrollLoad);
				mEditSearch.setText(gametypeid);
			}
		} else {
			mListView.removeFooterView(mOnScrollLoad);
			mEditSearch.setText("");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume rebuilds the list from page 0, including on return from a game's detail
		// screen.
		init();
	}

	private void init() {
		keywords = mEditSearch.getText().toString();
		if (keywords.equals("")) {
			if (type == -1) {
				gametypeid = "";
			}
			mSearchState = 0;
			parentList.clear();
			adapter.notifyDataSetChanged();
			mPage = 0;
			setViewVisibility(View.GONE, View.VISIBLE);
			needUpdate = true;
			isSearching = false;
			getData();
			mImageSearch.setImageResource(R.drawable.search);
		} else {
			// A search already in progress returns here, so repeated taps start no second thread.
			if (isSearching) {
				return;
			}
			isSearching = true;
			if (type == -1) {
				gametypeid = keywords;
			}
			mSearchState = 1;
			parentList.clear();
			adapter.notifyDataSetChanged();
			mPage = 0;
			setViewVisibility(View.GONE, View.VISIBLE);
			needUpdate = true;
			mGamesNum = 0;
			getData();
		}
		// The footer is removed during a search, so onScroll does not ask for more pages. The
		// keywords decide it, as the worker thread may already have reset mSearchState, and the
		// one footer view is added only while it is not in the list.
		if (!keywords.equals("")) {
			mListView.removeFooterView(mOnScrollLoad);
		} else if (mListView.getFooterViewsCount() == 0) {
			mListView.addFooterView(mOnScrollLoad);
		}
	}

	private void setViewVisibility(int listVisibility, int loadVisibility) {
		mLayoutList.setVisibility(listVisibility);
		mLayoutload.setVisibility(loadVisibility);
	}

	/**
	 * 进行业务逻辑后在UI线程中处理类
	 */
	private void getData() {
		new Thread(new Runnable() {
			public void run() {
				if (needUpdate && !isSearching) {
					if (type == -1) {
						// For type -1 the count is taken with an empty id.
						mGamesNum = biz.getGamecount("", type);
					} else {
						mGamesNum = biz.getGamecount(gametypeid, type);
					}
				}
				getDataBase();
			}
		}).start();
	}

	/**
	 * Runs on the worker thread started by getData; the new rows and the view changes are posted
	 * to the handler, and the search flags are reset whatever the branch.
	 */
	private void getDataBase() {
		ArrayList list;
		final ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		// A type -1 search queries gametypeid, which init set to the keywords; other types query
		// the keywords with -1 as the type.
		if (mSearchState == 1) {
			if (type == -1) {
				list = biz.getGameListByType1(gametypeid, type, mPage, REQUEST_NUM);
				mSearchState = 0;
				isSearching = false;
			} else {
				list = biz.getGameListByType1(keywords, -1, mPage, REQUEST_NUM);
				mSearchState = 0;
				isSearching = false;
			}
		} else {
			list = biz.getGameListByType1(gametypeid, type, mPage, REQUEST_NUM);
			mSearchState = 0;
			isSearching = false;
		}
		// Each element is a map holding a GameVO under "game" and an optional PruVO under "pru";
		// without a PruVO the row gets empty summary and id strings.
		for (int i = 0; i < list.size(); i++) {
			Map mapVo = (Map) list.get(i);
			GameVO gamevo = (GameVO) mapVo.get("game");
			PruVO pruVo = (PruVO) mapVo.get("pru");
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("id", gamevo.getGid());
			map.put("name", gamevo.getGname());
			map.put("image", gamevo.getLogo());
			if (pruVo == null) {
				map.put("summy", "");
				map.put("pruid", "");
			} else {
				map.put("summy", StringTool.nullToString(pruVo.getTitle()));
				map.put("pruid", pruVo.getId());
			}
			rows.add(map);
		}

		// An empty page shows the no-information text and does not advance mPage.
		if (list.size() == 0) {
			handler.post(new Runnable() {
				public void run() {
					setViewVisibility(View.VISIBLE, View.GONE);
					noinfomationTextview.setVisibility(View.VISIBLE);
				}
			});
		} else {
			handler.post(new Runnable() {
				public void run() {
					// The list's rows change here on the UI thread, and the list is told of them.
					noinfomationTextview.setVisibility(View.GONE);
					parentList.addAll(rows);
					adapter.notifyDataSetChanged();

					// Only the first page replaces the loading layout with the list.
					if (mPage == 0) {
						setViewVisibility(View.VISIBLE, View.GONE);
						mOnScrollLoad.setVisibility(View.GONE);
					} else {
						mOnScrollLoad.setVisibility(View.GONE);
					}
					mPage++;
					if (isSearching) {
						isSearching = false;
					}
					// With mGamesNum 7, after the second page 2 * 5 = 10 >= 7, so the footer goes
					// and onScroll asks for no more.
					if (mPage * REQUEST_NUM >= mGamesNum) {
						mListView.removeFooterView(mOnScrollLoad);
					}
					isLoading = false;
				}
			});
		}
	}

	public AdapterView.OnItemClickListener gamelistviewitenm = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
        	ImageView iv=(ImageView)view.findViewById(R.id.gamelistmodel_image);
			// The loading footer is no game row, and opens nothing.
			if (iv == null) {
				return;
			}
			// The row's image view holds a BitmapDrawable or nothing.
			BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
			
			ListView listView = (ListView) parent;

			// The item is the HashMap built in getDataBase for this row.
			HashMap<String, Object> map = (HashMap<String, Object>) listView.getItemAtPosition(position);
			String gid = (String) map.get("id");
			String gname = (String) map.get("name");
			String image = (String) map.get("image");
			String pruid = (String) map.get("pruid");
			String pruname = (String) map.get("summy");

			Intent intent = new Intent();
			intent.setClass(GameListActivity.this, GameCount1Activity.class);
			intent.putExtra("gametypename", gametypename);
			intent.putExtra("gid", gid);
			intent.putExtra("gname", gname);
			intent.putExtra("image", image);
			intent.putExtra("pruid", pruid);
			intent.putExtra("pruname", pruname);
			// A row whose image has not arrived yet has no bitmap to pass on.
			intent.putExtra("bitmap", bd == null ? null : bd.getBitmap());
			startActivity(intent);
			Util.activityZoom(GameListActivity.this);

		}
	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mCurrentScrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The request fires when the last visible position reaches totalItemCount (the footer
		// included), rows remain, nothing is loading, no search is pending and at least one page
		// has loaded.
		if ((firstVisibleItem + visibleItemCount == totalItemCount) && (mPage * REQUEST_NUM < mGamesNum) && !isLoading
				&& mSearchState == 0 && mPage > 0) {

			isLoading = true;
			needUpdate = false;
			mOnScrollLoad.setVisibility(View.VISIBLE);
			getData();
		}
	}
}
