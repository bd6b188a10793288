/*
 * Shows the account's nickname, sex, birthday and avatar from LocalCache and lets the user change
 * each one. Nickname and sex edits open separate activities, and when either returns OK,
 * getUserInfo fetches the account, stores it in LocalCache and re-renders through setAccount. The
 * avatar path runs ImageTaker, then upload on a pool thread, then updateHeadPortraitUrl, then
 * getUserInfo. The birthday path runs the date dialog, then updateBirthday, then getUserInfo.
 * LocalCache is the shared state, and the screen renders only from it, never straight from a
 * server reply.
 */
package com.mideno.deliprint.yxq.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.editor.view.DateSelectDialog;
import com.mideno.deliprint.yxq.file.UploadManagerUtil;
import com.mideno.deliprint.yxq.tools.ImageTaker;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.widget.DrawableTextView;

import java.io.File;

public class AccountInfoActivity extends InitActivity {

    private ImageView ivLogo;
    private DrawableTextView tvNickName;
    private DrawableTextView tvSex;
    private DrawableTextView tvBirthday;
    /**
     * Null until the first birthday tap, then kept and reused for the life of the activity.
     */
    private DateSelectDialog dateSelectDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    public void initData() {
        // setAccount writes to the views looked up in initView, so initView must have run before
        // this.
        setAccount();
    }

    @Override
    public void initView() {
        ivLogo = findViewById(R.id.iv_logo);
        tvNickName = findViewById(R.id.tv_nickname);
        tvSex = findViewById(R.id.tv_sex);
        tvBirthday = findViewById(R.id.tv_birthday);
    }

    @Override
    public void initListener() {
        // The activity itself is the listener for all five views, and the switch below tells them
        // apart by id.
        View.OnClickListener listener = this;
        findViewById(R.id.iv_back).setOnClickListener(listener);
        findViewById(R.id.bg_head_pic).setOnClickListener(listener);
        findViewById(R.id.tv_nickname).setOnClickListener(listener);
        findViewById(R.id.tv_sex).setOnClickListener(listener);
        findViewById(R.id.tv_birthday).setOnClickListener(listener);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(int viewId) {
        switch (viewId) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.bg_head_pic:
                imageTaker.takeImage(new ImageTaker.ImageCallBack() {
                    @Override
                    public void onImageCallBack(File file) {
                        // A null file, when nothing was taken, is ignored; otherwise its absolute
                        // path goes to upload.
                        if (file != null) {
                            upload(file.getAbsolutePath());
                        }
                    }
                });
                break;
            case R.id.tv_nickname:
                // Only an OK result triggers a refetch; a cancel leaves the cached values on
                // screen.
                startActivityForResult(new Intent(mContext, EditNickNameActivity.class), new IntentCallBackInterface() {
                    @Override
                    public void onResultOK(Intent intent) {
                        getUserInfo();
                    }

                    @Override
                    public void onResultCanceled(Intent intent) {

                    }
                });
                break;
            case R.id.tv_sex:
                startActivityForResult(new Intent(mContext, EditGenderActivity.class), new IntentCallBackInterface() {
                    @Override
                    public void onResultOK(Intent intent) {
                        getUserInfo();
                    }

                    @Override
                    public void onResultCanceled(Intent intent) {

                    }
                });
                break;
            case R.id.tv_birthday:
                showDateSelectDialog();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void setAccount() {
        // A missing name or birthday falls back to the txt_null_set text passed in as the default.
        tvNickName.setText(LocalCache.getAccountName(getString(R.string.txt_null_set)));
        // 1 and 0 are the values EditGenderActivity assigns for tv_female and tv_male. Any other
        // value, such as -1, shows txt_null_set.
        int sex = LocalCache.getAccountGender();
        if (sex == 1) {
            tvSex.setText(R.string.nv);
        } else if (sex == 0) {
            tvSex.setText(R.string.nan);
        } else {
            tvSex.setText(R.string.txt_null_set);
        }
        tvBirthday.setText(LocalCache.getAccountBirthday(getString(R.string.txt_null_set)));
        // The image is scaled to dp_40 pixels and cropped to a circle. The placeholder and error
        // image are the same default icon, so a picture that fails to load still shows it.
        Glide.with(mContext)
                .load(LocalCache.getAccountPic())
                .override(getResources().getDimensionPixelSize(R.dimen.dp_40))
                .circleCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_default_account)
                .dontAnimate()
                .error(R.drawable.icon_default_account)
                .into(ivLogo);
    }

    private void getUserInfo() {
        // Failures are ignored, which leaves the current cached display unchanged.
        AsyncHelper.getInstance().getUserInfo(new ObjectResponseHandler<AccountInfo>() {
            @Override
            public void onFailure(int code, String errMsg) {

            }

            @Override
            public void onSuccess(AccountInfo accountInfoBean) {
                // The checks skip a reply that arrives without a context or without data. The
                // cache is written before setAccount so that the re-render reads the new values.
                if (mContext != null && accountInfoBean != null) {
                    LocalCache.setAccountInfo(mContext, accountInfoBean);
                    setAccount();
                }
            }
        });
    }

    /**
     * Built when the activity is constructed, so it already exists before any click reaches the
     * bg_head_pic case.
     */
    private ImageTaker imageTaker = new ImageTaker(this);


    private void upload(String path) {
        // The file check and the upload start on a short-pool thread. A path whose file no longer
        // exists is dropped without any message.
        ThreadManager.getShortPool().execute(() -> {
            File file = new File(path);
            if (file.exists()) {
                showLoadingDialog();
                UploadManagerUtil.getInstance().upload(file, new UploadManagerUtil.Callback() {
                    @Override
                    public void onSuccess(String objectUrl) {
                        // Success does not dismiss the loading dialog here; the handlers in
                        // updateHeadPortraitUrl do that.
                        updateHeadPortraitUrl(objectUrl);
                    }

                    @Override
                    public void onFailure(int code) {
                        showToast(getString(R.string.txt_upload_img_error));
                        dismissLoadingDialog();
                    }
                });
            }
        });
    }

    private void updateHeadPortraitUrl(String url) {
        showLoadingDialog();
        // On success the account is refetched, so the new picture reaches LocalCache and ivLogo.
        // On failure only the dialog is dismissed.
        AsyncHelper.getInstance().updateHeadPortraitUrl(url, new ObjectResponseHandler<String>() {
            @Override
            public void onFailure(int code, String errMsg) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String method) {
                dismissLoadingDialog();
                getUserInfo();
            }
        });
    }


    private void updateBirthday(long birth) {
        showLoadingDialog();
        // birth is the getTime() value of the date picked in the dialog.
        AsyncHelper.getInstance().updateUserBirthday(birth, new ObjectResponseHandler<String>() {
            @Override
            public void onFailure(int code, String errMsg) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String method) {
                dismissLoadingDialog();
                getUserInfo();
            }
        });
    }


    public void showDateSelectDialog() {
        // The dialog and its callback are built only on first use.
        if (dateSelectDialog == null) {
            dateSelectDialog = new DateSelectDialog(mContext, R.style.CommonDialog);
            dateSelectDialog.setDateFormat(true, true, true, false, false, false);
            dateSelectDialog.setCallback(date -> {
                // A null date is ignored, so no request is sent.
                if (date != null) {
                    updateBirthday(date.getTime());
                }
            });
        }


        // The date is reset from the cache on every show, so a reopened dialog starts at the
        // latest stored birthday and not at the last pick.
        dateSelectDialog.setDate(LocalCache.getAccountBirthday());
        dateSelectDialog.show();
    }
}
