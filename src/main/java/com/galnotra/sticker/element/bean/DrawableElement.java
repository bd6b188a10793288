/*
 * Carries one drawable-editing action. Each constructor fixes the action code and fills only the
 * field that code uses, leaving the other fields at null or 0. Readers check getAction before
 * deciding which getter holds real data.
 */
package com.galnotra.sticker.element.bean;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DrawableElement extends BaseElement {

    @ActionType
    private final int actionType;

    // for ActionType.DRAWABLE
    private Drawable drawable;

    // for ActionType.VALUE
    private int value;

    // for ActionType.MATRIX
    private Matrix matrix;

    public DrawableElement(Matrix matrix) {
        this.actionType = ActionType.MATRIX;
        this.matrix = matrix;
    }

    public int getAction() {
        return actionType;
    }

    public int getValue() {
        return value;
    }

    public Drawable getDrawable() {
        return drawable;
    }


    @Override
    public int getType() {
        // Returns the same 1 that BaseElement gives by default.
        return 1;
    }

    public Matrix getMatrix() {
        return matrix;
    }


    public DrawableElement(Drawable drawable) {
        this.actionType = ActionType.DRAWABLE;
        this.drawable = drawable;
    }


    public DrawableElement(int value) {
        this.actionType = ActionType.VALUE;
        this.value = value;
    }


    /**
     * Source retention means these codes exist only as int constants after compiling. The
     * annotation adds no runtime check on the values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
        /**
         * 矩阵
         */
        int MATRIX = 0;

        /**
         * 数值
         */
        int VALUE = 1;

        /**
         * 素材
         */
        int DRAWABLE = 2;
    }
}
