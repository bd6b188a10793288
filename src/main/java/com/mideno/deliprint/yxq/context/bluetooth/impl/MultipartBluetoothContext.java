/*
 * Routes Bluetooth queries for the connected printer and passes every incoming reply to all
 * registered callbacks. A single lazily created instance holds the callback list and the name of
 * the most recent query. Each query method records its query name, registers its callback if it is
 * new, and then picks a printer command. That choice comes from the device model's configured
 * protocol type or, failing that, from the device name prefix. onReceive later tags each received
 * byte array with whatever query name was set last, so replies are matched to a query only by call
 * order, not by content.
 */
package com.mideno.deliprint.yxq.context.bluetooth.impl;

import android.content.Context;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.bluetooth.IBluetoothContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.model.BluetoothReceiveData;
import com.mideno.deliprint.yxq.tools.YXQProtocolTools;

import java.util.ArrayList;
import java.util.List;

public class MultipartBluetoothContext implements IBluetoothContext {
  /**
   * volatile so that the double-checked locking in getInstance sees a fully built instance from
   * any thread.
   */
  private static volatile MultipartBluetoothContext mInstance;
  private Object lockCallBacksLock = 0;
  private final List<YCallBack<BluetoothReceiveData>> mCallbacks = new ArrayList<>();

  /**
   * Overwritten by every query method before its command is sent and read by onReceive; when
   * queries overlap, the later name labels all following replies.
   */
  private String currentQuery;

  private MultipartBluetoothContext() {}

  public static MultipartBluetoothContext getInstance() {
    if (mInstance == null) {
      synchronized (MultipartBluetoothContext.class) {
        if (mInstance == null) {
          mInstance = new MultipartBluetoothContext();
        }
      }
    }
    return mInstance;
  }

  public void addCallBack(YCallBack<BluetoothReceiveData> call) {
    synchronized (lockCallBacksLock) {
      mCallbacks.add(call);
    }
  }

  public void removeCallBack(YCallBack<BluetoothReceiveData> call) {
    synchronized (lockCallBacksLock) {
      mCallbacks.remove(call);
    }
  }

  @Override
  public void onReceive(byte[] data) {
    synchronized (lockCallBacksLock) {
      // Iterates a snapshot so a callback that adds or removes callbacks through this class cannot
      // disturb the loop; the intrinsic lock is reentrant for the same thread.
      List<YCallBack<BluetoothReceiveData>> copy = new ArrayList<>(mCallbacks);
      for (YCallBack<BluetoothReceiveData> callBack : copy) {
        // Each callback gets its own BluetoothReceiveData wrapping the same data array.
        callBack.call(new BluetoothReceiveData(this.currentQuery, data));
      }
    }
  }

  @Override
  public boolean queryBatteryVol(YCallBack<BluetoothReceiveData> call) {
    this.currentQuery = "query_device_battery_vol";
    // Callbacks stay registered after the reply and are dropped only through removeCallBack; the
    // contains check keeps a repeated query from adding the same one twice.
    if (call != null) {
      synchronized (lockCallBacksLock) {
        if (!mCallbacks.contains(call)) {
          mCallbacks.add(call);
        }
      }
    }
    String deviceName = DeviceManager.getInstance().getDeviceName();
    BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceName(deviceName);
    int type = -1;
    // A protocol type from the device model wins over the name prefixes below; -1 means none is
    // configured.
    if (baseDeviceModel != null
        && baseDeviceModel.getCommandConfigure().getQueryBatteryProtocolType() != -1) {
      type = baseDeviceModel.getCommandConfigure().getQueryBatteryProtocolType();
    }
    if (type == 1 || type == 3) {
      DeviceManager.getInstance().getPrinterP850().printerBatteryVolL11();
      return true;
    } else {
      // Fallback by name prefix: "P12xx" with no configured type sends the L11 battery command,
      // while "S2xx" reaches the second branch and uses getPrinterBatteryVol.
      if (deviceName.startsWith("P11")
          || deviceName.startsWith("P12")
          || deviceName.startsWith("YEW12")
          || deviceName.startsWith("Silvertec_WE-P12")
          || deviceName.startsWith("P15")
          || deviceName.startsWith("P7")
          || deviceName.startsWith("M1")
          || deviceName.startsWith("S15")
          || deviceName.startsWith("S12")
          || deviceName.startsWith("A1")
          || deviceName.startsWith("LP15")
          || deviceName.startsWith("LPC74")) {
        DeviceManager.getInstance().getPrinterP850().printerBatteryVolL11();
        return true;
      } else if (deviceName.startsWith("P50")
          || deviceName.startsWith("M57")
          || deviceName.startsWith("S2")) {
        DeviceManager.getInstance().getPrinterP850().getPrinterBatteryVol();
        return true;
      }
      // false means no command was sent, but currentQuery and the callback registration above have
      // still taken effect.
      return false;
    }
  }

  @Override
  public boolean queryFirmwareVersion(YCallBack<BluetoothReceiveData> call) {
    this.currentQuery = "query_firmware_version";
    if (call != null) {
      synchronized (lockCallBacksLock) {
        if (!mCallbacks.contains(call)) {
          mCallbacks.add(call);
        }
      }
    }
    DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.getCurrent();
    if (deviceSeriesStyle != null) {
      IAttrs attrs = deviceSeriesStyle.getAttrs();
      if (attrs != null) {
        // Returns true only because attrs exist; the return value of getAttr is ignored.
        attrs.getAttr("FIRMWARE_VERSION", null);
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean querySN(YCallBack<BluetoothReceiveData> call) {
    this.currentQuery = "query_sn_code";
    DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.getCurrent();
    if (call != null) {
      synchronized (lockCallBacksLock) {
        if (!mCallbacks.contains(call)) {
          mCallbacks.add(call);
        }
      }
    }
    if (deviceSeriesStyle != null) {
      IAttrs attrs = deviceSeriesStyle.getAttrs();
      if (attrs != null) {
        attrs.getAttr("SN_CODE", null);
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean queryStatus(YCallBack<BluetoothReceiveData> call) {
    this.currentQuery = "query_device_status";
    if (call != null) {
      synchronized (lockCallBacksLock) {
        if (!mCallbacks.contains(call)) {
          mCallbacks.add(call);
        }
      }
    }
    String deviceName = DeviceManager.getInstance().getDeviceName();
    BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceName(deviceName);
    int type = -1;
    if (baseDeviceModel != null
        && baseDeviceModel.getCommandConfigure().getQueryStatusType() != -1) {
      type = baseDeviceModel.getCommandConfigure().getQueryStatusType();
    }
    // Only type 1 sends the status query directly; any other type falls back to the name prefixes.
    if (type == 1) {
      DeviceManager.getInstance().queryDeviceStatus();
      return true;
    } else {
      if (deviceName.startsWith("LP15")
          || deviceName.startsWith("P12")
          || deviceName.startsWith("YEW12")
          || deviceName.startsWith("Silvertec_WE-P12")
          || deviceName.startsWith("BARABOGOP12")
          || deviceName.startsWith("LP90")) {
        DeviceManager.getInstance().queryDeviceStatus();
        return true;
      }
      return false;
    }
  }

  @Override
  public int getDeviceStatusErrorCode(Context context, byte[] data) {
    return YXQProtocolTools.getDeviceStatusErrorCode(data);
  }
}
