/*
 * Serializable record of one sticker layout: width and height, scale, ids, folder name, app
 * version, and two sticker lists, one of StickerBean and one of StickerBeanCompatibleMM. It only
 * holds state. Getters and setters read and write fields directly with no validation or copying,
 * so callers share the list instances they pass in or receive.
 */
package com.galnotra.sticker.p.a;

import java.io.Serializable;
import java.util.List;

public class StickerData implements Serializable {
    private int appVersion;

    private String folderName;

    private int height;
    private long id;
    private long parentId;
    private float scale;
    /**
     * Kept apart from stickerBeanList; nothing in this class keeps the two lists in step.
     */
    private List<StickerBeanCompatibleMM> stickerBeanListMM;
    private long templeId;

    private int width;

    private boolean hasTable;

    /**
     * Read through getStickers but written through setStickerBeanList, so the accessor names do
     * not match.
     */
    private List<StickerBean> stickerBeanList;

    /**
     * These three flags start false and change only through their setters or when deserialization
     * restores saved values.
     */
    private boolean iOS = false;
    private boolean noNeed2Update = false;
    private boolean history = false;

    public int getAppVersion() {
        return appVersion;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public float getScale() {
        return scale;
    }

    public List<StickerBeanCompatibleMM> getStickerBeanListMM() {
        return stickerBeanListMM;
    }

    public List<StickerBean> getStickers() {
        return stickerBeanList;
    }

    public long getTempleId() {
        return templeId;
    }

    public int getWidth() {
        return width;
    }

    public boolean isHasTable() {
        return hasTable;
    }

    public boolean isHistory() {
        return history;
    }

    public boolean isNoNeed2Update() {
        return noNeed2Update;
    }

    public boolean isiOS() {
        return iOS;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setHasTable(boolean hasTable) {
        this.hasTable = hasTable;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNoNeed2Update(boolean noNeed2Update) {
        this.noNeed2Update = noNeed2Update;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setStickerBeanList(List<StickerBean> stickerBeanList) {
        this.stickerBeanList = stickerBeanList;
    }

    public void setStickerBeanListMM(List<StickerBeanCompatibleMM> stickerBeanListMM) {
        this.stickerBeanListMM = stickerBeanListMM;
    }

    public void setTempleId(long templeId) {
        this.templeId = templeId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setiOS(boolean iOS) {
        this.iOS = iOS;
    }

    /**
     * Fixed UID that Java serialization checks on load; changing it makes instances serialized
     * with the old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7236660917583552088L;

}
