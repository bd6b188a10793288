/*
 * Bottom sheet for choosing which side a tail points to, coded as 0 left, 1 right, 2 top and 3
 * bottom. Tapping one of the four options changes only the pending tempDirection and the checked
 * marks. The confirm button copies the pending value to direction, reports it through Callback and
 * closes the dialog. Each show() restarts the pending value from direction, so a choice left
 * unconfirmed is dropped the next time the dialog opens.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.ImageTextStatusView;

/**
 * 尾巴方向弹窗
 */
public class TailDirectionDialog extends BaseDialog {

    /**
     * Pending choice while the dialog is open; it becomes direction only on confirm.
     */
    private int tempDirection;
    /**
     * Confirmed direction, which defaults to bottom (3).
     */
    private int direction = 3;

    private ImageTextStatusView itsvLeft;
    private ImageTextStatusView itsvRight;
    private ImageTextStatusView itsvTop;
    private ImageTextStatusView itsvBottom;
    private Callback callback;

    public TailDirectionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_tail_direction;
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        this.itsvLeft = this.findViewById(R.id.itsv_left);
        this.itsvRight = this.findViewById(R.id.itsv_right);
        this.itsvTop = this.findViewById(R.id.itsv_top);
        this.itsvBottom = this.findViewById(R.id.itsv_bottom);

        findViewById(R.id.tv_sure).setOnClickListener(view -> {
            direction = tempDirection;
            if (callback != null) {
                callback.onResult(direction);
            }
            dismiss();
        });

        // The check skips a redraw when the already chosen option is tapped again.
        itsvLeft.setOnClickListener(view -> {
            if (tempDirection != 0) {
                tempDirection=0;
                showDirection();
            }
        });
        itsvRight.setOnClickListener(view -> {
            if (tempDirection != 1) {
                tempDirection=1;
                showDirection();
            }
        });
        itsvTop.setOnClickListener(view -> {
            if (tempDirection != 2) {
                tempDirection=2;
                showDirection();
            }
        });
        itsvBottom.setOnClickListener(view -> {
            if (tempDirection != 3) {
                tempDirection=3;
                showDirection();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Takes effect on the next show(), which copies it into tempDirection; the checked marks are
     * not refreshed here.
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void show() {
        super.show();
        // Resetting here discards any pending choice from an earlier opening that was closed
        // without confirming.
        this.tempDirection = this.direction;
        showDirection();
    }

    /**
     * Exactly one option is checked for a value from 0 to 3; any other value leaves all four
     * unchecked.
     */
    public void showDirection() {
        itsvLeft.setChecked(tempDirection == 0);
        itsvTop.setChecked(tempDirection == 2);
        itsvRight.setChecked(tempDirection == 1);
        itsvBottom.setChecked(tempDirection == 3);
    }


    /**
     * Gets the confirmed direction code, which is 0 to 3 when it was set by tapping an option.
     */
    public interface Callback {
        void onResult(int direction);

    }
}
