// Stand-in for ImageSelector's ImageLoader (com.yancy.imageselector, not served here): how the app
// wants picked images shown; ImageConfig.Builder takes one.
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
