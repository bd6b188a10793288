/*
 * Activates a device on the server with the user id, device id, name, type, MAC address and SDK
 * version. When the reply result is "ok" and code is "1", it stores the returned printValue for
 * the current default device and sets the shared "active" flag to true; when the result is "ok"
 * with any other code, it sets the flag to false. It reports the outcome through
 * BindStatusCallBack only in those two cases. Any other reply, or a JSON parse failure, sets no
 * flag and calls no callback.
 */
package com.ixreno.http;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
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
        params.put("user_id", SPUtils.getInstance().getString(Code.bleUserId));
        params.put("devId", devId);
        params.put("devName",devName);
        params.put("devType",devType);
        params.put("mac",mac);
        params.put("version", Code.version);
        HttpClient.newInstance().post(AppUrl.activityDevSDK, params, new HttpClientCallBack() {
            @Override
            public void onSuccess(Object data) {
                String result = data.toString();
                try {
                    JSONObject json = new JSONObject(result);
                    if ("ok".equals(json.getString("result"))) {
                        if ("1".equals(json.getString("code"))) {
                            // getString throws JSONException when printValue is absent. That skips
                            // both the flag and the callback, even though the code was "1".
                            String str = json.getString("printValue");
                            // An empty printValue is accepted and leaves the stored value
                            // untouched.
                            if(!StringUtils.isEmpty(str)){
                                int darkess = Integer.valueOf(str);
                                // The key is DEV_CONCENTRATION followed by the address stored
                                // under DEF_DEVICE_ADDRESS, so each device address keeps its own
                                // value. If no address is stored, the address part of the key is
                                // empty.
                                SPUtils.getInstance().put(Code.DEV_CONCENTRATION + SPUtils.getInstance().getString(Code.DEF_DEVICE_ADDRESS), darkess);
                            }
                            // activeDevRequest writes the same "active" key, so whichever reply
                            // arrives last decides its value.
                            SPUtils.getInstance().put("active", true);
                            callBack.bindStatus(true);
                        } else {
                            SPUtils.getInstance().put("active", false);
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
