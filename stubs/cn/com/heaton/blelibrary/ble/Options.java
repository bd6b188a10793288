// Stand-in for the settings of the Android-BLE library (cn.com.heaton.blelibrary), not served here.
package cn.com.heaton.blelibrary.ble;

import android.content.Context;

import java.util.UUID;

/**
 * Keeps the settings in package-private fields set through chained setters that each return the
 * same object; create hands this object and the context to the init of the Ble that getInstance
 * returns, and returns that Ble; only the retry count has a getter here.
 */
public class Options {

    boolean logBleEnable;
    boolean throwBleException;
    String logTAG = "AndroidBLE";
    boolean autoConnect;
    boolean ignoreRepeat;
    int connectFailedRetryCount = 3;
    long connectTimeout = 10000L;
    boolean parseScanData = true;
    long scanPeriod = 10000L;
    UUID uuidService;
    UUID uuidWriteCha;
    UUID uuidReadCha;
    UUID uuidNotifyCha;
    UUID[] uuidServicesExtra = new UUID[0];
    UUID[] uuidWriteExtra = new UUID[0];
    UUID[] uuidNotifyExtra = new UUID[0];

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

    public int getConnectFailedRetryCount() {
        return connectFailedRetryCount;
    }

    public Options setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /** With false the scan callback still gets the raw record; nothing is parsed ahead. */
    public Options setParseScanData(boolean parseScanData) {
        this.parseScanData = parseScanData;
        return this;
    }

    public Options setScanPeriod(long scanPeriod) {
        this.scanPeriod = scanPeriod;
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

    public Options setUuidServicesExtra(UUID[] uuidServicesExtra) {
        this.uuidServicesExtra = uuidServicesExtra;
        return this;
    }

    public Options setUuidWriteExtra(UUID[] uuidWriteExtra) {
        this.uuidWriteExtra = uuidWriteExtra;
        return this;
    }

    public Options setUuidNotifyExtra(UUID[] uuidNotifyExtra) {
        this.uuidNotifyExtra = uuidNotifyExtra;
        return this;
    }

    public <T> Ble<T> create(Context context) {
        Ble<T> ble = Ble.getInstance();
        ble.init(context, this);
        return ble;
    }
}
