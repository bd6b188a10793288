package com.ixreno.http;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SpUtils;
import com.ixreno.bean.CtrlInfoBean;
import com.ixreno.callback.HttpClientCallBack;
import com.ixreno.order.HttpClient;
import com.ixreno.utils.Code;
import com.ixreno.utils.TaskExecutor;
import com.lzy.okgo.model.HttpParams;

public class getCtrlInfoRequest {

    public static void httpRequest(){
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", SpUtils.getInstance().getString(Code.bleUserId));
        httpParams.put("appType", "3");
        httpParams.put("productType", "AndroidBleSdk");
        httpParams.put("protocol", "2");
        HttpClient.newInstance().post(AppUrl.getCtrlInfo, httpParams, new HttpClientCallBack() {
            @Override
            public void onSuccess(Object data) {
                TaskExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        CtrlInfoBean ctrlInfoBean = GsonUtils.fromJson(data.toString(), CtrlInfoBean.class);
                        SpUtils.getInstance().put(Code.userInfoPort, ctrlInfoBean.getUserInfo());
                        SpUtils.getInstance().put(Code.devInfoPort, ctrlInfoBean.getDevInfo());
                        SpUtils.getInstance().put(Code.eSchoolBagPort, ctrlInfoBean.getESchoolBag());
                        SpUtils.getInstance().put(Code.wrongInfoPort, ctrlInfoBean.getWrongInfo());
                        SpUtils.getInstance().put(Code.printSourcePort, ctrlInfoBean.getPrintSource());
                        SpUtils.getInstance().put(Code.chuJianPort, ctrlInfoBean.getChuJian());
                        SpUtils.getInstance().put(Code.payPort, ctrlInfoBean.getPay());
                        SpUtils.getInstance().put(Code.learningEmotionPort, ctrlInfoBean.getLearningEmotion());

                        SpUtils.getInstance().put(Code.userInfoPorts, ctrlInfoBean.getUserInfos());
                        SpUtils.getInstance().put(Code.devInfoPorts, ctrlInfoBean.getDevInfos());
                        SpUtils.getInstance().put(Code.eSchoolBagPorts, ctrlInfoBean.getESchoolBags());
                        SpUtils.getInstance().put(Code.wrongInfoPorts, ctrlInfoBean.getWrongInfos());
                        SpUtils.getInstance().put(Code.printSourcePorts, ctrlInfoBean.getPrintSources());
                        SpUtils.getInstance().put(Code.chuJianPorts, ctrlInfoBean.getChuJians());
                        SpUtils.getInstance().put(Code.payPorts, ctrlInfoBean.getPays());
                        SpUtils.getInstance().put(Code.learningEmotionPorts, ctrlInfoBean.getLearningEmotions());
                    }
                });
            }
        });
}
}
