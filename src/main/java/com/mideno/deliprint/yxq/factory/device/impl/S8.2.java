/*
 * Describes the S8 model. getStyle builds a fresh DeviceStyle and turns off file preview support
 * on it before returning, so every call yields a style with that flag off. The class opts into the
 * newer control flow of the file print preview screen, disables the materials list, and claims
 * names starting with "S8" through safeMatch.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.S8Attrs;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class S8 extends BaseDeviceSeriesStyle {
    @Override
    public String realSeries() {
        return "S8";
    }

    @Override
    public DeviceStyle getStyle() {
        DeviceStyle deviceStyle = new DeviceStyle(
                "S8", R.drawable.device_icon_s8,
                "S8",
                -1, 1,
                false, true,
                new DevicePaper(0, -1, 0, 0, Collections.emptyList()),
                true,
                -1, realSeries(),
                true);
        // This is applied only to the newly built instance, so a caller that changes one returned
        // style does not affect the styles returned by later calls.
        deviceStyle.setSupportFilePreviewOperation(false);

        return deviceStyle;
    }

    @Override
    public IAttrs getAttrs() {
        return new S8Attrs();
    }

    @Override
    boolean safeMatch(String name) {
        return name.startsWith("S8");
    }

    @Override
    public boolean useNewCtrFlowInFilePrintPreviewActivity() {
        return true;
    }

    @Override
    public boolean enableMaterialsList() {
        return false;
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        return null;
    }

}
