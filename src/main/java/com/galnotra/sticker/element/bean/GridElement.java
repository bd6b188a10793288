/*
 * Describes one grid-editing action as a final action code plus the payload for that code. The
 * payload is a Matrix, a size, or a text with a two-dimensional flag array and an index. Fields
 * that belong to the other codes stay at null, 0 or false, so callers branch on getAction first.
 */
package com.galnotra.sticker.element.bean;

import android.graphics.Matrix;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GridElement extends BaseElement {

    // for ActionType.MATRIX
    private Matrix matrixValue;

    @ActionType
    private final int actionType;

    // for ActionType.SIZE
    private float size;

    // for ActionType.FLAGS
    private int index;
    private String text;
    /**
     * Stored by reference, so later writes to the caller's array show through getFlags.
     */
    private boolean[][] flags;


    public GridElement(Matrix matrixValue) {
        this.actionType = ActionType.MATRIX;
        this.matrixValue = matrixValue;
    }

    public int getAction() {
        return actionType;
    }

    public Matrix getMatrixValue() {
        return matrixValue;

    }
    
    public float getSize() {
        return size;
    }


    @Override
    public int getType() {
        return 3;
    }
    
    public String getText() {
        return text;
    }

    /**
     * A float argument lands here. An int literal also widens to float and ends up here, since no
     * constructor takes a single int.
     */
    public GridElement(float size) {
        this.actionType = ActionType.SIZE;
        this.size = size;
    }

    public boolean[][] getFlags() {
        return flags;
    }


    public GridElement(String text, boolean[][] flags, int index) {
        this.actionType = ActionType.FLAGS;
        this.text = text;
        this.flags = flags;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
        /**
         * 矩阵
         */
        int MATRIX = 0;

        /**
         * 尺寸
         */
        int SIZE = 1;

        /**
         * 标记
         */
        int FLAGS = 2;
    }
}
