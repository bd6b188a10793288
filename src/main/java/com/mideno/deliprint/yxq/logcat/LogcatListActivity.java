/*
 * Activity showing activity_logcat_list, opened through the static start helper, and registered as
 * LogcatListAdapter.Callback to receive file click and delete events. The only click it acts on is
 * the back view.
 */
package com.mideno.deliprint.yxq.logcat;

import android.app.Activity;
import android.content.Intent;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;

public class LogcatListActivity extends InitActivity implements LogcatListAdapter.Callback {

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,LogcatListActivity.class));
    }

    private LogcatListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logcat_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        getLogcatFileList();
    }

    private void getLogcatFileList(){

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(LogcatFile file) {

    }

    @Override
    public void onDelete(LogcatFile file) {

    }

    @Override
    public void onClick(int id) {
        // Only view clicks with id iv_back are handled, by delegating to onBackPressed; other ids
        // are ignored.
        if(id == R.id.iv_back){
            onBackPressed();
        }
    }

}
