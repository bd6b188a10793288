/*
 * A consent dialog built on BaseDialog. setLayoutResId names the layout, and initData centres the
 * dialog and makes it non-cancelable. initViews binds the already inflated layout and connects
 * four taps to the Callback given through setCallback. Agree and decline close the dialog before
 * reporting the choice, while the two link taps leave it open.
 */
package com.mideno.deliprint.yxq.login;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.databinding.DialogPrivacyPolicyBinding;
import com.mideno.deliprint.yxq.widget.BaseDialog;

/**
 * Privacy consent dialog. Agree or decline is reported through Callback.onResult; the two links
 * ask the caller to open the user agreement (type "1") or the privacy policy (type "4").
 */
public class PrivacyPolicyDialog extends BaseDialog {

    /**
     * Optional: when no callback is set, agree and decline only close the dialog and the link taps
     * do nothing.
     */
    private Callback callback;

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_privacy_policy;
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.CENTER);
        // A choice is required: back press and outside touches don't close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Binds to the layout that is already inflated, found as the first child of the window's
        // content frame, rather than inflating a second copy.
        ViewGroup content = findViewById(android.R.id.content);
        DialogPrivacyPolicyBinding binding = DialogPrivacyPolicyBinding.bind(content.getChildAt(0));
        binding.tvSure.setOnClickListener(v -> {
            // dismiss runs before the callback, so anything the callback shows appears after this
            // dialog has closed.
            dismiss();
            if (callback != null) {
                callback.onResult(true);
            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onResult(false);
            }
        });
        // The dialog is not dismissed here, so the user comes back to it from the opened page and
        // must still choose agree or decline.
        binding.tvUserAgreement.setOnClickListener(v -> {
            if (callback != null) {
                callback.onStartActivity("1");
            }
        });
        binding.tvPrivacyPolicy.setOnClickListener(v -> {
            if (callback != null) {
                callback.onStartActivity("4");
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onResult(boolean isAgree);

        void onStartActivity(String type);
    }
}
