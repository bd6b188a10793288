/*
 * Backs a frame picker. Position 0 is a "no border" choice that shows text instead of an image,
 * and every later position shows the drawable at that index of imgFrame. On a tap, the callback
 * receives null for position 0. For any other position it receives a drawable looked up by the
 * name "img_frame_" plus the position, not taken from imgFrame. The callback is held in a public
 * field set through setItemCallback, and setFrameData replaces the array and refreshes the list.
 */
package com.mideno.deliprint.yxq.editor.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mideno.deliprint.yxq.R;

public class FrameAdapter extends BaseAdapter {

    /**
     * Index 0 counts toward getCount, but its drawable is never shown, because position 0 displays
     * the "no border" text instead.
     */
    public int [] imgFrame={R.drawable.shape_solid_ededed_r_17,R.drawable.img_frame_1,R.drawable.img_frame_2,R.drawable.img_frame_3};
    public Context mContext;
    public FrameAdapter(Context context){
        this.mContext=context;
    }

    @Override
    public int getCount() {
        return imgFrame.length;
    }

    @Override
    public Object getItem(int position) {
        return imgFrame[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if(convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_frame,null);
            holder=new ViewHolder();
            holder.llFrame=(LinearLayout) convertView.findViewById(R.id.ll_frame) ;
            holder.ivFrame=(ImageView) convertView.findViewById(R.id.iv_frame);
        holder.tvNoBorder=(TextView) convertView.findViewById(R.id.tv_no_border);
            convertView.setTag(holder);
        }else {
            // A recycled row reuses the holder stored in its tag, which avoids new view lookups.
            holder=(ViewHolder) convertView.getTag();
        }
        // Each branch sets both visibilities, so a recycled row coming from the other branch is
        // shown correctly.
        if(position==0){
            holder.tvNoBorder.setVisibility(View.VISIBLE);
            holder.ivFrame.setVisibility(View.GONE);
        }else {
            holder.ivFrame.setImageResource(imgFrame[position]);
            holder.ivFrame.setVisibility(View.VISIBLE);
            holder.tvNoBorder.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so that it captures this row's final position.
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback!=null){
                    if(position==0){
                    mCallback.onItemCallback(null,position);
                    }else {
                        // The name is built from the position: position 2 gives "img_frame_2". The
                        // result therefore matches the shown image only while imgFrame holds the
                        // drawable of that name at the same index.
                        String imageName="img_frame_"+(position);
                        ApplicationInfo appInfo = mContext.getApplicationInfo();
                        // getIdentifier returns 0 when no drawable has that name.
                        int drawableResId = mContext.getResources().getIdentifier(
                                imageName, "drawable", appInfo.packageName);

                        Drawable drawable = mContext.getResources().getDrawable(drawableResId);
                        mCallback.onItemCallback(drawable,position);
                    }
                }
            }
        });
        return convertView;
    }
    class ViewHolder{
        LinearLayout llFrame;
        ImageView ivFrame;
        TextView tvNoBorder;
    }
    public void setFrameData(int [] imgFrames){
        // The new array changes both the item count and the images shown.
        imgFrame=imgFrames;
        notifyDataSetChanged();
    }
    public interface  ItemCallback{
        void onItemCallback(Drawable frameDrawable, int position);
    }

    /**
     * Stays null until setItemCallback is called, and taps are ignored while it is null.
     */
    public ItemCallback mCallback;

    public void setItemCallback(ItemCallback callback){
        mCallback=callback;
    }
}
