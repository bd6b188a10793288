// Stand-in for the settings of the Android-BLE library (older copy in cn.com.heaton.blelibraryv1), not
// served here. Only scanning is used from this copy; the connection settings are kept as given.
package cn.com.heaton.blelibraryv1.ble;

import android.bluetooth.le.ScanFilter;
import android.content.Context;

import cn.com.heaton.blelibraryv1.ble.callback.wrapper.BleWrapperCallback;
import cn.com.heaton.blelibraryv1.ble.model.BleFactory;

import java.util.UUID;

/**
 * Holds the library settings in package-private fields, each set by a setter that returns this so
 * calls can be chained, and create hands the filled object to the shared Ble instance's init. Only
 * scanPeriod starts at a set value (10000 ms); the others start as Java defaults.
 */
public class Options {

    boolean logBleEnable;
    boolean throwBleException;
    String logTAG = "AndroidBLE";
    boolean autoConnect;
    boolean ignoreRepeat;
    int connectFailedRetryCount;
    long connectTimeout;
    long scanPeriod = 10000L;
    ScanFilter scanFilter;
    int maxConnectNum;
    UUID uuidService;
    UUID uuidWriteCha;
    UUID uuidReadCha;
    UUID uuidNotifyCha;
    BleFactory factory;
    BleWrapperCallback bleWrapperCallback;

    public Options setLogBleEnable(boolean logBleEnable) {
        this.logBleEnable = logBleEnable;
        return this;
    }

    public Options setThrowBleException(boolean throwBleException) {
        this.throwBleException = throwBleException;
        return this;
    }

    public Options setLogTAG(String logTAG) {
        this.logTAG = logTAG;
        return this;
    }

    public Options setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
        return this;
    }

    public Options setIgnoreRepeat(boolean ignoreRepeat) {
        this.ignoreRepeat = ignoreRepeat;
        return this;
    }

    public Options setConnectFailedRetryCount(int connectFailedRetryCount) {
        this.connectFailedRetryCount = connectFailedRetryCount;
        return this;
    }

    public Options setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public Options setScanPeriod(long scanPeriod) {
        this.scanPeriod = scanPeriod;
        return this;
    }

    public Options setScanFilter(ScanFilter scanFilter) {
        this.scanFilter = scanFilter;
        return this;
    }

    public Options setMaxConnectNum(int maxConnectNum) {
        this.maxConnectNum = maxConnectNum;
        return this;
    }

    public Options setUuidService(UUID uuidService) {
        this.uuidService = uuidService;
        return this;
    }

    public Options setUuidWriteCha(UUID uuidWriteCha) {
        this.uuidWriteCha = uuidWriteCha;
        return this;
    }

    public Options setUuidReadCha(UUID uuidReadCha) {
        this.uuidReadCha = uuidReadCha;
        return this;
    }

    public Options setUuidNotifyCha(UUID uuidNotifyCha) {
        this.uuidNotifyCha = uuidNotifyCha;
        return this;
    }

    public Options setFactory(BleFactory factory) {
        this.factory = factory;
        return this;
    }

    public Options setBleWrapperCallback(BleWrapperCallback bleWrapperCallback) {
        this.bleWrapperCallback = bleWrapperCallback;
        return this;
    }

    public <T> Ble<T> create(Context context, Ble.InitCallback callback) {
        Ble<T> ble = Ble.getInstance();
        ble.init(context, this, callback);
        return ble;
    }
}
