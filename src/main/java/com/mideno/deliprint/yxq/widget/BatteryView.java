/*
 * Circular status indicator: a full ring whose color shows whether a device is connected, and an
 * arc drawn over it whose length and color come from a 0–100 level. updateBattery stores the new
 * state, recolors both paints, and requests a redraw only when something changed. Colors may be
 * overridden through four XML attributes.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.tools.DpTools;
import com.talnovik.sdk.LogUtils;

/**
 * 电量/连接状态圆环
 */
public class BatteryView extends View {

    /**
     * Share of the ring the arc covers, from 0 to 100.
     */
    private int vol = 0;

    private Paint backgroundPaint;
    private Paint volPaint;


    private boolean connected = false;//是否链接

    private int bgConnectColor = Color.parseColor("#7D7D7D");
    private int bgNotConnectColor = Color.parseColor("#FF0000");
    private int processLowColor = Color.parseColor("#FF0000");
    private int processHeightColor = Color.parseColor("#14CE46");

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }


    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {


        volPaint = new Paint();
        volPaint.setStyle(Paint.Style.STROKE);
        // Both rings use the same 3 dp stroke, so the arc exactly covers the background circle
        // where it is drawn.
        volPaint.setStrokeWidth(DpTools.dp2px(3));
        volPaint.setAntiAlias(true);


        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(DpTools.dp2px(3));
        backgroundPaint.setAntiAlias(true);

        // 获取自定义属性
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BatteryView);
            // Attributes are read by index 0 to 3, so this order must match the BatteryView
            // styleable.
            bgConnectColor = a.getColor(0, Color.parseColor("#7D7D7D"));
            bgNotConnectColor = a.getColor(1, Color.parseColor("#FF0000"));
            processHeightColor = a.getColor(2, Color.parseColor("#14CE46"));
            processLowColor = a.getColor(3, Color.parseColor("#FF0000"));

            a.recycle();
        }

        // The initial colors match the starting state of level 0 and not connected.
        backgroundPaint.setColor(bgNotConnectColor);
        volPaint.setColor(processLowColor);
    }


    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        LogUtils.d("onDraw");

        // Draw the circle with the specified volume
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Subtracts both paddings from each half-size. Example: a 100 px square with 5 px padding
        // on every side gives a radius of 50 − 10 = 40.
        float radius = Math.min(centerX - getPaddingLeft() - getPaddingRight(), centerY - getPaddingTop() - getPaddingBottom());


        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
        // Starts at the top (−90 degrees) with a negative sweep, so the arc grows
        // counterclockwise. A level of 100 sweeps the full −360.
        canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius),
                -90, vol / 100f * -360, false, volPaint);
    }

    public void updateBattery(int battery, boolean connected) {

        int newVol = 0;
        // The level is 100 when connected and 0 otherwise.
        if (connected) {
            newVol = 100;
        }

        // An unchanged state returns early with no recoloring or redraw.
        if (newVol == vol && connected == this.connected) {
            return;
        }

        vol = newVol;
        this.connected = connected;

        if (connected) {
            backgroundPaint.setColor(bgConnectColor);
        } else {
            backgroundPaint.setColor(bgNotConnectColor);
        }

        // With the only possible levels, 0 always takes the low color and 100 the high color.
        if (newVol <= 20) {
            volPaint.setColor(processLowColor);
        } else {
            volPaint.setColor(processHeightColor);
        }

        invalidate();
    }

}
