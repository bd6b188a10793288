/*
 * Reads the installed app's version name and turns it into one comparable int by giving its dotted
 * numeric segments powers of ten. getAppVersion chains getAppVersionName into getVersionCode.
 * getVersionName separately strips a string down to its digits and dots.
 */
package com.mideno.deliprint.yxq.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AppVersionUtil {

    /**
     * 获取应用版本名称并转换为int版本号
     */
    public static int getAppVersion(Context context){
        return getVersionCode(getAppVersionName(context));
    }

    /**
     * 获取应用的版本名称，失败时返回 1.0.0
     * @param context 上下文
     */
    public static String getAppVersionName(Context context) {
        // Kept as the result when the package lookup throws.
        String versionName = "1.0.0";
        try{
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }catch (Exception e){
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * 版本号转int，取每个以 . 分隔的数字段，按10的幂次组合成int
     * @param versionName   版本名，如 11.10.20
     */
    public static int getVersionCode(String versionName){
        int sum = 0;
        // Builds segments from runs of digits split at dots; other characters are dropped without
        // splitting. Empty runs from leading or repeated dots are never added. Example:
        // "1.2-beta3" gives segments "1" and "23".
        if(!TextUtils.isEmpty(versionName)){
            char[] chars = versionName.toCharArray();
            List<String> list = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            for (char c : chars) {
                if("0123456789".indexOf(c) >= 0){
                    sb.append(c);
                }else if(".".indexOf(c) >=0){
                    if(sb.length() > 0){
                        list.add(sb.toString());
                        sb = new StringBuilder();
                    }
                }
            }
            if(sb.length() > 0){
                list.add(sb.toString());
            }

            // Segment i gets weight 10^(count-i-1). Example: "11.10.20" gives 11*100 + 10*10 + 20
            // = 1220; "1.2-beta3" gives 1*10 + 23 = 33.
            for(int i = 0;i<list.size();i++){
                if(!TextUtils.isEmpty(list.get(i))){
                    int temp = 0;
                    try{
                        // A segment too long for an int throws here and counts as 0.
                        temp = Integer.parseInt(list.get(i));
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    // Math.pow yields a double; the compound assignment narrows the sum back to
                    // int.
                    sum += temp*(Math.pow(10,list.size()-i-1));
                }
            }

        }
        // Null or empty input returns 0.
        return sum;
    }


    /**
     * 返回字符串中的纯数字+.
     * @param versionName
     */
    public static String getVersionName(String versionName){
        // Null or empty input gives "1.0.0". Input with no digits or dots gives an empty string.
        if(!TextUtils.isEmpty(versionName)){
            char[] chars = versionName.toCharArray();
            StringBuilder sb = new StringBuilder();
            for (char c : chars) {
                if("0123456789.".indexOf(c) >=0){
                    sb.append(c);
                }
            }
            return sb.toString();
        }
        return "1.0.0";
    }

}
