/*
 * Holds a model's Bluetooth settings: a type code that starts at 2 and a flag for SPP context
 * support that starts false, both changeable through their setters.
 */
package com.mideno.deliprint.yxq.global.models.device;

/**
 * 蓝牙相关配置
 */
public class BluetoothConfigure {
    /**
     * 蓝牙类型
     */
    protected int bluetoothType = 2;
    /**
     * 是否支持 SPP 上下文构建
     */
    private boolean supportSppContext = false;

    public int getBluetoothType() {
        return bluetoothType;
    }

    public boolean isSupportSppContext() {
        return supportSppContext;
    }

    public void setBluetoothType(int bluetoothType) {
        this.bluetoothType = bluetoothType;
    }

    public void setSupportSppContext(boolean supportSppContext) {
        this.supportSppContext = supportSppContext;
    }
}
