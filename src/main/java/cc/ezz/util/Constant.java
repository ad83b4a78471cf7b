/*
 * Shared string constants: storage keys, session keys for verification codes, search index
 * settings and template regular expressions. The private constructor stops instances.
 */
package cc.ezz.util;

public class Constant {

	/**
	 * 激活参数
	 */
	// 卡包信息
	public static final String CARD_INFO = "Card_Info";
	// 卡号
	public static final String NUMBER_32CARD = "number32card";
	//账号
	public static final String PLAYER_ACCOUNT="account32card";
	//商家ID
	public static final String MARCHANT_ID="10002";
	public static final String GAME_INFO="Game_Info";
	public static final String CONFIRM_PLAY_USER ="$confirmUser$";
	public static final String PLAY_USER ="$tempUser$";
	public static final String TOTAL_MONEY="$tempmoney$";
	
	/**
	 * 验证码存入session键名
	 */
	public static final String VALIFY_REGISTER_CODE_KEY  = "register_valify_code_key";
	public static final String VALIFY_LOGIN_CODE_KEY = "login_valify_code_key";
	public static final String VALIFY_CHARGE_CODE_KEY = "register_charge_code_key";
	public static final String VALIFY_LOGIN_REGISTER_KEY = "valify_login_register_code_key";

	/*NEWS 全文检索索引地址*/
	public static final String FULL_INDEX_URL="http://localhost:8080/solr/core0/";
	/**
	 * Starts with '&', so it is appended to a query that already has a parameter.
	 */
	public static final String FULL_INDEX_PARAMS="&version=2.2&start=0&rows=10&indent=on&&rows=0&facet=true&facet.limit=-1&facet.mincount=1&json.nl=map&wt=json";
	/**
	 * 模板内容编译获取关键字正则表达式	
	 */
	public static final String REGIX_TEMPLATECONTENT="(>\\$)([^<.]+?)(\\$)(<)";
	/**
	 * Matches "${name}"; group 3 is the name, so "${id}" gives "id".
	 */
	public static final String REGIX_GETBYID="(\\$)(\\{)([^}]+?)(\\})";
	
	
	private Constant() {}
	
}
