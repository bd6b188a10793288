/*
 * Describes one font: id, name, download and preview URLs, creation time, and flags for selection
 * and import. The download checks treat ids at or below zero as already present. Any other id is
 * present only if a file exists at a LocalCache path. That path is keyed by id, or by name when
 * the import check is asked for.
 */
package com.mideno.deliprint.yxq.editor.bean;

import android.content.Context;

import com.mideno.deliprint.yxq.base.LocalCache;

import java.io.File;

public class TTF {
    private int id;
    private String name;
    private String downloadUrl;
    private String pictureUrl;
    private long createTime;
    private boolean select;
    private boolean importFonts = false;

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Local file path keyed by id; isDownload checks the same path.
     */
    public String getDownLoadPath(Context context) {
        return LocalCache.getTTFLocalPath(context, id);
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
    
    /**
     * Local file path keyed by name, which the import check uses.
     */
    public String getNameDownLoadPath(Context context) {
        return LocalCache.getTTFLocalNamePath(context, name);
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Ignores the import flag and always checks the id path, so an imported font stored by name
     * reads as missing here.
     */
    public boolean isDownload(Context context) {
        if (id <= 0) {//默认字体都是默认下载了的
            return true;
        } else {
            File downloadFile = new File(LocalCache.getTTFLocalPath(context, id));
            return downloadFile.exists();
        }
    }

    /**
     * importFonts is a boxed Boolean; when id is positive it is unboxed, so it must not be null
     * then.
     */
    public boolean isFontDownload(Context context, Boolean importFonts) {
        if (id <= 0) {//默认字体都是默认下载了的
            return true;
        } else {
            if (importFonts){
                File downloadFile = new File(LocalCache.getTTFLocalNamePath(context, name));
                return downloadFile.exists();
            } else {
                File downloadFile = new File(LocalCache.getTTFLocalPath(context, id));
                return downloadFile.exists();
            }
        }
    }
    
    public boolean isImportFonts() {
        return importFonts;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImportFonts(boolean importFonts) {
        this.importFonts = importFonts;
    }

    public void setName(String name) {
        this.name = name;

    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;

    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
