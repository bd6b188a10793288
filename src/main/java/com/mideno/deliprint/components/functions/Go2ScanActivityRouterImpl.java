/*
 * Opens the scan screen if the camera permission is already granted. Otherwise it shows an
 * explanation dialog whose confirm button requests the permission. Confirming only makes the
 * request; the scan screen opens on a later call, once the permission is granted.
 */
package com.mideno.deliprint.components.functions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.PermissionActivity;
import com.mideno.deliprint.yxq.interfaces.functions.Go2ScanActivityRouter;
import com.mideno.deliprint.yxq.view.ScanActivity;
import com.mideno.deliprint.yxq.widget.CameraPermissionDialog;

public class Go2ScanActivityRouterImpl implements Go2ScanActivityRouter {

    private static Go2ScanActivityRouter instance = new Go2ScanActivityRouterImpl();

    private Go2ScanActivityRouterImpl() {

    }

    public static Go2ScanActivityRouter getInstance() {
        return instance;
    }

    @Override
    public void start(Activity activity) {
        // The permission is checked on every call, so a permission revoked in system settings
        // sends the user back through the dialog.
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            CameraPermissionDialog dialog = new CameraPermissionDialog(activity, new CameraPermissionDialog.Callback() {
                @Override
                @SuppressLint("Range")
                public void onConfirm() {
                    // The two string ids give the header and the second tip text that
                    // PermissionActivity shows with the camera request.
                    PermissionActivity.requestPermission(activity, new String[]{Manifest.permission.CAMERA},
                            R.string.camera_permission_tips_header, R.string.camera_permission_tips_second, -1);
                }

                @Override
                public void onCancel() {
                }
            });
            // The text is set before show, so the dialog appears with the scan-specific
            // explanation.
            dialog.setTextData(activity.getResources().getString(R.string.scan_camera_permission));
            dialog.show();
        } else {
            activity.startActivity(new Intent(activity, ScanActivity.class));
        }
    }
}
