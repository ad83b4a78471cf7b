/*
 * Constant names for preference files and the keys stored in them. Every string value equals its
 * identifier. Each section's keys carry that section's file name as a prefix, so the owning file
 * can be read from the key. Changing a value moves where existing saved data is looked up, and
 * anything already stored under the old string is no longer found.
 */
package cc.ezz.Activity.util;

/**
 * SharedPreferences 的文件名和键名
 */
public class SharedPreferencesbean {

	// 文件名
	public static final String CAR32INFO = "CAR32INFO";
	/**
	 * These six are file names, not keys; the key groups below are marked with the file each
	 * belongs to.
	 */
	public static final String LOGININFO = "LOGININFO";
	public static final String ORDERINFO = "ORDERINFO";
	public static final String TYPELOGO = "TYPELOGO";
	public static final String UPDATEINFO = "UPDATEINFO";
	public static final String USERINFO = "USERINFO";

	// 用户信息 USERINFO
	public static final String USERINFO_UID = "USERINFO_UID";
	/**
	 * Balance is a key like the others, so its value is whatever string the writer stored, with no
	 * numeric typing implied.
	 */
	public static final String USERINFO_BALANCE = "USERINFO_BALANCE";
	public static final String USERINFO_EMAIL = "USERINFO_EMAIL";
	public static final String USERINFO_NAME = "USERINFO_NAME";
	public static final String USERINFO_SEX = "USERINFO_SEX";
	public static final String USERINFO_YEAR = "USERINFO_YEAR";
	public static final String USERINFO_EDU = "USERINFO_EDU";
	public static final String USERINFO_PHONE = "USERINFO_PHONE";
	public static final String USERINFO_UNAME = "USERINFO_UNAME";

	// 登录 LOGININFO
	public static final String LOGIN_USERNAME = "LOGIN_USERNAME";
	/**
	 * The two login keys are stored apart from USERINFO, so clearing one file leaves the other's
	 * data untouched.
	 */
	public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";

	// 订单 ORDERINFO
	public static final String ORDERINFO_GAMEID = "ORDERINFO_GAMEID";
	/**
	 * Order keys cover game, pru, prop, quantity, unit and total money, prop and pay types, and
	 * the pay record id, each under its own key.
	 */
	public static final String ORDERINFO_GAMENAME = "ORDERINFO_GAMENAME";
	public static final String ORDERINFO_PRUID = "ORDERINFO_PRUID";
	public static final String ORDERINFO_PRUNAME = "ORDERINFO_PRUNAME";
	public static final String ORDERINFO_PROID = "ORDERINFO_PROID";
	public static final String ORDERINFO_PRONAME = "ORDERINFO_PRONAME";
	public static final String ORDERINFO_PRONUM = "ORDERINFO_PRONUM";
	public static final String ORDERINFO_PROMONEY = "ORDERINFO_PROMONEY";
	public static final String ORDERINFO_ALLMONEY = "ORDERINFO_ALLMONEY";
	public static final String ORDERINFO_proType = "ORDERINFO_proType";
	public static final String ORDERINFO_payType = "ORDERINFO_payType";
	public static final String ORDERINFO_PAYRECORDID = "ORDERINFO_PAYRECORDID";
	/**
	 * PAYURL and IPAddress sit in the order section but lack the ORDERINFO_ prefix that the other
	 * keys there have.
	 */
	public static final String PAYURL = "PAYURL";
	public static final String IPAddress = "IPAddress";

	// 32卡 CAR32INFO
	public static final String CAR32INFO_carNum = "CAR32INFO_carNum";
	/**
	 * The card number, password and balance are three separate keys in CAR32INFO.
	 */
	public static final String CAR32INFO_carPass = "CAR32INFO_carPass";
	public static final String CAR32INFO_carBalance = "CAR32INFO_carBalance";

	// 更新 UPDATEINFO
	public static final String UPDATEINFO_updateId = "UPDATEINFO_updateId";
	/**
	 * updateId and lastUpdateId are separate keys, so the current and previous update ids can both
	 * be kept at once.
	 */
	public static final String UPDATEINFO_lastUpdateId = "UPDATEINFO_lastUpdateId";
	public static final String UPDATEINFO_add = "UPDATEINFO_add";
	public static final String UPDATEINFO_attributeup = "UPDATEINFO_attributeup";
	public static final String UPDATEINFO_pruup = "UPDATEINFO_pruup";
	public static final String UPDATEINFO_gametypeup = "UPDATEINFO_gametypeup";

	// 类型 TYPELOGO
	public static final String TYPELOGO_type = "TYPELOGO_type";

}
