/*
 * Acts as the single shared GlobalDeviceContext and forwards every interface method unchanged to a
 * target context. getInstance creates the one instance lazily under the class lock, and init sets
 * or replaces the target. Each forwarding call goes through target(), which makes a default on
 * first use when no target is set yet. Calls that arrive before init are answered by that default,
 * and a later init takes over for all calls after it.
 */
package com.mideno.deliprint.yxq.global.device;

import android.content.Context;

import com.mideno.deliprint.yxq.context.proxy.GlobalDeviceContextImpl;

/**
 * The one GlobalDeviceContext the app asks: hands every call on to the context MyApplication
 * gives to init (the build's GlobalDeviceContextImpl); before init, to a plain
 * GlobalDeviceContextImpl.
 */
public class GlobalDeviceContextProxy implements GlobalDeviceContext {

    /**
     * Created on the first getInstance call and never reset afterwards.
     */
    private static GlobalDeviceContextProxy instance;

    /**
     * The context that all calls go to; it stays null until init runs or the first forwarded call
     * creates a default.
     */
    private GlobalDeviceContext target;

    private GlobalDeviceContextProxy() {
    }

    /**
     * synchronized so that two threads asking at the same moment get one instance rather than two.
     */
    public static synchronized GlobalDeviceContextProxy getInstance() {
        if (instance == null) {
            instance = new GlobalDeviceContextProxy();
        }
        return instance;
    }

    /**
     * Can be called more than once, and each call replaces the target, including a default already
     * made by target(). Passing null makes the next forwarded call create a new
     * GlobalDeviceContextImpl.
     */
    public void init(GlobalDeviceContext globalDeviceContext) {
        this.target = globalDeviceContext;
    }

    /**
     * Creates the default only when no target is set and then keeps it, so later calls reach the
     * same object until init replaces it.
     */
    private GlobalDeviceContext target() {
        if (target == null) {
            target = new GlobalDeviceContextImpl();
        }
        return target;
    }

    /**
     * This method and all the ones below pass their arguments and results through without change,
     * so any device-specific answer comes from the target.
     */
    @Override
    public int getDefaultDensityGear() {
        return target().getDefaultDensityGear();
    }

    @Override
    public int getConnectType(String deviceName) {
        return target().getConnectType(deviceName);
    }

    @Override
    public long getDataPacketDelay() {
        return target().getDataPacketDelay();
    }

    @Override
    public int getPaperDirection(String deviceName) {
        return target().getPaperDirection(deviceName);
    }

    @Override
    public float getPrintDotPerMM() {
        return target().getPrintDotPerMM();
    }

    @Override
    public int getPrintImageWidth() {
        return target().getPrintImageWidth();
    }

    @Override
    public boolean isSupportSppPortContext(String deviceName) {
        return target().isSupportSppPortContext(deviceName);
    }

    @Override
    public Context getContext() {
        return target().getContext();
    }

    @Override
    public int getZLibCompressVersion() {
        return target().getZLibCompressVersion();
    }

    @Override
    public int getDefaultPaperType(String deviceName) {
        return target().getDefaultPaperType(deviceName);
    }

    @Override
    public float getPrinterHeaderSize() {
        return target().getPrinterHeaderSize();
    }

    @Override
    public boolean isSupportFilePreviewOperation() {
        return target().isSupportFilePreviewOperation();
    }

    @Override
    public int readSppPortPrintFinishType() {
        return target().readSppPortPrintFinishType();
    }

    @Override
    public boolean supportFirmwareUpdate(String name) {
        return target().supportFirmwareUpdate(name);
    }

    @Override
    public boolean useNewCtrFlowInFilePrintPreviewActivity(String name) {
        return target().useNewCtrFlowInFilePrintPreviewActivity(name);
    }

    @Override
    public String getDeviceRealSeries() {
        return target().getDeviceRealSeries();
    }

    @Override
    public String filterDisplayName(int protocol, String deviceName) {
        return target().filterDisplayName(protocol, deviceName);
    }

    @Override
    public boolean needWaitPagePrintFinishCommand() {
        return target().needWaitPagePrintFinishCommand();
    }

    @Override
    public boolean isTargetDevice(String deviceName, String targetName) {
        return target().isTargetDevice(deviceName, targetName);
    }

    @Override
    public boolean isTargetDeviceByType(String realDeviceType, String targetDeviceType) {
        return target().isTargetDeviceByType(realDeviceType, targetDeviceType);
    }

    @Override
    public void setLanguage(Context context) {
        target().setLanguage(context);
    }

    @Override
    public boolean isSupportRedBlack() {
        return target().isSupportRedBlack();
    }

    @Override
    public boolean getEnableMaterialsList(String deviceName) {
        return target().getEnableMaterialsList(deviceName);
    }

    @Override
    public Context attachBaseContext(Context context) {
        return target().attachBaseContext(context);
    }

    @Override
    public int getPrintProtocol(String deviceName) {
        return target().getPrintProtocol(deviceName);
    }

    @Override
    public boolean needCrop2FitPrinterWidth() {
        return target().needCrop2FitPrinterWidth();
    }

    @Override
    public boolean newFlowControl() {
        return target().newFlowControl();
    }

    @Override
    public boolean isSupportGapPaper() {
        return target().isSupportGapPaper();
    }

    @Override
    public boolean isSupportHorizontalPaper() {
        return target().isSupportHorizontalPaper();
    }

    @Override
    public int getDeviceIcons(String deviceName) {
        return target().getDeviceIcons(deviceName);
    }

    /**
     * Returns whatever array the target returns; this class does not copy it.
     */
    @Override
    public int[] getA4Padding() {
        return target().getA4Padding();
    }

    @Override
    public int getDeviceHomePageIcon(String deviceName) {
        return target().getDeviceHomePageIcon(deviceName);
    }
}
