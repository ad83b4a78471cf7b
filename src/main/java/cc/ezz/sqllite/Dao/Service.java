/*
 * Base for the table services: its constructor builds the open helper that subclasses use to reach
 * the database, and its methods are empty defaults that subclasses override.
 */
package cc.ezz.sqllite.Dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cc.ezz.sqllite.MySQLiteOpenHelper;

/**
 * @category 服务类
 */
public class Service {
	/**
	 * Each subclass call reassigns this handle, so it refers to the last database opened through
	 * this object.
	 */
	public SQLiteDatabase database = null;
	protected MySQLiteOpenHelper dbOpenHelper;

	/**
	 * 获取对象
	 * 
	 * @param context
	 */
	public Service(Context context) {
		dbOpenHelper = new MySQLiteOpenHelper(context);
	}

	/**
	 * 添加所有
	 */
	public void insert(Object map) {

	}

	/** 查询对象 */
	public Object getdata() {

		return null;
	}

	/** 查询对象或者数据 */
	public Object getdata(Object object) {

		// Returns its argument unchanged.
		return object;
	}

	/** 根据ID删除 */
	public void deletedata(Object object) {

	}

	/** 根据id更新 */
	public void updatedata(Object object) {

	}

	/** 删除所有数据 */
	public void deletedata() {

	}

	public void deletedata(Object UserID, int pageNo) {

	}
}
