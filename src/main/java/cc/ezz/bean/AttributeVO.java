/*
 * A plain holder for one attribute row: four string fields with getters and setters and no
 * validation or defaults.
 */
package cc.ezz.bean;

/**
 * 游戏属性 (表 attribute)
 */
public class AttributeVO {

	private String id;
	private String title;
	private String logo;
	private String summary;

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

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

}
