/*
 * Resolves a device name to its DeviceSeriesStyle by asking each registered style's match method.
 * Hits are kept in CACHES under the exact name. getCurrent applies the same lookup to the name
 * DeviceManager currently reports. Neither map is cleared in this code, so a cached hit lasts for
 * the life of the process.
 */
package com.mideno.deliprint.yxq.factory;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.device.impl.A1;
import com.mideno.deliprint.yxq.factory.device.impl.BRBGP12;
import com.mideno.deliprint.yxq.factory.device.impl.D210;
import com.mideno.deliprint.yxq.factory.device.impl.ETZ0535;
import com.mideno.deliprint.yxq.factory.device.impl.ETZ0537;
import com.mideno.deliprint.yxq.factory.device.impl.JammukS2;
import com.mideno.deliprint.yxq.factory.device.impl.JammukS2ByP50;
import com.mideno.deliprint.yxq.factory.device.impl.LP90;
import com.mideno.deliprint.yxq.factory.device.impl.LPC74;
import com.mideno.deliprint.yxq.factory.device.impl.LuckPD1;
import com.mideno.deliprint.yxq.factory.device.impl.P12;
import com.mideno.deliprint.yxq.factory.device.impl.P15;
import com.mideno.deliprint.yxq.factory.device.impl.P50;
import com.mideno.deliprint.yxq.factory.device.impl.P7;
import com.mideno.deliprint.yxq.factory.device.impl.S2;
import com.mideno.deliprint.yxq.factory.device.impl.S8;
import com.mideno.deliprint.yxq.factory.device.impl.T2;
import com.mideno.deliprint.yxq.factory.device.impl.T3;
import com.mideno.deliprint.yxq.factory.device.impl.X2;
import com.mideno.deliprint.yxq.factory.device.impl.ablemark.M50ByP50;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备产品风格级别
 */
public class DeviceSeriesStyleFactory {

    /**
     * 存放支持的设备风格
     */
    private final static HashMap<String, DeviceSeriesStyle> MAP = new HashMap<>();

    /**
     * 缓存使用信息
     */
    private final static HashMap<String, DeviceSeriesStyle> CACHES = new HashMap<>();

    static {
        MAP.put("ewtto ET-Z0537", new ETZ0537());
        MAP.put("ewtto ET-Z0535", new ETZ0535());

        MAP.put("D210", new D210());
        MAP.put("S2", new S2());
        MAP.put("LPC74", new LPC74());
        MAP.put("T2", new T2());
        MAP.put("P12", new P12());
        // Separate P12 instances under two keys. A name goes to whichever instance's match accepts
        // it.
        MAP.put("Silvertec_WE-P12", new P12());
        MAP.put("BRBGP12", new BRBGP12());
        MAP.put("P50", new P50());
        MAP.put("T3", new T3());
        MAP.put("LP90", new LP90());
        MAP.put("LuckP_D1", new LuckPD1());
        MAP.put("Jammuk_S2", new JammukS2());
        // The trailing space keeps this key distinct from "Jammuk_S2" above. Without it, this put
        // would replace the JammukS2 entry, leaving only JammukS2ByP50.
        MAP.put("Jammuk_S2 ", new JammukS2ByP50());
        MAP.put("M50 ", new M50ByP50());
        MAP.put("S8", new S8());
        MAP.put("P15", new P15());
        MAP.put("A1", new A1());
        MAP.put("P7", new P7());

        MAP.put("X2", new X2());
        // M60 reuses the X2 style class through its own instance.
        MAP.put("M60", new X2());
    }

    /**
     * 空状态下返回NULL
     */
    public static DeviceSeriesStyle get(String deviceName) {
        if (deviceName == null) {
            return null;
        }

        //首先查看缓存有没有相同的
        DeviceSeriesStyle cs = CACHES.get(deviceName);

        if (cs != null) {
            return cs;
        }

        //逐个匹配设备风格，命中后写入缓存
        for (Map.Entry<String, DeviceSeriesStyle> entry : MAP.entrySet()) {
            DeviceSeriesStyle value = entry.getValue();
            if (value.match(deviceName)) {
                CACHES.put(deviceName, value);
                return value;
            }
        }

        // Misses are not cached, so an unmatched name repeats the full scan on every call.
        return null;
    }

    /**
     * 获取当前的设备型号风格信息
     */
    public static DeviceSeriesStyle getCurrent() {
        // If the manager reports a null name, get returns null through its null check.
        return get(DeviceManager.getInstance().getDeviceName());
    }
}
