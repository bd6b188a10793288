/*
 * Stores a printer's name, address and status on top of CAPrinterDevice, passing null for all
 * three super arguments. Identity rests on the address alone: equals and hashCode both use it, so
 * devices with the same address but different names match.
 */
package com.mideno.deliprint.yxq.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.caysn.autoreplyprint.caprint.CAPrinterDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class LocalDevice extends CAPrinterDevice {
    private String name;
    private String address;
    private int status;

    public LocalDevice() {
        super(null, null, null);
    }

    public LocalDevice(String name, String address) {
        // New devices start at Status.UNKNOW, which is -1.
        this(name, address, Status.UNKNOW);
    }

    public LocalDevice(String name, String address, int status) {
        super(null, null, null);
        this.name = name;
        this.address = address;
        this.status = status;
    }

    @Override
    protected LocalDevice clone() {
        // The copy keeps the name and address, but its status resets to Status.UNKNOW through the
        // two-argument constructor.
        return new LocalDevice(name, address);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A String argument is compared with the address, so a device equals its own address
        // string.
        if (o instanceof String) return TextUtils.equals(address, (String) o);
        if (o == null || getClass() != o.getClass()) return false;
        LocalDevice that = (LocalDevice) o;
        return Objects.equals(address, that.address);
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @NonNull
    @Override
    public String toString() {
        return "LocalDevice{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                '}';
    }

    /**
     * The status field and setStatus take any int, so these constants are not enforced.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int UNKNOW = -1;
        int ONLINE = 0;
        int CONNECT = 1;
    }
}
