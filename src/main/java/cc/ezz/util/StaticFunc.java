/*
 * Collects the string keys used to name fields in JSON payloads, grouped under the existing
 * section headings, plus int codes Func_0 to Func_24 labelled as order or request types. The class
 * has no state or behavior. Every member is a public static final constant with a literal value,
 * so Java inlines the value into each class that references it, and a changed value only takes
 * effect there after that class is recompiled. Several constants share one key string, such as
 * "time", "id", "type", "typeList" and "templateId", so they name the same JSON field and cannot
 * carry different values in one object.
 */
package cc.ezz.util;

/**
 * Only its static fields are meant to be read; it declares no constructor or methods of its own.
 */
public class StaticFunc {

	// 产品基础信息
	public static final String JSON_CODE = "code";
	/**
	 * Constant names mix upper and lower case freely; only the quoted string is written or read as
	 * the JSON key, and JSON keys are case-sensitive.
	 */
	public static final String JSON_count = "count";
	/**
	 * Has the same key string as JSON_TYPE_LIST in the template element section, so either
	 * constant addresses the same field.
	 */
	public static final String JSON_typeList = "typeList";
	/**
	 * Has the same string as JSON_TYPE_LIst_TEMPLATEID below.
	 */
	public static final String JSON_TEMPLATE_ID = "templateId";
	public static final String JSON_TEMPLATECONTENT = "templateContent";
	public static final String JSON_TEMPLATE_NAME = "templateName";
	
	//可配置手工充值模板
		public static final String JSON_CUSTOMSHARE = "customshare";
		/**
		 * The configurable template has five slots, One to Five, each with Name, Select, Type and
		 * Status keys. Each key is "custom" plus the slot word plus the role, e.g. slot Three with
		 * role Type gives "customThreeType".
		 */
		public static final String JSON_CUSTOMONENAME = "customOneName";
		public static final String JSON_CUSTOMONESELECT = "customOneSelect";
		public static final String JSON_CUSTOMONETYPE = "customOneType";
		public static final String JSON_CUSTOMONESTATUS = "customOneStatus";
		public static final String JSON_CUSTOMTWONAME = "customTwoName";
		/**
		 * The Two slot spells its select key with a lower-case "s", "customTwoselect", unlike the
		 * other slots, and its 2 and 3 variants do the same, so code matching these keys must use
		 * this exact spelling.
		 */
		public static final String JSON_CUSTOMTWOSELECT = "customTwoselect";
		public static final String JSON_CUSTOMTWOTYPE = "customTwoType";
		public static final String JSON_CUSTOMTWOSTATUS = "customTwoStatus";
		public static final String JSON_CUSTOMTHREENAME = "customThreeName";
		public static final String JSON_CUSTOMTHREESELECT = "customThreeSelect";
		public static final String JSON_CUSTOMTHREETYPE = "customThreeType";
		public static final String JSON_CUSTOMTHREESTATUS = "customThreeStatus";
		public static final String JSON_CUSTOMFOURNAME = "customFourName";
		public static final String JSON_CUSTOMFOURSELECT = "customFourSelect";
		public static final String JSON_CUSTOMFOURTYPE = "customFourType";
		public static final String JSON_CUSTOMFOURSTATUS = "customFourStatus";
		public static final String JSON_CUSTOMFIVENAME = "customFiveName";
		public static final String JSON_CUSTOMFIVESELECT = "customFiveSelect";
		public static final String JSON_CUSTOMFIVETYPE = "customFiveType";
		public static final String JSON_CUSTOMFIVESTATUS = "customFiveStatus";
		/**
		 * Variants 2 and 3 append the digit to the base key, e.g. "customOneName" becomes
		 * "customOneName2" and "customOneName3"; only Name and Select have such variants, while
		 * Type and Status do not.
		 */
		public static final String JSON_CUSTOMONENAME2 = "customOneName2";
		public static final String JSON_CUSTOMTWONAME2 = "customTwoName2";
		public static final String JSON_CUSTOMTHREENAME2 = "customThreeName2";
		public static final String JSON_CUSTOMFOURNAME2 = "customFourName2";
		public static final String JSON_CUSTOMFIVENAME2 = "customFiveName2";
		public static final String JSON_CUSTOMONENAME3 = "customOneName3";
		public static final String JSON_CUSTOMTWONAME3 = "customTwoName3";
		public static final String JSON_CUSTOMTHREENAME3 = "customThreeName3";
		public static final String JSON_CUSTOMFOURNAME3 = "customFourName3";
		public static final String JSON_CUSTOMFIVENAME3 = "customFiveName3";
		
		public static final String JSON_CUSTOMONESELECT2 = "customOneSelect2";
		public static final String JSON_CUSTOMTWOSELECT2 = "customTwoselect2";
		public static final String JSON_CUSTOMTHREESELECT2 = "customThreeSelect2";
		public static final String JSON_CUSTOMFOURSELECT2 = "customFourSelect2";
		public static final String JSON_CUSTOMFIVESELECT2 = "customFiveSelect2";
		public static final String JSON_CUSTOMONESELECT3 = "customOneSelect3";
		public static final String JSON_CUSTOMTWOSELECT3 = "customTwoselect3";
		public static final String JSON_CUSTOMTHREESELECT3 = "customThreeSelect3";
		public static final String JSON_CUSTOMFOURSELECT3 = "customFourSelect3";
		public static final String JSON_CUSTOMFIVESELECT3 = "customFiveSelect3";

	// 产品详细信息
	public static final String JSON_PAY_NUMBER = "payNumber";
	/**
	 * Has the same value as JSON_uptime below, so both read and write a single "time" field.
	 */
	public static final String JSON_time = "time";
	public static final String JSON_BUY_NUMBER = "buyNumber";
	public static final String JSON_FACE_VALUE = "faceValue";
	/**
	 * The key text is "unit", not the constant name.
	 */
	public static final String JSON_FACE_UNIT = "unit";
	public static final String JSON_PAY_PASSWORD = "payPassword";
	public static final String JSON_PAYRECORDID = "payRecordId";
	/**
	 * Duplicates the key of JSON_time.
	 */
	public static final String JSON_uptime = "time";
	public static final String JSON_END_TIME = "endTime";

	public static final String JSON_TRAIN_IP = "trainIP";
	public static final String JSON_TRAIN_KEY = "trainKey";

	// 手工充值指令
	
	public static final String JSON_payUrl = "payUrl";
	public static final String JSON_payType = "payType";
	
	/**
	 * The key text is "cardBalance" and the constant identifier is spelled differently, so search
	 * payloads by the string when tracing this field.
	 */
	public static final String JSON_cardBalnace = "cardBalance";
	/**
	 * Shares the key "id" with JSON_id and JSON_TYPE_LIst_ID.
	 */
	public static final String JSON_MANUALTEMPLATE_ID = "id";
	public static final String JSON_ACCOUNT = "account";
	public static final String JSON_IP = "ip";

	// 商家基础信息
	public static final String JSON_username = "username";
	public static final String JSON_password = "password";
	public static final String JSON_uid = "uid";
	public static final String JSON_email = "email";
	public static final String JSON_phone = "phone";
	public static final String JSON_sex = "sex";
	public static final String JSON_year = "year";
	public static final String JSON_balance = "balance";
	public static final String JSON_add = "add";

	public static final String JSON_ret = "ret";
	public static final String JSON_msg = "msg";

	public static final String JSON_gameType = "gameType";
	public static final String JSON_money = "money";
	public static final String JSON_summary = "summary";

	public static final String JSON_edu = "edu";
	public static final String JSON_url = "url";
	public static final String JSON_cardNum = "cardNum";
	public static final String JSON_cardPass = "cardPass";
	// 手工充值对应的key
	public static final String JSON_id = "id";

	// 电信错误类型
	public static final String JSON_STATUS = "status";

	// 上游商家资格信息
	public static final String JSON_games = "game";
	public static final String JSON_name = "name";
	public static final String JSON_logo = "logo";
	public static final String JSON_sid = "sid";
	public static final String JSON_num = "num";
	public static final String JSON_product = "product";
	public static final String JSON_title = "title";
	public static final String JSON_func = "func";
	public static final String JSON_proType = "proType";

	// 上游商家订单信息
	public static final String JSON_payMoney = "payMoney";
	public static final String JSON_pru = "pru";
	public static final String JSON_attribute = "attribute";
	public static final String JSON_ptitle = "ptitle";

	// 实卡模板
	public static final String JSON_CARDINFOIDNAME = "cardinfoIdName";
	/**
	 * The key is "cardinfopwdName", lower case up to "Name", while its pair uses "cardinfoIdName";
	 * keys must match case exactly.
	 */
	public static final String JSON_CARDINFOPWDNAME = "cardinfopwdName";

	public static final String JSON_arrayValue = "arrayValue";

	public static final String JSON_activity = "activity";
	public static final String JSON_virtualCard = "virtualCard";
	public static final String JSON_virtualCardNum = "virtualCardNum";
	public static final String JSON_virtualCardPass = "virtualCardPass";

	// 模板元素列表
	public static final String JSON_TYPE_LIST = "typeList";
	public static final String JSON_TYPE_LIST_BACKWEBRULE = "backWebRule";
	public static final String JSON_TYPE_LIST_BEFOREWEBRULE = "beforeWebRule";
	public static final String JSON_TYPE_LIST_CONFIRMTEXTID = "confirmTextId";
	public static final String JSON_TYPE_LIST_CONFIRMTEXTNAME = "confirmTextName";
	public static final String JSON_TYPE_LIST_MARK = "mark";
	/**
	 * From here the prefix is written JSON_TYPE_LIst_, which is a different identifier from
	 * JSON_TYPE_LIST above; Java identifiers are case-sensitive, so references must use this exact
	 * spelling.
	 */
	public static final String JSON_TYPE_LIst_CONTENT = "content";
	/**
	 * content2, content3, eleId2, eleId3, eleName2 and eleName3 are numbered variants of the base
	 * keys content, eleId and eleName, formed by appending the digit.
	 */
	public static final String JSON_TYPE_LIst_CONTENT2 = "content2";
	public static final String JSON_TYPE_LIst_CONTENT3 = "content3";
	public static final String JSON_TYPE_LIst_CONTENT_KEY = "key";
	public static final String JSON_TYPE_LIst_CONTENT_PARENTID = "parentid";
	public static final String JSON_TYPE_LIst_CONTENT_VALUE = "value";
	public static final String JSON_TYPE_LIst_ELEID = "eleId";
	public static final String JSON_TYPE_LIst_ELEID2 = "eleId2";
	public static final String JSON_TYPE_LIst_ELEID3 = "eleId3";
	public static final String JSON_TYPE_LIst_ELEMENTSID = "elementsId";
	public static final String JSON_TYPE_LIst_ELENAME = "eleName";
	public static final String JSON_TYPE_LIst_ELENAME2 = "eleName2";
	public static final String JSON_TYPE_LIst_ELENAME3 = "eleName3";
	public static final String JSON_TYPE_LIst_ID = "id";
	public static final String JSON_TYPE_LIst_LABELNAME = "labelName";
	public static final String JSON_TYPE_LIst_NULLINFO = "nullInfo";
	public static final String JSON_TYPE_LIst_SCORE = "score";
	public static final String JSON_TYPE_LIst_TEMPLATEID = "templateId";
	/**
	 * Has the same key as JSON_Type in the cardInfoJson section.
	 */
	public static final String JSON_TYPE_LIst_TYPE = "type";

	// 更新接口类型
	public static final String JSON_updateId = "updateId";
	/**
	 * The key is the shorter "lastUpId", not the constant's name.
	 */
	public static final String JSON_lastUpdateId = "lastUpId";
	public static final String JSON_updatedelete = "updateDelete";
	public static final String JSON_gIds = "gIds";
	public static final String JSON_proIds = "proIds";

	public static final String JSON_gametypeup = "gameTypeUp";
	public static final String JSON_pruup = "pruUp";
	public static final String JSON_attributeup = "attributeUp";
	// 模板版本号
	public static final String JSON_versionId = "versionId";
	public static final String JSON_cardpros = "cardPro";

	// 订单状态类型
	public static final int Func_0 = 0; // 回滚标识
	/**
	 * These codes are plain ints rather than an enum, so any int compiles where one is expected.
	 * The defined values are 0 to 18 and 21 to 24, with nothing at 19 or 20.
	 */
	public static final int Func_1 = 1; // 手工充值类型
	public static final int Func_2 = 2; // 实卡充值类型
	public static final int Func_3 = 3; // 网银充值类型
	public static final int Func_4 = 4; // 软卡充值类型
	public static final int Func_5 = 5; // 充值QB币类型
	public static final int Func_6 = 6; // 可配置手工充值
	public static final int Func_7 = 7; // 话费充值
	public static final int Func_8 = 8; // 官充卡
	public static final int Func_9 = 9; // 集团商家
	public static final int Func_10 = 10; // 注册更新
	public static final int Func_11 = 11; // 官方网银接口类型
	public static final int Func_12 = 12; // 其他商家网银接口类型
	public static final int Func_13 = 13; // 批量修改账号注册状态
	public static final int Func_14 = 14; // 设计模板接口
	public static final int Func_15 = 15; // 下单验证充值账户是否存在接口
	public static final int Func_16 = 16; // 短信充值接口
	public static final int Func_17 = 17; // 模板更新类型
	public static final int Func_18 = 18; // 交互式订单直接推送
	public static final int Func_21 = 21; // 模板删除需求
	public static final int Func_22 = 22; // 模板上架
	public static final int Func_23 = 23; // 模板树形结构
	public static final int Func_24 = 24; // 手工充值上架的数据中修改
	
	
	//cardInfoJson用到
	public static final String JSON_pid = "pid";
	/**
	 * Duplicates the "type" key of JSON_TYPE_LIst_TYPE.
	 */
	public static final String JSON_Type = "type";
	public static final String JSON_Gidtype = "gidType";
	public static final String JSON_payOs = "payOs";
	public static final String JSON_T_ID = "tId";
	public static final String JSON_gameCode = "gameCode";
	public static final String JSON_md5Info = "md5Info";
	public static final String JSON_rechargeUrl = "rechargeUrl";

}
