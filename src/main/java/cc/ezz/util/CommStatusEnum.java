package cc.ezz.util;

/**
 * 模板和错误码用到的状态枚举
 */
public class CommStatusEnum {

	/**
	 * 手工模板自定义元素的类型(ManualTemplate.customXType)
	 */
	public static enum ManualTemplateTypeEnum {
		/**
		 * Values from template data are matched against getKey(), not against ordinal() or name().
		 */
		type0("0"),//不显示输入项
		type1("1"),//文本框
		type2("2"),//密码框
		type3("3"),//单选按钮 格式 名称#选项1,选项2
		type4("4"),//一级下拉框
		type5("5"),//二级下拉框
		type6("6"),//三级下拉框
		type7("7"),//文本框
		type8("8");//文本框及确认文本框

		private String key;

		private ManualTemplateTypeEnum(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	}

	/**
	 * 手工模板自定义元素的状态(ManualTemplate.customXStatus)
	 */
	public static enum ManualTemplateStatusEnum {
		type1("1");//启用,显示该元素

		private String key;

		private ManualTemplateStatusEnum(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	}

	/**
	 * 自动模板元素的页面类型(AutomaticTemplateInfo.type)
	 */
	public static enum AutomaticTemplateTypeHtmlDomainEnum {
		select("select"),//一级下拉框
		select2("select2"),//二级下拉框
		select3("select3"),//三级下拉框
		text("text"),//文本框
		password("password"),//密码框
		radio("radio"),//单选按钮
		/**
		 * The key is lower-case "checkbox", not the constant name.
		 */
		checkBox("checkbox"),//复选框
		textarea("textarea"),//文本域
		hidden("hidden"),//隐藏域,只按规则处理
		/**
		 * The key "queryText" differs from the constant name confirm, so look this up by getKey().
		 */
		confirm("queryText");//账号及确认账号(account32card,confirm32card),只按规则处理

		private String key;

		private AutomaticTemplateTypeHtmlDomainEnum(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	}

	/**
	 * 系统码104时的状态
	 */
	public static enum Error104Enum {
		/**
		 * Declaration order does not follow key order ("4" comes before "2"), so never use
		 * ordinal().
		 */
		STATUS_COMPANY0("0"),//合作商户
		STATUS_USER1("1"),//用户
		STATUS_PAYTRACK("4"),//跟踪记录
		STATUS_CARDS("2"),//32卡
		STATUS_PAYRECORD("5"),//订单记录
		STATUS_SDKSYSMESG("6"),//公告
		STATUS_USERLOG("3");//日志

		private String key;

		private Error104Enum(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	}
}
