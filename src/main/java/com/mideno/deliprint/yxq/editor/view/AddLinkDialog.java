/*
 * Collects a web address and a display name in a dialog. initViews binds the two input fields and
 * the buttons. Cancel closes the dialog without calling back, while Confirm passes both field
 * texts to the registered Callback and leaves the dialog open. The title and field contents can be
 * set from outside once the views are bound.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.file.bean.WebAddressBean;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class AddLinkDialog extends BaseDialog {

    private TextView tvTitle;
    private EditText etAdress;
    private EditText etAdressName;
    private TextView tvCancel;
    private TextView tvConfirm;
    private Callback callback;

    public AddLinkDialog(Context context) {
        super(context, R.style.CommonDialog_light);
    }
    @Override
    public int setLayoutResId() {
        return R.layout.dialog_add_link;
    }

    /**
     * Looks up every view this class uses; tvTitle and both fields stay null until this has run,
     * so updateTitle and setEditBean depend on it.
     */
    @Override
    public void initViews() {
        super.initViews();
        tvTitle = findViewById(R.id.tv_title);
        etAdress=findViewById(R.id.et_adress);
        etAdressName=findViewById(R.id.et_adress_name);
        tvCancel=findViewById(R.id.tv_cancel);
        tvConfirm=findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("link,","cancelListener");
                AddLinkDialog.this.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("link,","confirmListener");
                // With no callback set, Confirm does nothing at all.
                if(callback!=null) {
                    if(callback!=null){
                        // Both texts are passed exactly as typed, untrimmed and possibly empty,
                        // and closing the dialog is left to the caller.
                        callback.onResult(etAdress.getText().toString(),etAdressName.getText().toString());
                    }
                }

            }
        });
    }

    @Override
    public void initData() {
        super.initData();

    }

    public interface Callback {
        void onResult(String adress,String name);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void updateTitle(int titleResId) {
        tvTitle.setText(titleResId);
    }

    /**
     * Fills both fields with the entry being edited.
     */
    public void setEditBean(WebAddressBean bean) {
        // Overwrites whatever the user has already typed in either field.
        etAdress.setText(bean.getAddressUrl());
        etAdressName.setText(bean.getAddressName());
    }
}
