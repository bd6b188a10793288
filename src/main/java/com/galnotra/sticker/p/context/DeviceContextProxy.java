/*
 * Singleton that forwards DeviceContext calls to the implementation registered with init and
 * supplies default font sizes. getDotPerMM and getLocalCache fall back to 8.0 and a do-nothing
 * cache when nothing is registered. The check-colour and image-scaling getters have no fallback,
 * so init must run before them.
 */
package com.galnotra.sticker.p.context;

/**
 * <pre>
 *     desc   : 对上端界面做代理
 * </pre>
 */
public class DeviceContextProxy implements DeviceContext, DefaultTextSizeProvider {
    
    private static DeviceContextProxy instance = new DeviceContextProxy();
    private static DeviceContext proxyInstance;
    /**
     * The default provider returns 9 for every font family until setDefaultTextSizeProvider
     * replaces it.
     */
    private DefaultTextSizeProvider defaultTextSizeProvider = new DefaultTextSizeProvider() {
        // 默认值是9
        @Override
        public float getDefaultFontSize(final String fontFamily) {
            
            
            return 9.0f;
        }
    };
    
    private DeviceContextProxy() {
    }
    
    public static DeviceContextProxy getInstance() {
        return DeviceContextProxy.instance;
    }
    
    public static void init(final DeviceContext deviceContext) {
        DeviceContextProxy.proxyInstance = deviceContext;
    }
    
    @Override
    public float getDefaultFontSize(final String fontFamily) {
        return this.defaultTextSizeProvider.getDefaultFontSize(fontFamily);
    }
    
    //像素密度
    @Override
    public float getDotPerMM() {
        return (DeviceContextProxy.proxyInstance == null) ? 8.0f :
                DeviceContextProxy.proxyInstance.getDotPerMM();
    }
    
    @Override
    public int getGraphicRenderingCheckColor() {
        // No null check here, unlike getDotPerMM and getLocalCache.
        return DeviceContextProxy.proxyInstance.getGraphicRenderingCheckColor();
    }
    
    //没数据的时候
    @Override
    public EditorLocalCache getLocalCache() {
        // Builds a new fallback cache on each call; its getBoolean ignores the default and returns
        // false, and its setBoolean stores nothing.
        return (DeviceContextProxy.proxyInstance == null) ? new EditorLocalCache() {
            @Override
            public boolean getBoolean(final String key, final Boolean defaultValue) {
                return false;
            }
            
            @Override
            public void setBoolean(final String key, final Boolean value) {
            }
        } : DeviceContextProxy.proxyInstance.getLocalCache();
    }
    
    @Override
    public boolean scaleImageWhenGetBitmapData() {
        return DeviceContextProxy.proxyInstance.scaleImageWhenGetBitmapData();
    }
    
    /**
     * Replaces the provider for all later getDefaultFontSize calls on this singleton.
     */
    public void setDefaultTextSizeProvider(
            final DefaultTextSizeProvider defaultTextSizeProvider) {
        this.defaultTextSizeProvider = defaultTextSizeProvider;
    }
}
