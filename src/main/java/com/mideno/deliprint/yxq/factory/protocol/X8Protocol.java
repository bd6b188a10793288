package com.mideno.deliprint.yxq.factory.protocol;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

/**
 * X8 (A4 over SPP). The D210 model is the X8 hardware, so X8 uses the D210 command layout.
 */
public class X8Protocol extends D210Protocol {

    /**
     * True while a page's data is being prepared; the file print screen ignores taps meanwhile.
     */
    public static volatile boolean sendingData = false;

    @Override
    public byte[] getData(DeviceStyle deviceStyle, ProtocolParams param) {
        sendingData = true;
        try {
            return super.getData(deviceStyle, param);
        } finally {
            sendingData = false;
        }
    }

    /**
     * Without a series style the paper types are the D210 layout's (the base class knows the
     * series by the name "D210" only).
     */
    @Override
    protected int getRealPageType2Device(DeviceStyle style, int pageType) {
        if (style != null) {
            return super.getRealPageType2Device(style, pageType);
        }
        switch (pageType) {
            case 2:
                return 20;
            case 3:
                return 10;
            default:
                return 1;
        }
    }

    /**
     * The X8 status reply (JSON, as HomeCommendContext reads it) as a status byte: bit 1 cover
     * open ("cover" not "0"), bit 2 no paper ("paper" not "0"). 0 when neither, or not JSON.
     */
    public static int deviceInfo2StatusCode(String deviceInfo) {
        int status = 0;
        try {
            JSONObject json = JSON.parseObject(deviceInfo);
            if (json == null) {
                return status;
            }
            if (json.containsKey("cover") && !"0".equals(json.getString("cover"))) {
                status |= 1 << 1;
            }
            if (json.containsKey("paper") && !"0".equals(json.getString("paper"))) {
                status |= 1 << 2;
            }
        } catch (Exception e) {
            return 0;
        }
        return status;
    }
}
