/*
 * Represents one text edit as a final action code and the fields that code uses. Those fields may
 * be a Matrix, an indexed text, a size, offsets, a counted label, an alignment, spacing or a
 * visibility flag. Constructors fill only their own fields and leave the rest null, 0 or false,
 * and getType reports 0.
 */
package com.galnotra.sticker.element.bean;

import android.graphics.Matrix;
import android.text.Layout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TextElement extends BaseElement {

    @ActionType
    private final int actionType;

    // for ActionType.MATRIX
    private Matrix matrix;

    // for ActionType.TEXT
    private long index;
    private String text;

    // for ActionType.SIZE
    private float size;

    // for ActionType.OFFSET
    private float offsetX;
    private float offsetY;

    // for ActionType.LABEL
    private int count;

    // for ActionType.LABEL
    private String label;

    // for ActionType.EXTRA
    private boolean visible;

    // for ActionType.ALIGNMENT
    private Layout.Alignment alignment;

    // for ActionType.SPACING
    private float spacing;

    public TextElement(Matrix matrix) {
        this.actionType = ActionType.MATRIX;
        this.matrix = matrix;
    }

    /**
     * Overload choice hinges on the first argument. An int, as in new TextElement(2, s), lands
     * here as LABEL, while a long such as 2L goes to the TEXT constructor.
     */
    public TextElement(int count, String label) {
        this.actionType = ActionType.LABEL;
        this.count = count;
        this.label = label;
    }

    public String getText() {
        return text;
    }


    @Override
    public int getType() {
        // Same code 0 as LayoutElement, so getType does not separate the two.
        return 0;
    }

    public int getAction() {
        return actionType;
    }

    public float getSize() {
        return size;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public int getCount() {
        return count;
    }

    public long getIndex() {
        return index;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public TextElement(float offsetX, float offsetY) {
        this.actionType = ActionType.OFFSET;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public float getSpacing() {
        return spacing;
    }

    /**
     * Chosen only when the first argument is a long, and the pair is stored under TEXT.
     */
    public TextElement(long index, String text) {
        this.actionType = ActionType.TEXT;
        this.index = index;
        this.text = text;
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public String getLabel() {
        return label;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public boolean isVisible() {
        return visible;
    }

    public TextElement(float size) {
        this.actionType = ActionType.SIZE;
        this.size = size;
    }

    public TextElement(Layout.Alignment alignment) {
        this.actionType = ActionType.ALIGNMENT;
        this.alignment = alignment;
    }

    /**
     * The code is stored as given. SPACING, EXTRA, STYLE, INDEX and MODE can be set only through
     * this constructor or the boolean one. An int first argument beats the float pair offset
     * constructor, so new TextElement(5, 2f) stores code 5 with spacing 2 and both offsets 0.
     */
    public TextElement(@ActionType int actionType, float spacing) {
        this.actionType = actionType;
        this.spacing = spacing;
    }

    /**
     * Only visible is filled, and the caller's code is kept without a check.
     */
    public TextElement(@ActionType int actionType, boolean visible) {
        this.actionType = actionType;
        this.visible = visible;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
        /**
         * 矩阵
         */
        int MATRIX = 0;

        /**
         * 文本
         */
        int TEXT = 1;

        /**
         * 尺寸
         */
        int SIZE = 2;

        /**
         * 间隔
         */
        int SPACING = 3;

        /**
         * 对齐
         */
        int ALIGNMENT = 4;

        /**
         * 偏移
         */
        int OFFSET = 5;

        /**
         * 标签
         */
        int LABEL = 6;

        /**
         * 特效
         */
        int EXTRA = 7;

        /**
         * 样式
         */
        int STYLE = 8;

        /**
         * 索引
         */
        int INDEX = 9;

        /**
         * 模式
         */
        int MODE = 10;
    }
}
