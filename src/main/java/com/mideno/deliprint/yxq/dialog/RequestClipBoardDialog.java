/*
 * A dialog whose content comes entirely from the dialog_request_clipboard layout; it adds no
 * views, listeners or data beyond what BaseDialog provides.
 */
package com.mideno.deliprint.yxq.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class RequestClipBoardDialog extends BaseDialog {
    public RequestClipBoardDialog(@NonNull Context context) {
        super(context);
    }

    public RequestClipBoardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_request_clipboard;
    }
}
