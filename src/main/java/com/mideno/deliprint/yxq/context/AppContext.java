/*
 * Keeps process-wide state in one eagerly created singleton: the selected device type (persisted
 * through YXQSPTools), the current print source, a low-power tip flag and launch timing. Print
 * flows call setCurrentPrintType before printing so that addPrintEvent can turn it into a tracking
 * event afterwards. initStart has to run at launch before isColdStart or getAppStartTime return
 * meaningful values. Device capability queries delegate to CustomizedDevicesImpl and
 * DeviceModelFactory, or fall back to fixed model lists.
 */
package com.mideno.deliprint.yxq.context;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.constants.PrintType;
import com.mideno.deliprint.yxq.constants.SPKeys;
import com.mideno.deliprint.yxq.context.events.EventEnum;
import com.mideno.deliprint.yxq.context.events.EventTrackingContext;
import com.mideno.deliprint.yxq.customized.CustomizedDevicesImpl;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.bo.events.EditEventBO;
import com.mideno.deliprint.yxq.tools.YXQSPTools;

/**
 * App上下文设置类，存储一些全局变量
 */
public class AppContext {
    private static AppContext instance = new AppContext();
    /**
     * Read once when the singleton is built; falls back to the customized default type when
     * nothing is stored.
     */
    private String currentDevice = YXQSPTools.getInstance().getString(SPKeys.KEY_DEFAULT_DEVICE_MODEL, CustomizedDevicesImpl.getInstance().getDefaultType());
    private String currentPrintType = null;//用于记录当前打印的类型，用于上报打印成功
    private boolean currentDeviceLowPowerTipsShowed = false;
    private boolean coldStart = false;
    /**
     * Zero until initStart runs; afterwards it holds the launch time in epoch milliseconds.
     */
    private long appStartTime = 0;

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * Maps currentPrintType to a tracking event, stamps the event with the print count and page
     * type, and submits it. A null or unrecognised type records nothing.
     */
    public void addPrintEvent(int printCount, int pageType) {
        EditEventBO bo = null;
        if (currentPrintType != null) {
            switch (currentPrintType) {
                case PrintType.document_to_print:
                    bo = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.print_document);
                    break;
                case PrintType.image_to_print:
                    bo = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.print_image);
                    break;
                case PrintType.order_list_to_print:
                    bo = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.print_list);
                    break;
                case PrintType.tattoo:
                    bo = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.print_tattoo);
                    break;
                case PrintType.scan_to_print:
                    bo = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.print_scan);
                    break;
                case PrintType.pdf_to_print:
                    bo = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.PDF_Preview_Print);
                    break;
                case PrintType.pay_code_to_print:
                    bo = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.PayCode_Preview_Print);
                    break;
                case PrintType.web_to_print:
                    bo = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.print_web);
            }
            if (bo != null) {
                bo.setPrintCount(printCount);
                bo.setPageType(pageType);
                EventTrackingContext.getInstance().addEvent(bo);
            }
        }
    }

    //按渠道和语言返回应用名称
    public String appName() {
        // Both sides of each comparison here are fixed literals, so the branch taken depends on
        // those literals alone. Only the last branch consults the current language, where language
        // id 0 selects the first name.
        if ("xiaomi".equals("ablemark")) {
            return "AbleMark";
        } else if ("xiaomi".equals("huawei")) {
            return "\u6807\u8bb0\u751f\u6d3b";
        } else {
            if (LanguageUtil.getLanguageNoDefault(MyApplication.getInstance()).getId() == 0) {
                return "\u5370\u5c0f\u7b7e";
            } else {
                return "Marklife";
            }
        }
    }

    public long getAppStartTime() {
        return appStartTime;
    }

    public boolean getCurrentDeviceLowPowerTipsShowed() {
        return currentDeviceLowPowerTipsShowed;
    }

    /**
     * Re-seeds a null or blank value from the customized default before returning it, so a cleared
     * setting yields the default again.
     */
    public String getCurrentDeviceType() {
        if (currentDevice == null || currentDevice.isBlank()) {
            currentDevice = CustomizedDevicesImpl.getInstance().getDefaultType();
        }
        return currentDevice;
    }

    public String getCurrentPrintType() {
        return currentPrintType;
    }

    /**
     * Prefers the name of the connected device from DeviceManager. With no name it falls back to
     * the model name of the cached remote device. With neither, it returns the raw current device
     * type rather than a display name.
     */
    public String getDisplayName(Context context) {
        String deviceName = DeviceManager.getInstance().getDeviceName();
        if (!TextUtils.isEmpty(deviceName)) {
            return getDisplayNameByDeviceName(deviceName);
        }
        RemoteDevice remoteDevice = LocalCache.getRemoteDevice(context);
        return remoteDevice != null ? AppContext.getInstance().getDisplayNameByDeviceName(remoteDevice.getModelName()) : AppContext.getInstance().getCurrentDeviceType();
    }

    public String getDisplayNameByDeviceName(String deviceName) {
        return CustomizedDevicesImpl.getInstance().getDisplayNameByDeviceName(deviceName);
    }

    /**
     * Only modelType decides the result: true for the seven listed models, and false for null or
     * any other type.
     */
    public boolean getNotSupportCreateLabelByModelType(String modelType, @Nullable String deviceName) {
        if (modelType == null) {
            return false;
        }
        boolean result = false;
        switch (modelType) {
            case "YEW216":
            case "S8":
            case "A31":
            case "A50":
            case "D210":
            case "U210":
            case "HM-24-28":
                result = true;
        }
        return result;
    }

    public String getRealSeriesByDeviceName(String deviceName) {
        return CustomizedDevicesImpl.getInstance().getRealSeriesByDeviceName(deviceName);
    }

    public String getRealSeriesByModelName(String modelName) {
        return CustomizedDevicesImpl.getInstance().getRealSeriesByModelName(modelName);
    }

    public boolean getSupportDiffWidthByDeviceName(String deviceName) {
        return false;
    }

    /**
     * A model whose create-label configuration has a paper-width type other than -1 counts as
     * supporting differing widths. Otherwise the fixed list decides, so "A31" yields true and
     * "YEW216" yields false.
     */
    public boolean getSupportDiffWidthByModelType(String modelType, @Nullable String deviceName) {
        if (modelType == null) {
            return false;
        }
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceType(modelType);
        if (baseDeviceModel != null && baseDeviceModel.getCreateLabelConfigure() != null && baseDeviceModel.getCreateLabelConfigure().getSupportSetPaperWidthType() != -1) {
            return true;
        }

        boolean result;
        switch (modelType) {
            case "S8":
            case "A31":
            case "A50":
            case "D210":
            case "U210":
            case "HM-24-28":
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }

    /**
     * Counts the launch as cold when the previous run stored no normal-close flag. It also counts
     * as cold when the flag was stored but more than 300000 ms (five minutes) have passed since
     * finally_close_time; a close 200000 ms ago gives a warm start. Resetting the flag to false
     * afterwards makes the next launch cold, unless other code sets the flag true again first.
     */
    public void initStart() {
        boolean is_normal_close = YXQSPTools.getInstance().getBoolean("is_normal_close", false);
        long finally_close_time = YXQSPTools.getInstance().getLong("finally_close_time", 0L);
        appStartTime = System.currentTimeMillis();
        coldStart = is_normal_close ? ((appStartTime - finally_close_time > (1000 * 60 * 5))) : true;
        YXQSPTools.getInstance().setBoolean("is_normal_close", false);
    }

    public boolean isColdStart() {
        return coldStart;
    }

    /**
     * Compares two fixed literals, so the result never changes at runtime.
     */
    public boolean isFullScreen() {
        return "xiaomi".equals("ablemark");
    }

    public void setCurrentDeviceLowPowerTipsShowed(boolean showed) {
        this.currentDeviceLowPowerTipsShowed = showed;
    }

    /**
     * Updates memory and persists the value, so the choice becomes the starting value the next
     * time the singleton is built.
     */
    public void setCurrentDeviceType(String currentDevice) {
        this.currentDevice = currentDevice;
        YXQSPTools.getInstance().putString(SPKeys.KEY_DEFAULT_DEVICE_MODEL, currentDevice);
    }

    /**
     * addPrintEvent reads this value, which stays until it is replaced.
     */
    public void setCurrentPrintType(String type) {
        this.currentPrintType = type;
    }
}
