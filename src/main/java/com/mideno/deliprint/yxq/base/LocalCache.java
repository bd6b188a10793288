/*
 * Process-wide static cache of login tokens, account info, the selected remote device and the
 * device list, each mirrored in SPUtil storage. Setters update the static field and persist it.
 * Getters read memory first and load stored data lazily. getAccountInfo restores login state from
 * storage, setUnLogin wipes it, and toLoginActivity wipes it and restarts at the login screen.
 * Helpers also build file paths under the app's external files directories and a tutorial URL.
 */
package com.mideno.deliprint.yxq.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.mideno.deliprint.yxq.account.AccountInfo;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.framework.util.ActivityManagerUtil;
import com.mideno.deliprint.yxq.language.Language;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.login.LoginActivity;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.google.gson.Gson;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class LocalCache {

    /**
     * getAccountGender compares the stored gender string against these values rendered as text,
     * for example "1" for female.
     */
    public static final int GENDER_UNKNOW = -1;
    public static final int GENDER_MALE = 0;
    public static final int GENDER_FEMALE = 1;
    //app使用教程页
    public static final String APP_COURSE_URL = Contants.FORMAL_URL + "usingTutorials?deviceModel={0}&language={1}";
    /**
     * Restored by getAccountInfo, replaced by setAccountInfo and set to null by setUnLogin.
     */
    public static AccountInfo mAccountInfo;
    public static String mToken;
    public static String mRefreshToken;
    public static boolean isLogin;
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Memoized selection: while it is null, getRemoteDevice(Context) goes through the stored data
     * and the list again.
     */
    public static RemoteDevice mRemoteDevice;
    public static String deviceName;
    public static final List<RemoteDevice> mRemoteDeviceList = new ArrayList<>();

    /**
     * A birthday of 0 or less counts as unset and returns defaultValue; otherwise the millisecond
     * value is formatted as year-month-day.
     */
    public static String getAccountBirthday(String defaultValue) {
        if (mAccountInfo != null && mAccountInfo.getBirthday() > 0) {
            return format.format(new Date(mAccountInfo.getBirthday()));
        }
        return defaultValue;
    }

    public static Date getAccountBirthday() {
        if (mAccountInfo != null && mAccountInfo.getBirthday() > 0) {
            return new Date(mAccountInfo.getBirthday());
        }
        // With no usable birthday this returns the current time instead of null.
        return new Date(System.currentTimeMillis());
    }

    public static int getAccountGender() {
        if (mAccountInfo != null) {
            // Any gender value other than "1", null included, is reported as male; GENDER_UNKNOW
            // appears only when no account is loaded.
            if (TextUtils.equals(mAccountInfo.getUserGender(), MessageFormat.format("{0}", GENDER_FEMALE))) {
                return GENDER_FEMALE;
            } else {
                return GENDER_MALE;
            }
        }
        return GENDER_UNKNOW;
    }

    public static String getAccountId() {
        if (mAccountInfo != null) {
            return mAccountInfo.getUserNumber();
        }
        return "";
    }

    /**
     * The login flag depends only on a non-empty stored token; an empty stored account leaves any
     * in-memory mAccountInfo as it was.
     */
    public static boolean getAccountInfo(Context mContext) {
        mToken = SPUtil.get(mContext, "token", "").toString();
        mRefreshToken = SPUtil.get(mContext, "refreshToken", "").toString();
        String account = SPUtil.get(mContext, "account", "").toString();
        if (!TextUtils.isEmpty(account)) {
            mAccountInfo = JSON.parseObject(account, AccountInfo.class);
        }
        isLogin = !TextUtils.isEmpty(mToken);
        return isLogin;
    }

    public static String getAccountName(String defaultValue) {
        String nickName = "";
        if (mAccountInfo != null) {
            nickName = mAccountInfo.getNickName();
        }
        if (TextUtils.isEmpty(nickName)) {
            nickName = defaultValue;
        }
        return nickName;
    }

    public static String getAccountPic() {
        if (mAccountInfo != null) {
            return mAccountInfo.getHeadPortraitUrl();
        }
        return "";
    }

    public static String getAppCourseUrl(Context mContext) {
        DeviceSeriesStyle deviceSeriesStyle = DeviceManager.getInstance().getDeviceSeriesStyle();
        if (deviceSeriesStyle != null) {
            // A known device series style wins; otherwise the model name comes from
            // getRemoteDevice, which always yields a device.
            return MessageFormat.format(APP_COURSE_URL, deviceSeriesStyle.getStyle().getModelName(), LanguageUtil.getLanguageNoDefault(mContext).getDictValue());
        }
        return MessageFormat.format(APP_COURSE_URL, getRemoteDevice(mContext).getModelName(), LanguageUtil.getLanguageNoDefault(mContext).getDictValue());
    }

    public static String getDeviceName(Context mContext) {
        return (String) SPUtil.get(mContext, "deviceName", "");
    }

    public static String getEmojiLocalPath(Context mContext, long id) {
        // String.valueOf keeps the id as plain digits; passed as a number, MessageFormat would
        // group it, turning 1234 into "1,234" in the path.
        return MessageFormat.format("{0}/{1}", mContext.getExternalFilesDir("emoji").getAbsolutePath(), String.valueOf(id));
    }

    public static Language getLanguage(Context mContext) {
        // A missing or malformed stored value falls back to getLanguageById(-1).
        String strLanguage = SPUtil.get(mContext, "language", "").toString();
        if (!TextUtils.isEmpty(strLanguage)) {
            try {
                return JSON.parseObject(strLanguage, Language.class);
            } catch (JSONException mE) {
                mE.printStackTrace();
            }
        }
        return LanguageUtil.getLanguageById(-1);
    }

    public static String getMaterialLocalPath(Context mContext, long id) {
        return MessageFormat.format("{0}/{1}", mContext.getExternalFilesDir("material").getAbsolutePath(), String.valueOf(id));
    }

    /**
     * Resolution order: memoized device, then stored JSON, then a list entry whose model name
     * equals the current device type, then a new device built from that type, so this overload
     * never returns null.
     */
    public static RemoteDevice getRemoteDevice(Context mContext) {
        if (null == mRemoteDevice) {
            String strRemoteDevice = SPUtil.get(mContext, "remoteDevice", "").toString();
            if (!TextUtils.isEmpty(strRemoteDevice)) {
                try {
                    mRemoteDevice = JSON.parseObject(strRemoteDevice, RemoteDevice.class);
                } catch (JSONException mE) {
                    mE.printStackTrace();
                }
            }

            // Consulted only when no stored device parsed; the first match wins.
            if (mRemoteDevice == null && !mRemoteDeviceList.isEmpty()) {
                for (RemoteDevice device : mRemoteDeviceList) {
                    if (Objects.equals(device.getModelName(), AppContext.getInstance().getCurrentDeviceType())) {
                        mRemoteDevice = device;
                        break;
                    }
                }
            }
        }

        if (null == mRemoteDevice) {
            mRemoteDevice = new RemoteDevice(AppContext.getInstance().getCurrentDeviceType());
        }

        return mRemoteDevice;
    }

    /**
     * Matches through RemoteDevice equality against a device built from deviceType; with no match,
     * or an empty list, it returns the previous selection unchanged, possibly null, and saves
     * nothing.
     */
    public static RemoteDevice getRemoteDevice(String deviceType) {
        Log.d("print,", "getRemoteDevice\uff0cdeviceType\uff1a" + deviceType);
        if (!mRemoteDeviceList.isEmpty()) {
            int index = mRemoteDeviceList.indexOf(new RemoteDevice(deviceType));
            if (index >= 0) {
                mRemoteDevice = mRemoteDeviceList.get(index);
            }
        }
        return mRemoteDevice;
    }

    /**
     * Loads from storage only while the in-memory list is empty and returns the shared list
     * itself, so callers who modify it change the cache.
     */
    public static List<RemoteDevice> getRemoteDeviceList(Context mContext) {
        if (mRemoteDeviceList.isEmpty()) {
            List<RemoteDevice> remoteDevices = (List<RemoteDevice>) SPUtil.readObject(mContext, "remoteDeviceList");
            if (remoteDevices != null && !remoteDevices.isEmpty()) {
                mRemoteDeviceList.addAll(remoteDevices);
            }
        }

        return mRemoteDeviceList;
    }

    public static String getTTFLocalNamePath(Context mContext, String ttfName) {
        // Named fonts go in an imfonts subfolder of the ttf directory, unlike the id-based paths
        // below.
        return MessageFormat.format("{0}/{1}", mContext.getExternalFilesDir("ttf").getAbsolutePath() + "/imfonts", ttfName);
    }

    public static String getTTFLocalPath(Context mContext) {
        // The trailing slash lets callers append a file name directly.
        return MessageFormat.format("{0}/", mContext.getExternalFilesDir("ttf").getAbsolutePath());
    }

    public static String getTTFLocalPath(Context mContext, int ttfId) {

        return MessageFormat.format("{0}/{1}", mContext.getExternalFilesDir("ttf").getAbsolutePath(), String.valueOf(ttfId));
    }

    public static String getToken() {
        return mToken;
    }

    public static void setAccountInfo(Context mContext, AccountInfo mAccountInfo) {
        LocalCache.mAccountInfo = mAccountInfo;
        // Memory is updated before storage, so later reads in the same process see the new account
        // even without a reload.
        SPUtil.put(mContext, "account", new Gson().toJson(mAccountInfo, AccountInfo.class));
    }

    public static void setDeviceName(Context mContext, String name) {
        SPUtil.put(mContext, "deviceName", name);
    }

    public static void setLanguage(Context mContext, Language mMpxType) {
        SPUtil.put(mContext, "language", new Gson().toJson(mMpxType, Language.class));
    }

    /**
     * remoteDevice must be non-null, since its model name is read afterwards; that name becomes
     * the current device type, which the list fallback in getRemoteDevice(Context) then matches
     * against.
     */
    public static void setRemoteDevice(Context mContext, RemoteDevice remoteDevice) {
        mRemoteDevice = remoteDevice;
        SPUtil.put(mContext, "remoteDevice", new Gson().toJson(mRemoteDevice, RemoteDevice.class));

        AppContext.getInstance().setCurrentDeviceType(remoteDevice.getModelName());
    }

    public static void setRemoteDeviceList(Context mContext, List<RemoteDevice> remoteDeviceList) {
        // A null or empty list is ignored, so the previous in-memory and stored lists both stay.
        if (remoteDeviceList != null && remoteDeviceList.size() > 0) {
            mRemoteDeviceList.clear();
            mRemoteDeviceList.addAll(remoteDeviceList);
            SPUtil.saveObject(mContext, "remoteDeviceList", remoteDeviceList);
        }
    }

    public static void setToken(Context mContext, String token, String refreshToken) {
        mToken = token;
        mRefreshToken = refreshToken;
        SPUtil.put(mContext, "token", token);
        SPUtil.put(mContext, "refreshToken", refreshToken);

        // Login state follows the token alone; saving an empty or null token logs the user out in
        // memory.
        if (!TextUtils.isEmpty(mToken)) {
            isLogin = true;
        } else {
            isLogin = false;
        }

    }

    public static void setUnLogin(Context mContext) {
        // In-memory state is cleared before storage, so a failure while removing stored keys still
        // leaves this process logged out; the selected device and device list are kept.
        try {
            isLogin = false;
            mToken = null;
            mRefreshToken = null;
            mAccountInfo = null;
            SPUtil.remove(mContext, "token");
            SPUtil.remove(mContext, "refreshToken");
            SPUtil.remove(mContext, "account");
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }

    public static void toLoginActivity(Activity mContext) {
        // Logs out first, then closes every tracked activity, then starts the login screen from
        // the given activity.
        LocalCache.setUnLogin(mContext);
        ActivityManagerUtil.getInstance().closeAll();
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }

}
