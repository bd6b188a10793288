/*
 * Shows a bitmap received as a sticky event, lets the user adjust a crop frame over it, and sends
 * the cropped part back as a sticky event before closing. onStickyEvent compresses the incoming
 * bitmap, shows it fit-to-screen in ivtImage, then sets civImage's crop frame to the displayed
 * bitmap bounds. The apply click runs CropImageTask on mBitMap, which maps the frame from screen
 * to bitmap pixels, cuts that region out and hands it to getMainBit. getMainBit posts the result
 * under an id chosen by pathState, sets result 10011 and finishes.
 */
package com.mideno.deliprint.yxq.view;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.gallery.editimage.utils.Matrix3;
import com.mideno.deliprint.yxq.gallery.editimage.view.CropImageView;
import com.mideno.deliprint.yxq.gallery.editimage.view.imagezoom.ImageViewTouch;
import com.mideno.deliprint.yxq.gallery.editimage.view.imagezoom.ImageViewTouchBase;
import com.mideno.deliprint.yxq.utils.FilePrintUtil;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public class CroppingActivity extends InitActivity implements View.OnClickListener{

    private CropImageView civImage;

    private ImageView ivBack;

    private StyleTextView tvTitle;

    private ImageView tvApply;

    private Bitmap mBitMap;

    private String pathState;

    private ImageViewTouch ivtImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cropping;
    }

    @Override
    public void initData() {
        tvTitle.setText(getResources().getText(R.string.crop));
        // Read once here; getMainBit calls equals on it to choose the outgoing event id.
        pathState = getIntent().getStringExtra("PathState");
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvApply.setOnClickListener(this);
    }

    @Override
    public void initView() {
        civImage=findViewById(R.id.civ_image);
        ivBack=findViewById(R.id.iv_back);
        tvTitle=findViewById(R.id.tv_title);
        tvApply=findViewById(R.id.tv_apply);
        ivtImage=findViewById(R.id.ivt_image);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_apply://根椐裁剪出新图
                applyCropImage();
                break;
        }
    }

    @Override
    public void onStickyEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "SCAN_PRINTING_BITMAP":
                // mBitMap is assigned only here, so it stays null until this event arrives, and
                // CropImageTask receives whatever it holds at click time.
                mBitMap = (Bitmap) event.getData();
                if (mBitMap!=null){
                    mBitMap = FilePrintUtil.compressPic_new(mBitMap);
                    ivtImage.setImageBitmap(mBitMap);
                    ivtImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                    // Deferred with post so it runs after ivtImage has laid out the new bitmap;
                    // getBitmapRect then gives its on-screen bounds, and the crop frame starts out
                    // covering the whole displayed image.
                    ivtImage.post(new Runnable() {
                        @Override
                        public void run() {
                            RectF bitmapRect = ivtImage.getBitmapRect();
                            civImage.setCropRect(bitmapRect);
                        }
                    });
                }
                break;
        }
    }

    private final class CropImageTask extends AsyncTask<Bitmap, Void, Bitmap> {

        private Dialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Bitmap... pairs) {

            // The frame is in view coordinates, and mapRect below rewrites this same RectF in
            // place.
            RectF cropRect = civImage.getCropRect();

            // map the crop rectangle from view coordinates back into bitmap coordinates
            Matrix m = ivtImage.getImageViewMatrix();
            float[] values = new float[9];
            m.getValues(values);
            // Inverting the view matrix maps screen points back to bitmap pixels. For example,
            // with scale 0.5 and translation (20, 40), a view edge at x = 120 maps to (120 - 20) /
            // 0.5 = 200.
            Matrix3 imageViewMatrix = new Matrix3(values).inverseMatrix();
            Matrix m1=new Matrix();
            m1.setValues((imageViewMatrix.getValues()));
            m1.mapRect(cropRect);

            Bitmap copyBitmap = pairs[0];
            // Float edges are truncated to int; createBitmap takes the left and top offsets plus
            // width and height, read from the source bitmap.
            Bitmap  bitmap = Bitmap.createBitmap(copyBitmap, (int) cropRect.left, (int) cropRect.top, (int) cropRect.width(), (int) cropRect.height());
            getMainBit(bitmap);
            return bitmap;

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        protected void onCancelled(Bitmap result) {
            super.onCancelled(result);

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

        }
    }

    /**
     * Does nothing for a null bitmap; otherwise "webPrinting" selects the _WEB id and any other
     * pathState the plain id.
     */
    public void getMainBit(Bitmap decodeFile) {
        if (decodeFile!=null){
            if (pathState.equals("webPrinting")) { /*web 图片*/
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventBusEntity("CROPPING_PRINTING_BITMAP_WEB",decodeFile));
            }else {
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventBusEntity("CROPPING_PRINTING_BITMAP",decodeFile));
            }
            setResult(10011);
            finish();
        }
    }

    public void applyCropImage() {
        // The current mBitMap becomes pairs[0] in doInBackground.
        new CropImageTask().execute(mBitMap);
    }
}
