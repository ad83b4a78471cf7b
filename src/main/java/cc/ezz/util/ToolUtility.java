/*
 * Holds one static, non-final field naming the request content key "date".
 */
package cc.ezz.util;

public class ToolUtility {

	public static String jsonName = "date"; // 前台传入到请求内容

}
