/*
 * Holds one printer model's settings as separate configuration objects: core, display, Bluetooth,
 * command, label creation, print and hardware. Each group has a plain getter and setter pair. Only
 * the command group gets an instance when the object is built. Every other group stays null until
 * a subclass or caller sets it, so readers must check for null. Two hook methods return neutral
 * results here and can be overridden by subclasses: direction lookup returns -1, and the language
 * update does nothing.
 */
package com.mideno.deliprint.yxq.global.models.device;

/**
 * 打印机型号，对应打印机型的基本配置
 */
public class BaseDeviceModel {
    /**
     * 核心配置
     */
    protected CoreConfigure coreConfigure;
    /**
     * 显示配置
     */
    protected DisplayConfigure displayConfigure;
    /**
     * 蓝牙相关
     */
    protected BluetoothConfigure bluetoothConfigure;
    /**
     * 指令配置
     */
    protected CommandConfigure commandConfigure = new CommandConfigure();
    /**
     * 构建标签的配置内容
     */
    protected CreateLabelConfigure createLabelConfigure;
    /**
     * Like most groups here, stays null until setPrintConfigure is called.
     */
    protected PrintConfigure printConfigure;
    protected DeviceHardwareConfigure deviceHardwareConfigure;

    public BluetoothConfigure getBluetoothConfigure() {
        return bluetoothConfigure;
    }

    public CommandConfigure getCommandConfigure() {
        return commandConfigure;
    }

    public CoreConfigure getCoreConfigure() {
        return coreConfigure;
    }

    public CreateLabelConfigure getCreateLabelConfigure() {
        return createLabelConfigure;
    }

    public DisplayConfigure getDisplayConfigure() {
        return displayConfigure;
    }

    public DeviceHardwareConfigure getDeviceHardwareConfigure() {
        return deviceHardwareConfigure;
    }

    public void setBluetoothConfigure(BluetoothConfigure bluetoothConfigure) {
        this.bluetoothConfigure = bluetoothConfigure;
    }

    public void setCommandConfigure(CommandConfigure commandConfigure) {
        this.commandConfigure = commandConfigure;
    }

    public void setCoreConfigure(CoreConfigure coreConfigure) {
        this.coreConfigure = coreConfigure;
    }

    public void setCreateLabelConfigure(CreateLabelConfigure createLabelConfigure) {
        this.createLabelConfigure = createLabelConfigure;
    }

    public void setDisplayConfigure(DisplayConfigure displayConfigure) {
        this.displayConfigure = displayConfigure;
    }

    public void setDeviceHardwareConfigure(DeviceHardwareConfigure deviceHardwareConfigure) {
        this.deviceHardwareConfigure = deviceHardwareConfigure;
    }
    public void setPrintConfigure(PrintConfigure printConfigure) {
        this.printConfigure = printConfigure;
    }
    public PrintConfigure getPrintConfigure() {
        return printConfigure;
    }



    /**
     * 不同机型有不同的打印方向，这里用来处理不同机型的打印方向
     *
     * @param rotate 旋转角度
     * @return 打印方向，默认 -1
     */
    public int getDirectionByRotate(int rotate) {
        // Returns -1 for every input in the base model, so a rotate of 90 still yields -1 unless a
        // subclass overrides this; callers should treat -1 as "no model-specific direction".
        return -1;
    }

    public void updateDefaultLabelSizeByLanguage(int language) {
        // Does nothing in the base model, so a language change leaves the default label size
        // untouched unless a subclass overrides this.
        return;
    }

}
