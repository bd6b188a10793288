/*
 * Shows each language title the same way as LanguageAdapter, but leaves all other per-row styling
 * to an optional callback. That callback receives the holder and its layout position after the
 * title is set.
 */
package com.mideno.deliprint.yxq.language;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;

public class LanguageFontAdapter extends BaseQuickAdapter<Language, BaseViewHolder> {

    private int selectLanguageId;

    public ItemSelectedCallBack mCallBack;

    public LanguageFontAdapter() {
        super(R.layout.item_language_font);
    }

    public int getSelectLanguageId() {
        return selectLanguageId;
    }

    public void setItemSelectdCallBack(ItemSelectedCallBack itemSelectedCallBack ) {
        this.mCallBack = itemSelectedCallBack;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectLanguageId(int selectLanguageId) {
        this.selectLanguageId = selectLanguageId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Language item) {
        if (item.getId() == -1) {
            helper.setText(R.id.tv_title, R.string.lang_default);
        } else {
            helper.setText(R.id.tv_title, item.getName());
        }

        // With no callback set, rows show only the title; the callback runs after the title is
        // set, so it can override the styling of that view.
        if (mCallBack != null) {
            mCallBack.convert(helper, helper.getLayoutPosition());

        }

    }

    /**
     * Hook called from convert, where position is the holder's layout position at bind time.
     */
    public interface ItemSelectedCallBack{
        public void convert(BaseViewHolder holder,int position);
    }
}
