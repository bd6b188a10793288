/*
 * Binds each PayCodeRecord to a grid cell showing a QR code view picked by the record's type, its
 * name, its date and, in edit mode, a check icon. The isEdit flag, set by the activity through
 * setEdit, decides whether check icons show and whether check flags survive a rebind. Tapping a
 * check icon notifies the optional Callback, flips the record's flag and redraws that row.
 */
package com.mideno.deliprint.yxq.view.paycode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.view.paycode.view.BasePayCodeView;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeBDView1;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeBDView2;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeJHZFView;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeNHView;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeWeChatView1;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeWeChatView2;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeYZFView;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeZFBView;

import java.util.List;

public class PayCodeRecordAdapter extends BaseQuickAdapter<PayCodeRecord, BaseViewHolder> {
    /**
     * Public and also read through isEdit(); change it through setEdit so rows are redrawn.
     */
    public boolean isEdit = false;
    private Callback callback;

    public PayCodeRecordAdapter(@Nullable List<PayCodeRecord> data) {
        super(R.layout.item_pay_code_record, data);
    }

    private void addView(Context context, LinearLayout llycontainer, PayCodeRecord record) {
        // Cells are recycled, so any QR view left from a previous record is removed first.
        llycontainer.removeAllViews();
        BasePayCodeView v = null;
        // Types 0 to 7 match the codes PayCodeTemplateActivity returns; any other value leaves the
        // container empty.
        switch (record.getType()) {
            case 0:
                v = new PayCodeWeChatView2(context);
                break;
            case 1:
                v = new PayCodeWeChatView1(context);
                break;
            case 2:
                v = new PayCodeZFBView(context);
                break;
            case 3:
                v = new PayCodeYZFView(context);
                break;
            case 4:
                v = new PayCodeNHView(context);
                break;
            case 5:
                v = new PayCodeJHZFView(context);
                break;
            case 6:
                v = new PayCodeBDView1(context);
                break;
            case 7:
                v = new PayCodeBDView2(context);
                break;
            default:
                break;

        }

        if (v != null) {
            llycontainer.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            v.setQrCode(record.getCode());
        }

    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Full refresh so every row updates its check icon visibility.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PayCodeRecord item) {
        addView(helper.itemView.getContext(), helper.getView(R.id.ll_container), item);
        helper.setText(R.id.tv_name, item.getRecordName());
        helper.setText(R.id.tv_date, item.getFormatDate("yyyy-MM-dd"));
        // Outside edit mode any leftover selection is cleared as the row binds, so a later edit
        // session starts unchecked.
        if (!isEdit) {
            item.setCheck(false);
        }
        helper.setVisible(R.id.iv_check, isEdit);
        helper.setImageResource(R.id.iv_check, item.isCheck() ? R.drawable.icon_check : R.drawable.icon_uncheck);
        // The callback gets the new state, computed before the flip; e.g. an unchecked item
        // reports true.
        helper.getView(R.id.iv_check).setOnClickListener(view -> {
            if (callback != null) {
                callback.onCheck(!item.isCheck(), item);
            }
            item.setCheck(!item.isCheck());
            // Position is read at click time, so the right row is redrawn even after items above
            // it moved.
            notifyItemChanged(helper.getAbsoluteAdapterPosition());
        });
    }

    public interface Callback {
        void onCheck(boolean check, PayCodeRecord item);
    }

}
