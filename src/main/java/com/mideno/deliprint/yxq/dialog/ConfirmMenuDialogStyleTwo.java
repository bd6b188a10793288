/*
 * Variant of the confirm/cancel menu dialog whose body is a list of message strings in a vertical
 * RecyclerView instead of a single text. initViews creates the adapter, binds it to the list and
 * wires the two buttons. Each button forwards to a listener from the caller, or dismisses the
 * dialog when none is set. show(list, title) displays the dialog and then pushes the title and the
 * list into the views. Because the adapter and views come from initViews, calling initDialog or
 * show before it runs would hit null fields.
 */
package com.mideno.deliprint.yxq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.dialog.adapter.ConfirmMenuDialogStyleTwoAdapter;
import com.mideno.deliprint.yxq.widget.BaseDialog;

import java.util.List;

public class ConfirmMenuDialogStyleTwo extends BaseDialog {


    private boolean mInited = false;

    private TextView mMessageTitle;
    private TextView mConfirm;
    private TextView mCancel;

    /**
     * When non-null, each listener replaces the default dismiss for its button, so the listener
     * decides whether the dialog closes.
     */
    private View.OnClickListener mOnConfirmListener, mOnCancelListener;
    private RecyclerView mMessageList;
    private ConfirmMenuDialogStyleTwoAdapter adapter;

    public ConfirmMenuDialogStyleTwo(@NonNull Context context) {
        super(context);
        init();
    }

    public ConfirmMenuDialogStyleTwo(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {

    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_confirm_menu_style_two;
    }

    /**
     * The arguments are string resource ids for the button labels, and 0 leaves that label
     * unchanged.
     */
    public void initDialog(int confirm, int message, int cancel, int options) {

        if (confirm != 0) {
            mConfirm.setText(getContext().getString(confirm));
        }
        if (cancel != 0) {
            mCancel.setText(getContext().getString(cancel));
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // The adapter is created once during view setup and reused by every later show call, which
        // only hands it new data.
        adapter=new ConfirmMenuDialogStyleTwoAdapter();
        mMessageTitle = findViewById(R.id.view_tv_message_title);
        mMessageList = findViewById(R.id.view_rv_message_list);
        // A LinearLayoutManager stacks the messages vertically, one row per string.
        mMessageList.setLayoutManager(new LinearLayoutManager(getContext()));
        mMessageList.setAdapter(adapter);
        mConfirm = findViewById(R.id.view_tv_confirm);
        mCancel = findViewById(R.id.view_tv_cancel);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onClick(view);
                } else {
                    dismiss();
                }
            }
        });


        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCancelListener != null) {
                    mOnCancelListener.onClick(view);

                } else {
                    dismiss();
                }
            }
        });
    }

    public boolean isInited() {
        return mInited;
    }


    public void setOnCancelListener(View.OnClickListener OnCancelListener) {
        this.mOnCancelListener = OnCancelListener;
    }


    public void setOnConfirmListener(View.OnClickListener OnConfirmListener) {

        this.mOnConfirmListener = OnConfirmListener;

    }

/**
 * The dialog is shown first and filled in afterwards. The title view and the adapter must already
 * exist from initViews.
 */
public void show(List<String> list, String title) {
    show();
    mMessageTitle.setText(title);
    adapter.setNewData(list);
}
}
