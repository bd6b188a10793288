/*
 * Shows an activity's alerts and progress indicator through the one activity passed to the
 * constructor. A new alert replaces the visible one. Repeated progress calls reuse a single
 * dialog. Every entry point checks first that the activity is not finishing.
 */
package com.mideno.deliprint.yxq.framework.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * Builds the alert and progress dialogs of one activity.
 */
public class ActivityHelper {

    private final Activity mActivity;

    /**
     * The last alert shown. It is kept so the next alert call can dismiss it first.
     */
    private AlertDialog mAlertDialog;

    /**
     * Created on first use and reused afterwards, so repeated calls update one dialog instead of
     * stacking new ones.
     */
    private ProgressDialog mProgressDialog;

    public ActivityHelper(Activity activity) {
        mActivity = activity;
    }

    public void alert(String title, String message, String positiveButtonText, DialogInterface.OnClickListener positiveListener, String negativeButtonText, DialogInterface.OnClickListener negativeListener) {
        // This short form always builds an alert that back presses and outside touches cannot
        // dismiss.
        alert(title, message, positiveButtonText, positiveListener, negativeButtonText, negativeListener, false);
    }

    public void alert(String title, String message, String positiveButtonText, DialogInterface.OnClickListener positiveListener, String negativeButtonText, DialogInterface.OnClickListener negativeListener, Boolean cancelable) {
        // A finishing activity cannot take a new window, so showing a dialog there could fail with
        // a bad window token.
        if (mActivity.isFinishing()) {
            return;
        }
        // Only one alert is on screen at a time: an alert still showing is dismissed before its
        // replacement appears.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        // A button is added only when its text is given. A null listener still gives a button,
        // which just closes the dialog.
        if (positiveButtonText != null) {
            builder.setPositiveButton(positiveButtonText, positiveListener);
        }
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText, negativeListener);
        }
        // A null cancelable counts as false.
        builder.setCancelable(cancelable != null && cancelable);
        mAlertDialog = builder.show();
    }

    public void showProgressDialog(String message) {
        // This short form lets the user cancel the progress dialog, with no listener to hear about
        // it.
        showProgressDialog(message, true, null);
    }

    public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        if (mActivity.isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(cancelable);
        // The listener is replaced on each call, so passing null removes one set earlier.
        mProgressDialog.setOnCancelListener(cancelListener);
        // While the dialog is already up, only its message and cancel settings change.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // The dialog is not dismissed once the activity is finishing.
        if (mProgressDialog != null && mProgressDialog.isShowing() && !mActivity.isFinishing()) {
            mProgressDialog.dismiss();
        }
    }
}
