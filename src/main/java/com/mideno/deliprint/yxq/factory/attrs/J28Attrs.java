/*
 * Reuses X2Attrs, changing only the name match to the "J-28" prefix.
 */
package com.mideno.deliprint.yxq.factory.attrs;

public class J28Attrs extends X2Attrs {
    @Override
    public boolean safeMatch(String deviceName) {
        return deviceName.startsWith("J-28");
    }
}
