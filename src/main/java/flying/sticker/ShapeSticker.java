package flying.sticker;

import android.graphics.drawable.Drawable;

/**
 * Picture sticker of the print preview: a barcode or image with where its code text goes.
 */
public class ShapeSticker extends BarcodeSticker {

    private String codeLocation;

    public ShapeSticker(int targetHeight, Drawable drawable, int type) {
        super(targetHeight, drawable, type);
    }

    public ShapeSticker(int type, boolean solid, int borderWidth, int cornerRadius) {
        super(type, solid, borderWidth, cornerRadius);
    }

    public String getCodeLocation() {
        return codeLocation;
    }

    public void setCodeLocation(String codeLocation) {
        this.codeLocation = codeLocation;
    }
}
