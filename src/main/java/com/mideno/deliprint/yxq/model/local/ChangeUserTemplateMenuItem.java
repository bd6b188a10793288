/*
 * Pairs an int iconRes value with a menu name for one menu entry; the constructor sets both, and
 * the setters may later replace either without checks.
 */
package com.mideno.deliprint.yxq.model.local;

public class ChangeUserTemplateMenuItem {
    private int iconRes;
    private String menuName;

    public ChangeUserTemplateMenuItem(int iconRes, String menuName) {
        this.iconRes = iconRes;
        this.menuName = menuName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
