/*
 * Turns an HTML-like string into a Spanned through Android's Html parser, giving a custom ht tag
 * whose style, clickable, size and color attributes become spans. The parser calls handleTag for
 * each tag it does not handle itself, and only ht (any case) is acted on. An ht start stores the
 * output length and the attributes, read out of the reader by reflection, in the shared tagInfo
 * field. The matching end lays spans over the text added in between and clears that field, and a
 * tap on a clickable range hands the clickable value to the listener.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.text.MessageFormat;

import org.xml.sax.XMLReader;

public class HTagHandler implements Html.TagHandler {

    private static final String TAG_K_FONT = "ht";

    /**
     * Only one open ht tag is tracked: with nested ht tags the inner start replaces the outer
     * one's data, and the first end clears it, so the outer end has nothing to apply.
     */
    private TagInfo tagInfo;
    /**
     * May be null; each clickable span receives it and then ignores taps.
     */
    private final OnTextClickListener listener;

    public interface OnTextClickListener {
        void onClick(String clickable);
    }

    public HTagHandler(OnTextClickListener listener) {
        this.listener = listener;
    }

    /**
     * The source must not be null, since startsWith is called on it. The check is case-sensitive
     * and only looks at the start, so "a<ht>b</ht>" becomes "<html>a<ht>b</ht></html>" and "
     * <HTML>x" is wrapped as well.
     */
    public static Spanned  fromHtml(String disableRichTagSource, final OnTextClickListener listener) {
        String mDisableRichTagSource = disableRichTagSource;
        if (!mDisableRichTagSource.startsWith("<html>")) {
            mDisableRichTagSource = MessageFormat.format("<html>{0}</html>", mDisableRichTagSource);
        }

        // API 24 and later use the flags overload with FROM_HTML_MODE_LEGACY. Both branches pass
        // no image getter and a new handler, so tagInfo is never shared between calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(
                            mDisableRichTagSource,
                            Html.FROM_HTML_MODE_LEGACY,
                            null,
                            new HTagHandler(listener));
        } else {
            return Html.fromHtml(
                            mDisableRichTagSource,
                            null,
                            new HTagHandler(listener));
        }
    }

    /**
     * 获取标签属性
     *
     * @param xmlReader xml解析器
     * @param name      属性名
     * @return 属性值
     */
    private String getProperty(XMLReader xmlReader, String name) {
        // Reaches through private parser fields: the reader's theNewElement, its theAtts, and that
        // object's data array and length. Each attribute takes five slots in data, as in SAX
        // AttributesImpl, with the local name at offset 1 and the value at offset 4, so attribute
        // i = 1 is read from data[6] and data[9]. The first case-sensitive match wins. A missing
        // field or any other exception is printed, and the method then returns null, as it does
        // for an absent attribute.
        String tagValue = null;
        try {
            Class<?> xmlReaderClass = xmlReader.getClass();
            Field elementField = xmlReaderClass.getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);

            if (element != null) {
                Class<?> elementClass = element.getClass();
                Field attsField = elementClass.getDeclaredField("theAtts");
                attsField.setAccessible(true);
                Object atts = attsField.get(element);

                if (atts != null) {
                    Class<?> attsClass = atts.getClass();
                    Field dataField = attsClass.getDeclaredField("data");
                    dataField.setAccessible(true);
                    String[] data = (String[]) dataField.get(atts);

                    if (data != null) {
                        Field lengthField = attsClass.getDeclaredField("length");
                        lengthField.setAccessible(true);
                        int len = lengthField.getInt(atts);

                        for (int i = 0; i < len; i++) {
                            if (data.length > (i * 5 + 4) && TextUtils.equals(data[i * 5 + 1], name)) {
                                tagValue = data[i * 5 + 4];
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tagValue;
    }

    /**
     * 处理结束标签
     *
     * @param tag      标签
     * @param editable 输出内容可编辑对象
     */
    private void handlerEndTAG(
            String tag,
            Editable editable
    ) {
        tag = tag.toLowerCase();
        if (TextUtils.equals(TAG_K_FONT, tag)) {
            handlerKFontEnd(editable);
        }

    }

    /**
     * 处理K_Font标签结束
     *
     * @param editable 输出内容可编辑对象
     */
    private void handlerKFontEnd(Editable editable) {
        // Each range runs from the length recorded at the start to the current length. With
        // SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either edge stays outside the range.
        if (tagInfo != null) {
            // 字体颜色 & 点击事件
            int endIndex = editable.length();
            // An empty clickable attribute still gets a span with empty data; only an absent one
            // (null) is skipped.
            if (tagInfo.clickable != null) {
                editable.setSpan(new HTagClickableSpan(tagInfo.clickable, tagInfo.hasUnderline, listener), tagInfo.startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(tagInfo.color)) {
                // Color.parseColor throws IllegalArgumentException for strings it does not know;
                // the range then just gets no color span.
                try {
                    editable.setSpan(new ForegroundColorSpan(Color.parseColor(tagInfo.color)), tagInfo.startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            // A size of zero means no size was given. sizeDip is true unless the value ended in
            // px.
            if (tagInfo.size > 0) {
                editable.setSpan(new AbsoluteSizeSpan(tagInfo.size, tagInfo.sizeDip), tagInfo.startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (tagInfo.style != Typeface.NORMAL) {
                editable.setSpan(new StyleSpan(tagInfo.style), tagInfo.startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (tagInfo.hasUnderline) {
                editable.setSpan(new UnderlineSpan(), tagInfo.startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Cleared even when nothing was applied, so the next ht start begins fresh.
        tagInfo = null;
    }

    /**
     * 处理开始标签
     *
     * @param tag      标签
     * @param editable 输出内容可编辑对象
     * @param xmlReader xml解析器
     */
    private void handlerStartTAG(
            String tag,
            Editable editable,
            XMLReader xmlReader
    ) {
        tag = tag.toLowerCase();
        if (TextUtils.equals(TAG_K_FONT, tag)) {
            handlerKFontStart(editable, xmlReader);
        }
    }

    /**
     * 处理K_Font标签开始
     *
     * @param editable 输出内容可编辑对象
     * @param xmlReader xml解析器
     */
    private void handlerKFontStart(
            Editable editable,
            XMLReader xmlReader
    ) {
        int startIndex = editable.length();
        tagInfo = new TagInfo(startIndex);
        // Matching is exact and case-sensitive, and letters or words may come in any order, so
        // "u_b" gives bold plus underline. An unknown value resets to normal with no underline. A
        // missing or empty attribute keeps the defaults, which are also normal with no underline.
        String style = getProperty(xmlReader, "style");
        if (!TextUtils.isEmpty(style)) {
            if (TextUtils.equals(style, "b") || TextUtils.equals(style, "bold")) {
                tagInfo.style = Typeface.BOLD;
            } else if (TextUtils.equals(style, "i") || TextUtils.equals(style, "italic")) {
                tagInfo.style = Typeface.ITALIC;
            } else if (TextUtils.equals(style, "b_i") || TextUtils.equals(style, "i_b")
                    || TextUtils.equals(style, "bold_italic") || TextUtils.equals(style, "italic_bold")) {
                tagInfo.style = Typeface.BOLD_ITALIC;
            } else if (TextUtils.equals(style, "u") || TextUtils.equals(style, "underline")) {
                tagInfo.hasUnderline = true;
                tagInfo.style = Typeface.NORMAL;
            } else if (TextUtils.equals(style, "i_u") || TextUtils.equals(style, "u_i")
                    || TextUtils.equals(style, "italic_underline") || TextUtils.equals(style, "underline_italic")) {
                tagInfo.style = Typeface.ITALIC;
                tagInfo.hasUnderline = true;
            } else if (TextUtils.equals(style, "b_u") || TextUtils.equals(style, "u_b")
                    || TextUtils.equals(style, "bold_underline") || TextUtils.equals(style, "underline_bold")) {
                tagInfo.style = Typeface.BOLD;
                tagInfo.hasUnderline = true;
            } else if (TextUtils.equals(style, "b_u_i") || TextUtils.equals(style, "b_i_u")
                    || TextUtils.equals(style, "u_b_i") || TextUtils.equals(style, "u_i_b")
                    || TextUtils.equals(style, "i_u_b") || TextUtils.equals(style, "i_b_u")
                    || TextUtils.equals(style, "underline_italic_bold") || TextUtils.equals(style, "underline_bold_italic")
                    || TextUtils.equals(style, "bold_underline_italic") || TextUtils.equals(style, "bold_italic_underline")
                    || TextUtils.equals(style, "italic_bold_underline") || TextUtils.equals(style, "italic_underline_bold")) {
                tagInfo.style = Typeface.BOLD_ITALIC;
                tagInfo.hasUnderline = true;
            } else {
                tagInfo.style = Typeface.NORMAL;
                tagInfo.hasUnderline = false;
            }
        } // style

        tagInfo.clickable = getProperty(xmlReader, "clickable");

        // sp, dp and px are removed wherever they appear before parsing. So "14sp" gives 14 in dip
        // and "28px" gives 28 in pixels. Text that still fails to parse, such as "big", falls back
        // to 20 with sizeDip true.
        String size = getProperty(xmlReader, "size");
        if (size != null && !TextUtils.isEmpty(size)) {
            tagInfo.sizeDip = !size.endsWith("px");
            try {
                tagInfo.size = Integer.parseInt(size.replace("sp", "").replace("dp", "").replace("px", ""));
            } catch (NumberFormatException e) {
                tagInfo.size = 20;
                e.printStackTrace();
            }
        } // size

        String color = getProperty(xmlReader, "color");
        if (!TextUtils.isEmpty(color)) {
            tagInfo.color = color;
        } // color
    }

    /**
     * A style of 0 equals Typeface.NORMAL and a size of 0 means unset; the end handler adds no
     * span for either.
     */
    static class TagInfo {
        int size;
        boolean sizeDip;
        String color;
        int style;
        String clickable;
        boolean hasUnderline;
        int startIndex;

        public TagInfo(int startIndex) {
            this.startIndex = startIndex;
        }
    }

    @Override
    public void handleTag(
            boolean opening,
            String tag,
            Editable output,
            XMLReader xmlReader
    ) {
        if (opening) {
            // handlerStartTAG
            handlerStartTAG(tag, output, xmlReader);
        } else {
            // handlerEndTAG
            handlerEndTAG(tag, output);

        }
    }

    /**
     * A tap passes the stored clickable string to the listener if one exists. Drawing uses the
     * paint's link color and underlines only when the flag is set, so a plain clickable range is
     * link-colored but not underlined.
     */
    public static class HTagClickableSpan extends ClickableSpan {
        private final String data;
        private final OnTextClickListener listener;
        private final boolean underline;

        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null) {
                listener.onClick(data);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(underline);
        }

        private HTagClickableSpan(String data, OnTextClickListener listener) {
            this(data, false, listener);
        }

        private HTagClickableSpan(String data, boolean underline, OnTextClickListener listener) {
            this.data = data;
            this.underline = underline;
            this.listener = listener;
        }
    }
}
