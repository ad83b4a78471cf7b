package cc.ezz.util;

/**
 * 自动模板后置规则的公式类型,规则格式 paramname#Type:rest
 */
public enum EMRule {
	/**
	 * Each key is spelled exactly like its constant, so the Type part of a rule matches either the
	 * name or the key.
	 */
	EMoney("EMoney"),//金额 注数@单价
	EMoneyRange("EMoneyRange"),//金额范围 最小注数-最大注数@单价
	EAccount("EAccount"),//确认账户 确认参数名@正则
	EConvert("EConvert"),//转换 {参数},运算值@对应规则或norule
	EDefault("EDefault"),//默认值
	EAppend("EAppend"),//多参数连接 参数,参数@分隔符
	ESelectKey("ESelectKey");//下拉框选中key对应值 selectN@{当前下拉框name}@{父级下拉框name}或null

	private String key;

	private EMRule(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
