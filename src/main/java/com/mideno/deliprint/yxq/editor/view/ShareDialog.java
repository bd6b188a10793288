/*
 * A bottom-anchored dialog with four share icons (email, QQ, WeChat, DingTalk). Each icon click
 * passes the FileFolder given to the constructor to the matching Callback method. The listeners
 * are attached in initViews, and each one checks callback at click time, so clicks do nothing
 * until setCallback is called.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class ShareDialog extends BaseDialog {

    private Callback callback;
    private Context mContext;
    /**
     * Public, so callers can change which folder is shared; each handler reads it at click time
     * and passes it to the callback as is.
     */
    public FileFolder mFolderData;

    public ShareDialog(@NonNull Context context, FileFolder fileFolder) {
        super(context);
        mContext = context;
        mFolderData = fileFolder;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_share;
    }

    @Override
    public void initViews() {
        super.initViews();
        Log.d("cloud,", "initViews:");
        ImageView ivEmail = findViewById(R.id.iv_email);
        ImageView ivQq = findViewById(R.id.iv_qq);
        ImageView ivWechat = findViewById(R.id.iv_wechat);
        ImageView ivDingTalk = findViewById(R.id.iv_dingtalk);

        ivEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("cloud,", "onClick,onEmail:");

                if (callback != null) {
                    callback.onEmail(mFolderData);
                }
            }
        });

        ivQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("cloud,", "onClick,onQq:");
                if (callback != null) {
                    callback.onQq(mFolderData);
                }
            }
        });

        ivWechat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("cloud,", "onClick,onWechat:");
                if (callback != null) {
                    callback.onWechat(mFolderData);
                }
            }
        });

        ivDingTalk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onDingtalk(mFolderData);
                }
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Each share method receives mFolderData as it is when the icon is clicked.
     */
    public interface Callback {
        void onConfirm(FileFolder fileFolder);

        void onEmail(FileFolder fileFolder);

        void onQq(FileFolder fileFolder);

        void onWechat(FileFolder fileFolder);

        void onDingtalk(FileFolder fileFolder);

    }

}
