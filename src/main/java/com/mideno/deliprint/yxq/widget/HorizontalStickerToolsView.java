/*
 * A horizontally scrolling toolbar of sticker editing buttons that turns each button tap into a
 * call on a single Callback. initView inflates the button layout into the scroll view, looks up
 * each button by id, and registers this view as the click listener for all of them. onClick maps
 * the tapped view's id to one Callback method. Align and move first check FastClickUtil and drop
 * the tap when it reports a fast click. Taps do nothing until setCallback has been called.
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

public class HorizontalStickerToolsView extends HorizontalScrollView implements View.OnClickListener {

    private ImageTextStatusView itsvDel;
    private ImageTextStatusView itsvCopy;
    private ImageTextStatusView itsvAdd;
    private ImageTextStatusView itsvReduce;
    private ImageTextStatusView itsvAlign;
    private ImageTextStatusView itsvMove;
    private ImageTextStatusView itsvFilp;
    private ImageTextStatusView itsvMoveDown;

    private Callback callback;

    /**
     * Every constructor ends in initView, so the buttons exist and have listeners whichever
     * constructor inflation uses.
     */
    public HorizontalStickerToolsView(Context context) {
        super(context);
        initView(context);
    }

    public HorizontalStickerToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HorizontalStickerToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public HorizontalStickerToolsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Must run after the findViewById calls in initView, since it uses the button fields.
     */
    private void initListener() {
        itsvDel.setOnClickListener(this);
        itsvCopy.setOnClickListener(this);
        itsvAdd.setOnClickListener(this);
        itsvReduce.setOnClickListener(this);
        itsvAlign.setOnClickListener(this);
        itsvMove.setOnClickListener(this);
        itsvFilp.setOnClickListener(this);
        itsvMoveDown.setOnClickListener(this);
    }

    private void initView(Context context) {
        // Attaching to this HorizontalScrollView works only if the layout has a single root view,
        // because a HorizontalScrollView allows one direct child.
        View view = LayoutInflater.from(context).inflate(R.layout.view_horizontal_sticker_tools, this, true);

        itsvDel = view.findViewById(R.id.itsv_del);
        itsvCopy = view.findViewById(R.id.itsv_copy);
        itsvAdd = view.findViewById(R.id.itsv_add);
        itsvReduce = view.findViewById(R.id.itsv_reduce);
        itsvAlign = view.findViewById(R.id.itsv_align);
        itsvMove = view.findViewById(R.id.itsv_move);
        itsvFilp = view.findViewById(R.id.itsv_flip);
        itsvMoveDown = view.findViewById(R.id.itsv_move_down);
        initListener();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Without a callback, taps are ignored, including their fast-click checks.
        if (callback == null) {
            return;
        }
        // Lint flags switching on resource ids because they may not be compile-time constants; the
        // warning is suppressed here.
        switch (view.getId()) {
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
            case R.id.itsv_align:
                // A tap that FastClickUtil reports as too soon after the previous one returns
                // without calling align.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                callback.align();
                break;
            case R.id.itsv_move:
                // The same fast-click guard applies to translate.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                callback.translate();
                break;
            case R.id.itsv_flip:
                callback.flip();
                break;
            case R.id.itsv_move_down:
                callback.moveDown();
                break;
            default:
                break;
        }
    }

    /**
     * One method per toolbar action; implementations run on the UI thread that delivers the click.
     */
    public interface Callback {
        void translate();

        void copy();

        void flip();

        void delete();

        void undo();

        void align();

        void reduce();

        void add();

        void moveDown();
    }
}
