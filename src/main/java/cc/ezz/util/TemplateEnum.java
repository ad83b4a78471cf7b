/*
 * Maps each front-rule event constant to the lower-case event name the rule strings use.
 */
package cc.ezz.util;

/**
 * 模板用到的枚举
 */
public class TemplateEnum {

	/**
	 * 前置规则的事件名 例如 onclick:getUserByCh()@onchange:getString(2222)
	 */
	public static enum BeforRules {
		Onclink("onclick"),
		Onchang("onchange");

		private String key;

		private BeforRules(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	}
}
