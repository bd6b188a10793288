/*
 * Routes the location permission dialog's buttons to the print preview activity, which performs
 * the actual permission request or shows the toast.
 */
package com.mideno.deliprint.yxq.view;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;

class PrintPreViewLocationCallback implements LocationPermissionDialog.Callback {
    final PrintPreViewActivity owner;

    PrintPreViewLocationCallback(final PrintPreViewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {

        owner.requestLocationPermissions();

    }

    @Override
    public void onCancel() {
        // If location is already enabled, cancelling shows nothing at all.
        if (!owner.isLocationEnabled()) owner.showToast(owner.getResources().getString(R.string.local_notice));
    }
}
