/*
 * Works out the print density in dots per millimetre for the connected printer, from its series
 * and device name. The default is 8, used when no style, series or name is known.
 */
package com.mideno.deliprint.yxq.tools;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;

/**
 * 该文件的方法已过时，不用关注
 */
@Deprecated
public class YXQDeviceContextProxy {


    public static float getDotPerMM(){
        DeviceSeriesStyle style_cls = DeviceSeriesStyleFactory.getCurrent();
        if (style_cls == null)
            return 8f;
        String series = style_cls.realSeries();
        String deviceName = DeviceManager.getInstance().getDeviceName();
        if (deviceName == null || series == null)
            return 8f;
        float dotPerMMV = 8f;
        switch (series) {
            case "S2":
                // The match on "pro" is a case-sensitive substring test, so for example an S2
                // named "S2-pro" gets 11.8 dots per millimetre.
                if (deviceName.contains("pro")) {
                    dotPerMMV = 11.8f;
                } else 
                    dotPerMMV = 8f;
                break;
            case "D210": {
                // Inside the D210 series, only devices that DeviceNameTools matches as D210H get
                // 12 dots per millimetre.
                if (DeviceNameTools.isTargetDevice(deviceName, "D210H"))
                    dotPerMMV = 12f;
                else  
                    dotPerMMV = 8f;
                break;
            }
            default: 
                dotPerMMV = 8f;
        }
        return dotPerMMV;
    }

}
