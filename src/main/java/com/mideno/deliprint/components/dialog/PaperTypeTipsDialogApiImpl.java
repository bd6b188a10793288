/*
 * Singleton that shows a paper-type tip dialog unless the stored "paper_type_tips" preference is
 * true, in which case the caller's callback fires at once. Only one dialog is held: each show
 * dismisses the previous one, records the caller's callback in currentCallBack and picks one of
 * three dialog setups from label mode and device. Every dialog reports through one shared
 * callback, which forwards to whichever caller callback was recorded last.
 */
package com.mideno.deliprint.components.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.dialog.PaperTypeTipsDialog;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.interfaces.functions.PaperTypeTipsDialogApi;
import com.mideno.deliprint.yxq.utils.SPUtil;

public class PaperTypeTipsDialogApiImpl implements PaperTypeTipsDialogApi {

    private PaperTypeTipsDialog paperTypeTipsDialog;
    private static PaperTypeTipsDialogApi instance = new PaperTypeTipsDialogApiImpl();
    /**
     * Monitor that guards replacing the dialog and the current caller callback in show.
     */
    private Object lock = 0;

    /**
     * Reads currentCallBack when the dialog reports, not when the dialog was built, so results
     * reach the most recent caller.
     */
    private PaperTypeTipsDialog.Callback callback = new PaperTypeTipsDialog.Callback() {
        @Override
        public void onResult() {
            if(currentCallBack!=null) {
                currentCallBack.onResult();
            }
        }
    };

    private PaperTypeTipsDialogApiCallback currentCallBack;

    private PaperTypeTipsDialogApiImpl() {

    }

    public static PaperTypeTipsDialogApi getInstance() {
        return instance;
    }

    @Override
    public void show(Context context, boolean labelMode, int voiceResId, PaperTypeTipsDialogApiCallback callBack) {
        // The preference is read with FALSE as its default, so a missing value means the dialog is
        // shown.
        boolean state = (Boolean) SPUtil.get(context, "paper_type_tips", Boolean.FALSE);
        if (state) {
            // Runs synchronously on the caller's thread, and no dialog is created.
            callBack.onResult();
        } else {
            synchronized (lock) {
                // Recorded before the old dialog is dismissed and the new one built, all inside
                // the lock.
                currentCallBack = callBack;
                if (paperTypeTipsDialog != null) {
                    // Dismissing the previous dialog keeps at most one on screen.
                    paperTypeTipsDialog.dismiss();
                }
                paperTypeTipsDialog = new PaperTypeTipsDialog(context);
                if (labelMode) {
                    String deviceType = DeviceManager.getInstance().getDeviceType();
                    // A null model means the device type is not known to the factory, so a fixed
                    // list of type names decides instead.
                    BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceType(deviceType);
                    if (baseDeviceModel == null) {
                        // Example: type "P12" with no model gives setLxbq, and an unlisted type
                        // gives setLxbq2.
                        if (TextUtils.equals(deviceType, "P11")
                                || TextUtils.equals(deviceType,  "P12")
                                || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "YEW12")
                                || TextUtils.equals(deviceType,  "LP90")) {
                            paperTypeTipsDialog.setLxbq();
                        } else {
                            paperTypeTipsDialog.setLxbq2();
                        }
                    } else {
                        // For a known model, its label configuration decides by whether it
                        // supports colour continuous paper.
                        if (baseDeviceModel.getCreateLabelConfigure().isSupportColorContinuousPaper()) {
                            paperTypeTipsDialog.setLxbq();
                        } else {
                            paperTypeTipsDialog.setLxbq2();
                        }
                    }
                } else {
                    // Outside label mode the device type is not consulted.
                    paperTypeTipsDialog.setJxbq();
                }
                // The shared callback is attached before show so the dialog can report as soon as
                // it is visible.
                paperTypeTipsDialog.setCallback(callback);
                paperTypeTipsDialog.show();
            }
        }
    }
}
