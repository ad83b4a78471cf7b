/*
 * Keeps product records in the Commodity table. insert adds only ids that are not stored yet,
 * updatedatainfo rewrites existing rows by id, and the readers rebuild CommodityVO objects from
 * columns 0–5 in the create order id, title, money, num, type, templateId. Every method gets its
 * own handle from the inherited dbOpenHelper and closes it before returning, so callers need no
 * setup or call order. The read methods begin a transaction and end it without marking it
 * successful; since only reads ran, that rollback changes nothing.
 */
package cc.ezz.sqllite.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cc.ezz.bean.CommodityVO;
import cc.ezz.sqllite.TableName;

import java.util.ArrayList;

public class CommodityService extends Service {
	public CommodityService(Context context) {
		super(context);
	}

	/**
	 * 方法说明：插入商品信息
	 */
	@Override
	public void insert(Object map) {
		super.insert(map);
		ArrayList<CommodityVO> list = (ArrayList<CommodityVO>) map;
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		for (int j = 0; j < list.size(); j++) {
			CommodityVO bean = list.get(j);
			// The lookup runs inside the same transaction as the earlier inserts. So a list
			// holding id "7" twice stores it once: the first pass inserts the row, and the second
			// pass finds it and skips.
			Cursor cursor = database.rawQuery("select * from "
					+ TableName.table_Commodity + " where id=?",
					new String[] { String.valueOf(bean.getId()) });
			if (!cursor.moveToNext()) {
				database.execSQL(
						"insert into Commodity(id,title,money,num,type,templateId) values(?,?,?,?,?,?)",
						new Object[] { bean.getId(), bean.getTitle(),
								bean.getMoney(), bean.getNum(),
								bean.getType(), bean.getTemplateId() });
			} else {
				cursor.getCount();
			}
			cursor.close();
		}
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	/* 更新商品信息 */
	public void updatedatainfo(Object object) {
		super.updatedata(object);
		// update only touches rows that match id=?, so a bean whose id is not in the table creates
		// nothing.
		ArrayList<CommodityVO> list = (ArrayList<CommodityVO>) object;
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		for (int j = 0; j < list.size(); j++) {
			CommodityVO bean = list.get(j);
			ContentValues values = new ContentValues();
			values.put("title", bean.getTitle());
			values.put("money", bean.getMoney());
			values.put("num", bean.getNum());
			values.put("type", bean.getType());
			values.put("templateId", bean.getTemplateId());
			String whereClause = "id=?";
			String[] whereArgs = { bean.getId() };
			database.update(TableName.table_Commodity, values,
					whereClause, whereArgs);
			Log.v("CommodityService|updatedatainfo", bean.getId());
		}
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	@Override
	public Object getdata() {
		// Delegates to the base class; this class adds no whole-table read.
		return super.getdata();
	}

	/**
	 * 方法说明：根据商品id列表查找商品信息
	 */
	@Override
	public ArrayList<CommodityVO> getdata(Object object) {
		super.getdata(object);
		// Takes a list of id strings and runs one query per id. Results therefore follow the order
		// of the input list, and an id with no row adds nothing.
		ArrayList<String> proids = (ArrayList<String>) object;
		ArrayList<CommodityVO> products = new ArrayList<CommodityVO>();
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		for (int j = 0; j < proids.size(); j++) {
			String proid = proids.get(j);
			Cursor cursor = database.rawQuery("select * from "
					+ TableName.table_Commodity + " where id=?",
					new String[] { String.valueOf(proid) });
			// Reads every row found for the id, so if the table held the same id twice, both would
			// be returned.
			while (cursor.moveToNext()) {
				CommodityVO bean = new CommodityVO();
				bean.setId(cursor.getString(0));
				bean.setTitle(cursor.getString(1));
				bean.setMoney(cursor.getString(2));
				bean.setNum(cursor.getString(3));
				bean.setType(cursor.getString(4));
				bean.setTemplateId(cursor.getString(5));
				Log.v("CommodityVO|getdatagetId", bean.getId());
				Log.v("CommodityVO|getdatagetType", String.valueOf(cursor.getString(4)));
				Log.v("CommodityVO|getdatagetTitle", String.valueOf(bean.getTitle()));
				Log.v("CommodityVO|getdatagetTemplateId", String.valueOf(bean.getTemplateId()));
				Log.v("CommodityVO|getdatagetMoney", String.valueOf(bean.getMoney()));
				Log.v("CommodityVO|getdatagetNum", String.valueOf(bean.getNum()));
				products.add(bean);
			}
			cursor.close();
		}
		database.endTransaction();
		database.close();
		return products;
	}

	/***
	 * 获取根据商品id号获取商品所有信息
	 * 
	 * @param pid
	 *            商品id号
	 */
	public CommodityVO getProVo(String pid) {
		// Returns the first row with the given id, or null when none matches.
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		CommodityVO bean = null;
		Cursor cursor = database.rawQuery("select * from "
				+ TableName.table_Commodity + " where id=?",
				new String[] { String.valueOf(pid) });
		if (cursor.moveToNext()) {
			bean = new CommodityVO();
			bean.setId(cursor.getString(0));
			bean.setTitle(cursor.getString(1));
			bean.setMoney(cursor.getString(2));
			bean.setNum(cursor.getString(3));
			bean.setType(cursor.getString(4));
			bean.setTemplateId(cursor.getString(5));
		}
		cursor.close();
		database.endTransaction();
		database.close();
		return bean;
	}

	/* 根据商品ID删除商品 */
	@Override
	public void deletedata(Object object) {
		super.deletedata(object);
		String proid = (String) object;
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		// Removes every row with this id, inside a transaction that is committed.
		database.execSQL("delete  from " + TableName.table_Commodity
				+ " where id=?", new Object[] { proid });
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	@Override
	public void deletedata() {
		super.deletedata();
	}

}
