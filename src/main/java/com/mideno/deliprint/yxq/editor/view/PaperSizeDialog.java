/*
 * Bottom dialog that lists page sizes from PageSizeAdapter in a three-column grid. Tapping an item
 * reports its DefaultPageSize through Callback and closes the dialog; tapping bg_space closes it
 * without a result. show(int) passes the paper type to the adapter and switches the title between
 * the diameter text for LabelPaperData.CIRCLE and the size text for every other type. The list
 * methods use the adapter created in initViews, so views must be initialized before they are
 * called.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.editor.adapter.PageSizeAdapter;
import com.mideno.deliprint.yxq.global.models.device.data.DefaultPageSize;
import com.mideno.deliprint.yxq.model.local.LabelPaperData;
import com.mideno.deliprint.yxq.widget.BaseDialog;

import java.util.List;

/**
 * 纸张尺寸设置
 */
public class PaperSizeDialog extends BaseDialog {
    private PageSizeAdapter adapter;
    private Callback callback;
    /**
     * Last type passed to show(int); the adapter receives the same value.
     */
    private int paperType = 0;
    private TextView titleView;

    public interface Callback {
        void onPageSize(DefaultPageSize defaultPageSize);
    }

    public PaperSizeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_paper_size;
    }
    /**
     * Returns the adapter's own built-in size list, the same one setDefaultList loads.
     */
    public List<DefaultPageSize> getDefaultList(){
        return adapter.getPaperSizeList();
    }

    public void initData() {
        super.initData();
        setGravity(-1, -1, Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    @Override
    public void initViews() {
        super.initViews();
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        recyclerView.setAdapter(adapter = new PageSizeAdapter());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (callback != null) {
                // The item is read at the tapped position before dismissing, and the dialog closes
                // even when no callback is set.
                callback.onPageSize(adapter.getItem(position));
            }
            dismiss();
        });
        findViewById(R.id.bg_space).setOnClickListener(v -> dismiss());
        titleView=findViewById(R.id.view_tv_title);
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Replaces the shown items with the adapter's built-in sizes; setList replaces them with a
     * caller-supplied list.
     */
    public void setDefaultList(){
        adapter.setNewData(adapter.getPaperSizeList());
    }
    public void setList(List<DefaultPageSize> pageSizeList){
        adapter.setNewData(pageSizeList);
    }

    /**
     * super.show() runs first, then the type and title are applied; the null checks skip those
     * updates if the views were not created.
     */
    public void show(int paperType) {
        super.show();
        this.paperType=paperType;
        if (adapter!=null){
            adapter.setPaperType(paperType);
        }
        if (titleView!=null){
            if (paperType!=LabelPaperData.CIRCLE){
                titleView.setText(R.string.select_label_size_fixed);
            }else {
                titleView.setText(R.string.select_label_diameter_fixed);
            }

        }
    }
}
