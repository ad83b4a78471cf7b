/*
 * Shows a banner pager above four navigation tiles. onCreate starts a background thread that runs
 * a load call when the stored flag is 0 and then stores 1, and it starts MyTask. MyTask downloads
 * banner images off the main thread. On the main thread it builds one page and one indicator dot
 * per image, or uses bundled drawables if none arrived, and then starts autoplay. Page changes
 * keep the dots and the autoplay position in step, and onDestroy clears the Handler so autoplay
 * stops.
 */
package cc.ezz.Activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ezz.Activity.util.SetLayout;
import cc.ezz.Activity.util.SharedPreferencesbean;
import cc.ezz.Activity.util.Util;
import cc.ezz.update.UpdateAndDown;
import cc.ezz.util.CheckNetWorkInfo;
import cc.ezz.util.JSONResult.ResultBean;
import cc.ezz.util.Loger;
import cc.ezz.webinteface.ServiceInteface_Loding;
import cc.ezz.webinteface.ServiceInteface_getBannerUrl;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Also acts as the pager's page-change listener, so swipes and autoplay both go through
 * onPageSelected.
 */
public class PhoneUserActivity extends MainActivity implements ViewPager.OnPageChangeListener {

	private ImageView layout0, layout1, layout2, layout3, layout4, layout5;
	private SetLayout setLayout;
	private RelativeLayout main1;
	// 定义变量
	public int add;
	public TextView text;

	
	/**
	 * Starts at 2, the number of bundled banner images. setShowImage overwrites it with the number
	 * of downloaded bitmaps.
	 */
	private  int VIEW_COUNT =2;

	/**
	 * Holds the pages the adapter shows. It stays empty until MyTask's onPostExecute fills it
	 * through one of the two setShow methods.
	 */
	private ArrayList<ImageView> mViewList = new ArrayList<ImageView>(VIEW_COUNT);
	/**
	 * One dot per page, with array index equal to page position. It is null until MyTask finishes,
	 * and onPageSelected indexes into it.
	 */
	private ImageView[] mFlagViews = null;
	/**
	 * mCurrentIndex is the page autoplay moves from. mLastIndex is the dot that is currently
	 * enabled.
	 */
	private int mCurrentIndex, mLastIndex;
	private LinearLayout ll = null;
	private RelativeLayout logingPro = null;
	private FrameLayout bannerFrame = null;
	private ViewPager mViewPager;
	/**
	 * Autoplay direction: 0 steps forward, 1 steps back.
	 */
	private int mMoveFlag = 0;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		head.gethead(this, R.layout.main);
		// Runs on its own thread, alongside the rest of onCreate and MyTask.
		getAddInfoThread();

		main1 = (RelativeLayout) findViewById(R.id.main1_RelativeLayout_main1);
		layout1 = (ImageView) findViewById(R.id.main1_relativeLayout3);
		layout2 = (ImageView) findViewById(R.id.main1_relativeLayout2);
		layout3 = (ImageView) findViewById(R.id.main1_relativeLayout5);
		layout5 = (ImageView) findViewById(R.id.main1_relativeLayout6);

		layout1.setOnClickListener(PhoneUserlis);
		layout2.setOnClickListener(PhoneUserlis);
		layout3.setOnClickListener(PhoneUserlis);
		layout5.setOnClickListener(PhoneUserlis);
		logingPro = (RelativeLayout)findViewById(R.id.layout_load);
		bannerFrame = (FrameLayout)findViewById(R.id.layout_frame_1);
		//为轮询摆放点
	
		ll = (LinearLayout)findViewById(R.id.layout_linear_1);
		
		
		mViewPager = (ViewPager)findViewById(R.id.view_pager);
		// The adapter is attached while mViewList is still empty. onPostExecute fills the list and
		// then calls notifyDataSetChanged.
		mViewPager.setAdapter(new MyViewPagerAdapter());
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setCurrentItem(0);

		 new MyTask().execute(new Void[0]);
	}
	
	/**
	 * 为轮询增加点数据。注意要做异常判断
	 */
	private void setShowImageLocation(){
		 
		 // Builds the pages from bundled drawables by adding i to R.drawable.b1, so with
		 // VIEW_COUNT 2 it uses b1 and b1 + 1.
		 mFlagViews = new ImageView[VIEW_COUNT];
		for (int i = 0; i < VIEW_COUNT; i++) 
		{
			ImageView image = (ImageView)getLayoutInflater().inflate(R.layout.image_view_pager_item, null);
			// Each page's id is its index, which is what myListener logs.
			image.setId(i);
			image.setOnClickListener(myListener);
			// 本地图片资源按 id 顺序排列
			image.setImageResource(R.drawable.b1 + i);
			//将ImageView存入集合，切换图片时经常会使用到
			mViewList.add(image);
			//动态添加标志小圆点
			ImageView imageView = new ImageView(this);
			// Each dot is 20 by 20 pixels with 29 pixels of padding on each side.
			imageView.setLayoutParams(new ViewGroup.LayoutParams (20, 20));
			imageView.setPadding(29, 0, 29, 0);
			imageView.setBackgroundResource(R.drawable.selector_view_pager_flag);
			mFlagViews[i] = imageView;
			// Only the first dot starts enabled, which matches setCurrentItem(0) in onCreate.
			if (i == 0) 
			{
				//第一张图片加载完默认选择第一张图片
				mFlagViews[i].setEnabled(true);
			}
			else 
			{
				mFlagViews[i].setEnabled(false);
			}
			//把这个小圆点加入到布局中
			ll.addView(mFlagViews[i]);
		}
	}
	/**
	 * 为轮询增加点数据。注意要做异常判断
	 */
	private void setShowImage(ArrayList<SoftReference<Bitmap>> softList){
		int i =0;
		// The page count follows the download. For example, 3 bitmaps give 3 pages and 3 dots.
		VIEW_COUNT = softList.size();
		 mFlagViews = new ImageView[VIEW_COUNT];
		while (i < VIEW_COUNT) 
		{
			ImageView image = (ImageView)getLayoutInflater().inflate(R.layout.image_view_pager_item, null);
			image.setId(i);
			image.setOnClickListener(myListener);
			SoftReference<Bitmap> sr = softList.get(i);
			// The SoftReference is read at once. If the bitmap has already been reclaimed, get
			// returns null and the page gets no image.
			Bitmap b = sr.get();
			image.setImageBitmap(b);
			//将ImageView存入集合，切换图片时经常会使用到
			mViewList.add(image);
			//动态添加标志小圆点
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams (20, 20));
			imageView.setPadding(29, 0, 29, 0);
			imageView.setBackgroundResource(R.drawable.selector_view_pager_flag);
			mFlagViews[i] = imageView;
			if (i == 0) 
			{
				//第一张图片加载完默认选择第一张图片
				mFlagViews[i].setEnabled(true);
			}
			else 
			{
				mFlagViews[i].setEnabled(false);
			}
			//把这个小圆点加入到布局中
			ll.addView(mFlagViews[i]);
			i++;
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops the banner autoplay, which would otherwise keep this screen alive.
		h.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/** 返回键退出 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back clears the user state through head, cancels notification 1 and ends the whole
		// process. Other keys fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			head.setundoUser();
			NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			mNM.cancel(1);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		return super.onKeyDown(keyCode, event);
	}

	// 读取更新标记，需要时异步加载数据
	private void getAddInfoThread() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				SharedPreferences settings = getSharedPreferences(SharedPreferencesbean.UPDATEINFO, MODE_PRIVATE);
				// The default of 1 means the load runs only when 0 was stored explicitly.
				add = settings.getInt(SharedPreferencesbean.UPDATEINFO_add, 1);
				
				if(add == 0){
						Log.e("loading","异步加载");
						ServiceInteface_Loding sil = new ServiceInteface_Loding();
						sil.Loding(PhoneUserActivity.this);
						// Storing 1 makes later launches skip the load until something writes 0
						// again.
						add = 1;
						setShare();
					}
			}
		}).start();
		
		
	}
	private void setShare(){
		SharedPreferences settings = getSharedPreferences(SharedPreferencesbean.UPDATEINFO, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(SharedPreferencesbean.UPDATEINFO_add, add);
		// commit writes synchronously, which is acceptable here because this runs on the
		// background thread.
		editor.commit();
	}
	
	
	/**
	 * Logs the clicked page's id, which is its index.
	 */
	private   View.OnClickListener myListener = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			Loger.log("view id = "+v.getId());
		}
	};
	/**
	 * 注意这里是返回实际图片对象
	 */
	
	class MyViewPagerAdapter extends PagerAdapter
	{

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(mViewList.get(position));
		}

	
		@Override
		public void finishUpdate(View container) {			
		}

	
		@Override
		public int getCount() {
			// Returns 0 until MyTask has filled mViewList.
			return mViewList.size();
		}

	
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mViewList.get(position));
			return mViewList.get(position);
		}

		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so an identity check is enough.
			return view == object;
		}

	
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {			
		}

	
		@Override
		public Parcelable saveState() {			
			return null;
		}

		@Override
		public void startUpdate(View container) {			
			
		}	
	}
	
	/**
	 *为点按键动态加载 数据以及实现
	 */
	public View.OnClickListener PhoneUserlis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// getUserinfo runs before the switch, and the switch cases read uid.
			getUserinfo();
			switch (v.getId()) 
				{
				case R.id.main1_relativeLayout2:
					head.accountBtnlistenner(uid,"0");
					Log.e("tag", "账户充值");
					break;
				case R.id.main1_relativeLayout3:

					intent.setClass(PhoneUserActivity.this, MainTypeActivity.class);
					startActivity(intent);
					Util.activityZoom(PhoneUserActivity.this);
					Log.e("tag", "游戏充值");
					break;

				case R.id.main1_relativeLayout5:
					// An empty uid opens the login screen, otherwise the personal centre opens.
					// Both screens receive uid as an extra.
					if (uid.equals("")) {
						intent.setClass(PhoneUserActivity.this, LoginActivity.class);
						intent.putExtra("uid", uid);
						startActivity(intent);
					} else {
					
						intent.setClass(PhoneUserActivity.this, Personal_centerActivity.class);
						intent.putExtra("uid", uid);
						startActivity(intent);
					}
					
					break;
				case R.id.main1_relativeLayout6:
					Log.e("tag", "帮助中心");
					Intent intenth = new Intent();
					intenth.setClass(PhoneUserActivity.this, HelpCenterActivity.class);
					startActivity(intenth);
					break;

				
			}
		}
	};

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	
	@Override
	public void onPageSelected(int arg0) {
		// Moves the enabled dot from the old page to the new one. It also updates mCurrentIndex,
		// so after a manual swipe autoplay continues from the page the user chose.
		mFlagViews[mLastIndex].setEnabled(false);
		mFlagViews[arg0].setEnabled(true);
		mLastIndex = arg0;
		mCurrentIndex = arg0;
	}
	/**
	 * 根据图片地址获取图片
	 */
	private  ArrayList<SoftReference<Bitmap>> getImageBySefice(ArrayList<String> banerUrl){
		// Adds one entry for each URL that answered HTTP 200. URLs that fail are skipped, so the
		// result can be shorter than the input, but order is kept.
		ArrayList<SoftReference<Bitmap>> softList = new ArrayList<SoftReference<Bitmap>>();
		for (int i = 0; i < banerUrl.size(); i++) {
			String url = banerUrl.get(i);
			
			
			try {
				// The path goes through Util.getUrl and is then prefixed with the ImageAddress
				// string resource.
				url = Util.getUrl(url);
				url = getResources().getString(R.string.ImageAddress) +url;
				Bitmap bmp = null;
				
				Loger.log("qqqqqqq------>"+url);
				URL newurl = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) newurl.openConnection();
				conn.setRequestMethod("GET"); 
				conn.connect(); 
				// A non-200 response is logged and the URL is skipped.
				if(conn.getResponseCode()!=HttpURLConnection.HTTP_OK){
					Loger.log("conn.getResponseCode() = "+conn.getResponseCode());
					conn.disconnect();
				}else{
					InputStream is = conn.getInputStream(); 
					if(is==null){
						conn.disconnect();
						continue;
					}
					// decodeStream returns null for data it cannot decode, and that reference is
					// still added to the list.
					bmp=BitmapFactory.decodeStream(is); 
					is.close();
					conn.disconnect();
					SoftReference<Bitmap> sr = new SoftReference<Bitmap>(bmp);
					softList.add(sr);
				}
				

			} catch (Exception e) {
			
			}			
		}
		return softList;
	}
	/** 轮播计时器 */
	private Handler h = new Handler();
	/**
	 * 计时器调用的方法
	 */
	private void handler(){
		// Bounces between the ends. With 3 pages it goes 0, 1, 2; at 2 the flag becomes 1 and it
		// goes to 1, then 0; at 0 the flag becomes 0 and it goes to 1 again. The first step comes
		// 6 seconds after the call.
		h.postDelayed(new Runnable() {
			public void run() {
				switch(mMoveFlag){
				case 0:
					// The test uses the dot count, which equals the page count, as the last index.
					if(mCurrentIndex >=mFlagViews.length-1)
					{
						mMoveFlag = 1;
						mCurrentIndex = mCurrentIndex - 1;
						mViewPager.setCurrentItem(mCurrentIndex);
					}
					else{
						mCurrentIndex = mCurrentIndex + 1;
						mViewPager.setCurrentItem(mCurrentIndex);
					}
					break;
				case 1:
					if(mCurrentIndex <=0)
					{
						mMoveFlag = 0;
						mCurrentIndex = mCurrentIndex + 1;
						mViewPager.setCurrentItem(mCurrentIndex);
					}else{
						mCurrentIndex = mCurrentIndex - 1;
						mViewPager.setCurrentItem(mCurrentIndex);
					}
					break;					
				}
				// Reposts itself every 6 seconds until onDestroy removes it.
				h.postDelayed(this, 6000);
			}
		}, 6000); // 6秒后开始执行
	}
	/**
	 * 制定线程，系统自动调用onpreexecute方法设置进度条可见，doingBackground中
	 * 获取网络图片并赋值 ，好了后自动调用onPostexecute将进度条设置回不可见
	 */
	class MyTask extends AsyncTask<Void, Void, Void>{
		
		UpdateAndDown updown = new UpdateAndDown();
		/** 后台下载到的图片，为空时显示本地图片 */
		ArrayList<SoftReference<Bitmap>> softList = new ArrayList<SoftReference<Bitmap>>();
		
		@Override
		protected void onPreExecute() {
			logingPro.setVisibility(View.VISIBLE);
			bannerFrame.setVisibility(View.GONE);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Without a network connection softList stays empty, so the bundled images are shown.
			if(CheckNetWorkInfo.checkNetWorkInfo(PhoneUserActivity.this)){
				ServiceInteface_getBannerUrl serv = new ServiceInteface_getBannerUrl();
				ResultBean bean = serv.accessService(PhoneUserActivity.this);
				int flag = bean.getFlag();
				// A nonzero flag means the server call failed, so softList stays empty and the
				// bundled images are shown instead.
				if(flag==0){
					// An unchecked cast: the list value is expected to hold String URLs.
					ArrayList<String> banerUrl = (ArrayList<String>)bean.getListValue();
					if(banerUrl.size()>0){
						softList = getImageBySefice(banerUrl) ;
					}
				} 
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// The pages and dots are views on screen, so they are built here on the main thread.
			// If every download failed, the code falls back to the bundled images so the pager
			// is never left empty.
			if(softList.size()>0){
				setShowImage(softList);
			}else{
				setShowImageLocation();
			}
			// The pager's adapter reads mViewList, so it is told of the new pages.
			mViewPager.getAdapter().notifyDataSetChanged();
			logingPro.setVisibility(View.GONE);
			bannerFrame.setVisibility(View.VISIBLE);
			// Autoplay starts only once the pages exist, after the code above has filled
			// mViewList.
			handler();
		}
		
		
		
	}

	
}
