/*
 * Lets the user choose one of two gender values and save it: tapping tv_male selects 0, tapping
 * tv_female selects 1, and tv_sure sends the current choice to the server. On success it sets
 * RESULT_OK and closes, and AccountInfoActivity takes that result as its cue to refetch the
 * account.
 */
package com.mideno.deliprint.yxq.account;

import android.annotation.SuppressLint;
import android.view.View;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.widget.DrawableTextView;

public class EditGenderActivity extends InitActivity {

    private DrawableTextView tvMale;
    private DrawableTextView tvFemale;
    /**
     * -1 means nothing has been chosen yet. Because it differs from 0 and 1, the first setGender
     * call with a cached value updates both check marks.
     */
    private int gender = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_gender;
    }

    @Override
    public void initData() {
        setGender(LocalCache.getAccountGender());
    }

    @Override
    public void initView() {
        tvMale = findViewById(R.id.tv_male);
        tvFemale = findViewById(R.id.tv_female);
    }

    @Override
    public void initListener() {
        View.OnClickListener listener = this;
        findViewById(R.id.iv_back).setOnClickListener(listener);
        findViewById(R.id.tv_sure).setOnClickListener(listener);
        tvMale.setOnClickListener(listener);
        tvFemale.setOnClickListener(listener);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(int viewId) {
        switch (viewId) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_sure:
                updateGender(gender);
                break;
            case R.id.tv_male:
                setGender(0);
                break;
            case R.id.tv_female:
                setGender(1);
                break;
        }
    }

    public void setGender(int value) {
        // A repeated tap on the option already selected does nothing. Otherwise exactly one view
        // is checked for 0 or 1, and neither is checked for any other value.
        if (gender != value) {
            gender = value;
            tvFemale.setCheck(gender == 1);
            tvMale.setCheck(gender == 0);
        }
    }

    private void updateGender(int gender) {
        showLoadingDialog();
        AsyncHelper.getInstance().updateUserGender(gender, new ObjectResponseHandler<String>() {
            @Override
            public void onFailure(int code, String errMsg) {
                // On failure the screen stays open and the chosen value is kept.
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String method) {
                dismissLoadingDialog();
                setResult(RESULT_OK);
                onBackPressed();
            }
        });
    }
}
