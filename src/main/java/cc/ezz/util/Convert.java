package cc.ezz.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * 类型转换工具类
 */
public class Convert {

	//时间戳格式, 到毫秒: 订单按 payTime 查回, 须唯一
	private static final String TIME_FORMAT = "yyyyMMddHHmmssSSS";
	//日期格式
	private static final String DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * 时间转为时间戳字符串 yyyyMMddHHmmssSSS
	 * @param date
	 * @return
	 */
	public static String getTimeString(Date date) {
		// Always 17 digits. Two calls in the same millisecond give the same string.
		return getTimeString(date, TIME_FORMAT);
	}

	/**
	 * 时间按指定格式转为字符串
	 * @param date
	 * @param format
	 * @return
	 */
	public static String getTimeString(Date date, String format) {
		// A new formatter on each call, because SimpleDateFormat is not thread-safe. It uses the
		// default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	/**
	 * 字符串转为日期 yyyy-MM-dd,为空或格式不对返回null
	 * @param str
	 * @return
	 */
	public static Date getDate(String str) {
		if (StringTool.isEmpty(str)) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		try {
			// Parsing is lenient by default: out-of-range fields roll over instead of failing, and
			// text after a valid date is ignored.
			return sdf.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 日期转为字符串 yyyy-MM-dd,null返回""
	 * @param date
	 * @return
	 */
	public static String getDateString(Date date) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		return sdf.format(date);
	}

	/**
	 * 字符串转为int,为空或不是数字返回-1
	 * @param str
	 * @return
	 */
	public static int getint(String str) {
		try {
			// null, "" and "abc" all give -1, and so does "-1" itself, so -1 cannot tell bad input
			// from a real -1.
			return Integer.parseInt(str);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * map转为字符串 格式: 名称:值|名称:值
	 * @param map
	 * @return
	 */
	public static String transMapToString(Map map) {
		StringBuffer sb = new StringBuffer();
		// Order follows the map's iterator. {a=1, b=2} gives "a:1|b:2", but a HashMap fixes no
		// order. A null map throws.
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			sb.append(StringTool.nullToString(entry.getKey()));
			sb.append(":");
			sb.append(StringTool.nullToString(entry.getValue()));
			if (it.hasNext()) {
				sb.append("|");
			}
		}
		return sb.toString();
	}
}
