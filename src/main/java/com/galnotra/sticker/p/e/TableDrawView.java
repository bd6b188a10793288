/*
 * Wraps a table sticker for the editor. It keeps the sticker data as given and produces a
 * unit-converted copy on request. getNewStickerDataByMM returns the supplied converted data when
 * there is some. Otherwise it serializes the old bean to JSON, parses it into the converted type,
 * rescales the frame, and snaps each grid cell's text size, letter spacing and line spacing down
 * to presets in EditContext. One TextPaint, built with the default typeface, is reused across all
 * cells only to measure font height, so EditContext.init must run before construction for that
 * typeface to be set.
 */
package com.galnotra.sticker.p.e;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.p.constant.DeviceConstant;
import com.galnotra.sticker.p.tools.EditContext;
import com.galnotra.sticker.element.bean.BaseElement;

public class TableDrawView extends StickerTool {
     /**
      * Source bean; getStickerData returns it unchanged, and it is the input whenever conversion
      * runs.
      */
     private StickerBean oldData;
     /**
      * Already converted data; when non-null it is returned as is and no conversion happens.
      */
     private  StickerBeanCompatibleMM newData;
    private final TextPaint textPaint;

    public TableDrawView(StickerBean oldData,StickerBeanCompatibleMM newData) {
        this.oldData = oldData;
        this.newData = newData;
        // Anti-aliasing is set here but switched off again for each cell during conversion.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        textPaint.setTypeface(EditContext.getDefaultTypeface());
    }

    @Override
    public StickerBean getStickerData() {
        return oldData;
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
    public int getContentWidth() {
        return 0;
    }

    @Override
    public int getDrawConteWidth() {
        return 0;
    }

    @Override
    public int getDrawContentHeight() {
        return 0;
    }

    @Override
    public void barcodeGeneration(@NonNull Canvas canvas) {

    }

    @Override
    public Drawable getContentDrawable() {
        return null;
    }

    @Override
    public StickerTool setDrawAlpha(int alpha) {
        return null;
    }

    @Override
    public StickerTool setDrawable(@NonNull Drawable drawable) {
        return null;
    }

    @Override
    public boolean applyUndo(BaseElement item) {
        return false;
    }

    @Override
    public boolean applyRedo(BaseElement item) {
        return false;
    }

    @Override
    public void applyMatrix(Matrix matrix,boolean isMove) {

    }

    @Override
    public StickerBeanCompatibleMM getNewStickerDataByMM() {
        // Nothing is cached: while newData is null, every call converts oldData afresh.
        if (newData != null) {
            return newData;
        }
        // 将 StickerBean 转换为 StickerBeanCompatibleMM
        StickerBeanCompatibleMM newBean = JSON.parseObject(JSON.toJSONString(oldData), StickerBeanCompatibleMM.class);
        // Each frame value is multiplied by getScale() and divided by DeviceConstant.getPxPerMM();
        // for example, width 200 at scale 1 with 8 px per mm becomes 25.
        newBean.setWidth(newBean.getWidth() * getScale() / DeviceConstant.getPxPerMM());
        newBean.setHeight(newBean.getHeight() * getScale() / DeviceConstant.getPxPerMM());
        newBean.setX(newBean.getX() * getScale() / DeviceConstant.getPxPerMM());
        newBean.setY(newBean.getY() * getScale() / DeviceConstant.getPxPerMM());
        //遍历表格数据
        JSONArray gridData = newBean.getGridData();
        if (gridData != null) {
            int size = gridData.size();
            for (int i = 0; i < size; i++) {
                JSONObject gridItem = gridData.getJSONObject(i);
                // Missing keys read as 0 or false through fastjson's value getters.
                float textSize = gridItem.getFloatValue("textSize");
                // The paint takes the unsnapped cell size, so finalHeight below is measured at
                // that size, not at the preset chosen afterwards.
                textPaint.setTextSize(textSize);
                textPaint.setFakeBoldText(gridItem.getBooleanValue("isBold"));
                textPaint.setTextSkewX(gridItem.getBooleanValue("isSkew") ? -0.5f : 0);
                textPaint.setStrokeWidth(1);
                textPaint.setAntiAlias(false);
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                float fontID = gridItem.getFloatValue("fontID");
                // Only a fontID of 0 is rewritten, to -1; any other ID is left as it is.
                if(fontID == 0){
                    gridItem.put("fontID", -1);
                }
                // The cell size is scaled, passed through calculateFontSize, then floored to a
                // preset; a result of 9.7, for instance, is stored as 9.
                float finalTextSize = StickerTool.calculateFontSize(textSize * getScale());
                final float fontSize = EditContext.findNearFontSize(finalTextSize);
                gridItem.put("textSize", fontSize);

                float finalHeight = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;

                float letterSpacing = gridItem.getFloatValue("letterSpacing");
                // Spacing becomes a ratio to the unsnapped size and is then floored to a preset:
                // spacing 2 with size 10 gives 0.2, which is stored as 0.0.
                float letterSpaceValue = letterSpacing / textSize;
                gridItem.put("letterSpacing", EditContext.findNearLetterSpacing(letterSpaceValue));

                float lineSpacing = gridItem.getFloatValue("lineSpacing");
                // Line spacing becomes a multiple of the font height plus one: spacing 4 over
                // height 16 gives 1.25, which is stored as 1.2.
                float lineSpaceValue = lineSpacing / finalHeight + 1;
                gridItem.put("lineSpacing", EditContext.findNearLineSpacing(lineSpaceValue));
            }
        }
        return newBean;
    }
}
