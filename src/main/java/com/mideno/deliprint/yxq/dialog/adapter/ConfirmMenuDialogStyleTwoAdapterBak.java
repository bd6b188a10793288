/*
 * Binds list strings to item_confirm_menu_style_two, but first reflows each non-exempt row itself.
 * After the view has a width, setSemanticText breaks the text at word boundaries to fit, inserting
 * explicit newlines. The same 15dp prefix and hanging-indent spans are then applied to that
 * result. Row 0 stays plain while ignoreFirstLine is true.
 */
package com.mideno.deliprint.yxq.dialog.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.tools.DpTools;
import com.mideno.deliprint.yxq.utils.FixedWidthSpan;

import java.text.BreakIterator;
import java.util.Locale;

public class ConfirmMenuDialogStyleTwoAdapterBak extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean ignoreFirstLine = true;

    public ConfirmMenuDialogStyleTwoAdapterBak() {
        super(R.layout.item_confirm_menu_style_two);
    }

    /**
     * Greedy wrap over segments from a Korean-locale word BreakIterator, which also returns runs
     * of spaces and punctuation. Segments join the current line until its measured width would
     * pass the content width; then the line is flushed with "\n". With a width of 100 and segments
     * of 60, 30 and 20, the first two share a line (90) and the third starts a new one (110 >
     * 100).
     */
    static public String setSemanticText(TextView tvDesc, String originalText) {
        Paint paint = tvDesc.getPaint();
        // Content width in pixels. getWidth is 0 before layout, which is why convert calls this
        // from a posted Runnable.
        int maxTextWidth = tvDesc.getWidth() - tvDesc.getPaddingLeft() - tvDesc.getPaddingRight();

        BreakIterator breakIterator = BreakIterator.getWordInstance(new Locale("ko", "KR"));
        breakIterator.setText(originalText);

        int start = breakIterator.first();
        int end = breakIterator.next();

        StringBuilder currentLineText = new StringBuilder();
        StringBuilder finalText = new StringBuilder();

        // For empty text, next() returns DONE at once and the method returns an empty string.
        while (end != BreakIterator.DONE) {
            String word = originalText.substring(start, end);

            // 核心逻辑：如果当前行加上这个词要溢出了，且这一行不为空，则换行
            if (paint.measureText(currentLineText + word) > maxTextWidth && currentLineText.length() > 0) {
                finalText.append(currentLineText).append("\n");
                currentLineText.setLength(0); // 清空当前行
            }

            currentLineText.append(word);
            start = end;
            end = breakIterator.next();
        }

        // 加入最后一行
        if (currentLineText.length() > 0) {
            finalText.append(currentLineText);
        }

       return finalText.toString();
    }

    public void setIgnoreFirstLine(boolean ignoreFirstLine) {
        this.ignoreFirstLine = ignoreFirstLine;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        int position = holder.getLayoutPosition();
        if (ignoreFirstLine && position == 0){
           holder.setText(R.id.view_tv_message,item);
        } else {
            TextView textView = holder.getView(R.id.view_tv_message);
            String text = item;
            // Posting defers the wrap to a later pass on the UI thread, once the view has been
            // measured. text captures item for the Runnable.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    String result = setSemanticText(textView,text);
                    SpannableString spannableString;
                    String string = result;
                    //有些行前面带序号，需要特殊处理，因为需要控制换行
                    spannableString = new SpannableString(string);
                    spannableString.setSpan(new FixedWidthSpan(DpTools.dp2px(15)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //让换行时候，自动换到缩进后面，而不是顶格
                    //缩进15dp宽度
                    LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, DpTools.dp2px(15));
                    spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);
                }
            });

        }
    }
}
