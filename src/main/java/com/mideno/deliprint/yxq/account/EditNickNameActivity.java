/*
 * Edits the account nickname. The field is prefilled from LocalCache with the keyboard shown, and
 * either the field's own result callback or tv_sure submits the text. An empty entry only shows a
 * toast; otherwise the name is sent to the server, and on success the activity sets RESULT_OK and
 * closes. A touch that starts outside the field takes focus away from it and hides the keyboard.
 */
package com.mideno.deliprint.yxq.account;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.widget.DrawableEditTextView;

import java.util.Objects;

public class EditNickNameActivity extends InitActivity {

    private DrawableEditTextView etInput;
    private ImageView ivClear;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    public void initData() {
        // The empty default leaves the field blank when no name is cached, where
        // AccountInfoActivity shows txt_null_set instead.
        etInput.setText(LocalCache.getAccountName(""));
        etInput.requestFocus();
        KeyBoardUtils.showKeyboard(etInput);
    }

    @Override
    public void initView() {
        etInput = findViewById(R.id.et_input);
        ivClear = findViewById(R.id.iv_clear);
    }

    @Override
    public void initListener() {
        etInput.setCallback(new DrawableEditTextView.Callback() {
            @Override
            public void onResult(String content) {
                // Focus and keyboard are dropped before submitting, the same steps the tv_sure
                // path takes.
                etInput.clearFocus();
                KeyBoardUtils.hideKeyboard(etInput);
                updateNickName(content);
            }

            @Override
            public void onInput(String content) {

            }

            @Override
            public void onClear(boolean show) {
                // The edit view reports whether clearing is possible, and ivClear's visibility
                // follows that flag.
                ivClear.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        View.OnClickListener listener = this;
        ivClear.setOnClickListener(listener);
        findViewById(R.id.iv_back).setOnClickListener(listener);
        findViewById(R.id.tv_sure).setOnClickListener(listener);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(int viewId) {
        switch (viewId) {
            case R.id.iv_clear:
                etInput.setText("");
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_sure:
                etInput.clearFocus();
                KeyBoardUtils.hideKeyboard(etInput);
                // requireNonNull throws if the field returns null text, rather than passing null
                // on.
                updateNickName(Objects.requireNonNull(etInput.getText()).toString());
                break;
        }
    }

    private void updateNickName(String nickName) {
        // TextUtils.isEmpty covers both null and zero length. A name made only of spaces is still
        // sent.
        if (TextUtils.isEmpty(nickName)) {
            showToast(getString(R.string.input_tem_name));
        } else {
            showLoadingDialog();
            AsyncHelper.getInstance().updateNickName(nickName, new ObjectResponseHandler<String>() {
                @Override
                public void onFailure(int code, String errMsg) {
                    // On failure the screen stays open with the typed text still in the field.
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked, so moving or lifting a finger outside the field
        // does not hide the keyboard part way through a gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            etInput.getGlobalVisibleRect(rect);
            // The raw touch coordinates are tested against the field's global visible rectangle.
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                etInput.clearFocus();
                KeyBoardUtils.hideKeyboard(etInput);
            }
        }
        // The event is always passed on, so a tap on tv_sure both hides the keyboard and still
        // registers as a click.
        return super.dispatchTouchEvent(ev);
    }
}
