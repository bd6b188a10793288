/*
 * A bottom-anchored dialog shows a non-cyclic wheel of 27 date and time pattern strings, three
 * visible at a time, and on confirm hands the chosen pattern string to the callback. setData
 * builds the list and adapter during initData. setCurrentItem looks a pattern up in that list to
 * preselect it, so it has effect only after initData has run. Neither the back key nor a tap
 * outside closes the dialog; the cancel and confirm buttons dismiss it.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;

import com.contrarywind.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class DateFormatDialog extends BaseDialog {
    public interface Callback {
        void onItemSelect(String format);
    }

    private Callback callback;

    private WheelView formatView;

    /**
     * Shared by the adapter and setCurrentItem, so a list position is both the wheel position and
     * the pattern's index.
     */
    private List<String> formatList;

    private ArrayWheelAdapter<String> adapter;

    public DateFormatDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog_light);
    }

    @Override
    public void initViews() {
        super.initViews();
        formatView = findViewById(R.id.format_view);
        formatView.setCyclic(false);
        formatView.setItemsVisibleCount(3);
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (callback != null) {
                // The adapter item at the wheel position is the pattern itself, e.g. position 3
                // yields "yyyy-MM-dd". The cast holds because the adapter is built only from
                // formatList.
                callback.onItemSelect((String) adapter.getItem(formatView.getCurrentItem()));
            }
            dismiss();
        });


        setData();

    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_date_format;
    }

    /**
     * The order here is the order shown on the wheel. The first 12 entries are date-only, the next
     * 14 add hours and minutes, and the last is time-only.
     */
    private void setData() {
        formatList = new ArrayList<>();
        formatList.add("yyyy年MM月dd日");
        formatList.add("yyyy年MM月");
        formatList.add("MM月dd日");
        formatList.add("yyyy-MM-dd");
        formatList.add("yyyy-MM");
        formatList.add("MM-dd");
        formatList.add("yyyy/MM/dd");
        formatList.add("yyyy/MM");
        formatList.add("MM/dd");
        formatList.add("MM-dd-yyyy");
        formatList.add("dd-MM-yyyy");
        formatList.add("dd/MM/yyyy");
        formatList.add("yyyy年MM月dd日 HH:mm");
        formatList.add("yyyy年MM月 HH:mm");
        formatList.add("MM月dd日 HH:mm");
        formatList.add("yyyy-MM-dd HH:mm");
        formatList.add("yyyy-MM-dd HH:mm:ss");
        formatList.add("yyyy-MM HH:mm");
        formatList.add("MM-dd HH:mm");
        formatList.add("yyyy/MM/dd HH:mm");
        formatList.add("yyyy/MM HH:mm");
        formatList.add("MM/dd HH:mm");
        formatList.add("MM-dd-yyyy HH:mm");
        formatList.add("dd-MM-yyyy HH:mm");
        formatList.add("MM/dd/yyyy HH:mm");
        formatList.add("dd/MM/yyyy HH:mm");

        //时间  时:分
        formatList.add("HH:mm");

        // Kept in a field so the confirm handler can read the selected string back from it.
        adapter = new ArrayWheelAdapter<>(formatList);
        formatView.setAdapter(adapter);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCurrentItem(String format) {
        // Matching uses exact string equality. A null, empty or unlisted pattern, e.g. "yy-MM-dd",
        // leaves the wheel where it was, without error.
        if (!TextUtils.isEmpty(format)) {
            int index = formatList.indexOf(format);
            if (index >= 0) {
                formatView.setCurrentItem(index);
            }
        }
    }
}
