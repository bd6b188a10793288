/*
 * Serializable template record: id, name, two picture urls, width, height and a size string, paper
 * and tail settings, background and paint colours, language, menu type, device model,
 * androidContent, bar code and scale. It has plain accessors and no checks.
 */
package com.mideno.deliprint.yxq.template.bean;

import java.io.Serializable;

public class Template implements Serializable {

    /**
     * A new instance holds 0 until setId.
     */
    private long id;
    private String name;
    private String pictureUrl;
    private String minPictureUrl;
    private int width;
    private int height;
    /**
     * size is text kept apart from width and height; setting one does not update the others.
     */
    private String size;
    /**
     * paperType, paperDirection, tailDirection and tailLength are ints whose codes are not defined
     * in this class and are not range-checked.
     */
    private int paperType;
    private int paperDirection;
    private int tailDirection;
    private int tailLength;
    /**
     * false on a new instance, like every boolean field here.
     */
    private boolean printBackground;
    /**
     * Both colours are held as text; this class does no colour parsing.
     */
    private String backgroundColor;
    private String paintColor;
    private String language;
    private String menuType;
    private String deviceModelName;
    /**
     * Free text stored as given; this bean never inspects it.
     */
    private String androidContent;
    /**
     * A String, so leading zeros in a bar code survive.
     */
    private String barCode;
    /**
     * A float, while LabelDraft stores its scale as a double; float to double widens exactly, but
     * double back to float may round.
     */
    private float scale;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getMinPictureUrl() {
        return minPictureUrl;
    }

    public void setMinPictureUrl(String minPictureUrl) {
        this.minPictureUrl = minPictureUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public int getPaperDirection() {
        return paperDirection;
    }

    public void setPaperDirection(int paperDirection) {
        this.paperDirection = paperDirection;
    }

    public int getTailDirection() {
        return tailDirection;
    }

    public void setTailDirection(int tailDirection) {
        this.tailDirection = tailDirection;
    }

    public int getTailLength() {
        return tailLength;
    }

    public void setTailLength(int tailLength) {
        this.tailLength = tailLength;
    }

    public boolean isPrintBackground() {
        return printBackground;
    }

    public void setPrintBackground(boolean printBackground) {
        this.printBackground = printBackground;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getPaintColor() {
        return paintColor;
    }

    public void setPaintColor(String paintColor) {
        this.paintColor = paintColor;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public String getAndroidContent() {
        return androidContent;
    }

    public void setAndroidContent(String androidContent) {
        this.androidContent = androidContent;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
