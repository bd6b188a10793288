/*
 * Sends a picture path with the device id and type to a question-search endpoint whose base
 * address is read from SPUtils under Code.SOUTIHTTP. On success it passes the raw JSON text to
 * SearchQuestionCallBack.
 */
package com.ixreno.http;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixreno.bean.SearchQuestionBean;
import com.ixreno.callback.HttpClientCallBack;
import com.ixreno.callback.SearchQuestionCallBack;
import com.ixreno.order.HttpClient;
import com.ixreno.utils.Code;
import com.ixreno.utils.StringUtils;
import com.lzy.okgo.model.HttpParams;

public class searchQuestionRequest {

    public static void httpClient(String devId, String devType , String picPath, final SearchQuestionCallBack callBack){
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", SPUtils.getInstance().getString(Code.bleUserId));
        httpParams.put("picPath",picPath);
        httpParams.put("dev_id", devId);
        httpParams.put("dev_type", devType);
        // The base address must be stored before calling; "/aiSchool?act=appGetTiByPic" is
        // appended to it.
        HttpClient.newInstance().post(SPUtils.getInstance().getString(Code.SOUTIHTTP) +"/aiSchool?act=appGetTiByPic", httpParams, new HttpClientCallBack() {
            @Override
            public void onSuccess(Object data) {
                String resultStr = data.toString();
                // The bean is used only to read result; the caller gets resultStr itself, not the
                // parsed object.
                SearchQuestionBean searchQuestionBean = GsonUtils.fromJson(resultStr, SearchQuestionBean.class);
                String result = searchQuestionBean.getResult();
                if ("ok".equals(result)){
                    if (!StringUtils.isEmpty(data.toString())) {
                        callBack.onSuccess(resultStr);
                    } else {
                        // Every failure, whether a non-ok result or a transport error, reaches the
                        // caller as the same "The request failed" text, so callers cannot tell
                        // them apart.
                        callBack.onError("The request failed");
                    }
                }else {
                    callBack.onError("The request failed");
                }
            }

            @Override
            public void onError(Object error) {
                super.onError(error);
                callBack.onError("The request failed");
            }
        });
    }
}
