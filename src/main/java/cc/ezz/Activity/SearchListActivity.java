/*
 * List screen that fills a ListView through GameListAdapter with ten generated entries. The header
 * is built through ActivityUtil at creation and refreshed on every resume.
 */
package cc.ezz.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import cc.ezz.Activity.adapter.GameListAdapter;
import cc.ezz.Activity.util.ActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchListActivity extends Activity {
	
	/**
	 * Created in onCreate and used again in onResume, so onCreate must run first.
	 */
	private ActivityUtil head;
	
	public ListView mListView;
	private ArrayList<HashMap<String, Object>> parentList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		head = new ActivityUtil(this);
		head.gethead(this, R.layout.maintype);
		
		mListView =(ListView)findViewById(R.id.listview_list);
		
		getData();
		// getData has to run first so that parentList is not null when the adapter gets it.
		mListView.setAdapter(new GameListAdapter(this, parentList, mListView));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		head.setUserHead(getLayoutInflater());
	}

	/**
	 * Builds ten maps with the keys name, summy and image. For example, i = 3 gives "游戏3", "摘要3"
	 * and "url3".
	 */
	private void getData(){
		parentList = new ArrayList<HashMap<String, Object>>();
		
		for (int i = 0; i < 10; i++) {
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.put("name", "游戏"+ i);
			map.put("summy", "摘要"+ i);
			map.put("image", "url"+ i);
			parentList.add(map);
		}
	}
}
