/*
 * Fits a bitmap to the printable area for a paper width given in millimetres. It uses the
 * printer's dots-per-millimetre and optional per-device margin cuts. Three roll widths are only
 * shrunk to a fixed printable width. The A4 and Letter widths are resized into a bounded box with
 * white fill and padding. The padding comes from the global device context, and the device model
 * is looked up by the current device name.
 */
package com.mideno.deliprint.yxq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.galnotra.sticker.p.context.DeviceContextProxy;

public class BaseAlgorithm {
    /**
     * 297/210 mm, the A4 height-to-width ratio; the Letter value below is 279/216 mm.
     */
    private static final float A4_RATIO = 1.4142857F; //A4的宽高比
    private static final float LETTER_RATIO = 1.2916666F; //Letter的宽高比

    protected static Bitmap scaleBitmap(Context context, Bitmap bitmap,int width){
        // Read before the switch, so it is fetched even for roll widths. The A4 and Letter cases
        // index four entries.
        int[] padding = GlobalDeviceContextProxy.getInstance().getA4Padding();
        BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceName(DeviceManager.getInstance().getDeviceName());
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        float dotPerMM = DeviceContextProxy.getInstance().getDotPerMM();
        // Widths 57, 77 and 107 map to 48, 72 and 96 mm of printable width. For example, 57 mm at
        // 8 dots/mm shrinks to 384 dots wide. Any other width returns the bitmap unchanged.
        switch(width){
            case 57:
                bitmap = BitmapUtils.getShrinkBitmapByMatrix((int)(48f*dotPerMM),bitmap);
                break;
            case 77:
                bitmap = BitmapUtils.getShrinkBitmapByMatrix((int)(72f*dotPerMM),bitmap);//77
                break;
            case 107:
                bitmap = BitmapUtils.getShrinkBitmapByMatrix((int)(96f*dotPerMM),bitmap);//107
                break;
            case 210:
                // The default box leaves 2 mm off the width and keeps the A4 ratio. At 8 dots/mm
                // that is 1664 × 2353 dots (208 × 8, then × 1.4142857).
                int maxA4Width = (int)((210-2)*dotPerMM);
                int maxA4Height = (int)((210-2)*dotPerMM*A4_RATIO);
                if (deviceModel != null) {
                    // A cut of -1 means the device defines none. Otherwise the cut in millimetres
                    // is subtracted from 210 wide or 297 high, which replaces the ratio-based
                    // height.
                    if (deviceModel.getPrintConfigure().getA4WidthCut() != -1){
                        maxA4Width = (int)((210-deviceModel.getPrintConfigure().getA4WidthCut())*dotPerMM);
                    }
                    if (deviceModel.getPrintConfigure().getA4HeightCut() != -1){
                        maxA4Height = (int)((297-deviceModel.getPrintConfigure().getA4HeightCut())*dotPerMM);
                    }
                }

                // Passes all four padding values separately, with white as the fill colour.
                bitmap = BitmapUtils.getResizedBitmap(context,maxA4Width,maxA4Height,
                        bitmap, Color.WHITE,padding[0],padding[1],padding[2],padding[3]);
                break;
            case 216:
                // The default box is 214 mm wide, with height from the Letter ratio (about 276.4
                // mm).
                int maxLetterWidth = (int)((216-2)*dotPerMM);
                int maxLetterHeight = (int)((216-2)*dotPerMM*LETTER_RATIO);
                if (deviceModel != null) {
                    if (deviceModel.getPrintConfigure().getLetterWidthCut() != -1){
                        maxLetterWidth = (int)((216-deviceModel.getPrintConfigure().getLetterWidthCut())*dotPerMM);
                    }
                    if (deviceModel.getPrintConfigure().getLetterHeightCut() != -1){
                        maxLetterHeight = (int)((279-deviceModel.getPrintConfigure().getLetterHeightCut())*dotPerMM);
                    }
                }

                // Uses a different overload that receives a single combined value, padding[2] +
                // padding[3], rather than four separate paddings.
                bitmap = BitmapUtils.getResizedBitmap(context,maxLetterWidth,maxLetterHeight,
                        bitmap, Color.WHITE,padding[2]+padding[3]);
                break;
        }
        return bitmap;
    }
}
