/*
 * Binds a list of maps with keys "name", "summy" and "image" to gamelistmodel rows, showing the
 * name cut to ten characters, "by " plus the summary, and an image. In MainTypeActivity, names
 * equal to certain string resources get a bundled drawable; every other row goes through setImage.
 * setImage serves a bitmap from a soft-reference cache keyed by the value of Util.getUrl, or
 * downloads it from the ImageAddress resource plus that key on a new thread. On the UI thread it
 * then shows the bitmap if the row's tag still matches and caches it. setImage reads the imageView
 * field, so it works only when called right after getView has set that field.
 */
package cc.ezz.Activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cc.ezz.Activity.MainTypeActivity;
import cc.ezz.Activity.R;
import cc.ezz.Activity.util.Util;
import cc.ezz.util.Loger;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GameListAdapter extends BaseAdapter{
	private ListView mListView;
	private ArrayList<HashMap<String, Object>> parentList;
	private Activity mContext;
	/**
	 * These fields hold the views of the row being bound and are overwritten on each getView call.
	 */
	private TextView nameView, summaryView;
	private ImageView imageView;
	/**
	 * Soft references let the runtime clear bitmaps under memory pressure; a cleared entry yields
	 * null from get().
	 */
	Map<String,SoftReference<Bitmap>> imageCache=new HashMap<String,SoftReference<Bitmap>>();
	public GameListAdapter(Activity mContext,ArrayList<HashMap<String, Object>> parentList,ListView mListView) {
		this.mContext = mContext;
		this.parentList =parentList;
		this.mListView=mListView;
	}
	@Override
	public int getCount() {
		return parentList.size();
	}

	@Override
	public Object getItem(int position) {
		return parentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A recycled row may still show another item's image until the tag and image below replace
		// it.
		if (convertView != null){
			view = convertView;
		}
		else {
			view = LayoutInflater.from(mContext).inflate(R.layout.gamelistmodel, parent, false);
		}
		nameView=(TextView)view.findViewById(R.id.gamelistmodel_gamename);
		summaryView=(TextView)view.findViewById(R.id.gamelistmodel_summy);
		imageView=(ImageView)view.findViewById(R.id.gamelistmodel_image);
		String name=parentList.get(position).get("name").toString();
		String summary=parentList.get(position).get("summy").toString();
		// Example: a 12-character name becomes its first 10 characters plus "...", and the
		// comparisons below use this cut name.
		if(name.length()>10)name=name.substring(0, 10)+"...";
		nameView.setText(name);
		summaryView.setText("by "+summary);
		String imgUri=(String)parentList.get(position).get("image");
		String Image=Util.getUrl(imgUri);
		String path=mContext.getResources().getString(R.string.ImageAddress);
		// The full download URL is the ImageAddress resource string with the key appended.
		path=path+Image;
		// The row's image key, so a download that arrives late fills only the row still showing it.
		imageView.setTag(Image);
		// The first matching name wins; any name with no match falls through to setImage.
		if(mContext instanceof MainTypeActivity){
			if(name.equals(mContext.getResources().getString(R.string.QQbi))){
				imageView.setImageResource(R.drawable.qq_bi);
			}else if(name.equals(mContext.getResources().getString(R.string.QQdian))){
				imageView.setImageResource(R.drawable.qq_dian);
			}else if(name.equals(mContext.getResources().getString(R.string.QQdian))){
				imageView.setImageResource(R.drawable.qq_dian);
			}else if(name.equals(mContext.getResources().getString(R.string.QQvip))){
				imageView.setImageResource(R.drawable.qq_vip);
			}else if(name.equals(mContext.getResources().getString(R.string.QQhuangzuan))){
				imageView.setImageResource(R.drawable.qq_huangzuan);
			}else if(name.equals(mContext.getResources().getString(R.string.QQhongzuan))){
				imageView.setImageResource(R.drawable.qq_hongzuan);
			}else if(name.equals(mContext.getResources().getString(R.string.QQlanzuan))){
				imageView.setImageResource(R.drawable.qq_lanzuan);
			}else if(name.equals(mContext.getResources().getString(R.string.CFchuanyue))){
				imageView.setImageResource(R.drawable.cf_chuanyue);
			}else if(name.equals(mContext.getResources().getString(R.string.CFvip))){
				imageView.setImageResource(R.drawable.cf_vip);
			}else if(name.equals(mContext.getResources().getString(R.string.DNFdixia))){
				imageView.setImageResource(R.drawable.dnf_dixia);
			}else if(name.equals(mContext.getResources().getString(R.string.DNFheizuan))){
				imageView.setImageResource(R.drawable.dnf_heizuan);
			}else if(name.equals(mContext.getResources().getString(R.string.SDdianquan))){
				imageView.setImageResource(R.drawable.sd_dianquan);
			}else if(name.equals(mContext.getResources().getString(R.string.PPkadingche))){
				imageView.setImageResource(R.drawable.pp_kadingche);
			}else if(name.equals(mContext.getResources().getString(R.string.MSshijie))){
				imageView.setImageResource(R.drawable.ms_world);
			}else if(name.equals(mContext.getResources().getString(R.string.MHzhuxian))){
				imageView.setImageResource(R.drawable.mh_zhuxian2);
			}else if(name.equals(mContext.getResources().getString(R.string.TLbabu))){
				imageView.setImageResource(R.drawable.tlbb);
			}
			else if(name.equals(mContext.getResources().getString(R.string.WD))){
				imageView.setImageResource(R.drawable.wd);
			}
			else if(name.equals(mContext.getResources().getString(R.string.SSJJ))){
				imageView.setImageResource(R.drawable.ssjj);
			}
			else if(name.equals(mContext.getResources().getString(R.string.JXworld))){
				imageView.setImageResource(R.drawable.jx_world);
			}
			else if(name.equals(mContext.getResources().getString(R.string.MEzhaungyuan))){
				imageView.setImageResource(R.drawable.me);
			}
			else{
				setImage(Image, path);
			}
		}
		else{
			setImage(Image, path);
		}		
		return view;
	}
		private void displayDefaultLogo(ImageView imageView,int position) {
			// Cycles through four logos by position, so position 6 gives index 2.
			int index = position % 4;
			// the four default logos have consecutive drawable ids
			imageView.setImageResource(R.drawable.game_0 + index);
		}
		private void displayDefaultLogo2(ImageView imageView) {
			
		}

		private void setImage(final String in, final String pat) {
			Bitmap bt;
			// A cache hit sets the bitmap at once on the row being bound, with no thread.
			if(imageCache.get(in)!=null){
				SoftReference<Bitmap> softreferencebt=imageCache.get(in);
				 bt=softreferencebt.get();
					imageView.setImageBitmap(bt);
			}
			else{
				// The download runs off the main thread; the row is blank until its image arrives.
				final ImageView rowImage = imageView;
				rowImage.setImageDrawable(null);
				new Thread(new Runnable() {
					public void run() {
						HttpURLConnection conn = null;
						URL url;
						try {
							url = new URL(pat);
							conn = (HttpURLConnection) url.openConnection();
							conn.setRequestMethod("GET");
							conn.connect();
							int code = conn.getResponseCode();
							// Any status other than 200 ends the request and leaves the row blank.
							if( code != HttpURLConnection.HTTP_OK ){
								Loger.log("conn.getResponseCode() = " + code );
								conn.disconnect();
								displayDefaultLogo2(rowImage);
							} 
							else {
								InputStream is = conn.getInputStream();
								if( is == null ){
									conn.disconnect();	
									displayDefaultLogo2(rowImage);
								}
								else{ 
									Loger.log("request ok");
									// Decoding happens on the worker thread; only setting the view
									// and caching are posted to the UI thread.
									final Bitmap bt=BitmapFactory.decodeStream(is);
									mContext.runOnUiThread(new Runnable() {
										public void run() {
											// If the recycled row now carries another key, the
											// bitmap is not shown there but is still cached for
											// its own key.
											if(in.equals(rowImage.getTag())){
												rowImage.setImageBitmap(bt);
											}
											 SoftReference<Bitmap> softreferencebt=new SoftReference<Bitmap>(bt);
											 // The cache is written only on the UI thread, the
											 // same thread getView reads it from.
											 imageCache.put(in, softreferencebt);
										}
									});
								}
							}
						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		}
}
