/*
 * Bottom dialog that lets the user pick one of two paper types, tracked in type as 0 or 1, and
 * reports the choice through Callback when confirm is tapped. show picks the preselected value
 * before displaying. It uses the first source that applies: a per-device-type default, then the
 * device series style, then the device model's label configuration, and finally a fixed list of
 * remote model names. Tapping a row updates type and the check icons. Confirm reports whether type
 * is 0 and then dismisses, which resets type.
 */
package com.mideno.deliprint.yxq.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class PaperTypeSelectDialog extends BaseDialog {

    private Callback callback;
    /**
     * 0 means the ll_lxbq row is selected and 1 means the ll_jxbq row is; confirm reports true
     * only for 0.
     */
    private int type = 0;
    private ImageView ivJxbq;
    private ImageView ivLxbq;
    private LinearLayout ll_lxbq, ll_jxbq;

    public PaperTypeSelectDialog(@NonNull Context context) {
        super(context);
    }

    public interface Callback {
        /**
         * 回调
         */
        void onResult(boolean type);
    }

    @Override
    public void dismiss() {
        // Resetting here means a later show starts from 0 unless show assigns type itself, as in
        // the unmatched model-name branch.
        type = 0;
        super.dismiss();
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Each row sets type and swaps both icons so only the tapped row appears checked.
        ll_jxbq.setOnClickListener(view -> {
            type = 1;
            ivJxbq.setImageResource(R.drawable.icon_check);
            ivLxbq.setImageResource(R.drawable.icon_uncheck);
        });
        ll_lxbq.setOnClickListener(view -> {
            type = 0;
            ivJxbq.setImageResource(R.drawable.icon_uncheck);
            ivLxbq.setImageResource(R.drawable.icon_check);
        });
        findViewById(R.id.confirm).setOnClickListener(view -> {
            if (callback != null) {
                // The callback is optional; without one, confirm just closes the dialog.
                callback.onResult(type == 0);
            }
            dismiss();
        });

    }

    @Override
    public void initViews() {
        super.initViews();
        ivJxbq = findViewById(R.id.iv_jxbq);
        ivLxbq = findViewById(R.id.iv_lxbq);
        ll_lxbq = findViewById(R.id.ll_lxbq);
        ll_jxbq = findViewById(R.id.ll_jxbq);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_paper_type_select_new;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    @Override
    public void show() {
        String typeStr = AppContext.getInstance().getCurrentDeviceType();
        int defaultPaperType = GlobalDeviceContextProxy.getInstance().getDefaultPaperType(typeStr);
        DeviceSeriesStyle deviceSeriesStyle = DeviceManager.getInstance().getDeviceSeriesStyle();
        // -1 means there is no per-type default, so the model configuration is consulted only when
        // that default and the series style are both missing.
        if (defaultPaperType == -1 && deviceSeriesStyle == null) {
            BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceType(typeStr);
            if(baseDeviceModel != null){
                type = baseDeviceModel.getCreateLabelConfigure().getDefaultPaperType();
                // A configured value other than 0 or 1 is still stored in type but leaves the
                // icons as they were, and confirm would then report false.
                switch (type){
                    case 0:
                        ivJxbq.setImageResource(R.drawable.icon_uncheck);
                        ivLxbq.setImageResource(R.drawable.icon_check);
                        break;
                    case 1:
                        ivJxbq.setImageResource(R.drawable.icon_check);
                        ivLxbq.setImageResource(R.drawable.icon_uncheck);
                        break;
                }
            }else {
                // Last fallback: an exact, case-sensitive match on the remote device's model name
                // preselects type 1 for the listed models.
                if (LocalCache.getRemoteDevice(getContext()).getModelName().equals("P50") ||
                        LocalCache.getRemoteDevice(getContext()).getModelName().equals("M57") ||
                        LocalCache.getRemoteDevice(getContext()).getModelName().equals("M50 ") ||
                        LocalCache.getRemoteDevice(getContext()).getModelName().equals("T3")||
                        LocalCache.getRemoteDevice(getContext()).getModelName().equals("P80")||
                        LocalCache.getRemoteDevice(getContext()).getModelName().equals("S2")||
                        LocalCache.getRemoteDevice(getContext()).getModelName().equals("ewtto ET")) {
                    type = 1;
                    ivLxbq.setImageResource(R.drawable.icon_uncheck);
                    ivJxbq.setImageResource(R.drawable.icon_check);
                }else {
                    // type is not touched here, so it stays 0, its initial value and the value
                    // dismiss leaves behind.
                    ivJxbq.setImageResource(R.drawable.icon_uncheck);
                    ivLxbq.setImageResource(R.drawable.icon_check);
                }

            }
        }else {
            // When both are available, the per-type default takes priority over the series style;
            // for example, -1 with a non-null style uses the style's default paper type.
            if (defaultPaperType != -1){
                type = defaultPaperType;
            } else {
                type = deviceSeriesStyle.getStyle().getDefaultPaper().getDefaultPaperType();
            }
            switch (type){
                case 0:
                    ivJxbq.setImageResource(R.drawable.icon_uncheck);
                    ivLxbq.setImageResource(R.drawable.icon_check);
                    break;
                case 1:
                    ivJxbq.setImageResource(R.drawable.icon_check);
                    ivLxbq.setImageResource(R.drawable.icon_uncheck);
                    break;
            }
        }

        super.show();
    }
}
