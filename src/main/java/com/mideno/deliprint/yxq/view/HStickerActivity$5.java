package com.mideno.deliprint.yxq.view;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;

/**
 * Callback for the location permission dialog.
 */
class HStickerActivity$5 implements LocationPermissionDialog.Callback {
    final HStickerActivity outer;


    HStickerActivity$5(final HStickerActivity outer) {
        this.outer = outer;
    }

    public void onConfirm() {
        //同意权限
        outer.requestLocationPermissions();
    }

    public void onCancel() {
        // Cancelling shows a notice only when location services are off.
        if (!outer.isLocationEnabled()) {
            outer.showToast(outer.getResources().getString(R.string.local_notice));
        }
    }
}
