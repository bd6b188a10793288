/*
 * Contract through which the printing code asks the host app for device-specific settings such as
 * connection type, protocol, paper type and direction, and icons. Some answers are chosen per
 * device name and the rest take no device argument. It also exposes the app Context and language
 * hooks. No behaviour is shown here; each answer comes from the implementation.
 */
package com.mideno.deliprint.yxq.global.device;

import android.content.Context;

public interface GlobalDeviceContext {
    int getDefaultDensityGear();
    int getConnectType(String deviceName);

    long getDataPacketDelay();

    int getPaperDirection(String deviceName);
    float getPrintDotPerMM();
    int getPrintImageWidth();
    boolean isSupportSppPortContext(String deviceName);
    Context getContext();
    int getZLibCompressVersion();
    int getDefaultPaperType(String deviceName);

    float getPrinterHeaderSize();
    boolean isSupportFilePreviewOperation();
    int readSppPortPrintFinishType();
    boolean supportFirmwareUpdate(String name);
    boolean useNewCtrFlowInFilePrintPreviewActivity(String name);
    public String getDeviceRealSeries();
    /**
     * 自定义动态显示不同别名,例如:
     * 动态显示设备别名，但是传递给打印解码库名称保持统一，比如：
     * 无论在设置，打印文件是将设备称呼为“喵喵喂”，但是传递给打印解码库名称仍然为：“P50”
     *
     * @param protocol 设备对应的protocol
     * @param deviceName 设备命名
     */
    String filterDisplayName(int protocol, String deviceName);

    boolean needWaitPagePrintFinishCommand();

    /**
     * Two matching hooks, one by device name and one by device type string; how names are compared
     * is up to the implementation.
     */
    boolean isTargetDevice(String deviceName, String targetName);

    boolean isTargetDeviceByType(String realDeviceType, String targetDeviceType);

    /**
     * 绑定语言
     */
    void setLanguage(Context context);

    boolean isSupportRedBlack();

    boolean getEnableMaterialsList(String deviceName);

    Context attachBaseContext(Context context);
    int getPrintProtocol(String deviceName);
    boolean needCrop2FitPrinterWidth();
    boolean newFlowControl();

    boolean isSupportGapPaper();

    boolean isSupportHorizontalPaper();

    int getDeviceIcons(String deviceName);
    int[] getA4Padding();

    int getDeviceHomePageIcon(String deviceName);
}
