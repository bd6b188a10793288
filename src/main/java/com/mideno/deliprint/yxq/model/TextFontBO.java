/*
 * A serializable bean that holds one font entry's id, file name and download URL along with
 * display state: download progress, a downloaded flag, a position, a picture and a selected flag.
 */
package com.mideno.deliprint.yxq.model;

import java.io.Serializable;

public class TextFontBO implements Serializable {

    /**
     * id : 1
     * name : FZSTK.TTF
     * font_url
     * is_download
     */

    private int id;
    private String name;
    private String font_url;
    /**
     * Only setProgress changes this after construction, and no range is enforced, so callers
     * decide the scale.
     */
    private float progress;//进度条, 下载进度
    private boolean is_download;
    private int postion;
    private String picture;
    private boolean select;

    public TextFontBO() {
        // A float field already defaults to 0, so this only makes the starting progress explicit.
        this.progress = 0;//初始化下载百分比
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFont_url() {
        return font_url;
    }

    public void setFont_url(String font_url) {
        this.font_url = font_url;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * The getter keeps the field's underscore name, so it is is_download() while the setter is
     * setIs_download().
     */
    public boolean is_download() {
        return is_download;
    }

    public void setIs_download(boolean is_download) {
        this.is_download = is_download;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Selection is a separate flag; nothing here ties it to is_download.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
