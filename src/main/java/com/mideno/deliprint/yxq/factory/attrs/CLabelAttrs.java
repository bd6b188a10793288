/*
 * Applies P12Attrs to device names starting with "CLP_1784", sending filterAttrs through a
 * CLabelAttrsFilters instance.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

public class CLabelAttrs extends P12Attrs{
    @Override
    public boolean safeMatch(String s) {
        return s.startsWith("CLP_1784");
    }
    private final AttrFilter filter = new CLabelAttrsFilters();

    @Override
    public boolean filterAttrs(DeviceAttrs attrs) {
        // Each instance uses its own filter for this check.
        return filter.filter(attrs);
    }
}
