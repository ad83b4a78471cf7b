/*
 * Holds the table names used to build SQL in the Dao services; each string must match a table
 * created in MySQLiteOpenHelper.
 */
package cc.ezz.sqllite;

public class TableName {

	public static final String table_updateversoin = "updateversoin";

	/* 游戏更新记录表 */
	public static final String table_updateversoinlist = "updateversoinlist";

	/* 最细属性游戏的结点表 */
	public static final String table_attribute = "attribute";

	public static final String table_pru = "pru";

	public static final String table_gametype = "gametype";

	public static final String table_game = "game";

	public static final String table_gamecont = "gamecont";

	/**
	 * SQLite matches table names regardless of case; this string keeps the capital C used in the
	 * create statement.
	 */
	public static final String table_Commodity = "Commodity";

	public static final String table_gameComm = "gameComm";

	public static final String table_gameComms = "gameComms";

	/* 订单主表 */
	public static final String table_ORDERMAIN = "orderMain";

}
