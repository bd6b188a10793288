/*
 * A Serializable record of one sticker in a saved label draft. The sticker constructor copies the
 * sticker's type, 3x3 matrix, size and spreadsheet binding, and takes a unique id from
 * nextCreateTime. It then calls saveDrawable, which writes a bitmap drawable as a PNG named from
 * the draft's time and that id and keeps the file's path. The no-argument constructor and the
 * setters let a loader rebuild the record field by field, and the barcode, shape and text fields
 * are filled only through their setters.
 */
package com.mideno.deliprint.yxq.model;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mideno.deliprint.yxq.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;

import flying.sticker.Sticker;

/**
 * One sticker of a LabelDraft as stored: its type, matrix and size, the image it shows (saved as
 * a png in the draft's folder) and the settings of barcode / shape and text stickers, which the
 * subclasses fill.
 */
public class DraftSticker implements Serializable {

    /**
     * Fixed at 1 so that drafts serialized earlier can still be read back after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Shared by all instances and changed only inside the synchronized nextCreateTime, so the ids
     * handed out in one process keep increasing.
     */
    private static long lastCreateTime;

    private String sticker_id;
    private int type;
    private float[] martixValues;
    private String path;
    private int width;
    private int height;
    private boolean is_fill;
    private int painWidth;
    private int radius;
    private String code;
    private String code_type;
    private String code_location;
    private boolean is_seq;
    private int seq_num;
    private boolean is_excel;
    private String[] excel_data;
    private String editContent;
    private float textSize;
    private boolean textBold;
    private int textGravity;
    private float textItalic;
    private float letter_spacing;
    private float line_spacing;
    private String textTypefacePath;
    private String textTypefaceId;
    private String textTypefaceUrl;

    public DraftSticker() {
    }

    /**
     * Takes the sticker's type, matrix, size and spreadsheet binding; a sticker showing a bitmap
     * has the bitmap saved next to the draft's image and its path kept.
     */
    public DraftSticker(LabelDraft labelDraft, Sticker sticker) {
        // One value serves as both the sticker id and part of the PNG file name, so the two always
        // match for a sticker.
        long createTime = nextCreateTime();
        this.sticker_id = String.valueOf(createTime);
        this.type = sticker.getType();
        // Matrix.getValues fills exactly nine floats, row by row, so the array must have room for
        // 9.
        this.martixValues = new float[9];
        sticker.getMatrix().getValues(this.martixValues);
        this.width = sticker.getWidth();
        this.height = sticker.getHeight();
        this.is_excel = sticker.isExcel();
        this.excel_data = sticker.getExcelData();
        // Runs last, after the other fields are set, and stores the sticker's own file path
        // whenever no PNG gets written.
        this.path = saveDrawable(labelDraft, sticker, createTime);
    }

    /**
     * Returns the current milliseconds unless they are not greater than the last value, in which
     * case it returns last + 1. Two stickers made at millisecond 1000 get 1000 and 1001, and if
     * the clock then steps back to 990 the next call still returns 1002.
     */
    private static synchronized long nextCreateTime() {
        long now = System.currentTimeMillis();
        lastCreateTime = now > lastCreateTime ? now : lastCreateTime + 1;
        return lastCreateTime;
    }

    private String saveDrawable(LabelDraft labelDraft, Sticker sticker, long createTime) {
        Drawable drawable = sticker.getDrawable();
        // Drawables that are not bitmaps cannot be compressed here, so the sticker's file path is
        // stored instead.
        if (!(drawable instanceof BitmapDrawable)) {
            return sticker.getFilePath();
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Compressing a recycled bitmap throws, so a recycled bitmap is handled the same way as a
        // missing one.
        if (bitmap == null || bitmap.isRecycled()) {
            return sticker.getFilePath();
        }
        File file = FileUtil.getStickerDraftStickerFile(labelDraft.getTime(), createTime);
        // Writes a lossless PNG (the quality argument does not matter for PNG). try-with-resources
        // closes the stream on success and on failure, and any exception, such as a missing
        // folder, returns the sticker's file path.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return sticker.getFilePath();
        }
    }

    public String getSticker_id() {
        return sticker_id;
    }

    public void setSticker_id(String sticker_id) {
        this.sticker_id = sticker_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored array itself, so changing its nine values changes this record.
     */
    public float[] getMartixValues() {
        return martixValues;
    }

    public void setMartixValues(float[] martixValues) {
        this.martixValues = martixValues;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean is_fill() {
        return is_fill;
    }

    public void setIs_fill(boolean is_fill) {
        this.is_fill = is_fill;
    }

    public int getPainWidth() {
        return painWidth;
    }

    public void setPainWidth(int painWidth) {
        this.painWidth = painWidth;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    public String getCode_location() {
        return code_location;
    }

    public void setCode_location(String code_location) {
        this.code_location = code_location;
    }

    public boolean is_seq() {
        return is_seq;
    }

    public void setIs_seq(boolean is_seq) {
        this.is_seq = is_seq;
    }

    public int getSeq_num() {
        return seq_num;
    }

    public void setSeq_num(int seq_num) {
        this.seq_num = seq_num;
    }

    public boolean isIs_excel() {
        return is_excel;
    }

    public void setIs_excel(boolean is_excel) {
        this.is_excel = is_excel;
    }

    public String[] getExcel_data() {
        return excel_data;
    }

    public void setExcel_data(String[] excel_data) {
        this.excel_data = excel_data;
    }

    public String getEditContent() {
        return editContent;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public boolean isTextBold() {
        return textBold;
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    /**
     * A float rather than a flag; the value is whatever the caller passes to setTextItalic.
     */
    public float getTextItalic() {
        return textItalic;
    }

    public void setTextItalic(float textItalic) {
        this.textItalic = textItalic;
    }

    public float getLetter_spacing() {
        return letter_spacing;
    }

    public void setLetter_spacing(float letter_spacing) {
        this.letter_spacing = letter_spacing;
    }

    public float getLine_spacing() {
        return line_spacing;
    }

    public void setLine_spacing(float line_spacing) {
        this.line_spacing = line_spacing;
    }

    public String getTextTypefacePath() {
        return textTypefacePath;
    }

    public void setTextTypefacePath(String textTypefacePath) {
        this.textTypefacePath = textTypefacePath;
    }

    public String getTextTypefaceId() {
        return textTypefaceId;
    }

    public void setTextTypefaceId(String textTypefaceId) {
        this.textTypefaceId = textTypefaceId;
    }

    public String getTextTypefaceUrl() {
        return textTypefaceUrl;
    }

    public void setTextTypefaceUrl(String textTypefaceUrl) {
        this.textTypefaceUrl = textTypefaceUrl;
    }
}
