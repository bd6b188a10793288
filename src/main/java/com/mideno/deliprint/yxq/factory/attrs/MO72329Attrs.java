/*
 * Reuses R15Attrs, matching only names that start with "MO72329".
 */
package com.mideno.deliprint.yxq.factory.attrs;

public class MO72329Attrs extends R15Attrs {
    @Override
    public boolean safeMatch(String deviceName) {
        return deviceName.startsWith("MO72329");
    }
}
