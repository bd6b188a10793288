/*
 * Shows the about screen: a localized version label followed by the version string passed in the
 * launching intent, and agreement text built from HTML. Tapping a link in that text opens
 * RuleActivity with the link's type as the "type" extra. initData uses the views that initView
 * looks up, so initView must run first.
 */
package com.mideno.deliprint.yxq.sys;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.customized.CustomizedConstantsConfigure;
import com.mideno.deliprint.yxq.utils.HTagHandler;
import com.mideno.deliprint.yxq.view.RuleActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends InitActivity implements View.OnClickListener {

    ImageView ivBack;
    TextView textVersion;
    TextView tvAgreement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void setStatusBar() {
        // In full-screen mode the root view is set to fit system windows instead of applying the
        // base status bar styling.
        if (!fullScreen())
            super.setStatusBar();
        else
            setRootViewFitsSystemWindows(true, true);
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        textVersion = findViewById(R.id.text_version);
        tvAgreement = findViewById(R.id.tv_agreement);
    }

    @Override
    public void initData() {
        // This is null if the launcher did not pass the extra, and the string concatenation below
        // then shows the word null.
        String version = getIntent().getStringExtra("version");
        tvAgreement.setText(HTagHandler.fromHtml(CustomizedConstantsConfigure.getAboutUs(this), type -> {
            Intent intent = new Intent(mContext, RuleActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }));
        // Without LinkMovementMethod the link spans in the agreement text would not react to taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        String versionNumberFixed = (String) getResources().getText(R.string.version_number_fixed)+":";
        // For example, a label "Version" and an extra "1.2" give "Version:1.2".
        textVersion.setText(versionNumberFixed+version);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
