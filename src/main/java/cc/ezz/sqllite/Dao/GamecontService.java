/*
 * Holds per-game link and count data in the SQLite table gamecont, keyed by gid, and reuses the
 * GameVO bean that the game table uses. Each method that touches the table opens a writable
 * database, wraps its statements in a transaction, and closes the handle before returning.
 */
package cc.ezz.sqllite.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cc.ezz.bean.GameVO;

import java.util.ArrayList;

/**
 * @category 游戏充值与信息表
 */
public class GamecontService extends Service {

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public GamecontService(Context context) {
		super(context);
	}

	/** 添加游戏信息 */
	public void insert(Object map) {
		super.insert(map);
		ArrayList<GameVO> gamelist = (ArrayList<GameVO>) map;
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		for (int j = 0; j < gamelist.size(); j++) {
			GameVO game = gamelist.get(j);
			Cursor cursor = database.rawQuery("select * from gamecont"
					+ " where gid=?", new String[] { game.getGid() });
			// An existing gid is skipped rather than overwritten; to change url, Payurl or count
			// for a stored game, call updatedata.
			if (!cursor.moveToNext()) {
				database.execSQL(
						"insert into gamecont(gid,url,Payurl,count) values(?,?,?,?)",
						new Object[] { game.getGid(), game.getUrl(),
								game.getPayurl(), game.getCount() });
				Log.v("GameVO", "GameVO");
			}
			cursor.close();
		}
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	public Object getdata() {

		return super.getdata();
	}

	/** 根据ID查询游戏 返回游戏对象 */
	public GameVO getdata(Object object) {
		super.getdata(object);
		String gid = (String) object;

		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		Cursor cursor = database.rawQuery("select * from gamecont"
				+ " where gid=?", new String[] { gid });
		GameVO game = new GameVO();
		// A gid with no row still returns a GameVO with its fields unset, so a miss cannot be
		// detected by testing for null.
		if (cursor.moveToNext()) {
			// Columns are read by position: 0 gid, 1 url, 2 Payurl, 3 count.
			game.setGid(cursor.getString(0));
			game.setUrl(cursor.getString(1));
			game.setPayurl(cursor.getString(2));
			game.setCount(cursor.getString(3));
		}

		cursor.close();
		database.endTransaction();
		database.close();

		return game;
	}

	/** 根据ID删除游戏 */
	public void deletedata(Object object) {
		super.deletedata(object);
		String gid = (String) object;
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		database.execSQL("delete  from gamecont" + " where gid=?",
				new Object[] { gid });
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	/** 更新游戏数据 */
	public void updatedata(Object object) {
		super.updatedata(object);
		// Takes a single GameVO, not a list as insert does, and a gid with no row changes nothing.
		GameVO game = (GameVO) object;
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("url", game.getUrl());
		values.put("Payurl", game.getPayurl());
		values.put("count", game.getCount());
		String whereClause = "gid=?";
		String[] whereArgs = { game.getGid() };
		database.update("gamecont", values, whereClause, whereArgs);
		Log.v("GamecontService|updatedata", game.getGid());
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	/**
	 * Runs only the empty base method, so nothing is deleted.
	 */
	public void deletedata() {
		super.deletedata();
	}

}
