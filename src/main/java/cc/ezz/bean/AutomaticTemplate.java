/*
 * A Serializable automatic template that is filled through setters, field by field. It holds the
 * template's id and name, account, password and payment fields, and its elements in list_type. The
 * class does no parsing or checks, so numeric-looking values such as faceValue and buyNumber stay
 * as the strings they were given. Since it is Serializable, every non-static field, including the
 * password fields, is part of the serialized form.
 */
package cc.ezz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 自动模板 (ServiceInteface_Commodity 的返回)
 */
public class AutomaticTemplate implements Serializable {

	/**
	 * A fixed serialVersionUID lets Java still read data written before a field was added or
	 * removed; fields missing from that data take their default values.
	 */
	private static final long serialVersionUID = 1L;

	private String id;// 模板ID
	private String templateName;// 模板名称
	/**
	 * endTime is kept as text; no date parsing or comparison happens here.
	 */
	private String endTime;
	private String status;
	private String payPassword;
	private String trainIP;
	private String password;
	private String buyNumber;
	private String trainKey;
	private String account;
	private String code;
	private String payNumber;
	/**
	 * type is the only int field, so when unset it is 0 rather than null.
	 */
	private int type;
	private String faceValue;
	private String templateContent;
	private String unit;
	/**
	 * list_type is null until set; no empty list is created by default.
	 */
	private List<AutomaticTemplateInfo> list_type;// 模板元素

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPayPassword() {
		return payPassword;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	public String getTrainIP() {
		return trainIP;
	}

	public void setTrainIP(String trainIP) {
		this.trainIP = trainIP;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getBuyNumber() {
		return buyNumber;
	}

	public void setBuyNumber(String buyNumber) {
		this.buyNumber = buyNumber;
	}

	public String getTrainKey() {
		return trainKey;
	}

	public void setTrainKey(String trainKey) {
		this.trainKey = trainKey;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setPayNumber(String payNumber) {
		this.payNumber = payNumber;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFaceValue() {
		return faceValue;
	}

	public void setFaceValue(String faceValue) {
		this.faceValue = faceValue;
	}

	public String getTemplateContent() {
		return templateContent;
	}

	public void setTemplateContent(String templateContent) {
		this.templateContent = templateContent;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * The stored list itself is returned, not a copy, so changes made through it change this
	 * template.
	 */
	public List<AutomaticTemplateInfo> getList_type() {
		return list_type;
	}

	public void setList_type(List<AutomaticTemplateInfo> list_type) {
		this.list_type = list_type;
	}

}
