package com.ixreno.http;

import com.blankj.utilcode.util.a2_2;
import com.blankj.utilcode.util.u1_2;
import com.ixreno.utils.Code;

public class AppUrl {
    public static String BASEURL = "http://203.0.113.10:7401/";
    public static String BASEURL_HTTP = "http://203.0.113.10:7401/";

    public static String getCtrlInfo = "https://api.example:8500/ctrl?act=getCtrlInfo";

    public static String addXkwSoTi = BASEURL_HTTP + "wrongInfo?act=addXkwSoTi";

    public static String checkSDK = BASEURL + "devInfo?act=checkSdk";

    public static String activityDevSDK = BASEURL + "devInfo?act=activeDevSdk";

    public static String addDevSdk = BASEURL + "devInfo?act=addDevSdk";

    //版本更新接口
    public static String getDevInfo = "http://203.0.113.20:6000/devInfo?act=getDevInfo";

    public static String getUidSdk = BASEURL + "devInfo?act=getUidSdk";

    //设备绑定上传接口
    public static String putDevUidActiveSdk = BASEURL + "devInfo?act=putDevUidActiveSdk";

    public static String isSearchForSdk = BASEURL + "devInfo?act=IsSearchForSdk";

    //搜题接口
    public static String checkSearchForQuestions = BASEURL + "wrongInfo?act=checkSearchForQuestions";


    public static String getHttpUrl(String path) {
        if (path.contains("devInfo?act=getDevInfo") ||
                path.contains("devInfo?act=addDevInfoList")) {
            return path;
        } else if (path.contains(AppUrl.BASEURL)) {
            String key = "";
            if (path.contains("userInfo?")) {
                key = u1_2.i().r(Code.userInfoPorts, "");
            } else if (path.contains("devInfo?")) {
                key = u1_2.i().r(Code.devInfoPorts, "");
            } else if (path.contains("eSchoolBag?")) {
                key = u1_2.i().r(Code.eSchoolBagPorts, "");
            } else if (path.contains("wrongInfo?")) {
                key = u1_2.i().r(Code.wrongInfoPorts, "");
            } else if (path.contains("printSource?")) {
                key = u1_2.i().r(Code.printSourcePorts, "");
            } else if (path.contains("chuJian?")) {
                key = u1_2.i().r(Code.chuJianPorts, "");
            } else if (path.contains("pay?")) {
                key = u1_2.i().r(Code.payPorts, "");
            } else if (path.contains("learningEmotion")) {
                key = u1_2.i().r(Code.learningEmotionPorts, "");
            }
            if (a2_2.g(key)) {
                return path;
            } else {
                return path.replace(AppUrl.BASEURL, key + "/");
            }
        } else if (path.contains(AppUrl.BASEURL_HTTP)) {

            String key = "";
            if (path.contains("userInfo?")) {
                key = u1_2.i().r(Code.userInfoPort, "");
            } else if (path.contains("devInfo?")) {
                key = u1_2.i().r(Code.devInfoPort, "");
            } else if (path.contains("eSchoolBag?")) {
                key = u1_2.i().r(Code.eSchoolBagPort, "");
            } else if (path.contains("wrongInfo?")) {
                key = u1_2.i().r(Code.wrongInfoPort, "");
            } else if (path.contains("printSource?")) {
                key = u1_2.i().r(Code.printSourcePort, "");
            } else if (path.contains("chuJian?")) {
                key = u1_2.i().r(Code.chuJianPort, "");
            } else if (path.contains("pay?")) {
                key = u1_2.i().r(Code.payPort, "");
            } else if (path.contains("learningEmotion")) {
                key = u1_2.i().r(Code.learningEmotionPort, "");
            }
            if (a2_2.g(key)) {
                return path;
            } else {
                return path.replace(AppUrl.BASEURL_HTTP, key + "/");
            }
        } else {
            return path;
        }
    }
}
