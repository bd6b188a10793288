/*
 * Describes one menu row: a title string resource, left and right drawable ids, and one of the ID_
 * constants as its identity. The three-argument constructor fills the right icon with a default
 * arrow drawable.
 */
package com.mideno.deliprint.yxq.home;

import com.mideno.deliprint.yxq.R;

public class LeftRightIconMenu {
    public static final int ID_MY_DEVICE = 0;
    public static final int ID_MY_FILES = 1;
    public static final int ID_MY_PRINTER = 2;
    public static final int ID_SYS_WX_KF = 3;
    public static final int ID_SYS_TEL_KF = 4;
    public static final int ID_SYS_HELPER = 5;
    public static final int ID_SYS_SETTING = 6;
    public static final int ID_DRIVER_DOWNLOAD = 7;
    /**
     * Compared with the ID_ constants above to tell rows apart.
     */
    private int id;//区分
    private int leftIcon;//展示leftIcon
    private int rightIcon;//展示rightIcon
    private int title;

    public LeftRightIconMenu(int id, int leftIcon, int title) {
        this.id = id;
        this.leftIcon = leftIcon;
        this.rightIcon = R.drawable.icon_arrow_right;
        this.title = title;
    }

    /**
     * Pass 0 as rightIcon to leave the right side empty, since LeftRightIconMenuAdapter loads a
     * drawable only for ids above 0.
     */
    public LeftRightIconMenu(int id, int leftIcon, int rightIcon, int title) {
        this.id = id;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public int getTitle() {
        return title;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
    }

    public void setTitle(int title) {
        this.title = title;
    }
}
