/*
 * Holds one app version record as a plain mutable bean: each field is private and read through a
 * getter, and most also have a setter, so an instance is filled field by field and then read. It
 * does no validation or conversion, so any value, including null for the string and map fields, is
 * kept exactly as given.
 */
package com.mideno.deliprint.yxq.sys;

import java.util.Map;

public class AppVersionInfo {

    private String apkUrl;
    /**
     * The numeric fields default to 0 when never set, so a zero time, id or version cannot be told
     * apart from one that was never filled in.
     */
    private long createTime;
    private String createUser;
    private String ctype;
    private int id;
    /**
     * Held as text rather than a boolean, so callers must compare its string value; nothing here
     * restricts which strings are accepted.
     */
    private String isRequiredUpgrade;
    private String isUse;
    private String publisherName;
    private String remark;
    private String status;
    /**
     * Whether the version is already out in the app store; the settings screen offers the update
     * only then.
     */
    private boolean storeUpdated;
    /**
     * Update notes keyed by language ("en", ...).
     */
    private Map<String, String> updateContents;
    private long updateTime;
    private String updateUser;
    private int userId;
    /**
     * The integer version and the textual versionNum are stored independently, and nothing in this
     * class keeps the two consistent.
     */
    private int version;
    private String versionNum;

    public String getApkUrl() {
        return apkUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCtype() {
        return ctype;
    }

    public int getId() {
        return id;
    }

    public String getIsRequiredUpgrade() {
        return isRequiredUpgrade;
    }

    public String getIsUse() {
        return isUse;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public boolean isStoreUpdated() {
        return storeUpdated;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through the result show up in
     * this object; it stays null until a map is assigned.
     */
    public Map<String, String> getUpdateContents() {
        return updateContents;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public int getUserId() {
        return userId;
    }

    public int getVersion() {
        return version;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRequiredUpgrade(String isRequiredUpgrade) {
        this.isRequiredUpgrade = isRequiredUpgrade;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }
}
