/*
 * Contract for a printer series: it decides whether a device name belongs to the series and
 * reports the series' firmware handler, home-menu abilities, accuracy, attributes and display
 * style. It also gives flags choosing the control flow in two print activities.
 * BaseDeviceSeriesStyle supplies defaults that concrete series override.
 */
package com.mideno.deliprint.yxq.factory.device;

import android.content.Context;

import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.firmware.IFirmware;
import com.mideno.deliprint.yxq.home.HomeMenu;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.List;

@Deprecated
public interface DeviceSeriesStyle {
    boolean match(String deviceName);

    String getSeriesName();

    IFirmware getFirmware();

    /**
     * getAbilities()
     * 获取设备能力
     * 能力列表
     *
     * @return 能力列表
     */
    List<HomeMenu> getAbilities(Context context);

    boolean isConnected();

    DeviceAccuracy getDeviceAccuracy();

    /**
     * enableMaterialsList
     * 物料清单
     */
    boolean enableMaterialsList();

    IAttrs getAttrs();

    DeviceStyle getStyle();

    boolean useNewCtrFlowInFilePrintPreviewActivity();

    boolean useNewCtrFlowInLabelPrintActivity();

    /**
     * Implementations return the series key they report as; BRBGP12, for example, returns "P12".
     */
    String realSeries();
}
