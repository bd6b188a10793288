/*
 * Inherits attribute handling from X2Attrs and overrides only the device-name prefix test.
 */
package com.mideno.deliprint.yxq.factory.attrs;

public class ETLBL01Attrs extends X2Attrs {
    @Override
    public boolean safeMatch(String deviceName) {
        return deviceName.startsWith("");
    }
}
