/*
 * Relays the location dialog's buttons to the label print screen: confirming requests location
 * permissions, and cancelling shows a notice only while location stays disabled.
 */
package com.mideno.deliprint.yxq.editor;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;

class LocationDialogCallback implements LocationPermissionDialog.Callback {
    /**
     * Screen whose methods both callbacks invoke; set once at construction.
     */
    final LabelPrintActivity owner;

    LocationDialogCallback(final LabelPrintActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.requestLocationPermissions();
    }

    @Override
    public void onCancel() {
        if (!owner.isLocationEnabled()) {
            owner.showToast(owner.getResources().getString(R.string.local_notice));
        }
    }
}
