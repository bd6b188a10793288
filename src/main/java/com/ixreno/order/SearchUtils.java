package com.ixreno.order;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.a0_2;
import com.blankj.utilcode.util.a2_2;
import com.blankj.utilcode.util.u1_2;
import com.ixreno.bean.IsSearchForSdkBean;
import com.ixreno.callback.HttpClientCallBack;
import com.ixreno.callback.SearchQuestionCallBack;
import com.ixreno.http.AppUrl;
import com.ixreno.utils.Code;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

public class SearchUtils {

    /**
     * Asks the server whether this user and printer may run a search, and uploads the file only
     * when the reply allows it; every failure reaches callBack.onError.
     */
    public static void searchQuestionRequest(File file, final SearchQuestionCallBack callBack) {
        String name = u1_2.i().q(Code.DEFDIVICENAME);
        String address = u1_2.i().q(Code.DEF_DEVICE_ADDRESS);
        // The activation id is stored per printer, keyed by Code.DEFACTIVATEID plus its address.
        String mac = u1_2.i().q(Code.DEFACTIVATEID + address);
        // No stored activation id: fall back to the device address without separators
        if (a2_2.g(mac))
            mac = address.replace(":", "");
        final HttpParams params = new HttpParams();
        params.m("user_sdk", u1_2.i().q(Code.bleUserId));
        params.m("printDevType", name);
        params.m("printDevMac", mac);
        params.m("devMac", a0_2.o());
        HttpClient.newInstance().post(AppUrl.isSearchForSdk, params, new HttpClientCallBack() {
            @Override
            public void onError(Object response) {
                super.onError(response);
                callBack.onError("The request failed");
            }

            @Override
            public void onSuccess(Object response) {
                IsSearchForSdkBean isSearchForSdkBean = GsonUtils.fromJson(response.toString(), IsSearchForSdkBean.class);
                if (isSearchForSdkBean.getNum().intValue() > 0) {
                    // All four values are passed to uploadPicture, so any one failing this check
                    // stops before the upload.
                    if (a2_2.g(isSearchForSdkBean.getAftUrl()) || a2_2.g(isSearchForSdkBean.getCo_id())
                            || a2_2.g(isSearchForSdkBean.getRand_str()) || a2_2.g(isSearchForSdkBean.getSumKey())) {
                        callBack.onError("The request failed,missing parameter");
                        return;
                    }
                    HttpClient.newInstance().uploadPicture(file, isSearchForSdkBean.getAftUrl(), isSearchForSdkBean.getCo_id(), isSearchForSdkBean.getRand_str(), isSearchForSdkBean.getSumKey(), callBack);
                    // Reports the code from the search reply, not from the upload.
                    callBack.devConnectStatus(isSearchForSdkBean.getCode());
                } else {
                    callBack.onError(Code.numberOfZero);
                }
            }
        });
    }

}
