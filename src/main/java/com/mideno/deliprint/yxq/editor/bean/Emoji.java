/*
 * Mutable holder for one emoji entry, with an id, the menu id it belongs to, picture URLs in
 * pictureUrl and minPictureUrl, a name and an ok flag, each filled in through setters after empty
 * construction.
 */
package com.mideno.deliprint.yxq.editor.bean;

public class Emoji {
    private long id;
    private String pictureUrl;
    private String minPictureUrl;
    private long menuId;
    private boolean isOk;
    private String name;
    /**
     * Leaves every field at its default until a setter runs: ids 0, strings null, flag false.
     */
    public Emoji(){

    }
    public long getId() {
        return id;
    }

    public long getMenuId() {
        return menuId;
    }


    public String getMinPictureUrl() {
        return minPictureUrl;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }


    /**
     * With isOk and setOk, the JavaBean property name is ok, not isOk.
     */
    public boolean isOk() {
        return isOk;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }


    public void setMinPictureUrl(String minPictureUrl) {
        this.minPictureUrl = minPictureUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
