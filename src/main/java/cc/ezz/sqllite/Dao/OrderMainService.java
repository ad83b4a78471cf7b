/*
 * Records purchase orders in the SQLite table orderMain and reads them back as OrderBean objects.
 * A new order is first keyed by its payTime: insertOrder returns that value, gettranSeq uses it to
 * build a serial from the row's id and sid, and updatetranSeq writes the serial back to the same
 * row. From then on tranSeq is the key for lookups and status updates, while listing and counting
 * filter by userId and orderType. Each method opens a writable database and closes it before
 * returning.
 */
package cc.ezz.sqllite.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cc.ezz.bean.OrderBean;
import cc.ezz.util.Convert;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 服务类
 * 
 */
public class OrderMainService extends Service {

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public OrderMainService(Context context) {
		super(context);
	}

	/** 添加订单信息 */
	public String insertOrder(Object map) {
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		OrderBean bean = (OrderBean) map;
		// The tranSeq column is written from the bean as given; a row stored before its serial
		// exists is completed later through updatetranSeq.
		database.execSQL(
				"insert into orderMain(userId,sid,tranSeq ,orderId,orderStatus,gameId,gameName,pruId,pruName,proId,proName,proType,proNum,templateLableInfo,Virtualcard,payTime,orderType,gameNum) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { bean.getUserId(), bean.getSid(),
						bean.getTranSeq(), bean.getOrderId(),
						bean.getOrderStatus(), bean.getGameId(),
						bean.getGameName(), bean.getPruId(), bean.getPruName(),
						bean.getProId(), bean.getProName(), bean.getProType(),
						bean.getProNum(), bean.getTemplateLableInfo(),
						bean.getVirtualCard(), bean.getPayTime(),
						bean.getOrderType(), bean.getGameNum() });
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
		// Two orders sharing a payTime resolve to the same row in gettranSeq, which reads the
		// first match, while updatetranSeq rewrites every row with that value.
		return bean.getPayTime();
	}

	/** 生成充值流水号 */
	public String gettranSeq(String Time) {
		String tranSeq = "";
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		Cursor cursor = database.rawQuery(
				"select * from orderMain where payTime = ?",
				new String[] { Time });
		if (cursor.moveToNext()) {
			int id = cursor.getInt(0);
			String sid = cursor.getString(2);
			// The serial joins sid, the row id from column 0 and the current time as
			// yyyyMMddHHmmss, so a row with sid A and id 7 yields A7 followed by 14 digits. With
			// no matching row the empty string is returned.
			tranSeq = sid + id
					+ Convert.getTimeString(new Date(), "yyyyMMddHHmmss");
		}
		cursor.close();
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
		return tranSeq;
	}

	/**
	 * 更新订单
	 * 
	 * @param tranSeq
	 * @param time
	 */
	public void updatetranSeq(String tranSeq, String time) {
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("tranSeq", tranSeq);
		String whereClause = "payTime=?";
		String[] whereArgs = { time };
		// Every row whose payTime equals time receives this tranSeq.
		database.update("orderMain", values, whereClause, whereArgs);
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	/** 按用户ID和订单类型分页查询 */
	public List<OrderBean> getdataByuserId(Object object, int pageNo,
			int pageSize, String ordertype) {
		String userId = (String) object;
		List<OrderBean> orderbeanlist = new ArrayList<OrderBean>();
		database = dbOpenHelper.getWritableDatabase();
		// pageNo counts from 0, so pageNo 1 with pageSize 20 builds Limit 20 Offset 20 and returns
		// the 21st to 40th matching orders. userId and ordertype are bound as parameters, while
		// the two numbers are concatenated into the text.
		String sql = "select * from orderMain where userId = ?"
				+ " and orderType = ? Limit "
				+ String.valueOf(pageSize) + " Offset "
				+ String.valueOf(pageNo * pageSize);
		Cursor cursor = database.rawQuery(sql, new String[] { userId,
				ordertype });
		while (cursor.moveToNext()) {
			OrderBean bean = new OrderBean();
			// Column 0 is the row id, and columns 1 to 18 follow the order in which insertOrder
			// writes its 18 fields.
			bean.setId(cursor.getInt(0));
			bean.setUserId(cursor.getString(1));
			bean.setSid(cursor.getString(2));
			bean.setTranSeq(cursor.getString(3));
			bean.setOrderId(cursor.getString(4));
			bean.setOrderStatus(cursor.getString(5));
			bean.setGameId(cursor.getString(6));
			bean.setGameName(cursor.getString(7));
			bean.setPruId(cursor.getString(8));
			bean.setPruName(cursor.getString(9));
			bean.setProId(cursor.getString(10));
			bean.setProName(cursor.getString(11));
			bean.setProType(cursor.getString(12));
			bean.setProNum(cursor.getString(13));
			bean.setTemplateLableInfo(cursor.getString(14));
			bean.setVirtualCard(cursor.getString(15));
			bean.setPayTime(cursor.getString(16));
			bean.setOrderType(cursor.getString(17));
			bean.setGameNum(cursor.getString(18));
			orderbeanlist.add(bean);
		}
		cursor.close();
		database.close();
		return orderbeanlist;
	}

	/**
	 * 根据订单流水ID查询订单
	 * 
	 * @param tranSeq
	 * @return
	 */
	public Object getdataByuserIdandTranSeq(String tranSeq) {
		// An unknown tranSeq returns an empty OrderBean rather than null; if several rows share
		// the serial, only the first is read.
		OrderBean bean = new OrderBean();
		database = dbOpenHelper.getWritableDatabase();
		Cursor cursor = database.rawQuery(
				"select * from orderMain where tranSeq = ?",
				new String[] { tranSeq });
		if (cursor.moveToNext()) {
			bean.setId(cursor.getInt(0));
			bean.setUserId(cursor.getString(1));
			bean.setSid(cursor.getString(2));
			bean.setTranSeq(cursor.getString(3));
			bean.setOrderId(cursor.getString(4));
			bean.setOrderStatus(cursor.getString(5));
			bean.setGameId(cursor.getString(6));
			bean.setGameName(cursor.getString(7));
			bean.setPruId(cursor.getString(8));
			bean.setPruName(cursor.getString(9));
			bean.setProId(cursor.getString(10));
			bean.setProName(cursor.getString(11));
			bean.setProType(cursor.getString(12));
			bean.setProNum(cursor.getString(13));
			bean.setTemplateLableInfo(cursor.getString(14));
			bean.setVirtualCard(cursor.getString(15));
			bean.setPayTime(cursor.getString(16));
			bean.setOrderType(cursor.getString(17));
			bean.setGameNum(cursor.getString(18));
		}
		cursor.close();
		database.close();
		return bean;
	}

	/** 根据流水的更新 */
	public void updatedata(OrderBean object) {
		super.updatedata(object);

		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		ContentValues values = new ContentValues();
		// Only orderId, orderStatus, Virtualcard and proType change, on every row carrying the
		// bean's tranSeq; the other columns keep their stored values.
		values.put("orderId", object.getOrderId());
		values.put("orderStatus", object.getOrderStatus());
		values.put("Virtualcard", object.getVirtualCard());
		values.put("proType", object.getProType());
		String whereClause = "tranSeq=?";
		String[] whereArgs = { object.getTranSeq() };
		database.update("orderMain", values, whereClause, whereArgs);
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	/** 根据订单类型和用户ID获取总数量 */
	public int getAllcount(String userId, String ordertype) {
		int count = 0;
		database = dbOpenHelper.getWritableDatabase();
		Cursor cursor = database.rawQuery(
				"select * from orderMain where userId = ?"
						+ " and orderType = ?", new String[] { userId,
						ordertype });
		if (cursor.moveToNext()) {
			// getCount covers the whole result, so 3 matching rows return 3; the moveToNext guard
			// leaves 0 when nothing matches.
			count = cursor.getCount();
		}
		cursor.close();
		database.close();
		return count;
	}
}
