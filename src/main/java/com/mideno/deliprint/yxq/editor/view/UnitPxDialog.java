/*
 * Bottom-anchored list dialog that shows UnitPxAdapter's unit entries in a vertical RecyclerView
 * and passes the tapped unit string to its Callback before dismissing. The adapter holds its click
 * listener statically, so the dialog registers its listener in initData and again on each onStart,
 * and clears it on onStop.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.editor.adapter.UnitPxAdapter;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public class UnitPxDialog extends BaseDialog implements View.OnClickListener {
    private RecyclerView rvRecycler;
    private StyleTextView tvCancel;
    /**
     * May be null; an item tap then only dismisses.
     */
    private UnitPxDialog.Callback callback;
    /**
     * Kept so onStart can register the same listener again after onStop cleared the shared slot.
     */
    private UnitPxAdapter.OnItemClickListener itemClickListener;

    public interface Callback {
        void onInput(String text);
    }

    public UnitPxDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_unit_px;
    }

    @Override
    public void initViews() {
        super.initViews();
        rvRecycler = findViewById(R.id.rv_recycler);
        tvCancel = findViewById(R.id.tv_cancel);
    }

    public void setCallback(UnitPxDialog.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        tvCancel.setOnClickListener(this);
        UnitPxAdapter unitPxAdapter = new UnitPxAdapter();

        rvRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        rvRecycler.setAdapter(unitPxAdapter);
        rvRecycler.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // The listener is set on the adapter class, not the instance, so it is shared. The dialog
        // that was most recently shown receives the clicks; it is cleared when the dialog stops.
        itemClickListener = new UnitPxAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String unit) {
                if(callback!=null){
                    callback.onInput(unit);
                }
                dismiss();
            }
        };
        UnitPxAdapter.setItemClickListener(itemClickListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Null until initData builds the listener, so nothing is registered before that.
        if (itemClickListener != null) {
            UnitPxAdapter.setItemClickListener(itemClickListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        UnitPxAdapter.setItemClickListener(null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        }
    }


}
