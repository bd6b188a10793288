/*
 * Fills three public fields from text such as "PR:model,AN:name,SV:version" by splitting on commas
 * and then on colons. Unknown keys and items without exactly one colon are ignored, absent keys
 * keep their default, and every overload returns 1.
 */
package com.talnovik.sdk.PrinterUpdate;

public class DeviceInf {
    public  String ProductModel="未知";
    public  String APPSoftName="未知";
    public  String SoftwareVersion="未知";

    public int GetDeviceInf(byte[] data, int len) {
        String str = new String(data, 0, len);
        return GetDeviceInf(str);
    }

    public int GetDeviceInf(byte[] data){
        // Bytes are decoded with the platform default charset.
        String str = new String(data);
        return GetDeviceInf(str);
    }

    public int GetDeviceInf(String str) {
        String[] devinf = str.split(",");
        for(String inf : devinf) {
            String[] strs = inf.split(":");
            if(strs.length == 2) {
                if(strs[0].equals("PR")) ProductModel = strs[1];
                if(strs[0].equals("AN")) APPSoftName = strs[1];
                if(strs[0].equals("SV")) SoftwareVersion = strs[1];
            }
        }
        return 1;
    }
}
