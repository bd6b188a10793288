package com.example.android.camera.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The camera preview view (a TextureView: the camera screen sets its transform and surface
 * texture listener). It fills the size its layout gives it.
 */
public class AutoFitSurfaceView extends TextureView {

    public AutoFitSurfaceView(Context context) {
        super(context);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
