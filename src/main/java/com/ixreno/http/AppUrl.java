/*
 * Builds every endpoint URL from one base and rewrites a URL to a per-module host at request time.
 * The constants are plain concatenations computed once, when the class loads. getHttpUrl picks a
 * stored host by looking for a module segment in the path and then swaps the base prefix for that
 * host. It returns the path unchanged when nothing matches or nothing is stored.
 */
package com.ixreno.http;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixreno.utils.Code;
import com.mideno.deliprint.yxq.customized.ApiConfigure;

public class AppUrl {
    /**
     * The SDK's server: "aiprint/" under the app's one server setting (ApiConfigure, Java
     * property yxq.server).
     */
    public static String BASEURL = ApiConfigure.getServer() + "aiprint/";
    /**
     * Holds the same text as BASEURL. Both are mutable statics, but every URL below was already
     * concatenated at class load, so reassigning either one later leaves those URLs as they were.
     * It also makes getHttpUrl stop recognising them.
     */
    public static String BASEURL_HTTP = BASEURL;

    public static String getCtrlInfo = BASEURL + "ctrl?act=getCtrlInfo";

    /**
     * Built from BASEURL_HTTP rather than BASEURL, although the two strings are equal.
     */
    public static String addXkwSoTi = BASEURL_HTTP + "wrongInfo?act=addXkwSoTi";

    public static String checkSDK = BASEURL + "devInfo?act=checkSdk";

    public static String activityDevSDK = BASEURL + "devInfo?act=activeDevSdk";

    public static String addDevSdk = BASEURL + "devInfo?act=addDevSdk";

    //版本更新接口
    public static String getDevInfo = BASEURL + "devInfo?act=getDevInfo";

    public static String getUidSdk = BASEURL + "devInfo?act=getUidSdk";

    //设备绑定上传接口
    public static String putDevUidActiveSdk = BASEURL + "devInfo?act=putDevUidActiveSdk";

    public static String isSearchForSdk = BASEURL + "devInfo?act=IsSearchForSdk";

    //搜题接口
    public static String checkSearchForQuestions = BASEURL + "wrongInfo?act=checkSearchForQuestions";


    /**
     * Resolves the host for a request path, which must be non-null. The path is returned untouched
     * when it is one of the two exempt device-info actions, when it does not contain the base, or
     * when no host is stored for its module.
     */
    public static String getHttpUrl(String path) {
        // Plain substring tests: any path containing either action stays on the default base, so
        // the device-info refresh never follows a stored host override.
        if (path.contains("devInfo?act=getDevInfo") ||
                path.contains("devInfo?act=addDevInfoList")) {
            return path;
        } else if (path.contains(AppUrl.BASEURL)) {
            String key = "";
            // The first matching segment wins, tested in this order. learningEmotion is matched
            // without the trailing "?" that the other segments need. A path such as getCtrlInfo
            // ("ctrl?") matches no segment and keeps an empty key.
            if (path.contains("userInfo?")) {
                key = SPUtils.getInstance().getString(Code.userInfoPorts, "");
            } else if (path.contains("devInfo?")) {
                key = SPUtils.getInstance().getString(Code.devInfoPorts, "");
            } else if (path.contains("eSchoolBag?")) {
                key = SPUtils.getInstance().getString(Code.eSchoolBagPorts, "");
            } else if (path.contains("wrongInfo?")) {
                key = SPUtils.getInstance().getString(Code.wrongInfoPorts, "");
            } else if (path.contains("printSource?")) {
                key = SPUtils.getInstance().getString(Code.printSourcePorts, "");
            } else if (path.contains("chuJian?")) {
                key = SPUtils.getInstance().getString(Code.chuJianPorts, "");
            } else if (path.contains("pay?")) {
                key = SPUtils.getInstance().getString(Code.payPorts, "");
            } else if (path.contains("learningEmotion")) {
                key = SPUtils.getInstance().getString(Code.learningEmotionPorts, "");
            }
            // StringUtils.isEmpty treats both null and "" as empty, so a missing setting leaves
            // the path as it is. For example, checkSDK contains "devInfo?"; if the devInfoPorts
            // setting holds S, the result is S + "/devInfo?act=checkSdk".
            if (StringUtils.isEmpty(key)) {
                return path;
            } else {
                // String.replace swaps every occurrence of the base, not just the leading one.
                return path.replace(AppUrl.BASEURL, key + "/");
            }
        } else if (path.contains(AppUrl.BASEURL_HTTP)) {

            // Mirrors the branch above but reads the singular ...Port settings instead of the
            // ...Ports ones.
            String key = "";
            if (path.contains("userInfo?")) {
                key = SPUtils.getInstance().getString(Code.userInfoPort, "");
            } else if (path.contains("devInfo?")) {
                key = SPUtils.getInstance().getString(Code.devInfoPort, "");
            } else if (path.contains("eSchoolBag?")) {
                key = SPUtils.getInstance().getString(Code.eSchoolBagPort, "");
            } else if (path.contains("wrongInfo?")) {
                key = SPUtils.getInstance().getString(Code.wrongInfoPort, "");
            } else if (path.contains("printSource?")) {
                key = SPUtils.getInstance().getString(Code.printSourcePort, "");
            } else if (path.contains("chuJian?")) {
                key = SPUtils.getInstance().getString(Code.chuJianPort, "");
            } else if (path.contains("pay?")) {
                key = SPUtils.getInstance().getString(Code.payPort, "");
            } else if (path.contains("learningEmotion")) {
                key = SPUtils.getInstance().getString(Code.learningEmotionPort, "");
            }
            if (StringUtils.isEmpty(key)) {
                return path;
            } else {
                return path.replace(AppUrl.BASEURL_HTTP, key + "/");
            }
        } else {
            // Any path that does not contain the base, such as an absolute URL to another host,
            // passes through unchanged.
            return path;
        }
    }
}
