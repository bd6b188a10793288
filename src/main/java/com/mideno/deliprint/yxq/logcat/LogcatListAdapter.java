/*
 * BaseQuickAdapter binding LogcatFile items to rows inflated from item_logcat_file, with an
 * optional Callback for per-file click and delete events.
 */
package com.mideno.deliprint.yxq.logcat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;

public class LogcatListAdapter extends BaseQuickAdapter<LogcatFile, BaseViewHolder> {

    public interface Callback{
        void onClick(LogcatFile file);
        void onDelete(LogcatFile file);
    }

    /**
     * Null until setCallback is called; calling it again replaces the previous listener.
     */
    private Callback callback;

    public LogcatListAdapter() {
        super(R.layout.item_logcat_file);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, LogcatFile file) {

    }
}
