/*
 * Resolves a device name to an IAttrs instance that holds that device's differing parameters. A
 * static block builds one instance per key when the class loads, and the map is only read after
 * that. get never looks at the keys: it asks each instance's match method and returns the first
 * one that accepts the name. Because HashMap iteration order is unspecified, which instance wins
 * depends on hashing when more than one would match the same name. Several keys hold separate
 * instances of the same class, such as the four X8Attrs entries.
 */
package com.mideno.deliprint.yxq.factory;

import com.mideno.deliprint.yxq.factory.attrs.A31Attrs;
import com.mideno.deliprint.yxq.factory.attrs.AiPrintAttrs;
import com.mideno.deliprint.yxq.factory.attrs.CLabelAttrs;
import com.mideno.deliprint.yxq.factory.attrs.D100Attrs;
import com.mideno.deliprint.yxq.factory.attrs.D200Attrs;
import com.mideno.deliprint.yxq.factory.attrs.DGPPMP02Attrs;
import com.mideno.deliprint.yxq.factory.attrs.ETLBL01Attrs;
import com.mideno.deliprint.yxq.factory.attrs.GHLPAttrs;
import com.mideno.deliprint.yxq.factory.attrs.HM2428Attrs;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.J28Attrs;
import com.mideno.deliprint.yxq.factory.attrs.M1Attrs;
import com.mideno.deliprint.yxq.factory.attrs.MO72329Attrs;
import com.mideno.deliprint.yxq.factory.attrs.P11Attrs;
import com.mideno.deliprint.yxq.factory.attrs.P12Attrs;
import com.mideno.deliprint.yxq.factory.attrs.P15Attrs;
import com.mideno.deliprint.yxq.factory.attrs.P15RAttrs;
import com.mideno.deliprint.yxq.factory.attrs.P1sAttrs;
import com.mideno.deliprint.yxq.factory.attrs.P80Attrs;
import com.mideno.deliprint.yxq.factory.attrs.P80SAttrs;
import com.mideno.deliprint.yxq.factory.attrs.R15Attrs;
import com.mideno.deliprint.yxq.factory.attrs.T2Attrs;
import com.mideno.deliprint.yxq.factory.attrs.T3Attrs;
import com.mideno.deliprint.yxq.factory.attrs.U4Attrs;
import com.mideno.deliprint.yxq.factory.attrs.X1Attrs;
import com.mideno.deliprint.yxq.factory.attrs.X2Attrs;
import com.mideno.deliprint.yxq.factory.attrs.X4Attrs;
import com.mideno.deliprint.yxq.factory.attrs.X8Attrs;
import com.mideno.deliprint.yxq.factory.attrs.ablemark.L100Attrs;
import com.mideno.deliprint.yxq.factory.attrs.ablemark.U210Attrs;
import com.mideno.deliprint.yxq.factory.attrs.base.P50BaseAttrs;
import com.mideno.deliprint.yxq.factory.attrs.base.S2BaseAttrs;
import com.mideno.deliprint.yxq.factory.attrs.base.S2ByP50Attrs;
import com.mideno.deliprint.yxq.factory.attrs.iSPACE25P12Attrs;
import com.mideno.deliprint.yxq.factory.attrs.iSPACEP15Attrs;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备差量参数工厂
 *
 */
public class DeviceAttrsFactory {

    /**
     * 存放支持的设备属性
     */
    private final static HashMap<String, IAttrs> MAP;

    static {
        // Filled once during class initialization. A second put under an existing key would
        // replace the earlier instance, so each key must stay distinct.
        MAP = new HashMap<>();
        MAP.put("T3", new T3Attrs());

        MAP.put("T2", new T2Attrs());

        MAP.put("P80S", new P80SAttrs());

        MAP.put("P80", new P80Attrs());

        MAP.put("P11", new P11Attrs());

        MAP.put("P12", new P11Attrs());

        MAP.put("P1s", new P1sAttrs());

        MAP.put("iSPACE-LP15", new iSPACEP15Attrs());

        MAP.put("HM-24-28", new HM2428Attrs());

        MAP.put("A31", new A31Attrs());

        MAP.put("U210", new U210Attrs());
        MAP.put("M1", new M1Attrs());

        MAP.put("S15", new P15Attrs());
        MAP.put("X1", new X1Attrs());
        MAP.put("DGP-PMP02", new DGPPMP02Attrs());
        MAP.put("S12", new P15RAttrs());
        MAP.put("A1", new P15RAttrs());
        MAP.put("M50", new S2BaseAttrs());
        MAP.put("M57", new P50BaseAttrs());
        MAP.put("LBP180", new S2ByP50Attrs());
        MAP.put("M60", new X2Attrs());
        MAP.put("X4", new X4Attrs());
        MAP.put("U4", new U4Attrs());
        MAP.put("L100", new L100Attrs());

        // The S2BaseAttrs entries here and for "M50" and "UNKNOWN-UNKNOWN" are separate objects.
        // Any one of them that matches first is returned.
        MAP.put("SB_S2", new S2BaseAttrs());

        MAP.put("UNKNOWN-UNKNOWN", new S2BaseAttrs());

        MAP.put("LPW40", new P50BaseAttrs());
        MAP.put("40048-050", new P50BaseAttrs());
        MAP.put("iSPACE-LP25", new iSPACE25P12Attrs());
        MAP.put("2523/GHLP", new GHLPAttrs());
        MAP.put("R15", new R15Attrs());
        MAP.put("MO72329", new MO72329Attrs());
        MAP.put("CLP_1784", new CLabelAttrs());
        MAP.put("D100", new D100Attrs());
        MAP.put("D200", new D200Attrs());
        MAP.put("X8", new X8Attrs());
        // U8, 2712/GHPRESA1 and YEW216 reuse X8Attrs. Which names each instance accepts is decided
        // by its match method, not by the key it is stored under.
        MAP.put("U8", new X8Attrs());
        MAP.put("2712/GHPRESA1", new X8Attrs());
        MAP.put("YEW216", new X8Attrs());
        MAP.put("J-28", new J28Attrs());
        MAP.put("ET-LBL01", new ETLBL01Attrs());
        MAP.put("YEW12", new P12Attrs());
        MAP.put("AiPrint", new AiPrintAttrs());
    }


    /**
     * 根据设备全称获取对应的设备属性
     */
    public static IAttrs get(String device) {
        // Walks every entry, so a lookup costs one match call per entry until a hit. It scans from
        // the start on every call, because nothing is cached.
        for (Map.Entry<String, IAttrs> entry : MAP.entrySet()) {
            IAttrs value = entry.getValue();
            if (value.match(device)) {
                return value;
            }
        }

        // No instance accepted the name. Callers must handle null rather than assume every
        // supported device has attributes.
        return null;
    }
}
