/*
 * Stores game server regions in the SQLite table pru and reads them back as PruVO beans. Each
 * method opens a writable database through the inherited helper and closes it before returning.
 */
package cc.ezz.sqllite.Dao;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cc.ezz.bean.PruVO;

import java.util.ArrayList;

/**
 * @category 区服表
 */
public class PruService extends Service {

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public PruService(Context context) {
		super(context);
	}

	/** 添加区服表信息 */
	public void insert(Object map) {
		super.insert(map);
		ArrayList<PruVO> prulist = (ArrayList<PruVO>) map;
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		for (int j = 0; j < prulist.size(); j++) {
			PruVO bean = prulist.get(j);
			// No lookup precedes the insert, so every bean in the list is written as a new row,
			// and a reload is normally paired with deletedata to avoid repeats.
			database.execSQL(
					"insert into pru(id,title,logo,summary) values(?,?,?,?)",
					new Object[] { bean.getId(), bean.getTitle(),
							bean.getLogo(), bean.getSummary() });
			Log.v("PruVO", "PruVO");
		}
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	/** 查询所有区服信息 */
	public ArrayList<Object> getdata() {
		ArrayList<Object> prulist = new ArrayList<Object>();
		database = dbOpenHelper.getWritableDatabase();
		Cursor cursor = database.rawQuery("select * from pru", null);
		while (cursor.moveToNext()) {
			PruVO bean = new PruVO();
			bean.setId(cursor.getString(0));
			bean.setTitle(cursor.getString(1));
			bean.setLogo(cursor.getString(2));
			bean.setSummary(cursor.getString(3));
			prulist.add(bean);
		}
		cursor.close();
		database.close();
		return prulist;
	}

	/** 根据ID查询区服 */
	public PruVO getdataById(String id) {
		PruVO bean = new PruVO();
		database = dbOpenHelper.getWritableDatabase();
		Cursor cursor = database.rawQuery("select * from pru where id=?",
				new String[] { id });
		// Unlike getdata, this leaves the logo unset, and a missing id returns null once the
		// cursor and database are closed.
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

	/**
	 * Runs only the empty base method, so nothing is deleted.
	 */
	public void deletedata(Object object) {
		super.deletedata(object);

	}

	/** 清空 */
	public void deletedata() {
		super.deletedata();
		database = dbOpenHelper.getWritableDatabase();
		// Removes every region row; on an empty table nothing changes.
		database.execSQL("delete  from pru");
		database.close();
	}

}
