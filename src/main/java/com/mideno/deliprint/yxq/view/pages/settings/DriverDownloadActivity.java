/*
 * Settings screen that lists driver downloads. getLayoutId supplies the layout, init attaches a
 * DriverDownloadAdapter to the bound list, and the status bar takes the title bar colour.
 */
package com.mideno.deliprint.yxq.view.pages.settings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.ViewBindingInitActivity;
import com.mideno.deliprint.yxq.databinding.ActivityDirverDownloadBinding;
import com.mideno.deliprint.yxq.view.pages.settings.adapter.DriverDownloadAdapter;

public class DriverDownloadActivity extends ViewBindingInitActivity<ActivityDirverDownloadBinding> {

    private DriverDownloadAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dirver_download;
    }

    @Override
    protected void init() {
        // The adapter loads its own entries in its constructor, so no data is passed here.
        mAdapter=new DriverDownloadAdapter(this);
        mViewBinding.viewRvList.setAdapter(mAdapter);
    }

    @Override
    public void setStatusBar() {
        setStatusBarColor(getResources().getColor(R.color.titleBarBackground), true);
    }


}
