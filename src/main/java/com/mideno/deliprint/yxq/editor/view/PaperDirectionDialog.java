/*
 * Bottom dialog for choosing one of four print-direction codes. A tap only stages the choice in
 * tempDirection and updates the check marks. Only the confirm button copies it into direction and
 * reports it, then closes. show() resets the staged value from direction each time, so a choice
 * left unconfirmed is discarded the next time the dialog opens.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.ImageTextStatusView;

/**
 * 纸张方向
 * 纸张带打印方向标识(0-左, 1-右, 2-上, 3-下)
 */
public class PaperDirectionDialog extends BaseDialog {
    private Callback callback;
    /**
     * Confirmed direction. It starts at 2 until setDirection or a confirm changes it, and it seeds
     * the staged value on each show.
     */
    private int direction = 2;
    private ImageTextStatusView itsvLeft;
    private ImageTextStatusView itsvTop;
    private ImageTextStatusView itsvRight;
    private ImageTextStatusView itsvBottom;
    /**
     * Staged selection; it becomes the result only on confirm.
     */
    private int tempDirection;

    public PaperDirectionDialog(@NonNull Context context) {
        super(context);
    }

    public interface Callback {
        void onResult(int direction);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_paper_direction;
    }

    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        itsvLeft = (ImageTextStatusView) findViewById(R.id.itsv_left);
        itsvRight = (ImageTextStatusView) findViewById(R.id.itsv_right);
        itsvTop = (ImageTextStatusView) findViewById(R.id.itsv_top);
        itsvBottom = (ImageTextStatusView) findViewById(R.id.itsv_bottom);

        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            direction = tempDirection;
            if (callback != null) {
                callback.onResult(direction);
            }
            dismiss();

        });

        itsvLeft.setOnClickListener(v -> {
            // Tapping the option that is already selected is a no-op; the other three handlers
            // follow the same pattern with their own codes.
            if (tempDirection != 0) {
                tempDirection = 0;

                showDirection();

            }
        });
        itsvRight.setOnClickListener(v -> {
            if (tempDirection != 1) {
                tempDirection = 1;

                showDirection();

            }
        });
        itsvTop.setOnClickListener(v -> {
            if (tempDirection != 2) {
                tempDirection = 2;
                showDirection();

            }
        });
        itsvBottom.setOnClickListener(v -> {
            if (tempDirection != 3) {
                tempDirection = 3;
                showDirection();

            }
        });

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void show() {
        super.show();
        // The reset runs after super.show(), so every opening starts from the confirmed direction.
        tempDirection = direction;
        showDirection();
    }

    public void showDirection() {

        // Exactly one view is checked while tempDirection is 0 to 3; any other value leaves all
        // four unchecked.
        itsvLeft.setChecked(tempDirection == 0);//选中
        itsvTop.setChecked(tempDirection == 2);//选中
        itsvRight.setChecked(tempDirection == 1);//选中
        itsvBottom.setChecked(tempDirection == 3);//选中

    }

    @Override
    public void initViews() {
        super.initViews();
    }
}
