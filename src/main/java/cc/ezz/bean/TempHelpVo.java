/*
 * Bundles the inputs used to help fill in an automatic template: a template id, a content path, a
 * template type, up to three SelectOption value lists, two display names, three joined names, a
 * hidden parameter name and a parameter type. It is a plain mutable holder with no serialization
 * or computation; each accessor reads or replaces one field.
 */
package cc.ezz.bean;

import java.util.List;

public class TempHelpVo {

	/**
	 * 用于模板自动辅助vo
	 */
	private String tempid;// 模板id
	private String contentpath;// 路径地址
	private String customType;// 自动模板类型
	/**
	 * The three value lists start null and stay null until their setters run. The setters keep the
	 * caller's list reference rather than a copy.
	 */
	private List<SelectOption> selcetvalue;// 内容值
	private List<SelectOption> selcetvalue2;// 内容值2
	private List<SelectOption> selcetvalue3;// 内容值3
	private String selcetparamvalue;// 页面显示名称
	private String otherparamvalue;// 页面显示名称2
	private String selectname;// 拼接on2得名称
	private String selectname2;// 拼接on2得名称2
	private String selectname3;// 拼接on2得名称3
	/**
	 * Only holds a name; nothing in this class hides or filters anything by it.
	 */
	private String hiddenparaname;//需要隐藏得参数名称

	public void setSelcetparamvalue(String selcetparamvalue) {
		this.selcetparamvalue = selcetparamvalue;
	}

	public String getOtherparamvalue() {
		return otherparamvalue;
	}

	public void setOtherparamvalue(String otherparamvalue) {
		this.otherparamvalue = otherparamvalue;
	}

	public String getSelcetparamvalue() {
		return selcetparamvalue;
	}

	public void otherparamvalue(String selcetparamvalue) {
		this.selcetparamvalue = selcetparamvalue;
	}

	/**
	 * Declared between methods, but it is an ordinary instance field like the others, held as text
	 * with no check on its content.
	 */
	private String paramstatusNum; // 页面参数类型

	public String getContentpath() {
		return contentpath;
	}

	public void setContentpath(String contentpath) {
		this.contentpath = contentpath;
	}

	public String getTempid() {
		return tempid;
	}

	public void setTempid(String tempid) {
		this.tempid = tempid;
	}

	public String getParamstatusNum() {
		return paramstatusNum;
	}

	public void setParamstatusNum(String paramstatusNum) {
		this.paramstatusNum = paramstatusNum;
	}

	public String getCustomType() {
		return customType;
	}

	public void setCustomType(String customType) {
		this.customType = customType;
	}

	public List<SelectOption> getSelcetvalue() {
		return selcetvalue;
	}

	/**
	 * Passing null is accepted and clears the list.
	 */
	public void setSelcetvalue(List<SelectOption> selcetvalue) {
		this.selcetvalue = selcetvalue;
	}

	public List<SelectOption> getSelcetvalue2() {
		return selcetvalue2;
	}

	public void setSelcetvalue2(List<SelectOption> selcetvalue2) {
		this.selcetvalue2 = selcetvalue2;
	}

	public List<SelectOption> getSelcetvalue3() {
		return selcetvalue3;
	}

	public void setSelcetvalue3(List<SelectOption> selcetvalue3) {
		this.selcetvalue3 = selcetvalue3;
	}

	public String getSelectname() {
		return selectname;
	}

	public void setSelectname(String selectname) {
		this.selectname = selectname;
	}

	public String getSelectname2() {
		return selectname2;
	}

	public void setSelectname2(String selectname2) {
		this.selectname2 = selectname2;
	}

	public String getSelectname3() {
		return selectname3;
	}

	public void setSelectname3(String selectname3) {
		this.selectname3 = selectname3;
	}

	public String getHiddenparaname() {
		return hiddenparaname;
	}

	public void setHiddenparaname(String hiddenparaname) {
		this.hiddenparaname = hiddenparaname;
	}

}
