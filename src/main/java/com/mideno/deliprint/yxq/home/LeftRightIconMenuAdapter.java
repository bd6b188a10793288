/*
 * Binds LeftRightIconMenu rows by setting the title text and placing the left and right icons on
 * that same StyleTextView as compound drawables.
 */
package com.mideno.deliprint.yxq.home;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public class LeftRightIconMenuAdapter extends BaseQuickAdapter<LeftRightIconMenu, BaseViewHolder> {
    public LeftRightIconMenuAdapter() {
        super(R.layout.item_menu_icon_left_right);
    }

    /**
     * An id of 0 or below gives no drawable on that side. A missing resource is logged, any side
     * not yet loaded stays null, and the text still shows.
     */
    private void setCompoundDrawables(TextView tv, int leftId, int rightId) {
        Drawable left = null, right = null;
        try {
            if (leftId > 0)
                left = ContextCompat.getDrawable(tv.getContext(), leftId);
            if (rightId > 0)
                right = ContextCompat.getDrawable(tv.getContext(), rightId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Each drawable is sized from its own intrinsic dimensions. Top and bottom are always
        // cleared.
        tv.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeftRightIconMenu item) {
        StyleTextView tv = helper.getView(R.id.tv_title);
        tv.setText(item.getTitle());
        setCompoundDrawables(tv, item.getLeftIcon(), item.getRightIcon());
    }
}
