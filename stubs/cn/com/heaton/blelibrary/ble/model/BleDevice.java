// Stand-in for the device model of the Android-BLE library (cn.com.heaton.blelibrary), not served here:
// address, name and connection state (0 disconnected, 1 connecting, 2 connected).
package cn.com.heaton.blelibrary.ble.model;

public class BleDevice {

    public static final int DISCONNECT = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;

    private final String mBleAddress;
    private final String mBleName;
    private String mAllAddress;
    private int mConnectionState = DISCONNECT;

    public BleDevice(String address, String name) {
        this.mBleAddress = address;
        this.mBleName = name;
    }

    public String getBleAddress() {
        return mBleAddress;
    }

    public String getBleName() {
        return mBleName;
    }

    public boolean isConnected() {
        return mConnectionState == CONNECTED;
    }

    public void setConnectionState(int state) {
        mConnectionState = state;
    }

    public void setAllAddress(String allAddress) {
        mAllAddress = allAddress;
    }
}
