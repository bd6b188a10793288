package com.mideno.deliprint.yxq.model.local;

/**
 * One device attribute read from the printer: its key (e.g. "MAC_ADDRESS", "BATTERY_VOL") and
 * its value text, null when the device gave none.
 */
public class DeviceAttrs {

    private String key;

    private String value;

    public DeviceAttrs(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * True when no value was read.
     */
    public boolean isEmpty() {
        return value == null || value.isEmpty();
    }
}
