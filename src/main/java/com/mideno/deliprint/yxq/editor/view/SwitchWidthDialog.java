/*
 * Bottom sheet for picking a print paper width in millimetres. Each width option reports its
 * number through Callback.onResult and then closes the dialog, while the cancel option only closes
 * it. Views are looked up and listeners wired in initData. show() hides the 57, 77 and 107 mm
 * options when the connected device type matches any of four listed models, leaving only 210 and
 * 216 mm.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.widget.BaseDialog;

/**
 * 切换打印纸宽度
 */
public class SwitchWidthDialog extends BaseDialog implements View.OnClickListener {

    private View tv57mm;
    private View tv77mm;
    private View tv107mm;
    private View tv210mm;
    private View tv216mm;
    private View tvCancel;
    private Callback callback;


    public SwitchWidthDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_switch_width;
    }

    /**
     * Each width option dismisses the dialog even when no callback is set, so a tap without a
     * callback just closes it.
     */
    private void onListener() {
        tv57mm.setOnClickListener(view -> {
            if (callback != null) {
                callback.onResult(57);
            }
            dismiss();
        });
        tv77mm.setOnClickListener(view -> {
            if (callback != null) {
                callback.onResult(77);
            }
            dismiss();
        });
        tv107mm.setOnClickListener(view -> {
            if (callback != null) {
                callback.onResult(107);
            }
            dismiss();
        });
        tv210mm.setOnClickListener(view -> {
            if (callback != null) {
                callback.onResult(210);
            }
            dismiss();
        });
        tv216mm.setOnClickListener(view -> {
            if (callback != null) {
                callback.onResult(216);
            }
            dismiss();
        });
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Cancel is handled through onClick below rather than through a lambda of its own.
        tvCancel = this.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tv57mm = this.findViewById(R.id.tv_57mm);
        tv77mm = this.findViewById(R.id.tv_77mm);
        tv107mm = this.findViewById(R.id.tv_107mm);
        tv210mm = this.findViewById(R.id.tv_210mm);
        tv216mm = this.findViewById(R.id.tv_216mm);

        onListener();
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onClick(View view) {
        // Lets BaseDialog handle the click first, before the cancel check.
        super.onClick(view);
        if(view.getId() == R.id.tv_cancel){
            dismiss();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Visibility is recomputed on every show, so a reused dialog reflects the device type at the
     * moment it opens.
     */
    @Override
    public void show() {
        super.show();
        // The device type is read again for each of the four checks, and a match on any one of
        // them is enough.
        if (GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceType(), "X8")||
            GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceType(), "U8")||
                GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceType(), "2712/GHPRESA1")||
                GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceType(), "YEW216")) {
            tv57mm.setVisibility(View.GONE);
            tv77mm.setVisibility(View.GONE);
            tv107mm.setVisibility(View.GONE);
        } else {
            tv57mm.setVisibility(View.VISIBLE);
            tv77mm.setVisibility(View.VISIBLE);
            tv107mm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the chosen width in millimetres: 57, 77, 107, 210 or 216.
     */
    public interface Callback {
        void onResult(int width);
    }
}
