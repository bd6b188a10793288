/*
 * Holds the id, label, style and optional colour of one BottomMenuFragment row. text starts null
 * and is set before the menu builds its views; a menuColor of 0 means no colour, so the style
 * decides.
 */
package com.mideno.deliprint.yxq.widget.bottompopfragmentmenu;

/**
 * One row of {@link BottomMenuFragment}.
 */
public class MenuItem {

    /**
     * STRESS rows are drawn red unless a colour is set.
     */
    public enum MenuItemStyle {
        COMMON, STRESS
    }

    private int menuId;
    private String text;
    private MenuItemStyle style = MenuItemStyle.COMMON;
    private int menuColor;

    public MenuItem(int menuId) {
        this.menuId = menuId;
    }

    public int getMenuId() {
        return menuId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MenuItemStyle getStyle() {
        return style;
    }

    public void setStyle(MenuItemStyle style) {
        this.style = style;
    }

    public int getMenuColor() {
        return menuColor;
    }

    public void setMenuColor(int menuColor) {
        this.menuColor = menuColor;
    }
}
