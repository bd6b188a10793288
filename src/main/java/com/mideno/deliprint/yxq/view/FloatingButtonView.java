/*
 * Shows a centred add icon on a blue background inside a FrameLayout; all three constructors
 * funnel into init, which builds and attaches the ImageView and installs a touch listener.
 */
package com.mideno.deliprint.yxq.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

public class FloatingButtonView extends FrameLayout {

    private ImageView imageView;

    public FloatingButtonView(@NonNull Context context) {
        super(context);
        init(null, 0);
    }

    public FloatingButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public FloatingButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }
    private void init(AttributeSet attrs, int defStyle) {
        imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ic_add); // 设置图像资源
        imageView.setBackgroundColor(Color.BLUE); // 添加蓝色背景

        // 设置 LayoutParams
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER; // 居中显示
        imageView.setLayoutParams(params);

        addView(imageView); // 将 ImageView 添加到布局中

        // 设置触摸事件监听器
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                }
                // Returning true consumes every touch on this view before its own onTouchEvent
                // runs, so touches do not reach a click listener set on it.
                return true;
            }
        });
    }

}
