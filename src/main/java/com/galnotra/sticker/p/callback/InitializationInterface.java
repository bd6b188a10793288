/*
 * Callbacks that fill a PrintEditFrame with default print data, given the canvas region and the
 * content region.
 */
package com.galnotra.sticker.p.callback;

import android.graphics.RectF;

import com.galnotra.sticker.p.b.PrintEditFrame;

/**
 * <pre>
 *     desc   :  数据初始化界面数据显示
 * </pre>
 */
public interface InitializationInterface {
    void defaultPrintData(PrintEditFrame printEditFrame, RectF canvasRegion, RectF contentRegion);
    void addDefaultPrintData(PrintEditFrame printEditFrame, RectF canvasRegion, RectF contentRegion);
}
