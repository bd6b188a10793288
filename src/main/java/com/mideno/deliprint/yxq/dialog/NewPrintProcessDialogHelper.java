/*
 * Thin wrapper around one NewPrintProcessDialog that routes show, update and dismiss calls through
 * the given activity's UI thread. Because runOnUiThread runs its action at once when already on
 * the UI thread, the posting inside the dialog's own show adds no second delay.
 */
package com.mideno.deliprint.yxq.dialog;

import android.app.Activity;

public class NewPrintProcessDialogHelper {
    public NewPrintProcessDialogHelper(NewPrintProcessDialog newPrintProcessDialog) {
        this.newPrintProcessDialog = newPrintProcessDialog;
    }

    private NewPrintProcessDialog newPrintProcessDialog;

    public void dismissNewPrintProcess(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismisses only when the dialog is visible, so repeated dismiss calls do nothing
                // extra.
                if (newPrintProcessDialog.isShowing()) {
                    newPrintProcessDialog.dismiss();
                }
            }
        });
    }

    public void showNewPrintProcess(int total, Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newPrintProcessDialog.show(activity, total);
            }
        });
    }

    public void updateNewPrintProcess(int process, Activity activity) {
        // Not wrapped here, because updateProcess posts to the UI thread itself.
        newPrintProcessDialog.updateProcess(activity, process);
    }
}
