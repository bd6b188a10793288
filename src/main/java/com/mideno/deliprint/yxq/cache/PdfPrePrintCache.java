/*
 * Pages through PNG images named 0.png, 1.png and so on in one directory. Each bitmap is loaded
 * from disk on first access and kept in a map keyed by absolute path. A current index moves one
 * step at a time.
 */
package com.mideno.deliprint.yxq.cache;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.mideno.deliprint.yxq.tools.BitmapUtils;

import java.io.File;
import java.util.LinkedHashMap;

public class PdfPrePrintCache {
    private Bitmap currentBitmap;
    private int currentIndex = 0;
    private LinkedHashMap<String, Bitmap> mImageMap = new LinkedHashMap<>();
    private String cacheDirPath;

    public PdfPrePrintCache(String cacheDirPath) {
        this.cacheDirPath = cacheDirPath;
        // Every entry in the directory counts as a page, whatever its name; a missing or
        // unreadable directory makes listFiles return null, which gives zero pages.
        int size = 0;
        File file = new File(cacheDirPath);
        File[] files = file.listFiles();
        if (files != null) {
            size = files.length;
        }
        for (int i = 0; i < size; i++) {
            // Keys go in by index order with null values, so the page count is fixed here and
            // bitmaps load only when first requested.
            mImageMap.put(new File(this.cacheDirPath, i + ".png").getAbsolutePath(), null);
        }
        if (size > 0) {
            // Page 0 is loaded up front so getCurrentBitmap has a value right after construction.
            getByIndex(0);
        }
    }

    public Bitmap getBefore() {
        if (currentIndex > 0) {
            currentIndex--;
            currentBitmap = getByIndex(currentIndex);
            return currentBitmap;
        }
        return null;
    }

    /**
     * Sets currentBitmap but not currentIndex, so getNext and getBefore still step from the
     * previous index.
     */
    public Bitmap getByIndex(int index) {
        String key = new File(this.cacheDirPath, index + ".png").getAbsolutePath();
        Bitmap cacheBitmap = mImageMap.get(key);
        currentBitmap = cacheBitmap;
        // A null map value means the page is not loaded yet; once loaded, the bitmap stays in the
        // map.
        if (cacheBitmap == null) {
            currentBitmap = BitmapUtils.readBitmapFromRawFile(key);
            mImageMap.put(key, currentBitmap);
        }
        return currentBitmap;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Bitmap getNext() {
        // With 3 pages, getNext moves the index from 0 to 1 to 2, then returns null and leaves the
        // index at 2.
        if (currentIndex < mImageMap.size() - 1) {
            currentIndex++;
            currentBitmap = getByIndex(currentIndex);
            return currentBitmap;
        }
        return null;
    }

    public int getSize() {
        return mImageMap.size();
    }

    public Bitmap setImgSize(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float targetWidth = newWidth;
        float targetHeight = newHeight;
        // Each axis is scaled on its own, so the aspect ratio can change: 200x100 scaled to
        // 100x100 halves the width and leaves the height as it is.
        matrix.postScale(targetWidth / width, targetHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
