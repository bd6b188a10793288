/*
 * A bottom-anchored, cancelable dialog lets the user choose how a spreadsheet column is rendered:
 * as text, barcode or QR code, in that wheel order. setCurrentItem stores the column data and
 * preselects the wheel from the data's type. On confirm, the callback receives that same data
 * object plus the selected wheel index, and then the dialog closes.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.editor.bean.ExcelColData;
import com.mideno.deliprint.yxq.widget.BaseDialog;

import com.contrarywind.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class DataConvertStickerDialog extends BaseDialog {
    public interface Callback {
        void onItemSelect(ExcelColData data, int index);
    }

    private Callback callback;

    private WheelView formatView;

    /**
     * Held only so the confirm handler can pass it back; it stays null until setCurrentItem is
     * called.
     */
    private ExcelColData data;

    public DataConvertStickerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        super.initViews();
        formatView = findViewById(R.id.format_view);
        formatView.setCyclic(false);
    }

    @Override
    public void initData() {
        super.initData();

        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (callback != null) {
                // The index is the wheel position, e.g. 2 for QR code, so callers map it back
                // using the list order built below.
                callback.onItemSelect(data, formatView.getCurrentItem());
            }
            dismiss();
        });

        // The list order defines the index values reported to the callback and expected by
        // setCurrentItem.
        List<String> list = new ArrayList<>();
        list.add(getContext().getString(R.string.txt_convert_text));
        list.add(getContext().getString(R.string.txt_convert_barcode));
        list.add(getContext().getString(R.string.txt_convert_qrcode));
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(list);
        formatView.setAdapter(adapter);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_data_convert_sticker;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCurrentItem(ExcelColData data) {
        this.data = data;
        // getType() is used directly as the wheel position, so types 0, 1 and 2 must mean text,
        // barcode and QR code. formatView is assigned in initViews, so call this only after that
        // has run.
        formatView.setCurrentItem(data.getType());
    }
}
