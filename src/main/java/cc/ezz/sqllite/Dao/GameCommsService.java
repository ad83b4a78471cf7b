/*
 * Stores gameComms rows that tie a game id to an attrid, a pruid and a typeid, and reads or
 * deletes them by any one of those four columns. The same switch maps type 0 to typeid, 1 to
 * attrid, 2 to pruid and 3 to gid in getdataPage, getdata(object, type) and deletedata, so one
 * code selects the same column everywhere. Each call takes its own handle from the inherited
 * dbOpenHelper and closes it. Rows come back as GameCommsVO objects filled from positions 0–3.
 */
package cc.ezz.sqllite.Dao;

import android.content.Context;
import android.database.Cursor;

import cc.ezz.bean.GameCommsVO;
import cc.ezz.sqllite.TableName;

import java.util.ArrayList;

public class GameCommsService extends Service {

	public GameCommsService(Context context) {
		super(context);
	}

	@Override
	public void insert(Object map) {
		super.insert(map);
		ArrayList<GameCommsVO> list = (ArrayList<GameCommsVO>) map;
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		for (int j = 0; j < list.size(); j++) {
			GameCommsVO bean = list.get(j);
			// Existence is checked by gid alone. Only the first entry for a game is stored, even
			// if later entries carry other attrid, pruid or typeid values.
			Cursor cursor = database.rawQuery("select * from "
					+ TableName.table_gameComms + " where gid=?",
					new String[] { String.valueOf(bean.getGid()) });
			if (!cursor.moveToNext()) {
				database.execSQL("insert into "
						+ TableName.table_gameComms
						+ "(gid,attrid,pruid,typeid) values(?,?,?,?)",
						new Object[] { bean.getGid(),
								bean.getAttrid(), bean.getPruid(),
								bean.getTypeid() });
			}
			cursor.close();
		}

		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	/**
	 * 方法描述：获取分类对应游戏的列表
	 */
	@Override
	public Object getdata() {
		super.getdata();
		ArrayList<Object> list = new ArrayList<Object>();
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		Cursor cursor = database.rawQuery("select * from "
				+ TableName.table_gameComms, null);
		while (cursor.moveToNext()) {
			GameCommsVO bean = new GameCommsVO();
			bean.setGid(cursor.getString(0));
			bean.setAttrid(cursor.getString(1));
			bean.setPruid(cursor.getString(2));
			bean.setTypeid(cursor.getString(3));
			list.add(bean);
		}
		cursor.close();
		database.endTransaction();
		database.close();
		return list;
	}

	/**
	 * Returns one page of rows whose chosen column equals id. Pages are counted from 0.
	 */
	public ArrayList<Object> getdataPage(Object object, int type, int page,
			int pageSize) {
		super.getdata(object);
		String id = (String) object;
		ArrayList<Object> list = new ArrayList<Object>();
		String valuename = "";
		// A type outside 0–3 leaves the column name empty, and the query then fails to compile.
		switch (type) {
		case 0:
			valuename = "typeid";
			break;
		case 1:
			valuename = "attrid";
			break;
		case 2:
			valuename = "pruid";
			break;
		case 3:
			valuename = "gid";
			break;
		}
		try {
			database = dbOpenHelper.getReadableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		database.beginTransaction();

		// The offset is page times pageSize. For example, page 2 with pageSize 10 gives Limit 10
		// Offset 20, which covers matching rows 21 to 30.
		String sql = "select * from " + TableName.table_gameComms + " where "
				+ valuename + "=? Limit " + String.valueOf(pageSize)
				+ " Offset " + String.valueOf((page) * pageSize);

		Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(id) });
		while (cursor.moveToNext()) {
			GameCommsVO bean = new GameCommsVO();
			bean.setGid(cursor.getString(0));
			bean.setAttrid(cursor.getString(1));
			bean.setPruid(cursor.getString(2));
			bean.setTypeid(cursor.getString(3));
			list.add(bean);
		}
		cursor.close();
		database.endTransaction();
		database.close();
		return list;
	}

	/**
	 * 方法说明：通过其中一种分类取
	 */
	public ArrayList<Object> getdata(Object object, int type) {
		super.getdata(object);
		String id = (String) object;
		ArrayList<Object> list = new ArrayList<Object>();
		String valuename = "";
		switch (type) {
		case 0:
			valuename = "typeid";
			break;
		case 1:
			valuename = "attrid";
			break;
		case 2:
			valuename = "pruid";
			break;
		case 3:
			valuename = "gid";
			break;
		}
		database = dbOpenHelper.getReadableDatabase();
		database.beginTransaction();
		Cursor cursor = database.rawQuery("select * from "
				+ TableName.table_gameComms + " where " + valuename + "=?",
				new String[] { String.valueOf(id) });
		while (cursor.moveToNext()) {
			GameCommsVO bean = new GameCommsVO();
			bean.setGid(cursor.getString(0));
			bean.setAttrid(cursor.getString(1));
			bean.setPruid(cursor.getString(2));
			bean.setTypeid(cursor.getString(3));
			list.add(bean);
		}
		cursor.close();
		database.endTransaction();
		database.close();
		return list;
	}

	/**
	 * 方法描述：按其中一种分类删除对应的记录
	 */
	@Override
	public void deletedata(Object object, int type) {
		String id = (String) object;
		String valuename = "";
		switch (type) {
		case 0:
			valuename = "typeid";
			break;
		case 1:
			valuename = "attrid";
			break;
		case 2:
			valuename = "pruid";
			break;
		case 3:
			valuename = "gid";
			break;
		}
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		// Removes every row matching id in the chosen column. For example, type 3 removes all rows
		// of one game.
		database.execSQL("delete from " + TableName.table_gameComms + " where "
				+ valuename + "=?", new Object[] { id });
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
