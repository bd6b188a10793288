/*
 * Maps an integer style code to a shared IProtocol object. All protocols are created once in a
 * static block, and get returns the same instance for a code on every call, so every caller using
 * that style shares one object. The codes 1 through 15 each appear exactly once.
 */
package com.mideno.deliprint.yxq.factory;

import com.mideno.deliprint.yxq.factory.protocol.AiPrintProtocol;
import com.mideno.deliprint.yxq.factory.protocol.D100Protocol;
import com.mideno.deliprint.yxq.factory.protocol.D210Protocol;
import com.mideno.deliprint.yxq.factory.protocol.IProtocol;
import com.mideno.deliprint.yxq.factory.protocol.P12Protocol;
import com.mideno.deliprint.yxq.factory.protocol.P15Protocol;
import com.mideno.deliprint.yxq.factory.protocol.P50VIOSProtocol;
import com.mideno.deliprint.yxq.factory.protocol.R15Protocol;
import com.mideno.deliprint.yxq.factory.protocol.S2ByP50VIOSProtocol;
import com.mideno.deliprint.yxq.factory.protocol.S2VIOSProtocol;
import com.mideno.deliprint.yxq.factory.protocol.S8Protocol;
import com.mideno.deliprint.yxq.factory.protocol.U4Protocol;
import com.mideno.deliprint.yxq.factory.protocol.X2BLEProtocol;
import com.mideno.deliprint.yxq.factory.protocol.X2Protocol;
import com.mideno.deliprint.yxq.factory.protocol.X4Protocol;
import com.mideno.deliprint.yxq.factory.protocol.X8Protocol;

import java.util.HashMap;

public class DeviceProtocolFactory {

    /**
     * The keys are looked up directly, so the order of the puts below has no effect.
     */
    private final static HashMap<Integer, IProtocol> MAP;

    static {
        MAP = new HashMap<>();
        MAP.put(1, new S8Protocol());
        MAP.put(2, new S2VIOSProtocol());
        MAP.put(3, new P50VIOSProtocol());
        MAP.put(15, new S2ByP50VIOSProtocol());
        MAP.put(4, new P12Protocol());
        MAP.put(6, new P15Protocol());
        MAP.put(11, new R15Protocol());
        MAP.put(5, new D210Protocol());
        MAP.put(7, new X4Protocol());
        MAP.put(12, new D100Protocol());
        MAP.put(13, new U4Protocol());
        MAP.put(14, new AiPrintProtocol());
        MAP.put(9, new X2Protocol());
        MAP.put(10, new X8Protocol());
        MAP.put(8, new X2BLEProtocol());
    }

    /**
     * Returns null for a code outside 1–15 or a null style, because HashMap.get returns null when
     * no entry is found.
     */
    public static IProtocol get(Integer style) {
        return MAP.get(style);
    }
}
