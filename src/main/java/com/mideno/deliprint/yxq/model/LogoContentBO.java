/*
 * Serializable logo entry: a string id, a name, two picture strings (picture and picture_show) and
 * is_print. Every field is a String, is_print included, so a flag value arrives as text and must
 * be compared as text, not as a boolean.
 */
package com.mideno.deliprint.yxq.model;

import java.io.Serializable;

public class LogoContentBO implements Serializable {

    private String id;
    private String name;
    private String picture;
    private String picture_show;
    private String is_print;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPicture_show() {
        return picture_show;
    }

    public void setPicture_show(String picture_show) {
        this.picture_show = picture_show;
    }

    public String getIs_print() {
        return is_print;
    }

    public void setIs_print(String is_print) {
        this.is_print = is_print;
    }
}
