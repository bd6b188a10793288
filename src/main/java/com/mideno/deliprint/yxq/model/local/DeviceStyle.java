/*
 * Describes a printer model: display name, iconRes, model name, Bluetooth and protocol type codes,
 * feature flags, a DevicePaper, a default direction and a series string. The constructor fixes
 * everything except supportFilePreviewOperation, which starts false and is the only field with a
 * setter.
 */
package com.mideno.deliprint.yxq.model.local;

public class DeviceStyle {
    /**
     * bluetoothType and protocolType are plain int codes, and this class stores them without
     * checking their range.
     */
    private int bluetoothType;
    private boolean createLabelSupport;
    private int defaultDirection;// 打印画布方向
    private DevicePaper devicePaper;
    private boolean diffWidthSupport;
    private boolean dynamicsMTU;// 是否从算法获取MTU 尺寸
    private String realSeries;
    private boolean supportFilePreviewOperation;
    private int iconRes;
    private boolean newShakeAlgorithm;
    private String displayName;
    private String modelName;
    private int protocolType;

    public DeviceStyle(String displayName, int iconRes, String modelName, int bluetoothType, int protocolType, boolean createLabelSupport, boolean diffWidthSupport, DevicePaper devicePaper, boolean dynamicsMTU, int defaultDirection, String realSeries, @Deprecated boolean newShakeAlgorithm) {
        this.displayName = displayName;
        this.iconRes = iconRes;
        this.modelName = modelName;
        this.devicePaper = devicePaper;
        this.bluetoothType = bluetoothType;
        this.protocolType = protocolType;
        this.createLabelSupport = createLabelSupport;
        this.diffWidthSupport = diffWidthSupport;
        this.dynamicsMTU = dynamicsMTU;
        this.defaultDirection = defaultDirection;
        this.realSeries = realSeries;
        this.newShakeAlgorithm = newShakeAlgorithm;
        // This is not a constructor argument, so every new style starts without file preview
        // support until the setter turns it on.
        supportFilePreviewOperation = false;
    }

    public int getBluetoothType() {
        return bluetoothType;
    }

    public int getDefaultDirection() {
        return defaultDirection;
    }

    /**
     * Returns the DevicePaper passed in as devicePaper by reference, so changes made through its
     * setters show up here too.
     */
    public DevicePaper getDefaultPaper() {
        return devicePaper;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getModelName() {
        return modelName;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public String getRealSeries() {
        return realSeries;
    }

    public boolean isCreateLabelSupport() {
        return createLabelSupport;
    }

    public boolean isDiffWidthSupport() {
        return diffWidthSupport;
    }

    public boolean isNewShakeAlgorithm() {
        return newShakeAlgorithm;
    }

    public boolean isSupportFilePreviewOperation() {
        return supportFilePreviewOperation;
    }

    public void setSupportFilePreviewOperation(boolean supportFilePreviewOperation) {
        this.supportFilePreviewOperation = supportFilePreviewOperation;
    }
}
