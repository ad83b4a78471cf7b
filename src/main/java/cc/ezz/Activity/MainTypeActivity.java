/*
 * Shows one of four catalogue lists chosen by mType (0 game types, 1 attributes, 2 pru, 3 hot
 * games), stepped through with the header's next and previous buttons, and opens a game list or a
 * game page when a row is tapped. Each change goes through updateFromService, which loads on a new
 * worker thread and hands rows to the UI thread through mHandler. mType is shared between the UI
 * thread and these workers, so every posted runnable checks it again and drops results for a list
 * the header has already left. The search box opens GameListActivity with the typed keywords
 * instead of a list id.
 */
package cc.ezz.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cc.ezz.Activity.adapter.GameListAdapter;
import cc.ezz.Activity.adapter.MainTypeAdapter;
import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.Activity.util.Util;
import cc.ezz.bean.AttributeVO;
import cc.ezz.bean.GameTypeVO;
import cc.ezz.bean.GameVO;
import cc.ezz.bean.PruVO;
import cc.ezz.sqllite.biz.LocationBiz;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.Loger;
import cc.ezz.util.StringTool;
import cc.ezz.webinteface.ServiceInteface_Type;
import cc.ezz.webinteface.ServiceInteface_getHostGame;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainTypeActivity extends MainActivity {

	private ServiceInteface_Type serviceInteface_type;
	private View mLayoutList;
	private View mLayoutload;
	/**
	 * Holds 0 to 3, matching the header title; posted runnables compare against it to drop stale
	 * results.
	 */
	public int mType = 3;// 默认扫描主机类型
	private Handler mHandler;
	public ListView mListView;
	private MainTypeAdapter mAdapter;
	private TextView typenametext;
	private Animation mAnimChange; // 更换类型的动画
	private SharedPreferences settings;
	private SharedPreferences types;
	private EditText mEditSearch;
	private ImageView mImageSearch;
	private int mClickIndex = -1;
	/**
	 * Backing rows for GameListAdapter in the hot-games list; cleared and refilled only inside
	 * runnables posted to mHandler.
	 */
	private ArrayList<HashMap<String, Object>> parentList;// 存放游戏列表
	private GameListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head.gethead(this, R.layout.maintype);
		mHandler = new Handler();
		mLayoutload = findViewById(R.id.layout_list_load);
		mLayoutList = findViewById(R.id.layout_list_view);
		mListView = (ListView) findViewById(R.id.listview_list);
		mAdapter = new MainTypeAdapter(getLayoutInflater());
		typenametext = (TextView) findViewById(R.id.typebutton_textview_typetext);
		typenametext.setText(R.string.gameType);
		ImageView returnbtn = (ImageView) findViewById(R.id.typebutton_imageview_return);
		ImageView nextbtn = (ImageView) findViewById(R.id.typebutton_imageview_next);
		parentList = new ArrayList<HashMap<String, Object>>();
		nextbtn.setOnClickListener(btnlis);
		nextbtn.setVisibility(View.VISIBLE);
		((View) nextbtn.getParent()).setVisibility(View.VISIBLE);
		returnbtn.setOnClickListener(btnlis);
		returnbtn.setVisibility(View.VISIBLE);
		((View) returnbtn.getParent()).setVisibility(View.VISIBLE);
		serviceInteface_type = new ServiceInteface_Type();
		
		// 更新主机列表
		ifupdate();
		/** 动画 */
		mAnimChange = AnimationUtils.loadAnimation(this,
				R.anim.anim_change_view);
		mEditSearch = (EditText) findViewById(R.id.seach_editText);
		mImageSearch = (ImageView) findViewById(R.id.search_image);
		// An empty keyword does nothing; any other text is sent as gametypeid with typeType -1, so
		// the next screen gets a search string rather than an id from one of the four lists.
		mImageSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String keywords = mEditSearch.getText().toString();
				if (!keywords.equals("")) {//查找内容不为空，跳转到游戏列表
					Intent intent = new Intent();
					intent.setClass(MainTypeActivity.this, GameListActivity.class);
					intent.putExtra("typeType", -1);
					intent.putExtra("gametypename", getResources().getString(R.string.game));
					intent.putExtra("gametypeid", keywords);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Callers pass one VISIBLE and one GONE, so either the list or the loading panel shows, never
	 * both.
	 */
	private void setViewVisibility(int listVisibility, int loadVisibility) {
		mLayoutList.setVisibility(listVisibility);
		mLayoutload.setVisibility(loadVisibility);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Sets the header title to match mType before loading, because the next and previous handlers
	 * pick the following list from the title text, not from mType; values outside 0 to 3 leave
	 * both title and list unchanged.
	 */
	private void ifupdate() {
		switch (mType) {
		case 0:
			typenametext.setText(R.string.gameType);
			updateFromService();
			break;
		case 1:
			typenametext.setText(R.string.gameAttribute);
			updateFromService();
			break;
		case 2:
			typenametext.setText(R.string.gamePru);
			updateFromService();
			break;
		case 3:
			typenametext.setText(R.string.gameHost);
			updateFromService();
			break;
		default:
			break;

		}

	}

	/**
	 * Overwrites mType with the saved value, or 0 when none is stored, without changing the title
	 * or reloading the list.
	 */
	private void getshareType() {
		types = getSharedPreferences(SharedPreferencesbean.TYPELOGO, MODE_PRIVATE);
		mType = types.getInt(SharedPreferencesbean.TYPELOGO_type, 0);

	}

	/**
	 * 头部上一个/下一个按钮
	 */
	public View.OnClickListener btnlis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.typebutton_imageview_next:
				setNextDatebtn();
				break;
			case R.id.typebutton_imageview_return:
				setReturnDateBtn();
				break;
			}

		}
	};

	/**
	 * Steps backward through the cycle Host(3) to Pru(2) to Attribute(1) to Type(0) to Host(3).
	 * Clearing the adapter first keeps old rows from showing under the new title while loading.
	 */
	void setReturnDateBtn() {
		mAdapter.clear();
		mAdapter.notifyDataSetChanged();
		// The four checks all compare this copy taken before any setText, so after one branch
		// renames the title the later checks still fail and a click moves exactly one step.
		String text = (String) typenametext.getText();
		if (text.equals(getResources().getString(R.string.gameHost))) {
			typenametext.setText(R.string.gamePru);
			mType = 2;
			updateFromService();
			mListView.startAnimation(mAnimChange);
		}
		if (text.equals(getResources().getString(R.string.gameType))) {
			mType = 3;
			typenametext.setText(R.string.gameHost);
			updateFromService();
			mListView.startAnimation(mAnimChange);
		}
		if (text.equals(getResources().getString(R.string.gameAttribute))) {
			typenametext.setText(R.string.gameType);
			mType = 0;
			updateFromService();
			mListView.startAnimation(mAnimChange);
		}
		if (text.equals(getResources().getString(R.string.gamePru))) {
			mType = 1;
			typenametext.setText(R.string.gameAttribute);
			updateFromService();
			mListView.startAnimation(mAnimChange);
		}
	}

	/**
	 * 下一个
	 */

	void setNextDatebtn() {
		// Steps forward through Type(0) to Attribute(1) to Pru(2) to Host(3) to Type(0); as with
		// the backward button, clearing first hides stale rows during the load.
		mAdapter.clear();
		mAdapter.notifyDataSetChanged();
		// Taken once so only the branch for the starting title runs, even though later checks come
		// after the title has changed.
		String text = (String) typenametext.getText();
		if (text.equals(getResources().getString(R.string.gameType))) {
			mType = 1;
			typenametext.setText(R.string.gameAttribute);
			updateFromService();
			mListView.startAnimation(mAnimChange);
		}
		if (text.equals(getResources().getString(R.string.gameAttribute))) {
			mType = 2;
			typenametext.setText(R.string.gamePru);
			updateFromService();
			mListView.startAnimation(mAnimChange);
		}
		if (text.equals(getResources().getString(R.string.gamePru))) {
			typenametext.setText(R.string.gameHost);
			mType = 3;
			updateFromService();
			mListView.startAnimation(mAnimChange);
		}
		if (text.equals(getResources().getString(R.string.gameHost))) {
			typenametext.setText(R.string.gameType);
			mType = 0;
			updateFromService();
			mListView.startAnimation(mAnimChange);
		}
	}

	/**
	 * 设置listview 的数据和处理点击事件
	 */
	public AdapterView.OnItemClickListener listviewitenm = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View arg1, int position,
				long arg3) {
			ListView listView = (ListView) parent;
			TextView content = (TextView) arg1
					.findViewById(R.id.maintypelistmodel_gamename);
			Object ob = listView.getItemAtPosition(position);
			String id = null;
			String gameTypeName = (String) content.getText();
			if (ob != null) {
				// The adapter's display type, set by getData, decides which value class each row
				// holds; any other type leaves id null.
				switch (mAdapter.getDisplayType()) {
				case 0:
					GameTypeVO vo = (GameTypeVO) ob;
					id = vo.getId();
					break;
				case 1:
					AttributeVO vo1 = (AttributeVO) ob;
					id = vo1.getId();
					break;
				case 2:
					PruVO vo2 = (PruVO) ob;
					id = vo2.getId();
					break;
				default:
					break;
				}

				Intent intent = new Intent();
				intent.setClass(MainTypeActivity.this, GameListActivity.class);
				// The receiving screen gets the list kind as typeType and the row's id as
				// gametypeid, so a tap in the pru list sends typeType 2 and a PruVO id.
				intent.putExtra("typeType", mType);
				intent.putExtra("gametypename", gameTypeName);
				intent.putExtra("gametypeid", id);
				startActivity(intent);
				Util.activityZoom(MainTypeActivity.this);
			}
		}
	};

	// 点击列表的监听器
	public AdapterView.OnItemClickListener gamelistviewitenm = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View arg1, int position,
				long arg3) {
			ImageView iv = (ImageView) arg1
					.findViewById(R.id.gamelistmodel_image);
			// Holds null when the row's image has not been set yet, which the bitmap extra below
			// allows for.
			BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
			ListView listView = (ListView) parent;
			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = (HashMap<String, Object>) listView
					.getItemAtPosition(position);

			// Keys match the maps built for each hot-games row in updateFromService; pruid and
			// summy are empty strings when the row has no pru.
			String gid = (String) map.get("id");
			String gname = (String) map.get("name");
			String image = (String) map.get("image");
			String pruid = (String) map.get("pruid");
			String pruname = (String) map.get("summy");

			Intent intent = new Intent();
			intent.setClass(MainTypeActivity.this, GameCount1Activity.class);
			intent.putExtra("gametypename", "热门游戏");
			intent.putExtra("gid", gid);
			intent.putExtra("gname", gname);
			intent.putExtra("image", image);
			intent.putExtra("pruid", pruid);
			intent.putExtra("pruname", pruname);
			// A row whose image has not arrived yet has no bitmap to pass on.
			intent.putExtra("bitmap", bd == null ? null : bd.getBitmap());
			startActivity(intent);
			Util.activityZoom(MainTypeActivity.this);

		}

	};

	Map<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

	/**
	 * Shows the loading panel at once and does the work off the UI thread; the hot-games list uses
	 * its own adapter and click listener, the other three share mAdapter.
	 */
	private void updateFromService() {
		setViewVisibility(View.GONE, View.VISIBLE);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Read on the worker thread, so this is the value mType had when the thread
				// started.
				if (mType == 3) {
					final ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
					LocationBiz location = new LocationBiz(MainTypeActivity.this);
					ArrayList<Object> list;
					// Fallback order: with a network, flag 0 and a non-empty id list, rows come
					// from the local store by those ids; a failed call, an empty id list, no
					// matching local rows, or no network all fall back to the full local list for
					// type 3.
					if (checkNetWorkInfo()) {
						ServiceInteface_getHostGame interfac = new ServiceInteface_getHostGame();
						ResultBean bean = interfac.accessService(
								MainTypeActivity.this, "", "");
						int flag = bean.getFlag();
						if (flag == 0) {
							ArrayList<String> gIds = (ArrayList<String>) bean
									.getListValue();
							if (gIds.size() > 0) {
								list = location.getGameListByGids(gIds);
								if (list.size() < 1) {
									list = location.getType(mType);
								}
							} else {
								list = location.getType(mType);
							}
						} else {
							list = location.getType(mType);
						}
					} else {
						list = location.getType(mType);
					}

					// Each item is a Map with a "game" GameVO and an optional "pru" PruVO; a
					// missing pru gives empty summy and pruid, so the click handler never reads
					// null from them.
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
					// Binds a new GameListAdapter on each load, and only if the header is still on
					// hot games when the runnable runs.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// The list is bound and filled here on the UI thread, and only while
							// the hot games are still the list chosen in the header.
							if (mType == 3) {
								parentList.clear();
								parentList.addAll(rows);
								adapter = new GameListAdapter(MainTypeActivity.this,
										parentList, mListView);
								mListView.setAdapter(adapter);
								mListView.setOnItemClickListener(gamelistviewitenm);
								setViewVisibility(View.VISIBLE, View.GONE);
							}
						}
					});
					// Keeps the hot-games path from falling through to getData below.
					return;
				}

				// Puts mAdapter back on the list for types 0 to 2, since a hot-games load replaces
				// it; the rows come later from getData.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Bound on the UI thread, unless the header has moved on to the hot games.
						if (mType != 3) {
							mListView.setAdapter(mAdapter);
							mListView.setOnItemClickListener(listviewitenm);
						}
					}
				});
				// Runs on this same worker thread, after the adapter-binding runnable has been
				// queued.
				getData(mType);
			}
		}).start();

	}
	
	
	/**
	 * Runs on the worker thread. The adapter is filled on the UI thread through mHandler, unless
	 * the header has moved to another list by then, while logo downloads for type 2 carry on here.
	 */
	private void getData(final int typeType) {
		LocationBiz location = new LocationBiz(this);
		// Loaded on the worker thread; the same list is handed to the UI runnable and, for type 2,
		// walked by the download loop below.
		final ArrayList<Object> list = location.getType(typeType);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Compares the live mType with the type this load was started for. Example: a pru
				// load (2) finishes after the user has moved to hot games (3), 3 is not 2, so
				// nothing is shown.
				if (mType != typeType) {
					return;
				}
				mAdapter.setDisplayType(typeType);
				mAdapter.clear();
				mAdapter.addChild(list.toArray());
				setViewVisibility(View.VISIBLE, View.GONE);
				mAdapter.notifyDataSetChanged();
			}
		});
		// role.（0是游戏类型；1是是游戏属性，2 是游戏区服 3是热门游戏）

		/**
		 * 判斷得到是不是role=2 如果是就下载圖片
		 */
		if (typeType == 2) {
			String s;
			String url;
			int size = list.size();
			for (int i = 0; i < size; i++) {
				PruVO vo = (PruVO) list.get(i);
				Bitmap bitmap = vo.getBitmap();
				// Only rows without a bitmap are fetched, so rows that already have one cost no
				// network call.
				if (bitmap == null) {
					s = Util.getUrl(vo.getLogo());
					// A row whose logo gives no path is skipped, and the loop goes on to the next
					// row.
					if (s == null || s.equals("")) {
						continue;
					} else {
						System.out.println("s前-----" + s);
						// The full address is the ImageAddress string resource with the logo path
						// appended.
						url = getResources().getString(R.string.ImageAddress)
								+ s;
						System.out.println("url后---" + url);
						Loger.log("url = " + url);
						HttpURLConnection conn;
						try {
							conn = (HttpURLConnection) new URL(url)
									.openConnection();
							conn.setRequestMethod("GET");
							conn.connect();
							// Only a 200 response is decoded; any other code is logged and the
							// connection closed.
							if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
								InputStream is = conn.getInputStream();
								if (is != null) { 
									Loger.log("request ok");
									// BitmapFactory.decodeStream returns null when the data cannot
									// be decoded, and that null is stored on the row as is.
									Bitmap bmp = BitmapFactory
											.decodeStream(is);
									is.close();
									conn.disconnect();
									vo.setBitmap(bmp);
									// Asks for a redraw after each image, but only while the pru
									// list is still the one shown.
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											if (mType == 2) {
												mAdapter.notifyDataSetChanged();
											}
										}
									});
								} else
									conn.disconnect();
							} else {
								Loger.log("conn.getResponseCode() = "
										+ conn.getResponseCode());
								conn.disconnect();
							}
						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
}
