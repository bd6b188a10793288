/*
 * Full-screen tip overlay. initViews stretches the window over a translucent black background and
 * makes a tap on the root view dismiss it. The show overloads set the description and then display
 * the dialog.
 */
package com.mideno.deliprint.yxq.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class TopTipsDialog extends BaseDialog {
    private TextView mDescView;
    private View mRootView;

    public TopTipsDialog(@NonNull Context context) {
        super(context);
    }

    public TopTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    @Override
    public int setLayoutResId() {
        return R.layout.dialog_top_tips_dialog;
    }

    @Override
    public void initViews() {
        super.initViews();
        Window window = getWindow();
        if (window != null) {
            // With MATCH_PARENT in both directions, view_root covers the whole window, so a tap
            // anywhere on it closes the tip.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(R.color.black_translucent);
        }
        mDescView = findViewById(R.id.view_tv_desc);
        mRootView = findViewById(R.id.view_root);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(String desc) {
        // mDescView is bound in initViews, so that must have run before this is called or the call
        // fails on a null view.
        mDescView.setText(desc);
        show();
    }

    public void show(String desc, Context context, String[] itemKeys) {
        mDescView.setText(desc);
        show();
    }
}
