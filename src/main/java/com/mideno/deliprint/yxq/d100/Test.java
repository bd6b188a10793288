/*
 * A serializable data holder for a print template record. Each field is a plain value read through
 * its getter, and most fields are also written through a matching setter, with no validation,
 * conversion or derived values anywhere in the class.
 */
package com.mideno.deliprint.yxq.d100;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it and stops older serialized copies from reading back.
 */
public class Test implements Serializable {

    /**
     * This and the other Object-typed fields take any value, so readers must check and cast what
     * they get back; the class itself never inspects them.
     */
    private Object barCode;
    private String content;
    /**
     * Sticker list in millimetre units, as JSON.
     */
    private String contentMm;
    /**
     * 0 for templates made before the app version was recorded (iOS ones among them).
     */
    private int appVersion;
    private long createTime;
    private Object createUser;
    /**
     * height and width are double while scale is float, so arithmetic mixing them widens scale to
     * double.
     */
    private double height;
    private int id;
    /**
     * Held as a String rather than a boolean, and the class does not restrict which strings are
     * accepted.
     */
    private String isPrintFrame;
    private String language;
    private int menuId;
    private String minPictureUrl;
    private String name;
    private int orderIndex;
    private String paperDirection;
    private Object paperType;
    private String pictureUrl;
    private Object printBackground;
    private Object remark;
    private float scale;
    private String size;
    private Object sizeId;

    /**
     * Setters store the argument as is, null included for reference types, with no copying or
     * checks.
     */
    public void setBarCode(Object barCode) {
        this.barCode = barCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPrintFrame(String isPrintFrame) {
        this.isPrintFrame = isPrintFrame;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public void setMinPictureUrl(String minPictureUrl) {
        this.minPictureUrl = minPictureUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setPaperDirection(String paperDirection) {
        this.paperDirection = paperDirection;
    }

    public void setPaperType(Object paperType) {
        this.paperType = paperType;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPrintBackground(Object printBackground) {
        this.printBackground = printBackground;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSizeId(Object sizeId) {
        this.sizeId = sizeId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTailDirection(Object tailDirection) {
        this.tailDirection = tailDirection;
    }

    public void setTailLength(Object tailLength) {
        this.tailLength = tailLength;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(Object updateUser) {
        this.updateUser = updateUser;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    /**
     * These fields are declared after the setters that write them, which Java allows, since field
     * order in a class does not limit access from its methods.
     */
    private String status;
    private Object tailDirection;
    private Object tailLength;
    private int templateId;
    private String templateType;
    private long updateTime;
    private Object updateUser;
    private int version;
    private double width;

    /**
     * Getters hand back the stored reference itself, so a caller that mutates a returned Object
     * value changes this record's state.
     */
    public Object getBarCode() {
        return barCode;
    }

    public String getContent() {
        return content;
    }

    /**
     * contentMm has no setter in this class, so outside Java deserialization or reflection it
     * keeps its default null.
     */
    public String getContentMm() {
        return contentMm;
    }

    /**
     * appVersion also has no setter; an instance never filled another way reports 0, which per the
     * field's note reads the same as a template from before versions were recorded.
     */
    public int getAppVersion() {
        return appVersion;
    }

    public double getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getIsPrintFrame() {
        return isPrintFrame;
    }

    public String getLanguage() {
        return language;
    }

    public int getMenuId() {
        return menuId;
    }

    public String getMinPictureUrl() {
        return minPictureUrl;
    }

    public String getName() {
        return name;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public String getPaperDirection() {
        return paperDirection;
    }

    public Object getPaperType() {
        return paperType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Object getPrintBackground() {
        return printBackground;
    }

    public Object getRemark() {
        return remark;
    }

    public float getScale() {
        return scale;
    }

    public String getSize() {
        return size;
    }

    public Object getSizeId() {
        return sizeId;
    }

    public String getStatus() {
        return status;
    }

    public Object getTailDirection() {
        return tailDirection;
    }

    public Object getTailLength() {
        return tailLength;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getTemplateType() {
        return templateType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public Object getUpdateUser() {
        return updateUser;
    }

    /**
     * version is kept apart from appVersion, and the class gives no link between the two.
     */
    public int getVersion() {
        return version;
    }

    public double getWidth() {
        return width;
    }





}
