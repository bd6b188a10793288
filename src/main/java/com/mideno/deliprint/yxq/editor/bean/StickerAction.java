/*
 * Holds a type code, text and resource id, set once by the constructor and only readable
 * afterwards, as no setters exist.
 */
package com.mideno.deliprint.yxq.editor.bean;

public class StickerAction {
    private int type;
    private String text;
    private int resId;

    public StickerAction(int type, String text, int resId) {
        this.type = type;
        this.text = text;
        this.resId = resId;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getResId() {
        return resId;
    }
}
