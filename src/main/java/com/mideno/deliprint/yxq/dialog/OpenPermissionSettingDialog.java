/*
 * Shows a two-button prompt that sends the user to a system settings screen, in one of three
 * variants. Each show method sets the title, message and button texts, replaces both click
 * listeners and then calls show(), so the views looked up in initViews must exist before any of
 * them is called. Cancel only dismisses. Confirm starts a settings activity from the dialog's
 * context and then dismisses. The location and Bluetooth-permission variants open this app's
 * details page, while the Bluetooth-off variant opens the system Bluetooth settings.
 */
package com.mideno.deliprint.yxq.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.umeng.socialize.utils.ContextUtil;

public class OpenPermissionSettingDialog extends BaseDialog {

    private TextView mMessageTitle, mMessage, mConfirm, mCancel;
    public static final int OPEN_BLUETOOTH = 1;
    public static final int REQUEST_ACCESS_LOCATION = 2;
    private int mType;


    /**
     * Falls back to the application-wide context when the caller passes null, so the private
     * constructors always receive a non-null context.
     */
    public static OpenPermissionSettingDialog newInstance(@Nullable Context context) {
        if (context == null) {
            context = MyApplication.context;
        }
        return new OpenPermissionSettingDialog(context);
    }

    private OpenPermissionSettingDialog(@NonNull Context context) {
        super(context);
    }


    private OpenPermissionSettingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void initViews() {
        super.initViews();
        mMessageTitle = findViewById(R.id.view_tv_message_title);
        mMessage = findViewById(R.id.view_tv_message);
        mConfirm = findViewById(R.id.view_tv_confirm);
        mCancel = findViewById(R.id.view_tv_cancel);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_open_permission_setting;
    }

    /**
     * Prompts for location and Bluetooth-scan permission. All four texts come from string
     * resources here, while the two Bluetooth variants below set literal text.
     */
    public void showOpenAccessCoarseLocationPermission() {
        mType = REQUEST_ACCESS_LOCATION;
        mMessageTitle.setText(R.string.request_permission_dialog_title_fixed);
        mMessage.setText(R.string.request_scan_bluetooth_and_location_permission_dialog_content_fixed);
        mCancel.setText(R.string.cancel_fixed);
        mConfirm.setText(R.string.go_setting_fixed);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPermissionSettingDialog.this.safeDismiss();

            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI names this app, so ACTION_APPLICATION_DETAILS_SETTINGS opens
                // this app's own details page, where its permissions can be changed.
                intent.setData(Uri.parse("package:" + ContextUtil.getPackageName()));
                // The settings screen is started first and the dialog is dismissed afterwards; the
                // null options bundle gives a plain launch.
                ContextCompat.startActivity(OpenPermissionSettingDialog.this.getContext(), intent, null);
                OpenPermissionSettingDialog.this.safeDismiss();

            }
        });
        show();
    }

    /**
     * Used when Bluetooth is off. Confirm opens the system Bluetooth settings and sets no data
     * URI, so that screen is not tied to this app.
     */
    public void showOpenBluetooth() {
        mType = OPEN_BLUETOOTH;
        mMessageTitle.setText("蓝牙未打开");
        mMessage.setText("请在“设置-蓝牙或控制中心”打开蓝牙");
        mCancel.setText("取消");
        mConfirm.setText("确定");
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPermissionSettingDialog.this.safeDismiss();

            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                ContextCompat.startActivity(OpenPermissionSettingDialog.this.getContext(), intent, null);
                OpenPermissionSettingDialog.this.safeDismiss();

            }
        });
        show();
    }

    /**
     * Uses the same literal button texts and the same mType as showOpenBluetooth, but confirm
     * opens this app's details page, as in the location variant.
     */
    public void showOpenBluetoothPermission() {
        mType = OPEN_BLUETOOTH;
        mMessageTitle.setText("申请权限");
        mMessage.setText("搜索和连接打印机设备需要使用蓝牙，因此需要开启您的蓝牙权限");
        mCancel.setText("取消");
        mConfirm.setText("确定");
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPermissionSettingDialog.this.safeDismiss();
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + ContextUtil.getPackageName()));
                ContextCompat.startActivity(OpenPermissionSettingDialog.this.getContext(), intent, null);
                OpenPermissionSettingDialog.this.safeDismiss();
            }
        });
        show();
    }

}
