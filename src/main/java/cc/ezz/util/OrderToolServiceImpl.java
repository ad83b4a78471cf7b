/*
 * Validates a player's submitted order values against a template's element list and builds the
 * parameter map stored back on the order as its game info map. backdualEMRule walks each template
 * element by its HTML type. It copies the player's values for the element's names into a new map,
 * and calls checkEnumRule for elements that carry a back rule. checkEnumRule parses the rule as
 * "paramName#Type:rest", dispatches on Type to check amounts, accounts, conversions, defaults,
 * concatenations or select lookups, and writes the derived values into the same map, using
 * addMapInSelectList for option lookups. Entries are written in list order, so a later write to
 * the same key replaces an earlier one, and every failure surfaces as the one shared error-992
 * exception.
 */
package cc.ezz.util;

import cc.ezz.bean.AutomaticTemplate;
import cc.ezz.bean.AutomaticTemplateInfo;
import cc.ezz.bean.CommodityVO;
import cc.ezz.bean.SelectOption;
import cc.ezz.bean.TempOrderVo;
import cc.ezz.syscontains.GenericBusinessException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderToolServiceImpl implements OrderToolService {
	//32位号码标识
	private static String number32card = "number32card";
	
	/**
	 * Player map key for the repeated account entry that the EAccount rule compares with
	 * account32card.
	 */
	private static String confirm32card = "confirm32card";
	
	/**
	 * Player map key for the account value that EAccount checks and may write out.
	 */
	private static String account32card = "account32card";
	
	/**
	 * Marker in the second part of an EConvert rule: the first part is then applied as arithmetic
	 * instead of an EMoney count lookup.
	 */
	private static String norule = "norule";
	
	/**
	 * Marker used in place of a parameter name or regex. EMoney, EMoneyRange and EAccount then
	 * skip writing or matching, while EConvert, EDefault, EAppend and ESelectKey reject a noparam
	 * parameter name.
	 */
	private static String noparam = "noparam";
	
	/**
	 * Separates the output parameter name from the rule body; only the first two pieces are read.
	 */
	private static String splitstr = "#";
	
	/*
	 * 出现异常时统一返回此错误码
	 */
	GenericBusinessException error992exception  = new GenericBusinessException(MessageConver.ErrorMessage.ERROR_992.getCode(), 
				MessageConver.ErrorMessage.ERROR_992.getName(), MessageConver.ErrorMessage.ERROR_992.getName());  
	//TempOrderVo,CommodityVO,automaticTemplatepo,automaticTemplateInfopolist
	@Override
	public TempOrderVo backdualEMRule(TempOrderVo tempOrderVo) throws GenericBusinessException{
		// Every exception below, whether the deliberate error992exception or a runtime one such as
		// a NumberFormatException from parsing, is caught at the end, logged and rethrown as
		// error992exception.
		try{
			// Raw values submitted by the player, keyed by element name; every copy and rule below
			// reads from this map.
			Map<String, String> playermap = tempOrderVo.getPlayerInfo();
			CommodityVO commodityVo = new CommodityVO();
			commodityVo = tempOrderVo.getCommodityVo();
			AutomaticTemplate automaticTemplatepo = tempOrderVo.getAutomaticTemplateVo();
			// Template elements in display order; the loop output depends on this order, because
			// later puts overwrite earlier ones with the same key.
			List<AutomaticTemplateInfo> list = tempOrderVo.getAutotypelist();
			//需要存入map中的容器
			Map<String, String> map = new HashMap<String,String>();
			//遍历模板元素
			for (AutomaticTemplateInfo apo : list) {
				// The element's back rule; for most types checkEnumRule runs only when this is
				// non-empty, while number32card selects, hidden and confirm call it
				// unconditionally and it returns at once on an empty rule.
				String backrule = StringTool.nullToString(apo.getBackWebRule());
				// For a plain select, only the element whose name and id are both number32card
				// goes through the rule check; any other select just copies the player's value
				// under its name.
				if(StringTool.nullToString(apo.getType()).equals(CommStatusEnum.AutomaticTemplateTypeHtmlDomainEnum.select.getKey())){
					if(StringTool.nullToString(apo.getEleName()).equals(number32card) 
							&& StringTool.nullToString(apo.getEleId()).equals(number32card)){
						// The number32card value is not copied under its own name here; the EMoney
						// or EMoneyRange rule writes the total under the rule's parameter name,
						// and writes nothing if that name is noparam or the rule is empty.
						checkEnumRule(apo, list, map,playermap);
					}else{
						// The player's value is copied under the element name; an element with no
						// submitted value still gets an entry, holding whatever nullToString
						// returns for null.
						map.put(StringTool.nullToString(StringTool.nullToString(apo.getEleName())),StringTool.nullToString(playermap.get(apo.getEleName())));
					}
				}else if(StringTool.nullToString(apo.getType()).equals(CommStatusEnum.AutomaticTemplateTypeHtmlDomainEnum.select2.getKey())){
					
					// The rule runs before the copies below, so if it writes under the same key as
					// eleName or eleName2 the copied player value replaces it.
					if(StringTool.isNotEmpty(backrule)){
						checkEnumRule(apo, list, map,playermap);
					}
					map.put(StringTool.nullToString(StringTool.nullToString(apo.getEleName())), StringTool.nullToString(playermap.get(apo.getEleName())));
					map.put(StringTool.nullToString(StringTool.nullToString(apo.getEleName2())), StringTool.nullToString(playermap.get(apo.getEleName2())));
					
				}else if(StringTool.nullToString(apo.getType()).equals(CommStatusEnum.AutomaticTemplateTypeHtmlDomainEnum.select3.getKey())){
					// Same as select2, with a third name copied after the rule has run.
					if(StringTool.isNotEmpty(backrule)){
						checkEnumRule(apo, list, map,playermap);
					}
					map.put(StringTool.nullToString(StringTool.nullToString(apo.getEleName())), StringTool.nullToString(playermap.get(apo.getEleName())));
					map.put(StringTool.nullToString(StringTool.nullToString(apo.getEleName2())), StringTool.nullToString(playermap.get(apo.getEleName2())));
					map.put(StringTool.nullToString(StringTool.nullToString(apo.getEleName3())), StringTool.nullToString(playermap.get(apo.getEleName3())));
					
				}else if(StringTool.nullToString(apo.getType()).equals(CommStatusEnum.AutomaticTemplateTypeHtmlDomainEnum.text.getKey())){
                    // The rule runs first, then the raw value is copied under the element name;
                    // this order is the same for text, password, radio, checkBox and textarea.
                    if(StringTool.isNotEmpty(backrule)){
						checkEnumRule(apo, list, map,playermap);
					}
                    map.put(StringTool.nullToString(StringTool.nullToString(apo.getEleName())), StringTool.nullToString(playermap.get(apo.getEleName())));
					
				}else if(StringTool.nullToString(apo.getType()).equals(CommStatusEnum.AutomaticTemplateTypeHtmlDomainEnum.password.getKey())){
					if(StringTool.isNotEmpty(backrule)){
						checkEnumRule(apo, list, map,playermap);
					}
					map.put(StringTool.nullToString(StringTool.nullToString(apo.getEleName())), StringTool.nullToString(playermap.get(apo.getEleName())));
					
				}else if(StringTool.nullToString(apo.getType()).equals(CommStatusEnum.AutomaticTemplateTypeHtmlDomainEnum.radio.getKey())){
					if(StringTool.isNotEmpty(backrule)){
						checkEnumRule(apo, list, map,playermap);
					}
					map.put(StringTool.nullToString(StringTool.nullToString(apo.getEleName())), StringTool.nullToString(playermap.get(apo.getEleName())));
					
				}else if(StringTool.nullToString(apo.getType()).equals(CommStatusEnum.AutomaticTemplateTypeHtmlDomainEnum.checkBox.getKey())){
					if(StringTool.isNotEmpty(backrule)){
						checkEnumRule(apo, list, map,playermap);
					}
					map.put(StringTool.nullToString(StringTool.nullToString(apo.getEleName())), StringTool.nullToString(playermap.get(apo.getEleName())));
					
				}else if(StringTool.nullToString(apo.getType()).equals(CommStatusEnum.AutomaticTemplateTypeHtmlDomainEnum.textarea.getKey())){
					if(StringTool.isNotEmpty(backrule)){
						checkEnumRule(apo, list, map,playermap);
					}
					map.put(StringTool.nullToString(StringTool.nullToString(apo.getEleName())), StringTool.nullToString(playermap.get(apo.getEleName())));
					
				}else if(StringTool.nullToString(apo.getType()).equals(CommStatusEnum.AutomaticTemplateTypeHtmlDomainEnum.hidden.getKey())){
					// Hidden elements are never copied; their only output is what their rule
					// writes.
					checkEnumRule(apo, list, map,playermap);
					
				}else if(StringTool.nullToString(apo.getType()).equals(CommStatusEnum.AutomaticTemplateTypeHtmlDomainEnum.confirm.getKey())){
					// Confirm elements also produce only what their rule writes, such as the
					// EAccount pair.
					checkEnumRule(apo, list, map,playermap);
				}else{
					// An element type outside the listed ones rejects the whole order.
					throw error992exception;
				}
			}
			
			// Template, element list and commodity are set back as they were read; the new map is
			// the only new data on the returned object.
			tempOrderVo.setAutomaticTemplateVo(automaticTemplatepo);
			tempOrderVo.setAutotypelist(list);
			tempOrderVo.setCommodityVo(commodityVo);
			tempOrderVo.setGameinfomap(map);
			return tempOrderVo;
		}catch (Exception e) {
			// Logged for every failure, whatever the cause, before error 992 is rethrown.
			Loger.log("检验模板错误!");
			throw error992exception;
		}
	}
	
	
	//系统判断EMRule规则枚举类过程
	//apo 模板信息,EMRule在apo.getBackWebRule
	//list是模板表元素字段,存放游戏参数提交的下拉框内容
	//map为需要保存的结果信息
	//playermap 是玩家信息map
	private void checkEnumRule(AutomaticTemplateInfo apo,List<AutomaticTemplateInfo> list,Map<String, String> map,Map<String, String> playermap) throws GenericBusinessException{
		// An empty rule leaves the map untouched and returns without error.
		String backrule = StringTool.nullToString(apo.getBackWebRule());
		if(StringTool.isNotEmpty(backrule)){
			// Only rules passing this format check reach the splits below, which read ruleparts[1]
			// and enumstr[1] directly.
			if(!RegexUtils.checkEnumRuleReg(backrule)){
				Loger.error("模板规则不正确"+backrule);
				throw error992exception;
			}
			//系统开始判断规则
			String[] ruleparts = backrule.split(splitstr,-1);
			String[] enumstr = ruleparts[1].split(":",-1);
			//对应提交到第三方paramname参数名称
			String paramname = ruleparts[0];
			//公式名称
			String enumstrtype = enumstr[0];
			// EMoney is accepted only on the element whose name and id are both number32card, and
			// it reads the total from the player map under that key.
			if(StringTool.nullToString(enumstrtype).equals(EMRule.EMoney.getKey())){
				if(!StringTool.nullToString(apo.getEleName()).equals(number32card) 
						|| !StringTool.nullToString(apo.getEleId()).equals(number32card)){
					throw error992exception;
				}
				//必须是数字32card的Name和ID才能使用
				//所有玩法金额
				String allMoney = playermap.get(number32card);
				// A missing or empty total rejects the order before any parsing.
				if(StringTool.isEmpty(playermap.get(number32card))){
					throw error992exception;
				}
				// The total's format is checked before Double.parseDouble below.
				if(!RegexUtils.isDoubleWithTwoNum(allMoney)){
					Loger.error("EMoney金额格式不正确"+allMoney);
					throw error992exception;
				}
				// The "counts@unitPrice" part is checked before it is split on '@' and ','.
				if(!RegexUtils.checkEMoney(enumstr[1])){
					Loger.error("EMoney规则后半部分规则不正确"+enumstr[1]);
					throw error992exception;
				}
				// EMoney rest is "counts@unitPrice", for example "1,2,3@10". A total of "30.00"
				// passes because 3*10 == 30.0. The comparison allows for the rounding of
				// fractional prices, so 0.30 passes for 3@0.1.
				double doubleallmoney = Double.parseDouble(allMoney);
				//解析
				String[] numberstr = enumstr[1].split("@",-1);
				//注数
				String[] numarray = numberstr[0].split(",",-1);
				//单价
				String facevalue = numberstr[1];
				
				Boolean isok = false;
				// Tries each allowed count in order and stops at the first whose product matches
				// the total.
				for (String allmoneystr : numarray) {
					//判断总金额是否等于注数*单价
					double ishaveallmoney = (Double.parseDouble(allmoneystr)*Double.parseDouble(facevalue));
					if(Math.abs(ishaveallmoney - doubleallmoney) < 0.000001){
						isok = true;
						break;
					}
					
				}
				
				if(!isok){
					Loger.error("EMoney选择下拉框的金额和单价*数量不一致"+allMoney);
					throw error992exception;
				}
				// With noparam the rule only validates; otherwise the total is passed on unchanged
				// as the player sent it.
				if(!paramname.equals(noparam)){
					map.put(StringTool.nullToString(paramname), allMoney);
				}
				
			}
			else if(StringTool.nullToString(enumstrtype).equals(EMRule.EMoneyRange.getKey())){
				// EMoneyRange has the same number32card precondition and total checks as EMoney.
				if(!StringTool.nullToString(apo.getEleName()).equals(number32card) 
						|| !StringTool.nullToString(apo.getEleId()).equals(number32card)){
					throw error992exception;
				}
				//必须是数字32card的Name和ID才能使用
				//所有玩法金额
				String allMoney = playermap.get(number32card);
				if(StringTool.isEmpty(playermap.get(number32card))){
					throw error992exception;
				}
				if(!RegexUtils.isDoubleWithTwoNum(allMoney)){
					Loger.error("EMoney金额格式不正确"+allMoney);
					throw error992exception;
				}
				if(!RegexUtils.checkEMoneyRange(enumstr[1])){
					Loger.error("EMoney规则后半部分规则不正确"+enumstr[1]);
					throw error992exception;
				}
				
				// Rest is "min-max@unitPrice". For "1-5@10", a total of 30.00 gives 3 and passes,
				// while 60.00 gives 6 and fails. A total giving a fractional count also passes if
				// it is in range: 25.00 gives 2.5.
				double doubleallmoney = Double.parseDouble(allMoney);
				//解析
				String[] numberstr = enumstr[1].split("@",-1);
				//注数范围
				String[] numarray = numberstr[0].split("-",-1);
				//单价
				String facevalue = numberstr[1];
				
				Boolean isok = false;
					//判断总金额/单价是否在注数范围内
				String mum0 = numarray[0];
				// Both bounds go through Integer.parseInt, so a bound that is not a whole number
				// fails parsing and ends in error 992.
				String mum1 = numarray[1];
					// The 1e-6 slack on each bound lets a quotient such as 4.9999999 count as 5.
					if((doubleallmoney/Double.parseDouble(facevalue)) <= Integer.parseInt(mum1) + 0.000001
							&& (doubleallmoney/Double.parseDouble(facevalue)) >= Integer.parseInt(mum0) - 0.000001){
						isok = true;
					}
					
				
				
				if(!isok){
					Loger.error("EMoneyRange范围不一致"+allMoney);
					throw error992exception;
				}
				if(!paramname.equals(noparam)){
					map.put(StringTool.nullToString(paramname), allMoney);
				}
			}
			//判断确认账户公式
			else if(StringTool.nullToString(enumstrtype).equals(EMRule.EAccount.getKey())){
				// Both account and confirm values must be present and equal as exact strings.
				if(StringTool.isEmpty(playermap.get(account32card))){
					Loger.error("确认账户account32card有问题"+account32card);
					throw error992exception;
				}
				if(StringTool.isEmpty(playermap.get(confirm32card))){
					Loger.error("确认账户confirm32card有问题"+confirm32card);
					throw error992exception;
				}
                String account32cardstr = playermap.get(account32card);
                String confirm32cardstr = playermap.get(confirm32card);
                if(!account32cardstr.equals(confirm32cardstr)){
					throw error992exception;
				}
                // Rest is "confirmParamName@regex"; either part may be noparam to skip writing the
                // confirm value or to skip the regex check.
                String[] eaccountEnum = enumstr[1].split("@",-1);
                //confirm确认账号的参数名称
                String confirmname = eaccountEnum[0];
                //账号校验正则
                String ishaveregnoparamREG = eaccountEnum[1];
                if(!ishaveregnoparamREG.equals(noparam)){
                	// The regex is applied to the account value only; the confirm value is equal
                	// to it by this point.
                	if(!RegexUtils.checkRegStr(account32cardstr, ishaveregnoparamREG)){
                		Loger.error("正则不通过"+ishaveregnoparamREG);
                		throw error992exception;
                	}
                }
              
                // The account value goes under the rule's own parameter name and the confirm value
                // under confirmname, each only when not noparam.
                if(!paramname.equals(noparam)){
                	map.put(paramname, account32cardstr);
                }
                if(!confirmname.equals(noparam)){
                	map.put(confirmname, confirm32cardstr);
                }
			}
			//判断转换公式
			else if(StringTool.nullToString(enumstrtype).equals(EMRule.EConvert.getKey())){
				//运算后部分
                String[] eaccountEnum = enumstr[1].split("@",-1);
                //第一部分 运算规则,例如 {number32card},+1
                String rulestr = eaccountEnum[0];
                // Splitting without -1 drops trailing empty pieces, so a first part like "{x},"
                // has no rulestr1[1].
                String[] rulestr1 = rulestr.split(",");
                //第二部分 对应规则或norule
                String ishaveregnoparamREG = eaccountEnum[1];
                // EConvert always writes a value, so it needs a real parameter name.
                if(paramname.equals(noparam)){
                	throw error992exception;
                }
                // When the second part is "{key},v1|v2|…", the player's amount picks the v at the
                // same index as the matching EMoney count. For EMoney "1,2,3@10",
                // "{number32card},a|b|c" and a player value of 20, count 2 at index 1 writes "b".
                if(!ishaveregnoparamREG.equals(norule)){
                	String[] rulestr2 = ishaveregnoparamREG.split(",");
                	//第一项必须是{}包裹的玩家参数名
                	if(!rulestr2[0].contains("{") || !rulestr2[0].contains("}")){
                		throw error992exception;
                	}
                	// Drops the first and last characters as the braces, so the player key must be
                	// wrapped exactly as "{key}".
                	String getparam = playermap.get(rulestr2[0].substring(1,rulestr2[0].length()-1));
                	if(StringTool.isEmpty(getparam)){
                		throw error992exception;
                	}
                	Double myparamnamedb = Double.parseDouble(getparam);
                	// Split on a literal '|' because split takes a regex.
                	String[] splitNum = rulestr2[1].split("\\|");//分隔
                	
                	//先判断金额是否等于EMoney规则中某个注数*单价,取对应位置的值
                	//EMoney [number32card]:1,2,3,4,5@1
        			for (AutomaticTemplateInfo apotype : list) {
        				// Scans every element's rule, not only this one's, for EMoney rules; each
        				// EMoney rule found repeats the lookup and the last one's write is kept.
        				if(StringTool.isNotEmpty(apotype.getBackWebRule())){
        					String[] enumstr1 = apotype.getBackWebRule().split(splitstr,-1)[1].split(":",-1);
                			//公式名称
                			String enumstrtype1 = enumstr1[0];
                			if(StringTool.nullToString(enumstrtype1).equals(EMRule.EMoney.getKey())){
                				//解析
                				String[] numberstr1 = enumstr1[1].split("@",-1);
                				//注数
                				String[] numarray = numberstr1[0].split(",",-1);
                				//单价
                				String facevalue1 = numberstr1[1];
                				
                				// The value list must have one entry per allowed count so that
                				// indexes line up.
                				if(splitNum.length != numarray.length){
                					Loger.error("EMoney和EConvert第2个规则数量数组长度不对应"+myparamnamedb);
                					throw error992exception;
                				}
                				
                				Boolean isok = false;
                				String lastNumber = "";
                				for(int i=0;i < numarray.length;i++){
                					String allmoneystr = numarray[i];
                					double ishaveallmoney = (Double.parseDouble(allmoneystr)*Double.parseDouble(facevalue1));
                					//金额相等时取另一个数组中同位置的值
                					if(ishaveallmoney == myparamnamedb){
                						isok = true;
                						lastNumber = splitNum[i];
                						break;
                					}
                					
                				}
                				
                				if(!isok){
                					Loger.error("EMoney选择下拉框的金额和单价*数量没有相等的"+myparamnamedb);
                					throw error992exception;
                				}
    							
                				// An empty value at the chosen index, such as the middle entry of
                				// "a||c", is rejected.
                				if(lastNumber.equals("")){
                					Loger.error("EMoney和EConvert第2个规则数量数组长度不对应"+myparamnamedb);
                					throw error992exception;
    							}
                				//把对应数字赋值
                				map.put(paramname, lastNumber);
                			}
        				}
        			}	

                }else{
                	// In this branch the first part is "{key},<op><number>", for example
                	// "{number32card},+1". The player's number is combined with the operand and
                	// the result is truncated to an int: a player value of 5 with "*1.5" gives
                	// 7.5, so "7" is written.
                	if(rulestr1[0].equals(norule)){
                		throw error992exception;
                	}
                	//第一项必须是{}包裹的玩家参数名
                	if(!rulestr1[0].contains("{") || !rulestr1[0].contains("}")){
                		throw error992exception;
                	}
                	String getparam = playermap.get(rulestr1[0].substring(1,rulestr1[0].length()-1));
                	if(StringTool.isEmpty(getparam)){
                		throw error992exception;
                	}
                	Double myparamnamedb = Double.parseDouble(getparam);
                	// The operator is the first character of the second item; an operator outside
                	// + - * / rejects the rule.
                	String splitFH = rulestr1[1].substring(0,1);
                	//分隔
                	String splitNum = rulestr1[1].substring(1,rulestr1[1].length());
                	
                	if(splitFH.equals("+")){
                		map.put(paramname, String.valueOf(convertsToInt(myparamnamedb+Double.parseDouble(splitNum))));
                	}else if (splitFH.equals("-")) {
                		map.put(paramname, String.valueOf(convertsToInt(myparamnamedb-Double.parseDouble(splitNum))));
					}else if (splitFH.equals("*")) {
                		map.put(paramname, String.valueOf(convertsToInt(myparamnamedb*Double.parseDouble(splitNum))));
					}else if (splitFH.equals("/")) {
                		map.put(paramname, String.valueOf(convertsToInt(myparamnamedb/Double.parseDouble(splitNum))));
					}else {
						throw error992exception;
					}
                }
			}
			//默认值公式
			else if(StringTool.nullToString(enumstrtype).equals(EMRule.EDefault.getKey())){
				//运算后部分
				//EDefault:default-shiwei
				String defaultstr = enumstr[1];
				// Rest is a literal, "{key}" to copy a player value, or "null" for an empty
				// string.
				if(StringTool.isEmpty(defaultstr)){
					throw error992exception;
				}
				//校验默认值格式
				if(!RegexUtils.checkRegStr(defaultstr, "^((\\{.+\\})|([\\w\\.\\-_$\\u4e00-\\u9fa5])+)?$")){
					Loger.error("EDefault后半部分规则不通过"+defaultstr);
					throw error992exception;
				}
				// The format check runs before this, so "null" passes as a literal word and is
				// only then turned into an empty value.
				if(defaultstr.equals("null")){
					defaultstr = "";
				}
				if(paramname.equals(noparam)){
                	throw error992exception;
                }
				
				//判断玩家提交参数的name是否命中{}包裹
				if(defaultstr.contains("{") && defaultstr.contains("}")){
        			// A player key with no submitted value still writes an entry, holding whatever
        			// nullToString returns for null.
        			String getparam = defaultstr.substring(1,defaultstr.length()-1);
        			String myparamnamedb = StringTool.nullToString(playermap.get(getparam));
        			map.put(paramname, myparamnamedb);
				}else{
					//直接将默认值封装到map中
					map.put(paramname, defaultstr);
				}
			}
			//多参数连接公式
			else if(StringTool.nullToString(enumstrtype).equals(EMRule.EAppend.getKey())){
				//例如 {number32card},{number32card}=/2@,
                String[] eaccountEnum = enumstr[1].split("@",-1);
                //第一部分 拼接的参数
                String[] arraysparams = eaccountEnum[0].split(",",-1);
                // Rest is "items@separator". Each comma-separated item is a literal, a "{key}"
                // player value, or "a=<op>b" arithmetic, and each is followed by the separator.
                StringBuffer buf = new StringBuffer();
                if(paramname.equals(noparam)){
                	throw error992exception;
                }
                for (String strs : arraysparams) {
                	if(strs.contains("=")){
                		//运算的公式
                		if(!RegexUtils.checkRegStr(strs, "^\\{?.+\\}?=[+\\-*/]?\\{?.+\\}?$")){
                			Loger.error("EAppend后半部分{number32card}=/{number32card}规则不通过"+strs);
                			throw error992exception;
                		}
                		// For "{number32card}=/2" with a player value of 9, str1 is
                		// "{number32card}", the operator is '/' and str3 is "2", giving 4.5, which
                		// is truncated to 4.
                		String[] countstr = strs.split("=",-1);
    					String str1 = countstr[0];
    					String str2FH = countstr[1].substring(0,1);
    					String str3 = countstr[1].substring(1,countstr[1].length());
    					
    					Double str1myparamname = 0d;
    					Double str3myparamname = 0d;
    					if(str1.contains("{") && str1.contains("}")){
    						// A braced key the player did not send reaches
    						// Double.parseDouble(null), which throws NullPointerException and ends
    						// as error 992.
    						str1myparamname = Double.parseDouble(playermap.get(str1.substring(1,str1.length()-1)));
    					}else {
    						str1myparamname = Double.parseDouble(str1);
						}
    					if(str3.contains("{") && str3.contains("}")){
    						str3myparamname = Double.parseDouble(playermap.get(str3.substring(1,str3.length()-1)));
    					}else {
    						str3myparamname = Double.parseDouble(str3);
						}
    					if(str2FH.equals("+")){
    						buf.append(String.valueOf(convertsToInt(str1myparamname+str3myparamname)));
                    	}else if (str2FH.equals("-")) {
                    		buf.append(String.valueOf(convertsToInt(str1myparamname-str3myparamname)));
    					}else if (str2FH.equals("*")) {
    						buf.append(String.valueOf(convertsToInt(str1myparamname*str3myparamname)));
    					}else if (str2FH.equals("/")) {
    						buf.append(String.valueOf(convertsToInt(str1myparamname/str3myparamname)));
    					}else {
    						throw error992exception;
    					}
    				}else if(strs.contains("{") && strs.contains("}")){
                		String myparamname = StringTool.nullToString(playermap.get(strs.substring(1,strs.length()-1)));
        				buf.append(myparamname);
    				}else{
    					//单纯的字符串
    					buf.append(strs);
    				}
                	
                	// The separator is appended after every item, including the last.
                	buf.append(eaccountEnum[1]);
				}
                
                //分隔符为,时去掉最后一个字符
                if(eaccountEnum[1].equals(",") && buf.toString().lastIndexOf(",") >0){
                	String endstr = buf.toString().substring(0, buf.toString().length()-1);
                	map.put(paramname, endstr);
					return;
                }else{
                	map.put(paramname, buf.toString());
					return;
                }
			}
			//下拉框选中key对应替换枚举值公式
			else if(StringTool.nullToString(enumstrtype).equals(EMRule.ESelectKey.getKey())){
				//例如 ESelectKey:select1@{当前下拉框name}@{父级下拉框name}或null
				String defaultstr = enumstr[1];
				// Rest is "selectN@{currentName}@{parentName}", with "null" allowed in place of
				// the parent; exactly three parts are required.
				String[] selectstr = defaultstr.split("@",-1);
				if(selectstr.length != 3){
					Loger.error("ESelectKey后部分规则不正确");
					throw error992exception;
				}
				//select1select2select3第几行
				String selectnum = selectstr[0];
				//当前元素对应编码
				String currselectname = selectstr[1];
				//当前元素对应父级编码
				String parentselectname = selectstr[2];
				
				if(StringTool.isEmpty(selectnum)){
					throw error992exception;
				}
				// selectN chooses which option list of a cascading select to search: content,
				// content2 or content3.
				if(!selectnum.equals("select1") && !selectnum.equals("select2") && !selectnum.equals("select3")){
					Loger.error("ESelectKey后部分规则不正确  固定值选中select1 select2 select3");
					throw error992exception;
				}
				if(!StringTool.isEmpty(currselectname)){
					
				}else{
					throw error992exception;
				}
				// A parent of "null" becomes "0", the parent id used for top-level options; any
				// other unbraced parent must already be "0".
				if(!StringTool.isEmpty(parentselectname)){
					if(parentselectname.equals("null")){
						parentselectname="0";
					}
				}else{
					throw error992exception;
				}
				if(paramname.equals(noparam)){
                	throw error992exception;
				}
				//判断玩家提交参数的name是否命中{}包裹
				if(currselectname.contains("{") && currselectname.contains("}")){
        			String currselectName = currselectname.substring(1,currselectname.length()-1);
        			// The player's submitted value for the current select is the option key to
        			// look up.
        			String currselectkey = playermap.get(currselectName);
        			if(StringTool.isEmpty(currselectkey)){
        				throw error992exception;
        			}
        			
        			//判断父级编号是否是命中{}包裹的name
        			String parentselectname1key = "";
        			if(parentselectname.contains("{") && parentselectname.contains("}")){
        				parentselectname1key = playermap.get(parentselectname.substring(1,parentselectname.length()-1));
            			if(StringTool.isEmpty(parentselectname1key)){
            				throw error992exception;
            			}
        			}else{
        				//判断如果固定值不等于0异常
        				if(!parentselectname.equals("0")){
        					Loger.error("ESelectKey后半部分固定值只能为0"+parentselectname);
                    		throw error992exception;
        				}
        				parentselectname1key = parentselectname;
        			}
        			//循环原表属性集合
        			addMapInSelectList(list, paramname, selectnum, currselectkey, parentselectname1key, currselectName,map);
				}else{
					throw error992exception;
				}
			}
			//未知公式
			else{
				throw error992exception;
			}
		}
	}
	
	/**
	 * new BigDecimal(double) keeps the double's exact value, and intValue truncates toward zero:
	 * 7.9 gives 7 and -2.7 gives -2. NaN or an infinite value, for example from dividing by zero,
	 * makes the constructor throw NumberFormatException, and a result beyond int range keeps only
	 * the low-order 32 bits.
	 */
	public static int convertsToInt(double v){
        BigDecimal b = new BigDecimal(v);
        return b.intValue();
    }
	
	/**
	 * An empty input gives "". Otherwise, when the string is longer than one character and starts
	 * with '"', its first and last characters are dropped, so "\"abc\"" becomes "abc". Any other
	 * string is returned as is.
	 */
	private String addfh(String jsonstr){
		StringBuilder sb = new StringBuilder();
		if(StringTool.isEmpty(jsonstr)){
			sb.append("");
			return sb.toString();
		}else{
			if(jsonstr.length()>1 && jsonstr.charAt(0) == '"' ){
				return  jsonstr.substring(1,jsonstr.length()-1);
			}
		}
		sb.append(jsonstr.toString());
		return sb.toString();
	}
	
	// save map<key=apiParaName,value=resultselect.value>
	// if currselectname = select2 , select2.getParentid().equals(parentselectname1key)  exists
	private void addMapInSelectList(List<AutomaticTemplateInfo> list,String apiparam,String selectnum,String currselectkey,
			String parentselectname1key,String currselectName,Map<String, String> map){
		// Scans elements in list order. Once a select-type element matches selectnum and
		// currselectName, only its option list is searched and the method returns, even when no
		// option matched.
		List<SelectOption> spolist = new ArrayList<SelectOption>();
		for (AutomaticTemplateInfo apo : list) {
			if(StringTool.nullToString(apo.getType()).equals(CommStatusEnum.AutomaticTemplateTypeHtmlDomainEnum.select.getKey())){
				//如果是select类型
				if(selectnum.equals("select1") && apo.getEleName().equals(currselectName)){
					spolist = apo.getContent();
					for (SelectOption s : spolist) {
						// An option must match both the submitted key and the parent id; the first
						// match wins.
						if(s.getKey().equals(currselectkey) && s.getParentid().equals(parentselectname1key)){
							map.put(apiparam, StringTool.nullToString(s.getValue()));
							break;
						}
					}
					return;
				}
				continue;
			}else if(StringTool.nullToString(apo.getType()).equals(CommStatusEnum.AutomaticTemplateTypeHtmlDomainEnum.select2.getKey())){
				//如果是select2类型
				if(selectnum.equals("select1") && apo.getEleName().equals(currselectName)){
					spolist = apo.getContent();
				}else if(selectnum.equals("select2") && apo.getEleName2().equals(currselectName)){
					spolist = apo.getContent2();
				}else{
					continue;
				}
				for (SelectOption s : spolist) {
					if(s.getKey().equals(currselectkey) && s.getParentid().equals(parentselectname1key)){
						map.put(apiparam, StringTool.nullToString(s.getValue()));
						break;
					}
				}
				return;
			}else if(StringTool.nullToString(apo.getType()).equals(CommStatusEnum.AutomaticTemplateTypeHtmlDomainEnum.select3.getKey())){
				//如果是select3类型
				if(selectnum.equals("select1") && apo.getEleName().equals(currselectName)){
					spolist = apo.getContent();
				}else if(selectnum.equals("select2") && apo.getEleName2().equals(currselectName)){
					spolist = apo.getContent2();
				}else if(selectnum.equals("select3") && apo.getEleName3().equals(currselectName)){
					spolist = apo.getContent3();
				}else{
					continue;
				}
				for (SelectOption s : spolist) {
					if(s.getKey().equals(currselectkey) && s.getParentid().equals(parentselectname1key)){
						map.put(apiparam, StringTool.nullToString(s.getValue()));
						break;
					}
				}
				return;
			}
		}
	}
	/**
	 * Prints "ee", the comma-trimming case of EAppend, and then 3122, the truncation of 3122.2 by
	 * convertsToInt.
	 */
	public static void main(String[] args) {
		StringBuffer buf = new StringBuffer();  
		buf.append("ee"+",");
		if(buf.toString().lastIndexOf(",") >0){
			System.out.print(buf.toString().substring(0, buf.toString().length()-1));
		}else{
			System.out.print("sss="+buf.toString());
		}
		
		System.out.println(OrderToolServiceImpl.convertsToInt(3122.20000));
		
		
	}

}
