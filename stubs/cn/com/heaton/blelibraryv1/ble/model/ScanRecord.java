// Stand-in for the scan-record parser of the Android-BLE library (older copy in cn.com.heaton.blelibraryv1), not served
// here: reads the advertising structures (length, type, data) and keeps the manufacturer data by company id.
package cn.com.heaton.blelibraryv1.ble.model;

import android.util.SparseArray;

public class ScanRecord {

    private final SparseArray<byte[]> manufacturerSpecificData;

    private ScanRecord(SparseArray<byte[]> manufacturerSpecificData) {
        this.manufacturerSpecificData = manufacturerSpecificData;
    }

    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        SparseArray<byte[]> manufacturerData = new SparseArray<>();
        if (scanRecord == null) {
            return null;
        }
        int pos = 0;
        while (pos < scanRecord.length) {
            int length = scanRecord[pos++] & 0xFF;
            if (length == 0 || pos + length > scanRecord.length) {
                break;
            }
            int type = scanRecord[pos] & 0xFF;
            int dataLength = length - 1;
            if (type == 0xFF && dataLength >= 2) {
                int companyId = ((scanRecord[pos + 2] & 0xFF) << 8) | (scanRecord[pos + 1] & 0xFF);
                byte[] data = new byte[dataLength - 2];
                System.arraycopy(scanRecord, pos + 3, data, 0, data.length);
                manufacturerData.put(companyId, data);
            }
            pos += length;
        }
        return new ScanRecord(manufacturerData);
    }
}
