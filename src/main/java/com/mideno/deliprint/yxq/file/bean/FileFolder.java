/*
 * Holds one node of a file-and-folder tree as a serializable bean, with plain getters and setters
 * and no logic of its own apart from date formatting and text output. A node points at its parent
 * through parentId and can carry its own children in a list. It also records a name, type, URL,
 * pixel size, scale, sticker data, an optional image byte array and creation and update times.
 * Callers fill it field by field; nothing here checks that the fields agree with each other.
 */
package com.mideno.deliprint.yxq.file.bean;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FileFolder implements Serializable {

    private long id;

    private long parentId;

    private int fileType;

    private String folderName;

    private List<FileFolder> children;

    /**
     * Set on its own, apart from children: nothing here keeps it equal to children.size(), so it
     * can be nonzero while children is null.
     */
    private int childrenNum;

    private String url;

    private int width;

    private int height;

    private String stickers;

    /**
     * Sticker list in millimetre units, as JSON.
     */
    private String stickersMm;

    /**
     * Version of the editor that saved the file; 1 means the millimetre sticker list applies.
     */
    private int appVersion;

    private String remark;

    private float scale;

    /**
     * Only a plain getter and setter touch this value, and toString leaves it out.
     */
    private long templeId;

    private list originHistory;

    /**
     * Kept by reference: the getter and setter pass the same array in and out, so a caller who
     * changes the bytes afterwards also changes what this object holds.
     */
    private  byte[] dataBitmap;

    /**
     * Passed to new Date(long) when formatted, so it is read as milliseconds since the epoch.
     */
    private long createTime;

    private long updateTime;

    public int getChildrenNum() {
        return childrenNum;
    }

    public void setChildrenNum(int childrenNum) {
        this.childrenNum = childrenNum;
    }

    public List<FileFolder> getChildren() {
        return children;
    }

    public void setChildren(List<FileFolder> children) {
        this.children = children;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getStickers() {
        return stickers;
    }

    public void setStickers(String stickers) {
        this.stickers = stickers;
    }

    public String getStickersMm() {
        return stickersMm;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
    @SuppressLint("SimpleDateFormat")
    public String getFormatCreateTime(String pattern) {
        // Builds a new SimpleDateFormat on each call, using the default locale and time zone, and
        // throws IllegalArgumentException if the pattern is invalid. For example, createTime 0
        // with pattern yyyy-MM-dd gives 1970-01-01 when the default zone is UTC.
        return new SimpleDateFormat(pattern).format(new Date(createTime));
    }

    public byte[] getDataBitmap() {
        return dataBitmap;
    }

    public void setDataBitmap(byte[] dataBitmap) {
        this.dataBitmap = dataBitmap;
    }

    public long getTempleId() {
        return templeId;
    }

    public void setTempleId(long templeId) {
        this.templeId = templeId;
    }

    public list getOriginHistory() {
        return originHistory;
    }

    public void setOriginHistory(list originHistory) {
        this.originHistory = originHistory;
    }

    @Override
    public String toString() {
        // Each child in the list prints through its own toString, so the text nests one level
        // deeper for each level of the tree. The fields stickersMm, appVersion, remark, templeId,
        // originHistory and dataBitmap are not included.
        return "FileFolder{" +
                "id=" + id +
                ", parentId=" + parentId +
                ", fileType=" + fileType +
                ", folderName='" + folderName + '\'' +
                ", children=" + children +
                ", childrenNum=" + childrenNum +
                ", url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", stickers='" + stickers + '\'' +
                ", scale=" + scale +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
