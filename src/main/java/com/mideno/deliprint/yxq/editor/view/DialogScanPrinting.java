/*
 * A bottom-sheet picker with two choices that reports which one was tapped through
 * Callback.onResult and then closes. Photograph sends 0 and album sends 1. Cancel, tapping outside
 * or the back action close it without any callback. The callback is optional, and a tap with none
 * set still dismisses the dialog.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public class DialogScanPrinting extends BaseDialog {

    private Callback callback;

    public DialogScanPrinting(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_scan_printing;
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        StyleTextView tvPhotograph = findViewById(R.id.tv_photograph);
        StyleTextView tvAlbum = findViewById(R.id.tv_album);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
        });

        // The callback runs before dismiss, so the receiver gets the choice while the dialog is
        // still showing.
        tvPhotograph.setOnClickListener(v -> {
            if (callback != null) {
                callback.onResult(0);
            }
            dismiss();
        });

        tvAlbum.setOnClickListener(v -> {
            if (callback != null) {
                callback.onResult(1);
            }
            dismiss();
        });
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The type is 0 for the photograph option and 1 for the album option; no other values are
     * sent.
     */
    public interface Callback {
        void onResult(int type);
    }
}
