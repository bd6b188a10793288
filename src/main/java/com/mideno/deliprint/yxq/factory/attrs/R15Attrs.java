/*
 * Reuses P15RAttrs' reading logic, swaps in R15AttrsFilters to decide which readings are kept, and
 * logs the class name and key before each read. It also overrides isMacAddressSupported to return
 * true.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.talnovik.sdk.LogUtils;

public class R15Attrs extends P15RAttrs {
    private final AttrFilter filter = new R15AttrsFilters();

    @Override
    public boolean filterAttrs(DeviceAttrs attr) {
        return filter.filter(attr);
    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> back) {
        // The class name and key are concatenated with no separator.
        LogUtils.d(getClass().getName() + key);
        return super.getAttr(key, back);
    }

    @Override
    public boolean safeMatch(String deviceSeries) {
        return deviceSeries.startsWith("");
    }

    @Override
    protected boolean isMacAddressSupported() {
        return true;
    }
}
