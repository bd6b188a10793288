/*
 * Groups a list of sticker tools: the constructor copies the given elements into its own list.
 * Every override returns 0, null or false or does nothing, so the group draws nothing, has zero
 * size and keeps no undo history.
 */
package com.galnotra.sticker.p.e;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.galnotra.sticker.element.bean.BaseElement;

import java.util.LinkedList;

public class OcrStickerView extends StickerTool {
    /**
     * Filled only by the constructor and not read by any method here.
     */
    private final LinkedList<StickerTool> children = new LinkedList<>();

    /**
     * A null argument leaves the list empty. Only the elements are copied, so later changes to the
     * caller's list do not reach this one.
     */
    public OcrStickerView(LinkedList<StickerTool> data){
        if (data != null) {
            this.children.addAll(data);
        }
    }
    @Override
    public void applyMatrix(Matrix matrix, boolean pushUndo) {

    }

    @Override
    public boolean applyUndo(BaseElement element) {
        return false;
    }

    @Override
    public boolean applyRedo(BaseElement element) {
        return false;
    }

    @Override
    public int getDrawConteWidth() {
        return 0;
    }

    @Override
    public int getDrawContentHeight() {
        return 0;
    }

    @Override
    public void barcodeGeneration(@NonNull Canvas targetCanvas) {

    }

    @Override
    public int getContentWidth() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public Drawable getContentDrawable() {
        return null;
    }

    @Override
    public StickerTool setDrawable(@NonNull Drawable drawable) {
        return null;
    }

    @Override
    public StickerTool setDrawAlpha(int alpha) {
        return null;
    }

}
