/*
 * Background task that scales a bitmap, converts it to grayscale and, unless in text mode, dithers
 * it with BitmapFlex's Floyd conversion. The result or a failure reaches the Callback on the main
 * thread through onPostExecute. The input bitmap and every intermediate are recycled along the
 * way, so callers must not reuse the bitmap they passed in.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.AsyncTask;

public class BitmapHandleTask extends AsyncTask<Void, Void, Bitmap> {
    private Bitmap bitmap;

    private float scaleX;
    private float scaleY;

    private Callback callback;


    private boolean isModeText;

    public BitmapHandleTask(Bitmap bitmap, float scaleX, float scaleY, boolean isModeText, Callback callback){
        this.bitmap = bitmap;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.isModeText = isModeText;
        this.callback = callback;
    }


    /**
     * Draws the source through a zero-saturation colour matrix onto a new ARGB_8888 bitmap. The
     * source is left intact.
     */
    public Bitmap bitmap2Gray(Bitmap bitmap){
        Bitmap grayBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grayBitmap);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return grayBitmap;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        // A null or already recycled input yields null, which onPostExecute reports as onFail.
        if(this.bitmap != null && !this.bitmap.isRecycled()){
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            // Uses filtered scaling. createBitmap can hand back the source itself (for example
            // with an identity matrix), so the original is recycled only when a new bitmap was
            // made.
            Bitmap scaleBitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(),matrix,true);
            if(scaleBitmap != this.bitmap){
                this.bitmap.recycle();
            }

            //缩放后的图转为灰度图
            Bitmap grayScale = bitmap2Gray(scaleBitmap);
            // If scaling returned the original, this is where the original is recycled.
            scaleBitmap.recycle();

            //非文字模式时做Floyd抖动处理
            if(!isModeText){
                // Only the dithered output survives; the grayscale intermediate is freed.
                Bitmap floydBitmap = BitmapFlex.convertGreyImgByFloyd(grayScale);
                grayScale.recycle();
                return floydBitmap;
            }
            return grayScale;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Checks recycled too, so a bitmap freed after the background step still goes to onFail.
        // The callback must be non-null.
        if(bitmap != null && !bitmap.isRecycled()){
            this.callback.onSuccess(bitmap);

        }else {
            this.callback.onFail();
        }
    }

    public interface Callback{
        void onSuccess(Bitmap bitmap);
        void onFail();
    }
}
