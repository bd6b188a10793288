/*
 * Lists ExcelFile entries with their name and creation time, formatted as "yyyy-MM-dd HH:mm:ss".
 * Selection is stored on each item through isSelect and setSelect, not in the adapter. Because of
 * that, switching edit mode off only hides and unticks the markers and leaves the items' flags as
 * they were. The click listener is set again on every bind. It either toggles selection and calls
 * onCheck, or calls onClick when edit mode is off.
 */
package com.mideno.deliprint.yxq.editor.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.model.ExcelFile;
import com.mideno.deliprint.yxq.widget.DrawableTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExcelListAdapter extends BaseQuickAdapter<ExcelFile, BaseViewHolder> {
    private boolean isEdit = false;
    private Callback callback;
    private SimpleDateFormat format;

    public ExcelListAdapter() {
        super(R.layout.item_excel);
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
    }

    public boolean isEdit() {return isEdit;}

    public void setCallback(Callback callback) { this.callback = callback;}

    @SuppressLint("NotifyDataSetChanged")
    public void setEdit(boolean edit) { isEdit = edit; notifyDataSetChanged();}

    public void setList(List<ExcelFile> list) {
        // Resets edit mode but does not clear the select flags on the new items.
        isEdit = false;
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExcelFile item) {
        helper.setText(R.id.tv_title, item.getFileName());
        // getCreateTime is read as epoch milliseconds by the Date constructor.
        helper.setText(R.id.tv_sub_title, format.format(new Date(item.getCreateTime())));

        DrawableTextView checkTv = helper.getView(R.id.tv_check);
        checkTv.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Outside edit mode the marker is drawn unticked, whatever the item's stored flag is.
        if (!isEdit) {
            checkTv.setCheck(false);
        } else {
            checkTv.setCheck(item.isSelect());
        }
        helper.itemView.setOnClickListener(view -> {
            if (isEdit) {
                // The new value is stored on the item before the callback, so the callback and the
                // redrawn marker show the same state.
                boolean select = !item.isSelect();
                item.setSelect(select);
                if (callback != null) {
                    callback.onCheck(item, select);
                }
                notifyItemChanged(getData().indexOf(item));
            } else {
                if (callback != null) {
                    callback.onClick(item);
                }
            }
        });
    }

    public interface Callback {
        void onClick(ExcelFile item);

        void onCheck(ExcelFile item, boolean check);
    }
}
