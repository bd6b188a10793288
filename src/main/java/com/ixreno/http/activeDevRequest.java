package com.ixreno.http;

import com.blankj.utilcode.util.u1_2;
import com.ixreno.callback.HttpClientCallBack;
import com.ixreno.order.HttpClient;
import com.ixreno.utils.Code;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class activeDevRequest {
    public static void httpClient(String devName, String devId, String devType) {
        HttpParams params = new HttpParams();
        params.m("user_id", u1_2.i().q(Code.bleUserId));
        params.m("devId", devId);
        params.m("devName",devName);
        params.m("devType",devType);
        params.m("version", Code.version);
        HttpClient.newInstance().post(AppUrl.addDevSdk, params, new HttpClientCallBack() {
            @Override
            public void onSuccess(Object data) {
                String result = data.toString();
                try {
                    JSONObject json = new JSONObject(result);
                    if ("ok".equals(json.getString("result"))) {
                        if ("1".equals(json.getString("code"))) {
                            u1_2.i().F("active", true);
                        } else {
                            u1_2.i().F("active", false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
