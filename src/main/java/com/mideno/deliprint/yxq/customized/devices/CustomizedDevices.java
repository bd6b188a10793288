/*
 * Contract for per-family device tables: name and model lookups, a default paper, connection
 * kinds, support checks and the setup of the add-label device spinner. Members marked @Deprecated
 * are still abstract, so each implementation must provide them.
 */
package com.mideno.deliprint.yxq.customized.devices;

import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;

import com.mideno.deliprint.yxq.global.models.device.data.DefaultPageSize;
import com.mideno.deliprint.yxq.model.local.DevicePaper;

import java.util.List;

public interface CustomizedDevices {

    @Deprecated
    List<DefaultPageSize> getDefaultGapPaperSizeList();

    String getDefaultType();

    List<String> getDeviceListByType(String deviceType);

    String getDeviceType(String deviceName);

    String getDisplayNameByDeviceName(String deviceName);

    @Deprecated
    DevicePaper getPaperSize(Context context);

    String getRealSeriesByDeviceName(String deviceName);

    String getRealSeriesByModelName(String modelName);

    @Deprecated
    List<String> getSizeListByDeviceType(String deviceType, Context context);

    /**
     * Implementations set the spinner's selection themselves; nothing is returned.
     */
    void initAddLabelSpinner(List<String> modelList, String currentDeviceName, Spinner spinnerDevices, EditText etWarning);

    @Deprecated
    boolean isConnectByBLE(String deviceName);

    @Deprecated
    boolean isConnectByCAPrinterSpp(String deviceName);

    @Deprecated
    boolean isConnectBySpp(String deviceName);

    boolean isSupportDevices(String deviceName);

    /**
     * The name matcher the other lookups build on in AbleMarkCustomizedDevices, which delegates it
     * to GlobalDeviceTools.
     */
    boolean isTargetDevice(String deviceName, String targetDeviceName);

    @Deprecated
    boolean supportGapPapersOnly();
}
