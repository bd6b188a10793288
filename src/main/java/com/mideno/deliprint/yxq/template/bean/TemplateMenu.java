/*
 * Serializable menu entry with its own id, a separate menuId, a menuName and an int templateType.
 */
package com.mideno.deliprint.yxq.template.bean;

import java.io.Serializable;

public class TemplateMenu implements Serializable {

    private long id;
    /**
     * menuId and id are distinct fields; setting one leaves the other unchanged, and both are 0 on
     * a new instance.
     */
    private long menuId;
    private String menuName;
    private int templateType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMenuId() {
        return menuId;
    }

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }
}
