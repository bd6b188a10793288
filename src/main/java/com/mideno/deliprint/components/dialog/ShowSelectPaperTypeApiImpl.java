/*
 * Singleton that shows a paper-type selection dialog, dismissing any earlier one, and forwards the
 * chosen label mode to the latest caller's callback with -1 as the second value. One shared dialog
 * callback reads currentCallBack when the dialog reports.
 */
package com.mideno.deliprint.components.dialog;

import android.content.Context;

import com.mideno.deliprint.yxq.interfaces.functions.ShowSelectPaperTypeApi;
import com.mideno.deliprint.yxq.view.PaperTypeSelectDialog;

public class ShowSelectPaperTypeApiImpl implements ShowSelectPaperTypeApi {

    private PaperTypeSelectDialog paperTypeSelectDialog;
    private static ShowSelectPaperTypeApi instance = new ShowSelectPaperTypeApiImpl();
    /**
     * Monitor that guards replacing the dialog and currentCallBack in show.
     */
    private Object lock = 0;

    private ShowSelectPaperTypeApiImpl() {

    }

    public static final ShowSelectPaperTypeApi getInstance() {
        return instance;
    }

    private ShowSelectPaperTypeApi.CallBack currentCallBack;
    /**
     * Looks up currentCallBack at result time, so results go to whichever caller called show last.
     */
    private PaperTypeSelectDialog.Callback callback = new PaperTypeSelectDialog.Callback()  {
        @Override
        public void onResult(boolean labelMode) {
            if(currentCallBack!=null) {
                currentCallBack.onResult(labelMode, -1);
            }
        }
    };

    @Override
    public void show( Context context, CallBack callBack) {
        synchronized (lock) {
            if (paperTypeSelectDialog != null) {
                // Dismissing the previous dialog keeps at most one on screen.
                paperTypeSelectDialog.dismiss();
            }
            paperTypeSelectDialog = new PaperTypeSelectDialog(context);
            paperTypeSelectDialog.setCallback(callback);
            paperTypeSelectDialog.show();
            // Set inside the lock but only after show, unlike PaperTypeTipsDialogApiImpl, which
            // records the callback before building its dialog.
            currentCallBack =  callBack;
        }
    }
}
