/*
 * Declares one getter through which implementing objects hand out an Android Bitmap.
 */
package com.mideno.deliprint.yxq.gallery.editimage.view.imagezoom.graphic;

import android.graphics.Bitmap;

public interface IBitmapDrawable {

	public Bitmap getBitmap();
}
