/*
 * A lazily built singleton that implements CustomizedDevices by forwarding each method, with the
 * same arguments, to one YXQCustomizedDevices created along with the instance. It adds no state,
 * caching or checks of its own, so every answer and every exception comes from that target.
 */
package com.mideno.deliprint.yxq.customized;

import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;

import com.mideno.deliprint.yxq.customized.devices.CustomizedDevices;
import com.mideno.deliprint.yxq.customized.devices.YXQCustomizedDevices;
import com.mideno.deliprint.yxq.global.models.device.data.DefaultPageSize;
import com.mideno.deliprint.yxq.model.local.DevicePaper;

import java.util.List;

/**
 * The device list of this build: hands every call on to the build's CustomizedDevices (the
 * YXQ one; the AbleMark one is for the AbleMark build, see MyApplication).
 */
public class CustomizedDevicesImpl implements CustomizedDevices {

    /**
     * Set on the first getInstance call and kept for the rest of the process.
     */
    private static CustomizedDevicesImpl instance;

    /**
     * Final and created once with the single instance, so every caller of getInstance reaches the
     * same target object.
     */
    private final CustomizedDevices target = new YXQCustomizedDevices();

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private CustomizedDevicesImpl() {
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two
     * instances. Every call takes the lock, even after the instance exists.
     */
    public static synchronized CustomizedDevicesImpl getInstance() {
        if (instance == null) {
            instance = new CustomizedDevicesImpl();
        }
        return instance;
    }

    @Override
    public List<DefaultPageSize> getDefaultGapPaperSizeList() {
        return target.getDefaultGapPaperSizeList();
    }

    @Override
    public String getDefaultType() {
        return target.getDefaultType();
    }

    @Override
    public List<String> getDeviceListByType(String deviceType) {
        return target.getDeviceListByType(deviceType);
    }

    @Override
    public String getDeviceType(String deviceName) {
        return target.getDeviceType(deviceName);
    }

    @Override
    public String getDisplayNameByDeviceName(String deviceName) {
        return target.getDisplayNameByDeviceName(deviceName);
    }

    @Override
    public DevicePaper getPaperSize(Context context) {
        return target.getPaperSize(context);
    }

    @Override
    public String getRealSeriesByDeviceName(String deviceName) {
        return target.getRealSeriesByDeviceName(deviceName);
    }

    @Override
    public String getRealSeriesByModelName(String modelName) {
        return target.getRealSeriesByModelName(modelName);
    }

    @Override
    public List<String> getSizeListByDeviceType(String deviceType, Context context) {
        return target.getSizeListByDeviceType(deviceType, context);
    }

    @Override
    public void initAddLabelSpinner(List<String> modelList, String currentDeviceName, Spinner spinnerDevices, EditText etWarning) {
        // The only method that returns nothing: it hands the model list, current device name,
        // spinner and edit text to the target, and whatever happens to those widgets is decided
        // there.
        target.initAddLabelSpinner(modelList, currentDeviceName, spinnerDevices, etWarning);
    }

    @Override
    public boolean isConnectByBLE(String deviceName) {
        return target.isConnectByBLE(deviceName);
    }

    @Override
    public boolean isConnectByCAPrinterSpp(String deviceName) {
        return target.isConnectByCAPrinterSpp(deviceName);
    }

    @Override
    public boolean isConnectBySpp(String deviceName) {
        return target.isConnectBySpp(deviceName);
    }

    @Override
    public boolean isSupportDevices(String deviceName) {
        return target.isSupportDevices(deviceName);
    }

    @Override
    public boolean isTargetDevice(String deviceName, String targetDeviceName) {
        return target.isTargetDevice(deviceName, targetDeviceName);
    }

    @Override
    public boolean supportGapPapersOnly() {
        return target.supportGapPapersOnly();
    }
}
