/*
 * Holds one folder record as plain serializable state: counts, creation and update times, owner
 * and updater ids, a type code and a name, with a get and set pair for each field. Nothing is
 * computed or validated; every setter stores its argument as given.
 */
package com.mideno.deliprint.yxq.file.bean;

import java.io.Serializable;

public class FolderData implements Serializable {
    private int count;
    private long createTime;
    private String folderName;
    /**
     * id starts at 0 until setId is called, so a freshly built instance reads as id 0.
     */
    private int id=0;
    private int type;
    private long updateTime;
    private long updateUser;
    private long userId;
    /**
     * isChecked starts false and changes only through setChecked; no other field depends on it.
     */
    private boolean isChecked=false;
    public int getCount() {
        return count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isChecked() {
        return isChecked;
    }
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
