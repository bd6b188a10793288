/*
 * Supplies a grid of feedback images from a list of strings. An entry equal to "默认" shows the add
 * image, and every other entry is loaded by Glide with that same image as its placeholder. The
 * list is set, and the view refreshed, through setBackAdapterData.
 */
package com.mideno.deliprint.yxq.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mideno.deliprint.yxq.R;

import java.util.List;

public class FeedBackAdapter extends BaseAdapter {

    private List<String> mBitMapList;
    private Context mContex;

    public FeedBackAdapter(Context context){
        this.mContex=context;
    }

    @Override
    public int getCount() {
        // Until setBackAdapterData is called there is no list, so the adapter reports zero items.
        if(mBitMapList==null){
                return 0;
        }
        return mBitMapList.size();
    }

    @Override
    public Object getItem(int position) {
        if(mBitMapList!=null){
            return mBitMapList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is, and the ImageView is looked up on every call
        // because no holder is kept.
        if(convertView==null){
            convertView=LayoutInflater.from(mContex).inflate(R.layout.item_feedback_gridview,parent,false);
        }
        ImageView imgView=(ImageView) convertView.findViewById(R.id.iv_feed_back);
        // getView is only asked for positions below getCount, so the list is non-null whenever
        // this line runs.
        if(mBitMapList.get(position).equals("默认")){

            imgView.setImageResource(R.drawable.add_adress);
        }else {
            Glide.with(mContex).load(mBitMapList.get(position))
                    .placeholder(R.drawable.add_adress)
                    .into(imgView);
        }

        return convertView;
    }

    public void setBackAdapterData(List<String> bitMapList){
        // The caller's list is kept by reference, so later changes to it appear on the next
        // refresh.
        mBitMapList=bitMapList;
        notifyDataSetChanged();

    }
}
