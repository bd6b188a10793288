/*
 * Reuses all of P15Attrs' attribute handling and changes only the device-name prefix test.
 */
package com.mideno.deliprint.yxq.factory.attrs;

public class DGPPMP02Attrs extends P15Attrs {
    @Override
    public boolean safeMatch(String deviceName) {
        return deviceName.startsWith("");
    }
}
