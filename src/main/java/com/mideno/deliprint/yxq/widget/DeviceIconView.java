/*
 * A circular device icon: an ImageView whose icon is set on request, with a ring frame view drawn
 * around it. The XML attributes give the ring's stroke width. setImageResource posts its work to
 * the view's message queue. That work sets the icon, shows or hides the frame, and paints the ring
 * with one of two stroke colors. The color depends on whether the current device name, or failing
 * that the device type, matches one of a fixed set of model names.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.utils.ColorFulDrawable;

/**
 * 用于显示打印机图标的自定义控件
 */
public class DeviceIconView extends FrameLayout {

    /*默认背景颜色*/
    private int frameColor = 0;
    /*默认边宽*/
    private int frameWidth = 0;

    /*图标*/
    private ImageView viewIcon;

    /*外框*/
    private View viewFrame;

    /**
     * Each shorter constructor passes null attributes or a zero default style down the chain, so
     * initView runs once, from the four-argument constructor.
     */
    public DeviceIconView(Context context) {
        this(context, null);
    }

    public DeviceIconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DeviceIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 初始化控件
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        //取参数
        if (attrs != null) {

            // Index 0 is read as a color and index 1 as a pixel size; both stay 0 when the
            // attribute is absent or no attributes were given.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeviceIconView);

            frameColor = typedArray.getColor(0, 0);
            frameWidth = typedArray.getDimensionPixelSize(1, 0);

            // The TypedArray must be recycled after the last read; reading from it afterwards is
            // not allowed.
            typedArray.recycle();
        }

        // Attaching to this layout adds the inflated children directly, so the findViewById calls
        // below can find the icon and frame views.
        LayoutInflater.from(getContext()).inflate(R.layout.weight_device_icon, this, true);

        viewIcon = findViewById(R.id.view_device_icon);
        viewFrame = findViewById(R.id.view_device_frame);
    }


    /**
     * 判断是否为需要进行贴纸适配的设备
     */
    private boolean isAbleMarkIcon(String deviceName){

        // An empty or null name falls back to the device type reported by DeviceManager; if that
        // is also empty, the result is false.
        if (TextUtils.isEmpty(deviceName)){

            deviceName = DeviceManager.getInstance().getDeviceType();
        }

        if (TextUtils.isEmpty(deviceName)){

            return false;
        }

        // True when GlobalDeviceTools.isTargetDevice matches the name against any of these nine
        // model names.
        return GlobalDeviceTools.isTargetDevice(deviceName, "M50")
                || GlobalDeviceTools.isTargetDevice(deviceName, "L100")
                || GlobalDeviceTools.isTargetDevice(deviceName, "M57")
                || GlobalDeviceTools.isTargetDevice(deviceName, "S15")
                || GlobalDeviceTools.isTargetDevice(deviceName, "S12")
                || GlobalDeviceTools.isTargetDevice(deviceName, "M60")
                || GlobalDeviceTools.isTargetDevice(deviceName, "U210")
                || GlobalDeviceTools.isTargetDevice(deviceName, "YEW12")
                || GlobalDeviceTools.isTargetDevice(deviceName, "YEW216");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


    }


    /**
     * 更新打印机图标
     */
    public void setImageResource(@DrawableRes int iconRes){

        // Shows the frame by default.
        setImageResource(iconRes, false);
    }


    /**
     * 更新打印机图标
     */
    public void setImageResource(@DrawableRes int iconRes, boolean hideDeviceFrame){

        // The update is posted instead of run at once, so it executes later on the UI thread; the
        // ring radius below is taken from getMeasuredWidth at that later point.
        post(new Runnable() {

            @Override
            public void run() {

                viewIcon.setImageResource(iconRes);

                /*查询是否进行贴纸发光特殊显示*/
                String carty = DeviceManager.getInstance().getDeviceName();

                /*是否隐藏外框*/
                if (hideDeviceFrame){

                    viewFrame.setVisibility(GONE);

                } else {

                    viewFrame.setVisibility(VISIBLE);
                }

                /*特殊显示*/
                if (isAbleMarkIcon(carty)){

                    // A radius of half the measured width makes the ring a circle, for example 60
                    // px for a 120 px wide view; the fill is transparent, and only the stroke
                    // color differs from the other branch.
                    viewFrame.setBackground(
                            ColorFulDrawable.getDrawable()
                                    .setBeginColorRes(R.color.transparent)
                                    .setRadiosPx(getMeasuredWidth()/2)
                                    .setStrokeWidthPx(frameWidth)
                                    .setStrokeColorString("#B271FF")
                                    .get()
                    );

                }else {

                    viewFrame.setBackground(
                            ColorFulDrawable.getDrawable()
                                    .setRadiosPx(getMeasuredWidth()/2)
                                    .setBeginColorRes(R.color.transparent)
                                    .setStrokeWidthPx(frameWidth)
                                    .setStrokeColorString("#28E32C")
                                    .get()
                    );
                }



            }
        });
    }


}
