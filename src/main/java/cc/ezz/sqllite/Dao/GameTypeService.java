/*
 * Keeps game categories in the SQLite table gametype, keyed by id, and converts rows to GameTypeVO
 * beans. The class declares its own private database field, which hides the inherited one. Each
 * method opens that handle through the inherited helper and closes it before returning.
 */
package cc.ezz.sqllite.Dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cc.ezz.bean.GameTypeVO;

import java.util.ArrayList;

/**
 * @category 游戏分类
 */
public class GameTypeService extends Service {
	private SQLiteDatabase database = null;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public GameTypeService(Context context) {
		super(context);

	}

	/** 添加游戏分类信息 */
	public void insert(Object map) {
		super.insert(map);
		ArrayList<GameTypeVO> gametypelist = (ArrayList<GameTypeVO>) map;
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		for (int j = 0; j < gametypelist.size(); j++) {
			GameTypeVO bean = gametypelist.get(j);
			Cursor cursor = database.rawQuery(
					"select * from gametype where id=?",
					new String[] { bean.getId() });

			// Ids already stored, or repeated earlier in the same list, are skipped, so an
			// existing category keeps its first values.
			if (!cursor.moveToNext()) {
				database.execSQL(
						"insert into gametype(id,title,summary,logo) values(?,?,?,?)",
						new Object[] { bean.getId(), bean.getTitle(),
								bean.getSummary(), bean.getLogo() });
				Log.v("GameTypeVO", "GameTypeVO");
			}
			cursor.close();
		}
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	@Override
	public ArrayList<Object> getdata() {
		ArrayList<Object> gametypelist = new ArrayList<Object>();
		database = dbOpenHelper.getWritableDatabase();
		Cursor cursor = database.rawQuery("select * from gametype", null);
		while (cursor.moveToNext()) {
			GameTypeVO bean = new GameTypeVO();
			bean.setId(cursor.getString(0));
			bean.setTitle(cursor.getString(1));
			// Column index 3 fills the summary and no logo is set, so the returned beans carry
			// only id, title and summary.
			bean.setSummary(cursor.getString(3));
			gametypelist.add(bean);
		}
		cursor.close();
		database.close();
		return gametypelist;
	}

	public Object getdataById(Object object) {
		String GameTypeId = (String) object;
		GameTypeVO bean = new GameTypeVO();
		database = dbOpenHelper.getWritableDatabase();
		Cursor cursor = database.rawQuery(
				"select * from gametype where id=?", new String[] { GameTypeId });
		// Returns null when no row has the id; the cursor and database are closed on both branches
		// before returning.
		if (cursor.moveToNext()) {
			bean.setId(cursor.getString(0));
			bean.setTitle(cursor.getString(1));
			bean.setSummary(cursor.getString(3));
			cursor.close();
			database.close();
		} else {
			cursor.close();
			database.close();
			bean = null;
		}
		return bean;
	}

	public void deletedata(Object object) {
		super.deletedata(object);
	}

	/** 清空 */
	public void deletedata() {
		super.deletedata();
		database = dbOpenHelper.getWritableDatabase();
		// Empties the whole gametype table outside any transaction; on an already empty table the
		// call changes nothing.
		database.execSQL("delete  from gametype");
		database.close();
	}

}
