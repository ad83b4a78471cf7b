/*
 * Shows a list of menu titles in topmenumodel rows, using a holder kept as each row's tag so
 * recycled rows skip the view lookups. The logo image is made visible only on the row whose title
 * is "帮助中心".
 */
package cc.ezz.Activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ezz.Activity.R;

import java.util.ArrayList;

public class TopMenu_Adapter extends BaseAdapter{

	private Activity mContext;
	private ArrayList<String> parentList;
	private String uid; 
	public TopMenu_Adapter(Activity context, ArrayList<String> data, String uid) {
		super();
		this.mContext = context;
		this.parentList = data;
		this.uid = uid;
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

	private class MenuViewHolder{
		private TextView mTextMenu;
		private ImageView mImageLogo;
	}
	/**
	 * Each title must be non-null, because equals is called on it.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 MenuViewHolder viewHoleder;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.topmenumodel,null);
			viewHoleder = new MenuViewHolder();
			viewHoleder.mTextMenu = (TextView) convertView.findViewById(R.id.topmenumodel_text);
			viewHoleder.mImageLogo = (ImageView) convertView.findViewById(R.id.image_popup_menu_logo);
			convertView.setTag(viewHoleder);
		}
		else{
			// A recycled view already carries the holder set when it was inflated.
			viewHoleder = (MenuViewHolder) convertView.getTag();
		}
		
		  String title = parentList.get(position);
		   viewHoleder.mTextMenu.setText(title);
	
			// Visibility is set in both branches, since a recycled row keeps its last state.
			// INVISIBLE keeps the logo's space, so every row keeps the same text position.
			if(title.equals("帮助中心")){
				 viewHoleder.mImageLogo.setVisibility(View.VISIBLE);
			}else{
				 viewHoleder.mImageLogo.setVisibility(View.INVISIBLE);
			}
		return convertView;
	}

	
}
