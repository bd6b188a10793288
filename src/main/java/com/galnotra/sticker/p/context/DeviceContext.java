package com.galnotra.sticker.p.context;

/**
 * <pre>
 *     desc   : 通用配置界面
 * </pre>
 */
public interface DeviceContext {
    
    /**
     * Through DeviceContextProxy this falls back to 8 when no context is set.
     */
    float getDotPerMM();
    
    int getGraphicRenderingCheckColor();
    
    /**
     * 本地缓存
     *
     * @return {@link EditorLocalCache}
     */
    EditorLocalCache getLocalCache();
    
    boolean scaleImageWhenGetBitmapData();
}
