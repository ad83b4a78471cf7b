/*
 * Holds a manual template definition: an id and name, five custom elements, a sharing flag, an
 * owning user id and an end time. Each custom element is spread over three name strings, an
 * option-count int, an empty-allowed int and three SelectOption lists. All of these are separate
 * fields with plain getters and setters. Java serialization writes the whole object, including
 * every non-null list. No field is derived or validated here.
 */
package cc.ezz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements only the Serializable marker, so default Java serialization writes every
 * non-transient field, which here is all of them.
 */
public class ManualTemplate implements Serializable {

	/**
	 * Fixed at 1 so that Java serialization still accepts previously written streams after
	 * compatible changes; changing it makes reading those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String id;// 模板ID
	private String templateName;// 模板名称
	private String customOneName;// 自定义元素一名称
	private String customOneName2;
	private String customOneName3;
	/**
	 * An int that defaults to 0 when unset. Nothing here ties it to the size of customOneSelect,
	 * so callers must keep the count and the lists consistent themselves.
	 */
	private int customOneType;// 自定义元素一选项个数

	/**
	 * An unset status reads as 0, which, per the existing field comment, means the element may not
	 * be empty.
	 */
	private int customOneStatus;// 自定义元素一是否可以为空 1可以 0不可以
	/**
	 * Element two repeats element one's layout: three names, an option count, an empty-allowed
	 * status and three selection lists declared further down.
	 */
	private String customTwoName;// 自定义元素二名称
	private String customTwoName2;
	private String customTwoName3;
	private int customTwoType;// 自定义元素二选项个数
	private int customTwoStatus;// 自定义元素二是否可以为空 1可以 0不可以

	/**
	 * Elements three, four and five follow the same pattern; each status again reads as 0, meaning
	 * required, until a setter runs.
	 */
	private String customThreeName;// 自定义元素三名称
	private String customThreeName2;
	private String customThreeName3;
	private int customThreeType;// 自定义元素三选项个数

	private int customThreeStatus;// 自定义元素三是否可以为空 1可以 0不可以

	private String customFourName;// 自定义元素四名称
	private String customFourName2;
	private String customFourName3;
	private int customFourType;// 自定义元素四选项个数
	private int customFourStatus;// 自定义元素四是否可以为空 1可以0不可以

	private String customFiveName;// 自定义元素五名称
	private String customFiveName2;
	private String customFiveName3;
	private int customFiveType;// 自定义元素五选项个数
	private int customFiveStatus;// 自定义元素五是否可以为空 1可以0不可以

	/**
	 * When unset, it reads 0, which by its own comment means sharing is allowed.
	 */
	private int customshare;// 是否可以分享 默认0 可以1不可以

	/**
	 * A plain int, so a template with no user set cannot be told apart from user id 0.
	 */
	private int userId;
	/**
	 * Kept as raw text; no date parsing or format check happens here.
	 */
	private String endTime;

	/**
	 * All fifteen lists default to null, and the getters return that null until a setter runs.
	 * During Java serialization each non-null list and every element in it is written too, so both
	 * the list class and its elements must be serializable.
	 */
	private List<SelectOption> customOneSelect;// 选择项

	private List<SelectOption> customOneSelect2;
	private List<SelectOption> customOneSelect3;

	/**
	 * The lowercase s in customTwoselect carries into getCustomTwoselect and setCustomTwoselect,
	 * so code that reaches this property by name must use that spelling.
	 */
	private List<SelectOption> customTwoselect;

	private List<SelectOption> customTwoselect2;
	private List<SelectOption> customTwoselect3;

	private List<SelectOption> customThreeSelect;

	private List<SelectOption> customThreeSelect2;
	private List<SelectOption> customThreeSelect3;

	private List<SelectOption> customFourSelect;

	private List<SelectOption> customFourSelect2;
	private List<SelectOption> customFourSelect3;

	private List<SelectOption> customFiveSelect;

	private List<SelectOption> customFiveSelect2;
	private List<SelectOption> customFiveSelect3;

	/**
	 * Returns the stored list itself, not a copy, so changes made through the result alter this
	 * template.
	 */
	public List<SelectOption> getCustomOneSelect() {
		return customOneSelect;
	}

	public List<SelectOption> getCustomOneSelect2() {
		return customOneSelect2;
	}

	public List<SelectOption> getCustomOneSelect3() {
		return customOneSelect3;
	}

	public List<SelectOption> getCustomTwoselect() {
		return customTwoselect;
	}

	public List<SelectOption> getCustomTwoselect2() {
		return customTwoselect2;
	}

	public List<SelectOption> getCustomTwoselect3() {
		return customTwoselect3;
	}

	public List<SelectOption> getCustomThreeSelect() {
		return customThreeSelect;
	}

	public List<SelectOption> getCustomThreeSelect2() {
		return customThreeSelect2;
	}

	public List<SelectOption> getCustomThreeSelect3() {
		return customThreeSelect3;
	}

	public List<SelectOption> getCustomFourSelect() {
		return customFourSelect;
	}

	public List<SelectOption> getCustomFourSelect3() {
		return customFourSelect3;
	}

	public List<SelectOption> getCustomFiveSelect() {
		return customFiveSelect;
	}

	public List<SelectOption> getCustomFiveSelect2() {
		return customFiveSelect2;
	}

	public List<SelectOption> getCustomFiveSelect3() {
		return customFiveSelect3;
	}

	public String getCustomFourName() {
		return customFourName;
	}

	public void setCustomFourName(String customFourName) {
		this.customFourName = customFourName;
	}

	public String getCustomFourName2() {
		return customFourName2;
	}

	public void setCustomFourName2(String customFourName2) {
		this.customFourName2 = customFourName2;
	}

	public String getCustomFourName3() {
		return customFourName3;
	}

	public void setCustomFourName3(String customFourName3) {
		this.customFourName3 = customFourName3;
	}

	public int getCustomFourType() {
		return customFourType;
	}

	public void setCustomFourType(int customFourType) {
		this.customFourType = customFourType;
	}

	/**
	 * Stores the caller's reference, so the same list object is then shared between the caller and
	 * this template.
	 */
	public void setCustomOneSelect(List<SelectOption> customOneSelect) {
		this.customOneSelect = customOneSelect;
	}

	public void setCustomOneSelect2(List<SelectOption> customOneSelect2) {
		this.customOneSelect2 = customOneSelect2;
	}

	public void setCustomOneSelect3(List<SelectOption> customOneSelect3) {
		this.customOneSelect3 = customOneSelect3;
	}

	public void setCustomTwoselect(List<SelectOption> customTwoselect) {
		this.customTwoselect = customTwoselect;
	}

	public void setCustomTwoselect2(List<SelectOption> customTwoselect2) {
		this.customTwoselect2 = customTwoselect2;
	}

	public void setCustomTwoselect3(List<SelectOption> customTwoselect3) {
		this.customTwoselect3 = customTwoselect3;
	}

	public void setCustomThreeSelect(List<SelectOption> customThreeSelect) {
		this.customThreeSelect = customThreeSelect;
	}

	public void setCustomThreeSelect2(List<SelectOption> customThreeSelect2) {
		this.customThreeSelect2 = customThreeSelect2;
	}

	public void setCustomThreeSelect3(List<SelectOption> customThreeSelect3) {
		this.customThreeSelect3 = customThreeSelect3;
	}

	public void setCustomFourSelect(List<SelectOption> customFourSelect) {
		this.customFourSelect = customFourSelect;
	}

	public void setCustomFourSelect2(List<SelectOption> customFourSelect2) {
		this.customFourSelect2 = customFourSelect2;
	}

	public void setCustomFourSelect3(List<SelectOption> customFourSelect3) {
		this.customFourSelect3 = customFourSelect3;
	}

	public void setCustomFiveSelect(List<SelectOption> customFiveSelect) {
		this.customFiveSelect = customFiveSelect;
	}

	public void setCustomFiveSelect2(List<SelectOption> customFiveSelect2) {
		this.customFiveSelect2 = customFiveSelect2;
	}

	public void setCustomFiveSelect3(List<SelectOption> customFiveSelect3) {
		this.customFiveSelect3 = customFiveSelect3;
	}

	/**
	 * Behaves like the other selection getters; it is only declared apart from them.
	 */
	public List<SelectOption> getCustomFourSelect2() {
		return customFourSelect2;
	}

	public int getCustomFourStatus() {
		return customFourStatus;
	}

	public void setCustomFourStatus(int customFourStatus) {
		this.customFourStatus = customFourStatus;
	}

	public String getCustomFiveName() {
		return customFiveName;
	}

	public void setCustomFiveName(String customFiveName) {
		this.customFiveName = customFiveName;
	}

	public String getCustomFiveName2() {
		return customFiveName2;
	}

	public void setCustomFiveName2(String customFiveName2) {
		this.customFiveName2 = customFiveName2;
	}

	public String getCustomFiveName3() {
		return customFiveName3;
	}

	public void setCustomFiveName3(String customFiveName3) {
		this.customFiveName3 = customFiveName3;
	}

	public int getCustomFiveType() {
		return customFiveType;
	}

	public void setCustomFiveType(int customFiveType) {
		this.customFiveType = customFiveType;
	}

	public int getCustomFiveStatus() {
		return customFiveStatus;
	}

	public void setCustomFiveStatus(int customFiveStatus) {
		this.customFiveStatus = customFiveStatus;
	}

	public String getCustomOneName2() {
		return customOneName2;
	}

	public void setCustomOneName2(String customOneName2) {
		this.customOneName2 = customOneName2;
	}

	public String getCustomOneName3() {
		return customOneName3;
	}

	public void setCustomOneName3(String customOneName3) {
		this.customOneName3 = customOneName3;
	}

	public String getCustomTwoName2() {
		return customTwoName2;
	}

	public void setCustomTwoName2(String customTwoName2) {
		this.customTwoName2 = customTwoName2;
	}

	public String getCustomTwoName3() {
		return customTwoName3;
	}

	public void setCustomTwoName3(String customTwoName3) {
		this.customTwoName3 = customTwoName3;
	}

	public String getCustomThreeName2() {
		return customThreeName2;
	}

	public void setCustomThreeName2(String customThreeName2) {
		this.customThreeName2 = customThreeName2;
	}

	public String getCustomThreeName3() {
		return customThreeName3;
	}

	public void setCustomThreeName3(String customThreeName3) {
		this.customThreeName3 = customThreeName3;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCustomOneName() {
		return customOneName;
	}

	public void setCustomOneName(String customOneName) {
		this.customOneName = customOneName;
	}

	public int getCustomOneType() {
		return customOneType;
	}

	/**
	 * No range check: any int is accepted, including negatives, even though the field is described
	 * as an option count.
	 */
	public void setCustomOneType(int customOneType) {
		this.customOneType = customOneType;
	}

	public int getCustomOneStatus() {
		return customOneStatus;
	}

	/**
	 * Accepts any int, but only 1 and 0 have a meaning given in the field comments.
	 */
	public void setCustomOneStatus(int customOneStatus) {
		this.customOneStatus = customOneStatus;
	}

	public String getCustomTwoName() {
		return customTwoName;
	}

	public void setCustomTwoName(String customTwoName) {
		this.customTwoName = customTwoName;
	}

	public int getCustomTwoType() {
		return customTwoType;
	}

	public void setCustomTwoType(int customTwoType) {
		this.customTwoType = customTwoType;
	}

	public int getCustomTwoStatus() {
		return customTwoStatus;
	}

	public void setCustomTwoStatus(int customTwoStatus) {
		this.customTwoStatus = customTwoStatus;
	}

	public String getCustomThreeName() {
		return customThreeName;
	}

	public void setCustomThreeName(String customThreeName) {
		this.customThreeName = customThreeName;
	}

	public int getCustomThreeType() {
		return customThreeType;
	}

	public void setCustomThreeType(int customThreeType) {
		this.customThreeType = customThreeType;
	}

	public int getCustomThreeStatus() {
		return customThreeStatus;
	}

	public void setCustomThreeStatus(int customThreeStatus) {
		this.customThreeStatus = customThreeStatus;
	}

	public int getCustomshare() {
		return customshare;
	}

	/**
	 * Any int is stored as given; only 0 and 1 carry a documented meaning.
	 */
	public void setCustomshare(int customshare) {
		this.customshare = customshare;
	}

	public int getUserId() {
		return userId;
	}

	/**
	 * No lookup happens; the id is stored as a raw number.
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getEndTime() {
		return endTime;
	}

	/**
	 * Stored unchanged; null is accepted and kept.
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
