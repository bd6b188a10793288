/*
 * Holds a single text-layout edit as an unchangeable action code plus the field that code needs.
 * That field may be a Matrix, a count, text, an alignment, spacing, an offset pair, a label with
 * its index, or a visibility flag. Each constructor sets one code and its value, and every other
 * field keeps null, 0 or false. Readers must branch on getActionType before trusting any getter,
 * and getType reports 0.
 */
package com.galnotra.sticker.element.bean;

import android.graphics.Matrix;
import android.text.Layout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LayoutElement extends BaseElement {

    /**
     * 矩阵数据
     */
    private Matrix matrixValue;
    /**
     * 操作类型
     */
    @ActionType
    private final int actionType;

    /**
     * 字号
     */
    private float size;

    /**
     * 间隔
     */
    private float spacing;

    /**
     * 对齐模式
     */
    private Layout.Alignment alignment;

    /**
     * 偏移
     */
    private float offsetX;
    private float offsetY;

    /**
     * 数量
     */
    private int count;

    /**
     * 文本
     */
    private String text;
    /**
     * label and index are filled together, and only by the LABEL constructor.
     */
    private String label;
    private int index;
    /**
     * Set only through the constructor that takes an action code with a boolean.
     */
    private boolean visible;

    public LayoutElement(Matrix matrixValue) {
        this.actionType = ActionType.MATRIX;
        this.matrixValue = matrixValue;
    }

    public int getActionType() {
        return actionType;
    }

    public int getCount() {
        return count;
    }

    public Matrix getMatrixValue() {
        return matrixValue;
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

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }


    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Overloads split by argument type: new LayoutElement(3) picks this count constructor, while
     * new LayoutElement(3f) picks the size one.
     */
    public LayoutElement(int count) {
        this.actionType = ActionType.COUNT;
        this.count = count;
    }

    public LayoutElement(float size) {
        this.actionType = ActionType.SIZE;
        this.size = size;
    }

    public LayoutElement(String text) {
        this.actionType = ActionType.TEXT;
        this.text = text;
    }

    public LayoutElement(Layout.Alignment alignment) {
        this.actionType = ActionType.ALIGNMENT;
        this.alignment = alignment;
    }

    /**
     * The caller supplies the code and it is stored unchecked. SPACING, VISIBLE, INDEX, OFFSET_Y
     * and MODE can be stored only through this constructor or the boolean one. An int first
     * argument chooses this constructor over the offset one, so new LayoutElement(5, 2f) records
     * action 5 with spacing 2 and both offsets 0.
     */
    public LayoutElement(@ActionType int actionType, float spacing) {
        this.actionType = actionType;
        this.spacing = spacing;
    }

    /**
     * The code is stored as passed, and only visible is set, so the other getters return defaults.
     */
    public LayoutElement(@ActionType int actionType, boolean visible) {
        this.actionType = actionType;
        this.visible = visible;
    }

    public LayoutElement(float offsetX, float offsetY) {
        this.actionType = ActionType.OFFSET;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public LayoutElement(int index, String label) {
        this.actionType = ActionType.LABEL;
        this.index = index;
        this.label = label;
    }


    @Override
    public int getType() {
        // Same code 0 as TextElement, so getType alone does not tell the two apart.
        return 0;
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
         * 间距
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
         * 可见
         */
        int VISIBLE = 7;

        /**
         * 索引
         */
        int INDEX = 8;

        /**
         * 偏移Y
         */
        int OFFSET_Y = 9;

        /**
         * 对齐模式
         */
        int MODE = 10;

        /**
         * 行数
         */
        int COUNT = 11;
    }
}
