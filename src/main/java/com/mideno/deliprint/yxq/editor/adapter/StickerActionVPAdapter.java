/*
 * Shows each StickerActions group as one page whose actions sit in a five-column grid, and passes
 * a tap on any action to one shared listener. setData replaces the page list and redraws
 * everything. Each bind builds a fresh grid for that page. The click callback looks up the
 * listener only when a tap happens, so a listener set after the pages are bound still gets taps.
 */
package com.mideno.deliprint.yxq.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.editor.bean.StickerAction;
import com.mideno.deliprint.yxq.editor.bean.StickerActions;

import java.util.ArrayList;
import java.util.List;

public class StickerActionVPAdapter extends RecyclerView.Adapter<StickerActionVPAdapter.ViewPagerHolder> {
    /**
     * The adapter owns this list, and setData copies into it, so later changes to the caller's
     * list do not reach the pages until setData is called again.
     */
    private final List<StickerActions> data = new ArrayList<>();

    private StickerActionVPAdapter.OnActionClickListener onActionClickListener;

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null or empty list clears every page. notifyDataSetChanged then rebinds all pages, because
     * no finer change is reported.
     */
    public void setData(List<StickerActions> list) {
        data.clear();
        if (list != null && !list.isEmpty()) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

   public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewPagerHolder holder, int position) {

        // A recycled page gets a new layout manager and inner adapter on every bind, so it never
        // keeps the grid of the group it showed before.
        RecyclerView rcv_container = holder.getView(R.id.rcv_container);
        rcv_container.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 5));
        StickerActionAdapter adapter = new StickerActionAdapter(data.get(position).getActions());
        rcv_container.setAdapter(adapter);
        // If the listener is null at tap time, the tap is dropped; position1 indexes the inner
        // adapter, not the page.
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            if (onActionClickListener != null) {
                onActionClickListener.onStickerActionClick(adapter.getItem(position1));
            }
        });
    }

    @NonNull
    @Override
    public StickerActionVPAdapter.ViewPagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vp_sticker_action, parent, false);
        return new ViewPagerHolder(v);
    }

    public interface OnActionClickListener {
        void onStickerActionClick(StickerAction action);
    }

    public static final class ViewPagerHolder extends RecyclerView.ViewHolder {
        private final View itemView;

        public ViewPagerHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * Searches the page view by id on each call with no caching; the result is cast to
         * whatever T the caller expects.
         */
        public final <T extends View> T getView(@IdRes int id) {
            return itemView.findViewById(id);
        }
    }
}
