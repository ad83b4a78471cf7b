/*
 * Turns system error codes into user-facing text using the ErrorMessage table. converTheErrorCode
 * maps the first array element through a fixed chain of codes, uses comStatus only to refine code
 * 104, and passes any other code through as the array's second element. ErrorMessage also looks up
 * text by code through a sorted map and tests for ERROR_990. The enum setters change constants
 * that every caller shares.
 */
package cc.ezz.util;

import java.util.Map;
import java.util.TreeMap;

public class MessageConver {

	/**
	 * 将系统返回的错误码转换为提示信息
	 */
	public static String converTheErrorCode(String[] syscodearray,String comStatus){

		String sysMsg =null;
			
	
		String syscodekey =syscodearray[0];
		
		if(syscodekey==null){
			sysMsg=ErrorMessage.ERROR_404.getName();
		}else{
			// An empty string keeps the equals calls below from throwing on null.
			if(comStatus==null){
				comStatus="";
			}
			// Several codes share a message: 103 and 136 give ERROR_404; 130 and 142 give
			// ERROR_200; 131, 132 and 144 give ERROR_201; 127, 128 and 133 give ERROR_100.
			if(syscodekey.equals("103")){
				sysMsg=ErrorMessage.ERROR_404.getName();
			}else if(syscodekey.equals("104")){
				if(comStatus.equals(CommStatusEnum.Error104Enum.STATUS_COMPANY0.getKey())){
					sysMsg=ErrorMessage.ERROR_100400.getName();
				}else if(comStatus.equals(CommStatusEnum.Error104Enum.STATUS_USER1.getKey())){//用户
					sysMsg=ErrorMessage.ERROR_106.getName();
				}else if(comStatus.equals(CommStatusEnum.Error104Enum.STATUS_PAYTRACK.getKey())){
					sysMsg=ErrorMessage.ERROR_400.getName();
				}else if(comStatus.equals(CommStatusEnum.Error104Enum.STATUS_CARDS.getKey())){
					sysMsg=ErrorMessage.ERROR_200.getName();
				}else if(comStatus.equals(CommStatusEnum.Error104Enum.STATUS_PAYRECORD.getKey())){
					sysMsg=ErrorMessage.ERROR_500.getName();
				}else if(comStatus.equals(CommStatusEnum.Error104Enum.STATUS_SDKSYSMESG.getKey())){
					sysMsg=ErrorMessage.ERROR_600.getName();
				}else if(comStatus.equals(CommStatusEnum.Error104Enum.STATUS_USERLOG.getKey())){
					sysMsg=ErrorMessage.ERROR_300.getName();
				}else{
					sysMsg=ErrorMessage.ERROR_404.getName();
				}
			}else if(syscodekey.equals("130")){
				sysMsg=ErrorMessage.ERROR_200.getName();
			}else if(syscodekey.equals("131")){
				sysMsg=ErrorMessage.ERROR_201.getName();
			}else if(syscodekey.equals("132")){
				sysMsg=ErrorMessage.ERROR_201.getName();
			}else if(syscodekey.equals("142")){
				sysMsg=ErrorMessage.ERROR_200.getName();
			}else if(syscodekey.equals("144")){
				sysMsg=ErrorMessage.ERROR_201.getName();
			}else if(syscodekey.equals("154")){
				sysMsg=ErrorMessage.ERROR_206.getName();
			}else if(syscodekey.equals("155")){
				sysMsg=ErrorMessage.ERROR_204.getName();
			}else if(syscodekey.equals("156")){
				sysMsg=ErrorMessage.ERROR_203.getName();
			}else if(syscodekey.equals("127")){
				sysMsg=ErrorMessage.ERROR_100.getName();
			}else if(syscodekey.equals("128")){
				sysMsg=ErrorMessage.ERROR_100.getName();
			}else if(syscodekey.equals("133")){
				sysMsg=ErrorMessage.ERROR_100.getName();
			}else if(syscodekey.equals("136")){
				sysMsg=ErrorMessage.ERROR_404.getName();
			}else if(syscodekey.equals("137")){
				sysMsg=ErrorMessage.ERROR_108.getName();
			}else if(syscodekey.equals("134")){
				sysMsg=ErrorMessage.ERROR_105.getName();		
			}else{
				// Read only here, so a one-element array works for listed codes but throws
				// ArrayIndexOutOfBoundsException for any other code.
				sysMsg=syscodearray[1];				
			}
		}
			
		return sysMsg;
	}
	
	/**
	 * One constant pairing code "0" with a log text.
	 */
	public enum ContentMessage{
		LOGCONTENT_0("0","WEB立即充值");
		private String code="";
		private String name="";

		private ContentMessage(String code, String name) {
			this.code=code;
			this.name=name;
		}
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
	}
	
	/**
	 * Pairs a code with a message. Codes are distinct across all constants, and a few are words
	 * such as "ERROR_999" rather than numbers.
	 */
	public enum ErrorMessage {
		
		ERROR_100("100","充值金额格式不对!"),
		ERROR_103("103","该账户被冻结!"),			
		ERROR_105("105","账户余额不足!"),
		
		ERROR_106("106","密码不正确!"),					
		ERROR_107("107","会员名不正确!"),
		ERROR_108("108","用户状态未激活,请查收邮件并激活!"),
		ERROR_111("111","用户状态未激活,请查收邮件并激活!"),
		
		ERROR_112("112","会员名或密码不正确!"),			
		ERROR_113("113","该账户被冻结!"),	
		ERROR_114("114","该用户被冻结 请联系客服!"),
		
		ERROR_200("200","32卡卡号不正确!"),			
		ERROR_201("201","卡密不正确!"),					
		ERROR_202("202","一卡通已过期! "),
		ERROR_203("203","32卡卡号被冻结!"),		
		ERROR_204("204","一卡通已使用!"),				
		ERROR_205("205","一卡通余额不足!"),
		ERROR_206("206","卡未开!"),
		
		ERROR_1000000("1000000","卡类型不对!"),
		ERROR_404("404","操作失败!"),					
		ERROR_405("405","其他系统错误!"),
		ERROR_406("406","cookie非法操作失败!"),			
		ERROR_407("407","记录日志操作失败!"),		
		ERROR_408("408","COOKIE日志表不存在失败次数小于最小限制次数的记录，异常行为!"),	
		ERROR_409("409","COOKIE登录时 日志表只存在成功和失败两类型，其他类型不存在，异常行为!"),
		ERROR_410("410","cookie操作报错!"),	
		ERROR_104("104","不存在!"),
		ERROR_908("908","失败次数记录异常!"),
		
		ERROR_999("ERROR_999","SORRY 操作失败,请联系管理员!"),
		ERROR_990("ERROR_990","SORRY 网络繁忙,请联系管理员!"),
		ERROR_991("ERROR_991","SORRY 请重新登录!"),
		
		ERROR_300("300","记录日志操作失败!"),
		ERROR_400("400","记录跟踪操作失败!"),
		ERROR_500("500","该订单记录不存在或已超时的订单!"),
		ERROR_600("600","公告记录不存在!"),
		ERROR_100400	("100400","合作商户未授权"),
		
		ERROR_000000	("000000","操作成功"),
		ERROR_111111	("111111","操作失败"),
		
		ERROR_222222	("222222","您好,此笔订单已经付款了!"),
		ERROR_333333	("333333","SORRY,操作超时!"),
		
		ERROR_444444	("444444","SORRY,操作异常!"),
		ERROR_555555	("555555","SORRY,系统异常或平台超时!"),
		ERROR_666666	("666666","SORRY,操作过程中不容许返回上级页面!"),
		ERROR_992("ERROR_992","SORRY 商品异常,请联系管理员!");
		private String code="";
		private String name="";
		
		private ErrorMessage(String code, String name) {
			this.code=code;
			this.name=name;
		}
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		/**
		 * Code and text are joined with no separator, so ERROR_404 gives "404" followed directly
		 * by its text.
		 */
		public String getAllMessage(){
			return getCode()+getName();
		}    
		 /**
		  * 判断是否为ERROR_990的代码
		  * @param key
		  * @return
		  */
		public static Boolean isERROR_990Key(String key){
			
			// Keys that StringTool.nullToString turns into an empty string give false; otherwise
			// true only for the exact code "ERROR_990".
			if(StringTool.nullToString(key).equals("")){
				return false;
			}else{
			
				if(key.equals(ERROR_990.getCode())){
					return true;
				}else{
					return false;
				}
			}
		}
		 
		/**
		 * Builds a new TreeMap on each call, with one entry per constant since codes are distinct,
		 * ordered as strings: "1000000" sorts before "100400", which sorts before "103".
		 */
		public static Map<String,String> toMap(){
			Map<String,String> map =new TreeMap<String,String>();
			for(int i=0;i<ErrorMessage.values().length;i++){
				map.put(ErrorMessage.values()[i].getCode(), ErrorMessage.values()[i].getName());
			}
			return map;
		}
															
		/**
		 * Gives "" for an empty key, the text for a known code, and null for an unknown one: "201"
		 * finds ERROR_201, but "999" gives null because that constant's code is "ERROR_999".
		 */
		public static String getTheValueByKey(String key){
			String value ="";
			if(StringTool.nullToString(key).equals("")){
				return "";
			}else{
				Map<String,String> map = ErrorMessage.toMap();
				value =map.get(key);
			}
			return value;
		}
	}
}
