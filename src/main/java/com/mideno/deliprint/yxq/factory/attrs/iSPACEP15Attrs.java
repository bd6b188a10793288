/*
 * Keeps all P15Attrs behaviour and only narrows device matching to names starting with
 * iSPACE-LP15.
 */
package com.mideno.deliprint.yxq.factory.attrs;

/**
 * iSPACE-LP15 设备属性
 */
public class iSPACEP15Attrs extends P15Attrs {

    @Override
    public boolean safeMatch(String deviceName) {
        return deviceName.startsWith("iSPACE-LP15");
    }


}
