/*
 * Holds a Bitmap inside a Binder; the getter returns the very instance the constructor received.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;
import android.os.Binder;

/**
 * des  用Binder承载Bitmap,传递大数据
 */
public class BitMapBinder extends Binder {
    private Bitmap mBitmap;
    public BitMapBinder(Bitmap bitmap){
        this.mBitmap = bitmap;
    }

    public Bitmap getBitMap(){
        return this.mBitmap;
    }
}
