/*
 * Wraps the list adapter so that clicks reach a typed listener. Each constructor calls init, which
 * installs one item-click handler. That handler looks up the item at the clicked position and
 * forwards the position and item.
 */
package com.mideno.deliprint.yxq.base;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class YXQBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Only one listener is held; addOnItemClickListener replaces any earlier one instead of adding
     * to it.
     */
    private AdapterItemClickListener<T> mOnItemClickListener;

    public YXQBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
        init();
    }

    public YXQBaseQuickAdapter(@Nullable List<T> data) {
        super(data);
        init();
    }

    public YXQBaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        init();
    }

    private void init(){
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                T item = getItem(position);
                // Clicks are dropped when no listener is set or when getItem gives null for the
                // position.
                if(null != item && null != mOnItemClickListener){
                    mOnItemClickListener.onItemClick(position, item);
                }
            }
        });
    }

    public void addOnItemClickListener(AdapterItemClickListener<T> adapterItemClickListener) {
        mOnItemClickListener = adapterItemClickListener;
    }
}
