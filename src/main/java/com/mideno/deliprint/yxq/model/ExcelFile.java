/*
 * Serializable bean for one file entry: a long id, the file name, its path, a long creation time
 * and a select flag. Plain getters and setters only; no field is checked, so fileName and path may
 * be null.
 */
package com.mideno.deliprint.yxq.model;

import java.io.Serializable;

public class ExcelFile implements Serializable {

    private long id;
    private String fileName;
    private String path;
    private long createTime;
    /**
     * Selection state lives on the bean itself and is serialized with the other fields; it is
     * false on every new instance.
     */
    private boolean select;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
