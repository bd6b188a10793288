/*
 * Centered, dismissible dialog that shows a Bitmap in iv_image_view, loading it through Glide with
 * the Context passed to the constructor.
 */
package com.mideno.deliprint.yxq.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class ImageShowDialog extends BaseDialog {

    public Context mContext;

    private ImageView ivImageView;

    private Bitmap mBitmap;

    public ImageShowDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_image_show;
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initViews() {
        super.initViews();
        // setBitMap depends on this view; calls made before initViews assigns it are silently
        // ignored.
        ivImageView = findViewById(R.id.iv_image_view);
    }


    public void setBitMap(Bitmap bitmap){
        // Logs the bitmap's toString, or null, before the checks run.
        Log.d("show,", "mBitmap:" + bitmap);

        // A null bitmap or a missing view skips loading, leaving any previously shown image in
        // place.
        if (bitmap != null && null != ivImageView) {
            Glide.with(mContext).load(bitmap)
                    .into(ivImageView);
        }

    }

}
