/*
 * Holds the data for one menu row: an id, a left text with an optional leading icon, a right text
 * with an optional trailing icon, and a remark. LeftRightTextMenuAdapter draws each row from it.
 * The adapter treats icon values above zero as drawable resources, null texts as empty, and an
 * empty remark as a hidden remark line.
 */
package com.mideno.deliprint.yxq.sys;

import com.mideno.deliprint.yxq.R;

/**
 * 一行包含2个文字区域的文字菜单
 * 左边为一个文字区域,允许在文字前面显示一个图标,右边为一个文字区域,允许在文字后面显示一个图标
 */
public class LeftRightTextMenu {

    /**
     * Row ids run from 0 to 12 and each value is distinct, so a row can be told apart by its id
     * alone.
     */
    public static final int ID_SYS_LANGUAGE = 0; //语言
    public static final int ID_SYS_VERSION = 1; //版本
    public static final int ID_SYS_PRIVACY_POLICY = 2; //隐私政策
    public static final int ID_SYS_USER_AGREEMENT = 3; //用户协议
    public static final int ID_SYS_LOGOFF = 4; //注销账号
    public static final int ID_SYS_ABOUT = 5; //关于
    public static final int ID_SYS_DEBUG = 6; //log调试
    public static final int ID_SYS_LOGCAT = 7; //日志输出
    public static final int ID_SYS_CLEAR_LOGCAT = 8; //清除日志文件
    public static final int ID_SYS_UNIT_CONVERSION = 9; //单位换算
    public static final int ID_SYS_FIRMWARE_VERSION = 10; //固件更新
    public static final int ID_SYS_FIRMWARE_TEST = 11;
    public static final int ID_SYS_DEVICE_CHANGE = 12; //切换设备


    /**
     * Set by the constructors and setId; the class stores any int, not only the ID_SYS_ constants.
     */
    private int id;
    //左侧文字菜单的icon,<=0表示无图标
    private int leftIcon;
    //左侧文字菜单的内容
    private String leftText;
    //右侧文字菜单的icon,<=0表示无图标
    private int rightIcon;
    //右侧文字菜单的内容
    private String rightText;
    //备注信息
    private String remarkText;

    /**
     * Sets the right icon to the right-arrow drawable and leaves the left icon at 0, so rows built
     * this way show a trailing arrow and no leading icon.
     */
    public LeftRightTextMenu(int id, String leftText, String rightText, String remarkText) {
        this.id = id;
        this.leftText = leftText;
        this.rightIcon = R.drawable.icon_arrow_right;
        this.rightText = rightText;
        this.remarkText = remarkText;
    }

    /**
     * Only the id is set: the texts stay null, which shows as empty, and both icons stay 0, which
     * shows as none.
     */
    public LeftRightTextMenu(int id) {
        this.id = id;
    }

    /**
     * Both icons are given explicitly; pass 0 to show no icon on that side.
     */
    public LeftRightTextMenu(int id, int leftIcon, String leftText, int rightIcon, String rightText, String remarkText) {
        this.id = id;
        this.leftIcon = leftIcon;
        this.leftText = leftText;
        this.rightIcon = rightIcon;
        this.rightText = rightText;
        this.remarkText = remarkText;
    }

    public int getId() {
        return id;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public String getRightText() {
        return rightText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }


    public void setRemarkText(String remarkText) {
        this.remarkText = remarkText;
    }

    public void setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }
}
