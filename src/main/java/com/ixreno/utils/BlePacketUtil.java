/*
 * Builds a Wi-Fi credentials payload: the SSID and password go into a JSON object whose text is
 * encoded as UTF-8, so Chinese or other non-ASCII names keep their bytes. An empty array stands
 * for missing input or a JSON failure, so callers must check the length.
 */
package com.ixreno.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class BlePacketUtil {
    public static final String TAG = "BlePacketUtil";
    /**
     * UTF-8 JSON 打包（自动处理中文）
     *
     * @return byte[] 数据
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static byte[] packetWifiJson(String ssid, String password) {

        // A null or empty field returns an empty array instead of throwing.
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(password)) {
            return new byte[0];
        }
        try {
            JSONObject json = new JSONObject();
            json.put("ssid", ssid);
            json.put("password", password);

            // 确保使用 UTF-8 编码
            byte[] data = json.toString().getBytes(StandardCharsets.UTF_8);

            Log.d(TAG, "🚀 配网 SSID: " + ssid);
            Log.d(TAG, "📦 JSON 总长度: " + data.length);

            return data;

        } catch (Exception e) {
            Log.e(TAG, "packetWifiJson error", e);
            return new byte[0];
        }
    }
}
