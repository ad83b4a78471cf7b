/*
 * Builds lookup maps and HTML fragments from template strings. A regex finds placeholders written
 * as >$name$<, small parsers turn rule strings into event attributes and radio-button markup, and
 * two checks report whether a placeholder exists or a rule is empty. All methods are static and
 * independent and share no state.
 */
package cc.ezz.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateUtil {

	private TemplateUtil() {
	}

	public static HashMap<String, String> getContentMap(String content) {
		// Matches ">$name$<" where name has no '<' or '.'. For example, "<td>$user$</td>" yields
		// key "user" mapped to "$user$", and a repeated name keeps one entry.
		Pattern p = Pattern.compile("(>\\$)([^<.]+?)(\\$)(<)");
		Matcher m = p.matcher(content);
		Map<String, String> map = new HashMap<String, String>();
		while (m.find()) {
			String group = m.group().replace(">", "").replace("<", "");
			String temp = group.split("\\$")[1];
			map.put(temp, group);
		}
		return (HashMap<String, String>) map;
	}

	public static String readBeforRules(String beforeRule) {

		String result = "";
		StringBuffer buffer = new StringBuffer();
		// 接受到的示例：onclick:getUserByCh()@onchange:getString(2222)
		// 容错处理
		if (beforeRule == null || "".equals(beforeRule)) {
			return result;
		}
		// 分解rule 得到rule[]
		String[] rules = beforeRule.split("\\@");
		// 分解每一个rule 得到rul[]
		if (rules == null || rules.length <= 0) {
			return result;
		}
		for (String rule : rules) {
			if (rule == null || "".equals(rule)) {
				continue;
			}
			// Only ru[0] and ru[1] are used, so a handler containing ':' is cut off at that point.
			// The sample input gives ` onclick=" getUserByCh();"  ` followed by the onchange
			// attribute.
			String[] ru = rule.split("\\:");
			if (ru == null || ru.length <= 1) {
				continue;
			}
			if (TemplateEnum.BeforRules.Onclink.getKey().equals(ru[0])) {
				buffer.append(" onclick=\" " + ru[1] + ";\"  ");
			}
			if (TemplateEnum.BeforRules.Onchang.getKey().equals(ru[0])) {
				buffer.append(" onchange=\" " + ru[1] + ";\"  ");
			}
		}

		return buffer.toString();
	}

	public static String readRodioRules(String description) {
		String result = "";
		StringBuffer buffer = new StringBuffer();
		
		// 接受到的示例：Name:ID1#描述1;ID2#描述2
		// 容错处理
		if (description == null || "".equals(description)) {
			return result;
		}
		// 分解出名称和选项列表
		String[] rules = description.split("\\:");
		if (rules == null || rules.length <=1) {
			return result;
		}
		// Only the text before the first ':' becomes the label, and only rules[1] is parsed. The
		// sample "Name:ID1#描述1;ID2#描述2" gives the label span and two radio inputs named ID1 and
		// ID2, each followed by its description.
		String name =rules[0];
		buffer.append("<span class=\"l\">"+name+"："+"</span>").append("\r\n");
		
			
			String[] rule = rules[1].split("\\;");
			if(rule != null && rule.length > 0){
				for(String r:rule){
					if(r == null){
						continue;
					}
					String[] idandDescriptions = r.split("\\#");

					if(idandDescriptions != null && idandDescriptions.length >1){

						buffer.append("<input name="+idandDescriptions[0]+" id="+idandDescriptions[0]+" type=\"radio\" value=\"\" />"+idandDescriptions[1]+" ");
						
					}else if(idandDescriptions != null && idandDescriptions.length ==1){
						buffer.append("<input name="+idandDescriptions[0]+" id="+idandDescriptions[0]+" type=\"radio\" value=\"\" />  ");
					}
				}
			}

		result=buffer.toString();
		return result;
	}
	
	public static boolean validateTemplate(String content) {
		boolean flag = false;// 正则表达式判断的结果
		Pattern p = Pattern.compile("(>\\$)([^<.]+?)(\\$)(<)");
		Matcher m = p.matcher(content);
		if (m.find()) {
			flag = true;
		}
		return flag;
	}

	public static boolean validateAfterField(String rule) {
		boolean flag = false;// 规则是否为空
		// Returns true when the rule is null or empty, and false otherwise.
		if (rule == null || "".equals(rule)) {
			return flag = true;
		}
		return flag;
	}

	public static void main(String[] args) {

		String abc = "Name:ID1#描述1;ID2#描述2";

		System.out.println(readRodioRules(abc));

	}

}
