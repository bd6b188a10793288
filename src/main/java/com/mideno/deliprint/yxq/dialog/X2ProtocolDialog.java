/*
 * Lets the user pick the Bluetooth transport for X2. Each option writes its choice into X2's
 * shared static fields, stores the Bluetooth type in preferences under "X2_BLUETOOTH_TYPE", and
 * closes the dialog. Other code that reads X2.PROTOCOL_TYPE or X2.BLUETOOTH_TYPE sees the new
 * values at once.
 */
package com.mideno.deliprint.yxq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.device.impl.X2;
import com.mideno.deliprint.yxq.tools.YXQSPTools;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class X2ProtocolDialog extends BaseDialog {
    private TextView tvBle;
    private TextView tvSpp;
    public X2ProtocolDialog(@NonNull Context context) {
        super(context);
    }

    public X2ProtocolDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 布局文件
     */
    @Override
    public int setLayoutResId() {
        return R.layout.x2_protocol_select_dialog;
    }

    @Override
    public void initViews() {
        super.initViews();
         tvBle = findViewById(R.id.view_tv_ble);
         tvSpp = findViewById(R.id.view_tv_spp);
        tvBle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The BLE choice maps to stored type 0 and protocol type 8. Only the Bluetooth
                // type is persisted; PROTOCOL_TYPE is set in memory only.
                YXQSPTools.getInstance().setInt("X2_BLUETOOTH_TYPE",0);
                X2.PROTOCOL_TYPE=8;
                X2.BLUETOOTH_TYPE=0;
                dismiss();
            }
        });
        tvSpp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SPP choice mirrors BLE with stored type 1 and protocol type 9.
                YXQSPTools.getInstance().setInt("X2_BLUETOOTH_TYPE",1);
                X2.PROTOCOL_TYPE=9;
                X2.BLUETOOTH_TYPE=1;
                dismiss();
            }
        });
    }
}
