/*
 * Stores one label element's layout and content and turns it into the draw view that matches its
 * stickerType. Each builder returns null unless stickerType selects it: 0 builds text, 3 a QR
 * code, 4 a barcode, 5 a date, 6 a serial number, 8 a line and 9 a form, while
 * StickerDrawView.isStickerOrPictureType decides for images. Builders scale the stored size and
 * position by the caller's factor, rotate about the scaled centre, then translate to the scaled
 * position. Most of them apply paintColor only when it is set. The to* and alias methods forward
 * to these builders, adapting code encoders into providers where needed.
 */
package com.galnotra.sticker.p.a;

import android.graphics.Color;
import android.graphics.Matrix;
import android.text.Layout;

import com.alibaba.fastjson.JSONArray;
import com.galnotra.sticker.p.callback.DrawableProvider;
import com.galnotra.sticker.p.callback.OneDimCodeEncoder;
import com.galnotra.sticker.p.callback.QrCodeEncoder;
import com.galnotra.sticker.p.callback.TextFlagProvider;
import com.galnotra.sticker.p.callback.ValueProvider;
import com.galnotra.sticker.p.e.BarCodeDrawView;
import com.galnotra.sticker.p.e.CharactersDrawView;
import com.galnotra.sticker.p.e.DateDrawView;
import com.galnotra.sticker.p.e.FormDrawView;
import com.galnotra.sticker.p.e.LineDrawView;
import com.galnotra.sticker.p.e.QRCodeDrawView;
import com.galnotra.sticker.p.e.SerialNumberDrawView;
import com.galnotra.sticker.p.e.StickerDrawView;

import java.io.Serializable;
import java.util.List;

public class StickerBean implements Serializable {
    /**
     * The fixed serialVersionUID lets Java serialization read previously stored instances as long
     * as field changes stay compatible.
     */
    private static final long serialVersionUID = -2484975430592533124L;
    private String text;

    /**
     * Shared by two builders: the line builder treats 1 as dashed, and the form builder passes it
     * on as the shape type.
     */
    private int type;


    /**
     * Passed to the text and flag providers and to the barcode and QR views to select the code
     * format.
     */
    private int codeFormat;


    /**
     * textSize, width, height, x, y and line are stored unscaled; each builder multiplies them by
     * its own scale factor before use.
     */
    private float textSize;

    private float width;

    private float lineSpacing;

    private float letterSpacing;

    private float x;
    private float y;
    /**
     * Rotation in degrees, handed to Matrix.postRotate and applied about the element's scaled
     * centre.
     */
    private float angle;
    private int typeface;
    /**
     * Encoded alignment: 2 is opposite, 1 is centre and any other value is normal; getAlignment
     * and setAlign convert between this code and Layout.Alignment.
     */
    private int align;
    private String picPath;

    private float height;
    private float line;
    /**
     * Colour string handed to Color.parseColor; null leaves each view's own colour, and a string
     * parseColor does not accept makes the builder throw IllegalArgumentException.
     */
    public String paintColor;

    /**
     * Passed through to DateDrawView together with timestamp and timeFormat.
     */
    private boolean realTime;
    private int stickerType;
    private boolean isUnderline;
    private boolean isSkew;
    private boolean isExcel;
    /**
     * In the text and serial-number views, excelCol becomes the item count and excelRow becomes
     * the index into excels.
     */
    private int excelCol;
    private int excelRow;
    private List<String> excels;
    private long timestamp;
    private String timeFormat;
    private boolean isBold;
    private boolean inverted;

    private JSONArray GridData;

    private boolean orientation;


    private float scale = 1.0f;

    private String prefix;
    private String suffix;
    /**
     * Start value and step handed to SerialNumberDrawView.
     */
    private long startNumber;
    private long intervalNumber;

    private boolean standardizedFont = true;

    private float lineSpacingMultiplier = 1.0f;
    public int getAlign() {
        return align;
    }


    /**
     * Decodes align: 2 gives ALIGN_OPPOSITE, 1 gives ALIGN_CENTER, and every other value,
     * including 0, negatives and 3, gives ALIGN_NORMAL, so the result is never null.
     */
    public Layout.Alignment getAlignment(){
        Layout.Alignment alignment=null;
        if (align==2) {
            alignment= Layout.Alignment.ALIGN_OPPOSITE;
        }else if(align==1){
            alignment= Layout.Alignment.ALIGN_CENTER;
        }else{
            alignment= Layout.Alignment.ALIGN_NORMAL;
        }

        return alignment;
    }







    public float getAngle() {
        return angle;
    }

    public int getCodeFormat() {
        return codeFormat;
    }

    public int getExcelCol() {
        return excelCol;
    }

    public int getExcelRow() {
        return excelRow;
    }

    public List<String> getExcels() {
        return excels;
    }

    public JSONArray getGridData() {
        return GridData;
    }

    public float getHeight() {
        return height;
    }

    public long getIntervalNumber() {
        return intervalNumber;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public float getLine() {
        return line;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public float getLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    public boolean getOrientation() {
        return orientation;
    }

    public String getPaintColor() {
        return paintColor;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Builds the serial-number view for stickerType 6 from prefix, suffix, startNumber and
     * intervalNumber, with text size and width scaled by mDrawScale. Bold follows isOrignalPrint
     * rather than isBold. Any other type returns null.
     */
    public SerialNumberDrawView getSerialNumberDrawView(float mDrawScale, boolean isOrignalPrint) {
        if(stickerType==6){
            SerialNumberDrawView view=new SerialNumberDrawView(prefix,suffix,startNumber,intervalNumber,textSize*mDrawScale,width*mDrawScale, 0);

            view.setExcel(isExcel);
            view.setExcelItemCount(excelCol);
            view.setTexts(excels);
            view.setRowIndex(excelRow);
            view.setTextIndex(excelRow);
            view.setRowIndex(excelRow);
            view.setBold(isOrignalPrint);

            // Rotation comes before translation so the element turns about its own centre and then
            // moves as a unit. For example, width 100, height 40, angle 90, x 10, y 20 and scale 2
            // rotate 90 degrees about (100, 40) and then shift by (20, 40). Reversing the order
            // would rotate the offset as well.
            Matrix matrix = new Matrix();
            matrix.postRotate(angle,width*mDrawScale/2,height*mDrawScale/2);
            matrix.postTranslate(x*mDrawScale,y*mDrawScale);
            view.setlMatrix(matrix);

            if(null!=paintColor){
                view.setPrintColor(Color.parseColor(paintColor));
            }
            return view;
        }
        return null;
    }

    public long getStartNumber() {
        return startNumber;
    }

    public int getStickerType() {
        return stickerType;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public int getTypeface() {
        return typeface;
    }

    public float getWidth() {
        return width;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }



    /**
     * Builds the text view for stickerType 0. printFormatText_1 goes to the constructor, and
     * printFormatText_2 is joined with the typeface number, so "f" and typeface 3 give "f3". Each
     * setter receives false as its last argument, and orientation true switches the view to
     * orientation 1.
     */
    public CharactersDrawView getCharactersDrawView(float mDrawScale, String printFormatText_1, String printFormatText_2) {
        if(stickerType==0){
            CharactersDrawView v=new CharactersDrawView(text,printFormatText_1,textSize*mDrawScale,width*mDrawScale, 0,0);
            v.setUnderline(isUnderline,false);
            v.setFont(typeface,printFormatText_2+typeface,false);
            v.setSkew(isSkew,false);
            v.setTextBold(isBold,false);
            if(null!=paintColor){
                v.setTextColor(Color.parseColor(paintColor));
            }
            v.setAlignment(getAlignment(),false);
            v.setLetterSpacing(letterSpacing,false);
            // The first spacing argument is fixed at 1f; the stored lineSpacing supplies the
            // second.
            v.setLineSpacing(1f, lineSpacing,false);
            v.setExcel(isExcel);
            v.setExcelItemCount(excelCol);
            v.setTexts(excels);
            v.setTextIndex(excelRow);

            Matrix matrix = new Matrix();
            matrix.postRotate(angle,width*mDrawScale/2,height*mDrawScale/2);
            matrix.postTranslate(x*mDrawScale,y*mDrawScale);
            v.setlMatrix(matrix);
            if(orientation){
                v.setOrientation(1,false);
            }
            return v;
        }
        return null;
    }

    /**
     * Builds the barcode view for stickerType 4. The provider first maps text to the printed text,
     * and the flags are then computed from that printed text, not from the raw text. Sizes and
     * position use mDrawScale / valueScale, e.g. width 100 at mDrawScale 2 and valueScale 4 gives
     * 50. A valueScale of 0 yields infinite or NaN floats. The font step takes the undivided
     * mDrawScale.
     */
    public BarCodeDrawView getBarCodeDrawView(float mDrawScale, float valueScale, ValueProvider valueProvider) {
        if(stickerType==4){
            String printText = valueProvider.lookupText(text, codeFormat);
            boolean[] printFlags = valueProvider.lookupFlags(printText, codeFormat);
            BarCodeDrawView drawView = new BarCodeDrawView(codeFormat, printText, printFlags, width*mDrawScale/valueScale, height*mDrawScale/valueScale, textSize*mDrawScale/valueScale, 0);
            drawView.setFontStep(mDrawScale);

            Matrix matrix = new Matrix();
            // The pivot uses the same reduced scale as the size, so rotation stays centred on the
            // divided dimensions.
            matrix.postRotate(angle,(width/2)*(mDrawScale/valueScale),(height/2)*(mDrawScale/valueScale));
            matrix.postTranslate(x*mDrawScale/valueScale,y*mDrawScale/valueScale);
            drawView.setlMatrix(matrix);
            return drawView;
        }

        return null;
    }

    /**
     * Builds an image view when StickerDrawView.isStickerOrPictureType accepts stickerType; it
     * loads the drawable for picPath through the provider and also stores picPath on the view.
     */
    public StickerDrawView getStickerDrawView(float mDrawScale, DrawableProvider drawableProvider) {
        if (StickerDrawView.isStickerOrPictureType(stickerType)) {

            StickerDrawView stickerDrawView = new StickerDrawView(drawableProvider.loadDrawable(picPath));
            stickerDrawView.setStickerType(stickerType);
            stickerDrawView.setImagPath(picPath);

            if(null!=paintColor){
                stickerDrawView.setStickerColor(Color.parseColor(paintColor));

            }

            // The scaled size is cast to int and so truncated: width 10.7 at scale 2 gives 21
            // pixels, while the matrix pivot still uses the unrounded value.
            stickerDrawView.setSize((int)(width * mDrawScale), (int)(height * mDrawScale));
            Matrix lMatrix = new Matrix();
            lMatrix.postRotate(angle,(width/2)*mDrawScale,(height/2)*mDrawScale);
            lMatrix.postTranslate(x*mDrawScale,y*mDrawScale);
            stickerDrawView.setlMatrix(lMatrix);
            return stickerDrawView;
        }

        return null;
    }

    /**
     * Builds the QR view for stickerType 3. The provider gives the printed text and then a
     * two-dimensional flag grid computed from that text. Only the scaled width sizes the view;
     * height only sets the rotation pivot.
     */
    public QRCodeDrawView getQRCodeDrawView(float mDrawScale, TextFlagProvider textFlagProvider) {
        if(stickerType==3){
            String printText = textFlagProvider.lookupText(text, codeFormat);
            boolean[][] printFlags = textFlagProvider.lookupFlagGrid(printText, codeFormat);
            QRCodeDrawView v=new QRCodeDrawView(codeFormat,printText,printFlags, width*mDrawScale);
            if(null!=paintColor){
                v.setPrintColor(Color.parseColor(paintColor));
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(angle,width*mDrawScale/2,height*mDrawScale/2);
            matrix.postTranslate(x*mDrawScale,y*mDrawScale);
            v.setlMatrix(matrix);
            return v;
        }
        return null;
    }


    /**
     * Builds the line view for stickerType 8, with scaled line as the thickness argument and
     * scaled width as the length. Type 1 makes the line dashed and any other type gives a solid
     * line.
     */
    public LineDrawView getLineDrawView(float defaultStickerPrintScale) {
        if(stickerType==8){
            LineDrawView view=new LineDrawView(0,line*defaultStickerPrintScale,width*defaultStickerPrintScale, 0);
            view.setIsDashLine(type==1,false);


            Matrix matrix = new Matrix();
            matrix.postRotate(angle,width*defaultStickerPrintScale/2,height*defaultStickerPrintScale/2);
            matrix.postTranslate(x*defaultStickerPrintScale,y*defaultStickerPrintScale);
            view.setlMatrix(matrix);

            if(null!=paintColor){
                view.setPrintColor(Color.parseColor(paintColor));
            }
            return view;
        }
        return null;
    }

    /**
     * Builds the form view for stickerType 9 from scaled width, height and line thickness; type is
     * passed both to the constructor and to setShapeType.
     */
    public FormDrawView getFormDrawView(float defaultStickerPrintScale) {
        if(stickerType==9){
            FormDrawView view=new FormDrawView(type,width*defaultStickerPrintScale,height*defaultStickerPrintScale,line*defaultStickerPrintScale,1);
            view.setShapeType(type,false);

            Matrix matrix = new Matrix();
            matrix.postRotate(angle,width*defaultStickerPrintScale/2,height*defaultStickerPrintScale/2);
            matrix.postTranslate(x*defaultStickerPrintScale,y*defaultStickerPrintScale);
            view.setlMatrix(matrix);
            if(null!=paintColor){
                view.setPrintColor(Color.parseColor(paintColor));
            }
            return view;
        }
        return null;
    }



    /**
     * The to* views are the get* views under the label editor's names; the code encoders stand
     * in for the value providers.
     */
    public CharactersDrawView toCharactersDrawView(float mDrawScale, String printFormatText_1, String printFormatText_2) {
        return getCharactersDrawView(mDrawScale, printFormatText_1, printFormatText_2);
    }

    public StickerDrawView toStickerDrawView(float mDrawScale, DrawableProvider drawableProvider) {
        return getStickerDrawView(mDrawScale, drawableProvider);
    }

    public LineDrawView toLineDrawView(float defaultStickerPrintScale) {
        return getLineDrawView(defaultStickerPrintScale);
    }

    public FormDrawView toFormDrawView(float defaultStickerPrintScale) {
        return getFormDrawView(defaultStickerPrintScale);
    }

    /**
     * Because getBarCodeDrawView calls lookupFlags with the result of lookupText, encode always
     * receives the output of formatContent rather than the stored text.
     */
    public BarCodeDrawView toBarCodeDrawView(float mDrawScale, float valueScale, final OneDimCodeEncoder encoder) {
        return getBarCodeDrawView(mDrawScale, valueScale, new ValueProvider() {
            @Override
            public String lookupText(String variable, int unitIdx) {
                return encoder.formatContent(variable, unitIdx);
            }

            @Override
            public boolean[] lookupFlags(String variable, int unitIdx) {
                return encoder.encode(variable, unitIdx);
            }
        });
    }

    /**
     * Same arrangement for QR codes: encode receives the text that formatContent returned, and its
     * grid becomes the view's flag grid.
     */
    public QRCodeDrawView toQRCodeDrawView(float mDrawScale, final QrCodeEncoder encoder) {
        return getQRCodeDrawView(mDrawScale, new TextFlagProvider() {
            @Override
            public String lookupText(String variable, int unitIdx) {
                return encoder.formatContent(variable, unitIdx);
            }

            @Override
            public boolean[][] lookupFlagGrid(String variable, int unitIdx) {
                return encoder.encode(variable, unitIdx);
            }
        });
    }

    public QRCodeDrawView toQRCodeDrawView(float mDrawScale, TextFlagProvider textFlagProvider) {
        return getQRCodeDrawView(mDrawScale, textFlagProvider);
    }

    /**
     * Differs from getQRCodeDrawView only in capitalisation and forwards its arguments unchanged.
     */
    public QRCodeDrawView getQrCodeDrawView(float mDrawScale, TextFlagProvider textFlagProvider) {
        return getQRCodeDrawView(mDrawScale, textFlagProvider);
    }

    public CharactersDrawView getTextDrawView(float mDrawScale, String printFormatText_1, String printFormatText_2) {
        return getCharactersDrawView(mDrawScale, printFormatText_1, printFormatText_2);
    }

    public StickerDrawView toImageSticker(float mDrawScale, DrawableProvider drawableProvider) {
        return getStickerDrawView(mDrawScale, drawableProvider);
    }

    public StickerDrawView getPictureDrawView(float mDrawScale, DrawableProvider drawableProvider) {
        return getStickerDrawView(mDrawScale, drawableProvider);
    }

    public boolean isBold() {
        return isBold;
    }

    public boolean isExcel() {
        return isExcel;
    }

    public boolean isInverted() {
        return inverted;
    }





    public boolean isRealTime() {
        return realTime;
    }

    public boolean isSkew() {
        return isSkew;
    }

    public boolean isStandardizedFont() {
        return standardizedFont;
    }

    public boolean isUnderline() {
        return isUnderline;
    }


    /**
     * Inverse of getAlignment: ALIGN_OPPOSITE stores 2, ALIGN_CENTER stores 1, and ALIGN_NORMAL or
     * null stores 0. A round trip therefore returns the same alignment, with null coming back as
     * ALIGN_NORMAL.
     */
    public void setAlign(Layout.Alignment align) {
        if(align== Layout.Alignment.ALIGN_OPPOSITE){
            this.align = 2;
        }else if(align== Layout.Alignment.ALIGN_CENTER){
            this.align = 1;
        }else{
            this.align = 0;
        }
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public void setCodeFormat(int codeFormat) {
        this.codeFormat = codeFormat;
    }

    public void setExcel(boolean excel) {
        isExcel = excel;
    }

    public void setExcelCol(int excelCol) {
        this.excelCol = excelCol;
    }

    public void setExcelRow(int excelRow) {
        this.excelRow = excelRow;
    }

    public void setExcels(List<String> excels) {
        this.excels = excels;
    }

    public void setGridData(JSONArray gridData) {
        GridData = gridData;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setIntervalNumber(long intervalNumber) {
        this.intervalNumber = intervalNumber;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }



    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setLine(float line) {
        this.line = line;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
    }

    public void setOrientation(boolean orientation) {
        this.orientation = orientation;
    }

    public void setPaintColor(String paintColor) {
        this.paintColor = paintColor;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    public void setSkew(boolean skew) {
        isSkew = skew;
    }

    public void setStandardizedFont(boolean standardizedFont) {
        this.standardizedFont = standardizedFont;
    }

    public void setStartNumber(long startNumer) {
        this.startNumber = startNumer;
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeface(int typeface) {
        this.typeface = typeface;
    }

    public void setUnderline(boolean underline) {
        isUnderline = underline;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }


    /**
     * Builds the date view for stickerType 5 from timestamp, timeFormat and realTime, with text
     * size and width scaled by mDrawScale; height only sets the rotation pivot.
     */
    public DateDrawView toDateDrawView(float mDrawScale) {
        if(stickerType==5){
            long date = timestamp;
            DateDrawView view= new DateDrawView(date,timeFormat,textSize*mDrawScale,width*mDrawScale, 0,realTime,0);
            if(null!=paintColor){
                view.setPrintColor(Color.parseColor(paintColor));
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(angle,width*mDrawScale/2,height*mDrawScale/2);
            matrix.postTranslate(x*mDrawScale,y*mDrawScale);
            view.setlMatrix(matrix);
            return view;
        }
        return null;
    }

}
