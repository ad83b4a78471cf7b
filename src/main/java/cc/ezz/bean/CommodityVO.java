/*
 * A Serializable commodity row with string fields only. templateId refers to a template by id, and
 * the price and selectable quantity stay as text until a caller parses them.
 */
package cc.ezz.bean;

import java.io.Serializable;

/**
 * 商品 (表 Commodity)
 */
public class CommodityVO implements Serializable {

	/**
	 * A fixed UID keeps older serialized commodities readable after field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String id;// 商品id
	private String title;// 名称
	private String money;// 单价
	private String num;// 可选数量
	private String type;// 类型
	private String templateId;// 模板id

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

}
