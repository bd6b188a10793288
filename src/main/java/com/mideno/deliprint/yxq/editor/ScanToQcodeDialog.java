/*
 * A bottom dialog that shows one scanned result in three forms: plain text, a QR code, and a
 * CODE_128 barcode with the text printed beneath it. It reports which form the user picked. The
 * three tab views switch which of tv_content, iv_content and iv_content_2 is visible and record
 * the choice in type, and confirm hands type to the Callback. setResult fills all three views and
 * needs initViews to have looked them up first. Text containing CJK ideographs gets no barcode
 * image and is instead shown as text in tv_china, which only the barcode tab makes visible. The
 * static helpers build the barcode by rendering the bars and a text strip separately, then
 * stacking them on one canvas.
 */
package com.mideno.deliprint.yxq.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanToQcodeDialog extends BaseDialog {

    private TextView tv_cancle,tv_confirm,tv_content,content,bitmap_one,bitmap_two,tv_china;
    private ImageView iv_content,iv_content_2;
    private Callback callback;
    private int type=0; //0为文本，1为二维码，2为条形码
    /**
     * bitmap holds the last QR image and bitmap2 the last barcode image; bitmap2 is cleared before
     * each barcode attempt but left untouched for text with Chinese characters.
     */
    private Bitmap bitmap,bitmap2;
    public ScanToQcodeDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog_light);
    }


    @Override
    public int setLayoutResId() {
        return R.layout.dialog_scan_qcode;
    }

    @Override
    public void initViews() {
        super.initViews();
        tv_content=findViewById(R.id.tv_content);
        iv_content=findViewById(R.id.iv_content);
        iv_content_2=findViewById(R.id.iv_content_2);
        tv_china=findViewById(R.id.tv_china);
        tv_confirm=findViewById(R.id.tv_confirm);
        // Both images start hidden so the dialog opens on the text tab, which matches the
        // highlighted content tab set just below.
        iv_content.setVisibility(View.INVISIBLE);
        iv_content_2.setVisibility(View.INVISIBLE);
        content=findViewById(R.id.content);
        bitmap_one=findViewById(R.id.bitmap_one);
        bitmap_two=findViewById(R.id.bitmap_two);
        content.setBackgroundResource(R.drawable.content_select);
        content.setTextColor(Color.parseColor("#FF5F59"));

        tv_cancle=findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each tab handler sets the full state of all three tabs and all three content views
        // rather than toggling, so any order of taps leaves exactly one tab highlighted and one
        // view visible.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_content.setVisibility(View.VISIBLE);
                iv_content.setVisibility(View.INVISIBLE);
                iv_content_2.setVisibility(View.INVISIBLE);
                content.setBackgroundResource(R.drawable.content_select);
                content.setTextColor(Color.parseColor("#FF5F59"));
                bitmap_one.setBackgroundResource(R.drawable.bitmap_one_unselect);
                bitmap_one.setTextColor(Color.parseColor("#000000"));
                bitmap_two.setBackgroundResource(R.drawable.bitmap_two_unselect);
                bitmap_two.setTextColor(Color.parseColor("#000000"));
                type=0;
                tv_china.setVisibility(View.GONE);
            }
        });

        bitmap_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_content.setVisibility(View.INVISIBLE);
                iv_content.setVisibility(View.VISIBLE);
                iv_content_2.setVisibility(View.INVISIBLE);
                content.setBackgroundResource(R.drawable.content_unselect);
                content.setTextColor(Color.parseColor("#000000"));
                bitmap_one.setBackgroundResource(R.drawable.bitmap_one_select);
                bitmap_one.setTextColor(Color.parseColor("#FF5F59"));
                bitmap_two.setBackgroundResource(R.drawable.bitmap_two_unselect);
                bitmap_two.setTextColor(Color.parseColor("#000000"));
                type=1;
                tv_china.setVisibility(View.GONE);
            }
        });

        bitmap_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_content.setVisibility(View.INVISIBLE);
                iv_content.setVisibility(View.INVISIBLE);
                iv_content_2.setVisibility(View.VISIBLE);
                content.setBackgroundResource(R.drawable.content_unselect);
                content.setTextColor(Color.parseColor("#000000"));
                bitmap_one.setBackgroundResource(R.drawable.bitmap_one_unselect);
                bitmap_one.setTextColor(Color.parseColor("#000000"));
                bitmap_two.setBackgroundResource(R.drawable.bitmap_two_select);
                bitmap_two.setTextColor(Color.parseColor("#FF5F59"));
                type=2;
                // tv_china appears only on this tab, where it stands in for a barcode that was not
                // drawn.
                tv_china.setVisibility(View.VISIBLE);
            }
        });

        // Confirm goes through the dialog's onClick(int) below rather than an inline listener like
        // the tabs.
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Anchors the dialog to the bottom of the screen; touching outside or pressing back
        // dismisses it without invoking the callback.
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(int viewId) {
        switch (viewId){
            case R.id.tv_confirm:
                // The dialog closes on confirm even when no callback is set; a callback receives
                // the tab last selected, or 0 if no tab was tapped.
                if (null!=callback)
                    callback.onconfirm(type);
                dismiss();
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Encodes every form at once, so switching tabs afterwards needs no further encoding.
     */
    public void setResult(String result){
        tv_content.setText(result);
        // Requests a 300x300 QR image; createQRCode returns null on any encoding error, which
        // leaves iv_content empty.
        bitmap = createQRCode(result, 300,300);
        iv_content.setScaleType(ImageView.ScaleType.FIT_XY);
        iv_content.setImageBitmap(bitmap);
        // Text with a Chinese ideograph skips the barcode step entirely, so iv_content_2 keeps
        // whatever image an earlier call set.
        if(isHasChinese(result)){
            tv_china.setText(result);
        }else {
            bitmap2=null;
            // An encoding failure is logged and the text is shown in tv_china instead. The image
            // view then receives null and shows nothing.
            try {
                // Asks for a 400x180 barcode; CombBitmap adds a text strip 180/4 = 45 high below
                // it, so a code returned at the requested size yields a 400x225 image.
                bitmap2=CreateOneDCodeAndString(result,400,180,result);
            } catch (Exception e) {
                e.printStackTrace();
                tv_china.setText(result);
            }
            iv_content_2.setScaleType(ImageView.ScaleType.FIT_XY);
            iv_content_2.setImageBitmap(bitmap2);
        }
    }

    /**
     * 二维码
     */
    public Bitmap createQRCode(String text, int w, int h) {
        try {
            // The hints encode text as UTF-8, use the highest error correction level H, and shrink
            // the quiet zone to one module.
            Hashtable< EncodeHintType, Object > hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            com.google.zxing.qrcode.QRCodeWriter QRCodeWriter =new com.google.zxing.qrcode.QRCodeWriter();
            BitMatrix bitMatrix = QRCodeWriter.encode(text, BarcodeFormat.QR_CODE, w, h, hints);
            // The writer may return a matrix of a different size from the requested w and h, so
            // the bitmap is sized from the matrix itself.
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // Pixels are laid out row by row: module (x, y) lands at index y * width + x, so (2,
            // 1) in a 300-wide matrix is index 302.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = Color.BLACK;
                    } else {
                        pixels[y * width + x] = Color.WHITE;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * 条形码
     */
    public static Bitmap CreateOneDCode(String content, int width, int height)
            throws WriterException {
        // 生成一维条码,编码时指定大小
        BitMatrix matrix = new MultiFormatWriter().encode(content,
                BarcodeFormat.CODE_128, width, height);
        // The matrix can be wider than requested when the content needs more modules, so the
        // bitmap takes its size from the matrix.
        int actualWidth = matrix.getWidth();
        int actualHeight = matrix.getHeight();

        int[] pixels = new int[actualWidth * actualHeight];

        // 二维矩阵转为一维像素数组,也就是一直横着排了
        for (int y = 0; y < actualHeight; y++) {
            for (int x = 0; x < actualWidth; x++) {
                // Only row 0 of the matrix is read, and each output row copies it, which gives
                // bars running the full bitmap height.
                if (matrix.get(x, 0)) {
                    pixels[y * actualWidth + x] = Color.BLACK;
                } else {
                    pixels[y * actualWidth + x] = Color.WHITE;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(actualWidth, actualHeight,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, actualWidth, 0, 0, actualWidth,
                actualHeight);
        return bitmap;
    }

    public static Bitmap CreateOneDCodeAndString(String contents, int CodeWidth, int CodeHeight, String string) throws WriterException {
        // The caption strip is drawn at the requested code width and a quarter of the requested
        // height, then stacked under the bars by CombBitmap.
        Bitmap Code = CreateOneDCode(contents, CodeWidth, CodeHeight);
        Bitmap String = StringToBitmap(contents, CodeWidth, CodeHeight / 4);
        return CombBitmap(Code, String);
    }

    public static Bitmap CombBitmap(Bitmap Qr, Bitmap Str){
        Bitmap StringB;
        Bitmap QrCode;
        int qrWidth = Qr.getWidth();
        int qrHeight = Qr.getHeight();
        // When the widths differ, the text strip is rescaled to the code's width and keeps its
        // aspect ratio; a 400x45 strip under a 480-wide code becomes 480 * 45 / 400 = 54 high,
        // with integer division truncating.
        if(Str.getWidth() != qrWidth){
            int newHeight = qrWidth * Str.getHeight() / Str.getWidth();
            StringB = getNewSizeBitmap(Str, qrWidth, newHeight);
            QrCode = Bitmap.createBitmap(qrWidth, qrHeight + newHeight, Bitmap.Config.ARGB_8888);
        }else {
            QrCode = Bitmap.createBitmap(qrWidth, qrHeight + Str.getHeight(), Bitmap.Config.ARGB_8888);
            StringB = Str;
        }
        // The output is as wide as the code and as tall as the code plus the strip; the code is
        // drawn at the top and the strip starts at y = qrHeight.
        Canvas canvas = new Canvas(QrCode);//初始化画布
        canvas.drawBitmap(Qr, 0, 0, null);
        canvas.drawBitmap(StringB, 0, qrHeight, null);
        return QrCode;
    }
    public static Bitmap getNewSizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Separate x and y factors let the caller change the aspect ratio, and filtering is on for
        // smoother scaling.
        float scaleWidth = ((float) newWidth) / bitmap.getWidth();
        float scaleHeight = ((float) newHeight) / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return newbmp;
    }
    public static Bitmap StringToBitmap(String text, int w, int h) {
        // The caller's w and h fix the bitmap size, so text that wraps past h is cut off at the
        // bottom edge.
        Bitmap destBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(destBitmap);
        canvas.drawBitmap(destBitmap, 0, 0, null);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        // Text size 15 is in raw pixels, not scaled for screen density; StaticLayout wraps and
        // centers the text across the full bitmap width.
        textPaint.setTextSize(15);
        StaticLayout layout = new StaticLayout(text, textPaint, destBitmap.getWidth(), Layout.Alignment.ALIGN_CENTER,
                1.0F, 0.0F, false);
        // The white fill comes before the layout is drawn, so the black text sits on an opaque
        // background.
        canvas.drawColor(Color.WHITE);
        layout.draw(canvas);
        return destBitmap;
    }

    public static boolean isHasChinese(String str){
        boolean flag = false;
        // Matches one character in the CJK Unified Ideographs range U+4E00 to U+9FA5, and find()
        // succeeds if any such character appears anywhere, so mixed text like "abc" plus one
        // ideograph returns true.
        String regex="[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        if (m.find()){
            flag = true;
        }
        return flag;
    }

    /**
     * Called at most once per confirm tap, before the dialog dismisses.
     */
    public interface Callback{
        void onconfirm(int type);
    }
}
