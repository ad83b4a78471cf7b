package cc.ezz.util;

import java.util.Map;

/**
 * 字符串工具类
 */
public class StringTool {

	/**
	 * 判断字符串是否为空 null或""都为空
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		// Whitespace-only strings count as not empty.
		return str == null || str.length() == 0;
	}

	/**
	 * 判断字符串是否不为空
	 * @param str
	 * @return
	 */
	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 判断map是否不为空 null或没有元素都为空
	 * @param map
	 * @return
	 */
	public static boolean isNotEmpty(Map map) {
		// A raw Map, so maps with any key and value types are accepted.
		return map != null && !map.isEmpty();
	}

	/**
	 * null转为"",其他对象返回toString()
	 * @param obj
	 * @return
	 */
	public static String nullToString(Object obj) {
		if (obj == null) {
			return "";
		}
		return obj.toString();
	}
}
