/*
 * Shows a list of File items, each with an icon picked from its extension, its name, a fixed
 * subtitle and a check marker that appears only in edit mode. Selection is kept in editMap keyed
 * by file path, not on the File objects, and both setEdit and setList clear it. One click listener
 * is attached per view holder in onCreateViewHolder. convert stores the bound File in the item
 * view's tag so that the shared listener knows which file was tapped. In edit mode a tap flips
 * that path's flag and reports it through onCheck; otherwise the tap goes to onClick.
 */
package com.mideno.deliprint.yxq.editor.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;

import cz.msebera.android.httpclient.util.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DocumentListAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
    private boolean isEdit = false;
    private Callback callback;
    private SimpleDateFormat format;
    /**
     * Maps a file path to its checked state. A path with no entry counts as unchecked.
     */
    private HashMap<String, Boolean> editMap;

    public DocumentListAdapter() {
        super(R.layout.item_pdf);
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
        editMap = new HashMap<>();
    }
    public boolean isEdit() {return isEdit;}
    public void setCallback(Callback callback) { this.callback = callback;}
    @SuppressLint("NotifyDataSetChanged")
    public void setEdit(boolean edit) { isEdit = edit;
        editMap.clear();
        notifyDataSetChanged();}

    public void setList(List<File> list) {
        isEdit = false;
        editMap.clear();
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, File item) {
        String path=item.getPath();
        // The extension match is case-sensitive, so a path such as "report.PDF" matches none of
        // these branches.
        if(!TextUtils.isBlank(path) && path.endsWith(".pdf")){
            helper.setImageResource(R.id.iv_logo,R.drawable.icon_pdf_imag);
        }else if(!TextUtils.isBlank(path) && (path.endsWith(".docx") || path.endsWith(".doc"))){
            helper.setImageResource(R.id.iv_logo,R.drawable.icon_word_imag);
        }else if(!TextUtils.isBlank(path) && path.endsWith(".txt")){
            helper.setImageResource(R.id.iv_logo,R.drawable.icon_txt_imag);
        }
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_sub_title,"PDF file print");

        DrawableTextView checkTv = helper.getView(R.id.tv_check);
        checkTv.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // A null result means the path was never tapped since the map was last cleared, so the
        // marker is drawn unchecked.
        Boolean check = editMap.get(path);

        if (check != null && check) {
            checkTv.setCheck(true);
        } else {
            checkTv.setCheck(false);
        }

        // The click listener from onCreateViewHolder reads this tag to find the File now bound to
        // this row.
        helper.itemView.setTag(R.id.tag_data, item);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
        // The listener is attached once per holder instead of in convert, so it must go through
        // the view tag rather than capture an item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File data = (File) v.getTag(R.id.tag_data);
                if (data != null) {
                    if (isEdit) {
                        // The first tap on a path stores true, and each later tap inverts the
                        // stored value.
                        Boolean check = editMap.get(data.getPath());
                        if (check != null) {
                            editMap.put(data.getPath(), !check);
                        } else {
                            editMap.put(data.getPath(), true);
                        }
                        if (callback != null) {
                            // The second argument is the toggled state just stored in editMap.
                            callback.onCheck(data, editMap.get(data.getPath()));
                        }
                        // indexOf matches by File.equals, which compares paths, so any equal File
                        // in the data finds this row.
                        notifyItemChanged(getData().indexOf(data));
                    } else {
                        if (callback != null) {
                            callback.onClick(data);
                        }
                    }

                }
            }
        });

        return helper;
    }

    public interface Callback {
        void onClick(File ExcelFIle);

        void onCheck(File ExcelFIle, boolean check);
    }
}
