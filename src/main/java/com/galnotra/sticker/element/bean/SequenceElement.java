/*
 * Describes one edit to an element that can carry a start number with a step, as a final action
 * code plus the payload for that code. The payload may be a size, spacing, an alignment, offsets,
 * a labelled index, a visibility flag, or prefix and suffix strings. Each constructor fixes its
 * own code except the spacing and visibility ones, which take the code from the caller. Fields not
 * set by the chosen constructor keep null, 0 or false.
 */
package com.galnotra.sticker.element.bean;

import android.graphics.Matrix;
import android.text.Layout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SequenceElement extends BaseElement {

    // for ActionType.MATRIX
    private Matrix matrix;

    @ActionType
    private final int actionType;

    // for ActionType.START_NUM
    private long startNum;

    // for ActionType.START_NUM
    private long intervalNum;

    // for ActionType.SIZE
    private float size;

    // for ActionType.SPACING
    private float spacing;

    // for ActionType.OFFSET_X
    private float offsetX;

    // for ActionType.OFFSET_X
    private float offsetY;

    // for ActionType.LABEL
    private int index;
    /**
     * Set together with index, and only by the LABEL constructor.
     */
    private String label;

    // for ActionType.VISIBLE
    private boolean visible;

    // for ActionType.ALIGNMENT
    private Layout.Alignment alignment;

    // for ActionType.PREFIX_SUFFIX
    private String prefix;
    /**
     * No null check is made, so a null prefix or suffix reaches getPrefix and getSuffix unchanged.
     */
    private String suffix;

    public SequenceElement(Matrix matrix) {
        this.actionType = ActionType.MATRIX;
        this.matrix = matrix;
    }

    public int getAction() {
        return actionType;
    }

    public float getSize() {
        return size;
    }


    public float getSpacing() {
        return spacing;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public String getLabel() {
        return label;
    }

    public long getIntervalNum() {
        return intervalNum;
    }

    @Override
    public int getType() {
        return 6;
    }

    public int getIndex() {
        return index;
    }


    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public String getPrefix() {
        return prefix;
    }

    public long getStartNum() {
        return startNum;
    }

    public String getSuffix() {
        return suffix;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Any int or long argument also widens to float and ends up here, since no other single-number
     * constructor exists.
     */
    public SequenceElement(float size) {
        this.actionType = ActionType.SIZE;
        this.size = size;
    }

    /**
     * The only constructor that sets START_NUM. It stores both values with no check on a zero or
     * negative interval.
     */
    public SequenceElement(long startNum, long intervalNum) {
        this.actionType = ActionType.START_NUM;
        this.startNum = startNum;
        this.intervalNum = intervalNum;
    }

    public SequenceElement(String prefix, String suffix) {
        this.actionType = ActionType.PREFIX_SUFFIX;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public SequenceElement(Layout.Alignment alignment) {
        this.actionType = ActionType.ALIGNMENT;
        this.alignment = alignment;
    }

    /**
     * The code is stored as passed. SPACING, VISIBLE, STYLE, INDEX and MODE can be set only
     * through this constructor or the boolean one. An int first argument picks this over the float
     * pair offset constructor, so new SequenceElement(3, 1.5f) gives action 3 with spacing 1.5.
     */
    public SequenceElement(@ActionType int actionType, float spacing) {
        this.actionType = actionType;
        this.spacing = spacing;
    }

    /**
     * Only visible is filled, and the code comes from the caller unchecked.
     */
    public SequenceElement(@ActionType int actionType, boolean visible) {
        this.actionType = actionType;
        this.visible = visible;
    }

    /**
     * Both offsets travel under the single OFFSET_X code, and no constructor sets them separately.
     */
    public SequenceElement(float offsetX, float offsetY) {
        this.actionType = ActionType.OFFSET_X;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public SequenceElement(int index, String label) {
        this.actionType = ActionType.LABEL;
        this.index = index;
        this.label = label;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
        /**
         * 矩阵
         */
        int MATRIX = 0;

        /**
         * 开始数
         */
        int START_NUM = 1;

        /**
         * 尺寸
         */
        int SIZE = 2;

        /**
         * 间隔
         */
        int SPACING = 3;

        /**
         * 对齐模式
         */
        int ALIGNMENT = 4;

        /**
         * 偏移
         */
        int OFFSET_X = 5;

        /**
         * 标签
         */
        int LABEL = 6;

        /**
         * visible
         */
        int VISIBLE = 7;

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

        /**
         * 前缀和后缀
         */
        int PREFIX_SUFFIX = 11;
    }
}
