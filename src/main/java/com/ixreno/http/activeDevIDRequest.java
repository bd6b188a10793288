package com.ixreno.http;

import com.blankj.utilcode.util.a2_2;
import com.blankj.utilcode.util.u1_2;
import com.ixreno.callback.BindStatusCallBack;
import com.ixreno.callback.HttpClientCallBack;
import com.ixreno.order.HttpClient;
import com.ixreno.utils.Code;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class activeDevIDRequest {
    public static void httpClient(String devId, String mac, String devName, String devType, final BindStatusCallBack callBack) {
        HttpParams params = new HttpParams();
        params.m("user_id", u1_2.i().q(Code.bleUserId));
        params.m("devId", devId);
        params.m("devName",devName);
        params.m("devType",devType);
        params.m("mac",mac);
        params.m("version", Code.version);
        HttpClient.newInstance().post(AppUrl.activityDevSDK, params, new HttpClientCallBack() {
            @Override
            public void onSuccess(Object data) {
                String result = data.toString();
                try {
                    JSONObject json = new JSONObject(result);
                    if ("ok".equals(json.getString("result"))) {
                        if ("1".equals(json.getString("code"))) {
                            String str = json.getString("printValue");
                            if(!a2_2.g(str)){
                                int darkess = Integer.valueOf(str);
                                u1_2.i().x(Code.DEV_CONCENTRATION + u1_2.i().q(Code.DEF_DEVICE_ADDRESS), darkess);
                            }
                            u1_2.i().F("active", true);
                            callBack.bindStatus(true);
                        } else {
                            u1_2.i().F("active", false);
                            callBack.bindStatus(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
