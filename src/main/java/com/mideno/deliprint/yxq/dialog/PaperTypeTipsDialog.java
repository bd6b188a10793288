/*
 * Explains a paper type to the user and lets them toggle a persisted flag about these tips. One of
 * setLxbq, setLxbq2 or setJxbq fills the title, subtitle, body and illustration, using the views
 * found in initViews. The sure button invokes the Callback and dismisses. The check row flips its
 * state and writes the new value through SPUtil under "paper_type_tips".
 */
package com.mideno.deliprint.yxq.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import java.text.MessageFormat;

public class PaperTypeTipsDialog extends BaseDialog {

    private StyleTextView tvContent;
    private StyleTextView tvTitle;
    private StyleTextView tvSubTitle;
    private Callback callback;
    private DrawableTextView tvCheck;
    private ImageView ivLogo;

    public PaperTypeTipsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.CENTER);
        // Unlike the sure button, the back key or an outside tap dismisses the dialog without
        // calling onResult.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (callback != null) {
                callback.onResult();
            }
            dismiss();
        });
        this.findViewById(R.id.tv_check).setOnClickListener(v -> {
            // The stored value is the negation of the state read before the toggle, so the view
            // and the preference stay in step; for example, a checked row becomes false in both.
            boolean isCheck = tvCheck.isCheck();
            tvCheck.setCheck(!isCheck);
            SPUtil.put(getContext(), "paper_type_tips", !isCheck);
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        tvTitle = findViewById(R.id.tv_title);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        tvContent = findViewById(R.id.tv_content);
        ivLogo = findViewById(R.id.iv_logo);
        tvCheck = findViewById(R.id.tv_check);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_paper_type_tips;
    }

    public void setLxbq() {
        // MessageFormat puts the second string resource into the format resource's placeholder, so
        // the title and subtitle follow one pattern for each paper type.
        tvTitle.setText(MessageFormat.format(getContext().getString(R.string.txt_paper_type_format), getContext().getString(R.string.pager_lx)));
        tvSubTitle.setText(MessageFormat.format(getContext().getString(R.string.txt_paper_type_hint_1), getContext().getString(R.string.lxbq)));
        tvContent.setText(R.string.txt_paper_type_hint_2);
        ivLogo.setImageResource(R.drawable.bg_lxbqz);
    }

    public void setLxbq2() {
        // This variant sets its strings directly without MessageFormat and has its own body text
        // and illustration.
        tvTitle.setText(getContext().getString(R.string.iam_continuous_paper_fixed));
        tvSubTitle.setText(getContext().getString(R.string.txt_paper_type_hint_1_fixed));
        tvContent.setText(R.string.txt_paper_type_hint_5);
        ivLogo.setImageResource(R.drawable.bg_lxbqz_2);
    }

    public void setJxbq() {
        tvTitle.setText(MessageFormat.format(getContext().getString(R.string.txt_paper_type_format), getContext().getString(R.string.pager_jx)));
        tvSubTitle.setText(MessageFormat.format(getContext().getString(R.string.txt_paper_type_hint_1), getContext().getString(R.string.jxbq)));
        tvContent.setText(R.string.txt_paper_type_hint_4);
        ivLogo.setImageResource(R.drawable.bg_jxbqz);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onResult();
    }
}
