/*
 * Groups five string values and one TextFontBO, each read and written through its own accessor,
 * with no parsing or range checks.
 */
package com.mideno.deliprint.yxq.Model;

import com.mideno.deliprint.yxq.model.TextFontBO;

import java.io.Serializable;

/**
 * Being Serializable, an instance with a non-null print_font can only be serialized if TextFontBO
 * is Serializable too; otherwise Java throws NotSerializableException.
 */
public class PrintSetBO implements Serializable {
    /**
     * print_num, print_width, print_height and print_textsize are plain strings, so any caller
     * needing numbers must parse them and handle null or non-numeric text.
     */
    String print_num;
    String print_width;
    String print_height;
    String print_desti;
    TextFontBO print_font;
    String print_textsize;

    public String getPrint_num() {
        return print_num;
    }

    public void setPrint_num(String print_num) {
        this.print_num = print_num;
    }

    public String getPrint_width() {
        return print_width;
    }

    public void setPrint_width(String print_width) {
        this.print_width = print_width;
    }

    public String getPrint_height() {
        return print_height;
    }

    public void setPrint_height(String print_height) {
        this.print_height = print_height;
    }

    public String getPrint_desti() {
        return print_desti;
    }

    public void setPrint_desti(String print_desti) {
        this.print_desti = print_desti;
    }

    public TextFontBO getPrint_font() {
        return print_font;
    }

    public void setPrint_font(TextFontBO print_font) {
        this.print_font = print_font;
    }

    public String getPrint_textsize() {
        return print_textsize;
    }

    public void setPrint_textsize(String print_textsize) {
        this.print_textsize = print_textsize;
    }
}
