/*
 * Binds a grid of image file paths in which an empty string marks a cell for adding more images,
 * and every other entry is shown as a thumbnail numbered by its position. A per-path map records
 * which cells are checked. While edit mode is on, a click toggles that map and reports through
 * Callback.onCheck; when it is off, a click reports the path and its index through
 * Callback.onClick. Switching edit mode and loading a new list both wipe the selection. The count
 * and selection helpers treat the data as holding one extra entry that is not a real image.
 */
package com.mideno.deliprint.yxq.pages.files;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.AdapterItemClickListener;
import com.mideno.deliprint.yxq.base.YXQBaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ScanFileDirItemAdapter extends YXQBaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Maps a path to its checked state; a path absent from the map counts as unchecked, and a
     * click flips an existing value or inserts true.
     */
    private HashMap<String, Boolean> editMap = new HashMap<>();

    private boolean isEdit = false;

    @Override
    public int getItemCount() {
        // In edit mode the last data entry is left out of the count, so it is never bound; with
        // data [a, b, ""] three cells show normally and two while editing.
        if(isEdit) return super.getItemCount() - 1;
        return super.getItemCount();
    }

    public ScanFileDirItemAdapter() {
        super(R.layout.item_scan_file_dir_item);
        // Applies the same toggle-or-report logic as the item view listener in
        // onCreateDefViewHolder, but is driven by the base adapter's item click hook with the
        // bound position.
        addOnItemClickListener(new AdapterItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String itemData) {
                if(isEdit) {
                    Boolean aBoolean = editMap.get(itemData);
                    if(aBoolean != null) {
                        editMap.put(itemData, !aBoolean);
                    }else {
                        editMap.put(itemData, true);
                    }
                    if(callback != null) {
                        callback.onCheck(itemData, true);
                    }
                    notifyItemChanged(position);
                }else {
                    if(callback != null) {
                        callback.onClick(itemData, position);
                    }
                }
            }
        });
    }

    /**
     * 获取可用的item数量
     */
    public int getAvailableItemCount() {
        List<String> data = getData();
        // Subtracts the one extra entry, so [a, b, ""] gives 2, and an empty or null list gives 0
        // rather than -1.
        return data != null && !data.isEmpty() ? data.size() - 1 : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setEdit(boolean edit) {
        isEdit = edit;
        // Drops any selection made before the mode switch, so the checkboxes start clear in either
        // mode.
        editMap.clear();
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void selectAll() {
        List<String> list = getData();
        if(list != null) {
            for (String s : list) {
                // Also stores the empty add-cell entry; the getters below skip it, and isAllSelect
                // counts it in the map size.
                editMap.put(s, true);
            }
        }
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        editMap.clear();
        notifyDataSetChanged();
    }
    public List<String> getSelectItem() {
        List<String> dirs = new ArrayList<>();
        for (String s : getData()) {
            Boolean aBoolean = editMap.get(s);
            // Comparing by identity with Boolean.TRUE works because the map only receives
            // autoboxed values, which Java boxes to the cached Boolean.TRUE and Boolean.FALSE.
            if(aBoolean == Boolean.TRUE && !TextUtils.isEmpty(s)) {
                dirs.add(s);
            }
        }
        return dirs;
    }

    public int getSelectItemCount() {
        int itemCount = 0;
        List<String> data = getData();
        for (String datum : data) {
            if(!TextUtils.isEmpty(datum)) {
                Boolean aBoolean = editMap.get(datum);
                if(aBoolean == Boolean.TRUE) {
                    itemCount++;
                }
            }
        }
        return itemCount;
    }

    public boolean isAllSelect() {

        Iterator<Map.Entry<String, Boolean>> iterator = editMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Boolean> next = iterator.next();
            if(TextUtils.isEmpty(next.getKey())) continue;
            if(next.getValue() != Boolean.TRUE) return false;
        }
        // Every non-empty entry is true at this point, so the result depends on coverage. With
        // data [a, b, ""] and a and b checked, 2 >= 2 gives true; after selectAll the map holds 3
        // entries. An empty map returns true when the data holds at most one entry.
        return editMap.size() >= getData().size() - 1;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        View view = holder.getView(R.id.view_iv_image);
        view.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, so the measured width is known, then sets the height to width
                // times 297 over 210; a width of 300 px gives 89100 / 210, truncated to 424 px.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                int measuredWidth = view.getMeasuredWidth();
                layoutParams.height = (int)((measuredWidth * 297f) / 210f);
                view.setLayoutParams(layoutParams);
            }
        });

        // The path comes from the tag that convert sets. The empty add cell clears it, and an
        // untagged view drops the click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dir = (String)v.getTag(R.id.tag_data);
                if (dir == null) return;
                if(isEdit) {
                    Boolean aBoolean = editMap.get(dir);
                    if(aBoolean != null) {
                        editMap.put(dir, !aBoolean);
                    }else {
                        editMap.put(dir, true);
                    }
                    if(callback != null) {
                        // The second argument is always true, even when this click unchecks the
                        // path.
                        callback.onCheck(dir, true);
                    }
                    // indexOf returns the first matching position, so a path listed twice
                    // refreshes only its first cell.
                    notifyItemChanged(getData().indexOf(dir));
                }else {
                    if(callback != null) {
                        callback.onClick(dir, getData().indexOf(dir));
                    }
                }
            }
        });
        return holder;
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onClick(String dir, int position);
        void onCheck(String dir, boolean check);
    }

    /**
     * 刷新文件列表
     */
    public void setList(List list) {
        // Ends edit mode and clears the selection before the new data is installed, so no stale
        // checks carry over to paths that reappear.
        isEdit = false;
        editMap.clear();
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Sets the checkbox visibility from edit mode and its checked state from editMap on every
        // bind, because holders are recycled.
        helper.setGone(R.id.view_cb_select, isEdit);
        Boolean aBoolean = editMap.get(item);
        if(aBoolean != null && aBoolean) {
            helper.setChecked(R.id.view_cb_select, true);
        }else {
            helper.setChecked(R.id.view_cb_select, false);
        }
        //add file
        if(item.isEmpty()) {
            helper.setGone(R.id.view_add_more_image, true);
            helper.setGone(R.id.view_add_more_image_txt, true);
            helper.setVisible(R.id.view_iv_image, false);
            helper.setText(R.id.view_tv_name, "");
            helper.itemView.setTag(R.id.tag_data, null);
        }else {
            helper.setGone(R.id.view_add_more_image, false);
            helper.setGone(R.id.view_add_more_image_txt, false);
            helper.setVisible(R.id.view_iv_image, true);
            ImageView imageView = helper.getView(R.id.view_iv_image);
            File file = new File(item);
            // The signature joins the file's last-modified time and its path, so an image
            // rewritten at the same path gets a new cache key and is reloaded.
            Glide.with(imageView)
                    .load(file)
                    .override(imageView.getWidth(), imageView.getHeight())
                    .disallowHardwareConfig()
                    .signature(new ObjectKey(file.lastModified() + item))
                    .into(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Labels cells from 1, so the first image shows "1".
            helper.setText(R.id.view_tv_name, (helper.getAbsoluteAdapterPosition() + 1) + "");
            helper.itemView.setTag(R.id.tag_data, item);
        }
    }

}
