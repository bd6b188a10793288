package com.ixreno.http;

import com.blankj.utilcode.util.u1_2;
import com.ixreno.callback.HttpClientCallBack;
import com.ixreno.order.HttpClient;
import com.lzy.okgo.model.HttpParams;

public class AddXKWSoTiRequest {

    public static void httpRequest(String key, String source) {
        HttpParams params = new HttpParams();
        params.m("user_id", u1_2.i().q("UserId"));
        params.m("content", key);
        params.m("type", source);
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
