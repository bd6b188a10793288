/*
 * Loads and saves one label paper setting per display name as JSON in shared preferences. When
 * nothing is stored, it falls back to a default built from the given millimetre size with a fixed
 * 50 mm diameter. It can also format a setting as a subtitle in inches or millimetres.
 */
package com.mideno.deliprint.yxq.cache;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.model.local.LabelPaperData;
import com.mideno.deliprint.yxq.tools.YXQSPTools;
import com.mideno.deliprint.yxq.utils.Util;

import java.text.MessageFormat;

public class LabelPaperCache {

    public static LabelPaperData getCache(String memo, Context context, int widthMM, int heightMM) {
        // The key is the fixed prefix plus the display name from AppContext, so each display name
        // has its own entry; saveCache writes under the same key.
        String json = YXQSPTools.getInstance().getString("LABEL_PAPER_CACHE_PREFIX_" + AppContext.getInstance().getDisplayName(context));
        LabelPaperData cacheData = null;
        if (!TextUtils.isEmpty(json)) {
            cacheData = JSON.parseObject(json, LabelPaperData.class);
        }
        // This covers both an empty stored string and JSON that parses to null; the default built
        // here is marked as cache data.
        if (cacheData == null) {
            cacheData = getDefault(context, widthMM, heightMM, true);
        }
        return cacheData;
    }

    /**
     * Inch values come from Util.mm2Inch passed through Util.numberParse; the diameter is always
     * 50 mm, whatever the width and height are.
     */
    public static LabelPaperData getDefault(Context context, int width, int height, boolean isCache) {
        LabelPaperData data = new LabelPaperData();
        data.setWidthInMM(width);
        data.setHeightInMM(height);
        data.setWidthInInch(Util.numberParse(Util.mm2Inch(context, width)));
        data.setHeightInInch(Util.numberParse(Util.mm2Inch(context, height)));
        data.setDiameterInInch(Util.numberParse(Util.mm2Inch(context, 50)));
        data.setDiameterInMM(50);
        // isCache is stored exactly as given; getCache always passes true.
        data.setCacheData(isCache);
        return data;
    }

    public static void saveCache(String memo, Context context, LabelPaperData data) {
        YXQSPTools.getInstance().putString("LABEL_PAPER_CACHE_PREFIX_" + AppContext.getInstance().getDisplayName(context), JSON.toJSONString(data));
    }

    public static void updateSubTitle(final TextView subTitle, final String unit, final LabelPaperData cacheData) {
        // Posting to the view queues the update on its UI thread, so callers may invoke this from
        // any thread.
        subTitle.post(new Runnable() {
            @Override
            public void run() {
                // Only the exact unit "in" selects inches; null, an empty string or any other
                // value gives millimetres.
                if (!TextUtils.isEmpty(unit) && unit.equals("in")) {
                    // Paper type 1 shows a single diameter such as 50mm; every other type shows
                    // width*height, such as 40*30mm.
                    if (cacheData.getPaperType() == 1) {
                        subTitle.setText(MessageFormat.format("{0}in", cacheData.getDiameterInInch()));
                    } else {
                        subTitle.setText(MessageFormat.format("{0}*{1}in", cacheData.getWidthInInch(), cacheData.getHeightInInch()));
                    }
                } else {
                    if (cacheData.getPaperType() == 1) {
                        subTitle.setText(MessageFormat.format("{0}mm", cacheData.getDiameterInMM()));
                    } else {
                        subTitle.setText(MessageFormat.format("{0}*{1}mm", cacheData.getWidthInMM(), cacheData.getHeightInMM()));
                    }
                }

            }
        });
    }
}
