package com.mideno.deliprint.yxq.view.custom;

/**
 * One entry of a "more" pop-up menu: the action id and its text.
 */
public class PopMenuMoreItem {

    private int id;
    private String text;

    public PopMenuMoreItem(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
