/*
 * Picks the AttrFilter for a device name in the same way as the attribute factory. Filters are
 * created once in a static block, and get returns the first filter whose match accepts the name.
 * It returns null when none does. Some keys share a filter class but hold separate instances.
 */
package com.mideno.deliprint.yxq.factory;

import com.mideno.deliprint.yxq.factory.attrs.AttrFilter;
import com.mideno.deliprint.yxq.factory.attrs.D210AttrFilter;
import com.mideno.deliprint.yxq.factory.attrs.GHLPAttrsFilters;
import com.mideno.deliprint.yxq.factory.attrs.P15RAttrFilter;
import com.mideno.deliprint.yxq.factory.attrs.P7RAttrFilter;
import com.mideno.deliprint.yxq.factory.attrs.R15AttrsFilters;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备差量参数工厂
 *
 */
public class DeviceAttrsFilterFactory {

    /**
     * 存放支持的设备属性
     */
    private final static HashMap<String, AttrFilter> MAP;

    static {
        MAP = new HashMap<>();
        MAP.put("P15R", new P15RAttrFilter());
        MAP.put("A1", new P15RAttrFilter());
        MAP.put("S12", new P15RAttrFilter());
        MAP.put("D210", new D210AttrFilter());
        MAP.put("P7R", new P7RAttrFilter());
        MAP.put("2523/GHLP", new GHLPAttrsFilters());
        MAP.put("R15", new R15AttrsFilters());
        MAP.put("MO72329", new R15AttrsFilters());
    }


    /**
     * Iteration follows HashMap order, so if two filters accept the same name, the result is not
     * fixed by the order of the puts above.
     */
    public static AttrFilter get(String device) {
        for (Map.Entry<String, AttrFilter> entry : MAP.entrySet()) {
            AttrFilter value = entry.getValue();
            if (value.match(device)) {
                return value;
            }
        }

        return null;
    }
}
