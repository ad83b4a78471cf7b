package cc.ezz.util;

import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class RegexUtils {

	/**
	 * 校验邮箱格式
	 * @param email
	 * @return
	 */
	public static boolean checkEmail(String email) {
		return checkRegStr(email, "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	}

	/**
	 * 校验金额 最多两位小数,例如12.50
	 * @param str
	 * @return
	 */
	public static boolean isDoubleWithTwoNum(String str) {
		// Every part is optional, so "", "." and "12." pass; a third decimal such as "1.234"
		// fails.
		return checkRegStr(str, "^[0-9]*\\.?[0-9]{0,2}$");
	}

	/**
	 * 校验后置规则格式 paramname#Type:rest
	 * @param rule
	 * @return
	 */
	public static boolean checkEnumRuleReg(String rule) {
		// Only the shape is checked: a name without '#', then a word-character type and a colon.
		// The type is not checked against EMRule.
		return checkRegStr(rule, "^[^#]+#\\w+:.*$");
	}

	/**
	 * 校验EMoney规则后半部分 注数@单价,例如1,2,3@10
	 * @param str
	 * @return
	 */
	public static boolean checkEMoney(String str) {
		return checkRegStr(str, "^\\d+(,\\d+)*@\\d+(\\.\\d+)?$");
	}

	/**
	 * 校验EMoneyRange规则后半部分 最小注数-最大注数@单价,例如1-5@10
	 * @param str
	 * @return
	 */
	public static boolean checkEMoneyRange(String str) {
		return checkRegStr(str, "^\\d+-\\d+@\\d+(\\.\\d+)?$");
	}

	/**
	 * 字符串是否整体匹配正则
	 * @param str
	 * @param reg
	 * @return
	 */
	public static boolean checkRegStr(String str, String reg) {
		// The pattern is compiled on every call, and a null str throws NullPointerException.
		return Pattern.compile(reg).matcher(str).matches();
	}
}
