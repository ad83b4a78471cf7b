/*
 * Holds fixed string settings in nested enums: system settings and separators, session attribute
 * names, a response-code table, and login and card lockout limits with the messages built from
 * them. toMap turns the OtherSDKResponseJsonEnum constants into an ordinal-to-name map, and
 * isHaveKey looks input up in that map. getFirstNameList splits the FirstName_STR value on
 * SPLITSTR. Every constant has a public setter, so a setKey call changes the value every later
 * reader in the process sees.
 */
package cc.ezz.syscontains;

import cc.ezz.util.StringTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SystemConfig 
{
	/**
	 * Keys are each constant's ordinal and values its name, since the enum does not override
	 * toString; with the single constant TEST_0 the result is {0="TEST_0"}, and the constant's own
	 * key field "0" is not read.
	 */
	public static TreeMap<Integer, String> toMap()
	{
		TreeMap<Integer, String> map = new TreeMap<Integer, String>();
		for (int i = 0; i < OtherSDKResponseJsonEnum.values().length; i++)
		{
			OtherSDKResponseJsonEnum.values();
			map.put(OtherSDKResponseJsonEnum.values()[i].ordinal(), OtherSDKResponseJsonEnum.values()[i].toString());
		}
		return map;
	}
	
	/**
	 * Builds the map and discards it.
	 */
	public static void main(String[] args)
	{
		toMap();
	}
	
    /**
        * @Title:  getFirstNameList
        * @Description: 通过配置的参数获得卡号首字母列表
        * @return 卡号首字母列表
        */
       public static List<String> getFirstNameList()
       {
    	   //配置值
    	   String firstNameKey= SysConfigEnum.FirstName_STR.getKey();
    	   // A limit of -1 keeps trailing empty strings, so "A,B," would give three entries; the
    	   // current value yields 27 entries, A to Z and then "1".
    	   String splitKey=SysConfigEnum.SPLITSTR.getKey();
    	   String[] firstNametemp= firstNameKey.split(splitKey,-1);
    	   //String type 类型集合
    	   List<String> list = new ArrayList<String>();
    	   
    	   // Each call returns a new growable ArrayList, so callers may add to or remove from it
    	   // without touching the configured value.
    	   for(String dto:firstNametemp){
    		   list.add(dto);
    	   }
    	   return list;
       }
	
	/**
	 * Each constant carries one string: a literal separator, time or count, or a dotted name such
	 * as phone.url rather than a URL itself; numeric values are stored as text and callers must
	 * parse them.
	 */
	public static enum SysConfigEnum {
		PHONE_URL("phone.url"),//"注册手机验证码的链接地址URL"
		ACTIVEEMAIL_URL("activeemail.url"),//"激活邮件链接地址URL"
		SUCCESS_CODE("000000"),//返回的成功编码
		SPLITKEY("#"),//记录的属性间的分隔符，比如level#exp#dayonlinetime，即等级#经验#每日在线时间
		SPLITMD5("&"),//生成MD5字段标识分隔符
		SPLITKEY_MH(":"),//记录的属性间的分隔符，比如rolemd5:levle:exp，即角色唯一码：等级：经验
		SPLITKEY_SX(" | "),//记录的属性间的分隔符，比如localMessage | grade | line
		/**
		 * A one-character regex class for String.split, because SPLITKEY_SX has surrounding spaces
		 * and a bare "|" is a regex metacharacter.
		 */
		SPLITKEY_SX_REG("[\\|]"),//通过 | 分隔
		SPLITSTR(","),// 配置的元素间的分隔符，比如A,B。
		SPLITL_LINE("-"),// 线分割
		SPLITKEY_FH(";"),//分号分隔符
		SPLITKEY_AT("@"),//记录的属性间的分隔符，比如用户名@公会Id
		MD5KEY("0123456789abcdefghijklmnopqrstuvwxyzA^Z"),//生成md5时的干扰字符
		FORGETPASS_INVTIME("24"),//"忘记密码的链接过期的时间"
		REG_INVTIME("2"),//注册的链接过期的时间
		ACTIVE_TIME("1440"),//激活账号的链接过期的时间
		ACTIVE_URL_TIME("1440"),//登录贴链接过期的时间
		WELCOME_GAME_NUM("19"),//欢迎页面选择账号时的每页显示条数
		ASP_URL("asp.url"),//身份信息完善的链接地址
		MAX_LIST_COUNT("10000"),//列表最大显示数量
		IMAGE_URL("image.url"),//图片地址url
		ORDER_NUMBER_4_SELECT("order.buy.number"), // 需要多少条选中的订单记录值
		WEB_CARD("32ka.url"), // 官方地址url
		WEB_JS("32ka.js.url"), // 官方地址jsurl
		WEB_CSS("32ka.css.url"), // 官方地址cssurl
		WEB_EXCEPTION_WAIT_TIME("order.exception.wait"), // 出现异常时等待关闭时间
		faceValue32Card_moban("faceValue32Card"),// 模板面值使用的配置
		number32Card_moban("number32Card"),// 模板卡号使用的配置
		automatictemplate_unit_norule("norule"),//自动使用的模板的规则
		automatictemplate_unit_price("元"),//自动使用的模板的单位
		FirstName_STR("A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z,1"),// 卡号的首字母
		FirstName_STR_NUM("0~9"),// 卡号 0~9数字的表示
		MAXNUM_TEXT_LENGTH("50");// 内容最大长度

		private String key;

		private SysConfigEnum(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}
	}

	/**
	 * Key is the session attribute name; value is a Chinese description of what is stored under
	 * it.
	 */
	public static enum SessionConfigEnum {
		USER("_____user", "登录存放USER对象"), VALIDATECODE(
				"_____validateCode", "验证码");

		private String key;

		private String value;

		private SessionConfigEnum(String key, String value) {
			this.key = key;
			this.value = value;
		}

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
	/**
	 * Lookups through isHaveKey go by ordinal, not by the key field, so they agree only while key
	 * text equals position.
	 */
	public static enum OtherSDKResponseJsonEnum {
		TEST_0("0", "test");

		private String key;

		private String value;

		private OtherSDKResponseJsonEnum(String key, String value) {
			this.key = key;
			this.value = value;
		}

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		/**
		 * Input that StringTool.isEmpty reports empty gives false; otherwise "0" gives true and
		 * "1" false with the one current constant, and non-numeric text throws
		 * NumberFormatException from Integer.parseInt.
		 */
		public static Boolean isHaveKey(String strkey)
		{
			Boolean result = false;
			if(StringTool.isEmpty(strkey))
			{
				result = false;	
			}
			else
			{
				Map map = toMap();
				result = map.containsKey(Integer.parseInt(strkey));
			}
			return result;
		}
	}
	/**
	 * LOGIN_* limits are in hours and CARD_*_MIN limits in minutes, as the message builders below
	 * show; counts are stored as text.
	 */
	public static enum CookieConfigEnum {

		COOKIE_DOMAIN(".paycard.example"), COOKIE_PATH("/"),LOGIN_DEFAULT_NUM("1"),LOGIN_LOWNUM("3"),
		LOGIN_MAXNUM ("6"),LOGIN_LOWTIME("1"),LOGIN_LOCK_TIME("2"),LOGIN_COOKIEVALUES_NUM("5"),CARD_LOWNUM("3"),CARD_MAXNUM("6"),
		CARD_LOWTIME_MIN("30"),CARD_LOCK_TIME_MIN("120"),CARD_COOKIEVALUES_NUM("5");

		private String key;

		private CookieConfigEnum(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}
		
		/**
		 * 被冻结提示信息
		 * @param num
		 * @return
		 */
		public static String lockNumMessage(String num)
		{
			// num is inserted verbatim, so "2" gives "操作被冻结.2小时操作!"; the card variant below uses
			// minutes instead of hours.
			return "操作被冻结."+num+"小时操作!";
		}
		
		/**
		 * 被冻结点卡提示信息
		 * @param num
		 * @return
		 */
		public static String lockNumMessageForCard(String num)
		{
			return "操作被冻结."+num+"分钟操作!";
		}
		
		/**
		 * 登陆请求有锁定提示信息
		 * @return
		 */
		public static String haveLockNumMessage()
		{
			// Reads the live constants, so with current values it gives
			// "1小时内,失败次数超过6次,将被冻结.2小时后可以继续操作!".
			return CookieConfigEnum.LOGIN_LOWTIME.getKey()+"小时内,失败次数超过" + CookieConfigEnum.LOGIN_MAXNUM.getKey() + "次,将被冻结." + CookieConfigEnum.LOGIN_LOCK_TIME.getKey() + "小时后可以继续操作!";
		}
		
		/**
		 * 点卡操作有锁定提示信息
		 * @return
		 */
		public static String haveLockCardsNumMessage()
		{
			return CookieConfigEnum.CARD_LOWTIME_MIN.getKey()+"分钟内,失败次数超过" + CookieConfigEnum.CARD_MAXNUM.getKey() + "次,将被冻结." + CookieConfigEnum.CARD_LOCK_TIME_MIN.getKey() + "分钟后可以继续操作!";
		}
		
		/**
		 * 登陆统计时长与冻结时长之和（小时）
		 * @return
		 */
		public static Integer maxTimesForLogin()
		{
			// 1 + 2 gives 3 hours with current values; a non-numeric value stored through setKey
			// makes parseInt throw.
			return Integer.parseInt(CookieConfigEnum.LOGIN_LOWTIME.getKey()) + Integer.parseInt(CookieConfigEnum.LOGIN_LOCK_TIME.getKey());
		}
		
		/**
		 * 点卡操作统计时长与冻结时长之和（分钟）
		 * @return
		 */
		public static Integer maxTimesForCards()
		{
			// 30 + 120 gives 150 minutes with current values.
			return Integer.parseInt(CookieConfigEnum.CARD_LOWTIME_MIN.getKey()) + Integer.parseInt(CookieConfigEnum.CARD_LOCK_TIME_MIN.getKey());
		}
	}
}
