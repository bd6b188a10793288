package com.galnotra.sticker.p.callback;

import android.view.MotionEvent;

/**
 * The print edit area as the touch handlers see it: border scaling of the current sticker, its
 * start and end under the names the handlers use, and the editing actions each editor view
 * overrides (the vertical and horizontal editors name theirs differently).
 */
public interface PrintInterface {

    /**
     * Moves the current sticker's border by the finger offset; true when the move was taken.
     */
    boolean contentBorderScaling(float dx, float dy);

    void lock();

    void unLock();

    void rotation(float angle);

    default void onScaleStart() {
    }

    default void onScaleEnd() {
    }

    default void onBorderScaleStart() {
        onScaleStart();
    }

    default void onBorderScaleEnd() {
        onScaleEnd();
    }

    default void beginTouch() {
        onScaleStart();
    }

    default void startTouch() {
        onScaleStart();
    }

    default void touchDown() {
        onScaleStart();
    }

    default void endTouch() {
        onScaleEnd();
    }

    default void touchUp() {
        onScaleEnd();
    }

    // Actions of the vertical editor
    default void deleteSelected() {
    }

    default void deleteAll() {
    }

    default void deleteCurrent() {
    }

    default void resetView() {
    }

    default void onStickerTouchDown(MotionEvent event) {
    }

    default void onStickerTouchUp(MotionEvent event) {
    }

    default void onStickerDoubleTap(MotionEvent event) {
    }

    default void rotateCurrent(float degree) {
    }

    default void copyCurrent() {
    }

    default void copySelected() {
    }

    // Actions of the horizontal editor
    default void onTouchBegin(MotionEvent event) {
    }

    default void onTouchMove(MotionEvent event) {
    }

    default void onTouchEnd(MotionEvent event) {
    }

    default void resetCurrentSticker() {
    }

    default void onEditAction() {
    }

    default void onExtraEditAction() {
    }

    default void resetCanvasMatrix() {
    }

    default void onRotateCurrent(float degree) {
    }

    default void deputySticker() {
    }

    default void deputySelectedSticker() {
    }

    default void removeCurrentItem() {
    }

    default void clearAllItem() {
    }
}
