/*
 * Holds one emoji group's numeric id and menu name, with plain getters and setters and no checks.
 * A new instance starts with id 0 and a null name.
 */
package com.mideno.deliprint.yxq.editor.bean;

public class EmojiGroup {

    private long id;
    private String menuName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
