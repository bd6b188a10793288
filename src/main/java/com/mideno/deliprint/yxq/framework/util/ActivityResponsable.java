/*
 * Dialog and toast calls a page can make on its hosting activity. The dialog methods have the same
 * signatures as ActivityHelper's, so an implementation can pass them straight to one.
 */
package com.mideno.deliprint.yxq.framework.util;

import android.content.DialogInterface;

/**
 * What an activity offers its pages: alert dialogs, a progress dialog and toasts.
 */
public interface ActivityResponsable {

    /**
     * Same as the longer form with cancelable false.
     */
    void alert(String title, String message, String positiveButtonText, DialogInterface.OnClickListener positiveListener, String negativeButtonText, DialogInterface.OnClickListener negativeListener);

    void alert(String title, String message, String positiveButtonText, DialogInterface.OnClickListener positiveListener, String negativeButtonText, DialogInterface.OnClickListener negativeListener, Boolean cancelable);

    /**
     * Same as the longer form with a cancelable dialog and no cancel listener.
     */
    void showProgressDialog(String message);

    void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener);

    /**
     * Expected to do nothing when no progress dialog is showing.
     */
    void dismissProgressDialog();

    void toast(String message);
}
