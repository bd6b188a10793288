/*
 * Renders each language as a title row and colours the row whose id matches the selected id, so
 * only that row is highlighted.
 */
package com.mideno.deliprint.yxq.language;

import android.annotation.SuppressLint;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;

public class LanguageAdapter extends BaseQuickAdapter<Language, BaseViewHolder> {

    private int selectLanguageId;

    public LanguageAdapter() {
        super(R.layout.item_language);
    }

    public int getSelectLanguageId() {
        return selectLanguageId;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectLanguageId(int selectLanguageId) {
        this.selectLanguageId = selectLanguageId;
        // Rebinds every row, because both the previously selected row and the newly selected row
        // must change colour.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Language item) {
        // Id -1 shows the localized default-language string instead of the item's own name.
        if (item.getId() == -1) {
            helper.setText(R.id.tv_title, R.string.lang_default);
        } else {
            helper.setText(R.id.tv_title, item.getName());
        }
        // The selected row uses color_ff5f59, and every other row is black.
        helper.setTextColor(R.id.tv_title,
                item.getId() == selectLanguageId ?
                        helper.itemView.getContext().getResources().getColor(R.color.color_ff5f59) : Color.BLACK);

    }
}
