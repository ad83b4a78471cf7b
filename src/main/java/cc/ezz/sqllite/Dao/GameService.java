/*
 * Stores and reads game rows in the SQLite table game, keyed by gid, and turns each row into a
 * GameVO. Each method that touches the table opens a writable database through the inherited
 * helper, assigns it to the shared database field and closes it before returning, so no handle
 * stays open between calls. Writes run inside a transaction that is marked successful before it
 * ends. Reads that begin a transaction end it unmarked, which leaves nothing to undo. Readers take
 * columns by position, so indexes 0 to 3 must stay gid, gname, ctime_last and logo, and the stored
 * logo is URL-decoded as UTF-8 on the way out.
 */
package cc.ezz.sqllite.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cc.ezz.bean.GameVO;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * @category 游戏表
 */
public class GameService extends Service {

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public GameService(Context context) {
		super(context);
	}

	/**
	 * 添加游戏信息
	 */
	public void insert(Object map) {
		super.insert(map);
		// The argument must be an ArrayList of GameVO; any other type fails this cast with a
		// ClassCastException.
		ArrayList<GameVO> gamelist = (ArrayList<GameVO>) map;
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		for (int j = 0; j < gamelist.size(); j++) {
			GameVO bean = gamelist.get(j);
			Cursor cursor = database.rawQuery(
					"select * from game where gid=?",
					new String[] { bean.getGid() });
			// A gid that already has a row is skipped, and so is one that appeared earlier in the
			// same list, because that insert is already visible inside the transaction; stored
			// values are never overwritten here, which is what updatedata is for.
			if (!cursor.moveToNext()) {
				database.execSQL(
						"insert into game(gid,gname,ctime_last,logo,gamecode) values(?,?,?,?,?)",
						new Object[] { bean.getGid(), bean.getGname(),
								bean.getCtime_last(), bean.getLogo(),
								bean.getGameCode() });
			}
			cursor.close();
		}
		// Marking success before endTransaction commits the whole batch as one unit.
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	/**
	 * 数据更新
	 */
	public void updatedata(Object object) {
		super.updatedata(object);
		// Only gname, ctime_last and logo are rewritten; gamecode keeps its stored value, and a
		// gid with no row stays absent because update never inserts.
		ArrayList<GameVO> gamelist = (ArrayList<GameVO>) object;
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		for (int j = 0; j < gamelist.size(); j++) {
			GameVO bean = gamelist.get(j);
			ContentValues values = new ContentValues();
			values.put("gname", bean.getGname());
			values.put("ctime_last", bean.getCtime_last());
			values.put("logo", bean.getLogo());
			String whereClause = "gid=?";
			String[] whereArgs = { bean.getGid() };
			database.update("game", values, whereClause, whereArgs);
			Log.v("GameVO", "GameVO");
		}
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	/**
	 * Delegates to the base class, which returns null.
	 */
	public Object getdata() {
		return super.getdata();
	}

	/** 查询指定游戏信息 */
	public ArrayList<Object> getdata(Object object) {
		super.getdata(object);
		// Each id is looked up separately and ids with no row are dropped, so the result can be
		// shorter than the input while keeping the input order of the games found.
		ArrayList<String> gameidlist = (ArrayList<String>) object;
		ArrayList<Object> gamelist = new ArrayList<Object>();
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		for (int j = 0; j < gameidlist.size(); j++) {
			String gid = gameidlist.get(j);
			Cursor cursor = database.rawQuery("select * from game where gid=?",
					new String[] { gid });
			if (cursor.moveToNext()) {
				GameVO bean = new GameVO();
				bean.setGid(cursor.getString(0));
				bean.setGname(cursor.getString(1));
				bean.setCtime_last(cursor.getString(2));
				String geturl = null;
				try {
					// The logo is stored URL-encoded; decoding turns sequences such as %2F back
					// into / and + into a space.
					geturl = URLDecoder.decode(cursor.getString(3), "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				bean.setLogo(geturl);
				gamelist.add(bean);
			}
			cursor.close();
		}
		// Ending without setTransactionSuccessful rolls back, but only selects ran, so nothing is
		// lost.
		database.endTransaction();
		database.close();
		return gamelist;
	}

	/**
	 * 分页查询游戏
	 * 
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每页条目数
	 * @return
	 */
	public ArrayList<Object> getdateByNum(int pageNo, int pageSize) {
		ArrayList<Object> gamelist = new ArrayList<Object>();
		database = dbOpenHelper.getWritableDatabase();
		// pageNo counts from 0: pageNo 2 with pageSize 10 builds Limit 10 Offset 20 and returns
		// rows 21 to 30. A page past the end gives an empty list, and with no order by clause the
		// row order is whatever SQLite returns.
		String sql = "select * from game Limit " + String.valueOf(pageSize)
				+ " Offset " + String.valueOf(pageNo * pageSize);
		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			GameVO bean = new GameVO();
			bean.setGid(cursor.getString(0));
			bean.setGname(cursor.getString(1));
			bean.setCtime_last(cursor.getString(2));
			String geturl = null;
			try {
				geturl = URLDecoder.decode(cursor.getString(3), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			bean.setLogo(geturl);
			gamelist.add(bean);
		}
		cursor.close();
		database.close();
		return gamelist;
	}

	public GameVO getdataById(String id) {
		super.getdata(id);
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		Cursor cursor = database.rawQuery("select * from game where gid=?",
				new String[] { id });
		// Stays null when no row has this gid, so callers get null rather than an empty bean.
		GameVO bean = null;
		if (cursor.moveToNext()) {
			bean = new GameVO();
			bean.setGid(cursor.getString(0));
			bean.setGname(cursor.getString(1));
			bean.setCtime_last(cursor.getString(2));
			String geturl = null;
			try {
				geturl = URLDecoder.decode(cursor.getString(3), "utf-8");
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}
			bean.setLogo(geturl);
		}
		cursor.close();
		database.endTransaction();
		database.close();

		return bean;
	}

	/**
	 * 通过游戏名字或游戏简码获取游戏对象数据
	 * 
	 * @param gname
	 * @return
	 */
	public ArrayList<Object> getDataIdByName(Object gname) {
		String gamename = (String) gname;
		ArrayList<Object> gamelist = new ArrayList<Object>();
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		String sql = "";
		String[] args = null;
		// An empty name selects every game. Otherwise the text is matched as a substring of either
		// gname or gamecode, so ab becomes the pattern %ab% and matches Tabs. A null name throws
		// on equals.
		if (gamename.equals("")) {
			sql = "select * from game";
		} else {
			sql = "select * from game where gname like ? or gamecode like ?";
			args = new String[] { "%" + gamename + "%", "%" + gamename + "%" };
		}
		Cursor cursor = database.rawQuery(sql, args);
		while (cursor.moveToNext()) {
			GameVO bean = new GameVO();
			bean.setGid(cursor.getString(0));
			bean.setGname(cursor.getString(1));
			bean.setCtime_last(cursor.getString(2));
			String geturl = null;
			try {
				geturl = URLDecoder.decode(cursor.getString(3), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			bean.setLogo(geturl);
			gamelist.add(bean);
		}
		cursor.close();
		database.endTransaction();
		database.close();
		return gamelist;
	}

	/**
	 * 通过游戏名字或游戏简码获取游戏对象数据
	 */
	public ArrayList<Object> getDataByName(Object gname,int pageNo,int pageSize) {
		String gamename = (String) gname;
		ArrayList<Object> gamelist = new ArrayList<Object>();
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		String sql = "";
		String[] args = null;
		// Paging applies only to the empty-name branch; a non-empty name returns every match and
		// ignores pageNo and pageSize.
		if (gamename.equals("")) {
			sql = "select * from game Limit " + String.valueOf(pageSize)
			+ " Offset " + String.valueOf(pageNo * pageSize);
		} else {
			sql = "select * from game where gname like ? or gamecode like ?";
			args = new String[] { "%" + gamename + "%", "%" + gamename + "%" };
		}
		Cursor cursor = database.rawQuery(sql, args);
		while (cursor.moveToNext()) {
			GameVO bean = new GameVO();
			bean.setGid(cursor.getString(0));
			bean.setGname(cursor.getString(1));
			bean.setCtime_last(cursor.getString(2));
			String geturl = null;
			try {
				geturl = URLDecoder.decode(cursor.getString(3), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			bean.setLogo(geturl);
			gamelist.add(bean);
		}
		cursor.close();
		database.endTransaction();
		database.close();
		return gamelist;
	}

	/** 按照游戏ID删除游戏属性 */
	public void deletedata(Object object) {
		super.deletedata(object);
		String id = (String) object;
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		// Removes only the game row with this gid; gamecont rows for the same gid are not touched
		// by this method.
		database.execSQL("delete  from game where gid=?", new Object[] { id });
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}

	/**
	 * Runs only the empty inherited method, so the game table is not cleared.
	 */
	public void deletedata() {
		super.deletedata();
	}
	public boolean getAllgame(){
		boolean bol = false;
		database = dbOpenHelper.getWritableDatabase();
		database.beginTransaction();
		String sql = "select * from game";
		Cursor cursor = database.rawQuery(sql, null);
		// Stepping to the first row is enough: the result is true when the game table has at least
		// one row.
		if(cursor.moveToNext()){
			bol = true;
		}
		cursor.close();
		database.endTransaction();
		database.close();
		return bol;
	}
}
