/*
 * Lists the fixed unit labels "mm" and "in", one per row. A tap reports the row position and the
 * label text to a listener held in a static field. That field is shared by every instance, so
 * setting it replaces the listener for all of them.
 */
package com.mideno.deliprint.yxq.editor.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;

public class UnitPxAdapter extends RecyclerView.Adapter<UnitPxAdapter.ViewHolder> {

    /**
     * Static, so it outlives any one adapter and stays set until replaced.
     */
    public static UnitPxAdapter.OnItemClickListener onItemClickListener;

    /**
     * Row count and labels both come from this array; bind reads it by position, so its length
     * must match getItemCount.
     */
    public String[] mUnitArray = {"mm", "in"};

    public static void setItemClickListener(UnitPxAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvUnit;  

        ViewHolder(View view) {  
            super(view);
            tvUnit = (TextView) view.findViewById(R.id.tv_unit);  
            // Attached once per holder at creation; position and text are read at tap time, so
            // they reflect whichever row the holder shows then.
            view.setOnClickListener(new View.OnClickListener() {  
  
					@Override  
					public void onClick(View v) {
						Log.d("unit,", "点击item，v：" + v);
                        if (onItemClickListener != null){
                            Log.d("unit,", "点击item");
                            onItemClickListener.onItemClick(getAdapterPosition(), tvUnit.getText().toString());
                        }
					}

				});
        }  
  
    }  
  
    @Override  
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {  
        View v = LayoutInflater.from(parent.getContext()).inflate(  
                R.layout.item_unit_px, parent, false);  
        return new ViewHolder(v);  
    }  
  
    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        holder.tvUnit.setText(mUnitArray[pos]);
    }  
  
    @Override  
    public int getItemCount() {  
        return mUnitArray.length;  
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String unit);
    }
  
}
