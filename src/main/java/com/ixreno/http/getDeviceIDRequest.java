/*
 * Asks the server for the device id bound to a Bluetooth MAC and turns it into a byte frame.
 * httpClient posts the user id, MAC and SDK version. On an "ok" result, an empty uid marks that
 * MAC as active in SPUtils; otherwise the uid is normalised, framed by writeDevId and handed to
 * the caller through getDeviceIdCallBack.
 */
package com.ixreno.http;

import com.blankj.utilcode.util.SPUtils;
import com.ixreno.callback.HttpClientCallBack;
import com.ixreno.callback.getDeviceIdCallBack;
import com.ixreno.order.ConvertUtils;
import com.ixreno.order.HttpClient;
import com.ixreno.utils.Code;
import com.ixreno.utils.StringUtils;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class getDeviceIDRequest {
    public static void httpClient(String mac, final getDeviceIdCallBack callBack){
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", SPUtils.getInstance().getString(Code.bleUserId));
        httpParams.put("mac", mac);
        httpParams.put("version", Code.version);
        HttpClient.newInstance().post(AppUrl.getUidSdk, httpParams, new HttpClientCallBack() {
            @Override
            public void onSuccess(Object data) {
                String dataStr = data.toString();
                try {
                    JSONObject jsonObject = new JSONObject(dataStr);
                    String result = jsonObject.getString("result");
                    // Any other result, or a missing key raising JSONException, ends without
                    // calling the callback.
                    if ("ok".equals(result)){
                        String uid = jsonObject.getString("uid");
                       if (StringUtils.isEmpty(uid)){
                           SPUtils.getInstance().put(mac+"active", true);
                       }else {
                           // A uid that is not 12 characters after trimming makes writeDevId
                           // return null, which is still passed to getId.
                           byte[] bindDevice = writeDevId(uid.trim().toUpperCase());
                           callBack.getId(bindDevice);
                       }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Frame: six fixed header bytes, the converted id, a CRC-8 over the id bytes alone, then 0xff;
     * "00" plus 12 hex characters is 14, so at two per byte the id is 7 bytes and the frame 15.
     */
    public static byte[] writeDevId(String devId) {
        byte[] cmd = null;
        int devIdLength = devId.length();
        if ( devIdLength != 12 ){
            return cmd;
        }
        cmd = ConvertUtils.hexToByteArray("00" + devId);
        int size = 6 + cmd.length+1+1;
        byte[] dat = new byte[size];
        dat[0] = (byte) 0x51;
        dat[1] = (byte) 0x78;
        dat[2] = (byte) 0xbb;
        dat[3] = (byte) 0;
        dat[4] = (byte) 0x07;
        dat[5] = (byte) 0;
        int l = 6;
        for( int i = 0 ; i < cmd.length ; i++ ){
            dat[i + l] = cmd[i];
        }
        dat[6 + cmd.length] = ConvertUtils.calcCrc8(cmd) ;
        dat[6+ cmd.length + 1] = (byte) 0xff ;
        return dat;
    }
}
