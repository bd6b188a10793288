/*
 * Holds one serializable record of template and print settings, with a plain getter and setter for
 * each field, so values are stored exactly as set. getGapHistoryTemplateId is the one method that
 * derives a value: it picks a template id from remark, then templeId, then paperDirection,
 * stopping at the first that yields a number. Several measurement-like fields such as the offsets,
 * scale, size and tail length are kept as strings and are not parsed here.
 */
package com.mideno.deliprint.yxq.file.bean;

import java.io.Serializable;

public class list implements Serializable {
    private String androidContent;
    private String barCode;
    private int height;
    private int historyId;
    private String iosContent;
    private String language;
    private String lrOffset;
    private String minPictureUrl;
    private String name;
    private String paperDirection;
    private String paperType;
    private String pictureUrl;
    private int platform;
    private String printBackground;
    private String remark;
    private String scale;
    private String size;
    private int status;
    private String tailDirection;
    private String tailLength;
    /**
     * templeId is an int, widened to long when getGapHistoryTemplateId returns it.
     */
    private int templeId;
    private int type;
    private int typeId;
    private String typeName;
    private String udOffset;
    private int userId;
    private int width;
    private int yunId;

    public String getAndroidContent() {
        return androidContent;
    }

    public String getBarCode() {
        return barCode;
    }

    /**
     * Resolves a template id as a long by trying three sources in order and returning the first
     * hit; nothing is checked beyond parsing, so a negative number found in remark or
     * paperDirection is returned as is.
     */
    public long getGapHistoryTemplateId() {
        // A remark of the form templateId_ followed by digits wins, e.g. templateId_42 yields 42;
        // the null check keeps startsWith from failing on an unset remark.
        if (remark != null && remark.startsWith("templateId_")) {
            try {
                // Text after the prefix that is empty or not a number, such as templateId_ or
                // templateId_abc, throws here and is swallowed, so control falls through to the
                // next source instead of failing.
                return Long.parseLong(remark.substring("templateId_".length()));
            } catch (NumberFormatException ignored) {
            }
        }
        // templeId counts only when positive; 0, the default for an unset int, and negative values
        // are skipped, e.g. remark null and templeId 7 returns 7.
        if (templeId > 0) {
            return templeId;
        }
        // Last resort reads paperDirection as a number, e.g. "15" gives 15.
        try {
            return Long.parseLong(paperDirection);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getHeight() {
        return height;
    }

    public int getHistoryId() {
        return historyId;
    }

    public String getIosContent() {
        return iosContent;
    }

    public String getLanguage() {
        return language;
    }

    public String getLrOffset() {
        return lrOffset;
    }

    public String getMinPictureUrl() {
        return minPictureUrl;
    }

    public String getName() {
        return name;
    }

    public String getPaperDirection() {
        return paperDirection;
    }

    public String getPaperType() {
        return paperType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getPlatform() {
        return platform;
    }

    public String getPrintBackground() {
        return printBackground;
    }

    public String getRemark() {
        return remark;
    }

    public String getScale() {
        return scale;
    }

    public String getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public String getTailDirection() {
        return tailDirection;
    }

    public String getTailLength() {
        return tailLength;
    }

    public int getTempleId() {
        return templeId;
    }

    public int getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUdOffset() {
        return udOffset;
    }

    public int getUserId() {
        return userId;
    }

    public int getWidth() {
        return width;
    }

    public int getYunId() {
        return yunId;
    }

    public void setAndroidContent(String androidContent) {
        this.androidContent = androidContent;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    public void setIosContent(String iosContent) {
        this.iosContent = iosContent;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLrOffset(String lrOffset) {
        this.lrOffset = lrOffset;
    }

    public void setMinPictureUrl(String minPictureUrl) {
        this.minPictureUrl = minPictureUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaperDirection(String paperDirection) {
        this.paperDirection = paperDirection;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPrintBackground(String printBackground) {
        this.printBackground = printBackground;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTailDirection(String tailDirection) {
        this.tailDirection = tailDirection;
    }

    public void setTailLength(String tailLength) {
        this.tailLength = tailLength;
    }

    public void setTempleId(int templeId) {
        this.templeId = templeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUdOffset(String udOffset) {
        this.udOffset = udOffset;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setYunId(int yunId) {
        this.yunId = yunId;
    }
}
