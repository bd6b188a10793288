/*
 * Process-wide static settings for the editor: pixels per millimetre, page size in millimetres and
 * panel size in pixels, all starting at zero. The setters keep the array they are given rather
 * than a copy, and setPxPerMM is ignored while the block flag is set.
 */
package com.galnotra.sticker.p.constant;

import android.util.Log;

import com.galnotra.sticker.p.tools.EditorLogTools;

/**
 * <pre>
 *     desc   : 面板与纸张尺寸参数
 * </pre>
 */
public class DeviceConstant {
    
    private static float PxPerMM = 0;
    private static boolean blockUpdatePxPerMM = false;
    private static int[] CurrentPageSize = new int[]{0, 0};
    private static int[] CurrentPanelSize = new int[]{0, 0};
    
    public static int[] getCurrentPageSize() {
        return CurrentPageSize;
    }
    
    public static int[] getCurrentPanelSize() {
        return CurrentPanelSize;
    }
    
    public static float getPxPerMM() {
        return DeviceConstant.PxPerMM;
    }
    
    public static boolean isBlockUpdatePxPerMM() {
        return blockUpdatePxPerMM;
    }
    
    public static void printCurrent() {
        // %d needs int arguments, so each array must have at least two entries or String.format
        // throws.
        Log.d("DeviceConstant", String.format("当前面板宽度%dpx,高度%dpx,实际宽度为%dmm,高度%dmm", CurrentPanelSize[0], CurrentPanelSize[1],
                CurrentPageSize[0],
                CurrentPageSize[1]));
    }
    
    public static void setBlockUpdatePxPerMM(boolean blockUpdatePxPerMM) {
        DeviceConstant.blockUpdatePxPerMM = blockUpdatePxPerMM;
    }
    
    public static void setCurrentPageSize(int[] currentPageSize) {
        // The caller's later writes to this array show through getCurrentPageSize.
        CurrentPageSize = currentPageSize;
    }
    
    public static void setCurrentPanelSize(int[] currentPanelSize) {
        CurrentPanelSize = currentPanelSize;
    }
    
    public static void setPxPerMM(float pxPerMM) {
        //blockUpdatePxPerMM=true时 防止更改此常量
        if (DeviceConstant.blockUpdatePxPerMM) {
            return;
        }
        EditorLogTools.d("setPxPerMM->" + pxPerMM);
        DeviceConstant.PxPerMM = pxPerMM;
    }
}
