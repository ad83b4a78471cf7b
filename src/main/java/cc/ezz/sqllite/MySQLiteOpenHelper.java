/*
 * Defines the local SQLite database "phoneUser" at schema version 1. It creates its eleven tables
 * when SQLiteOpenHelper first opens a database that does not exist yet. The Dao services read
 * cursor columns by position, so their indexes depend on the column order in these create
 * statements. onUpgrade drops all eleven tables and runs onCreate again, so any version increase
 * discards stored data.
 */
package cc.ezz.sqllite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Comment： 继承SQLiteOpenHelper类的数据库操作辅助类，主要处理数据库创建，维护操作。
 */
public class MySQLiteOpenHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open of an older
	 * database, which here empties every table.
	 */
	private static final int version = 1;
	private static final String DBNAME = "phoneUser";

	public MySQLiteOpenHelper(Context context) {
		// Passing a null cursor factory makes queries return the default cursor type.
		super(context, DBNAME, null, version);
	}

	/**
	 * Runs only when the database file is new. Apart from the integer flag columns and the
	 * orderMain key, every column is text. orderMain is the only table with a primary key, so the
	 * other tables accept duplicate rows unless callers check first, as some inserts in the
	 * services do.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建用户数据表
		db.execSQL("create table updateversoin(" // 当前版本
				// 上一次手机刷新更新包号
				+ "lastUpdateId text,"
				// 此手机当前更新包号
				+ "updateId text,"
				// 上一次服务器整体更新包号
				+ "versionId text,"
				// 上一次后台修改时间
				+ "updatetime text,"
				// 以上参数没有用
				+ "ifadd integer,"
				// 属性类型更新开关 0打开，1关闭
				+ "attributeup integer,"
				// 场次更新开关 0打开，1关闭
				+ "pruup integer,"
				// 游戏类型更新开关0打开，1关闭
				+ "gametypeup integer)");
		/* 游戏更新记录表 */
		db.execSQL("create table if not exists updateversoinlist("
				// 游戏包号更新
				+ "updateId text,"
				// 游戏id
				+ "gid text,"
				// 增加时间
				+ "time text,"
				// 0游戏类型1属性ID2属性ID3属性ID
				+ "Gidtype integer,"
				// 1增加 2删除
				+ "activity integer)");
		/* 最细属性游戏的结点表 */
		db.execSQL("create table if not exists attribute(" // 属性表
				+ "id text,"
				+ "title text,"
				+ "logo text,"
				+ "summary text)");
		// 场次
		db.execSQL("create table if not exists pru(" // 场次表
				+ "id text,"
				+ "title text,"
				+ "logo text,"
				+ "summary text)");
		// 游戏类型
		db.execSQL("create table if not exists gametype(" // 游戏类型
				+ "id text,"
				+ "title text,"
				+ "logo text,"
				+ "summary text)");
		// 游戏
		db.execSQL("create table if not exists game("
				+ "gid text,"
				+ "gname text,"
				+ "ctime_last text,"
				+ "logo text,"
				+ "gamecode text)");
		// 游戏内容
		db.execSQL("create table if not exists gamecont(" + "gid text,"
				+ "url text,"
				// 支付地址
				+ "Payurl text,"
				// 闲逛探索
				+ "count text)");
		// 商品
		db.execSQL("create table if not exists Commodity("
				+ "id text,"
				+ "title text,"
				+ "money text,"
				+ "num text,"
				+ "type text,"
				+ "templateId text)");

		// 属性对应游戏表(一对多)
		db.execSQL("create table if not exists gameComm("
				// 游戏id
				+ "gid text,"
				// 对应属性id
				+ "cid text)");
		// 游戏对应多个分类关系表(多对多)
		db.execSQL("create table if not exists gameComms("
				// 游戏id
				+ "gid text,"
				// 对应属性id
				+ "attrid text,"
				// 对应场次id
				+ "pruid text,"
				// 对应游戏类型id
				+ "typeid text)");
		// 订单主表
		db.execSQL("create table if not exists orderMain("
				// 主键自增
				+ "id integer primary key autoincrement,"
				// 用户id
				+ "userId text," + "sid text," + "tranSeq text," + "orderId text,"
				// 订单状态
				+ "orderStatus text,"
				// 游戏Id
				+ "gameId text,"
				// 游戏名称
				+ "gameName text,"
				// 场次id
				+ "pruId text,"
				// 场次名称
				+ "pruName text,"
				// 商品id
				+ "proId text,"
				// 商品名称
				+ "proName text,"
				// 商品类型
				+ "proType text,"
				// 商品数量
				+ "proNum text,"
				// 商品模板标签,格式title@sum@summary#...
				+ "templateLableInfo text,"
				// 虚拟卡号
				+ "Virtualcard text,"
				// 支付时间
				+ "payTime text,"
				// 订单类型， 一般pay
				+ "orderType text,"
				// 购买数量
				+ "gameNum text" + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each drop uses IF EXISTS, so a table that is absent does not stop the upgrade.
		db.execSQL("DROP TABLE IF EXISTS attribute");
		db.execSQL("DROP TABLE IF EXISTS Commodity");
		db.execSQL("DROP TABLE IF EXISTS game");
		db.execSQL("DROP TABLE IF EXISTS gameComm");
		db.execSQL("DROP TABLE IF EXISTS gameComms");
		db.execSQL("DROP TABLE IF EXISTS gamecont");
		db.execSQL("DROP TABLE IF EXISTS gametype");
		db.execSQL("DROP TABLE IF EXISTS pru");
		// updateversoin must be dropped before onCreate, because it is created without IF NOT
		// EXISTS and would fail if it were still there.
		db.execSQL("DROP TABLE IF EXISTS updateversoin");
		db.execSQL("DROP TABLE IF EXISTS updateversoinlist");
		db.execSQL("DROP TABLE IF EXISTS orderMain");
		// Rebuilds the full schema at the current version, with every table empty.
		onCreate(db);
	}
}
