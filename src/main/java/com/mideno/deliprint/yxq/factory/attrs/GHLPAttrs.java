/*
 * Reuses P12Attrs for names starting with "2523/GHLP", passing each attribute value through a
 * GHLPAttrsFilters check before it is kept.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

public class GHLPAttrs extends P12Attrs {
    private final AttrFilter filter = new GHLPAttrsFilters();

    @Override
    public boolean safeMatch(String deviceName) {
        return deviceName.startsWith("2523/GHLP");
    }

    @Override
    public boolean filterAttrs(DeviceAttrs attrs) {
        return filter.filter(attrs);
    }
}
