package com.mideno.deliprint.yxq.customized;

import android.content.Context;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.model.local.setting.DriversBO;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts and addresses of this build. Every address derives from the one server setting of
 * ApiConfigure ("yxq.server").
 */
public class CustomizedConstantsConfigure {

    /**
     * Where uploaded files and resources are served, "<server>files/".
     */
    public static String getQiNiuResourceHost() {
        return ApiConfigure.getServer() + "files/";
    }

    /**
     * Rule texts come from the web pages of getRuleContent, not from the legacy API.
     */
    public static boolean loadRuleFromApi() {
        return false;
    }

    /**
     * The web page of a rule: type "1" the user agreement, "4" the privacy policy, under
     * "<server>h5/"; null for other types.
     */
    public static String getRuleContent(Context context, String type) {
        String h5 = ApiConfigure.getInstance().getH5Host();
        if ("1".equals(type)) {
            return h5 + "UserAgreement.html";
        } else if ("4".equals(type)) {
            return h5 + "PrivacyPolicy.html";
        }
        return null;
    }

    /**
     * The agreement line of the login page; tapping a link gives its rule type.
     */
    public static String getLoginTips(Context context) {
        return ruleLink(context, "1", R.string.registration_agreement)
                + " / " + ruleLink(context, "4", R.string.privacy);
    }

    /**
     * The rule links of the about page; tapping a link gives its rule type.
     */
    public static String getAboutUs(Context context) {
        return ruleLink(context, "1", R.string.registration_agreement)
                + "<br/>" + ruleLink(context, "4", R.string.privacy);
    }

    /**
     * PC drivers offered for download: a header row for the S8 (the A4 printer), then its driver for
     * each platform (0 Windows, 1 Mac, 2 Linux), served under "<server>files/drivers/".
     */
    public static List<DriversBO> getDrivers() {
        List<DriversBO> drivers = new ArrayList<>();
        DriversBO header = new DriversBO();
        header.setShowHeader(true);
        header.setDeviceName("S8");
        header.setIcon(R.drawable.device_icon_s8);
        drivers.add(header);
        String[] platforms = {"windows", "mac", "linux"};
        for (int platform = 0; platform < platforms.length; platform++) {
            DriversBO driver = new DriversBO();
            driver.setDeviceName("S8");
            driver.setTargetPlatform(platform);
            driver.setDownloadUrl(getQiNiuResourceHost() + "drivers/S8-driver-" + platforms[platform] + ".zip");
            drivers.add(driver);
        }
        return drivers;
    }

    private static String ruleLink(Context context, String type, int textId) {
        return "<ht clickable=\"" + type + "\" style=\"underline\">" + context.getString(textId) + "</ht>";
    }
}
