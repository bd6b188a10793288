/*
 * Lists PDF files with an optional check mode. convert binds each row and installs a click
 * listener. In edit mode the listener flips the row's check view, mirrors the result into
 * checkedFiles and reports it through Callback.onCheck; otherwise it reports the tap through
 * Callback.onClick. Because checkedFiles survives rebinding, checks reappear when rows are
 * redrawn.
 */
package com.mideno.deliprint.yxq.editor.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PdfStickerAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    private boolean isEdit = false;

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);

    private Callback callback;

    /**
     * Checked files, compared by File equals and hashCode, which use the path. setList empties the
     * set but setEdit does not, so leaving and re-entering edit mode shows earlier checks again.
     */
    private final Set<File> checkedFiles = new HashSet<>();

    public PdfStickerAdapter() {
        super(R.layout.item_pdf);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public void setList(List list) {
        isEdit = false;
        checkedFiles.clear();
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, File file) {

        viewHolder.setText(R.id.tv_title, file.getName());
        viewHolder.setText(R.id.tv_sub_title, "PDF file print");
        DrawableTextView checkView = viewHolder.getView(R.id.tv_check);
        checkView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        checkView.setCheck(checkedFiles.contains(file));
        // Each bind replaces the previous listener with one that captures this row's file and
        // check view. isEdit is read when the row is clicked, not when it is bound.
        viewHolder.itemView.setOnClickListener(v -> {
            if (isEdit) {
                if (checkView.isCheck()) {
                    checkView.setCheck(false);
                } else {
                    checkView.setCheck(true);
                }
                // The set follows the view's new state, so the next bind of this file draws the
                // same check.
                if (checkView.isCheck()) {
                    checkedFiles.add(file);
                } else {
                    checkedFiles.remove(file);
                }
                if (callback != null) {
                    if (checkView.isCheck()) {
                        callback.onCheck(file, true);
                    } else {
                        callback.onCheck(file, false);
                    }
                }
            }
            // isEdit does not change inside this handler, so exactly one of the two blocks runs
            // per tap.
            if (!isEdit) {
                if (callback != null) {
                    callback.onClick(file);
                }
            }
        });
    }

    public interface Callback{
        void onCheck(File file, boolean isCheck);
        void onClick(File file);
    }
}
