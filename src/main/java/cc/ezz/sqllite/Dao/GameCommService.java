/*
 * Manages gameComm rows, each linking a game id (gid) to an attribute id (cid). insert adds only
 * pairs not yet present; the two getdata forms return either all links or the links of one game;
 * deletedata(object, type) removes links by either column. Each call opens and closes its own
 * handle from the inherited dbOpenHelper, and columns are read by position, with gid at 0 and cid
 * at 1.
 */
package cc.ezz.sqllite.Dao;

import android.content.Context;
import android.database.Cursor;

import cc.ezz.bean.GameCommVO;
import cc.ezz.sqllite.TableName;

import java.util.ArrayList;

public class GameCommService extends Service {
	public GameCommService(Context context) {
		super(context);
	}

	@Override
	public void insert(Object map) {
		super.insert(map);
		ArrayList<GameCommVO> list = (ArrayList<GameCommVO>) map;
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		for (int j = 0; j < list.size(); j++) {
			GameCommVO bean = list.get(j);
			// The check covers the full pair. One game may link to many attributes, but a given
			// gid and cid pair is stored once, even when it repeats inside one list.
			Cursor cursor = database.rawQuery("select * from "
					+ TableName.table_gameComm + " where gid=? and cid=?",
					new String[] { String.valueOf(bean.getGid()),
							String.valueOf(bean.getCid()) });
			if (!cursor.moveToNext()) {
				database.execSQL("insert into " + TableName.table_gameComm
						+ "(gid,cid) values(?,?)", new Object[] {
						bean.getGid(), bean.getCid() });
			} else {
				cursor.getCount();
			}
			cursor.close();
		}

		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	@Override
	public Object getdata() {
		super.getdata();
		ArrayList<Object> list = new ArrayList<Object>();
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		Cursor cursor = database.rawQuery("select * from "
				+ TableName.table_gameComm, null);
		while (cursor.moveToNext()) {
			GameCommVO bean = new GameCommVO();
			bean.setGid(cursor.getString(0));
			bean.setCid(cursor.getString(1));
			list.add(bean);
		}
		cursor.close();
		database.endTransaction();
		database.close();
		return list;
	}

	@Override
	public ArrayList<GameCommVO> getdata(Object object) {
		super.getdata(object);
		// The argument is the game id as a String; every link row for that game is returned.
		String gid = (String) object;
		ArrayList<GameCommVO> list = new ArrayList<GameCommVO>();
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		Cursor cursor = database.rawQuery("select * from "
				+ TableName.table_gameComm + " where gid=?",
				new String[] { String.valueOf(gid) });
		while (cursor.moveToNext()) {
			GameCommVO bean = new GameCommVO();
			bean.setGid(cursor.getString(0));
			bean.setCid(cursor.getString(1));
			list.add(bean);
		}
		cursor.close();
		database.endTransaction();
		database.close();
		return list;
	}

	/**
	 * 方法说明：移除离最细分类有删除的游戏
	 */
	@Override
	public void deletedata(Object object, int type) {
		// Only the object is passed on to the base class's single-argument deletedata.
		super.deletedata(object);
		String gid = (String) object;
		String valuename = "";
		// Type 0 deletes all links of one game and type 1 all links to one attribute. Any other
		// value leaves the column name empty, so the statement is not valid SQL and execSQL
		// throws.
		switch (type) {
		case 0:
			valuename = "gid";
			break;
		case 1:
			valuename = "cid";
			break;
		}
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		database.execSQL("delete  from " + TableName.table_gameComm
				+ " where " + valuename + "=?", new Object[] { gid });
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	@Override
	public void updatedata(Object object) {
		super.updatedata(object);
	}

	@Override
	public void deletedata() {
		super.deletedata();
	}

}
