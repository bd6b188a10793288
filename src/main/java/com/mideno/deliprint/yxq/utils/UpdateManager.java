package com.mideno.deliprint.yxq.utils;

import android.content.Context;

import com.mideno.deliprint.yxq.sys.AppVersionInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Eager process-wide singleton. Until init runs, getAppVersionCode returns 0 and getAppVersionName
 * returns null.
 */
public class UpdateManager {
    private static final UpdateManager instance = new UpdateManager();
    private Context mContext;
    private int appVersionCode;
    private String appVersionName;
    private AppVersionInfo appVersionInfo;

    private int newVersionCode;
    private String newVersionName;

    private UpdateManager() {}

    public static UpdateManager getInstance() {
        return instance;
    }


    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public int getNewVersionCode() {
        return newVersionCode;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public void init(Context context) {
        // Keeps the application context, which lives as long as the process, so the static
        // instance holds no Activity.
        mContext = context.getApplicationContext();

        appVersionName = AppVersionUtil.getAppVersionName(context);
        appVersionCode = AppVersionUtil.getVersionCode(appVersionName);
    }

    public void setVersionInfo(AppVersionInfo info) {
        appVersionInfo = info;

        if(info!=null) {
            newVersionName = AppVersionUtil.getVersionName(info.getVersionNum());
            newVersionCode = AppVersionUtil.getVersionCode(newVersionName);
        }else{
            // Null info resets the pending version to "0"/0, so values from an earlier call do not
            // linger.
            newVersionName = "0";
            newVersionCode = 0;
        }
    }

    public AppVersionInfo getAppVersionInfo(){
        return appVersionInfo;
    }

    public boolean hasNewVersion() {
        // Compares the raw versionNum with the installed name, not with newVersionName.
        return appVersionInfo!=null && isNewerVersion(appVersionInfo.getVersionNum(),appVersionName);
    }

    public String getApkUrl() {
        // Returns "" whenever no newer version is known.
        return hasNewVersion() && appVersionInfo!=null?appVersionInfo.getApkUrl():"";
    }

    /**
     * Check if newVersion is greater than oldVersion
     * 比较两个版本号，判断前者是否比后者更高
     *
     * @param newVersion 新版本号
     * @param oldVersion 旧版本号
     * @return true if newVersion > oldVersion, else false
     */
    static boolean isNewerVersion(String newVersion, String oldVersion) {
        if (newVersion == null || oldVersion == null) {
            return false;  // Return false if any input is null
        }

        // Pre-process to extract pure version numbers
        newVersion = normalizeVersion(newVersion);
        oldVersion = normalizeVersion(oldVersion);

        // Split versions by dot (.) to handle each part
        String[] newVersionParts = newVersion.split("\\.");
        String[] oldVersionParts = oldVersion.split("\\.");

        // Iterate over version parts and compare each part
        int length = Math.max(newVersionParts.length, oldVersionParts.length);
        for (int i = 0; i < length; i++) {
            // Pad zeros if versions are of different lengths
            long newVersionPart = (i < newVersionParts.length) ? parseVersionPart(newVersionParts[i]) : 0;
            long oldVersionPart = (i < oldVersionParts.length) ? parseVersionPart(oldVersionParts[i]) : 0;

            if (newVersionPart != oldVersionPart) {
                return newVersionPart > oldVersionPart;
            }
        }

        // If all parts are equal, the versions are considered the same
        return false;
    }

    /**
     * Extracts the pure version number from a string that may contain non-numeric characters,
     * such as a 'v' or 'V' prefix.
     *
     * @param version The version string to be normalized
     * @return The extracted version string of digits and dots, or the input unchanged if none is found
     */
    private static String normalizeVersion(String version) {
        // 使用正则表达式从版本号中提取只包含数字和点的部分
        Pattern pattern = Pattern.compile("[vV]?(\\d+(?:\\.\\d+)+)");  // 匹配 'v' 或 'V' 后跟版本号
        // The pattern needs at least one dot, so "v12" is returned unchanged and later parses to
        // 0. find() takes the first match: "V2.3.1-beta" gives "2.3.1".
        Matcher matcher = pattern.matcher(version);
        if (matcher.find()) {
            version = matcher.group(1);  // 提取第一个匹配组
        }
        return version;
    }

    /**
     * Helper method to safely parse version parts into numbers
     * 解析版本号中的每部分
     *
     * @param part The version part as a string
     * @return The parsed number, or 0 if parsing fails
     */
    private static long parseVersionPart(String part) {
        try {
            // Parts beyond the long range also throw NumberFormatException and count as 0.
            return Long.parseLong(part);
        } catch (NumberFormatException e) {
            return 0;  // Return 0 if the part is not a valid number
        }
    }
}
