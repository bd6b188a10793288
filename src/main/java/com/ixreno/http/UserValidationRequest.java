/*
 * Posts the given user id, the device's Android ID and Code.version to the checkSDK endpoint. The
 * caller's callback is passed straight to the client, so all reply handling belongs to the caller.
 */
package com.ixreno.http;

import com.blankj.utilcode.util.DeviceUtils;
import com.ixreno.callback.HttpClientCallBack;
import com.ixreno.order.HttpClient;
import com.ixreno.utils.Code;
import com.lzy.okgo.model.HttpParams;

/**
 * 移动端对sdk进行鉴权接口
 */
public class UserValidationRequest {
    public static void httpClient(String userId, HttpClientCallBack HttpClientCallBack) {
        HttpParams params = new HttpParams();
        params.put("user_id", userId);
        params.put("devId", DeviceUtils.getAndroidID());
        params.put("version", Code.version);
        HttpClient.newInstance().post(AppUrl.checkSDK, params, HttpClientCallBack);
    }

}
