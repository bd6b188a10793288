/*
 * Records one path-effect edit: a Matrix, a PathEffect, or a float width tagged with a code the
 * caller chooses. The final action code tells which of these fields holds data, and the rest stay
 * null or 0.
 */
package com.galnotra.sticker.element.bean;

import android.graphics.Matrix;
import android.graphics.PathEffect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PathEffectElement extends BaseElement {

    @ActionType
    private final int actionType;

    // for ActionType.VALUE
    private float width;

    // for ActionType.MATRIX
    private Matrix matrix;
    // for ActionType.PATH_EFFECT
    private PathEffect pathEffect;

    public PathEffectElement(Matrix matrix) {
        this.actionType = ActionType.MATRIX;
        this.matrix = matrix;
    }

    public int getAction() {
        return actionType;
    }


    public float getWidth() {
        return width;
    }

    @Override
    public int getType() {
        return 8;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public PathEffect getPathEffect() {
        return pathEffect;
    }

    /**
     * The PathEffect is kept by reference, and width stays 0.
     */
    public PathEffectElement(PathEffect pathEffect) {
        this.actionType = ActionType.PATH_EFFECT;
        this.pathEffect = pathEffect;
    }

    /**
     * VALUE and WIDTH can be stored only through this constructor. Any int is accepted as the
     * code, and the float always goes to width.
     */
    public PathEffectElement(@ActionType int actionType, float width) {
        this.actionType = actionType;
        this.width = width;
    }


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
         * 宽度
         */
        int WIDTH = 2;

        /**
         * 路径特效
         */
        int PATH_EFFECT = 3;
    }
}
