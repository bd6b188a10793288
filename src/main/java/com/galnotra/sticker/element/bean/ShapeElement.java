/*
 * Carries one shape edit as a final action code plus its payload: a Matrix, an offset pair, a
 * float size, a PathEffect, or an index. Every code is fixed by its constructor, and the Matrix
 * constructor tags its value NONE. Callers read getAction to know which getter holds data.
 */
package com.galnotra.sticker.element.bean;

import android.graphics.Matrix;
import android.graphics.PathEffect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Shape edit action, type code 9. Each constructor sets only its own field, except that an index
 * may carry the size it was left at; all others keep their defaults.
 */
public class ShapeElement extends BaseElement {

    /**
     * 操作类型
     */
    @ActionType
    private final int actionType;

    /**
     * 矩阵数据
     */
    private Matrix matrixValue;

    /**
     * 偏移
     */
    private float offsetX;
    private float offsetY;

    /**
     * 尺寸
     */
    private float sizeX;

    /**
     * 路径特效
     */
    private PathEffect pathEffect;

    /**
     * 索引
     */
    private int index;

    public ShapeElement(Matrix matrixValue) {
        this.actionType = ActionType.NONE;
        this.matrixValue = matrixValue;
    }

    public int getAction() {
        return actionType;
    }

    public Matrix getMatrixValue() {
        return matrixValue;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public ShapeElement(float offsetX, float offsetY) {
        this.actionType = ActionType.OFFSET;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public float getSizeX() {
        return sizeX;
    }

    /**
     * Stores sizeX under PATH. An int argument would bind to the index constructor instead, so new
     * ShapeElement(2f) is a PATH action but new ShapeElement(2) is an INDEX one.
     */
    public ShapeElement(float sizeX) {
        this.actionType = ActionType.PATH;
        this.sizeX = sizeX;
    }

    public int getIndex() {
        return index;
    }

    public PathEffect getPathEffect() {
        return pathEffect;
    }

    public ShapeElement(PathEffect pathEffect) {
        this.actionType = ActionType.PATH_EFFECT;
        this.pathEffect = pathEffect;
    }

    public ShapeElement(int index) {
        this.actionType = ActionType.INDEX;
        this.index = index;
    }

    /**
     * Runs the index constructor first, so the action is INDEX, and then adds the offsets. For
     * example, new ShapeElement(1, 4f, 6f) gives index 1 with offsets 4 and 6 and sizeX 0.
     */
    public ShapeElement(int index, float offsetX, float offsetY) {
        this(index);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }


    @Override
    public int getType() {
        return 9;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
        /**
         * 默认
         */
        int NONE = 0;

        /**
         * 偏移
         */
        int OFFSET = 1;

        /**
         * PATH
         */
        int PATH = 2;

        /**
         * 路径特效
         */
        int PATH_EFFECT = 3;

        /**
         * INDEX
         */
        int INDEX = 4;

    }
}
