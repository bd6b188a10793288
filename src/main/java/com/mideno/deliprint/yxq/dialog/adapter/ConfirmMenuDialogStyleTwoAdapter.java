/*
 * Binds each string to item_confirm_menu_style_two. While the first-row exemption is on, row 0 is
 * plain text. Every other row gives its first three characters a fixed 15dp width and indents its
 * wrapped lines by 15dp, so the text after the prefix lines up.
 */
package com.mideno.deliprint.yxq.dialog.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.tools.DpTools;
import com.mideno.deliprint.yxq.utils.FixedWidthSpan;

public class ConfirmMenuDialogStyleTwoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * True by default: the row at layout position 0 keeps its text unstyled.
     */
    private boolean ignoreFirstLine = true;

    public ConfirmMenuDialogStyleTwoAdapter() {
        super(R.layout.item_confirm_menu_style_two);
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
            SpannableString spannableString;
            String string = item;
            //有些行前面带序号，需要特殊处理，因为需要控制换行
            spannableString = new SpannableString(string);
            // The range 0 to 3 needs each styled item to be at least three characters long. For
            // "1. Open the lid" the span covers "1. ".
            spannableString.setSpan(new FixedWidthSpan(DpTools.dp2px(15)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //让换行时候，自动换到缩进后面，而不是顶格
            //缩进15dp宽度
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(0, DpTools.dp2px(15));
            // The span covers the whole string, so every wrapped line after the first starts 15dp
            // in. That is the same width given to the prefix.
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.view_tv_message, spannableString);
        }
    }
}
