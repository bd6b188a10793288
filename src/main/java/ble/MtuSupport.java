package ble;

/**
 * Whether a printer takes the MTU it reports on the control characteristic (custom MTU) instead
 * of the port's fixed packet sizes. The series styles carry a dynamic-MTU flag that is not
 * readable yet (DeviceStyle has no getter for it), so no device is treated as supporting it.
 */
public class MtuSupport {

    public static boolean supportsCustomMtu(String deviceName) {
        return false;
    }
}
