/*
 * Posts a content key, a type and the stored user id to the addXkwSoTi endpoint and ignores the
 * reply. The anonymous callback's onSuccess is empty and onError keeps its empty default, so
 * neither outcome reaches the caller.
 */
package com.ixreno.http;

import com.blankj.utilcode.util.SPUtils;
import com.ixreno.callback.HttpClientCallBack;
import com.ixreno.order.HttpClient;
import com.lzy.okgo.model.HttpParams;

public class AddXKWSoTiRequest {

    public static void httpRequest(String key, String source) {
        HttpParams params = new HttpParams();
        // Reads the preference key "UserId", not the Code.bleUserId key that the other requests in
        // this package use.
        params.put("user_id", SPUtils.getInstance().getString("UserId"));
        params.put("content", key);
        params.put("type", source);
        HttpClient.newInstance().post(AppUrl.addXkwSoTi, params, new HttpClientCallBack() {
            @Override
            public void onSuccess(Object data) {
            }
        });
    }
    public CallBackListener mCallBackListener = null;
    public CallBackListener getmCallBackListener() {
        return mCallBackListener;
    }

    public void setmCallBackListener(CallBackListener mCallBackListener) {
        this.mCallBackListener = mCallBackListener;
    }

    public interface CallBackListener {
        void onSuccess();
    }


}
