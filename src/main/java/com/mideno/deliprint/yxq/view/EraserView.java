/*
 * Lets the user draw red strokes on, or erase pixels from, a bitmap handed in through
 * setImageBitmap, and shows the result. Touch events build a Path that is painted straight onto a
 * cache bitmap through mCacheCanvas. Pen mode paints with mPaint and eraser mode with
 * mEraserPaint, and onDraw just draws that cache. In eraser mode each touch point of a gesture is
 * also reported to an optional onLocationListener. setImageBitmap must run before strokes have any
 * effect, and getPaintBitmap reads back the edited bitmap.
 */
package com.mideno.deliprint.yxq.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class EraserView extends View {
    public Paint mPaint = null;
    /**
     * Mode values accepted by setMode; any other value still builds the path but paints nothing
     * and reports nothing.
     */
    private int Pen = 1; //画笔模式
    private int Eraser = 2; //橡皮
    private int mMode = Pen; // 当前模式，默认为画笔。

    private Path mPath;
    private Paint mEraserPaint; // 橡皮paint
    Bitmap mCacheBitmap = null;
    Canvas mCacheCanvas = null;

    public EraserView(Context context) {
        this(context, null);
    }

    /**
     * Scales by the ratio of target to source size on each axis, and createBitmap applies the
     * matrix with filtering. For example, 200x100 to 400x50 gives factors 2.0 and 0.5.
     * getPaintBitmap passes the bitmap's own size, so both factors are 1.0.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        int newWidth = w;
        int newHeight = h;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width,
                height, matrix, true);
        return resizedBitmap;
    }

    /**
     * Replaces the cache with a new blank ARGB_8888 bitmap, the size of the current one if there
     * is one, otherwise the display's pixel size; mCacheCanvas is not rebound here.
     */
    private void setScreenWH() {
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        if (mCacheBitmap != null) {
            Log.d("eraser,","mCacheBitmap1111---->");
            mCacheBitmap = Bitmap.createBitmap(mCacheBitmap.getWidth(), mCacheBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }else {
            Log.d("eraser,","mCacheBitmap2222---->");
            mCacheBitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        }
    }

    public EraserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        mPath = new Path();

        // 画笔
        mPaint = new Paint(Paint.DITHER_FLAG);
        mPaint.setColor(0xFFFF0000); // 默认红色
        mPaint.setStyle(Paint.Style.STROKE); // 描边
        mPaint.setStrokeWidth(3f); // 画笔宽度
        mPaint.setAntiAlias(true); // 抗锯齿
        mPaint.setDither(true); // 防抖动

        // 橡皮。
        mEraserPaint = new Paint();
        // Alpha 0 with DST_IN multiplies the destination alpha by 0 under the stroke, so erased
        // pixels become fully transparent rather than painted over.
        mEraserPaint.setAlpha(0);
        mEraserPaint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_IN)); // 图形和图像重叠的上层显示下层的图像
        mEraserPaint.setAntiAlias(true); // 抗锯齿
        mEraserPaint.setDither(true); // 防抖动
        mEraserPaint.setStyle(Paint.Style.STROKE); // 描边
        mEraserPaint.setStrokeJoin(Paint.Join.ROUND); // 筆觸轉弯
        mEraserPaint.setStrokeWidth(50f); // 笔尖宽度
    }

    /**
     * 清除所有动作
     */
    public void clear() {
        if (mCacheBitmap != null) {
            mPath.reset();
            // CLEAR sets every pixel to transparent, so the loaded image is wiped along with the
            // strokes.
            mCacheCanvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
            invalidate();
        }
    }

    /**
     * @return 获取当前画布上的图片
     */
    public Bitmap getPaintBitmap() {
        return resizeImage(mCacheBitmap, mCacheBitmap.getWidth(), mCacheBitmap.getHeight());    }

    @Override
    public void onDraw(Canvas canvas) {
        /** 显示部分 **/
        if (mCacheBitmap != null) {
            // mPaint is fully opaque, so the cache is drawn as it is, from the view's top-left
            // corner.
            canvas.drawBitmap(mCacheBitmap, 0, 0, mPaint);
        }
        super.onDraw(canvas);
    }

    float preX;
    float preY;
    private onLocationListener mLocationListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Compares getAction() exactly, so secondary-pointer actions match no case and only
        // trigger invalidate.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke starts here because the path was reset on the last UP or CANCEL, so
                // separate strokes are not joined.
                mPath.moveTo(x, y);
                preX = x;
                preY = y;
                if (mLocationListener != null && mMode == Eraser) {
                    mLocationListener.locationRect(x, y, MotionEvent.ACTION_DOWN);
                }
                if (mCacheCanvas != null && mMode == Pen) {
                    mCacheCanvas.drawPath(mPath, mPaint);
                }
                if (mCacheCanvas != null && mMode == Eraser) {
                    mCacheCanvas.drawPath(mPath, mEraserPaint); // 使用橡皮
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Using the previous point as the control point makes each segment a straight line
                // from the previous to the current point. The whole path since DOWN is then
                // redrawn onto the cache on every move.
                mPath.quadTo(preX, preY, x, y);
                preX = x;
                preY = y;
                if (mLocationListener != null && mMode == Eraser) {
                    mLocationListener.locationRect(x, y, MotionEvent.ACTION_MOVE);
                }
                if (mCacheCanvas != null && mMode == Pen) {
                    mCacheCanvas.drawPath(mPath, mPaint);
                }
                if (mCacheCanvas != null && mMode == Eraser) {
                    mCacheCanvas.drawPath(mPath, mEraserPaint); // 使用橡皮
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mLocationListener != null && mMode == Eraser) {
                    mLocationListener.locationRect(x, y, MotionEvent.ACTION_UP);
                }
                // Resetting after UP keeps the next DOWN from extending this stroke; the pixels
                // already drawn stay in the cache.
                mPath.reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                mPath.reset();
                break;
        }
        invalidate();
        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    public void setLocationListener(onLocationListener mLocationListener) {
        this.mLocationListener = mLocationListener;
    }

    public interface onLocationListener {
        void locationRect(float pointX, float pointY, int action);
    }

    /**
     * 设置模式
     *
     * @param mMode {@link #Pen} or {@link #Eraser}
     */
    public void setMode(int mMode) {
        this.mMode = mMode;
    }

    /**
     * 设置图片
     */
    public void setImageBitmap(Bitmap bmp) {
        // The bitmap must be mutable, and strokes modify it in place. Touches before this call
        // draw nothing because mCacheCanvas is null.
        this.mCacheBitmap = bmp;
        mCacheCanvas = new Canvas(mCacheBitmap);
        mCacheCanvas.setBitmap(mCacheBitmap);
    }
}
