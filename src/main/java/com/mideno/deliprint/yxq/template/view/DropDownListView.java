/*
 * A one-line selector: a TextView shows the current choice, and a drop-down PopupWindow lists the
 * strings given to setItemsData. Clicking the view hides the keyboard and opens or closes the
 * popup. Picking a row writes its text into the TextView, reports it to the Callback if one is
 * set, and closes the popup. getSelectText returns whatever the TextView shows, whether it came
 * from a pick or from setDefaultText.
 */
package com.mideno.deliprint.yxq.template.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mideno.deliprint.yxq.R;

import java.util.ArrayList;

public class DropDownListView extends LinearLayout {
    private View mView;
    private TextView textView;
    private ImageView imageView;
    private PopupWindow popupWindow = null;
    private ArrayList<String> dataList = new ArrayList();
    /**
     * Optional listener. When it is null, a pick is only shown and not reported.
     */
    private Callback callback;

    /**
     * Receives the picked row's text once per pick, after the TextView has already been updated.
     */
    public interface Callback{
        void onResult(String result);
    }


    public DropDownListView(Context context) {
        this(context, null);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private static class ListItemView {        // 自定义控件集合
        public TextView tv;
        public LinearLayout layout;
    }

    public void initView() {
        // Attach true puts the layout under this view, so the lookups below find the text and btn
        // views.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.pop_out_top_view, this, true);
        textView = findViewById(R.id.text);
        textView.setTextColor(Color.BLACK);
        imageView = findViewById(R.id.btn);
        // The whole view is clickable, not only the arrow image.
        setOnClickListener(v -> {
            InputMethodManager im = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            // No dismiss listener resets the field here, so a popup closed by an outside touch
            // leaves a non-null hidden window. isShowing catches that case, and a new popup is
            // built.
            if (popupWindow == null || !popupWindow.isShowing()) {
                showPopWindow();
            } else {
                closePopWindow();
            }
        });
    }

    public void setItemsData(ArrayList<String> dataList) {
        // Stored by reference and read when the popup is next opened.
        this.dataList = dataList;
    }

    private void showPopWindow() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_list_view, null, false);
        ListView listView = (ListView) view.findViewById(R.id.pop_listView);
        DropDownListAdapter adapter = new DropDownListAdapter(getContext(), dataList);
        listView.setAdapter(adapter);
        // The measured width is 0 before layout, so the popup wraps its content; after layout it
        // matches this view's width.
        int width = getMeasuredWidth() > 0 ? getMeasuredWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;

        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_shadown_cccccc_r_8));
        // With the background drawable set, a touch outside the popup dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(this);
    }

    private void closePopWindow() {
        popupWindow.dismiss();
        popupWindow = null;
    }

    public String getSelectText(){
        // Returns the displayed text, so it reflects whichever came last, a pick or
        // setDefaultText.
        return textView.getText().toString();
    }

    public void setCallback(Callback callback){
        this.callback = callback;
    }

    public void setDefaultText(String text) {
        textView.setText(text);
        // Applies the same black colour a pick uses, so both paths look alike.
        textView.setTextColor(Color.BLACK);
    }

    // 数据适配器
    class DropDownListAdapter extends BaseAdapter {
        /**
         * The adapter builds one row per entry of mData, the list held in dataList when the popup
         * was built.
         */
        Context mContext;
        ArrayList<String> mData;
        LayoutInflater inflater;

        public DropDownListAdapter(Context ctx, ArrayList<String> data) {
            mContext = ctx;
            mData = data;
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int i) {
            // Always null: rows are built from mData, and item ids are positions.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListItemView vh;
            // New rows are inflated once with their views cached in the tag, and recycled rows
            // reuse those views.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pop_list_view_item, null);
                vh = new ListItemView();
                vh.tv = (TextView) convertView.findViewById(R.id.item_tv);
                vh.layout = (LinearLayout) convertView.findViewById(R.id.layout_container);
                convertView.setTag(vh);
            } else {
                vh = (ListItemView) convertView.getTag();
            }

            vh.tv.setText(mData.get(position));
            // Captured on each bind, so the click reports this row's current text even in a
            // recycled view.
            final String text= mData.get(position);
            vh.layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                        textView.setText(text);
                        textView.setTextColor(Color.BLACK);
                        // The callback runs before the popup closes, and the TextView already
                        // holds the picked text.
                        if(callback!=null){
                            callback.onResult(text);
                        }
                        closePopWindow();
                    }
            });
            return convertView;
        }

    }
}
