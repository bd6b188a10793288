/*
 * An edit text that passes the back key's release to a listener before the input method handles
 * it, so callers can react when the user dismisses the soft keyboard.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class KeyboardEditTextView extends androidx.appcompat.widget.AppCompatEditText {


    private OnKeyBoardListener onKeyBoardListener;

    public KeyboardEditTextView(@NonNull Context context) {
        super(context);
    }

    public KeyboardEditTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardEditTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP of the back key is reported, so one press gives one callback and not one
        // each for down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            //隐藏软键盘时执行的操作
            if (onKeyBoardListener != null) {
              super.onKeyPreIme(keyCode, event);
                onKeyBoardListener.onHideKeyBoard(keyCode, event);
                // With a listener set, super's result is dropped and false is returned, leaving
                // the event unconsumed so the input method still handles back.
                return false;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }


    public void setOnKeyBoardListener(OnKeyBoardListener onKeyBoardListener) {
        this.onKeyBoardListener = onKeyBoardListener;
    }

    public interface OnKeyBoardListener {
        void onHideKeyBoard(int keyCode, KeyEvent event);
    }
}
