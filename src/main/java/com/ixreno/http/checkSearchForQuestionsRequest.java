/*
 * Fires a one-off POST to the checkSearchForQuestions endpoint carrying only the stored BLE user
 * id, and discards whatever comes back.
 */
package com.ixreno.http;

import com.blankj.utilcode.util.SPUtils;
import com.ixreno.utils.Code;
import com.ixreno.callback.HttpClientCallBack;
import com.ixreno.order.HttpClient;
import com.lzy.okgo.model.HttpParams;

public class checkSearchForQuestionsRequest {

    public static void httpRequest(){
        HttpParams httpParams = new HttpParams();
        // The id is read from SPUtils under Code.bleUserId, so it must be saved before this call
        // to be sent.
        httpParams.put("user_id", SPUtils.getInstance().getString(Code.bleUserId));
        HttpClient.newInstance().post(AppUrl.checkSearchForQuestions, httpParams, new HttpClientCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The response is not used
            }
        });
    }
}
