/*
 * Holds one automatic template entry as a mutable bean and lets Android pass it between components
 * inside a Parcel. writeToParcel emits eighteen string fields in a fixed order, which is not the
 * declaration order, and then the three SelectOption lists. CREATOR.createFromParcel reads them
 * back in exactly that sequence, so the two must be edited together. isNullInfo turns the textual
 * nullInfo code into a Boolean, and every other method only reads or replaces one field.
 */
package cc.ezz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cc.ezz.util.StringTool;

import java.util.ArrayList;
import java.util.List;

public class AutomaticTemplateInfo implements Parcelable {

    private String id;// 自动模板Id
    private String templateId;// 模板Id
    private String elementsId;// 微巢Id
    private String type;// 类型
    private String labelName;// 自动模板名称
    private String eleId;// 自动模板元素
    private String eleId2;
    private String eleId3;
    private String eleName;
    private String eleName2;
    private String eleName3;
    /**
     * Kept as text: isNullInfo passes it through StringTool.nullToString and compares the result
     * with "0", so only a result of exactly "0" marks the element as required.
     */
    private String nullInfo;// 是否可为空 0: 不可为空 非0:可为空
    /**
     * The three lists start null on a bean built by hand; on a bean built by CREATOR they are
     * fresh ArrayLists filled from the Parcel.
     */
    private List<SelectOption> content;// 自动模板选择项
    private List<SelectOption> content2;
    private List<SelectOption> content3;
    /**
     * Stored and parceled as a string; no arithmetic is done on it here.
     */
    private String score;// 积分
    private String mark;// 备注1
    private String confirmTextId;// 确认项目--选择项ID
    private String confirmTextName;// 确认项目--选择项名称
    private String backWebRule;// 后置规则ID
    private String beforeWebRule;// 前置规则ID

    /**
     * Parcelable requires a public static field with exactly this name; the framework finds it by
     * reflection to rebuild instances.
     */
    public static final Creator<AutomaticTemplateInfo> CREATOR = new Creator<AutomaticTemplateInfo>() {

        @Override
        public AutomaticTemplateInfo[] newArray(int size) {
            // Returns an array whose slots are all null.
            return new AutomaticTemplateInfo[size];
        }

        @Override
        public AutomaticTemplateInfo createFromParcel(Parcel source) {
            // Uses the implicit no-argument constructor and writes the private fields directly,
            // which the nested Creator is allowed to do.
            AutomaticTemplateInfo automaticTemplateInfo = new AutomaticTemplateInfo();
            // Reads must follow writeToParcel step for step because a Parcel stores bare values.
            // For example, reading score before nullInfo would put the score text into nullInfo
            // and the nullInfo code into score.
            automaticTemplateInfo.id = source.readString();
            automaticTemplateInfo.templateId = source.readString();
            automaticTemplateInfo.elementsId = source.readString();
            automaticTemplateInfo.type = source.readString();
            automaticTemplateInfo.labelName = source.readString();
            automaticTemplateInfo.eleId = source.readString();
            automaticTemplateInfo.eleId2 = source.readString();
            automaticTemplateInfo.eleId3 = source.readString();
            automaticTemplateInfo.eleName = source.readString();
            automaticTemplateInfo.eleName2 = source.readString();
            automaticTemplateInfo.eleName3 = source.readString();
            automaticTemplateInfo.nullInfo = source.readString();
            automaticTemplateInfo.score = source.readString();
            automaticTemplateInfo.mark = source.readString();
            automaticTemplateInfo.confirmTextId = source.readString();
            automaticTemplateInfo.confirmTextName = source.readString();
            automaticTemplateInfo.backWebRule = source.readString();
            automaticTemplateInfo.beforeWebRule = source.readString();
            // Each list is created empty first because readList appends into an existing list
            // rather than returning a new one.
            automaticTemplateInfo.content = new ArrayList<SelectOption>();
            // The Creator class's own class loader is handed to readList so that list elements
            // written with a class name can be instantiated.
            source.readList(automaticTemplateInfo.content, this.getClass()
                    .getClassLoader());
            automaticTemplateInfo.content2 = new ArrayList<SelectOption>();
            source.readList(automaticTemplateInfo.content2, this.getClass()
                    .getClassLoader());
            automaticTemplateInfo.content3 = new ArrayList<SelectOption>();
            source.readList(automaticTemplateInfo.content3, this.getClass()
                    .getClassLoader());
            return automaticTemplateInfo;
        }
    };

    /**
     * Returns a boxed Boolean: false when the normalized nullInfo equals "0" and true for any
     * other value. For example, "1" gives true and "0" gives false.
     */
    public Boolean isNullInfo() {
        if (StringTool.nullToString(getNullInfo()).equals("0")) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int describeContents() {
        // Zero tells Parcelable that the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format read by CREATOR: eighteen strings, with score placed after
        // nullInfo, then content, content2 and content3.
        dest.writeString(id);
        dest.writeString(templateId);
        dest.writeString(elementsId);
        dest.writeString(type);
        dest.writeString(labelName);
        dest.writeString(eleId);
        dest.writeString(eleId2);
        dest.writeString(eleId3);
        dest.writeString(eleName);
        dest.writeString(eleName2);
        dest.writeString(eleName3);
        dest.writeString(nullInfo);
        dest.writeString(score);
        dest.writeString(mark);
        dest.writeString(confirmTextId);
        dest.writeString(confirmTextName);
        dest.writeString(backWebRule);
        dest.writeString(beforeWebRule);
        // writeList writes each element by its runtime type, so every element must be a type
        // Parcel can marshal or the call throws.
        dest.writeList(content);
        dest.writeList(content2);
        dest.writeList(content3);

    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getConfirmTextId() {
        return confirmTextId;
    }

    public void setConfirmTextId(String confirmTextId) {
        this.confirmTextId = confirmTextId;
    }

    public String getConfirmTextName() {
        return confirmTextName;
    }

    public void setConfirmTextName(String confirmTextName) {
        this.confirmTextName = confirmTextName;
    }

    public String getBackWebRule() {
        return backWebRule;
    }

    public void setBackWebRule(String backWebRule) {
        this.backWebRule = backWebRule;
    }

    public String getBeforeWebRule() {
        return beforeWebRule;
    }

    public void setBeforeWebRule(String beforeWebRule) {
        this.beforeWebRule = beforeWebRule;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getElementsId() {
        return elementsId;
    }

    public void setElementsId(String elementsId) {
        this.elementsId = elementsId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getEleId() {
        return eleId;
    }

    public void setEleId(String eleId) {
        this.eleId = eleId;
    }

    public String getEleId2() {
        return eleId2;
    }

    public void setEleId2(String eleId2) {
        this.eleId2 = eleId2;
    }

    public String getEleId3() {
        return eleId3;
    }

    public void setEleId3(String eleId3) {
        this.eleId3 = eleId3;
    }

    public String getEleName() {
        return eleName;
    }

    public void setEleName(String eleName) {
        this.eleName = eleName;
    }

    public String getEleName2() {
        return eleName2;
    }

    public void setEleName2(String eleName2) {
        this.eleName2 = eleName2;
    }

    public String getEleName3() {
        return eleName3;
    }

    public void setEleName3(String eleName3) {
        this.eleName3 = eleName3;
    }

    public String getNullInfo() {
        return nullInfo;
    }

    public void setNullInfo(String nullInfo) {
        this.nullInfo = nullInfo;
    }

    public List<SelectOption> getContent() {
        return content;
    }

    /**
     * Keeps the caller's list reference, so later changes made to that list show up here and in
     * any parceled copy made afterwards.
     */
    public void setContent(List<SelectOption> content) {
        this.content = content;
    }

    public List<SelectOption> getContent2() {
        return content2;
    }

    public void setContent2(List<SelectOption> content2) {
        this.content2 = content2;
    }

    public List<SelectOption> getContent3() {
        return content3;
    }

    public void setContent3(List<SelectOption> content3) {
        this.content3 = content3;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

}
