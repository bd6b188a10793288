/*
 * Holds one home-screen menu entry as integer resource ids plus two display flags. Adapters read
 * the icon, title and subtitle. One flag decides whether a top-end tag shows, and the other
 * whether the subtitle is blanked. The static ID constants give each entry its identity, which is
 * held in id.
 */
package com.mideno.deliprint.yxq.home;

public class HomeMenu {
    /**
     * Compared with the ID_ constants below to tell entries apart.
     */
    private int id;//区分
    private int icon;//展示icon
    /**
     * title, subTitle and topEndTitle are resource ids that adapters pass to setText, not literal
     * text.
     */
    private int title;
    private int subTitle;
    private int topEndTitle;
    /**
     * Stays false unless the showTips constructors or the setter set it.
     */
    private boolean showTopEndTitle;
    /**
     * No constructor sets this, so it starts false and changes only through setHideSubTitle.
     */
    private boolean hideSubTitle;

    public HomeMenu(int id, int icon, int title, int subTitle) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.subTitle = subTitle;
    }

    public HomeMenu(int id, int icon, int title, int subTitle, boolean showTips) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.subTitle = subTitle;
        this.showTopEndTitle = showTips;
    }

    /**
     * Only this constructor sets topEndTitle; the other two leave it at 0.
     */
    public HomeMenu(int id, int icon, int title, int subTitle, int topEndTitle, boolean showTips) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.subTitle = subTitle;
        this.topEndTitle = topEndTitle;
        this.showTopEndTitle = showTips;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getSubTitle() {
        return subTitle;
    }

    public int getTitle() {
        return title;
    }

    public int getTopEndTitle() {
        return topEndTitle;
    }

    public boolean isHideSubTitle() {
        return hideSubTitle;
    }

    public boolean isShowTopEndTitle() {
        return showTopEndTitle;
    }

    public void setHideSubTitle(boolean hideSubTitle) {
        this.hideSubTitle = hideSubTitle;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShowTopEndTitle(boolean showTopEndTitle) {
        this.showTopEndTitle = showTopEndTitle;
    }

    public void setSubTitle(int subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setTopEndTitle(int topEndTitle) {
        this.topEndTitle = topEndTitle;
    }


    public static final int ID_EDITOR = 0;
    public static final int ID_SKM = 1;
    public static final int ID_CLOUD_FILES = 2;
    public static final int ID_IMAGE = 3;
    public static final int ID_ORDER_LIST = 4;
    /**
     * ID_HELP is negative and so lies outside the 0 to 13 range that the other ids fill without
     * gaps.
     */
    public static final int ID_HELP = -1;
    public static final int ID_CLOUD_TEMPLATE = 5;

    public static final int ID_EDITOR_AUTO= 6;

    public static final int ID_PDF_PRINTER= 7;
    public static final int OFF_LINE_FILES= 8;
    public static final int HISTORY_FILES= 9;
    public static final int DOCUMENTS_PRINTING= 10;
    public static final int WEB_PAGE_PRINTING= 11;
    public static final int SCAN_PRINTING= 12;
    public static final int TATTOO_PRINTING= 13;


}
