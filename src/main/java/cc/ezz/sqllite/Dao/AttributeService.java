/*
 * Stores attribute rows in the SQLite attribute table and reads them back as AttributeVO objects,
 * using the dbOpenHelper supplied by the Service base class. Each method opens its own database
 * handle, does its work and closes it before returning, so calls share no open connection. The
 * class's own database field only holds the handle for the call that is running. Rows are read by
 * column position, which follows the create order id, title, logo, summary.
 */
package cc.ezz.sqllite.Dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cc.ezz.bean.AttributeVO;
import cc.ezz.sqllite.TableName;

import java.util.ArrayList;

public class AttributeService extends Service {
	public AttributeService(Context context) {
		super(context);
	}

	private SQLiteDatabase database = null;

	/**
	 * 方法说明：插入数据库封装方法
	 */
	@Override
	public void insert(Object map) {
		super.insert(map);
		// The argument must be an ArrayList of AttributeVO; any other type fails this cast.
		ArrayList<AttributeVO> list = (ArrayList<AttributeVO>) map;
		database = dbOpenHelper.getWritableDatabase();
		// One transaction wraps the whole batch, so every row is committed together at
		// setTransactionSuccessful and endTransaction. No duplicate check is made: inserting the
		// same id twice stores two rows.
		database.beginTransaction();
		for (int j = 0; j < list.size(); j++) {
			AttributeVO bean = list.get(j);
			database.execSQL("insert into attribute(id,title,summary,logo) values(?,?,?,?)",
					new Object[] {
							bean.getId(),
							bean.getTitle(),
							bean.getSummary(),
							bean.getLogo() });
			Log.v("AttributeVO", "AttributeVO");
		}
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();

	}

	/**
	 * 方法说明：去所有属性种类
	 */
	@Override
	public ArrayList<Object> getdata() {
		ArrayList<Object> list = new ArrayList<Object>();
		database = dbOpenHelper.getWritableDatabase();
		Cursor cursor = database.rawQuery(
				"select * from " + TableName.table_attribute, null);
		while (cursor.moveToNext()) {
			AttributeVO bean = new AttributeVO();
			bean.setId(cursor.getString(0));
			bean.setTitle(cursor.getString(1));
			// Index 3 is summary; index 2, logo, is written by insert but not read back here.
			bean.setSummary(cursor.getString(3));
			list.add(bean);
		}
		cursor.close();
		database.close();

		return list;
	}

	/**
	 * 方法说明：根据id取
	 */
	public Object getdataById(Object object) {
		String AttributeId = (String) object;
		AttributeVO bean = new AttributeVO();
		database = dbOpenHelper.getWritableDatabase();
		Cursor cursor = database.rawQuery("select * from " + TableName.table_attribute
				+ " where id=?", new String[] { String.valueOf(AttributeId) });
		// Only the first matching row is used, and when no row has the id the method returns null.
		if (cursor.moveToNext()) {
			bean.setId(cursor.getString(0));
			bean.setTitle(cursor.getString(1));
			bean.setSummary(cursor.getString(3));
			cursor.close();
			database.close();
		} else {
			bean = null;
		}

		return bean;
	}

	@Override
	public void deletedata(Object object) {
		super.deletedata(object);
	}

	/**
	 * 方法说明：清空表方法
	 */
	@Override
	public void deletedata() {
		super.deletedata();
		database = dbOpenHelper.getWritableDatabase();
		database.execSQL("delete  from " + TableName.table_attribute);
		database.close();
	}

}
