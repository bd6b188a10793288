/*
 * Draws a serial-number sticker whose text is a prefix, a number and a suffix, where the number
 * for a row is startNumber + rowIndex × intervalNumber. The style and numbering setters store
 * their field and call initPaint, which rebuilds the shared TextPaint and a StaticLayout from all
 * the fields. barcodeGeneration then draws that layout under the sticker matrix, inside the
 * padding, with optional inverted or black-only colouring. Setters given a push flag record the
 * old value as a SequenceElement on the undo stack, and applyUndo and applyRedo replay those
 * entries by action code, moving the current value to the opposite stack. getStickerDraw copies
 * the sticker, and getStickerData and getNewStickerDataByMM export its state.
 */
package com.galnotra.sticker.p.e;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.element.bean.BaseElement;
import com.galnotra.sticker.element.bean.SequenceElement;
import com.galnotra.sticker.p.constant.DeviceConstant;
import com.galnotra.sticker.p.tools.EditContext;

import java.io.File;

/**
 * 序号
 */
public class SerialNumberDrawView extends StickerTool implements RedBlackColorable, InvertedColorable {

    /**内边距*/
    private int paddingLeft,paddingTop,paddingRight,paddingBottom;

    /**
     * Passed straight to the StaticLayout, so it positions each line inside boxWidth; changes are
     * recorded under action 4.
     */
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    //字体样式, 字体粗体,下划线和斜体
    private String fontPath = null;
    /**
     * setFontTypeface compares only this index to detect a change; fontPath is stored and restored
     * together with it.
     */
    private int typefaceIndex = -1;
    /**
     * Initial size 80; on new data versions initPaint passes it through calculateTextSize,
     * otherwise it is used as the paint size directly.
     */
    private float fontSize = 80;
    private float lineSpacingMultiplier = 1;
    private float lineSpacingExtra = 0;
    private float letterSpacing = 0;
    private boolean isBold = false;
    private boolean underline = false;
    private boolean italic = false;

    /**
     * The one paint reused for measuring and drawing; initPaint reconfigures it fully each time,
     * and barcodeGeneration changes its colour only around a single draw.
     */
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Row whose number is shown: row 0 shows startNumber, and each further row adds
     * intervalNumber; it is also exported as the sheet row.
     */
    private int rowIndex;
    private String prefix;
    private String suffix;
    private long startNumber;
    private long intervalNumber;

    /**
     * Text built by the last initPaint run; the exporters read it, so it matches the current row.
     */
    private String text;

    /**
     * initPaint raises it to at least minPixels(), so the -1 passed by the shorter constructors
     * becomes the width of the start text.
     */
    private float boxWidth;//布局的宽度(像素)

    /**
     * Rebuilt by every initPaint; the constructor runs initPaint, so it is set before any draw.
     */
    private StaticLayout staticLayout;

    /**
     * The shorter constructors fill in defaults before reaching the full one: empty prefix and
     * suffix, start 0, interval 1, size 80, box width -1 and padding 0.
     */
    public SerialNumberDrawView(int dataVersion) {
        this("","",0,1,dataVersion);
    }

    public SerialNumberDrawView(float fontSize,int dataVersion) {
        this("","",0,1,fontSize,dataVersion);
    }

    public SerialNumberDrawView(long startNumber,long intervalNumber,int dataVersion) {
        this("","",startNumber,intervalNumber,dataVersion);
    }

    public SerialNumberDrawView(String prefix, String suffix, long startNumber,long intervalNumber,int dataVersion) {
        this(prefix,suffix,startNumber,intervalNumber,80,dataVersion);
    }

    public SerialNumberDrawView(String prefix,
                              String suffix,
                              long startNum,
                                long intervalNum,
                              float fontSize,
                              int dataVersion) {
        this(prefix,suffix,startNum,intervalNum,fontSize,-1,dataVersion);
    }

    public SerialNumberDrawView(
            String prefix,
            String suffix,
            long startNum,
            long intervalNum,
            float textSize,
            float boxWidth,
            int dataVersion) {
        this(prefix,suffix,startNum,intervalNum,textSize,boxWidth,0,dataVersion);
    }

    public SerialNumberDrawView(
            String prefix,
            String suffix,
            long startNum,
            long intervalNum,
            float textSize,
            float boxWidth,
            int padding,
            int dataVersion){
        this.prefix = prefix;
        this.suffix = suffix;
        this.startNumber = startNum;
        this.intervalNumber = intervalNum;
        this.boxWidth = boxWidth;
        this.fontSize = textSize;
        this.setPadding(padding);
        // Assigned before initPaint, which branches on isNewVersion() when it picks the text size.
        this.dataVersion = dataVersion;
        this.initPaint();
        this.setLockFlags(false, false, true, false);
    }

    /**
     * 初始化画笔
     */
    private void initPaint(){
        // Read once so that both API checks below use the same value.
        int sdkInt = Build.VERSION.SDK_INT;

        // TextPaint letter spacing is measured in ems, so 0.1 adds a tenth of the text size
        // between glyphs.
        mTextPaint.setLetterSpacing(letterSpacing);

        // New data versions convert the stored size through calculateTextSize; older data uses the
        // stored value as pixels.
        if (isNewVersion()){
            float size = calculateTextSize(fontSize);
            mTextPaint.setTextSize(size);
        }else{
            mTextPaint.setTextSize(fontSize);
        }

        // The typeface set in this branch is replaced by the font block below, so only the
        // fake-bold flag carries the bold setting through.
        if (isBold){//粗体
            mTextPaint.setFakeBoldText(true);
            mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }else{
            mTextPaint.setFakeBoldText(false);
            mTextPaint.setTypeface(Typeface.DEFAULT);
        }

        mTextPaint.setUnderlineText(underline);
        // A negative skew slants the glyph tops to the right; 0 draws upright text.
        mTextPaint.setTextSkewX(italic ? -0.5f : 0);
        // paintColor is inherited; setPrintColor reruns initPaint, so the paint follows colour
        // changes.
        mTextPaint.setColor(paintColor);

        // Without a font file the typeface depends on the inherited flag: -2 selects the editor's
        // default typeface, and any other value clears it to the platform default.
        if (TextUtils.isEmpty(fontPath)){
            if (defaultTypeFace == -2) {
                Typeface temp = EditContext.getDefaultTypeface();
                mTextPaint.setTypeface(temp);
            } else {
                mTextPaint.setTypeface(null);
            }
        }else{
            File typeFile = new File(fontPath);
            // A path whose file no longer exists falls back to the same default-typeface rule, so
            // a deleted font does not stop the layout being built.
            if (typeFile.exists()){
                Typeface tf = Typeface.createFromFile(fontPath);
                mTextPaint.setTypeface(tf);
            } else {
                if (defaultTypeFace == -2) {
                    Typeface temp = EditContext.getDefaultTypeface();
                    mTextPaint.setTypeface(temp);
                } else {
                    mTextPaint.setTypeface(null);
                }

            }
        }

        // rowIndex is widened to long before the multiply. Example: prefix "A-", suffix "", start
        // 5, interval 2 and row 3 give 5 + 3 × 2 = 11, so the text is "A-11".
        long serNum = startNumber + rowIndex * intervalNumber;
        text = prefix + serNum + suffix;

        // Keeps the text non-empty; a single space is used if it ever is empty.
        if (TextUtils.isEmpty(text)) text = " ";

        // Runs after the paint is configured, so the minimum width is measured with the new size,
        // spacing and typeface. Example: with a box width of 40 and a start text 120 pixels wide,
        // the box becomes 120.
        boxWidth = Math.max(minPixels(),boxWidth);
        int lineWidth = (int) boxWidth;

        // API 23 and up build the layout with StaticLayout.Builder; older versions use the
        // constructor, which takes the multiplier before the extra spacing while the builder takes
        // the extra first.
        if (sdkInt >= Build.VERSION_CODES.M){
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(text,0,text.length(),mTextPaint,lineWidth)
                    .setAlignment(alignment)
                    .setLineSpacing(lineSpacingExtra,lineSpacingMultiplier)
                    .setIncludePad(false);

            if (sdkInt >= Build.VERSION_CODES.P){
                // Available from API 28; fallback fonts then add to line height, so glyphs from a
                // fallback font are not clipped.
                builder.setUseLineSpacingFromFallbacks(true);
            }

            staticLayout = builder.build();
        }else{
            staticLayout = new StaticLayout(text,0,text.length(),mTextPaint,lineWidth,alignment,lineSpacingMultiplier,lineSpacingExtra,false);
        }

    }

    @Override
    public int getContentWidth() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public float minPixels() {
        // Measures the start number, not the current row's number, on one unwrapped line with the
        // current paint; both initPaint and contentBorderScaling use it as the lower bound for
        // boxWidth.
        String text = prefix + startNumber + suffix;
        return Layout.getDesiredWidth(text,0,text.length(),mTextPaint);
    }


    @Override
    public int getDrawConteWidth() {
        // The layout width equals boxWidth cut to an int, because the layout is built with that
        // line width.
        return staticLayout == null ? 0 : staticLayout.getWidth();
    }

    @Override
    public int getDrawContentHeight() {
        return staticLayout == null ? 0 : staticLayout.getHeight();
    }

    @Override
    public void barcodeGeneration(@NonNull Canvas canvas) {
        // The save is paired with the restore at the end, so the matrix and the padding
        // translation do not reach later drawing on the canvas.
        canvas.save();

        // Everything after this is drawn in sticker-local coordinates and mapped through the
        // sticker's transform.
        canvas.concat(getlMatrix());

        // The background covers the text plus the padding on every side, while the text itself
        // starts at the top-left padding offset.
        int width = getDrawConteWidth() + paddingLeft + paddingRight;
        int height = getDrawContentHeight() + paddingTop + paddingBottom;

        // Used only when inverted: the fill is black for black-only output, otherwise the print
        // colour, and the text is then drawn white over it.
        int bkColor = isBuildBlackImageOnly() ? Color.BLACK : paintColor;
        drawInvertedBackground(canvas,width,height,bkColor);

        canvas.translate(paddingLeft,paddingTop);

        // Inverted takes precedence over black-only output. The layout draws with mTextPaint, so
        // the colour is swapped just for this draw and then restored.
        if (inverted){
            //反色的情况下，文字颜色为白色
            int paintColor = mTextPaint.getColor();
            mTextPaint.setColor(Color.WHITE);
            staticLayout.draw(canvas);
            mTextPaint.setColor(paintColor);
        }else if (isBuildBlackImageOnly()){
            int paintColor = mTextPaint.getColor();
            mTextPaint.setColor(Color.BLACK);
            staticLayout.draw(canvas);
            mTextPaint.setColor(paintColor);
        }else{
            staticLayout.draw(canvas);
        }

        canvas.restore();
    }

    /**
     * Fills the area from (0,0) to the given size with bkColor when inverted is set; otherwise it
     * draws nothing.
     */
    private void drawInvertedBackground(Canvas canvas, float width, float height, int bkColor) {
        if (!inverted) {
            return;
        }
        Paint paint = new Paint();
        paint.setColor(bkColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, width, height, paint);
    }

    @Override
    public Drawable getContentDrawable() {
        return null;
    }

    @Override
    public StickerTool setDrawable(@NonNull Drawable drawable) {
        return null;
    }

    @Override
    public StickerTool setDrawAlpha(int alpha) {
        return null;
    }

    @Override
    public void applyMatrix(Matrix matrix, boolean pushStack) {

        // Records a copy of the incoming matrix as a matrix entry when pushStack is set and the
        // sticker is enabled; this method does not apply the matrix itself.
        if (pushStack && isEnabled()) {
            SequenceElement element = new SequenceElement(new Matrix(matrix));
            pushUndo(element);
        }
    }

    @Override
    public boolean applyUndo(BaseElement element) {
        // Each case reads the old value from the entry, pushes the current value as a redo entry
        // of the same kind, and then applies the old value with recording off, so the undo stack
        // is not refilled.
        if (element instanceof SequenceElement){
            int action = ((SequenceElement) element).getAction();
            switch (action){
                case 0://矩阵
                    Matrix matrix = ((SequenceElement)element).getMatrix();
                    if (matrix != null){

                        // Copies the current matrix before replacing it, so the redo entry does
                        // not change with later edits.
                        Matrix unRed = new Matrix(this.getlMatrix());
                        pushRedo(new SequenceElement(unRed));

                        this.setlMatrix(matrix);

                    }
                    return true;
                case 3://字体大小
                    float fontSize = ((SequenceElement) element).getSpacing();
                    pushRedo(new SequenceElement(3,this.fontSize));
                    this.setFontSize(fontSize,false);
                    return true;
                case 11://前缀和后缀
                    String prefix = ((SequenceElement) element).getPrefix();
                    String suffix = ((SequenceElement) element).getSuffix();
                    pushRedo(new SequenceElement(this.prefix,this.suffix));
                    this.setPrefixAndSuffix(prefix,suffix,false);
                    return true;
                case 6://字体
                    int paramIndex = ((SequenceElement) element).getIndex();
                    String path = ((SequenceElement) element).getLabel();
                    pushRedo(new SequenceElement(this.typefaceIndex,this.fontPath));
                    this.setFontTypeface(paramIndex,path,false);
                    return true;
                case 4://对齐方式
                    Layout.Alignment align = ((SequenceElement) element).getAlignment();
                    pushRedo(new SequenceElement(this.alignment));
                    this.setAlignment(align,false);
                    return true;
                case 5://行距
                    float multiplier = ((SequenceElement) element).getOffsetY();
                    float extra = ((SequenceElement) element).getOffsetX();
                    // Recorded with the same two-float constructor and argument order that
                    // setLineSpacing uses when it records an undo entry.
                    pushRedo(new SequenceElement(lineSpacingExtra,lineSpacingMultiplier));
                    this.setLineSpacing(multiplier,extra,false);
                    return true;
                case 7://字间距
                    float spacing = ((SequenceElement) element).getSpacing();
                    pushRedo(new SequenceElement(7,letterSpacing));
                    this.setLetterSpacing(spacing,false);
                    return true;
                case 8://粗体
                    boolean paramsBoolean = ((SequenceElement) element).isVisible();
                    pushRedo(new SequenceElement(8,isBold));
                    this.setBold(paramsBoolean,false);
                    return true;
                case 9://下划线
                    paramsBoolean = ((SequenceElement) element).isVisible();
                    pushRedo(new SequenceElement(9,underline));
                    this.setUnderline(paramsBoolean,false);
                    return true;
                case 10://斜体
                    paramsBoolean = ((SequenceElement) element).isVisible();
                    pushRedo(new SequenceElement(10,italic));
                    this.setItalic(paramsBoolean,false);
                    return true;
                case 1://起始值和间隔
                    long start = ((SequenceElement) element).getStartNum();
                    long interval = ((SequenceElement) element).getIntervalNum();
                    pushRedo(new SequenceElement(startNumber,intervalNumber));
                    setStartAndInterval(start,interval,false);
                    return true;
                case 2://框宽度
                    float boxWidth = ((SequenceElement) element).getSize();
                    SequenceElement redo = new SequenceElement(this.boxWidth);
                    pushRedo(redo);
                    // Set directly without a check; initPaint then raises it to minPixels if
                    // needed and rebuilds the layout.
                    this.boxWidth = boxWidth;
                    initPaint();
                    return true;
            }
        }
        // Entries that are not SequenceElement, or carry an unlisted action, return false.
        return false;
    }

    @Override
    public boolean applyRedo(BaseElement element) {
        if (element instanceof SequenceElement){
            int action = ((SequenceElement) element).getAction();
            switch (action){
                case 0://矩阵
                    Matrix matrix = ((SequenceElement)element).getMatrix();
                    if (matrix != null){

                        Matrix unRed = new Matrix(this.getlMatrix());
                        pushUndo(new SequenceElement(unRed));

                        this.setlMatrix(matrix);
                    }
                    return true;
                case 3://字体大小
                    float fontSize = ((SequenceElement) element).getSpacing();
                    // Redo applies the value through the recording setters, so when enabled each
                    // setter pushes the current value back onto the undo stack.
                    this.setFontSize(fontSize,true);
                    return true;
                case 11://前缀和后缀
                    String prefix = ((SequenceElement) element).getPrefix();
                    String suffix = ((SequenceElement) element).getSuffix();
                    this.setPrefixAndSuffix(prefix,suffix);
                    return true;
                case 6://字体
                    int paramIndex = ((SequenceElement) element).getIndex();
                    String path = ((SequenceElement) element).getLabel();
                    this.setFontTypeface(paramIndex,path);
                    return true;
                case 4://对齐方式
                    Layout.Alignment align = ((SequenceElement) element).getAlignment();
                    this.setAlignment(align);
                    return true;
                case 5://行距
                    float multiplier = ((SequenceElement) element).getOffsetY();
                    float extra = ((SequenceElement) element).getOffsetX();
                    this.setLineSpacing(multiplier,extra);
                    return true;
                case 7://字间距
                    float spacing = ((SequenceElement) element).getSpacing();
                    this.setLetterSpacing(spacing);
                    return true;
                case 8://粗体
                    boolean paramsBoolean = ((SequenceElement) element).isVisible();
                    this.setBold(paramsBoolean);
                    return true;
                case 9://下划线
                    paramsBoolean = ((SequenceElement) element).isVisible();
                    this.setUnderline(paramsBoolean);
                    return true;
                case 10://斜体
                    paramsBoolean = ((SequenceElement) element).isVisible();
                    this.setItalic(paramsBoolean);
                    return true;
                case 1://起始值和间隔
                    long start = ((SequenceElement) element).getStartNum();
                    long interval = ((SequenceElement) element).getIntervalNum();
                    this.setStartAndInterval(start,interval);
                    return true;
                case 2://框宽度
                    float boxWidth = ((SequenceElement) element).getSize();
                    // Box width and matrix have no recording setter, so these cases push the undo
                    // entry here before applying the value.
                    SequenceElement redo = new SequenceElement(this.boxWidth);
                    pushUndo(redo);
                    this.boxWidth = boxWidth;
                    initPaint();
                    return true;
            }
        }
        return false;
    }

    @Override
    public StickerTool getStickerDraw() {

        // The copy starts without padding and is given this sticker's padding just after; the
        // remaining style setters pass false, so the copy begins with no undo entries.
        SerialNumberDrawView view = new SerialNumberDrawView(
                prefix,
                suffix,
                startNumber,
                intervalNumber,
                fontSize,
                boxWidth,
                dataVersion);

        view.setDefaultTypeFace(defaultTypeFace);
        view.setPadding(this.paddingLeft,paddingTop,paddingRight,paddingBottom);

        view.setlMatrix(this.getlMatrix());

        view.setAlignment(alignment,false);
        view.setBold(isBold,false);
        view.setLetterSpacing(letterSpacing,false);
        view.setLineSpacing(lineSpacingMultiplier,lineSpacingExtra,false);
        view.setItalic(italic,false);
        view.setUnderline(underline,false);
        view.setFontTypeface(typefaceIndex,fontPath,false);
        // Applied last; if the row differs from the new copy's row 0, initPaint runs again and the
        // copy shows this sticker's current number.
        view.setRowIndex(rowIndex);

        view.setLock(this.getLock());
        view.setPrintColor(this.getPrintColor());
        view.setInverted(inverted);
        return view;
    }

    @Override
    public StickerBean getStickerData() {

        StickerBean data = new StickerBean();
        data.setStickerType(6);

        data.setText(text);

        if (isNewVersion()) {
            // Converts the paint size back through getScale(); legacy data stores fontSize as it
            // is.
            float textSize = mTextPaint.getTextSize() / getScale();
            data.setTextSize(textSize);
        }else{
            data.setTextSize(fontSize);
        }


        data.setPrefix(prefix);
        data.setSuffix(suffix);
        data.setStartNumber(startNumber);
        data.setIntervalNumber(intervalNumber);
        data.setAngle(Angle());

        data.setWidth(mWidth());
        data.setHeight(mHeight());

        // The first two values of the unrotated corners give the exported x and y.
        float[] cors = getUnrotatedCorners();
        data.setX(cors[0]);
        data.setY(cors[1]);

        data.setExcel(isExcel());
        data.setExcelCol(excelCol());
        data.setExcels(excels());
        // rowIndex doubles as the sheet row, next to the column and sheet values from the base
        // class.
        data.setExcelRow(rowIndex);
        data.setAlign(alignment);

        int argb = getPrintColor();
        String hexColor = color2Hex(argb);
        data.setPaintColor(hexColor);
        data.setInverted(inverted);
        return data;
    }

    @Override
    public StickerBeanCompatibleMM getNewStickerDataByMM() {
        // Pixels per millimetre, used below to turn the sticker width and height into millimetres.
        // Example: 8 px/mm and a 240-pixel width export 30.
        float pixels = DeviceConstant.getPxPerMM();//单位：像素/mm

        StickerBeanCompatibleMM data = new StickerBeanCompatibleMM();
        data.setStickerType(6);

        data.setText(text);


        data.setTextSize(fontSize);


        data.setPrefix(prefix);
        data.setSuffix(suffix);
        data.setStartNumber(startNumber);
        data.setIntervalNumber(intervalNumber);
        data.setAngle(Angle());

        data.setWidth(mWidth()/pixels);
        data.setHeight(mHeight()/pixels);

        float[] cors = getUnrotatedCorners();
        data.setX(cors[0]);
        data.setY(cors[1]);

        data.setExcel(isExcel());
        data.setExcelCol(excelCol());
        data.setExcels(excels());
        data.setExcelRow(rowIndex);
        data.setAlign(alignment);

        int argb = getPrintColor();
        String hexColor = color2Hex(argb);
        data.setPaintColor(hexColor);
        data.setInverted(inverted);
        return data;
    }

    /**
     * Returns true only when the row changes; the layout is then rebuilt for the new number.
     */
    public boolean setRowIndex(int rowIndex) {
        if (this.rowIndex != rowIndex) {
            this.rowIndex = rowIndex;
            initPaint();
            return true;
        }
        return false;
    }
    public int getRowIndex() {
        return rowIndex;
    }

    /**
     * Stops at row 0 and returns false there, so the row never goes negative.
     */
    public boolean decrementRowIndex() {
        if (this.rowIndex > 0) {
            this.rowIndex--;
            initPaint();
            return true;
        }
        return false;
    }

    /**
     * Always moves to the next row and rebuilds, with no upper limit.
     */
    public boolean incrementRowIndex() {
        this.rowIndex++;
        initPaint();
        return true;
    }

    @Override
    public boolean contentBorderScaling(float offsetX, float offsetY) {

        // Angles above 180 are mapped into the negative range, so 270 becomes -90 and one set of
        // bands covers both directions.
        float angle = Angle();
        if (angle > 180) {
            angle -= 360;
        }

        float len = 0;

        // Picks the drag component along the text's own width axis. Example: at -90 degrees the
        // band (-135, -45) applies and the width changes by -offsetY; at 180 it changes by
        // -offsetX.
        if (angle >= -45 && angle <= 45) {
            len += offsetX + 0;
        } else if (angle > 45 && angle < 135) {
            len += offsetY + 0;
        } else if ((angle >= 135 && angle <= 180) || (angle >= -180 && angle <= -135)) {
            len += 0 - offsetX;
        } else if (angle > -135 && angle < -45) {
            len += 0 - offsetY;
        }

        // The width only changes if the result stays at or above minPixels(); smaller results are
        // refused and return false with nothing rebuilt. No undo entry is pushed here, so
        // recordBoxWidth must run before a drag.
        if (len != 0) {
            float tempWidth = boxWidth + len;
            if (tempWidth >= minPixels()){
                boxWidth = tempWidth;
                initPaint();
                return true;
            }
        }
        return false;
    }

    /**
     * On new data versions zoomX is cut to an int and used as a step through EditContext.textSizes
     * from the current size's index; steps that leave the table return false.
     */
    public boolean zoom(float zoomX, float zoomY) {
        if (isNewVersion()) {
            int index = EditContext.getTextSizeIndex(fontSize);
            index += (int) zoomX;

            if (index >= 0
                    && index <= EditContext.textSizes.length - 1) {
                float size = EditContext.textSizes[index];
                return setFontSize(size,1);
            }
            return false;
        }
        // Legacy data adds zoomX, then the two-float setFontSize scales by zoomY. Example: 80 + 4
        // at 1.5 gives 126.
        return setFontSize(fontSize + zoomX, zoomY);
    }

    /**
     * Call before a border drag: it pushes the current width as action 2, so one undo restores the
     * width from before the whole drag.
     */
    public void recordBoxWidth(){
        if (isEnabled()){
            SequenceElement element = new SequenceElement(2,boxWidth);
            pushUndo(element);
        }
    }

    /**
     * 内边距
     */
    public void setPadding(int padding) {
        this.setPadding(padding,padding,padding,padding);
    }

    /**
     * Stores the padding only; it is used when drawing and does not change the layout or boxWidth.
     */
    public void setPadding(int paddingLeft, int paddingTop, int paddingRight, int PaddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = PaddingBottom;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getPrefix() {
        return prefix;
    }

    public float getFontSize() {
        return fontSize;
    }

    public boolean setPrefix(String prefix){
        return setPrefix(prefix,true);
    }

    public boolean setSuffix(String suffix){
        return setSuffix(suffix,true);
    }

    /**
     * The proportion scales the size only on legacy data; new versions ignore it.
     */
    public boolean setFontSize(float tempSize,float proportion){
        if (!isNewVersion()){
            tempSize = tempSize * proportion;
        }
        return setFontSize(tempSize,true);
    }

    public boolean setPrefixAndSuffix(String prefix,String suffix){
        return setPrefixAndSuffix(prefix,suffix,true);
    }

    public boolean setFontTypeface(int typefaceIndex,String fontPath){
        return setFontTypeface(typefaceIndex,fontPath,true);
    }

    public boolean setAlignment(Layout.Alignment flag){
        return setAlignment(flag,true);
    }

    public boolean setLineSpacing(float multiplier,float extra){
        return setLineSpacing(multiplier,extra,true);
    }

    public boolean setLetterSpacing(float letterSpacing){
        return setLetterSpacing(letterSpacing,true);
    }

    /**
     * Keeps the current multiplier and changes only the extra spacing, recording the old pair for
     * undo.
     */
    public boolean setLineSpacingExtra(float lineSpacing){
        return setLineSpacing(lineSpacingMultiplier,lineSpacing,true);
    }

    public boolean setLineSpacingMultiplier(float lineSpacingFlag){
       return setLineSpacing(lineSpacingFlag,lineSpacingExtra,true);
    }

    public boolean setBold(boolean isBold){
       return setBold(isBold,true);
    }

    public boolean setUnderline(boolean underline){
        return setUnderline(underline,true);
    }

    public boolean setItalic(boolean italic){
        return setItalic(italic,true);
    }

    public boolean setStartNumber(long startNumber){
        return setStartNumber(startNumber,true);
    }

    public boolean setIntervalNumber(long intervalNumber){
        return setIntervalNumber(intervalNumber,true);
    }

    public boolean setStartAndInterval(long startNumber,long intervalNumber){
        return setStartAndInterval(startNumber,intervalNumber,true);
    }

    public long getStartNumber() {
        return startNumber;
    }

    public long getIntervalNumber() {
        return intervalNumber;
    }

    @Override
    public void setDefaultTypeFace(int typefaceFlag) {
        super.setDefaultTypeFace(typefaceFlag);
        initPaint();
    }

    /**
     * Sizes of zero or below, and values equal to the current size, are ignored and return false.
     */
    public boolean setFontSize(float fontSize,boolean needPush){
        if (this.fontSize != fontSize && fontSize > 0){

            if (needPush && isEnabled()){
                SequenceElement element = new SequenceElement(3,this.fontSize);
                pushUndo(element);
            }

            this.fontSize = fontSize;
            initPaint();
            // The return value means an undo entry was recorded; a change applied while disabled
            // or with needPush false still returns false.
            return needPush && isEnabled();
        }
        return false;
    }

    public boolean setPrefixAndSuffix(String prefix,String suffix,boolean needPush){
        // Skips the update only when both strings match; TextUtils.equals treats two nulls as
        // equal.
        if (!(TextUtils.equals(this.suffix,suffix) && TextUtils.equals(this.prefix,prefix))){

            if (needPush && isEnabled()){
                SequenceElement element = new SequenceElement(this.prefix,this.suffix);
                pushUndo(element);
            }

            this.suffix = suffix;
            this.prefix = prefix;
            initPaint();

            return needPush && isEnabled();
        }
        return false;
    }

    public boolean setPrefix(String prefix, boolean needPush){
        boolean push = needPush && isEnabled();
        if (!TextUtils.equals(this.prefix,prefix)){
            if (push){
                // Records the current prefix and suffix together, so undo restores both through
                // the shared action.
                SequenceElement element = new SequenceElement(this.prefix,suffix);
                pushUndo(element);
            }
            this.prefix = prefix;
            initPaint();
            return push;
        }
        return false;
    }

    public boolean setSuffix(String suffix, boolean needPush){
        boolean push = needPush && isEnabled();
        if (!TextUtils.equals(this.suffix,suffix)){
            if (push){
                SequenceElement element = new SequenceElement(prefix,this.suffix);
                pushUndo(element);
            }
            this.suffix = suffix;
            initPaint();
            return push;
        }
        return false;
    }

    public boolean setFontTypeface(int typefaceIndex,String fontPath,boolean needPush){
        // Only the index is compared: a new path with the same index is ignored and leaves the old
        // font in place.
        if (this.typefaceIndex != typefaceIndex){

            if (needPush && isEnabled()){
                SequenceElement element = new SequenceElement(
                        this.typefaceIndex,
                        this.fontPath);
                pushUndo(element);
            }

            this.typefaceIndex = typefaceIndex;
            this.fontPath = fontPath;

            initPaint();
            return needPush && isEnabled();
        }
        return false;
    }

    public boolean setAlignment(Layout.Alignment align,boolean record){
        if (this.alignment != align){

            if (record && isEnabled()){
                SequenceElement element = new SequenceElement(this.alignment);
                pushUndo(element);
            }

            this.alignment = align;
            initPaint();
            return record && isEnabled();
        }
        return false;
    }

    public boolean setLineSpacing(float multiplier, float extra, boolean needPush) {
        // A change to either value records the old pair, so one undo restores both the multiplier
        // and the extra spacing.
        if (this.lineSpacingMultiplier != multiplier || this.lineSpacingExtra != extra){

            if (needPush && isEnabled()){
                SequenceElement element = new SequenceElement(lineSpacingExtra,lineSpacingMultiplier);
                pushUndo(element);
            }

            this.lineSpacingMultiplier = multiplier;
            this.lineSpacingExtra = extra;
            initPaint();
            return needPush && isEnabled();
        }
        return false;
    }

    public boolean setLetterSpacing(float letterSpacing,boolean record) {

        if (this.letterSpacing != letterSpacing){

            if (record && isEnabled()){
                SequenceElement element = new SequenceElement(7,this.letterSpacing);
                pushUndo(element);
            }

            this.letterSpacing = letterSpacing;
            initPaint();
            return record && isEnabled();
        }
        return false;
    }

    public boolean setBold(boolean isBold, boolean pushStack){
        if (this.isBold != isBold){

            if (pushStack && isEnabled()){
                SequenceElement element = new SequenceElement(8,this.isBold);
                pushUndo(element);
            }

            this.isBold = isBold;
            initPaint();
            return pushStack && isEnabled();
        }
        return false;
    }

    public boolean setUnderline(boolean underline,boolean pushStack){
        if (this.underline != underline){

            if (pushStack && isEnabled()){
                SequenceElement element = new SequenceElement(9,this.underline);
                pushUndo(element);
            }

            this.underline = underline;
            initPaint();
            return pushStack && isEnabled();
        }
        return false;
    }

    public boolean setItalic(boolean italic,boolean pushStack){
        if (this.italic != italic){

            if (pushStack && isEnabled()){
                SequenceElement element = new SequenceElement(10,this.italic);
                pushUndo(element);
            }

            this.italic = italic;
            initPaint();
            return pushStack && isEnabled();
        }
        return false;
    }

    public boolean setStartNumber(long startNumber, boolean needPush){
        boolean push = needPush && isEnabled();
        if (this.startNumber != startNumber){
            if (push){
                // Records start and interval together, so undo through action 1 restores both even
                // if only one changed.
                SequenceElement element = new SequenceElement(
                        this.startNumber,
                        this.intervalNumber);
                pushUndo(element);
            }
            this.startNumber = startNumber;
            initPaint();
            return push;
        }
        return false;
    }

    public boolean setIntervalNumber(long intervalNumber,boolean needPush){
        boolean push = needPush && isEnabled();
        if (this.intervalNumber != intervalNumber){
            if (push){
                SequenceElement element = new SequenceElement(
                        this.startNumber,
                        this.intervalNumber);
                pushUndo(element);
            }
            this.intervalNumber = intervalNumber;
            initPaint();
            return push;
        }

        return false;
    }

    /**
     * Applies both numbers with a single rebuild and one undo entry, instead of the two that the
     * separate setters would make.
     */
    public boolean setStartAndInterval(long startNumber,long intervalNumber,boolean needPush){
        boolean push = needPush && isEnabled();

        if (this.intervalNumber != intervalNumber
                || this.startNumber != startNumber){
            if (push){
                SequenceElement element = new SequenceElement(
                        this.startNumber,
                        this.intervalNumber);
                pushUndo(element);
            }

            this.startNumber = startNumber;
            this.intervalNumber = intervalNumber;
            initPaint();
            return push;
        }

        return false;
    }

    @Override
    public void setPrintColor(int color) {
        super.setPrintColor(color);

        initPaint();
    }

    /**
     * 字体样式
     */
    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public int getTypefaceIndex() {
        return typefaceIndex;
    }

    public String getFontPath() {
        return fontPath;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public float getLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    public float getLineSpacingExtra() {
        return lineSpacingExtra;
    }

    public boolean isBold() {
        return isBold;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isItalic() {
        return italic;
    }

    /**
     * Same as setRowIndex: true when the row changed and the text was rebuilt.
     */
    public boolean setSerialIndex(int rowIndex) {
        return setRowIndex(rowIndex);
    }
}
