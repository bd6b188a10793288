/*
 * An editable text field with a drop-down of suggestions. The user can type freely, or tap the
 * arrow image to open a PopupWindow of the strings given to setItemsData. Choosing a row
 * overwrites the field and closes the popup, and no listener is told. getSelectText returns the
 * field's current contents, whether typed, picked or set by setDefaultText.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mideno.deliprint.yxq.R;

import java.util.ArrayList;

public class EditpullView extends LinearLayout {
    private View mView;
    /**
     * An EditText, so its contents can also change when the user types.
     */
    private EditText textView;
    private ImageView imageView;
    private PopupWindow popupWindow = null;
    private ArrayList<String> dataList = new ArrayList();

    public EditpullView(Context context) {
        this(context, null);
    }

    public EditpullView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditpullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private static class ListItemView {        // 自定义控件集合
        public TextView tv;
        public LinearLayout layout;
    }

    public void initView() {
        // Attach true places the layout inside this view, so the text and btn views are found
        // below.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.pop_edit_top_view, this, true);
        textView = findViewById(R.id.text);
        textView.setTextColor(Color.BLACK);
        // The arrow image, not the whole view, receives the toggle click below, which leaves taps
        // on the field free for text entry.
        imageView = findViewById(R.id.btn);
        // A null or no longer showing popupWindow means closed, and closePopWindow resets it. The keyboard is hidden
        // before the list is shown or closed.
        imageView.setOnClickListener(v -> {
            InputMethodManager im = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            if (popupWindow == null || !popupWindow.isShowing()) {
                showPopWindow();
            } else {
                closePopWindow();
            }
        });
    }

    public void setItemsData(ArrayList<String> dataList) {
        // Kept by reference and read only when the popup is next opened.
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
        // Dismisses the window, and nulling the field makes the next arrow tap build a new popup.
        popupWindow.dismiss();
        popupWindow = null;
    }

    public String getSelectText(){
        // Returns whatever the field holds now, whether typed, picked or default. It may be empty.
        return textView.getText().toString();
    }

    public void setDefaultText(String text) {
        // Replaces any typed text and resets the colour to black.
        textView.setText(text);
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
            // Always null: rows read mData directly, and item ids are positions.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListItemView vh;
            // A row is inflated once and its views are cached in the tag. Recycled rows fetch them
            // back instead of searching again.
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
            // Captured on each bind, so a recycled row writes its current text.
            final String text= mData.get(position);
            vh.layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Overwrites whatever was typed. No callback is fired, so callers read the
                        // result through getSelectText.
                        textView.setText(text);
                        textView.setTextColor(Color.BLACK);
                        closePopWindow();
                    }
            });
            return convertView;
        }

    }
}
