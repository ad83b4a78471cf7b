/*
 * A pru row of four strings, plus a Bitmap that holds the downloaded logo in memory.
 */
package cc.ezz.bean;

import android.graphics.Bitmap;

/**
 * 场次/运营方 (表 pru); bitmap 为下载的 logo, 不入库
 */
public class PruVO {

	private String id;
	private String title;
	private String logo;
	private String summary;
	/**
	 * bitmap is null until set. The class implements neither Parcelable nor Serializable, so the
	 * image stays inside the current process.
	 */
	private Bitmap bitmap;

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

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

}
