/*
 * Single callback that delivers a list of LocalDevice entries.
 */
package com.mideno.deliprint.yxq.device.bluetooth;

import com.mideno.deliprint.yxq.device.LocalDevice;

import java.util.List;

public interface InitDeviceListener {
    void onResult(List<LocalDevice> initDeviceList);
}
