/*
 * Eraser view that hides parts of a fixed drawable as a finger moves across it. Touch events
 * extend one Path; each redraw strokes that path into a transparent bitmap the size of the image.
 * The image is then composed over that bitmap with SRC_OUT, so it stays visible only where nothing
 * has been stroked.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mideno.deliprint.yxq.R;

/**
 * 橡皮擦
 * 1.初始化画笔
 * 2.加载原图bitmap，并创建同尺寸的空白bitmap用于绘制擦除路径
 * 3.绘制时通过SRC_OUT模式擦除路径经过的区域
 *
 */
public class picFingerToImag extends View {
    private Paint paint;
    private Path path;
    private float perX, perY;
    private Bitmap createBitmapDST;
    private Bitmap decodeResourceSRC;


    public picFingerToImag(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Software layer, so the saveLayer and Xfermode composition in onDraw are rendered in
        // software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        /*
        1、设置画笔
         */
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(45);
        /*
        2、原图bitmap及路径bitmap
         */
        decodeResourceSRC = BitmapFactory.decodeResource(getResources(), R.drawable.add_img, null);
        // Starts transparent and is never cleared, so strokes build up across draws; strokes
        // beyond the image's width and height fall outside it and erase nothing.
        createBitmapDST = Bitmap.createBitmap(
                decodeResourceSRC.getWidth(),
                decodeResourceSRC.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        path = new Path();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /*
        3.通过PorterDuff.Mode.SRC_OUT模式擦除指定位置
         */
        /* 3.1 创建区域层 */
        int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        Canvas canvas1 = new Canvas(createBitmapDST);
        canvas1.drawPath(path, paint);//在画布画一条
        // The stroke pixels go down first as the destination, and SRC_OUT then keeps image pixels
        // only where that destination is transparent.
        canvas.drawBitmap(createBitmapDST, 0, 0, paint);//自己绘制dst到画布
        /* 3.2 设置Xfermode模式 */
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        /* 3.3 将原图显示到画布 */
        canvas.drawBitmap(decodeResourceSRC, 0, 0, paint);
        /* 3.4 去除Xfermode模式 */
        paint.setXfermode(null);
        canvas.restoreToCount(layerId);
    }

    /**
     * 当手指按在视图上移动的过程中不停刷新视图，不断重绘，模拟动画的效果
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                perX = event.getX();
                perY = event.getY();
                return true; //这边必须重写Down的事件，并且返回true拦截事件让后续的Move和Up事件能执行
            case MotionEvent.ACTION_MOVE:
                // Midpoint smoothing uses the previous point as the control point and the halfway
                // point as the end, e.g. previous (0,0) and current (10,20) give a curve ending at
                // (5,10).
                float endX = (perX + event.getX()) / 2;
                float endY = (perY + event.getY()) / 2;
                path.quadTo(perX, perY, endX, endY);
                perX = event.getX();
                perY = event.getY();
                postInvalidate();
                break;
        }
        // Up and any other actions go to the default handling and leave the path unchanged.
        return super.onTouchEvent(event);
    }

}
