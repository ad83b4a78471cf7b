/*
 * Shows a list of maps in rows of the maintypelistmodel layout, with each row's name and summary
 * taken from the map's "name" and "summy" entries. The adapter reads the list passed to its
 * constructor directly, so it counts and fetches through that same list object.
 */
package cc.ezz.Activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cc.ezz.Activity.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MainTypePru_Adapter extends BaseAdapter{

    private Activity mContext;
    
	public MainTypePru_Adapter(Activity context, ArrayList<HashMap<String, Object>> parentList,ListView mListView) {
		super();
		this.mContext=context;
		this.parentList = parentList;
		this.mListView=mListView;
	}

	private ArrayList<HashMap<String, Object>> parentList;
    private ListView mListView;

	@Override
	public int getCount() {
		  // The count is the current size of the caller's list.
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

	 /**
	  * These fields hold the views of the row bound most recently and are looked up again on every
	  * getView call.
	  */
	 private TextView mTextName;
	 private TextView mTextSummy;
	 private ImageView mImageLogo;
	 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with attachToRoot false lets the parent's layout parameters apply
			// without attaching the row.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.maintypelistmodel, parent, false);
		}
		
		 mTextName = (TextView) convertView
					.findViewById(R.id.maintypelistmodel_gamename);
		 mTextSummy = (TextView) convertView
					.findViewById(R.id.maintypelistmodel_summy);
		 mImageLogo = (ImageView) convertView
					.findViewById(R.id.maintypelistmodel_image);
		    // Both keys must be present with non-null values, because toString is called on each.
		    String name = parentList.get(position).get("name").toString();
			String summy = parentList.get(position).get("summy").toString();
			mTextName.setText(name);
			mTextSummy.setText(summy);
			return convertView;
	}

}
