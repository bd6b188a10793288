package com.mideno.deliprint.yxq.view;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.databinding.ActivityCustomhelpBinding;
import com.mideno.deliprint.yxq.sys.AboutUsActivity;
import com.mideno.deliprint.yxq.utils.AppVersionUtil;

/**
 * Customer service page: shows the support contact of layout activity_customhelp (phone number
 * or mail address); tapping it dials or writes to it, the other row opens About us.
 */
public class CustomhelpActivity extends InitActivity {

    private ActivityCustomhelpBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customhelp;
    }

    @Override
    public void initView() {
        ViewGroup content = findViewById(android.R.id.content);
        binding = ActivityCustomhelpBinding.bind(content.getChildAt(0));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        binding.imgBack.setOnClickListener(this);
        binding.lyEmail.setOnClickListener(this);
        binding.lyGy.setOnClickListener(this);
    }

    @Override
    public void onClick(int viewId) {
        if (viewId == R.id.img_back) {
            finish();
        } else if (viewId == R.id.ly_email) {
            String address = binding.viewTvEmail.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                return;
            }
            // A number is dialled, anything else is written to as a mail address.
            Intent intent = address.matches("[+0-9][0-9 -]*")
                    ? new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + address.replace(" ", "")))
                    : new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if (viewId == R.id.ly_gy) {
            startActivity(new Intent(this, AboutUsActivity.class).putExtra("version", AppVersionUtil.getAppVersionName(this)));
        }
    }
}
