package com.mideno.deliprint.yxq.gallery.editimage.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Layer of the image editor holding text stickers; they are dragged like the picture stickers
 * of {@link StickerView}.
 */
public class TextStickerView extends StickerView {

    public TextStickerView(Context context) {
        super(context);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
