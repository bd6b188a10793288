/*
 * Lists ExcelColData column entries, each with a 1-based number, its name and a label chosen by
 * type: 0 is text, 1 is barcode and 2 is QR code. The edit icon passes the item to
 * Callback.onEdit, and the delete button removes the row from the adapter's data directly, without
 * any callback.
 */
package com.mideno.deliprint.yxq.editor.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.editor.bean.ExcelColData;

public class ExcelDetailAdapter extends BaseQuickAdapter<ExcelColData, BaseViewHolder> {
    private Callback callback;

    public ExcelDetailAdapter() {
        super(R.layout.item_excel_detail);
    }

    /**
     * Finds the row by indexOf on the adapter's data and refreshes it.
     */
    public void notifyItemChanged(ExcelColData data) {
        notifyItemChanged(getData().indexOf(data));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExcelColData item) {
        // The number comes from the item's place in the data, so the third item shows "3".
        helper.setText(R.id.tv_index, "" + (getData().indexOf(item) + 1));
        helper.setText(R.id.tv_title, item.getName());
        if (item.getType() == 0) {
            helper.setText(R.id.tv_sub_title, helper.itemView.getContext().getString(R.string.txt_convert_text));
        } else if (item.getType() == 1) {
            helper.setText(R.id.tv_sub_title, helper.itemView.getContext().getString(R.string.txt_convert_barcode));
        } else if (item.getType() == 2) {
            helper.setText(R.id.tv_sub_title, helper.itemView.getContext().getString(R.string.txt_convert_qrcode));
        }

        helper.getView(R.id.iv_edit).setOnClickListener(view -> {
            if (callback != null) {
                callback.onEdit(item);
            }
        });
        helper.getView(R.id.tv_delete).setOnClickListener(view -> {
            // The position is read when the click happens, not when the row is bound, so it stays
            // correct after earlier removals. NO_POSITION covers a holder that is not currently
            // laid out.
            int position = helper.getAbsoluteAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                remove(position);
            }
        });
    }

    public interface Callback {
        void onEdit(ExcelColData item);
    }
}
