/*
 * Provides the shared plumbing for firmware upgrade handlers. Subclasses start an attribute query
 * through queryAttrs, which runs a BaseIAttrsTask that reports back to this object as a YCallBack
 * of DeviceAttrsModel; from those attributes upgradeCheck maps the firmware type to a source
 * label, asks the server for the latest version through AsyncHelper and answers with a
 * FirmwareUpgradeResultModel. The support and upgrade callbacks live in fields and are fired
 * through the on...CallBack helpers, while cancel stops the running task and reports CANCEL to
 * whichever callbacks are still pending.
 */
package com.mideno.deliprint.yxq.factory.firmware;

import android.os.Looper;

import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.factory.attrs.BaseIAttrsTask;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.HardVersion;
import com.mideno.deliprint.yxq.model.QuerySpecialFirmwareBO;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.util.List;

public abstract class BaseIFirmware implements IFirmware, YCallBack<DeviceAttrsModel> {
    /**
     * Firmware source types accepted by upgradeCheck; each maps to the source label sent with the
     * version query, and 0 or any unlisted value means not supported.
     */
    public static final int TYPE_YIN_XIANG = 1;
    public static final int TYPE_XU_GONG = 2;
    public static final int TYPE_ZI_YAN = 3;
    public static final int TYPE_ZI_YAN_JIAMI = 4;
    public static final int TYPE_ZI_YAN_JIAMI_V2 = 5;
    public static final int TYPE_ZI_YAN_V2 = 6;
    public static final int TYPE_ZI_YAN_UNENCRYPTED_PRODUCTION = 7;

    /**
     * The attribute query started by queryAttrs, kept so cancel can stop it.
     */
    protected BaseIAttrsTask mTask;
    /**
     * Pending answer to a support query, delivered and cleared by onSupportCallBack.
     */
    protected YCallBack<Integer> mSupportCallBack;
    /**
     * 固件获取回调
     */
    protected YCallBack<FirmwareUpgradeResultModel> mFirmwareUpgradeResultModelCallBack;

    /**
     * 停止整个升级流程
     */
    @Override
    public void cancel() {
        // The task is stopped before the callbacks are told. Each callback fires at most once,
        // because the helpers clear it after calling.
        if (mTask != null) {
            mTask.cancel();
        }
        if (mSupportCallBack != null) {
            onSupportCallBack(CANCEL);
        }
        if (mUpgradeCallBack != null) {
            onUpgradeCallBack(new FirmwareUpgradeResultModel(CANCEL));
        }
    }

    /**
     * Pending upgrade result receiver; cancel reports CANCEL to it only while it is still set.
     */
    protected YCallBack<FirmwareUpgradeResultModel> mUpgradeCallBack;

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel params) {
        // Calls toString on params, so params must not be null; this default performs no upgrade
        // and returns false.
        LogUtils.d("固件更新:" + params.toString());
        return false;
    }

    /**
     * 支持的回调
     *
     * @param integer
     */
    protected void onSupportCallBack(Integer integer) {
        if (mSupportCallBack != null) {
            mSupportCallBack.call(integer);
            mSupportCallBack = null;
        }
    }

    public void onUpgradeCallBack(FirmwareUpgradeResultModel model) {
        if (mUpgradeCallBack != null) {
            mUpgradeCallBack.call(model);
            mUpgradeCallBack = null;
        }
    }


    protected void queryAttrs(IAttrs attrs, List<String> features) {
        // Replaces any earlier task reference, so cancel only reaches the most recent query.
        mTask = new BaseIAttrsTask(attrs);
        // Passes this object as the result receiver, so the queried attributes arrive in this
        // object's call method.
        mTask.exec(this, features);
    }

    protected void upgradeCheck(String productName, final DeviceAttrsModel attrs, final int firmwareType, final YCallBack<FirmwareUpgradeResultModel> callBack) {
        int battery = 0;
        try {
            battery = Integer.parseInt(String.valueOf(BytesTools.string2Byte(attrs.getBatteryVol())[1]));
        } catch (Exception e) {
        }
        // Type 0 is answered at once with NOT_SUPPORT and makes no network request.
        if (firmwareType == 0) {
            callBack.call(new FirmwareUpgradeResultModel(NOT_SUPPORT));
        } else {
            LogUtils.d("开启检查更新");
            String productSourceName = null;
            switch (firmwareType) {
                case TYPE_YIN_XIANG:
                    productSourceName = "凝优";
                    break;
                case TYPE_XU_GONG:
                    productSourceName = "印小签";
                    break;
                case TYPE_ZI_YAN:
                    productSourceName = "自研";
                    break;
                case TYPE_ZI_YAN_JIAMI:
                    productSourceName = "自研加密";
                    break;
                case TYPE_ZI_YAN_JIAMI_V2:
                    productSourceName = "自研加密2.0";
                    break;
                case TYPE_ZI_YAN_V2:
                    productSourceName = "自研2.0";
                    break;
                case TYPE_ZI_YAN_UNENCRYPTED_PRODUCTION:
                    productSourceName = "不加密出大货";
                    break;
            }
            // A type outside the listed constants leaves the label null, so it is reported as
            // NOT_SUPPORT too, without a request.
            if (productSourceName == null) {
                callBack.call(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                return;
            }
            // 没有 Looper 的线程改用主线程回调
            NewObjectResponseHandler<HardVersion> handler;
            if (Looper.myLooper() != null) {
                // A null body gives FIRMWARE_NOT_FOUNT, a failed request FIRMWARE_ERROR, and a
                // body whose version isNewVersion finds newer gives SUCCESS with the download url,
                // otherwise NOT_NEED_TO_UPDATE; results go straight to callBack, not through
                // onUpgradeCallBack.
                handler = new NewObjectResponseHandler<HardVersion>() {
                    @Override
                    public void onSuccess(HardVersion obj) {
                        if (obj != null) {
                            final String url = obj.getUrl();
                            final String latestVersion = obj.getVersionNum();
                            if (isNewVersion(attrs.getFirmwareVersion(), latestVersion)) {
                                callBack.call(new FirmwareUpgradeResultModel(attrs, SUCCESS, url, latestVersion, firmwareType, obj));
                            } else {
                                callBack.call(new FirmwareUpgradeResultModel(attrs, NOT_NEED_TO_UPDATE, url, latestVersion, firmwareType, obj));
                            }
                        } else {
                            callBack.call(new FirmwareUpgradeResultModel(FIRMWARE_NOT_FOUNT));
                        }
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        callBack.call(new FirmwareUpgradeResultModel(FIRMWARE_ERROR));
                    }
                };
            } else {
                // Same result mapping as the branch above; only the looper handed to the handler
                // differs.
                handler = new NewObjectResponseHandler<HardVersion>(Looper.getMainLooper()) {
                    @Override
                    public void onSuccess(HardVersion obj) {
                        if (obj != null) {
                            final String url = obj.getUrl();
                            final String latestVersion = obj.getVersionNum();
                            if (isNewVersion(attrs.getFirmwareVersion(), latestVersion)) {
                                callBack.call(new FirmwareUpgradeResultModel(attrs, SUCCESS, url, latestVersion, firmwareType, obj));
                            } else {
                                callBack.call(new FirmwareUpgradeResultModel(attrs, NOT_NEED_TO_UPDATE, url, latestVersion, firmwareType, obj));
                            }
                        } else {
                            callBack.call(new FirmwareUpgradeResultModel(FIRMWARE_NOT_FOUNT));
                        }
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        callBack.call(new FirmwareUpgradeResultModel(FIRMWARE_ERROR));
                    }
                };
            }
            // The device's current firmware version is sent along with the product name and source
            // label.
            AsyncHelper.getInstance().getHardVersion(productName, attrs.getFirmwareVersion(),
                    productSourceName, handler);
        }
    }

    /**
     * Forwards success and failure from the special-firmware query to listener unchanged; the
     * wrapper only chooses the looper, using the main looper when the calling thread has none.
     */
    protected void checkSpecialFirmware(QuerySpecialFirmwareBO obtaining, NewObjectResponseHandler<HardVersion> listener) {
        NewObjectResponseHandler<HardVersion> handler;
        if (Looper.myLooper() != null) {
            handler = new NewObjectResponseHandler<HardVersion>() {
                @Override
                public void onSuccess(HardVersion obj) {
                    listener.onSuccess(obj);
                }

                @Override
                public void onFailure(int error, String msg) {
                    listener.onFailure(error, msg);
                }
            };
        } else {
            handler = new NewObjectResponseHandler<HardVersion>(Looper.getMainLooper()) {
                @Override
                public void onSuccess(HardVersion obj) {
                    listener.onSuccess(obj);
                }

                @Override
                public void onFailure(int error, String msg) {
                    listener.onFailure(error, msg);
                }
            };
        }
        AsyncHelper.getInstance().checkSpecialFirmware(obtaining, handler);
    }

    /**
     * latestVersionName 是否比 currentVersionName 新
     */
    public static boolean isNewVersion(String currentVersionName, String latestVersionName) {
        // A missing version on either side counts as not newer.
        if (currentVersionName == null || latestVersionName == null) {
            return false;
        }
        //新版本 <= 当前版本 明显不需要更新
        String currentVersion = currentVersionName.replaceAll("[^0-9.]", "");
        String newVersion = latestVersionName.replaceAll("[^0-9.]", "");
        String[] currentVersionArr = currentVersion.split("\\.");
        String[] newVersionArr = newVersion.split("\\.");

        // Different segment counts are never compared: 1.2 against 1.2.1 returns false.
        if (currentVersionArr.length != newVersionArr.length) {
            return false;
        }

        try {
            // The first differing segment decides: 1.2.3 against 1.3.0 is equal at 1, then 3 > 2
            // gives true; identical versions fall through to false.
            for (int i = 0; i < newVersionArr.length; i++) {
                int newInt = Integer.parseInt(newVersionArr[i]);
                int old = Integer.parseInt(currentVersionArr[i]);
                if (newInt != old) {
                    return newInt > old;
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }
}
