/*
 * Registers a device through the addDevSdk endpoint with the user id, device id, name, type and
 * SDK version. It has no callback; the only effect is the "active" preference, which becomes true
 * when code is "1" and false for any other code, but only when result is "ok".
 */
package com.ixreno.http;

import com.blankj.utilcode.util.SPUtils;
import com.ixreno.callback.HttpClientCallBack;
import com.ixreno.order.HttpClient;
import com.ixreno.utils.Code;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class activeDevRequest {
    public static void httpClient(String devName, String devId, String devType) {
        HttpParams params = new HttpParams();
        params.put("user_id", SPUtils.getInstance().getString(Code.bleUserId));
        params.put("devId", devId);
        params.put("devName",devName);
        params.put("devType",devType);
        params.put("version", Code.version);
        HttpClient.newInstance().post(AppUrl.addDevSdk, params, new HttpClientCallBack() {
            @Override
            public void onSuccess(Object data) {
                String result = data.toString();
                try {
                    JSONObject json = new JSONObject(result);
                    // A reply whose result is not "ok" leaves "active" at its previous value. A
                    // missing result or code key throws JSONException, which is only printed.
                    if ("ok".equals(json.getString("result"))) {
                        if ("1".equals(json.getString("code"))) {
                            SPUtils.getInstance().put("active", true);
                        } else {
                            SPUtils.getInstance().put("active", false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
