/*
 * Shows a grid of text chips built from a comma-separated string, plus a drop-down list of
 * candidate strings that can append a candidate as a new chip. setDefaultText fills data_lis and
 * binds it to the grid through a SimpleAdapter, and tapping a chip removes it. Tapping the view
 * hides the keyboard and toggles a PopupWindow whose list is built from dataList, supplied by
 * setItemsData. Picking a candidate adds a map to data_lis, refreshes simpleAdapter and closes the
 * popup, so setDefaultText has to run before the popup is used.
 */
package com.mideno.deliprint.yxq.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.mideno.deliprint.yxq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContairView extends LinearLayout {
    private View mView;
    private GridView ll_contair;
    private ImageView imageView;
    /**
     * Backing list of the grid: each entry is a one-key map under "text". It stays null until
     * setDefaultText runs.
     */
    private List<Map<String,Object>> data_lis;
    private SimpleAdapter simpleAdapter;
    private PopupWindow popupWindow = null;
    /**
     * Candidate strings for the popup. setItemsData replaces the reference and does not copy the
     * list.
     */
    private ArrayList<String> dataList = new ArrayList();

    public ContairView(Context context) {
        this(context, null);
    }

    public ContairView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContairView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private static class ListItemView {        // 自定义控件集合
        public TextView tv;
        public LinearLayout layout;
    }

    public void initView() {
        // Inflating with attach true puts the layout's children inside this LinearLayout, so the
        // findViewById calls below can find them.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.contair_view, this, true);
        ll_contair = findViewById(R.id.ll_contair);
        imageView = findViewById(R.id.btn);
        // The listener sits on the whole view, not only the arrow image. popupWindow is null
        // exactly when no popup is up, because both closePopWindow and the dismiss listener reset
        // it.
        setOnClickListener(v -> {
            InputMethodManager im = (InputMethodManager) ll_contair.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(ll_contair.getWindowToken(), 0);
            if (popupWindow == null) {
                showPopWindow();
            } else {
                closePopWindow();
            }
        });
    }

    public void setItemsData(ArrayList<String> dataList) {
        // The list is read only when the popup is next built, so a change shows on the next open.
        this.dataList = dataList;
    }

    private void showPopWindow() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_list_view, null, false);
        ListView listView = (ListView) view.findViewById(R.id.pop_listView);
        DropDownListAdapter adapter = new DropDownListAdapter(getContext(), dataList);
        listView.setAdapter(adapter);
        // Before the first layout pass the measured width is 0, so the popup wraps its content;
        // after layout it matches this view's width.
        int width = getMeasuredWidth() > 0 ? getMeasuredWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;

        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_shadown_cccccc_r_8));
        // Together with the background drawable, this lets a touch outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        // Clears the field when the popup is dismissed by an outside touch too, so the next click
        // builds a fresh popup.
        popupWindow.setOnDismissListener(() -> popupWindow = null);
        popupWindow.showAsDropDown(this);
    }

    private void closePopWindow() {
        popupWindow.dismiss();
        popupWindow = null;
    }

    public void setDefaultText(String text) {
        // Each call rebuilds the chip list and the adapter, discarding chips added or removed
        // earlier.
        data_lis = new ArrayList<>();
        // Java split drops trailing empty parts: "A,B," gives A and B, "A,,B" gives A, an empty
        // chip and B, and "" gives one empty chip.
        String[] data = text.split(",");
        for (int i =0;i<data.length;i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("text", data[i]);
            data_lis.add(item);
        }
        String[] from = { "text" };
        int[] to = { R.id.text};
        // SimpleAdapter puts each map's "text" value into the R.id.text view of one R.layout.item
        // cell.
        simpleAdapter = new SimpleAdapter(getContext(), data_lis, R.layout.item, from, to);
        ll_contair.setAdapter(simpleAdapter);
        ll_contair.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // The grid position equals the list index, so the tapped chip is removed, and
                 // notifyDataSetChanged redraws the grid.
                 data_lis.remove(position);
                 simpleAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the same list the grid shows, not a copy, and null before setDefaultText.
     */
    public List<Map<String, Object>> getData() {
        return data_lis;
    }

    // 数据适配器
    class DropDownListAdapter extends BaseAdapter {
        /**
         * The popup adapter shows one row per entry of mData, the list held in dataList when the
         * popup was built.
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
            // Gives null for every row, because getView reads mData directly and item ids are just
            // positions.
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
            // back from the tag instead of searching again.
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
            final String text= mData.get(position);
            // The listener is bound again on every bind, so a recycled row acts for its current
            // position.
            vh.layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                        Map<String,Object> map  = new HashMap<>();
                        // Appends the tapped candidate as a new chip and redraws the grid, then
                        // closes the popup.
                        map.put("text",dataList.get(position));
                        data_lis.add(map);
                        simpleAdapter.notifyDataSetChanged();
                        closePopWindow();
                    }
            });
            return convertView;
        }

    }
}
