/*
 * Reports a device id and MAC to the putDevUidActive endpoint, records the returned binding state
 * under Code.active, then tells the caller through BindStatusCallBack.
 */
package com.ixreno.http;

import com.blankj.utilcode.util.SPUtils;
import com.ixreno.callback.BindStatusCallBack;
import com.ixreno.callback.HttpClientCallBack;
import com.ixreno.order.HttpClient;
import com.ixreno.utils.Code;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class putDevUidActiveRequest {

    public static void httpClient(String devId, String mac, String type,final BindStatusCallBack callBack){
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", SPUtils.getInstance().getString(Code.bleUserId));
        httpParams.put("version", Code.version);
        httpParams.put("devId",devId);
        httpParams.put("mac",mac);
        httpParams.put("type", type);
        httpParams.put("internationalType","1");
        HttpClient.newInstance().post(AppUrl.putDevUidActiveSdk, httpParams, new HttpClientCallBack() {

            @Override
            public void onSuccess(Object data) {
                String dataStr = data.toString();
                try {
                    JSONObject jsonObject = new JSONObject(dataStr);
                    String result = jsonObject.getString("result");
                    // "ok" with message "1" stores and reports true; "ok" with any other message
                    // stores and reports false; "fail" stores and reports true; any other result
                    // changes nothing and gives no callback.
                    if ("ok".equals(result)){
                        String message = jsonObject.getString("message");
                        if ("1".equals(message)){//  sn码绑定成功,设备为true
                            SPUtils.getInstance().put(Code.active,true);
                            callBack.bindStatus(true);
                        }else {//  sn码码绑定不成功
                            SPUtils.getInstance().put(Code.active,false);
                            callBack.bindStatus(false);
                        }
                    }else if ("fail".equals(result)){
                            SPUtils.getInstance().put(Code.active,true);
                            callBack.bindStatus(true);
                    }
                } catch (JSONException e) {
                    // A body that isn't JSON or lacks result or message lands here, leaving
                    // Code.active and the callback untouched.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object error) {
                // 接口请求失败，设备为true
                SPUtils.getInstance().put(Code.active,true);
            }
        });
    }
}
