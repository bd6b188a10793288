/*
 * Asks the server whether a search is allowed for the configured printer, and if so passes the
 * given file on to a second request. Printer name, address, activation id and user id are read
 * from SharedPreferences and sent as POST parameters. The JSON reply is parsed into a bean whose
 * four fields drive HttpClient's STi call. Every failure reaches the caller's callback as an error
 * string.
 */
package com.ixreno.order;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixreno.bean.IsSearchForSdkBean;
import com.ixreno.callback.HttpClientCallBack;
import com.ixreno.callback.SearchQuestionCallBack;
import com.ixreno.http.AppUrl;
import com.ixreno.utils.Code;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

public class SearchUtils {

    public static void searchQuestionRequest(File file, final SearchQuestionCallBack callBack) {
        String name = SPUtils.getInstance().getString(Code.DEFDIVICENAME);
        String address = SPUtils.getInstance().getString(Code.DEF_DEVICE_ADDRESS);
        // The activation id is stored under a key that appends the device address, so each printer
        // address has its own id.
        String mac = SPUtils.getInstance().getString(Code.DEFACTIVATEID + address);
        // No stored activation id: fall back to the device address without separators
        if (StringUtils.isEmpty(mac))
            mac = address.replace(":", "");
        final HttpParams params = new HttpParams();
        params.put("user_sdk", SPUtils.getInstance().getString(Code.bleUserId));
        params.put("printDevType", name);
        params.put("printDevMac", mac);
        params.put("devMac", com.blankj.utilcode.util.DeviceUtils.getMacAddress());
        HttpClient.newInstance().post(AppUrl.isSearchForSdk, params, new HttpClientCallBack() {
            @Override
            public void onError(Object response) {
                super.onError(response);
                // The caller gets a fixed message; the raw response only reaches the superclass
                // handler.
                callBack.onError("The request failed");
            }

            @Override
            public void onSuccess(Object response) {
                IsSearchForSdkBean isSearchForSdkBean = GsonUtils.fromJson(response.toString(), IsSearchForSdkBean.class);
                // A count of zero or below reports Code.numberOfZero, and the file is not sent.
                if (isSearchForSdkBean.getNum().intValue() > 0) {
                    // STi needs all four values, so any empty one ends the flow before the file is
                    // sent.
                    if (StringUtils.isEmpty(isSearchForSdkBean.getAftUrl()) || StringUtils.isEmpty(isSearchForSdkBean.getCo_id())
                            || StringUtils.isEmpty(isSearchForSdkBean.getRand_str()) || StringUtils.isEmpty(isSearchForSdkBean.getSumKey())) {
                        callBack.onError("The request failed,missing parameter");
                        return;
                    }
                    HttpClient.newInstance().STi(file, isSearchForSdkBean.getAftUrl(), isSearchForSdkBean.getCo_id(), isSearchForSdkBean.getRand_str(), isSearchForSdkBean.getSumKey(), callBack);
                    // The code from the first response is reported after STi returns, independent
                    // of STi's own result.
                    callBack.devConnectStatus(isSearchForSdkBean.getCode());
                } else {
                    callBack.onError(Code.numberOfZero);
                }
            }
        });
    }

}
