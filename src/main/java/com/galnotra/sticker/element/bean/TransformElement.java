/*
 * Carries one transform edit as a final action code with its payload. The payload is a Matrix, an
 * offset pair, a size, a mode number, or a text with a one-dimensional flag array and an index.
 * Every code is fixed by its constructor, and fields outside the chosen code stay null, 0 or
 * false.
 */
package com.galnotra.sticker.element.bean;

import android.graphics.Matrix;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TransformElement extends BaseElement {

    @ActionType
    private final int actionType;

    // for ActionType.MATRIX
    private Matrix matrix;

    // for ActionType.OFFSET
    private float offsetX;
    private float offsetY;

    // for ActionType.SIZE
    private float size;

    // for ActionType.MODE
    private int mode;

    // for ActionType.FLAGS
    private int index;
    private String text;
    /**
     * Held by reference, so edits to the caller's array are seen through getFlags.
     */
    private boolean[] flags;

    /**
     * The only constructor that sets text, flags and index.
     */
    public TransformElement(String text, boolean[] flags, int index) {
        this.actionType = ActionType.FLAGS;
        this.text = text;
        this.flags = flags;
        this.index = index;
    }


    /**
     * Named getActionType here, where most of the other beans use getAction.
     */
    public int getActionType() {
        return actionType;
    }

    public int getIndex() {
        return index;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public int getMode() {
        return mode;
    }

    public String getText() {
        return text;
    }

    public TransformElement(float offsetX, float offsetY) {
        this.actionType = ActionType.OFFSET;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public float getSize() {
        return size;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public boolean[] getFlags() {
        return flags;
    }

    public TransformElement(Matrix matrix) {
        this.actionType = ActionType.MATRIX;
        this.matrix = matrix;
    }

    /**
     * A float picks this SIZE constructor and an int picks the MODE one. So new
     * TransformElement(2f) sets size 2, while new TransformElement(2) sets mode 2.
     */
    public TransformElement(float size) {
        this.actionType = ActionType.SIZE;
        this.size = size;
    }

    public TransformElement(int mode) {
        this.actionType = ActionType.MODE;
        this.mode = mode;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
        /**
         * 矩阵
         */
        int MATRIX = 0;

        /**
         * 偏移
         */
        int OFFSET = 1;

        /**
         * 标记
         */
        int FLAGS = 2;

        /**
         * 尺寸
         */
        int SIZE = 3;

        /**
         * 模式
         */
        int MODE = 4;
    }
}
