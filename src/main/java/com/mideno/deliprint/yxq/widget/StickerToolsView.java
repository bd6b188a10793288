/*
 * A horizontally scrolling toolbar of sticker editing buttons that inflates its layout into itself
 * and turns each button click into one method on a single Callback. Lock and select hold a checked
 * state that is passed along, while undo and redo states are set from outside to show whether each
 * action is available. Align and move clicks are throttled through FastClickUtil. No click reaches
 * anyone until setCallback is called.
 */
package com.mideno.deliprint.yxq.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.FastClickUtil;

public class StickerToolsView extends HorizontalScrollView implements View.OnClickListener {

    private ImageTextStatusView itsvDel;
    private ImageTextStatusView itsvCopy;
    private ImageTextStatusView itsvAdd;
    private ImageTextStatusView itsvReduce;
    private ImageTextStatusView itsvReturn;
    private ImageTextStatusView itsvForward;
    private ImageTextStatusView itsvRotation;
    private ImageTextStatusView itsvLock;
    private ImageTextStatusView itsvAlign;
    private ImageTextStatusView itsvMove;
    private ImageTextStatusView itsvSelect;
    private ImageTextStatusView itsvFilp;
    private ImageTextStatusView itsvMoveDown;
    private Callback callback;

    public StickerToolsView(Context context) {
        super(context);
        initView(context);
    }

    public StickerToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StickerToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public StickerToolsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout becomes this scroll view's child and the returned view
        // is this view, so the lookups below search the inflated tree.
        View rootView = inflater.inflate(R.layout.view_sticker_tools, this, true);
        itsvDel = rootView.findViewById(R.id.itsv_del);
        itsvCopy = rootView.findViewById(R.id.itsv_copy);
        itsvAdd = rootView.findViewById(R.id.itsv_add);
        itsvReduce = rootView.findViewById(R.id.itsv_reduce);
        // The return and forward fields hold the undo and redo buttons.
        itsvReturn = rootView.findViewById(R.id.itsv_undo);
        itsvForward = rootView.findViewById(R.id.itsv_redo);
        itsvRotation = rootView.findViewById(R.id.itsv_rotation);
        itsvLock = rootView.findViewById(R.id.itsv_lock);
        itsvAlign = rootView.findViewById(R.id.itsv_align);
        itsvMove = rootView.findViewById(R.id.itsv_move);
        itsvSelect = rootView.findViewById(R.id.itsv_select);
        itsvFilp = rootView.findViewById(R.id.itsv_flip);
        itsvMoveDown = rootView.findViewById(R.id.itsv_move_down);
        // Starts with the select button checked (setSelect inverts its argument) and the lock
        // button unchecked.
        setSelect(false);
        setLock(false);
        initListener();
    }

    private void initListener() {
        itsvDel.setOnClickListener(this);
        itsvCopy.setOnClickListener(this);
        itsvAdd.setOnClickListener(this);
        itsvReduce.setOnClickListener(this);
        itsvReturn.setOnClickListener(this);
        itsvForward.setOnClickListener(this);
        itsvRotation.setOnClickListener(this);
        itsvLock.setOnClickListener(this);
        itsvAlign.setOnClickListener(this);
        itsvMove.setOnClickListener(this);
        itsvSelect.setOnClickListener(this);
        itsvFilp.setOnClickListener(this);
        itsvMoveDown.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Without a callback every click is dropped, including the lock toggle, so the lock state
        // stays the same.
        if (callback == null) return;
        switch (v.getId()) {
            case R.id.itsv_del:
                callback.delete();
                break;
            case R.id.itsv_copy:
                callback.copy();
                break;
            case R.id.itsv_add:
                callback.add();
                break;
            case R.id.itsv_reduce:
                callback.reduce();
                break;
            case R.id.itsv_undo:
                callback.undo();
                break;
            case R.id.itsv_redo:
                callback.redo();
                break;
            case R.id.itsv_rotation:
                callback.rotation();
                break;
            case R.id.itsv_lock:
                // Toggled before the call so the callback gets the new state: an unchecked lock
                // button produces lock(true).
                itsvLock.toggle();
                callback.lock(itsvLock.isChecked());
                break;
            case R.id.itsv_align:
                // A click that FastClickUtil counts as too fast is dropped, so repeated taps do
                // not run align or translate twice.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                callback.align();
                break;
            case R.id.itsv_move:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                callback.translate();
                break;
            case R.id.itsv_select:
                // Unlike lock, select is not toggled here; the callback receives the button's
                // current checked state.
                callback.select(itsvSelect.isChecked());
                break;
            case R.id.itsv_flip:
                callback.flip();
                break;
            case R.id.itsv_move_down:
                callback.moveDown();
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setLock(boolean lock) {
        itsvLock.setChecked(lock);
    }

    /**
     * canUndo and canRedo go straight into the checked states of the undo and redo buttons.
     */
    public void setReUndo(boolean canUndo, boolean canRedo) {
        itsvReturn.setChecked(canUndo);
        itsvForward.setChecked(canRedo);
    }
    public void setSelect(boolean checked) {
        // Stored inverted: setSelect(true) leaves the select button unchecked and setSelect(false)
        // checks it.
        itsvSelect.setChecked(!checked);
    }

    /**
     * 工具栏按钮点击的回调，供外部调用方处理
     */
    public interface Callback {
        void delete();

        void copy();

        void add();

        void reduce();

        void undo();

        void redo();

        void rotation();

        void lock(boolean lock);

        void align();

        void translate();

        void select(boolean selected);

        void flip();

        void moveDown();

    }
}
