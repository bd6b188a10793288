/*
 * Shows a dialog with no title on a transparent window, with the text passed to setContent, and
 * hides the message line when that text is empty. Call setContent before the view is created,
 * because onCreateView reads the text only once. The listener is read at click time.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mideno.deliprint.yxq.databinding.DialogMakeSureBinding;

/**
 * Confirmation dialog (layout dialog_make_sure): a message with cancel and confirm actions,
 * reported to the {@link onDialogClickListener}.
 */
public class ComDialog extends DialogFragment {

    public interface onDialogClickListener {
        void onCancelClick();

        void onSureClick();
    }

    private String content;
    private onDialogClickListener dialogClickListener;

    public void setContent(String content) {
        this.content = content;
    }

    public void setDialogClickListener(onDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window setup is skipped when the fragment has no dialog, e.g. when it is embedded as
        // a plain fragment.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        DialogMakeSureBinding binding = DialogMakeSureBinding.inflate(inflater, container, false);
        binding.dialogCenterTv.setText(content);
        // The second text line of the shared layout is not used here.
        binding.dialogCenterRemainTv.setVisibility(View.GONE);
        // With a listener set, a click only reports to it and leaves the dialog open, so the
        // listener has to dismiss it; without one, the click just dismisses.
        binding.dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    dialogClickListener.onCancelClick();
                } else {
                    dismiss();
                }
            }
        });
        binding.dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    dialogClickListener.onSureClick();
                } else {
                    dismiss();
                }
            }
        });
        // A null or empty content hides the message view instead of showing a blank line.
        if (TextUtils.isEmpty(content)) {
            binding.dialogCenterTv.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }
}
