package com.ixreno.order;

/**
 * The SDK's device commands. A command is framed 0x51 0x78, command, 0x00, data length, 0x00,
 * data, CRC-8 of the data, 0xFF (see BleOrderUtils). The Wi-Fi and close-time commands are the
 * ones BleOrderUtils and BluetoothUtils build themselves; the command bytes of the others are not
 * in this code and stay empty.
 */
public class BluetoothOrder {
    public static byte[] paper = new byte[]{};
    public static byte[] paper2 = new byte[]{};
    public static byte[] paper_300dpi = new byte[]{};
    /** Close time 0 (never), as BluetoothUtils.setCloseTime sends other times. */
    public static byte[] unCloseTime = frame((byte) 0xb1, new byte[]{0});

    public static byte calcCrc8(byte[] data, int offset, int length) {
        return ConvertUtils.calcCrc8(data, offset, length);
    }

    static byte[] frame(byte command, byte[] data) {
        byte[] cmd = new byte[data.length + 8];
        cmd[0] = 0x51;
        cmd[1] = 0x78;
        cmd[2] = command;
        cmd[3] = 0x00;
        cmd[4] = (byte) data.length;
        cmd[5] = 0x00;
        System.arraycopy(data, 0, cmd, 6, data.length);
        cmd[6 + data.length] = ConvertUtils.calcCrc8(data);
        cmd[7 + data.length] = (byte) 0xff;
        return cmd;
    }

    public static byte[] getWifiName(String wifiName) {
        return frame((byte) 0xaa, wifiName.getBytes());
    }

    public static byte[] getWifiPwd(String wifiPassword) {
        return frame((byte) 0xab, wifiPassword.getBytes());
    }

    public static byte[] getDevInfo(String bleName) {
        return new byte[]{};
    }

    public static byte[] getDevStateByte(String bleName) {
        return new byte[]{};
    }

    public static byte[] getDevId(String bleName) {
        return new byte[]{};
    }

    public static byte[] getXWDevInfo(byte[] rc) {
        return new byte[]{};
    }

    public static byte[] sendDateToWifi(String code, String userId) {
        return new byte[]{};
    }

    public static byte[] checkBleSpeed() {
        return new byte[]{};
    }

    /** The device type byte of the info reply, as two hex digits. */
    public static String getDevType(byte type) {
        return String.format("%02X", type & 0xFF);
    }
}
