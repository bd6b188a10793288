/*
 * Shows shared text and offers to paste it or dismiss. The constructor stores the text through
 * setSharingContentData. Tapping paste hands the stored text to Callback.onLeftConfirm without
 * closing the dialog; the other button only dismisses.
 */
package com.mideno.deliprint.yxq.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class SharingContentDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvSharingContent;
    private TextView tvSharing;
    private FileFolder mFolderData;
    private String mShareData;
    private TextView tvGoPaste;
    private TextView tvSharingAnymore;
    private Callback callback;


    public SharingContentDialog(@NonNull Context context, String mShareData) {
        super(context);
        // Stored and shown here, so the content view and the paste button have the text even if
        // setSharingContentData is never called. The views exist by now: the super constructor
        // ran initViews.
        setSharingContentData(mShareData);
    }


    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.CENTER);
        // The back key and outside taps close the dialog without invoking any callback.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Listeners are attached only to views the layout actually contains; onClick tells the two
        // apart by view id.
        if (tvSharingAnymore != null) tvSharingAnymore.setOnClickListener(this);
        if (tvGoPaste != null) tvGoPaste.setOnClickListener(this);
    }


    @Override
    public void initViews() {
        super.initViews();
        tvSharing = findViewById(R.id.tv_sharing);
        tvSharingContent = findViewById(R.id.tv_sharing_content);
        tvSharingAnymore = findViewById(R.id.tv_sharing_anymore);
        tvGoPaste = findViewById(R.id.tv_go_paste);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_sharing_content;
    }

    /**
     * The text is stored even when the content view is absent, so the paste callback still
     * receives it.
     */
    public void setSharingContentData(String mShareData) {
        this.mShareData = mShareData;
        if (tvSharingContent != null) tvSharingContent.setText(mShareData);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sharing_anymore:
                dismiss();
                break;
            case R.id.tv_go_paste:
                if (callback != null) {
                    // Passes the most recently set text, and the dialog stays open after the
                    // callback runs.
                    callback.onLeftConfirm(mShareData);
                }
                break;
            default:
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onLeftConfirm(String shareData);

        void onLeftCancel();
    }
}
