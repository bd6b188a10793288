/*
 * Shows a prompt for an AppVersionInfo. initViews binds the layout's views and wires each button
 * to close the dialog and then report the held info to the Callback. setData fills the remark
 * text, the artwork and the version label. setData relies on the views bound in initViews, so it
 * must be called after they are bound.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.sys.AppVersionInfo;
import com.mideno.deliprint.yxq.utils.AppVersionUtil;

public class UpgradVersionDialog extends BaseDialog {


    public interface Callback {
        void onConfirm(AppVersionInfo vb);

        void onCancel(AppVersionInfo appVersionInfo);
    }

    private Callback callback;
    private TextView confirm;
    private TextView cancle;
    private TextView content;
    private ImageView img;
    private TextView version;
    private AppVersionInfo appVersionInfo;

    public UpgradVersionDialog(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initViews() {
        super.initViews();
        confirm = (TextView) findViewById(R.id.confirm);
        cancle = (TextView) findViewById(R.id.cancle);
        content = (TextView) findViewById(R.id.content);
        img = (ImageView) findViewById(R.id.iv_updata);
        version = (TextView) findViewById(R.id.version);
        // Because dismiss runs before the callback, the dialog is already closed when onConfirm
        // runs. A null callback just closes the dialog.
        confirm.setOnClickListener(v -> {
            dismiss();
            if (callback != null)
                callback.onConfirm(appVersionInfo);
        });
        cancle.setOnClickListener(v -> {
            dismiss();
            if (callback != null)
                callback.onCancel(appVersionInfo);
        });
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_upgrad_version;
    }

    public boolean setData(AppVersionInfo info) {
        // The info is stored before the null check, so a null argument still replaces the previous
        // info, and both callbacks then receive null.
        this.appVersionInfo = info;
        if (info == null)
            return false;
        // The remark is parsed as HTML, so markup in it is rendered as formatting rather than
        // shown literally.
        content.setText(Html.fromHtml(info.getRemark()));
        // The cancel button is hidden and confirm is shown on every successful call, so the only
        // button left is confirm.
        cancle.setVisibility(View.GONE);
        confirm.setVisibility(View.VISIBLE);

        // Language ids 0 and 1 select bg_version_update, and any other id selects the _en artwork.
        // The language is looked up once for each comparison.
        if (LanguageUtil.getLanguageNoDefault(getContext()).getId() == 0 || LanguageUtil.getLanguageNoDefault(getContext()).getId() == 1)
            img.setImageResource(R.drawable.bg_version_update);
        else
            img.setImageResource(R.drawable.bg_version_update_en);
        // The label is "V" followed by the version name derived from getVersionNum. If that name
        // were "2.1.0", the label would read "V2.1.0".
        version.setText(String.format("V%s", AppVersionUtil.getVersionName(info.getVersionNum())));
        return true;
    }


}
