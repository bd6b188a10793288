/*
 * Lists document files with two modes. In normal mode, tapping a row reports it through
 * Callback.onClick; in edit mode, tapping toggles a check stored in editMap and reports it through
 * Callback.onCheck. convert draws each row from the file and the current mode. The click listener
 * is attached once per holder in onCreateViewHolder and finds the row's file through a view tag
 * that convert sets. setEdit, setList and unSelectAll clear selections, while getSelectItem,
 * getSelectItemCount and isAllSelect read them back against the current data.
 */
package com.mideno.deliprint.yxq.editor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.tools.FileTypeTools;
import com.mideno.deliprint.yxq.utils.FileSizeUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewDocumentListAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    private boolean isEdit = false;

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);

    /**
     * Selection state keyed by file path: true means checked, and a missing key counts as
     * unchecked.
     */
    private HashMap<String, Boolean> editMap = new HashMap<>();
    /**
     * Cache of computed file sizes, filled in convert and not cleared by any method of this class.
     */
    private HashMap<String, Long> fileSizeMap = new HashMap<>();

    private Callback callback;

    public NewDocumentListAdapter() {
        super(R.layout.item_document_list);
    }

    public List<File> getSelectItem(){
        List<File> result = new ArrayList<>();
        List<File> data = getData();
        for (File file : data) {
            // Identity comparison works because autoboxed true is the shared Boolean.TRUE
            // instance. Null and false entries are skipped, and the result keeps the order of
            // getData().
            if (editMap.get(file.getPath()) == Boolean.TRUE) {
                result.add(file);
            }
        }
        return result;
    }

    public int getSelectItemCount() {
        int result = 0;
        List<File> data = getData();
        for (File file : data) {
            if (editMap.get(file.getPath()) == Boolean.TRUE) {
                result++;
            }
        }
        return result;
    }

    public boolean isAllSelect() {
        // Any entry set to false returns false at once; otherwise the map size must equal the data
        // size. With three files all toggled on, 3 == 3 gives true; with no data and no entries, 0
        // == 0 also gives true.
        for (Map.Entry<String, Boolean> entry : editMap.entrySet()) {
            if (entry.getValue() != Boolean.TRUE) {
                return false;
            }
        }
        return editMap.size() == getData().size();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void selectAll(){
        List<File> data = getData();
        if (data != null) {
            for (File item : data) {
                // Marks every file currently in the data, then redraws all rows so their
                // checkboxes show the new state.
                editMap.put(item.getAbsolutePath(), true);
            }
        }
        notifyDataSetChanged();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setEdit(boolean edit) {
        isEdit = edit;
        editMap.clear();
        notifyDataSetChanged();
    }

    public void setList(List list) {
        // New data always starts in normal mode with no selections, and these are reset before the
        // adapter's list is replaced.
        isEdit = false;
        editMap.clear();
        setNewData(list);
    }

    public void unSelectAll(){
        editMap.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, File file) {

        String filePathString = file.getPath();
        TextView fileSizeView = viewHolder.getView(R.id.view_tv_file_size);
        TextView nameView = viewHolder.getView(R.id.view_tv_name);
        TextView timeView = viewHolder.getView(R.id.view_tv_time);
        CheckBox checkBox = viewHolder.getView(R.id.view_cb_select);
        nameView.setText(file.getName());
        timeView.setText(format.format(file.lastModified()));

        // On a cache miss the size is computed, and any exception from FileSizeUtil is stored as 0
        // so the row still shows a size. The value is stored under the file's absolute path.
        Long fileLength = fileSizeMap.get(filePathString);
        if (fileLength == null) {
            try {
                fileLength = FileSizeUtil.getFileSize(new File(filePathString));
            } catch (Exception e) {
                fileLength = 0L;
            }
            fileSizeMap.put(file.getAbsolutePath(), fileLength);
        }
        fileSizeView.setText(FileSizeUtil.FormetFileSize(fileLength));

        Context context = viewHolder.itemView.getContext();
        // The checkbox and the more icon get opposite flags, so one shows in edit mode and the
        // other in normal mode.
        viewHolder.setGone(R.id.view_cb_select, isEdit);
        viewHolder.setGone(R.id.view_iv_more, !isEdit);
        // The icon comes from the first matching type check, in this order. When none of the five
        // match, no image is set here and the view keeps the one it had.
        if (FileTypeTools.isWordByName(context, file)) {
            viewHolder.setImageResource(R.id.view_iv_file_icon, R.mipmap.icon_word_document);
        } else if (FileTypeTools.isPdfByName(context, file)) {
            viewHolder.setImageResource(R.id.view_iv_file_icon, R.mipmap.icon_pdf_document);
        } else if (FileTypeTools.isTxtByName(context, file)) {
            viewHolder.setImageResource(R.id.view_iv_file_icon, R.mipmap.icon_txt_document);
        } else if (FileTypeTools.isPPTByName(context, file)) {
            viewHolder.setImageResource(R.id.view_iv_file_icon, R.mipmap.icon_ppt_document);
        } else if (FileTypeTools.isExcelByName(context, file)) {
            viewHolder.setImageResource(R.id.view_iv_file_icon, R.mipmap.icon_excel_document);
        }
        // One listener serves whatever file the holder currently shows, so the listener reads the
        // current file from this tag rather than capturing it.
        viewHolder.itemView.setTag(R.id.tag_data, file);

        Boolean checkFlag = editMap.get(filePathString);
        // Both branches set the box, because a recycled view would otherwise keep the previous
        // row's check.
        if (checkFlag != null && checkFlag) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        // Attached once per holder rather than per bind; the file comes from the tag written in
        // convert.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File data = (File) v.getTag(R.id.tag_data);
                if (data != null) {
                    if (isEdit) {
                        Boolean checkFlag = editMap.get(data.getPath());
                        // A first tap on a path with no entry stores true. Later taps flip the
                        // stored value, so successive taps give true, false, true.
                        if (checkFlag != null) {
                            editMap.put(data.getPath(), !checkFlag);
                        } else {
                            editMap.put(data.getPath(), true);
                        }
                        if (callback != null) {
                            callback.onCheck(data, editMap.get(data.getPath()) == Boolean.TRUE);
                        }

                        // indexOf relies on File.equals, which compares paths, so only the tapped
                        // row is redrawn.
                        notifyItemChanged(getData().indexOf(data));
                    } else {
                        if (callback != null) {
                            callback.onClick(data);
                        }
                    }
                }
            }
        });

        return viewHolder;
    }

    /**
     * Receives each toggle in edit mode, with the new checked state, and each tap in normal mode.
     */
    public interface Callback{
        void onCheck(File file, boolean isCheck);
        void onClick(File file);
    }
}
