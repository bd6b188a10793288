/*
 * Fetches per-user control settings from the getCtrlInfo endpoint and caches them in SPUtils for
 * other code to read. The POST identifies the caller by the stored user id plus fixed appType,
 * productType and protocol values. On success the JSON body is parsed into a CtrlInfoBean and each
 * field is written under its matching Code key. Nothing is returned to the caller, so readers see
 * the new values only after the background task has finished.
 */
package com.ixreno.http;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixreno.bean.CtrlInfoBean;
import com.ixreno.callback.HttpClientCallBack;
import com.ixreno.order.HttpClient;
import com.ixreno.utils.Code;
import com.ixreno.utils.TaskExecutor;
import com.lzy.okgo.model.HttpParams;

public class getCtrlInfoRequest {

    public static void httpRequest(){
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", SPUtils.getInstance().getString(Code.bleUserId));
        // appType, productType and protocol are constants, so every call describes the client the
        // same way and only user_id varies.
        httpParams.put("appType", "3");
        httpParams.put("productType", "AndroidBleSdk");
        httpParams.put("protocol", "2");
        HttpClient.newInstance().post(AppUrl.getCtrlInfo, httpParams, new HttpClientCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Parsing and the sixteen SPUtils writes run on TaskExecutor instead of inside the
                // HTTP callback.
                TaskExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        CtrlInfoBean ctrlInfoBean = GsonUtils.fromJson(data.toString(), CtrlInfoBean.class);
                        SPUtils.getInstance().put(Code.userInfoPort, ctrlInfoBean.getUserInfo());
                        SPUtils.getInstance().put(Code.devInfoPort, ctrlInfoBean.getDevInfo());
                        SPUtils.getInstance().put(Code.eSchoolBagPort, ctrlInfoBean.getESchoolBag());
                        SPUtils.getInstance().put(Code.wrongInfoPort, ctrlInfoBean.getWrongInfo());
                        SPUtils.getInstance().put(Code.printSourcePort, ctrlInfoBean.getPrintSource());
                        SPUtils.getInstance().put(Code.chuJianPort, ctrlInfoBean.getChuJian());
                        SPUtils.getInstance().put(Code.payPort, ctrlInfoBean.getPay());
                        SPUtils.getInstance().put(Code.learningEmotionPort, ctrlInfoBean.getLearningEmotion());

                        // Each setting is stored twice: the singular getters above go to the
                        // ...Port keys and the plural getters here go to the ...Ports keys, eight
                        // pairs in all.
                        SPUtils.getInstance().put(Code.userInfoPorts, ctrlInfoBean.getUserInfos());
                        SPUtils.getInstance().put(Code.devInfoPorts, ctrlInfoBean.getDevInfos());
                        SPUtils.getInstance().put(Code.eSchoolBagPorts, ctrlInfoBean.getESchoolBags());
                        SPUtils.getInstance().put(Code.wrongInfoPorts, ctrlInfoBean.getWrongInfos());
                        SPUtils.getInstance().put(Code.printSourcePorts, ctrlInfoBean.getPrintSources());
                        SPUtils.getInstance().put(Code.chuJianPorts, ctrlInfoBean.getChuJians());
                        SPUtils.getInstance().put(Code.payPorts, ctrlInfoBean.getPays());
                        SPUtils.getInstance().put(Code.learningEmotionPorts, ctrlInfoBean.getLearningEmotions());
                    }
                });
            }
        });
}
}
