/*
 * A Serializable holder for three image strings (head, android_mid, tail), two int pixel values, a
 * long time and a list of content strings. Each field is read and written only through its plain
 * getter and setter, and no value is checked.
 */
package com.mideno.deliprint.yxq.model;

import java.util.List;
import java.io.Serializable;

public class Bill implements Serializable {

    private String head_img;
    private String android_mid_img;
    private String tail_img;
    private int text_l_px;
    private int text_r_px;
    private long time;
    /**
     * Stays null until setContent is called, and the getter returns the stored list itself, so a
     * caller's changes to it show in this Bill.
     */
    private List<String> content;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getAndroid_mid_img() {
        return android_mid_img;
    }

    public void setAndroid_mid_img(String android_mid_img) {
        this.android_mid_img = android_mid_img;
    }

    public String getTail_img() {
        return tail_img;
    }

    public void setTail_img(String tail_img) {
        this.tail_img = tail_img;
    }

    public int getText_l_px() {
        return text_l_px;
    }

    public void setText_l_px(int text_l_px) {
        this.text_l_px = text_l_px;
    }

    public int getText_r_px() {
        return text_r_px;
    }

    public void setText_r_px(int text_r_px) {
        this.text_r_px = text_r_px;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
